/*
 * Shows the two comments on one waybill, the one the shipper wrote and the one written about them,
 * and switches between them with a two-segment tab bar. initView reads the waybill code and calls
 * onTabSelect(0), which stores the tab in mPosition and requests that tab's comment detail.
 * success() parses the reply, fills five rating bars and the comment text, and picks the label
 * texts by mPosition. It then shows the comment's images in a four-column grid. failed() clears
 * the ratings, the text and the images.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewEvaluationActivity extends WCBaseActivity implements BaseView<String>, OnTabSelectListener {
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
    TextView tv_content;//评论内容
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegmentTabLayout;
    @BindViews({R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, R.id.tv_text5, R.id.tv1, R.id.tv2, R.id.tv3})
    List<TextView> texts;
    /**
     * Tab order matters: index 0 or 1 becomes the position passed to onTabSelect and sent as
     * commentType.
     */
    private String[] mTitles = {"我评论的", "评论我的"};
    private BasePresenterImpl mPresenter;
    private ShowPictureAdapter mShowPictureAdapter;
    private String mCode;
    /**
     * Tab whose request was sent last; success() reads it to choose which grade getters and labels
     * to use.
     */
    private int mPosition = 0;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_view_evaluation;
    }

    @Override
    protected void initView() {
        // Four columns, so six images, for example, fill one full row and two cells of a second.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mSegmentTabLayout.setTabData(mTitles);
        mSegmentTabLayout.setOnTabSelectListener(this);
        mCode = getIntent().getStringExtra("code");
        // Must be created before the onTabSelect(0) call below, which uses it at once.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // Calling the listener directly loads the first tab without a user tap.
        onTabSelect(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void success(String result) {
        ViewEvaluationBean bean = JsonUtils.GsonToBean(result, ViewEvaluationBean.class);
        ViewEvaluationBean.DataBean dataBean = bean.getData();
        // Both branches fill the same five bars; only the grade getters and the labels under them
        // differ.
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
            // INVISIBLE keeps the space of tv1 to tv3 on the first tab, while the other tab uses
            // GONE to collapse it; neither branch makes them visible again.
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

        ArrayList<String> imageList = dataBean.getImageUrlList();
        // The adapter is built once and reused; later replies only swap its list.
        if (mShowPictureAdapter == null) {
            mShowPictureAdapter = new ShowPictureAdapter(imageList);
            mRecyclerView.setAdapter(mShowPictureAdapter);
        } else {
            mShowPictureAdapter.setNewData(imageList);
        }

        // Set again on every reply; it reads adapter.getData() at click time, so it shows the list
        // currently in the grid.
        mShowPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = adapter.getData();
                // Cleared first so keys from an earlier launch don't travel along; the clicked
                // index becomes the start page.
                mBundle.clear();
                mBundle.putSerializable("imageList", (ArrayList<String>)data);
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void others(String result, int flat) {

    }

    /** No comment on this tab (or a refusal): says so and clears what the other tab showed. */
    @Override
    public void failed(String error) {
        toastShow(error);
        for (AppCompatRatingBar bar : new AppCompatRatingBar[]{rating_bar1, rating_bar2, rating_bar3, rating_bar4, rating_bar5})
            bar.setRating(0);
        tv_content.setText("");
        if (mShowPictureAdapter != null)
            mShowPictureAdapter.setNewData(null);
    }

    @Override
    public void refresh(String result) {

    }

    @Override
    public void onTabSelect(int position) {
        // Cleared so no key from an earlier request is sent; mPosition is updated before the call
        // because success() depends on it.
        mParams.clear();
        mParams.put("orderDetailCode", mCode);
        mPosition = position;
        // Example: tapping the second tab sends commentType 1 with the same orderDetailCode.
        mParams.put("commentType", mPosition);
        mPresenter.getData(UrlContent.EVALUATION_DETAILS_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
