/*
 * Shows a caller's list of extra fees with a running net total, and lets the user add, edit or
 * delete entries before handing the list back. Add and edit open AddOtherFeeActivity with the
 * whole list, and its result replaces the list here. Delete asks for confirmation through a popup
 * and removes the row picked by the last item click. setFee recomputes the total after every
 * change, and the confirm button returns the list and total with OTHER_FEE_CODE.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.NumberUtils;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 编辑其他费用
 * OtherFeeActivity
 */
public class OtherFeeActivity extends WCBaseActivity {
    /**
     * 116; used both as the request code for AddOtherFeeActivity and as the result code of this
     * screen.
     */
    public static final int OTHER_FEE_CODE = 116;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.tv_allFee)
    TextView tv_allFee;
    private Intent mIntent;
    public ArrayList<OtherBean> mOtherBeans;
    private WCPopupWindow mWcPopupWindow;
    /**
     * Set by every row click and read later by the delete popup, so the confirmation removes the
     * row that opened it.
     */
    private int mPosition;
    private OtherFeeAdapter mOtherFeeAdapter;
    /**
     * Net of all entries, where income adds and expenditure subtracts; setFee rebuilds it from
     * zero.
     */
    private double fee = 0;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_other_fee;
    }

    @Override
    protected void initView() {
        appBar("其他费用");
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("添加");
        mOtherBeans = (ArrayList<OtherBean>) getIntent().getSerializableExtra("bean");
        // When the extra is absent, an empty list is used so the adapter and setFee always have
        // one.
        if (mOtherBeans == null) mOtherBeans = new ArrayList<>();
        setRecycleViewLayoutManager(mRecyclerView);
        // The adapter is given mOtherBeans itself, so removing through the adapter also shrinks
        // the list that setFee sums and the button returns.
        mOtherFeeAdapter = new OtherFeeAdapter(mOtherBeans);
        mRecyclerView.setAdapter(mOtherFeeAdapter);
        setFee();
        mOtherFeeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.tv_modify:
                        Intent intent = new Intent(OtherFeeActivity.this, AddOtherFeeActivity.class);
                        intent.putExtra("bean", mOtherBeans);
                        intent.putExtra("position", mPosition);
                        startActivityForResult(intent, OTHER_FEE_CODE);
                        break;
                    case R.id.tv_delete:
                        mWcPopupWindow.setShow("删除提醒", "确定要删除该费用吗？", "", "");
                        mWcPopupWindow.showAtLocation(tv_allFee, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
        // Created after the row listener is set, which works because that listener only runs on a
        // later click.
        mWcPopupWindow = new WCPopupWindow(this);
        mWcPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object choice) {
                // Only a "1" choice deletes; any other choice leaves the list as it is.
                if (choice.toString().equals("1")) {
                    mOtherFeeAdapter.remove(mPosition);
                    setFee();
                }
            }
        });
    }

    @OnClick({R.id.tv_right_text, R.id.btn_determine})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right_text:
                mIntent = new Intent(this, AddOtherFeeActivity.class);
                mIntent.putExtra("bean", mOtherBeans);
                mIntent.putExtra("position", -1);
                startActivityForResult(mIntent, OTHER_FEE_CODE);
                break;
            case R.id.btn_determine:
                mIntent = new Intent();
                mIntent.putExtra("bean", mOtherBeans);
                mIntent.putExtra("extraFee", fee);
                setResult(OTHER_FEE_CODE, mIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked by result code alone; a cancelled edit sets no result, so the current list
        // stays.
        if (resultCode == AddOtherFeeActivity.ADD_OTHER_FEE_CODE) {
            mOtherBeans = (ArrayList<OtherBean>) data.getSerializableExtra("bean");
            // setNewData hands the returned list to the adapter, so mOtherBeans and the adapter
            // share one list again.
            mOtherFeeAdapter.setNewData(mOtherBeans);
            setFee();
        }
    }

    private void setFee() {
        fee = 0;
        if (mOtherBeans != null) {
            for (int i = 0; i < mOtherBeans.size(); i++) {
                OtherBean otherBean = mOtherBeans.get(i);
                // Example: entries income "100" and expenditure "30.5" give 100 − 30.5 = 69.5.
                // Each amount must be a numeric string for Double.valueOf.
                if (otherBean.getExtraPayType() == 0) {//收入
                    fee += Double.valueOf(otherBean.getExtraFeeAmount());
                } else {
                    fee -= Double.valueOf(otherBean.getExtraFeeAmount());
                }
            }
        }
        tv_allFee.setText(NumberUtils.getDecimal(fee));
    }
}
