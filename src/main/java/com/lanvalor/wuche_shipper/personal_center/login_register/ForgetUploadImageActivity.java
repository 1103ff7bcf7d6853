/*
 * Lets the user pick or photograph one image, compresses it, and uploads it to a URL that ends in
 * a time-based hash; the server's image URL is then returned to the calling screen. initView reads
 * the "url", "title" and "type" extras and shows a placeholder or the existing image. It also
 * builds the presenter, the picker settings and the popup. Taps then open the picker or the image
 * viewer. The picker's result comes back through onActivityResult, which starts the upload, and
 * the presenter answers through success or failed. success ends the activity with
 * UPLOAD_IMAGE_CODE and the new URL under "url".
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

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
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.UploadImagePopupWindow;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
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
import com.xu.xbase.tools.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ForgetUploadImageActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Assigned by the view binding class, so these fields must stay non-private and are null until
     * binding has run.
     */
    ImageView iv_image;
    Button btn_uploadImg;

    /**
     * Passed to setResult after a successful upload instead of RESULT_OK, so the caller must
     * compare the result code against this value.
     */
    public static final int UPLOAD_IMAGE_CODE = 108;
    private BasePresenterImpl mPresenter;

    private PictureSelectionModel mPictureSelectionModel;
    private UploadImagePopupWindow mUploadImgPopupWindow;
    /**
     * Only ever holds the URL from the "url" extra, because an upload finishes the activity
     * instead of adding to the list; it is the list sent to ViewPagerActivity, and while it is
     * empty, tapping the image does nothing.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Read once in initView, so the hash built in onActivityResult uses the time the screen
     * opened, not the time of the upload.
     */
    private Calendar calendars;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_upload_image;
    }

    @Override
    protected void initView() {
        calendars = Calendar.getInstance();

        String imgUrl = getIntent().getStringExtra("url");
        appBar(getIntent().getStringExtra("title"));
        // Chooses the placeholder: 0 shows default0, 1 shows default2, 2 shows default1, 3 shows
        // default3, and any other value keeps the image set in the layout.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                iv_image.setImageResource(R.mipmap.default0);
                break;
            case 1:
                iv_image.setImageResource(R.mipmap.default2);
                break;
            case 2:
                iv_image.setImageResource(R.mipmap.default1);
                break;
            case 3:
                iv_image.setImageResource(R.mipmap.default3);
                break;
        }
        // When an image already exists, the button text changes, and onClick then opens the popup
        // instead of going straight to the picker.
        if (!TextUtils.isEmpty(imgUrl)) {
            btn_uploadImg.setText("查看/修改认证图片");
            glide(imgUrl, iv_image, mOptions);
            imgList.add(imgUrl);
        }

        // The activity is passed as the BaseView, so the presenter's responses come back to
        // success or failed on this class.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());

        // onActivityResult relies on single selection and on compression being enabled, because it
        // reads only the compressed path of the first selected item.
        mPictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选多选模式
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true);//同步true或异步false 压缩 默认同步


        mUploadImgPopupWindow = new UploadImagePopupWindow(this);
        mUploadImgPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object data) {
                // The popup reports the user's choice as an object whose string form is "0" (pick
                // a new image) or "1" (view the current one); any other value does nothing.
                switch (data.toString()) {
                    case "0":
                        // The picker opens at once only when both entries 0 and 2 of the inherited
                        // permissions array are granted.
                        int readPermission = ContextCompat.checkSelfPermission(ForgetUploadImageActivity.this, permissions[0]);
                        int cameraPermission = ContextCompat.checkSelfPermission(ForgetUploadImageActivity.this, permissions[2]);
                        if (readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                            mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // No permission request is made here; the confirm button opens the
                            // picker anyway, and the cancel button only closes the dialog.
                            new AlertDialog.Builder(ForgetUploadImageActivity.this)
                                    .setTitle("权限提示")
                                    .setMessage("图片上传，需要申请【存储、相机】权限")
                                    .setNegativeButton("确定", (dialog, which) -> mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST))
                                    .setNeutralButton("取消", (dialog, which) -> {
                                    })
                                    .create()
                                    .show();
                        }
                        break;
                    case "1":
                        // mBundle is inherited and shared, so it is cleared first to keep earlier
                        // extras out of the viewer's intent.
                        mBundle.clear();
                        mBundle.putSerializable("imageList", imgList);
                        openActivity(ViewPagerActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_image:
                // With no image yet, there is nothing to show in the viewer.
                if (imgList.isEmpty()) {
                    return;
                }
                mBundle.clear();
                mBundle.putSerializable("imageList", imgList);
                openActivity(ViewPagerActivity.class, mBundle);
                break;
            case R.id.btn_uploadImg:
                // The exact trimmed button text decides the branch: only text equal to "上传图片"
                // opens the picker directly, and any other text, such as the one set in initView,
                // opens the popup.
                if (btn_uploadImg.getText().toString().trim().equals("上传图片")) {
                    int readPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                    int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[2]);
                    if (readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                        mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        new AlertDialog.Builder(ForgetUploadImageActivity.this)
                                .setTitle("权限提示")
                                .setMessage("图片上传，需要申请【存储、相机】权限")
                                .setNegativeButton("确定", (dialog, which) -> mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST))
                                .setNeutralButton("取消", (dialog, which) -> {
                                })
                                .create()
                                .show();
                    }
                } else {
                    // The popup is anchored to the bottom of the window that holds iv_image.
                    mUploadImgPopupWindow.showAtLocation(iv_image, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    public void success(String json) {
        // Closes the progress dialog opened in onActivityResult before the response is handled.
        hideDialog();

        // The response JSON is parsed into UploadBean, whose data field holds the uploaded image
        // URL and whose msg field is shown to the user.
        UploadBean uploadBean = JsonUtils.GsonToBean(json, UploadBean.class);
        String url = uploadBean.getData();
        toastShow(uploadBean.getMsg());

        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(UPLOAD_IMAGE_CODE, intent);
        finish();
    }

    @Override
    public void loadMore(String json) {

    }

    @Override
    public void refresh(String json) {

    }

    @Override
    public void others(String json, int what) {

    }

    @Override
    public void failed(String msg) {
        // The activity stays open on failure, so the user can pick an image and try again.
        hideDialog();
        toastShow(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is handled; a cancelled pick is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                // The hash input joins the four-digit year, then the month, day and hour padded to
                // two digits, then the salt: for example, a MONTH of 2 becomes 3 and then "03",
                // day 9 becomes "09", and hour 14 stays "14".
                String years = String.valueOf(calendars.get(Calendar.YEAR));
                int monthInt = calendars.get(Calendar.MONTH) + 1;
                String months = monthInt < 10 ? "0" + monthInt : String.valueOf(monthInt);
                int dayInt = calendars.get(Calendar.DAY_OF_MONTH);
                String days = dayInt < 10 ? "0" + dayInt : String.valueOf(dayInt);
                int hoursInt = calendars.get(Calendar.HOUR_OF_DAY);
                String hours = hoursInt < 10 ? "0" + hoursInt : String.valueOf(hoursInt);
                String secret = Md5Utils.md5(years + months + days + hours + UrlContent.SALT);

                List<LocalMedia> selectData = PictureSelector.obtainMultipleResult(data);
                // Single selection means index 0 is the chosen image; a null compressed path makes
                // new File throw NullPointerException, and so does an empty list with its own
                // exception, both of which land in the catch below.
                File file = new File(selectData.get(0).getCompressPath());

                showDialog();
                // mParams is inherited and reused, so it is cleared to send only the file.
                mParams.clear();
                mParams.put("file", file);
                // The hash is joined straight onto the upload URL, with no separator added here.
                mPresenter.postData(UrlContent.FORGET_UPLOAD_IMAGE_URL + secret, mParams, mHeaders, 200);
            } catch (Exception e) {
                toastShow("上传图片失败，不支持的图片格式");
                e.printStackTrace();
            }
        }
    }
}
