/*
 * Shows the detail of one comment. initView reads an order code and a comment type from the
 * launching intent and asks the presenter for the evaluation detail. The presenter answers through
 * success, failed or others. success parses the JSON into ViewEvaluationBean and fills five rating
 * bars, their labels and the comment text from one of two grade sets, chosen by the comment type.
 * It then shows the attached images in a four-column grid, and tapping an image opens
 * ViewPagerActivity on that list.
 */
package com.lanvalor.wuche_shipper.personal_center.my_comment;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.evaluation.ViewEvaluationBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;

public class CommentInfoActivity extends WCBaseActivity implements BaseView<String> {
    @BindView(R.id.rating_bar1)
    AppCompatRatingBar rating_bar1;
    @BindView(R.id.rating_bar2)
    AppCompatRatingBar rating_bar2;
    @BindView(R.id.rating_bar3)
    AppCompatRatingBar rating_bar3;
    @BindView(R.id.rating_bar4)
    AppCompatRatingBar rating_bar4;
    @BindView(R.id.rating_bar5)
    AppCompatRatingBar rating_bar5;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Order matters here: indices 0 to 4 are the five rating labels that success relabels, and
     * indices 5 to 7 are the three extra views that success hides.
     */
    @BindViews({
            R.id.tv_text1,
            R.id.tv_text2,
            R.id.tv_text3,
            R.id.tv_text4,
            R.id.tv_text5,
            R.id.tv1,
            R.id.tv2,
            R.id.tv3,
    })
    List<TextView> texts;

    private BasePresenterImpl mPresenter;

    private ShowPictureAdapter mShowPictureAdapter;
    private String mCode;
    /**
     * Comment type from the intent, defaulting to 0. In success, 0 selects the first grade set and
     * any other value selects the second. The same value is sent as commentType in the request.
     */
    private int mPosition;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_comment_info;
    }

    @Override
    protected void initView() {
        appBar("评价详情");
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        mCode = getIntent().getStringExtra("code");
        mPosition = getIntent().getIntExtra("position", 0);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The loading dialog opened here is closed by whichever of success, failed or others runs.
        showDialog();
        // The inherited parameter map is cleared first so that keys from any earlier request are
        // not sent along with orderDetailCode and commentType.
        mParams.clear();
        mParams.put("orderDetailCode", mCode);
        mParams.put("commentType", mPosition);
        mPresenter.getData(UrlContent.EVALUATION_DETAILS_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String data) {
        ViewEvaluationBean viewEvaluationBean = JsonUtils.GsonToBean(data, ViewEvaluationBean.class);
        final ViewEvaluationBean.DataBean dataBean = viewEvaluationBean.getData();
        // Type 0 maps the bars to the speed, service, safety, loss and satisfaction grades and
        // relabels texts 0 to 4 to match. The last three texts become INVISIBLE, which keeps their
        // space in the layout.
        if (mPosition == 0) {
            rating_bar1.setRating(getFloat(dataBean.getSpeedGrade()));
            rating_bar2.setRating(getFloat(dataBean.getServiceGrade()));
            rating_bar3.setRating(getFloat(dataBean.getSafetyGrade()));
            rating_bar4.setRating(getFloat(dataBean.getLossGrade()));
            rating_bar5.setRating(getFloat(dataBean.getSatisfactionGrade()));
            tv_content.setText(dataBean.getCommentContent());
            texts.get(0).setText("配送速度");
            texts.get(1).setText("服务态度");
            texts.get(2).setText("运输安全");
            texts.get(3).setText("货物损耗度");
            texts.get(4).setText("综合满意度");
            texts.get(5).setVisibility(View.INVISIBLE);
            texts.get(6).setVisibility(View.INVISIBLE);
            texts.get(7).setVisibility(View.INVISIBLE);
        } else {
            rating_bar1.setRating(getFloat(dataBean.getTruthGrade()));
            rating_bar2.setRating(getFloat(dataBean.getTimeGrade()));
            rating_bar3.setRating(getFloat(dataBean.getAddressGrade()));
            rating_bar4.setRating(getFloat(dataBean.getLoadGrade()));
            rating_bar5.setRating(getFloat(dataBean.getMultipleGrade()));
            tv_content.setText(dataBean.getCommentContent());
            texts.get(0).setText("货物相符性");
            texts.get(1).setText("付款时效性");
            texts.get(2).setText("地址准确性");
            texts.get(3).setText("装卸时效性");
            texts.get(4).setText("综合满意度");
            texts.get(5).setVisibility(View.GONE);
            texts.get(6).setVisibility(View.GONE);
            texts.get(7).setVisibility(View.GONE);
        }
        ArrayList<String> imageUrlList = dataBean.getImageUrlList();
        // The adapter is created and attached once; a later success reuses it and only swaps in
        // the new image list.
        if (mShowPictureAdapter == null) {
            mShowPictureAdapter = new ShowPictureAdapter(imageUrlList);
            mRecyclerView.setAdapter(mShowPictureAdapter);
        } else {
            mShowPictureAdapter.setNewData(imageUrlList);
        }
        // The listener is set again on every success and replaces the earlier one. It reads the
        // adapter's current list, so the pager receives the images as now shown, with the tapped
        // index as "page"; for example, tapping the third image sends page 2.
        mShowPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> data = (ArrayList<String>) adapter.getData();
                mBundle.clear();
                mBundle.putSerializable("imageList", data);
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });
        // The dialog is hidden only after the views are filled.
        hideDialog();
    }

    @Override
    public void failed(String error) {
        // Both error paths show the message and close the dialog opened in initView, leaving the
        // views unchanged.
        toastShow(error);
        hideDialog();
    }

    @Override
    public void others(String result, int refreshType) {
        toastShow(result);
        hideDialog();
    }

    /**
     * Left empty because this screen issues only the single request from initView.
     */
    @Override
    public void refresh(String result) {

    }

    @Override
    public void loadMore(String result) {

    }
}
