/*
 * Startup step that requests phone-state, storage and fine-location permissions, or lets the user
 * skip, and then fetches branch-code settings before opening MainActivity. Every path ends in
 * getInfo: tapping btn_permission when wCRequestPower returns true, receiving any permission
 * result, or tapping tv_skip. getInfo shows a cancelable dialog and sends the request with an
 * emptied parameter map. On success, the salt, telephone and SMS-login flag are copied into
 * UrlContent statics. Success and failure both forward the notificationExtras string to
 * MainActivity and finish this activity.
 */
package com.lanvalor.wuche_shipper;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

public class SetPermissionActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Passed as a whole to wCRequestPower in this fixed order.
     */
    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected int getContentViewX() {
        return R.layout.activity_set_permission;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btn_permission:
                // When wCRequestPower returns false, getInfo is not called here and instead runs
                // from onRequestPermissionsResult.
                if (wCRequestPower(permissions)) {
                    getInfo();
                }
                break;
            case R.id.tv_skip:
                getInfo();
                break;
        }
    }

    private void getInfo() {
        showDialogCancelable();

        BasePresenterImpl presenter = new BasePresenterImpl(SetPermissionActivity.this, SetPermissionActivity.this, new BaseModelImpl());
        // mParams is a shared field, cleared so that entries left from earlier requests are not
        // sent. The 200 passed below goes to the presenter alongside the URL.
        mParams.clear();
        presenter.getData(UrlContent.GET_BRANCH_CODE_URL, mParams, mHeaders, 200);
    }

    @Override
    public void refresh(String data) {

    }

    @Override
    public void success(String data) {
        GetBranchCodeBean bean = JsonUtils.GsonToBean(data, GetBranchCodeBean.class);
        GetBranchCodeBean.DataBean dataBean = bean.getData();
        UrlContent.SALT = dataBean.getSalt();
        UrlContent.TEL_PHONE = dataBean.getTelephone();
        // TextUtils.isEmpty treats null and "" alike, so either becomes "no"; any other value,
        // such as "yes", is stored unchanged.
        UrlContent.LOGIN_NEED_SMS = TextUtils.isEmpty(dataBean.getIsLoginNeedSMS()) ? "no" : dataBean.getIsLoginNeedSMS();
        hideDialogCancelable();

        // Null when the launching intent lacks this extra; the null is then passed on to
        // MainActivity as is.
        String extras = getIntent().getStringExtra("notificationExtras");
        mBundle.clear();
        mBundle.putString("notificationExtras", extras);
        openActivity(MainActivity.class, mBundle);
        finish();
    }

    @Override
    public void others(String result, int code) {

    }

    @Override
    public void loadMore(String data) {

    }

    @Override
    public void failed(String error) {
        // A failed request still proceeds to MainActivity, but UrlContent keeps whatever values it
        // held before.
        hideDialogCancelable();

        String extras = getIntent().getStringExtra("notificationExtras");
        mBundle.clear();
        mBundle.putString("notificationExtras", extras);
        openActivity(MainActivity.class, mBundle);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls getInfo whatever grantResults contains, so denying the permissions still moves on
        // to MainActivity.
        getInfo();
    }
}
