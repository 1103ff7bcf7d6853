/*
 * Drives a form that records the loading (mType 0) or unloading (mType 1) of one waybill,
 * identified by the code extra. initView builds the photo grid and fetches the saved details with
 * request code 200, and success copies them into the fields and grid. Tapping a grid cell opens
 * the picture picker with the cell index as request code. onActivityResult stamps time, address
 * and coordinates on the picked image, saves it and uploads it under that same index, and others
 * puts the returned URL into that slot. Submit checks the inputs and sends everything with request
 * code 201, and refresh toasts the reply message and closes the screen.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.UploadImagePopupWindow;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.personal_center.AuthorizationBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.ImageUtil;
import com.lanvalor.wuche_shipper.x_base.WCApplication;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements BaseView<String>, so the presenter reports each response as a raw JSON string, and
 * each callback hides a progress dialog.
 */
public class LoadingActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * mList and images stay index-aligned. images holds photo URLs or empty strings, and mList
     * holds the same entries plus one trailing empty add cell, so mList.size() is images.size() +
     * 1. Slots 0 and 1 are fixed photos that are only cleared, never removed. When images reaches
     * 9, the adapter is given images itself, which drops the add cell.
     */
    public ArrayList<String> mList = new ArrayList<>();
    public ArrayList<String> images = new ArrayList<>();
    @BindView(R.id.tv_loadTime)
    TextView tv_loadTime;
    @BindView(R.id.et_quantity)
    EditText et_quantity;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.view)
    View mView;
    private int mType;//0代表装货，1代表卸货
    /**
     * This is the grid slot last tapped. The popup's replace and view actions act on it, and it is
     * passed as the picker request code, which returns as the upload request code and the slot to
     * fill.
     */
    private int mPosition;
    private UploadImgListAdapter mImgListAdapter;
    private UploadImagePopupWindow mUploadImagePopupWindow;
    private PictureSelectionModel mPictureSelectionModel;
    private TimePickerBuilder mTimePickerBuilder;//时间选择器
    private BasePresenterImpl mPresenter;
    private String mCode;
    /**
     * Milliseconds at which the last picked image was stamped. It names the temporary file
     * uploadImages/<mTime>.jpg, which others deletes once the upload answers.
     */
    private long mTime;
    private String mCoalUnit;
    private WCPopupWindow mWCPopupWindow;
    /**
     * Set to 重新 when the again extra is 1, and put in front of the title and the submit button
     * text.
     */
    private String againPrefix = "";
    String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION"};

    @Override
    protected int getContentViewX() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        // Location is started here and stopped in onDestroy. mLongitude, mLatitude and mAddress
        // are read later, when stamping photos and when submitting.
        wCRequestPower(locationPermissions);
        startMap(WCApplication.getContext());

        setEditText(et_quantity, 3);
        setEditText(et_weight, 3);
        mType = getIntent().getIntExtra("type", 0);
        String again = getIntent().getStringExtra("again");
        String coalUnitName = getIntent().getStringExtra("coalUnitName");
        mCode = getIntent().getStringExtra("code");
        mCoalUnit =getIntent().getStringExtra("coalUnit");
        mCoalUnit = getStringText(mCoalUnit);
        // Coal unit 0 hides the quantity row, and submit then skips the quantity check.
        if (mCoalUnit.equals("0")) {
            ll_layout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        if (getStringText(again).equals("1")) {
            againPrefix = "重新";
        }

        appBar(mType == 0 ? againPrefix + "装货" : againPrefix + "卸货");
        tv_text.setText(String.format("%s数量（%s）", mType == 0 ? "装车" : "卸车", coalUnitName));
        tv_text1.setText(mType == 0 ? "装车时间" : "卸车时间");
        tv_text2.setText(mType == 0 ? "装车吨位(吨)" : "卸车吨位(吨)");
        btn_submit.setText(mType == 0 ? againPrefix + "装货" : againPrefix + "卸货");
        et_weight.setHint(mType == 0 ? "装车吨位" : "卸车吨位");
        et_quantity.setHint(mType == 0 ? "装车数量" : "卸车数量");

        // Unit 2 accepts whole numbers only; every other unit also allows a decimal point.
        if(mCoalUnit.equals("2")){
            et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            et_quantity.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        // imageSet creates the adapter that success fills, so it runs before the details request
        // below.
        imageSet();
        tv_loadTime.setText(getTimeMinute(new Date(System.currentTimeMillis())));
        // The picker shows year, month, day, hour and minute, with the sixth flag (seconds) off.
        // The chosen date replaces the tv_loadTime text that submit reads.
        mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_loadTime.setText(getTimeMinute(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false});
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        // mParams is shared by every request, so it is cleared before each one is filled.
        mParams.clear();
        mParams.put("code", mCode);
        // Request code 200 fetches the saved load or unload details for this waybill code.
        mPresenter.getData(UrlContent.LOAD_UNLOAD_INFO_URL, mParams, mHeaders, 200);
    }


    @OnClick({R.id.btn_submit,})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                String loadTime = tv_loadTime.getText().toString().trim();
                String weight = et_weight.getText().toString().trim();
                String quantity = getETString(et_quantity);
                String typeName = mType == 0 ? "装车" : "卸车";
                // Weight is always required. Quantity is required only when the unit is not 0,
                // which matches the hidden row.
                if (TextUtils.isEmpty(weight)) {
                    toastShow("请填写" + typeName + "吨位");
                    return;
                } else if (!mCoalUnit.equals("0") && TextUtils.isEmpty(quantity)) {
                    toastShow("请填写" + typeName + "数量");
                    return;
                } else {
                    // Joins images with commas and then cuts off the leading comma. For example,
                    // [a, b] gives ,a,b and then a,b. Empty slots stay as empty entries, so an
                    // empty first slot followed by b gives ,b.
                    String urlList = "";
                    for (int i = 0; i < images.size(); i++) {
                        urlList = urlList + "," + images.get(i);
                    }
                    urlList = urlList.substring(1, urlList.length());
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("code", mCode);
                    mParams.put("imgUrl", urlList);
                    mParams.put("weight", weight);
                    // The chosen time carries no seconds, so :00 completes it.
                    mParams.put("time", loadTime + ":00");
                    mParams.put("quantity", quantity);
                    mParams.put("longitude", mLongitude);
                    mParams.put("latitude", mLatitude);
                    // Request code 201 sends the record to the load or the unload URL, depending
                    // on mType.
                    mPresenter.putData(mType == 0 ? UrlContent.LOAD_CARGO_URL : UrlContent.UNLOAD_CARGO_URL, mParams, mHeaders, 201);
                }
                break;

        }
    }

    /**
     * Builds the image popup, the four-column photo grid with its click handlers, and the picker
     * settings shared by every pick. The grid starts as two empty fixed slots plus the add cell.
     */
    private void imageSet() {
        mUploadImagePopupWindow = new UploadImagePopupWindow(this);
        // Popup choice 0 replaces the photo at mPosition with a new pick. Choice 1 opens the
        // full-screen viewer on images, starting at that slot.
        mUploadImagePopupWindow.setClickListener((choice) -> {
            int position = (int) choice;
            switch (position) {
                case 0:
                    //拍照/选择图片
                    if (ContextCompat.checkSelfPermission(LoadingActivity.this,
                            permissions[0]) == PackageManager.PERMISSION_GRANTED &&  //存储权限
                            ContextCompat.checkSelfPermission(LoadingActivity.this,
                                    permissions[2]) == PackageManager.PERMISSION_GRANTED) {  //相机
                        mPictureSelectionModel.forResult(mPosition);

                    } else {
                        // Without both permissions a notice is shown, and its confirm button still
                        // opens the picker for the same slot.
                        new AlertDialog.Builder(this)
                                .setTitle("权限提示").setMessage("图片上传，需要申请【存储、相机】权限")
                                .setNegativeButton("确定", (dialog, which) -> {
                                    mPictureSelectionModel.forResult(mPosition);
                                }).setNeutralButton("取消", (dialog, which) -> {
                        }).create().show();
                    }
                    break;
                case 1:
                    mBundle.clear();
                    mBundle.putSerializable("imageList", images);
                    mBundle.putInt("page", mPosition);
                    openActivity(ViewPagerActivity.class, mBundle);
                    break;
            }
        });


        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mList.add("");
        mList.add("");
        mList.add("");
        images.add("");
        images.add("");
        mImgListAdapter = new UploadImgListAdapter(mList, mType);
        mRecyclerView.setAdapter(mImgListAdapter);
        mImgListAdapter.setShowDelete(false);
        mImgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // An empty slot or the last row opens the picker for that index, so a fixed slot
                // is filled in place and the add cell appends. A filled slot opens the
                // replace/view popup instead. With 9 photos, row 8 is filled and not mList's last
                // index, so it gets the popup.
                if (TextUtils.isEmpty(mList.get(position)) || mList.size() - 1 == position) {
                    //拍照/选择图片
                    if (ContextCompat.checkSelfPermission(LoadingActivity.this,
                            permissions[0]) == PackageManager.PERMISSION_GRANTED &&  //存储权
                            ContextCompat.checkSelfPermission(LoadingActivity.this,
                                    permissions[2]) == PackageManager.PERMISSION_GRANTED) {  //相机
                        mPictureSelectionModel.forResult(position);

                    } else {
                        new AlertDialog.Builder(LoadingActivity.this)
                                .setTitle("权限提示").setMessage("图片上传，需要申请【存储、相机】权限")
                                .setNegativeButton("确定", (dialog, which) -> {
                                    mPictureSelectionModel.forResult(position);
                                }).setNeutralButton("取消", (dialog, which) -> {
                        }).create().show();
                    }
                } else {
                    mUploadImagePopupWindow.showAtLocation(tv_text2, Gravity.CENTER, 0, 0);
                }
            }
        });
        mImgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Slots 0 and 1 are fixed labelled photos, so deleting only blanks them and the
                // rows stay.
                if (view.getId() == R.id.iv_delete) {
                    if (position == 0 || position == 1) {
                        mList.set(position, "");
                        images.set(position, "");
                        mImgListAdapter.notifyDataSetChanged();
                    } else {
                        // At 9 photos the adapter shows images with no add cell. Removing from
                        // both lists and switching back to mList restores the add cell at the end,
                        // so 9 photos become 8 plus the add cell. The delete icon on row 8 is then
                        // turned off.
                        if (images.size() == 9) {
                            mList.remove(position);
                            images.remove(position);
                            mImgListAdapter.setNewData(mList);
                            mImgListAdapter.setShowDelete(false);
                        } else {
                            // Below 9 photos, the entry in images and the adapter row are removed
                            // at the same index.
                            images.remove(position);
                            mImgListAdapter.remove(position);
                        }
                    }
                }
            }
        });
        //链式调用
        mPictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// string类型拓展名
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间选择，图片越小，选择速度越快
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true);

    }

    /**
     * Parses the details response and prefills the fields and grid for the current mode.
     */
    @Override
    public void success(String data) {
        LoadUnloadBean bean = JsonUtils.GsonToBean(data, LoadUnloadBean.class);
        LoadUnloadBean.DataBean dataBean = bean.getData();

        if (mType == 0) {
            List<String> imgUrlList = dataBean.getLoadImgUrlList();
            // compareTo, not equals, is used so that zero at any scale counts, such as 0.00. Zero
            // prints as 0, and other values drop trailing zeros, so 30.000 becomes 30 and 12.50
            // becomes 12.5.
            boolean quantityIsZero = dataBean.getLoadQuantity().compareTo(BigDecimal.ZERO) == 0;
            String loadQuantity ="0";
            if(!quantityIsZero){
                loadQuantity = dataBean.getLoadQuantity().stripTrailingZeros().toPlainString();
            }
            et_quantity.setText(loadQuantity);
            boolean weightIsZero = dataBean.getLoadWeight().compareTo(BigDecimal.ZERO) == 0;
            String loadWeight = "0";
            if(!weightIsZero){
                loadWeight = dataBean.getLoadWeight().stripTrailingZeros().toPlainString();
            }
            et_weight.setText(loadWeight);
            // With no saved images, the starting blank slots are kept. Otherwise both lists are
            // rebuilt from the URLs, and mList gets the add cell back.
            if (!imgUrlList.isEmpty()) {
                mList.clear();
                images.clear();
                for (int i = 0; i < imgUrlList.size(); i++) {
                    mList.add(imgUrlList.get(i));
                    images.add(imgUrlList.get(i));
                }
                mList.add("");
            }
        } else {
            List<String> imgUrlList = dataBean.getTicketImageUrlList();
            // Unload values are strings and are shown as received, with no zero handling.
            String unloadQuantity = dataBean.getUnloadQuantity();
            String unloadWeight = dataBean.getUnloadWeight();
            et_weight.setText(unloadWeight);
            et_quantity.setText(unloadQuantity);
            if (!imgUrlList.isEmpty()) {
                mList.clear();
                images.clear();
                for (int i = 0; i < imgUrlList.size(); i++) {
                    mList.add(imgUrlList.get(i));
                    images.add(imgUrlList.get(i));
                }
                mList.add("");
            }
        }

        // Nine photos fill the grid, so the adapter gets images without the add cell, and the
        // ninth photo's delete icon is enabled.
        if (images.size() == 9) {
            mImgListAdapter.setNewData(images);
            mImgListAdapter.setShowDelete(true);
        } else {
            mImgListAdapter.setNewData(mList);
        }
        hideDialogCancelable();
    }

    @Override
    public void refresh(String data) {
        // Shows the server message and closes the screen, whatever the message says.
        hideDialogCancelable();
        BaseBean bean = JsonUtils.GsonToBean(data, BaseBean.class);
        toastShow(bean.msg);
        finish();
    }

    @Override
    public void loadMore(String result) {
        // Reads an AuthorizationBean whose data is a URL and opens it with ACTION_VIEW.
        hideDialog();
        String data = JsonUtils.GsonToBean(result, AuthorizationBean.class).getData();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
    }

    @Override
    public void failed(String error) {
        hideDialogCancelable();
        toastShow(error);
    }

    @Override
    public void others(String data, int requestCode) {
        hideDialogCancelable();
        // The temporary stamped file is deleted before parsing, so it is removed even when the
        // response is unusable.
        ImageUtil.deleteFile(getFilesDir() + "/uploadImages/" + mTime + ".jpg");

        UploadBean bean;
        String url;
        // A parse failure returns without a message, and an empty URL shows the server's message
        // instead.
        try {
            bean = JsonUtils.GsonToBean(data, UploadBean.class);
            url = bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            toastShow(bean.getMsg());
            return;
        }
        // The slot just past the photos in images is the trailing add cell (slot 1 when the prefill
        // held one photo). The new URL goes in just before it, so the add cell stays last. Other
        // slots are overwritten.
        if (requestCode == images.size()) {
            mList.add(mList.size() - 1, url);
            images.add(url);
        } else {
            mList.set(requestCode, url);
            images.set(requestCode, url);
        }
        // This is the same nine-photo switch as in success, after the new URL is placed.
        if (images.size() == 9) {
            mImgListAdapter.setNewData(images);
            mImgListAdapter.setShowDelete(true);
        } else {
            mImgListAdapter.setNewData(mList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                showDialogCancelable();
                // Only the first selection is used, since the picker is single-select, and it
                // reads the compressed copy. If decoding fails, the null bitmap throws inside
                // drawTextToRightBottom and the catch shows the unsupported-format toast.
                Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                // One timestamp serves as both the stamped time and the file name, which others
                // later uses to delete the file.
                mTime = System.currentTimeMillis();
                bitmap = drawTextToRightBottom(bitmap, mAddress, getTimeSecond(new Date(mTime)), getResources().getColor(R.color.x_blue));
                ImageUtil.saveBitmap(mTime + ".jpg", bitmap, this);
                File file = new File(getFilesDir() + "/uploadImages/" + mTime + ".jpg");
                mParams.clear();
                mParams.put("file", file);
                mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, requestCode);
            } catch (Exception e) {
                toastShow("上传图片失败，不支持的图片格式");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a mutable copy with time, address and coordinates drawn as left-aligned wrapped
     * lines. It recycles the input bitmap, so callers must use only the returned one.
     */
    public static Bitmap drawTextToRightBottom(Bitmap bitmap, String address, String time,
                                               int color) {
        // create a copy of original bitmap
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            // A bitmap with no reported config falls back to ARGB_8888 so that copy has a config
            // to use.
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap newBitmap = bitmap.copy(bitmapConfig, true);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(color);
        textPaint.setStyle(Paint.Style.FILL);
        // calculate text font size
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The size is 10 by default, 30 when both sides are at least 300, and 50 when both are at
        // least 1000. For example, 800x600 gives 30 and 1080x1920 gives 50.
        int textSize = 10;
        if (width >= 300 && height >= 300) {
            textSize = 30;
        }
        if (width >= 1000 && height >= 1000) {
            textSize = 50;
        }
        textPaint.setTextSize(textSize);
        Canvas canvas = new Canvas(newBitmap);
        int y = 0;
        // Text starts 300 px above the bottom when the height is at least 600, otherwise at the
        // top. For example, a height of 1920 starts it at y 1620, and a height of 500 at y 0.
        if (height >= 600) {
            y = height - 300;
        }
        canvas.save();
        canvas.translate(0, y);
        // The layout wraps to the canvas width, so a long address breaks onto more lines.
        StaticLayout staticLayout = new StaticLayout(time + "\n" + address + "\n经纬度：" + mLongitude + "  " + mLatitude, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        staticLayout.draw(canvas);
        canvas.restore();

        // the original is no longer needed once the copy is drawn
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    @Override
    protected void onDestroy() {
        // Stops the location started in initView before the base teardown.
        stopLocation();
        super.onDestroy();
    }

}
