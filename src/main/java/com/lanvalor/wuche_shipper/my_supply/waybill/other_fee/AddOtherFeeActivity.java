/*
 * Edits one extra-fee entry of a list passed in by the caller and returns the whole list. initView
 * reads the "position" and "bean" extras and fills the form when editing. It also builds one
 * options picker that serves both the fee-type and pay-type fields, and requests the extraFeeType
 * dictionary, whose reply success turns into picker names. onClick opens the picker with the right
 * list; on save it checks the form, adds or replaces the entry, and sends the list back with
 * result code ADD_OTHER_FEE_CODE. The field type tells the picker callback which list is showing.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.DictBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddOtherFeeActivity extends WCBaseActivity implements BaseView<String> {
    TextView tv_typesOfFee;
    TextView tv_expenditureType;
    EditText et_fee;
    EditText et_costNote;
    /**
     * 117; this is sent as the result code, not the request code, and OtherFeeActivity compares
     * resultCode against it.
     */
    public static final int ADD_OTHER_FEE_CODE = 117;
    /**
     * The entry being built; it is put into mOtherBeans only on a valid save, so leaving through
     * cancel leaves the list as it came.
     */
    private OtherBean mOtherBean;
    /**
     * Kept in the same order as mDictList, so a picker index points at the matching dictionary
     * entry.
     */
    private ArrayList<String> mFeeTypeNames = new ArrayList<>();
    private List<DictBean.DictListBean> mDictList;
    private OptionsPickerView<String> mPvOptions;
    private ArrayList<OtherBean> mOtherBeans;
    /**
     * Which list the shared picker is showing: 0 for fee types, 1 for pay types; onClick sets it
     * right before show.
     */
    private int type = 0;
    /**
     * -1 means a new entry is appended; any other value is the index of the entry being edited.
     */
    private int mPosition;
    private List<String> mExpenditureTypes;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_other_fee;
    }

    @Override
    protected void initView() {
        mPosition = getIntent().getIntExtra("position", -1);
        mOtherBeans = (ArrayList<OtherBean>) getIntent().getSerializableExtra("bean");
        mOtherBean = new OtherBean();
        // Pay type -1 marks "not chosen yet", which the save check rejects.
        if (mPosition == -1) {
            appBar("添加其他费用");
            mOtherBean.setExtraPayType(-1);
        } else {
            appBar("修改其他费用");
            // Fields are copied into a fresh bean so picker choices change only mOtherBean until
            // save replaces the entry at mPosition.
            OtherBean otherBean = mOtherBeans.get(mPosition);
            mOtherBean.setExtraFeeRemark(otherBean.getExtraFeeRemark());
            mOtherBean.setExtraFeeAmount(otherBean.getExtraFeeAmount());
            mOtherBean.setExtraFeeType(otherBean.getExtraFeeType());
            mOtherBean.setExtraFeeName(otherBean.getExtraFeeName());
            mOtherBean.setExtraPayType(otherBean.getExtraPayType());
            tv_typesOfFee.setText(mOtherBean.getExtraFeeName());
            et_fee.setText(mOtherBean.getExtraFeeAmount());
            et_costNote.setText(mOtherBean.getExtraFeeRemark());
            // Pay type 0 is shown as income, any other value as expenditure.
            tv_expenditureType.setText(mOtherBean.getExtraPayType() == 0 ? "收入" : "支出");
        }
        setEditText(et_fee, 2);
        mExpenditureTypes = Arrays.asList(getResources().getStringArray(R.array.expenditureType));
        mPvOptions = new OptionsPickerBuilder(AddOtherFeeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (type) {
                    case 0:
                        // Before the dictionary reply (or after it failed) there was nothing to pick.
                        if (mFeeTypeNames.isEmpty()) {
                            break;
                        }
                        // options1 indexes mDictList directly, which works because mFeeTypeNames
                        // was filled from it in the same order.
                        tv_typesOfFee.setText(mDictList.get(options1).getName());
                        mOtherBean.setExtraFeeName(mDictList.get(options1).getName());
                        mOtherBean.setExtraFeeType(mDictList.get(options1).getCode());
                        break;
                    case 1:
                        tv_expenditureType.setText(mExpenditureTypes.get(options1));
                        // The picked index itself becomes the pay type, so index 0 of the
                        // expenditureType array is read as income everywhere else.
                        mOtherBean.setExtraPayType(options1);
                        break;
                }
            }
        }).build();
        BasePresenterImpl presenter = new BasePresenterImpl(this, this,
                new BaseModelImpl());
        // mParams is shared, so it is cleared before this request's single key is put in.
        mParams.clear();
        mParams.put("types", "extraFeeType");
        presenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 200);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_typesOfFee:
                KeyBoardUtils.hideSoftInput(this);
                type = 0;
                // The picker's list is swapped on each open because one picker serves both fields;
                // before the dictionary arrives this list is empty.
                mPvOptions.setPicker(mFeeTypeNames);
                mPvOptions.show();
                break;
            case R.id.tv_expenditureType:
                KeyBoardUtils.hideSoftInput(this);
                type = 1;
                mPvOptions.setPicker(mExpenditureTypes);
                mPvOptions.show();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                // Checks run in the order fee, fee type, pay type; only the first missing value is
                // reported and nothing is saved.
                String fee = getETString(et_fee);
                String feeNote = getETString(et_costNote);
                if (TextUtils.isEmpty(fee)) {
                    toastShow("请填写费用");
                } else if (TextUtils.isEmpty(mOtherBean.getExtraFeeType())) {
                    toastShow("请选择费用类型");
                } else if (mOtherBean.getExtraPayType() == -1) {
                    toastShow("请选择收支类型");
                } else {
                    mOtherBean.setExtraFeeAmount(fee);
                    mOtherBean.setExtraFeeRemark(feeNote);
                    if (mPosition == -1) {
                        mOtherBeans.add(mOtherBean);
                    } else {
                        mOtherBeans.set(mPosition, mOtherBean);
                    }
                    KeyBoardUtils.hideSoftInput(this);
                    Intent intent = new Intent();
                    // The whole list goes back, not just this entry, so the caller replaces its
                    // own list with it.
                    intent.putExtra("bean", mOtherBeans);
                    setResult(ADD_OTHER_FEE_CODE, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void refresh(String response) {
    }

    @Override
    public void loadMore(String response) {
    }

    @Override
    public void success(String response) {
        DictBean dictBean = JsonUtils.GsonToBean(response, DictBean.class);
        List<DictBean.DataBean> dataBeans = dictBean.getData();
        // Only the first data group's dictionary list is used; its names are appended to
        // mFeeTypeNames for the picker.
        mDictList = dataBeans.get(0).getDictList();
        for (int i = 0; i < mDictList.size(); i++) {
            mFeeTypeNames.add(mDictList.get(i).getName());
        }
    }

    @Override
    public void failed(String msg) {
    }

    @Override
    public void others(String response, int flat) {
    }
}
