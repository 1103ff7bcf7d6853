/*
 * Lets the user pick a province, then a city, then a county from three side-by-side lists, and
 * returns the chosen names and codes to the caller. Each click highlights its row, empties the
 * lists below it and requests the next level's records with a tag (11, 12 or 13). others() uses
 * that tag to put the parsed records into the matching adapter. The chosen names and codes are
 * kept in fields between calls. The confirm button hands them back only when a county code is set.
 */
package com.lanvalor.wuche_shipper.home.send_goods.select_address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

public class SelectAddressActivity extends WCBaseActivity implements BaseView<String> {


    /**
     * These views are assigned by SelectAddressActivity_ViewBinding and are used in initView().
     */
    RecyclerView recycler_view1;
    RecyclerView recycler_view2;
    RecyclerView recycler_view3;
    View view_line;
    TextView tv_right_text;


    private SelectAddressAdapter mProvinceAdapter;
    private SelectAddressCityAdapter mCityAdapter;
    private SelectAddressCountyAdapter mCountyAdapter;
    /**
     * Passed to setResult() as the result code, so the caller checks for it in its result
     * handling.
     */
    public static final int SELECT_ADDRESS_CODE = 103;


    private BasePresenterImpl mPresenter;

    /**
     * These are set by the item clicks; mCountyCode stays null until a county is clicked and is
     * emptied on every province or city click, which is what onClick() checks before returning.
     */
    private String mProvinceName, mCityName, mCountyName, mProvinceCode, mCityCode, mCountyCode;


    @Override
    protected int getContentViewX() {
        return R.layout.activity_select_address;
    }


    @Override
    protected void initView() {
        // The loading dialog is hidden again by others() or failed() once the province request
        // answers.
        showDialogCancelable();
        appBar("地址选择");
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("确定");
        setRecycleViewLayoutManager(recycler_view1);
        setRecycleViewLayoutManager(recycler_view2);
        setRecycleViewLayoutManager(recycler_view3);
        // The adapters start with no data; they are filled only by others() as each request
        // answers.
        mProvinceAdapter = new SelectAddressAdapter(null);
        mCityAdapter = new SelectAddressCityAdapter(null);
        mCountyAdapter = new SelectAddressCountyAdapter(null);
        recycler_view1.setAdapter(mProvinceAdapter);
        recycler_view2.setAdapter(mCityAdapter);
        recycler_view3.setAdapter(mCountyAdapter);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is shared by every request, so it is cleared first; the province request sends
        // no parameters.
        mParams.clear();
        // The tag 11 is what others() switches on to put the result in the province list.
        mPresenter.getData(UrlContent.PROVINCES_URL, mParams, mHeaders, 11);


        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a new province clears the city and county highlights, and the old
                // province's cities, so none of them can be picked while the new ones load.
                mProvinceAdapter.notify(position);
                // -1 matches no adapter position, so no city or county row stays highlighted.
                mCityAdapter.notify(-1);
                mCountyAdapter.notify(-1);
                mCityAdapter.setNewData(null);
                List<SelectAddressBean.RecordsBean> datas = adapter.getData();
                showDialogCancelable();
                mParams.clear();
                mParams.put("provinceCode", datas.get(position).getProvinceCode());
                mPresenter.getData(UrlContent.CITIES_URL, mParams, mHeaders, 12);
                // The county list is hidden until a city is picked, so the previous city's
                // counties are never shown under the new province.
                recycler_view3.setVisibility(View.INVISIBLE);
                view_line.setVisibility(View.VISIBLE);
                // The empty county code makes onClick() refuse to confirm until a county under the
                // new province is picked.
                mCountyCode = "";
                // The name and code are saved at click time, before the city request answers.
                mProvinceName = datas.get(position).getProvinceName();
                mProvinceCode = datas.get(position).getProvinceCode();

            }
        });

        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCityAdapter.notify(position);
                mCountyAdapter.notify(-1);
                // The old city's counties go, so none of them can be picked while the new ones load.
                mCountyAdapter.setNewData(null);
                List<SelectAddressBean.RecordsBean> datas = adapter.getData();
                showDialogCancelable();
                mParams.clear();
                mParams.put("cityCode", datas.get(position).getCityCode());
                mPresenter.getData(UrlContent.COUNTIES_URL, mParams, mHeaders, 13);
                // This shows the county list again after a province click hid it.
                recycler_view3.setVisibility(View.VISIBLE);
                mCityAdapter.notify(position);
                // The old county code is emptied so the user must pick a county in the new city
                // before confirming.
                mCountyCode = "";

                mCityName = datas.get(position).getCityName();
                mCityCode = datas.get(position).getCityCode();
            }
        });


        mCountyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A county click makes no request; it only highlights the row and stores the
                // county code and name.
                mCountyAdapter.notify(position);
                List<SelectAddressBean.RecordsBean> datas = adapter.getData();
                mCountyCode = datas.get(position).getCountyCode();
                mCountyName = datas.get(position).getCountyName();
            }
        });


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_right_text:
                // TextUtils.isEmpty catches both null (no county ever picked) and "" (reset by a
                // province or city click).
                if (TextUtils.isEmpty(mCountyCode)) {
                    toastShow("请选择县区");
                    return;
                }
                intent = new Intent();
                // The names are joined with no separator, for example "A" + "B" + "C" gives "ABC".
                intent.putExtra("city", mProvinceName + mCityName + mCountyName);
                intent.putExtra("code", mCountyCode);
                intent.putExtra("provinceCode",mProvinceCode);
                intent.putExtra("cityCode",mCityCode);
                setResult(SELECT_ADDRESS_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only others() and failed() do any work here; these callbacks are left empty.
     */
    @Override
    public void refresh(String result) {

    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void success(String result) {

    }

    /**
     * A failed request leaves the affected list empty (a province or city click cleared it).
     */
    @Override
    public void failed(String msg) {
        toastShow(msg);
        hideDialogCancelable();
    }

    /**
     * Parses the reply into SelectAddressBean and routes its records by tag: 11 to provinces, 12
     * to cities, 13 to counties.
     */
    @Override
    public void others(String result, int whichApi) {
        try {
            SelectAddressBean selectAddressBean = JsonUtils.GsonToBean(result, SelectAddressBean.class);
            switch (whichApi) {
                case 11:
                    mProvinceAdapter.setNewData(selectAddressBean.getData().getRecords());
                    break;
                case 12:
                    mCityAdapter.setNewData(selectAddressBean.getData().getRecords());
                    break;
                case 13:
                    mCountyAdapter.setNewData(selectAddressBean.getData().getRecords());

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is hidden whether or not parsing succeeded.
        hideDialogCancelable();
    }


}
