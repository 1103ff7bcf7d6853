/*
 * Shows a complaint form for one waybill detail: a reason picked from a server dictionary, an
 * occurrence time, a required text explanation and up to nine uploaded images, which the report
 * button posts together with mLongitude and mLatitude. initView loads the reason dictionary and
 * builds both pickers, and loadMore turns the dictionary response into picker names. Each gallery
 * pick in onActivityResult uploads one file, and success appends the returned URL to the image
 * lists. Every request reuses mParams, so it is cleared and refilled before each call.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.complaint;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.DictBean;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.ImgListAdapter;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCApplication;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplaintActivity extends WCBaseActivity implements BaseView<String> {

    @BindView(R.id.et_exceptionExplain)
    EditText et_exceptionExplain;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_exceptionDescription)
    TextView tv_exceptionDescription;

    private TimePickerView mPvTime;
    private OptionsPickerView<String> mPvOptions;

    private PictureSelectionModel mPictureSelectionModel;
    /**
     * Backs the image grid: uploaded URLs followed by one empty-string entry that the grid draws
     * as the add tile, which stays at the end.
     */
    public ArrayList<String> mList = new ArrayList<>();
    /**
     * Holds only the uploaded URLs, in grid order, so a grid position before the add tile is also
     * an index here; the viewer and the report both read this list.
     */
    public ArrayList<String> images = new ArrayList<>();
    private ImgListAdapter mImgListAdapter;
    /**
     * Filled together with abnormalTypes by loadMore in the same order, so one picker index
     * selects both the shown name and its code.
     */
    private List<DictBean.DictListBean> mDictList;
    /**
     * Stays empty until a reason is picked; the report refuses to send while it is empty.
     */
    private String abnormalType;
    private ArrayList<String> abnormalTypes = new ArrayList<>();
    private BasePresenterImpl mPresenter;

    String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Waybill detail code taken from the "code" intent extra and sent as orderDetailCode.
     */
    private String mCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initView() {
        appBar("投诉");
        wCRequestPower(locationPermissions);
        // Location started here is stopped in onDestroy.
        startMap(WCApplication.getContext());
        mCode = getIntent().getStringExtra("code");
        mPresenter = new BasePresenterImpl(ComplaintActivity.this, this, new BaseModelImpl());
        mParams.clear();
        mParams.put("types", "abnormalType");
        // Asks for the dictionary of type "abnormalType"; loadMore parses this response shape into
        // the reason names.
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 202);
        imageSet();

        //初始化时间
        tv_time.setText(getTimeMinute(new Date(System.currentTimeMillis())));

        // The type flags enable year, month, day, hour and minute but not seconds, matching the
        // minute-precision text that getTimeMinute writes.
        mPvTime = new TimePickerBuilder(ComplaintActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText(getTimeMinute(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();

        mPvOptions = new OptionsPickerBuilder(ComplaintActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is valid for mDictList because abnormalTypes was built from it in the
                // same order.
                DictBean.DictListBean bean = mDictList.get(options1);
                tv_exceptionDescription.setText(bean.getName());
                abnormalType = bean.getCode();
            }
        }).build();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_time:
                KeyBoardUtils.hideSoftInput(this);
                mPvTime.show();
                break;
            case R.id.tv_exceptionDescription:
                // Before the dictionary arrives, or if it had no list, there are no names, so the
                // tap is ignored rather than opening an empty picker.
                if (abnormalTypes.isEmpty()) {
                    return;
                }
                mPvOptions.setPicker(abnormalTypes);
                mPvOptions.show();
                break;
            case R.id.btn_report:
                // The dialog is shown before validation, so each early return below has to hide it
                // again.
                showDialogCancelable();
                if (TextUtils.isEmpty(abnormalType)) {
                    hideDialogCancelable();
                    toastShow("请选择投诉原因");
                    return;
                }
                String explanation = getETString(et_exceptionExplain);
                if (TextUtils.isEmpty(explanation)) {
                    hideDialogCancelable();
                    toastShow("请填写投诉说明");
                    return;
                }
                // Joins the URLs with commas: images [a, b] builds ",a,b" and substring(1) strips
                // the leading comma to give "a,b"; with no images the value stays "".
                String abnormalImage = "";
                for (int i = 0; i < images.size(); i++) {
                    abnormalImage = abnormalImage + "," + images.get(i);
                }
                if (!TextUtils.isEmpty(abnormalImage)) {
                    abnormalImage = abnormalImage.substring(1, abnormalImage.length());
                }
                mParams.clear();
                mParams.put("orderDetailCode", mCode);
                mParams.put("abnormalRemark", explanation);
                mParams.put("abnormalImage", abnormalImage);
                mParams.put("abnormalFrom", 0);//异常发起方
                mParams.put("abnormalType", abnormalType);
                // The occurrence time is sent as the displayed text, not as a Date.
                mParams.put("occurrenceTime", tv_time.getText().toString().trim());
                mParams.put("longitude", mLongitude);
                mParams.put("latitude", mLatitude);
                mPresenter.postData(UrlContent.COMPLAINT_URL, mParams, mHeaders, 201);
                break;
        }
    }

    private void imageSet() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The empty entry is the add tile and is always the last item.
        mList.add("");
        mImgListAdapter = new ImgListAdapter(mList);
        mRecyclerView.setAdapter(mImgListAdapter);
        mImgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last position is the add tile; any other position is an uploaded image.
                if (mList.size() - 1 == position) {
                    //权限管理
                    int storagePermission = ContextCompat.checkSelfPermission(ComplaintActivity.this, permissions[0]);
                    int cameraPermission = ContextCompat.checkSelfPermission(ComplaintActivity.this, permissions[2]);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(ComplaintActivity.this)
                                .setTitle("权限提示")
                                .setMessage("图片上传，需要申请【存储、相机】权限")
                                .setNegativeButton("确定", (dialog, which) -> {
                                    // Confirming opens the gallery; the neutral button just
                                    // dismisses the dialog.
                                    mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                                })
                                .setNeutralButton("取消", (dialog, which) -> {
                                })
                                .create().show();
                    } else {
                        mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                } else {
                    // Opens the viewer on the tapped image, using the grid position as the index
                    // into images.
                    mBundle.clear();
                    mBundle.putSerializable("imageList", images);
                    mBundle.putInt("page", position);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
            }
        });
        mImgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // At nine images the grid shows images alone, without the add tile;
                        // deleting one removes it from both lists and switches back to mList so
                        // the add tile returns.
                        if (images.size() == 9) {
                            mImgListAdapter.setShowDelete(false);
                            mList.remove(position);
                            images.remove(position);
                            mImgListAdapter.setNewData(mList);
                        } else {
                            // Below nine the adapter removes the item from what it shows, leaving
                            // the add tile at the end.
                            images.remove(position);
                            mImgListAdapter.remove(position);
                        }
                        break;
                }
            }
        });
        // Built once and reused for every pick; single selection with compression on, so
        // onActivityResult reads the first result's compressed path.
        mPictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true);//同步true或异步false 压缩 默认同步
    }

    @Override
    public void success(String json) {
        // The data field of the upload response is the stored image URL.
        String data = JsonUtils.GsonToBean(json, UploadBean.class).getData();
        // Inserts before the trailing placeholder so the add tile stays last: with [a, ""] the new
        // URL b gives [a, b, ""].
        mList.add(mList.size() - 1, data);
        images.add(data);
        // The ninth image hides the add tile by giving the adapter images alone, which caps the
        // form at nine images.
        if (images.size() == 9) {
            mImgListAdapter.setShowDelete(true);
            mImgListAdapter.setNewData(images);
        } else {
            mImgListAdapter.setNewData(mList);
        }
        hideDialogCancelable();
    }

    @Override
    public void refresh(String json) {
        BaseBean baseBean = JsonUtils.GsonToBean(json, BaseBean.class);
        toastShow(baseBean.msg);
        // Shows the server message, then closes the form.
        finish();
        hideDialogCancelable();
    }

    @Override
    public void loadMore(String json) {
        // Only the first entry's dictionary list is used, since the request asked for a single
        // type.
        List<DictBean.DataBean> data = JsonUtils.GsonToBean(json, DictBean.class).getData();
        mDictList = data.get(0).getDictList();
        // A null list leaves abnormalTypes empty, so tapping the reason does nothing.
        if (mDictList != null) {
            for (int i = 0; i < mDictList.size(); i++) {
                abnormalTypes.add(mDictList.get(i).getName());
            }
        }
    }

    @Override
    public void failed(String msg) {
        // Hides whichever dialog a failed upload or report left open.
        hideDialogCancelable();
        toastShow(msg);
    }

    @Override
    public void others(String json, int flat) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // CHOOSE_REQUEST is the request code passed to forResult in imageSet.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                try {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Any failure here, such as an empty result or a missing compressed path, ends
                    // in the toast instead of an upload.
                    File file = new File(localMedia.get(0).getCompressPath());
                    // The dialog stays up until the upload's response or failure hides it.
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("file", file);
                    mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 200);
                } catch (Exception e) {
                    toastShow("上传图片失败，不支持的图片格式");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the location updates started by startMap in initView.
        stopLocation();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
