/*
 * Shows one complaint in full and lets the user rate how it was handled. The record passed as the
 * "bean" extra supplies the code, which is used to fetch the detail with tag 201. refresh() parses
 * that reply, fills every view and wires the image grid to a full-screen viewer. The satisfied and
 * unsatisfied buttons post the code, a satisfy value of 1 or 2 and the feedback text with tag 200.
 * success() then toasts the server message and closes the screen when the status is 0.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;

/**
 * 投诉记录/投诉我的详情页
 */
public class ComplaintDetailsActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * These package-private view fields are assigned by ComplaintDetailsActivity_ViewBinding and
     * set back to null when it unbinds.
     */
    TextView tv_text;
    TextView tv_name;
    TextView tv_orderNumber;
    TextView tv_complaintDescription;
    TextView tv_sit;
    RecyclerView mRecyclerView;
    TextView tv_processingStatus;
    TextView tv_processResult;

    ConstraintLayout cl_layout;

    TextView tv_satisfaction;
    TextView tv_time;
    LinearLayout ll_layout1;
    TextView tv_feedback;

    EditText et_feedback;

    View view;

    private BasePresenterImpl mPresenter;
    /**
     * Complaint code. It is used both in the detail URL path and as "code" when the rating is
     * posted.
     */
    private String mCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_complaint_details;
    }

    @Override
    protected void initView() {

        appBar("投诉详情");

        // The complaint images are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);

        ComplaintRecordBean.RecordsBean bean = (ComplaintRecordBean.RecordsBean) getIntent().getSerializableExtra("bean");
        // Without a bean, no detail request is made and the views keep what the layout gives them.
        if (bean == null) {
            return;
        }

        mCode = bean.getCode();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        mParams.clear();
        // The code is appended as a path segment after a "/". The cleared params send nothing
        // else.
        mPresenter.getData(UrlContent.COMPLAINT_URL + "/" + mCode, mParams, mHeaders, 201);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Satisfied sends satisfy 1 and unsatisfied sends 2. Both include whatever is typed in
            // et_feedback.
            case R.id.btn_satisfied:
                showDialogCancelable();
                mParams.clear();
                mParams.put("code", mCode);
                mParams.put("satisfy", 1);
                mParams.put("abnormalFeedback", getETString(et_feedback));
                mPresenter.postData(UrlContent.SATISFY_URL, mParams, mHeaders, 200);
                break;
            case R.id.btn_unSatisfied:
                showDialogCancelable();
                mParams.clear();
                mParams.put("code", mCode);
                mParams.put("satisfy", 2);
                mParams.put("abnormalFeedback", getETString(et_feedback));
                mPresenter.postData(UrlContent.SATISFY_URL, mParams, mHeaders, 200);
                break;
        }
    }

    @Override
    public void success(String response) {

        hideDialogCancelable();

        BaseBean baseBean = JsonUtils.GsonToBean(response, BaseBean.class);
        toastShow(baseBean.msg);

        // Only status 0 closes the screen. Any other status leaves it open after the toast.
        switch (baseBean.status) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void refresh(String response) {
        ComplaintDetailsBean bean = JsonUtils.GsonToBean(response, ComplaintDetailsBean.class);
        ComplaintRecordBean.RecordsBean recordsBean = bean.getData();

        // abnormalFrom 0 labels the name as the person complained about (被投诉人). Any other value
        // labels it as the complainant (投诉人).
        tv_text.setText(recordsBean.getAbnormalFrom() == 0 ? "被投诉人：" : "投诉人：");
        tv_name.setText(recordsBean.getDriverName());
        tv_orderNumber.setText(recordsBean.getMainOrderNumber());
        // For example, type name "A" and remark "B" give "A：B", joined with a full-width colon.
        tv_complaintDescription.setText(String.format("%s：%s",
                recordsBean.getAbnormalTypeName(),
                recordsBean.getAbnormalRemark()));
        tv_sit.setText(recordsBean.getAddress());
        tv_time.setText(recordsBean.getOccurrenceTime());

        // The same list feeds the grid adapter and is handed to the image viewer on click.
        final ArrayList abnormalImageList = recordsBean.getAbnormalImageList();
        ShowPictureAdapter showPictureAdapter = new ShowPictureAdapter(abnormalImageList);
        mRecyclerView.setAdapter(showPictureAdapter);

        // When there are no images, the grid and the divider view are both hidden.
        if (abnormalImageList == null || abnormalImageList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        // Only isHandle "1" counts as handled (已处理). Null or any other value shows in progress
        // (处理中).
        boolean isSolve = recordsBean.getIsHandle() != null && recordsBean.getIsHandle().equals("1");
        tv_processingStatus.setText(isSolve ? "已处理" : "处理中");
        tv_processResult.setText(recordsBean.getHandleIdea());

        // The rating panel is changed only for handled complaints with abnormalFrom 0. It is shown
        // when satisfy is "0", meaning not rated yet. In every other case it keeps its layout
        // visibility.
        if (isSolve && recordsBean.getAbnormalFrom() == 0) {
            cl_layout.setVisibility(recordsBean.getSatisfy().equals("0") ? View.VISIBLE : View.GONE);
        }
        // The given rating is shown whenever satisfy is not "0". In that row, "1" reads 满意 and any
        // other value reads 不满意.
        ll_layout1.setVisibility(recordsBean.getSatisfy().equals("0") ? View.GONE : View.VISIBLE);
        tv_satisfaction.setText(recordsBean.getSatisfy().equals("1") ? "满意" : "不满意");
        tv_feedback.setText(recordsBean.getAbnormalFeedback());

        showPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list and the tapped index "page" are passed so the viewer opens on the
                // tapped image.
                mBundle.clear();
                mBundle.putSerializable("imageList", abnormalImageList);
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });

        // The dialog is closed only after all views are filled.
        hideDialogCancelable();
    }

    @Override
    public void failed(String msg) {
        // Both the detail fetch and the rating post end here on error, so the dialog from either
        // is closed.
        toastShow(msg);
        hideDialogCancelable();
    }

    @Override
    public void others(String response, int type) {

    }

    @Override
    public void loadMore(String response) {

    }
}
