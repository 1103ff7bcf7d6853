/*
 * Collects the shipper side and the consignee side of a delivery route (name, phone, region,
 * detail address and coordinates) and returns them in the ReleaseSourceBean received under the
 * "bean" extra. UrlContent.CHOOSE_MAP selects one of two modes. When it equals "0", the region
 * comes from SelectAddressActivity and the detail address is typed. Otherwise both come from a
 * ChooseAddressActivity map pick and the detail field is read-only. initView must run first,
 * because it reads the intent and creates the map beans; onActivityResult fills fields that the
 * save branch of onClick later validates and copies into the bean.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.common_sit.ChooseAddressActivity;
import com.lanvalor.wuche_shipper.home.common_sit.MapInfoBean;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseView;

public class AddRouteActivity extends WCBaseActivity implements BaseView<String> {

    EditText et_name1;
    EditText et_name2;
    EditText et_phone1;
    EditText et_phone2;
    TextView tv_sit1;
    TextView tv_sit2;
    EditText et_address1;
    EditText et_address2;

    ImageView iv_location1, iv_location2;
    ImageView iv_arrow1, iv_arrow2;

    private String mCity1, mCity2;//提货城市，送货城市
    /**
     * Region codes for each side, loaded from the bean when editing and replaced by each picker
     * result; on save they are copied into the bean as they are, without the checks the text
     * fields get.
     */
    private String mCode1, mCode2;

    /**
     * Route being filled in; the save step calls its setters and sends this same object back, so a
     * caller must pass it under "bean" for saving to work.
     */
    private ReleaseSourceBean mReleaseSourceBean;
    /**
     * Result code sent back with the filled bean on save.
     */
    public static final int ADD_ROUTE_CODE = 104;

    /**
     * Coordinates per side, where 0 means unset; they are read from the bean when editing,
     * replaced on each map pick and written back only in map mode.
     */
    private double mLatitude1 = 0;// 纬度
    private double mLatitude2 = 0;// 纬度
    private double mLongitude1 = 0;//经度
    private double mLongitude2 = 0;//经度

    /**
     * Map pick per side, passed to ChooseAddressActivity as the current pick and replaced by the
     * bean it sends back.
     */
    private MapInfoBean mBean1, mBean2;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        // In typed mode (CHOOSE_MAP "0") the arrows show and the map icons are hidden, and in map
        // mode it is the reverse; the detail field is editable only in typed mode, since map mode
        // fills it from the pick.
        iv_arrow1.setVisibility(UrlContent.CHOOSE_MAP.equals("0") ? View.VISIBLE : View.GONE);
        iv_arrow2.setVisibility(UrlContent.CHOOSE_MAP.equals("0") ? View.VISIBLE : View.GONE);
        iv_location1.setVisibility(UrlContent.CHOOSE_MAP.equals("0") ? View.GONE : View.VISIBLE);
        iv_location2.setVisibility(UrlContent.CHOOSE_MAP.equals("0") ? View.GONE : View.VISIBLE);

        et_address1.setEnabled(UrlContent.CHOOSE_MAP.equals("0"));
        et_address2.setEnabled(UrlContent.CHOOSE_MAP.equals("0"));

        et_address1.setHint(UrlContent.CHOOSE_MAP.equals("0") ? "请填写详细发货地址" : "请选择详细发货地址");
        et_address2.setHint(UrlContent.CHOOSE_MAP.equals("0") ? "请填写详细收货地址" : "请选择详细收货地址");

        // type 1, the default, means a new route and 2 means edit; any other value gets the edit
        // title but loads nothing.
        mReleaseSourceBean = (ReleaseSourceBean) getIntent().getSerializableExtra("bean");
        int type = getIntent().getIntExtra("type", 1);

        // Created before the null check so the map icons always have a bean to pass, even for a
        // new route.
        mBean1 = new MapInfoBean();
        mBean2 = new MapInfoBean();

        // Without a bean the screen is titled as a new route and nothing is prefilled.
        if (mReleaseSourceBean == null) {
            appBar("新增路线");
            return;
        }
        appBar(type == 1 ? "新增路线" : "修改路线");
        if (type == 2) {
            et_name1.setText(mReleaseSourceBean.getShipperName());
            et_phone1.setText(mReleaseSourceBean.getShipperPhone());
            tv_sit1.setText(mReleaseSourceBean.getShipperAddress());
            et_address1.setText(mReleaseSourceBean.getShipperDetailAddress());
            // The region text in tv_sit1 is what gets saved as the shipper address, so the stored
            // address is read back as the region.
            mCity1 = mReleaseSourceBean.getShipperAddress();
            mCode1 = mReleaseSourceBean.getShipperSubdivisionCode();

            et_name2.setText(mReleaseSourceBean.getConsigneeName());
            et_phone2.setText(mReleaseSourceBean.getConsigneePhone());
            tv_sit2.setText(mReleaseSourceBean.getConsigneeAddress());
            et_address2.setText(mReleaseSourceBean.getConsigneeDetailAddress());
            mCity2 = mReleaseSourceBean.getConsigneeAddress();
            mCode2 = mReleaseSourceBean.getConsigneeSubdivisionCode();

            mLatitude1 = getDouble(mReleaseSourceBean.getShipperLatitude());
            mLongitude1 = getDouble(mReleaseSourceBean.getShipperLongitude());
            mLatitude2 = getDouble(mReleaseSourceBean.getConsigneeLatitude());
            mLongitude2 = getDouble(mReleaseSourceBean.getConsigneeLongitude());

            // Coordinates go into the map beans only when all four are nonzero; e.g. shipper
            // (30.5, 114.3) with consignee (0, 0) leaves both beans empty, not just the
            // consignee's.
            if (mLatitude1 != 0 && mLongitude1 != 0 && mLatitude2 != 0 && mLongitude2 != 0) {
                mBean1.setLatitude(mLatitude1);
                mBean1.setLongitude(mLongitude1);

                mBean2.setLatitude(mLatitude2);
                mBean2.setLongitude(mLongitude2);
            }

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // The region list is used only in typed mode; in map mode tapping the region text does
            // nothing.
            case R.id.tv_sit1:
                // 发货地址
                if (!UrlContent.CHOOSE_MAP.equals("0")) {
                    return;
                }
                // Request codes 10 and 11 tell onActivityResult which side the picked city belongs
                // to.
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 10);
                break;
            case R.id.tv_sit2:
                // 收货地址
                if (!UrlContent.CHOOSE_MAP.equals("0")) {
                    return;
                }
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 11);
                break;
            // Map picks use request code 12 with type "fa" for the shipper and 13 with "shou" for
            // the consignee; in typed mode these icons are hidden.
            case R.id.iv_location1:
                intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("bean", mBean1);
                intent.putExtra("type", "fa");
                startActivityForResult(intent, 12);
                break;
            case R.id.iv_location2:
                intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("bean", mBean2);
                intent.putExtra("type", "shou");
                startActivityForResult(intent, 13);
                break;
            case R.id.btn_save:
                // Fields are checked in screen order, shipper first; the first empty one shows a
                // toast and aborts before the bean is touched.
                String shipperName = getETString(et_name1);
                String shipperPhone = getETString(et_phone1);
                String shipperAddress = tv_sit1.getText().toString();
                String shipperDetailAddress = getETString(et_address1);
                if (TextUtils.isEmpty(shipperName)) {
                    toastShow("请填写发货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(shipperPhone)) {
                    toastShow("发货人电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(shipperAddress)) {
                    toastShow("请选择发货地址");
                    return;
                }
                if (TextUtils.isEmpty(shipperDetailAddress)) {
                    toastShow("请填写发货详细地址");
                    return;
                }
                String consigneeName = getETString(et_name2);
                String consigneePhone = getETString(et_phone2);
                String consigneeAddress = tv_sit2.getText().toString();
                String consigneeDetailAddress = getETString(et_address2);
                if (TextUtils.isEmpty(consigneeName)) {
                    toastShow("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(consigneePhone)) {
                    toastShow("收货人电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(consigneeAddress)) {
                    toastShow("请选择收货地址");
                    return;
                }
                if (TextUtils.isEmpty(consigneeDetailAddress)) {
                    toastShow("请填写收货详细地址");
                    return;
                }

                // Every field is filled, so the text and the region codes are copied into the
                // bean.
                mReleaseSourceBean.setShipperName(shipperName);
                mReleaseSourceBean.setShipperPhone(shipperPhone);
                mReleaseSourceBean.setShipperAddress(shipperAddress);
                mReleaseSourceBean.setShipperDetailAddress(shipperDetailAddress);
                mReleaseSourceBean.setShipperSubdivisionCode(mCode1);

                mReleaseSourceBean.setConsigneeName(consigneeName);
                mReleaseSourceBean.setConsigneePhone(consigneePhone);
                mReleaseSourceBean.setConsigneeAddress(consigneeAddress);
                mReleaseSourceBean.setConsigneeDetailAddress(consigneeDetailAddress);
                mReleaseSourceBean.setConsigneeSubdivisionCode(mCode2);

                // Coordinates are written only in map mode, as strings; in typed mode the bean
                // keeps whatever coordinates it already had.
                if (!UrlContent.CHOOSE_MAP.equals("0")) {
                    mReleaseSourceBean.setShipperLatitude(mLatitude1 + "");
                    mReleaseSourceBean.setShipperLongitude(mLongitude1 + "");
                    mReleaseSourceBean.setConsigneeLatitude(mLatitude2 + "");
                    mReleaseSourceBean.setConsigneeLongitude(mLongitude2 + "");
                }

                intent = new Intent();
                intent.putExtra("bean", mReleaseSourceBean);
                // The result code is ADD_ROUTE_CODE rather than RESULT_OK, so the caller has to
                // match on that value to read "bean".
                setResult(ADD_ROUTE_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city picked from the list, or a place picked on the map
        if (resultCode == SelectAddressActivity.SELECT_ADDRESS_CODE) {
            // The result code tells which picker answered and the request code which side; any
            // other result code leaves every field unchanged.
            switch (requestCode) {
                case 10:
                    // A list pick changes only the region and its code; the coordinates and the
                    // detail address stay as they were.
                    mCity1 = data.getStringExtra("city");
                    mCode1 = data.getStringExtra("code");
                    tv_sit1.setText(mCity1);
                    break;
                case 11:
                    mCity2 = data.getStringExtra("city");
                    mCode2 = data.getStringExtra("code");
                    tv_sit2.setText(mCity2);
                    break;
                default:
                    break;
            }
        } else if (resultCode == ChooseAddressActivity.RETURN_CODE) {
            switch (requestCode) {
                case 12:
                    // A map pick replaces region, code, coordinates and detail address together,
                    // while name and phone are overwritten only when the pick carries them, so
                    // typed contacts survive a pick without them.
                    mBean1 = (MapInfoBean) data.getSerializableExtra("bean");
                    mCity1 = mBean1.getCityName();
                    mCode1 = mBean1.getCityCode();
                    mLatitude1 = mBean1.getLatitude();
                    mLongitude1 = mBean1.getLongitude();
                    tv_sit1.setText(mCity1);
                    et_address1.setText(mBean1.getSite());
                    if (!TextUtils.isEmpty(mBean1.getName())) {
                        et_name1.setText(mBean1.getName());
                    }
                    if (!TextUtils.isEmpty(mBean1.getPhone())) {
                        et_phone1.setText(mBean1.getPhone());
                    }
                    break;
                case 13:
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
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The network callbacks are empty: this screen sends no request and hands its result back only
     * through setResult.
     */
    @Override
    public void success(String result) {
    }

    @Override
    public void refresh(String result) {
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void failed(String msg) {

    }

    @Override
    public void others(String result, int code) {

    }
}
