/*
 * Lets the user pick a province and then a city from lists fetched from the server, shown in three
 * RecyclerViews, and hands the chosen names and codes back to the calling screen. initView loads
 * the provinces with request tag 11. Tapping a province requests its cities with tag 12 and clears
 * any earlier city and county choice. Every reply comes back through others(), which parses it
 * into SelectAddressBean and uses the tag to pick which adapter's data to replace. The confirm
 * text returns the result only once a city has been picked.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressAdapter;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressBean;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressCityAdapter;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressCountyAdapter;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * 地址选择
 */

public class SelectCityActivity extends WCBaseActivity implements BaseView<String> {
    /**
     * Used as the resultCode in setResult, not as a request code, so callers should compare the
     * result code they receive against this value.
     */
    public static final int SELECT_CITY_CODE = 110;
    RecyclerView recycler_view1;
    RecyclerView recycler_view2;
    RecyclerView recycler_view3;
    TextView tv_right_text;
    View view_line;

    private SelectAddressAdapter mProvinceAdapter;
    private SelectAddressCityAdapter mCityAdapter;
    private SelectAddressCountyAdapter mCountyAdapter;
    private BasePresenterImpl mPresenter;

    /**
     * Selection state written by the item-click listeners and read by onClick; choosing a higher
     * level resets the lower levels' values.
     */
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;
    private String mProvinceCode;
    private String mCityCode;
    private String mCountyCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        appBar("地址选择");
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("确定");

        setRecycleViewLayoutManager(recycler_view1);
        setRecycleViewLayoutManager(recycler_view2);
        setRecycleViewLayoutManager(recycler_view3);

        // The presenter reports back to this activity as its BaseView, and the last argument of
        // getData is the tag that others() switches on.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // Each adapter starts with null data and is filled when its reply arrives in others().
        mProvinceAdapter = new SelectAddressAdapter(null);
        mCityAdapter = new SelectAddressCityAdapter(null);
        mCountyAdapter = new SelectAddressCountyAdapter(null);
        recycler_view1.setAdapter(mProvinceAdapter);
        recycler_view2.setAdapter(mCityAdapter);
        recycler_view3.setAdapter(mCountyAdapter);

        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mProvinceAdapter.notify(position);
                mCityAdapter.notify(-1);
                mCountyAdapter.notify(-1);

                List<SelectAddressBean.RecordsBean> list = adapter.getData();
                showDialogCancelable();
                // mParams is shared between requests, so it is cleared first; otherwise keys left
                // over from an earlier request would be sent again.
                mParams.clear();
                mParams.put("provinceCode", list.get(position).getProvinceCode());
                mPresenter.getData(UrlContent.CITIES_URL, mParams, mHeaders, 12);
                // The county list is hidden, since a new province makes any shown counties stale.
                recycler_view3.setVisibility(View.INVISIBLE);
                view_line.setVisibility(View.VISIBLE);

                mCountyCode = "";
                // the city list is reloaded, so the previous city no longer belongs to the province
                mCityName = "";
                mCityCode = "";

                // Name and code are read from the tapped row of the province adapter's current
                // data.
                mProvinceName = list.get(position).getProvinceName();
                mProvinceCode = list.get(position).getProvinceCode();

            }
        });

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCityAdapter.notify(position);
                mCountyAdapter.notify(-1);
                List<SelectAddressBean.RecordsBean> list = adapter.getData();
                mCityAdapter.notify(position);
                // A different city makes any previously chosen county invalid.
                mCountyCode = "";

                mCityName = list.get(position).getCityName();
                mCityCode = list.get(position).getCityCode();
            }
        });

        mCountyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCountyAdapter.notify(position);
                List<SelectAddressBean.RecordsBean> list = adapter.getData();
                // The county name and code are stored here but are not put into the result intent
                // in onClick.
                mCountyCode = list.get(position).getCountyCode();
                mCountyName = list.get(position).getCountyName();
            }
        });
        // Initial province load; tag 11 routes the reply to the province adapter.
        showDialogCancelable();
        mParams.clear();
        mPresenter.getData(UrlContent.PROVINCES_URL, mParams, mHeaders, 11);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right_text:
                // TextUtils.isEmpty covers both the initial null and the "" set when a province is
                // tapped, so a city must be chosen again after every province change.
                if (TextUtils.isEmpty(mCityName)) {
                    toastShow("请选择市区");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("province", mProvinceName);
                    intent.putExtra("city", mCityName);
                    intent.putExtra("provinceCode", mProvinceCode);
                    intent.putExtra("cityCode", mCityCode);

                    setResult(SELECT_CITY_CODE, intent);
                    finish();
                }

                break;
        }
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void refresh(String result) {

    }

    @Override
    public void success(String result) {

    }

    @Override
    public void others(String result, int type) {
        // A malformed reply is caught and printed here; because hideDialogCancelable comes after
        // the try block, the loading dialog is still closed.
        try {
            SelectAddressBean addressBean = JsonUtils.GsonToBean(result, SelectAddressBean.class);
            switch (type) {
                // The tags match the last argument passed to getData; a tag with no case is parsed
                // but leaves every list unchanged.
                case 11:
                    mProvinceAdapter.setNewData(addressBean.getData().getRecords());
                    break;
                case 12:
                    mCityAdapter.setNewData(addressBean.getData().getRecords());
                    break;
                case 13:
                    mCountyAdapter.setNewData(addressBean.getData().getRecords());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideDialogCancelable();
    }

    @Override
    public void failed(String reason) {
        // Closes the loading dialog on a failed request as well as on a reply, so the dialog never
        // stays open.
        toastShow(reason);
        hideDialogCancelable();
    }
}
