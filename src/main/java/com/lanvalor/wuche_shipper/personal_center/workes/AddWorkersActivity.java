/*
 * Provides the form for adding a company member or editing an existing one. The form is filled
 * from the role list and, when editing, the member record that WorkersActivity passes as intent
 * extras. initView fills the form and builds the role picker. onClick validates the input and
 * sends one request to the same endpoint: a POST for a new member, or a PUT carrying the member's
 * code for an edit. success shows the server message and closes the screen on status 0, so
 * WorkersActivity reloads its list when it resumes.
 */
package com.lanvalor.wuche_shipper.personal_center.workes;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.TextCheckUtil;

import java.util.ArrayList;

/**
 * 添加、修改公司成员
 */
public class AddWorkersActivity extends WCBaseActivity implements BaseView<String> {

    EditText et_workerName;
    EditText et_workerPhone;
    TextView tv_workerRoles;
    EditText et_workerPassword;
    Button btn_save;
    ImageView iv_image;

    /**
     * Non-null only in edit mode. It decides the title, the button text, whether the role can
     * change, and whether the save is a POST or a PUT.
     */
    private WorkersBean.RecordsBean mBean;
    private ArrayList<WorkersTitleBean.DataBean> mWorkersTitle;
    private OptionsPickerView<WorkersTitleBean.DataBean> mPvOptions;
    /**
     * Together with mRoleCode, this holds the role sent on save. Both are set from the first role,
     * from a picker choice, or from the edit extras.
     */
    private String shipmentRoleType;
    private String mRoleCode;
    private BasePresenterImpl mPresenter;
    /**
     * Member code of the record being edited. It is sent only with the PUT request.
     */
    private String mCode;

    @Override
    protected void initView() {
        appBar("新增公司成员");
        mWorkersTitle = (ArrayList<WorkersTitleBean.DataBean>) getIntent().getSerializableExtra("workersTitle");

        //是否是修改
        mBean = (WorkersBean.RecordsBean) getIntent().getSerializableExtra("beanWorkers");
        if (mBean != null) {
            String roleName = getIntent().getStringExtra("roleName");
            shipmentRoleType = getIntent().getStringExtra("shipmentRoleType");

            appBar("修改公司成员");
            btn_save.setText("修改");

            mRoleCode = mBean.getRoleCode();//角色code
            tv_workerRoles.setText(roleName);

            et_workerName.setText(mBean.getUserName());
            et_workerPhone.setText(mBean.getPhone());

            mCode = mBean.getCode();
            iv_image.setVisibility(View.GONE);
            // A disabled TextView gets no clicks, so the picker cannot open and an edited member
            // keeps the role passed in.
            tv_workerRoles.setEnabled(false);
        } else {
            // A new member starts with the first entry of the role list as its default role.
            WorkersTitleBean.DataBean bean = mWorkersTitle.get(0);
            shipmentRoleType = bean.getRole();
            mRoleCode = bean.getCode();
            tv_workerRoles.setText(bean.getRoleName());
        }

        //成员角色PV
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list given to setPicker below, so each picker row maps
                // to its role entry.
                WorkersTitleBean.DataBean bean = mWorkersTitle.get(options1);
                shipmentRoleType = bean.getRole();
                mRoleCode = bean.getCode();
                tv_workerRoles.setText(bean.getRoleName());
            }
        }).build();
        mPvOptions.setPicker(mWorkersTitle);

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_workers;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                String name = getETString(et_workerName);
                String phone = getETString(et_workerPhone);
                String password = getETString(et_workerPassword);

                // The checks run in order (name, then phone format, then role), and the first one
                // that fails shows its message and stops the save.
                if (TextUtils.isEmpty(name)) {
                    toastShow("请填写员工姓名");
                    return;
                }
                if (!TextCheckUtil.isMobile(phone)) {
                    toastShow("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(mRoleCode)) {
                    toastShow("请选择员工角色");
                    return;
                }
                showDialog();
                // Clearing first drops entries left from any earlier request, so only the fields
                // below are sent.
                mParams.clear();
                mParams.put("userName", name);
                mParams.put("upass", password);
                mParams.put("phone", phone);
                mParams.put("shipmentRoleType", shipmentRoleType);
                mParams.put("roleCode", mRoleCode);
                // Both branches use the same URL; only the HTTP method and the extra "code" field
                // differ.
                if (mBean == null) {
                    mPresenter.postData(UrlContent.ADD_WORKERS_URL, mParams, mHeaders, 200);
                } else {
                    mParams.put("code", mCode);
                    mPresenter.putData(UrlContent.ADD_WORKERS_URL, mParams, mHeaders, 200);
                }
                break;
            case R.id.tv_workerRoles:
                KeyBoardUtils.hideSoftInput(this);
                mPvOptions.show();
                break;
        }
    }

    @Override
    public void others(String response, int requestCode) {
    }

    @Override
    public void refresh(String response) {
    }

    @Override
    public void success(String response) {
        hideDialog();
        BaseBean bean = JsonUtils.GsonToBean(response, BaseBean.class);
        toastShow(bean.msg);
        // Only status 0 closes the screen; on any other status the message is shown and the form
        // stays open for another try.
        if (bean.status == 0) {
            finish();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        toastShow(msg);
    }

    @Override
    public void loadMore(String response) {

    }
}
