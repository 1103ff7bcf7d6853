/*
 * Loads the loading and unloading record of one waybill, shows both photo sets and the unloaded
 * amount, and sends the shipper's confirmation or turn-down. Two switches expand the receipt and
 * exception sections. Each section has an upload grid whose photos pass through the picker, an
 * upload request and others before they count. Other fees are edited on OtherFeeActivity and come
 * back through onActivityResult into mOtherBeans and tv_otherFee. Saving gathers all of this into
 * one PUT; refresh and loadMore both show the server message and close the screen. mParams is
 * shared and cleared before every request.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.ImgListAdapter;
import com.lanvalor.wuche_shipper.my_supply.waybill.loading.LoadUnloadBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherFeeActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCUtils;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.NumberUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看卸货: shows the driver's loading and unloading record of waybill "code"; the shipper confirms
 * the unloading, optionally with a receipt (number and photos), an exception (notes, abnormal fee,
 * photos) and other fees, or turns it down so the driver unloads again. Request codes: 200 the
 * record, 201 confirm, 202 turn down, RECEIPT/ABNORMAL a photo upload for that grid.
 */
public class UnloadingConfirmActivity extends WCBaseActivity implements BaseView<String> {
    /**
     * RECEIPT and ABNORMAL serve three roles: the picker's request code, the upload's request
     * code, and the key that others uses to choose the grid.
     */
    private static final int RECEIPT = 1;
    private static final int ABNORMAL = 2;
    /**
     * The request code for OtherFeeActivity; its result is matched on
     * OtherFeeActivity.OTHER_FEE_CODE as the result code, not on this value.
     */
    private static final int OTHER_FEE_REQUEST = 119;
    TextView tv_driverName;
    TextView tv_driverPhone;
    TextView tv_carGrad;
    TextView tv_unloadWeight;
    TextView tv_lastUnloadingTime;
    SwitchCompat sc_switch1;
    ExpandableLayout el_layout1;
    SwitchCompat sc_switch2;
    ExpandableLayout el_layout2;
    EditText et_receiptNumber;
    RecyclerView recycler_receipt;
    EditText et_exceptionNotes;
    EditText et_abnormalFee;
    RecyclerView recycler_abnormal;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    TextView tv_text;
    TextView tv_quantity;
    RelativeLayout rl_layout;
    TextView tv_cargoUnit;
    TextView tv_otherFee;
    private String mCode;
    private BasePresenterImpl mPresenter;
    private ShowPictureAdapter mLoadAdapter, mUnloadAdapter;
    /**
     * Each upload grid shows its photos followed by an empty "add" tile; the photo lists hold the
     * uploaded URLs only.
     */
    private ArrayList<String> mReceiptTiles = new ArrayList<>(), mReceiptImages = new ArrayList<>();
    private ArrayList<String> mAbnormalTiles = new ArrayList<>(), mAbnormalImages = new ArrayList<>();
    private ImgListAdapter mReceiptAdapter, mAbnormalAdapter;
    /**
     * The extra fees as last returned by OtherFeeActivity; they are sent to that screen as "bean"
     * and to the server as JSON.
     */
    private ArrayList<OtherBean> mOtherBeans = new ArrayList<>();
    private WCPopupWindow mWCPopupWindow;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_unloading_confirm;
    }

    @Override
    protected void initView() {
        appBar("查看卸货");
        mCode = getIntent().getStringExtra("code");
        setEditText(et_abnormalFee, 2);
        mLoadAdapter = showGrid(recyclerView1);
        mUnloadAdapter = showGrid(recyclerView2);
        // Called once per grid, since each call appends an add tile to that grid's tile list and
        // binds its own request code.
        mReceiptAdapter = uploadGrid(recycler_receipt, mReceiptTiles, mReceiptImages, RECEIPT);
        mAbnormalAdapter = uploadGrid(recycler_abnormal, mAbnormalTiles, mAbnormalImages, ABNORMAL);
        sc_switch1.setOnCheckedChangeListener((buttonView, isChecked) -> el_layout1.setExpanded(isChecked));
        sc_switch2.setOnCheckedChangeListener((buttonView, isChecked) -> el_layout2.setExpanded(isChecked));
        mWCPopupWindow = new WCPopupWindow(this);
        // Only choice "1" sends the turn-down PUT with request code 202; mPresenter is read when
        // the choice comes, by which time it has been set below.
        mWCPopupWindow.setClickListener(choice -> {
            if (choice.equals("1")) {
                showDialogCancelable();
                mParams.clear();
                mParams.put("code", mCode);
                mPresenter.putData(UrlContent.UNLOAD_TURN_DOWN_URL, mParams, mHeaders, 202);
            }
        });
        // Created before the record request; the popup and the click handlers use it later.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        mParams.clear();
        mParams.put("code", mCode);
        mPresenter.getData(UrlContent.LOAD_UNLOAD_INFO_URL, mParams, mHeaders, 200);
    }

    /**
     * A read-only photo grid; a tap opens the photos large at that page.
     */
    private ShowPictureAdapter showGrid(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ShowPictureAdapter adapter = new ShowPictureAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            mBundle.clear();
            mBundle.putSerializable("imageList", new ArrayList<>(adapter.getData()));
            mBundle.putInt("page", position);
            openActivity(ViewPagerActivity.class, mBundle);
        });
        return adapter;
    }

    /**
     * A grid of uploaded photos ending with the add tile: the tile opens the picker under
     * requestCode, the delete icon removes a photo.
     */
    private ImgListAdapter uploadGrid(RecyclerView recyclerView, ArrayList<String> tiles, ArrayList<String> images, int requestCode) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The empty entry is the add tile and stays last, and uploads insert before it, so for
        // photos a and b the tiles are [a, b, ""] and the images are [a, b].
        tiles.add("");
        ImgListAdapter adapter = new ImgListAdapter(tiles);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the last position, the add tile, opens the picker; taps on photos do nothing.
            // SINGLE mode with compression means the result holds one picture with a compressed
            // path.
            if (position == tiles.size() - 1) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE).compress(true).forResult(requestCode);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // A photo at position p sits at index p in both lists, so removing the same index
            // keeps them aligned; the guard skips the add tile, whose position equals
            // images.size().
            if (view.getId() == R.id.iv_delete && position < images.size()) {
                images.remove(position);
                adapter.remove(position);
            }
        });
        return adapter;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_otherFee:
                Intent intent = new Intent(this, OtherFeeActivity.class);
                // Passes the current fees so OtherFeeActivity starts from them.
                intent.putExtra("bean", mOtherBeans);
                startActivityForResult(intent, OTHER_FEE_REQUEST);
                break;
            case R.id.btn_save:
                String receiptNumber = getETString(et_receiptNumber);
                String exceptionNotes = getETString(et_exceptionNotes);
                // The receipt number is required only when the receipt switch is on, and the
                // exception notes only when the exception switch is on; photos are optional in
                // both sections.
                if (sc_switch1.isChecked() && TextUtils.isEmpty(receiptNumber)) {
                    toastShow("请填写回单号");
                    return;
                }
                if (sc_switch2.isChecked() && TextUtils.isEmpty(exceptionNotes)) {
                    toastShow("请填写异常说明");
                    return;
                }
                showDialogCancelable();
                mParams.clear();
                mParams.put("code", mCode);
                // A switched-off section sends nothing of what was typed in it.
                mParams.put("receiptNumber", sc_switch1.isChecked() ? receiptNumber : "");
                // Photo URLs are comma-joined, e.g. [u1, u2] gives "u1,u2"; an empty list gives an
                // empty text.
                mParams.put("receiptImg", sc_switch1.isChecked() ? TextUtils.join(",", mReceiptImages) : "");
                mParams.put("exceptionNotes", sc_switch2.isChecked() ? exceptionNotes : "");
                // With the exception section off, the abnormal fee is sent as "0" rather than
                // empty.
                mParams.put("abnormalFee", sc_switch2.isChecked() ? getNumber(getETString(et_abnormalFee)) : "0");
                mParams.put("abnormalImg", sc_switch2.isChecked() ? TextUtils.join(",", mAbnormalImages) : "");
                // The other fee total is read back from the label that onActivityResult set, not
                // computed from mOtherBeans.
                mParams.put("extraFee", getNumber(tv_otherFee.getText().toString().trim()));
                // Gson writes the fee list as a JSON array, which is "[]" when no fee has been
                // added.
                mParams.put("orderExtraFeeListStr", JsonUtils.GsonString(mOtherBeans));
                mPresenter.putData(UrlContent.UNLOAD_CONFIRM_URL, mParams, mHeaders, 201);
                break;
            case R.id.btn_turnDown:
                // Only shows the confirmation; the request goes out from the popup's listener.
                mWCPopupWindow.setShow("驳回卸货", "确定驳回该卸货单吗？司机需重新卸货。", "", "");
                mWCPopupWindow.showAtLocation(tv_driverName, Gravity.CENTER, 0, 0);
                break;
        }
    }

    @Override
    public void success(String data) {
        hideDialogCancelable();
        LoadUnloadBean.DataBean bean = JsonUtils.GsonToBean(data, LoadUnloadBean.class).getData();
        tv_driverName.setText(bean.getDriverName());
        tv_driverPhone.setText(bean.getDriverPhone());
        tv_carGrad.setText(bean.getVehicleLicense());
        // The unloading weight and quantity are text here, so they go through getNumber instead of
        // the BigDecimal trimming used for the loading amounts.
        tv_unloadWeight.setText(String.format("%s吨", getNumber(bean.getUnloadWeight())));
        tv_lastUnloadingTime.setText(bean.getUnloadTime());
        // Unit "0" has no quantity, as on the unloading screen.
        rl_layout.setVisibility(getStringText(bean.getCoalUnit()).equals("0") ? View.GONE : View.VISIBLE);
        // The label is fixed here and the unit goes into tv_cargoUnit, whereas the load screen
        // puts the unit into the label itself.
        tv_text.setText("卸车数量");
        tv_quantity.setText(getNumber(bean.getUnloadQuantity()));
        tv_cargoUnit.setText(bean.getCoalUnitName());
        mLoadAdapter.setNewData(WCUtils.filledPhotos(bean.getLoadImgUrlList()));
        // The unloading photos come from ticketImageUrlList.
        mUnloadAdapter.setNewData(WCUtils.filledPhotos(bean.getTicketImageUrlList()));
    }

    @Override
    public void refresh(String data) {
        hideDialogCancelable();
        toastShow(JsonUtils.GsonToBean(data, BaseBean.class).msg);
        finish();
    }

    @Override
    public void loadMore(String data) {
        hideDialogCancelable();
        toastShow(JsonUtils.GsonToBean(data, BaseBean.class).msg);
        finish();
    }

    @Override
    public void failed(String error) {
        hideDialogCancelable();
        toastShow(error);
    }

    /**
     * Upload reply for the RECEIPT or ABNORMAL grid: the URL goes just before that grid's add tile.
     */
    @Override
    public void others(String data, int code) {
        hideDialogCancelable();
        UploadBean bean = JsonUtils.GsonToBean(data, UploadBean.class);
        // An upload reply without a URL only shows its message; the tile and photo lists stay
        // unchanged.
        if (TextUtils.isEmpty(bean.getData())) {
            toastShow(bean.getMsg());
            return;
        }
        // Any code other than RECEIPT is taken as ABNORMAL.
        ArrayList<String> tiles = code == RECEIPT ? mReceiptTiles : mAbnormalTiles;
        (code == RECEIPT ? mReceiptImages : mAbnormalImages).add(bean.getData());
        // Inserting at size - 1 keeps the add tile last: tiles [a, ""] become [a, url, ""] while
        // images [a] become [a, url].
        tiles.add(tiles.size() - 1, bean.getData());
        (code == RECEIPT ? mReceiptAdapter : mAbnormalAdapter).setNewData(tiles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying OtherFeeActivity.OTHER_FEE_CODE is taken as the fee list, whatever
        // the request code; the returned list replaces mOtherBeans, and the total, 0 if absent,
        // fills tv_otherFee.
        if (resultCode == OtherFeeActivity.OTHER_FEE_CODE) {
            mOtherBeans = (ArrayList<OtherBean>) data.getSerializableExtra("bean");
            tv_otherFee.setText(NumberUtils.getDecimal(data.getDoubleExtra("extraFee", 0)));
        } else if (resultCode == Activity.RESULT_OK && (requestCode == RECEIPT || requestCode == ABNORMAL)) {
            // Reached only on RESULT_OK for a RECEIPT or ABNORMAL request, so a cancelled picker
            // is ignored.
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media.isEmpty())
                return;
            showDialogCancelable();
            mParams.clear();
            // Only the first picture is uploaded, from its compressed file, since the picker was
            // opened in single mode with compression.
            mParams.put("file", new File(media.get(0).getCompressPath()));
            // The grid's request code is passed on so the reply reaches others with it.
            mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, requestCode);
        }
    }
}
