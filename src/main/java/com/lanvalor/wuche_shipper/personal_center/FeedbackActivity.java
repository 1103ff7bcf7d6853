/*
 * Sends the text from et_content as the "content" parameter to FEEDBACK_URL when btn_determine is
 * clicked, using a BasePresenterImpl. The result comes back through the BaseView callbacks.
 * success parses the reply, shows its msg and closes the screen. failed shows the error and keeps
 * the screen open so the user can try again.
 */
package com.lanvalor.wuche_shipper.personal_center;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import butterknife.BindView;

/**
 * @describe 意见反馈
 */

public class FeedbackActivity extends WCBaseActivity implements BaseView<String> {

    @BindView(R.id.et_content) EditText et_content;

    /**
     * Created in initView, so a click handled before initView would find it null.
     */
    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        appBar("意见反馈");

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_determine:

                String content = getETString(et_content);

                // TextUtils.isEmpty is true for both null and "", so empty input shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(content)) {
                    toastShow("请填写您的意见");
                    return;
                }

                // The dialog shown here is hidden again in success or failed.
                showDialog();
                // mParams is shared through the base class, so clearing it keeps keys from earlier
                // requests out of this post.
                mParams.clear();
                mParams.put("content", content);
                mPresenter.postData(UrlContent.FEEDBACK_URL, mParams, mHeaders, 200);

                break;
        }
    }

    @Override
    public void success(String result) {

        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
        // The screen closes after any reply that reaches success, whatever the msg says.
        finish();
    }

    @Override
    public void failed(String msg) {
        toastShow(msg);
        hideDialog();
    }

    /**
     * refresh, loadMore and others stay empty because this screen only ever makes the single post.
     */
    @Override
    public void refresh(String result) {

    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void others(String result, int onlyTag) {

    }
}
