/*
 * Runs the rating screen as two request flows that share mParams and one progress dialog. Picking
 * a photo uploads it at once, and its URL joins the grid. The submit button checks all five bars,
 * then posts the grades, the comment and the joined URLs. success handles the upload reply and
 * refresh handles the evaluation reply, which toasts the message and closes the screen; failed
 * hides the dialog for either flow.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.ImgListAdapter;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 立即评价: the shipper rates the driver of waybill "code" (配送速度, 服务态度, 运输安全, 货物损耗度,
 * 综合满意度, the grades ViewEvaluationActivity shows on its first tab), with a comment and up to 9
 * photos. Request codes: 200 a photo upload, 201 the evaluation.
 */
public class EvaluationLNActivity extends WCBaseActivity implements BaseView<String> {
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
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String mCode;
    private BasePresenterImpl mPresenter;
    /**
     * The grid shows the photos followed by an empty "add" tile; images holds the uploaded URLs.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * images holds only uploaded URLs, in upload order; its size is the photo count used for the
     * 9-photo limit, and it is what gets sent.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ImgListAdapter mImgListAdapter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_evaluation_ln;
    }

    @Override
    protected void initView() {
        appBar("立即评价");
        // A missing "code" extra gives null, which is then sent as orderDetailCode.
        mCode = getIntent().getStringExtra("code");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mList.add("");
        mImgListAdapter = new ImgListAdapter(mList);
        mRecyclerView.setAdapter(mImgListAdapter);
        mImgListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last tile opens the picker, and only below 9 photos. At 9 photos the grid
            // shows images without the add tile, so the last tile is a photo and the size check
            // keeps the picker closed.
            if (position == mList.size() - 1 && images.size() < 9) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        mImgListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position < images.size() keeps a tap on the add tile, which sits after the photos,
            // from deleting anything.
            if (view.getId() == R.id.iv_delete && position < images.size()) {
                images.remove(position);
                mImgListAdapter.remove(position);
            }
        });
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() != R.id.btn_submit)
            return;
        AppCompatRatingBar[] bars = {rating_bar1, rating_bar2, rating_bar3, rating_bar4, rating_bar5};
        for (AppCompatRatingBar bar : bars) {
            // Any bar left at 0 stops the submit before any request is made.
            if (bar.getRating() <= 0) {
                toastShow("请为每一项评分");
                return;
            }
        }
        showDialogCancelable();
        // mParams is shared with the upload; clearing it keeps a leftover "file" entry out of the
        // evaluation post.
        mParams.clear();
        mParams.put("orderDetailCode", mCode);
        // The cast truncates, so a bar at 3.5 is sent as 3.
        mParams.put("speedGrade", (int) rating_bar1.getRating());
        mParams.put("serviceGrade", (int) rating_bar2.getRating());
        mParams.put("safetyGrade", (int) rating_bar3.getRating());
        mParams.put("lossGrade", (int) rating_bar4.getRating());
        mParams.put("satisfactionGrade", (int) rating_bar5.getRating());
        mParams.put("commentContent", getETString(et_content));
        // The URLs go as one comma-joined string; for example, two photos a and b become "a,b".
        mParams.put("imageUrls", TextUtils.join(",", images));
        mPresenter.postData(UrlContent.EVALUATION_URL, mParams, mHeaders, 201);
    }

    /**
     * Upload reply: the URL goes just before the add tile; at 9 photos the tile goes away.
     */
    @Override
    public void success(String data) {
        hideDialogCancelable();
        String url = JsonUtils.GsonToBean(data, UploadBean.class).getData();
        images.add(url);
        // Inserting at size - 1 keeps the add tile last: [u1, ""] becomes [u1, u2, ""].
        mList.add(mList.size() - 1, url);
        mImgListAdapter.setNewData(images.size() == 9 ? images : mList);
    }

    @Override
    public void refresh(String data) {
        hideDialogCancelable();
        toastShow(JsonUtils.GsonToBean(data, BaseBean.class).msg);
        // The screen closes after the toast, whatever msg says.
        finish();
    }

    @Override
    public void loadMore(String data) {
    }

    @Override
    public void failed(String error) {
        hideDialogCancelable();
        toastShow(error);
    }

    @Override
    public void others(String data, int flat) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            // An empty result returns before the dialog is shown, so no dialog is left open.
            if (media.isEmpty())
                return;
            showDialogCancelable();
            mParams.clear();
            // Only the first item is used, since the picker runs in single mode, and the
            // compressed path is read because compress(true) was requested.
            mParams.put("file", new File(media.get(0).getCompressPath()));
            mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 200);
        }
    }
}
