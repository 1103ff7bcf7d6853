/*
 * Shows the account-deletion conditions and lets the user continue to ApplyLogoutActivity only
 * when the server allows it. initView loads the conditions list and gives it to LogoutAdapter
 * through success. The reply's msg is stored in mMsg, which gates the apply button. The user must
 * also tick the notice checkbox, and tv_protocol opens the notice in WebActivity.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info.logout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.WebActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * 注销
 */
public class LogoutActivity extends WCBaseActivity implements BaseView<String> {
    RecyclerView mRecyclerView;
    TextView tv_logoutPhone;
    CheckBox checkbox;

    /**
     * Starts as "NO" so the user cannot apply before the conditions arrive. Because failed does
     * nothing, a failed load keeps it blocked.
     */
    private String mMsg = "NO";

    @Override
    protected int getContentViewX() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView() {
        appBar("注销账号");
        setRecycleViewLayoutManager(mRecyclerView);
        tv_logoutPhone.setText("注销" + UrlContent.USER_PHONE + "所绑定的账号");
        BasePresenterImpl presenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mParams.clear();
        // The conditions request takes no parameters, so mParams is only cleared.
        presenter.getData(UrlContent.LOGOUT_CONDITIONS_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_protocol:
                mBundle.clear();
                mBundle.putString("title", "注销须知");
                mBundle.putString("url", UrlContent.AGREEMENT_URL + "9");
                openActivity(WebActivity.class, mBundle);
                break;
            case R.id.btn_apply:
                // The server's msg acts as the verdict; any value other than "NO" lets the user
                // continue.
                if (mMsg.equals("NO")) {
                    toastShow("您不满足注销条件");
                    return;
                }
                // Agreeing to the notice is required in addition to meeting the conditions.
                if (checkbox.isChecked()) {
                    openActivity(ApplyLogoutActivity.class);
                } else toastShow("请阅读并同意" + getString(R.string.logout_notice));
                break;
        }
    }

    @Override
    public void success(String result) {
        // Each load replaces the adapter with a new one built from the returned list.
        LogoutBean logoutBean = JsonUtils.GsonToBean(result, LogoutBean.class);
        List<LogoutBean.DataBean> data = logoutBean.getData();
        mMsg = logoutBean.getMsg();
        LogoutAdapter adapter = new LogoutAdapter(data);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void refresh(String result) {
    }

    @Override
    public void failed(String msg) {
    }

    @Override
    public void others(String result, int flat) {
    }
}
