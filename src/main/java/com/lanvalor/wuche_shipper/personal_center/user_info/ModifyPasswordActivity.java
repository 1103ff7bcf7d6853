/*
 * Lets a signed-in user change their password. onClick checks the three fields in turn and posts
 * the old and new passwords, each passed through Md5Utils.getBase64, to the change-password
 * endpoint via BasePresenterImpl; the BaseView callbacks then finish the flow. On success the
 * session is wiped (token, branch code, SharedPreferences, push alias) and the app is reopened at
 * the login screen, so the user must sign in again. Two checkboxes switch the fields between plain
 * and masked text. ModifyPasswordActivity_ViewBinding fills in the views this code reads.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.login_register.LoginActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.SPUtils;

public class ModifyPasswordActivity extends WCBaseActivity implements BaseView<String>,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Built in initView with this activity passed twice and a new BaseModelImpl; onClick sends the
     * change-password request through it.
     */
    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        appBar("修改密码");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // Both checkboxes share one listener, and onCheckedChanged tells them apart by view id.
        cb_show_password1.setOnCheckedChangeListener(this);
        cb_show_password2.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_modify) {
            String oldPass = getETString(et_oldPassword);
            String newPass = getETString(et_newPassword);
            String reNewPass = getETString(et_againPassword);
            // The checks run in order and each returns early, so only one toast ever shows; for
            // example, with both the old and new fields empty, only the old-password message
            // appears.
            if (TextUtils.isEmpty(oldPass)) {
                toastShow("请填写旧密码");
                return;
            }
            if (TextUtils.isEmpty(newPass)) {
                toastShow("请填写新密码");
                return;
            }
            if (TextUtils.isEmpty(reNewPass)) {
                toastShow("请填写确认密码");
                return;
            }
            // Only the new password and its confirmation are compared; equals is case-sensitive,
            // so "Abc" and "abc" are rejected here.
            if (!newPass.equals(reNewPass)) {
                toastShow("二次密码输入不一致");
                return;
            }

            showDialog();
            // mParams is shared with other requests, so it is cleared before the two encoded
            // passwords go in; the plain text of neither is put in the map.
            mParams.clear();
            mParams.put("newPwd", Md5Utils.getBase64(newPass));
            mParams.put("oldPwd", Md5Utils.getBase64(oldPass));
            mPresenter.postData(UrlContent.CHANGE_PASSWORD_URL, mParams, mHeaders, 200);
        }
    }

    @Override
    public void success(String result) {
        // Runs once the server accepts the change. It shows the server's message, then empties the
        // in-memory token, resets the branch code to the default, clears saved preferences and
        // deletes the push alias (sequence 101), so nothing from the old session is left.
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
        UrlContent.TOKEN = "";
        UrlContent.BRANCH_CODE = UrlContent.DEFAULT_BRANCH_CODE;
        SPUtils.clear(this);
        JPushInterface.deleteAlias(this, 101);

        // destroyApp runs first, then MainActivity and LoginActivity are opened in that order,
        // leaving login on top with the main screen beneath it; this screen then closes.
        destroyApp();
        openActivity(MainActivity.class);
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void failed(String msg) {
        // Only hides the dialog and shows the message; the fields keep their input for another
        // try.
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Box 1 affects only the old-password field, while box 2 switches the new and confirmation
        // fields together.
        switch (buttonView.getId()) {
            case R.id.cb_show_password1:
                //设置显示在屏上的，明文或暗文的切换
                et_oldPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                //切换后把光标移到文本末尾
                String oldText = et_oldPassword.getText().toString();
                et_oldPassword.setSelection(oldText.length());
                break;
            case R.id.cb_show_password2:
                //设置显示在屏上的，明文或暗文的切换
                et_newPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                //切换后把光标移到文本末尾
                String newText = et_newPassword.getText().toString();
                et_newPassword.setSelection(newText.length());

                //设置显示在屏上的，明文或暗文的切换
                et_againPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                //切换后把光标移到文本末尾
                String againText = et_againPassword.getText().toString();
                et_againPassword.setSelection(againText.length());
                break;
        }
    }

    /**
     * Filled in by ModifyPasswordActivity_ViewBinding and set back to null by its unbind.
     */
    EditText et_oldPassword;
    EditText et_newPassword;
    EditText et_againPassword;
    CheckBox cb_show_password1;
    CheckBox cb_show_password2;
}
