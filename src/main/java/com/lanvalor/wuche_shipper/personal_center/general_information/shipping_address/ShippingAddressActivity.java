/*
 * Lists common shipping addresses from the inherited mListData. Each row has a modify button that
 * opens CommonAddressActivity with the row position, and the add button opens it with no extras.
 * The adapter is built once over mListData, and onResume only redraws it, so changes made to that
 * list while another screen was open show up on return. The loading, refresh and response
 * callbacks required by BaseViewLoadingAndRefresh have empty bodies, so no request is made from
 * this screen.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;

import butterknife.BindView;

/**
 * 常用收货地址页面
 */
public class ShippingAddressActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {

	@BindView(R.id.mSwipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	@Override
	protected int getContentViewX() {
		return R.layout.activity_shipping_address;
	}

	@Override
	protected void initView() {
		appBar("常用收货地址");

		setRecycleViewLayoutManager(mRecyclerView);

		// One adapter instance serves the screen's whole lifetime; onResume notifies this same
		// instance rather than building a new one.
		ShippingAddressAdapter adapter = new ShippingAddressAdapter(mListData);
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.tv_modify:
						mBundle.clear();
						// The row position is the only data passed; the address text itself is not
						// put in the bundle.
						mBundle.putInt("position", position);
						openActivity(CommonAddressActivity.class, mBundle);
						break;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows what CommonAddressActivity added to or changed in mListData.
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.btn_addAddress:
				openActivity(CommonAddressActivity.class);
				break;
		}
	}

	/**
	 * No refresh or load-more listener is registered in initView, so these callbacks are not
	 * reached from this class's own setup.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMoreRequested() {

	}

	@Override
	public void success(String response) {

	}

	@Override
	public void refresh(String response) {

	}

	@Override
	public void loadMore(String response) {

	}

	@Override
	public void failed(String msg) {

	}

	@Override
	public void others(String response, int action) {

	}

}
