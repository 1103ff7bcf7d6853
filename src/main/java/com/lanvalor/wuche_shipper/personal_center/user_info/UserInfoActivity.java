/*
 * Shows the user's avatar, name and phone, and offers ways to change the password or phone, open
 * LogoutActivity, sign out, or upload a new avatar. onResume asks for the profile every time the
 * screen returns, so changes made on other screens appear. An avatar change runs as a chain: the
 * picker result is uploaded, refresh reads the returned URL, shows it and posts it as headImg, and
 * loadMore shows the server's reply. Sign-out asks for confirmation in a popup and, when the
 * server returns status 0, clears the session.
 */
package com.lanvalor.wuche_shipper.personal_center.user_info;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.personal_center.UserInfoBean;
import com.lanvalor.wuche_shipper.personal_center.user_info.logout.LogoutActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.SPUtils;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends WCBaseActivity implements BaseView<String> {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen comes back; success parses the reply as a
        // UserInfoBean.
        mParams.clear();
        mPresenter.getData(UrlContent.USER_INFO_URL, mParams, mHeaders, 200);
    }

    private BasePresenterImpl mPresenter;

    @Override
    protected void initView() {
        appBar("个人信息");
        // The dialog opened here is closed by success or failed once the profile reply arrives.
        showDialog();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // The picker is configured once and reused by every forResult call: one image from the
        // gallery, camera allowed, PNG output, compression with minimumCompressSize(100), and
        // thumbnails at half size.
        mPictureSelectionModel = PictureSelector.create(UserInfoActivity.this)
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

        mWCPopupWindow = new WCPopupWindow(this);
        mWCPopupWindow.setShow("操作提醒", "确定要退出当前帐号吗？", "", "");
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object tag) {
                // Only tag "1" starts the sign-out request, which is sent with type 10 under a
                // cancelable dialog; any other tag does nothing here.
                if (tag.equals("1")) {
                    showDialogCancelable();
                    mParams.clear();
                    mPresenter.getData(UrlContent.LOGOUT_URL, mParams, mHeaders, 10);
                }
            }
        });
    }

    private WCPopupWindow mWCPopupWindow;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_modify_password:
                openActivity(ModifyPasswordActivity.class);
                break;
            case R.id.ll_phone:
                openActivity(ModifyPhoneActivity.class);
                break;
            case R.id.tv_logout:
                openActivity(LogoutActivity.class);
                break;
            case R.id.tv_log_out://登录退出
                // tv_phone serves only as the anchor view, and the popup is centred in the window.
                mWCPopupWindow.showAtLocation(tv_phone, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_header://上传头像
                // permissions[0] and permissions[2] come from the base activity; the picker opens
                // straight away only when both are granted.
                int permissionWrite = ContextCompat.checkSelfPermission(this, permissions[0]);
                int permissionCamera = ContextCompat.checkSelfPermission(this, permissions[2]);
                if (permissionWrite == PackageManager.PERMISSION_GRANTED && permissionCamera == PackageManager.PERMISSION_GRANTED) {
                    mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // If either permission is missing, a notice explains the need, and its confirm
                    // button still opens the picker; cancel does nothing.
                    new AlertDialog.Builder(this)
                            .setTitle("权限提示")
                            .setMessage("头像上传，需要申请【存储、相机】权限")
                            .setNegativeButton("确定", (dialog, which) -> {
                                mPictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                            }).setNeutralButton("取消", (dialog, which) -> {
                    }).create().show();
                }
                break;
        }
    }

    @Override
    public void success(String result) {
        hideDialog();
        // Loads the avatar circle-cropped through mCircleRequestOptions, then sets the name and
        // phone, all taken from the reply's data object.
        UserInfoBean userInfoBean = JsonUtils.GsonToBean(result, UserInfoBean.class);
        UserInfoBean.DataBean info = userInfoBean.getData();
        Glide.with(this).load(info.getHeadImg()).apply(mCircleRequestOptions).into(iv_header);
        tv_name.setText(info.getName());
        tv_phone.setText(info.getPhone());
    }

    //上传图片后刷新头像
    @Override
    public void refresh(String result) {
        // Expects the upload reply, whose data holds the image URL; the URL is shown at once and
        // then saved to the profile as headImg with type 202.
        UploadBean uploadBean = JsonUtils.GsonToBean(result, UploadBean.class);
        String imageUrl = uploadBean.getData();
        Glide.with(UserInfoActivity.this).load(imageUrl).apply(mCircleRequestOptions)
                .into(iv_header);

        mParams.clear();
        mParams.put("headImg", imageUrl);
        mPresenter.postData(UrlContent.MODIFY_INFO_URL, mParams, mHeaders, 202);
    }

    @Override
    public void loadMore(String result) {
        // Closes the dialog that was opened before the upload and shows the server's message for
        // the headImg save.
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);
    }

    @Override
    public void failed(String msg) {
        // Only closes the dialog; unlike the other screens, no message is shown.
        hideDialog();
    }

    @Override
    public void others(String result, int requestType) {
        // Handles the sign-out reply. Status 0 clears the token, branch code, saved preferences
        // and push alias, then closes the screen. Any other status shows the server's message, and
        // a parse error is only printed.
        hideDialogCancelable();
        try {
            BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
            if (baseBean.status == 0) {
                UrlContent.TOKEN = "";
                UrlContent.BRANCH_CODE = UrlContent.DEFAULT_BRANCH_CODE;
                SPUtils.clear(this);
                JPushInterface.deleteAlias(this, 101);
                finish();
            } else {
                toastShow(baseBean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PictureSelectionModel mPictureSelectionModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this picker's request code goes on to upload; a cancelled
        // pick does not return RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                //执行上传请求
                showDialog();
                // Single selection mode means only the first item is read, and its compressed file
                // is uploaded; any exception, for example new File on a null compressed path, ends
                // in the unsupported-format toast.
                File uploadFile = new File(selectList.get(0).getCompressPath());
                mParams.clear();
                mParams.put("file", uploadFile);
                mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 201);
            } catch (Exception e) {
                toastShow("上传图片失败，不支持的图片格式");
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by UserInfoActivity_ViewBinding; tv_phone is also the anchor for the sign-out popup.
     */
    ImageView iv_header;
    TextView tv_name;
    TextView tv_phone;

}
