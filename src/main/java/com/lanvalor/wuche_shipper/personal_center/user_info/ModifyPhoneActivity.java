/*
 * Changes the account's phone number. initView shows the current number from
 * UrlContent.USER_PHONE. onClick checks the new number, its repeat and the password, then posts
 * the old and new numbers, the encoded password and the branch code. On success USER_PHONE is
 * replaced with the new number and the screen closes, so any code that reads it afterwards gets
 * the new value.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCUtils;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.TextCheckUtil;

public class ModifyPhoneActivity extends WCBaseActivity implements BaseView<String> {
    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        appBar("修改电话");
        tv_oldPhone.setText(UrlContent.USER_PHONE);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_submit) {
            String newPhone = getETString(et_newPhone);
            String reNewPhone = getETString(et_againPhone);
            String inputPass = getETString(et_password);

            // The format check comes first, so a number that TextCheckUtil.isMobile rejects stops
            // here before the repeat is compared.
            if (!TextCheckUtil.isMobile(newPhone)) {
                toastShow("请填写正确的手机号");
                return;
            }
            if (!newPhone.equals(reNewPhone)) {
                toastShow("手机号2次输入不一致");
                return;
            }
            //判断输入密码是否正确
            if (!WCUtils.isPasswordVerification(inputPass)) {
                // The password is checked locally by WCUtils.isPasswordVerification, so a wrong
                // password sends no request at all.
                toastShow("密码不正确");
                return;
            }

            // Reached only when all three checks pass. The password is sent encoded with
            // Md5Utils.getBase64, and the branch code comes from UrlContent.BRANCH_CODE.
            showDialog();
            mParams.clear();
            mParams.put("oldPhone", UrlContent.USER_PHONE);
            mParams.put("newPhone", newPhone);
            mParams.put("pwd", Md5Utils.getBase64(inputPass));
            mParams.put("branchCode", UrlContent.BRANCH_CODE);
            mPresenter.postData(UrlContent.MODIFY_PHONE_URL, mParams, mHeaders, 200);
        }
    }

    @Override
    public void success(String result) {
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
        // The new number is read again from the field instead of being kept from onClick; it
        // matches what was sent unless the field was edited while the request ran.
        UrlContent.USER_PHONE = getETString(et_newPhone);
        finish();
    }

    @Override
    public void failed(String msg) {
        // On failure USER_PHONE keeps its old value.
        hideDialog();
        toastShow(msg);
    }

    @Override
    public void others(String result, int requestType) {
    }

    @Override
    public void refresh(String result) {
    }

    @Override
    public void loadMore(String result) {
    }

    TextView tv_oldPhone;
    EditText et_password;
    EditText et_newPhone;
    EditText et_againPhone;
}
