/*
 * Shows the shipping addresses held in the base activity's mListData in a RecyclerView, and sends
 * the user to CommonAddressActivity to add or edit one. Nothing here loads the list: the adapter
 * is built over mListData, and onResume redraws it after the editor returns. The refresh, load and
 * result callbacks required by BaseViewLoadingAndRefresh have empty bodies.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.delivery_address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address.CommonAddressActivity;
import com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address.ShippingAddressAdapter;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;

/**
 * Lists the frequently used shipping addresses; "add" opens CommonAddressActivity empty, and each
 * item's modify button opens it on that item's position, to edit it.
 */
public class DeliveryAddressActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView() {
        appBar("常用发货地址");
        setRecycleViewLayoutManager(mRecyclerView);
        ShippingAddressAdapter adapter = new ShippingAddressAdapter(mListData);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_modify child view reacts; clicks on any other child view fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.tv_modify:
                        // The shared bundle is cleared first so keys left by an earlier launch are
                        // not passed along. The editor then gets only the clicked row's position,
                        // e.g. 2 for the third row.
                        mBundle.clear();
                        mBundle.putInt("position", position);
                        openActivity(CommonAddressActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows what CommonAddressActivity added to or changed in mListData.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. This switch only adds the add-address
        // button, which starts the editor without a bundle and so without a position.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_addAddress:
                openActivity(CommonAddressActivity.class);
                break;
        }
    }

    @Override
    public void refresh(String response) {

    }

    @Override
    public void loadMore(String response) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void success(String response) {

    }

    @Override
    public void others(String response, int flat) {

    }

    @Override
    public void failed(String msg) {

    }
}
