/*
 * Form for creating a carrier group from a name and a set of drivers. The drivers are picked in
 * AddDriverActivity, which receives the current codes and names and returns the new ones. Saving
 * posts the name with the comma-joined driver codes; on success the server message is shown and
 * the screen closes.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

public class AddGroupActivity extends WCBaseActivity implements BaseView<String> {
    TextView tv_groupMember;
    EditText et_groupName;

    public static final int ADD_GROUP_CODE = 112;
    /**
     * Comma-joined codes and names from the last confirmed pick; they start with no drivers, which
     * blocks saving.
     */
    private String driverCodes = "", mDriverName = "";
    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView() {
        appBar("新增承运分组");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_save:
                String groupName = getETString(et_groupName);
                if (TextUtils.isEmpty(groupName)) {
                    toastShow("请填写分组名称");
                    return;
                }

                // AddDriverActivity never returns an empty selection, so this check only fires
                // before the first confirmed pick.
                if (TextUtils.isEmpty(driverCodes)) {
                    toastShow("请选择分组成员");
                    return;
                }

                showDialog();

                mParams.clear();
                mParams.put("name", groupName);
                mParams.put("driverCodes", driverCodes);
                // Request code 200 makes the presenter answer in success().
                mPresenter.postData(UrlContent.ADD_VEHICLE_TEAM_URL, mParams, mHeaders, 200);
                break;

            case R.id.ll_addDriver:
                Intent intent = new Intent(this, AddDriverActivity.class);
                // Passing the current selection lets the picker show those drivers as ticked and
                // keep them when it returns.
                intent.putExtra("partyCode", driverCodes);
                intent.putExtra("driverName", mDriverName);
                startActivityForResult(intent, ADD_GROUP_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code. The picker sets ADD_DRIVER_CODE only on confirm, so leaving
        // it any other way keeps the previous selection, and data, which may then be null, is not
        // read.
        switch (resultCode) {
            case AddDriverActivity.ADD_DRIVER_CODE:
                driverCodes = data.getStringExtra("partyCode");
                mDriverName = data.getStringExtra("driverName");
                tv_groupMember.setText(mDriverName);
                break;
        }
    }

    @Override
    public void success(String response) {
        hideDialog();
        // Shows the server's message and closes. When this screen was opened from
        // CarrierGroupActivity, that screen reloads its list in onResume, so the new group appears
        // there.
        BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
        toastShow(baseBean.msg);
        finish();
    }

    @Override
    public void refresh(String response) {

    }

    @Override
    public void loadMore(String response) {

    }

    @Override
    public void failed(String errorMsg) {
        // The form stays open with its input so saving can be retried.
        hideDialog();
        toastShow(errorMsg);
    }

    @Override
    public void others(String response, int requestCode) {

    }
}
