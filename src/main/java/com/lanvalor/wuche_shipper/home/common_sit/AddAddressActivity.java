/*
 * Lets the user create a new common route or edit a stored one. A route has a sender and a
 * receiver, each with a name, phone, region, detail address and, when CHOOSE_MAP is not "0",
 * coordinates. initView sets up the inputs for the current UrlContent.CHOOSE_MAP value and fills
 * them from the "bean" extra when one is present. Clicks open either a region picker or a map
 * picker, and onActivityResult writes the returned region name, region code and coordinates into
 * the fields that the save click later sends. Saving checks eight inputs, then POSTs (type 0) or
 * PUTs to COMMON_ROUTE_URL; on success it shows the server message and closes the screen.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

public class AddAddressActivity extends WCBaseActivity implements BaseView<String> {
    EditText et_name1;
    EditText et_name2;
    EditText et_phone1;
    EditText et_phone2;
    TextView tv_sit1;
    TextView tv_sit2;
    EditText et_address1;
    EditText et_address2;
    ImageView iv_location1;
    ImageView iv_location2;
    ImageView iv_arrow1;
    ImageView iv_arrow2;

    private BasePresenterImpl mPresenter;

    /**
     * Only mCode starts as "". On a new route, mCity1, mCity2, mCode1 and mCode2 stay null until a
     * picker returns, and mCode stays "" unless an edited route supplies one.
     */
    private String mCity1, mCity2, mCode1, mCode2, mCode = "";
    /**
     * These coordinates start from a stored route and change with each map picker result.
     */
    private double mLatitude1 = 0;
    private double mLatitude2 = 0;
    private double mLongitude1 = 0;
    private double mLongitude2 = 0;
    /**
     * A value of 0 adds a route with POST; any other value edits one with PUT.
     */
    private int mType;
    /**
     * This is always non-null after initView, because a missing extra is replaced by an empty
     * bean.
     */
    private CommonRouteBean mCommonRoute;

    /**
     * Each bean is passed to ChooseAddressActivity so the map picker opens at the current point,
     * and is replaced by the bean the picker returns.
     */
    private MapInfoBean mBean1, mBean2;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        // When CHOOSE_MAP is "0", the region comes from SelectAddressActivity and the detail
        // address is typed by hand. Otherwise the location icons open the map picker, and the
        // detail address field is disabled so that only the map result fills it.
        iv_arrow1.setVisibility("0".equals(UrlContent.CHOOSE_MAP) ? View.VISIBLE : View.GONE);
        iv_arrow2.setVisibility("0".equals(UrlContent.CHOOSE_MAP) ? View.VISIBLE : View.GONE);
        iv_location1.setVisibility("0".equals(UrlContent.CHOOSE_MAP) ? View.GONE : View.VISIBLE);
        iv_location2.setVisibility("0".equals(UrlContent.CHOOSE_MAP) ? View.GONE : View.VISIBLE);
        et_address1.setEnabled("0".equals(UrlContent.CHOOSE_MAP));
        et_address2.setEnabled("0".equals(UrlContent.CHOOSE_MAP));
        et_address1.setHint("0".equals(UrlContent.CHOOSE_MAP) ? "请填写详细发货地址" : "请选择详细发货地址");
        et_address2.setHint("0".equals(UrlContent.CHOOSE_MAP) ? "请填写详细收货地址" : "请选择详细收货地址");

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mType = getIntent().getIntExtra("type", 0);
        appBar(mType == 0 ? "新增常用路线" : "修改常用路线");
        mCommonRoute = (CommonRouteBean) getIntent().getSerializableExtra("bean");
        mBean1 = new MapInfoBean();
        mBean2 = new MapInfoBean();

        if (mCommonRoute != null) {
            et_name1.setText(mCommonRoute.getConsignorName());
            et_phone1.setText(mCommonRoute.getConsignorPhone());
            tv_sit1.setText(mCommonRoute.getConsignorAddress());
            et_address1.setText(mCommonRoute.getConsignorDetailAddress());
            mCity1 = mCommonRoute.getConsignorAddress();
            mCode1 = mCommonRoute.getConsignorCountyCode();
            et_name2.setText(mCommonRoute.getConsigneeName());
            et_phone2.setText(mCommonRoute.getConsigneePhone());
            tv_sit2.setText(mCommonRoute.getConsigneeAddress());
            et_address2.setText(mCommonRoute.getConsigneeDetailAddress());
            mCity2 = mCommonRoute.getConsigneeAddress();
            mCode2 = mCommonRoute.getConsigneeCountyCode();
            mCode = mCommonRoute.getCode();
            // The stored coordinates go both into the beans passed to the map picker and into the
            // latitude and longitude fields sent on save.
            mBean1.setLatitude(getDouble(mCommonRoute.getShipperLatitude()));
            mBean1.setLongitude(getDouble(mCommonRoute.getShipperLongitude()));
            mBean2.setLatitude(getDouble(mCommonRoute.getConsigneeLatitude()));
            mBean2.setLongitude(getDouble(mCommonRoute.getConsigneeLongitude()));
            mLatitude1 = mBean1.getLatitude();
            mLongitude1 = mBean1.getLongitude();
            mLatitude2 = mBean2.getLatitude();
            mLongitude2 = mBean2.getLongitude();
        } else {
            mCommonRoute = new CommonRouteBean();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This returns early unless CHOOSE_MAP is "0", so in map mode the region changes only
            // through the map picker.
            case R.id.tv_sit1:
                if (!"0".equals(UrlContent.CHOOSE_MAP)) {
                    return;
                }
                // Request codes 10 and 11 pair with result code SELECT_ADDRESS_CODE in
                // onActivityResult; 12 and 13 pair with ChooseAddressActivity.RETURN_CODE.
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 10);
                break;
            case R.id.tv_sit2:
                if (!"0".equals(UrlContent.CHOOSE_MAP)) {
                    return;
                }
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 11);
                break;
            // The two location branches differ only in the bean, the "type" extra and the request
            // code, which lets onActivityResult tell the sender result from the receiver result.
            case R.id.iv_location1:
                Intent intent1 = new Intent(this, ChooseAddressActivity.class);
                intent1.putExtra("bean", mBean1);
                intent1.putExtra("type", "fa");
                startActivityForResult(intent1, 12);
                break;
            case R.id.iv_location2:
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("bean", mBean2);
                intent.putExtra("type", "shou");
                startActivityForResult(intent, 13);
                break;
            case R.id.btn_save:
                // Fields are checked sender first, then receiver, each in the order name, phone,
                // region, detail address. The first empty one shows a toast, and nothing is sent.
                String name1 = getETString(et_name1);
                String phone1 = getETString(et_phone1);
                String sit1 = tv_sit1.getText().toString();
                String address1 = getETString(et_address1);

                if (TextUtils.isEmpty(name1)) {
                    toastShow("请填写发货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone1)) {
                    toastShow("发货人电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(sit1)) {
                    toastShow("请选择发货地址");
                    return;
                }
                if (TextUtils.isEmpty(address1)) {
                    toastShow("请填写发货详细地址");
                    return;
                }

                String name2 = getETString(et_name2);
                String phone2 = getETString(et_phone2);
                String sit2 = tv_sit2.getText().toString();
                String address2 = getETString(et_address2);

                if (TextUtils.isEmpty(name2)) {
                    toastShow("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone2)) {
                    toastShow("收货人电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(sit2)) {
                    toastShow("请选择收货地址");
                    return;
                }
                if (TextUtils.isEmpty(address2)) {
                    toastShow("请填写收货详细地址");
                    return;
                }

                // mCommonRoute is updated with the same values, but the request body is built from
                // mParams below.
                mCommonRoute.setConsignorName(name1);
                mCommonRoute.setConsignorPhone(phone1);
                mCommonRoute.setConsignorAddress(sit1);
                mCommonRoute.setConsignorDetailAddress(address1);
                mCommonRoute.setConsignorCountyCode(mCode1);

                mCommonRoute.setConsigneeName(name2);
                mCommonRoute.setConsigneePhone(phone2);
                mCommonRoute.setConsigneeAddress(sit2);
                mCommonRoute.setConsigneeDetailAddress(address2);
                mCommonRoute.setConsigneeCountyCode(mCode2);

                // mParams and mHeaders are shared fields, so clearing first keeps keys from an
                // earlier request out of this one.
                mParams.clear();
                mParams.put("consignorName", name1);
                mParams.put("consignorPhone", phone1);
                // Region codes are not checked. They are whatever the loaded route or the latest
                // picker result supplied, and they can be null.
                mParams.put("consignorCountyCode", mCode1);
                mParams.put("consignorAddress", sit1);
                mParams.put("consignorDetailAddress", address1);
                mParams.put("consigneeName", name2);
                mParams.put("consigneePhone", phone2);
                mParams.put("consigneeCountyCode", mCode2);
                mParams.put("consigneeAddress", sit2);
                mParams.put("consigneeDetailAddress", address2);
                // Coordinates are sent only in map mode. If nothing is picked again while editing,
                // the stored values are sent.
                if (!"0".equals(UrlContent.CHOOSE_MAP)) {
                    mParams.put("shipperLongitude", mLongitude1);
                    mParams.put("shipperLatitude", mLatitude1);
                    mParams.put("consigneeLongitude", mLongitude2);
                    mParams.put("consigneeLatitude", mLatitude2);
                }
                // This is "" for a new route and the stored route's code when editing.
                mParams.put("code", mCode);

                // The dialog is closed again in success or failed.
                showDialog();
                if (mType == 0) {
                    mPresenter.postData(UrlContent.COMMON_ROUTE_URL, mParams, mHeaders, 200);
                } else {
                    mPresenter.putData(UrlContent.COMMON_ROUTE_URL, mParams, mHeaders, 200);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by result code first and request code second. Any other result code
        // leaves every field unchanged.
        if (resultCode == SelectAddressActivity.SELECT_ADDRESS_CODE) {
            if (requestCode == 10) {
                // Only the region name and code change here; the coordinates and detail address
                // keep their earlier values.
                mCity1 = data.getStringExtra("city");
                mCode1 = data.getStringExtra("code");
                tv_sit1.setText(mCity1);
            } else if (requestCode == 11) {
                mCity2 = data.getStringExtra("city");
                mCode2 = data.getStringExtra("code");
                tv_sit2.setText(mCity2);
            }
        } else if (resultCode == ChooseAddressActivity.RETURN_CODE) {
            if (requestCode == 12) {
                // The returned bean replaces mBean1, so reopening the picker starts from this
                // point. The map's city name and code overwrite the region, and the picked site
                // replaces the detail address.
                mBean1 = (MapInfoBean) data.getSerializableExtra("bean");
                mCity1 = mBean1.getCityName();
                mCode1 = mBean1.getCityCode();
                mLatitude1 = mBean1.getLatitude();
                mLongitude1 = mBean1.getLongitude();
                tv_sit1.setText(mCity1);
                et_address1.setText(mBean1.getSite());
                // Name and phone are overwritten only when the picker returned non-empty values;
                // otherwise, text the user already typed is kept.
                if (!TextUtils.isEmpty(mBean1.getName())) {
                    et_name1.setText(mBean1.getName());
                }
                if (!TextUtils.isEmpty(mBean1.getPhone())) {
                    et_phone1.setText(mBean1.getPhone());
                }
            } else if (requestCode == 13) {
                // The receiver side is handled the same way as the sender side, except that the
                // coordinates are copied last.
                mBean2 = (MapInfoBean) data.getSerializableExtra("bean");
                mCity2 = mBean2.getCityName();
                mCode2 = mBean2.getCityCode();
                tv_sit2.setText(mCity2);
                et_address2.setText(mBean2.getSite());
                if (!TextUtils.isEmpty(mBean2.getName())) {
                    et_name2.setText(mBean2.getName());
                }
                if (!TextUtils.isEmpty(mBean2.getPhone())) {
                    et_phone2.setText(mBean2.getPhone());
                }
                mLatitude2 = mBean2.getLatitude();
                mLongitude2 = mBean2.getLongitude();
            }
        }
    }

    @Override
    public void success(String data) {
        hideDialog();
        // The response body is parsed as a BaseBean only to show its msg. finish then closes the
        // screen for both an add and an edit.
        BaseBean bean = JsonUtils.GsonToBean(data, BaseBean.class);
        toastShow(bean.msg);
        finish();
    }

    @Override
    public void failed(String msg) {
        // The screen stays open with its inputs, so the user can correct them and save again.
        hideDialog();
        toastShow(msg);
    }

    @Override
    public void refresh(String data) {

    }

    @Override
    public void loadMore(String data) {

    }

    @Override
    public void others(String data, int tag) {

    }
}
