/*
 * Loads the driver's loading record for one waybill, shows it, and lets the shipper confirm the
 * loading. initView reads the waybill code from the Intent, builds the photo grid and the
 * presenter, and sends the record request; the reply fills the labels and the grid. A tap on the
 * confirm button sends the code in a PUT, after which the server's reply message is shown and the
 * screen closes. The shared mParams map is cleared before each request so no key from an earlier
 * request goes along.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCUtils;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 查看装货: shows what the driver recorded at loading (weight, quantity, time, photos) for the
 * waybill "code" and lets the shipper confirm it. Request codes: 200 the loading record, 201 the
 * confirmation.
 */
public class LoadConfirmActivity extends WCBaseActivity implements BaseView<String> {
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.tv_driverPhone)
    TextView tv_driverPhone;
    @BindView(R.id.tv_carNumber)
    TextView tv_carNumber;
    @BindView(R.id.tv_loadWeight)
    TextView tv_loadWeight;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_loadQuantity)
    TextView tv_loadQuantity;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_loadTime)
    TextView tv_loadTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BasePresenterImpl mPresenter;
    private String mCode;
    private ShowPictureAdapter mShowPictureAdapter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_load_confirm;
    }

    @Override
    protected void initView() {
        appBar("查看装货");
        // The waybill code, sent as "code" by both the record request and the confirmation.
        mCode = getIntent().getStringExtra("code");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mShowPictureAdapter = new ShowPictureAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mShowPictureAdapter);
        // Hands the photos and the tapped position to the full-screen viewer. mBundle is cleared
        // first so keys from an earlier use do not go along, and the list is copied into an
        // ArrayList so it can be stored as a Serializable.
        mShowPictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBundle.clear();
            mBundle.putSerializable("imageList", new ArrayList<>(mShowPictureAdapter.getData()));
            mBundle.putInt("page", position);
            openActivity(ViewPagerActivity.class, mBundle);
        });
        // Created before the first request is sent; onClick relies on it being set.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        mParams.clear();
        mParams.put("code", mCode);
        mPresenter.getData(UrlContent.LOAD_UNLOAD_INFO_URL, mParams, mHeaders, 200);
    }

    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_confirm) {
            showDialogCancelable();
            mParams.clear();
            mParams.put("code", mCode);
            mPresenter.putData(UrlContent.LOAD_CONFIRM_URL, mParams, mHeaders, 201);
        }
    }

    @Override
    public void success(String data) {
        hideDialogCancelable();
        LoadUnloadBean.DataBean bean = JsonUtils.GsonToBean(data, LoadUnloadBean.class).getData();
        tv_driverName.setText(bean.getDriverName());
        tv_driverPhone.setText(bean.getDriverPhone());
        tv_carNumber.setText(bean.getVehicleLicense());
        // stripTrailingZeros followed by toPlainString turns a weight of 12.500 into "12.5" and
        // 100.00 into "100" rather than the "1E+2" that stripTrailingZeros alone would print.
        tv_loadWeight.setText(String.format("%s吨", bean.getLoadWeight().stripTrailingZeros().toPlainString()));
        // Unit "0" has no quantity, as on the loading screen.
        ll_layout.setVisibility(getStringText(bean.getCoalUnit()).equals("0") ? View.GONE : View.VISIBLE);
        tv_text.setText(String.format("装车数量（%s）", bean.getCoalUnitName()));
        // A quantity equal to zero at any scale, such as 0.000, is shown as a plain "0"; other
        // values are trimmed the same way as the weight, e.g. 3.50 shows as "3.5".
        tv_loadQuantity.setText(bean.getLoadQuantity().compareTo(BigDecimal.ZERO) == 0 ? "0"
                : bean.getLoadQuantity().stripTrailingZeros().toPlainString());
        tv_loadTime.setText(bean.getLoadTime());
        mShowPictureAdapter.setNewData(WCUtils.filledPhotos(bean.getLoadImgUrlList()));
    }

    @Override
    public void refresh(String data) {
        hideDialogCancelable();
        // Only the message of the reply is used before the screen closes.
        BaseBean bean = JsonUtils.GsonToBean(data, BaseBean.class);
        toastShow(bean.msg);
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
}
