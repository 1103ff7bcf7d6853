/*
 * Lets the user view, pick and upload one verification image whose kind is set by the "type"
 * extra, then returns the uploaded image's address to the caller. initView maps the type to a
 * placeholder and a server key. It then either shows the existing image passed as "url" or
 * requests a preview for that key. Pressing the button opens the gallery picker while its text is
 * still the upload label; otherwise it opens a popup offering replace or view-large. A picked
 * image is posted as a compressed file, and the address in the response is returned through
 * setResult before the screen closes.
 */
package com.lanvalor.wuche_shipper.image;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Passed as the resultCode to setResult after a successful upload.
     */
    public static final int UPLOAD_IMAGE_CODE = 108;
    /**
     * Server key for the image kind. It stays null for any type outside 0–3, and that null is then
     * sent in the preview request.
     */
    private String typeImg;// 图片类型：身份证正面、身份证反面、手持身份证、营业执照
    /**
     * The shown code adds to this list only in initView, so it holds at most the one passed URL.
     * When it is empty there is nothing to enlarge.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private BasePresenterImpl mPresenter = null;
    private UploadImagePopupWindow mUploadImgPopupWindow = null;
    /**
     * The picker configuration is built once in initView and reused by every forResult call.
     */
    private PictureSelectionModel mPictureSelectionModel;// 相册

    /**
     * UploadImageActivity_ViewBinding assigns both fields and routes their clicks to onClick.
     */
    ImageView iv_image;
    Button btn_uploadImg;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_upload_image;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        appBar(getIntent().getStringExtra("title"));
        //  0 身份证正面   1 身份证反面   2 手持身份证   3 营业执照
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                iv_image.setImageResource(R.mipmap.default0);
                typeImg = "identificationImg";
                break;
            case 1:
                iv_image.setImageResource(R.mipmap.default2);
                typeImg = "identificationBack_img";
                break;
            case 2:
                iv_image.setImageResource(R.mipmap.default1);
                typeImg = "identificationInhandImg";
                break;
            case 3:
                iv_image.setImageResource(R.mipmap.default3);
                typeImg = "businessLicenseImg";
                break;
            default:
                break;
        }

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        // Changing the text here changes what the button does: onClick opens the popup for any
        // text other than the upload label.
        if (!TextUtils.isEmpty(url)) {
            btn_uploadImg.setText("查看/修改认证图片");
            glide(url, iv_image, mOptions);
            imgList.add(url);
        } else {
            showDialog();
            mParams.clear();
            mParams.put("type", typeImg);
            // The preview request is tagged 201, while the upload uses 200.
            mPresenter.getData(UrlContent.PREVIEW_URL, mParams, mHeaders, 201);
        }

        // Single selection with compression enabled is what lets onActivityResult read just the
        // first item's compressed path.
        mPictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true);

        mUploadImgPopupWindow = new UploadImagePopupWindow(this);
        mUploadImgPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // The popup passes the ints 0, 1 and 2, so their toString values are what the
                // cases below compare against.
                String key = object.toString();
                switch (key) {
                    case "0":// 修改图片
                        // Both entries 0 and 2 of the base class's permissions array must be
                        // granted to open the picker directly.
                        int permission1 = ContextCompat.checkSelfPermission(UploadImageActivity.this, permissions[0]);
                        int permission2 = ContextCompat.checkSelfPermission(UploadImageActivity.this, permissions[2]);
                        if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                            mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Either way, pressing the confirm button opens the picker, and
                            // pressing cancel does nothing.
                            new AlertDialog.Builder(UploadImageActivity.this).
                                    setTitle("权限提示").
                                    setMessage("图片上传，需要申请【存储、相机】权限").
                                    setNegativeButton("确定", (dialog, which) -> {
                                        mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                                    }).
                                    setNeutralButton("取消", (dialog, which) -> {
                                    }).create().show();
                        }
                        break;
                    case "1":// 查看大图
                        mBundle.clear();
                        mBundle.putSerializable("imageList", imgList);
                        openActivity(ViewPagerActivity.class, mBundle);
                        break;
                    case "2":
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_image:
                // A tap does nothing until an image URL has been loaded into imgList.
                if (imgList.isEmpty()) {
                    return;
                }
                mBundle.clear();
                mBundle.putSerializable("imageList", imgList);
                openActivity(ViewPagerActivity.class, mBundle);
                break;
            case R.id.btn_uploadImg:
                String text = btn_uploadImg.getText().toString().trim();
                // The button's text serves as state: exactly 上传图片 picks an image directly, and any
                // other text, such as the one set in initView, shows the popup.
                if (text.equals("上传图片")) {
                    int permission1 = ContextCompat.checkSelfPermission(UploadImageActivity.this, permissions[0]);
                    int permission2 = ContextCompat.checkSelfPermission(UploadImageActivity.this, permissions[2]);
                    if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                        mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        new AlertDialog.Builder(this).
                                setTitle("权限提示").
                                setMessage("图片上传，需要申请【存储、相机】权限").
                                setNegativeButton("确定", (dialog, which) -> {
                                    mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                                }).
                                setNeutralButton("取消", (dialog, which) -> {
                                }).create().show();
                    }
                } else {// 操作图片
                    // The popup is anchored to the image view at the bottom of the screen.
                    mUploadImgPopupWindow.showAtLocation(iv_image, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String result) {
        hideDialog();
        // The upload response's message is toasted, and its data field is returned under "url".
        UploadBean uploadBean = JsonUtils.GsonToBean(result, UploadBean.class);
        String data = uploadBean.getData();
        toastShow(uploadBean.getMsg());
        Intent intent = new Intent();
        intent.putExtra("url", data);
        setResult(UPLOAD_IMAGE_CODE, intent);
        finish();
    }

    @Override
    public void others(String result, int method) {
    }

    @Override
    public void refresh(String result) {
        hideDialog();
        // A null or empty record list leaves the placeholder in place. Otherwise the first
        // record's image is shown.
        DefaultImgBean defaultImgBean = JsonUtils.GsonToBean(result, DefaultImgBean.class);
        List<DefaultImgBean.RecordsBean> records = defaultImgBean.getData().getRecords();
        if (records == null || records.isEmpty()) {
            return;
        }
        glide(records.get(0).getImg(), iv_image, mOptions);
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        toastShow(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different resultCode, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    try {
                        // Single mode means only the first entry matters. If no compressed path
                        // exists, new File(null) throws NullPointerException, which ends up in the
                        // catch below.
                        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                        LocalMedia localMedia = localMedias.get(0);
                        File file = new File(localMedia.getCompressPath());
                        showDialog();
                        mParams.clear();
                        // The File object itself goes into the params for the post.
                        mParams.put("file", file);
                        mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 200);
                    } catch (Exception e) {
                        toastShow("上传图片失败，不支持的图片格式");
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
