/*
 * Edits and stores the order defaults a new order starts with. Loading runs as a chain: initView
 * asks for the cargo unit and insurance dictionaries, others stores them and asks for the saved
 * defaults, refresh fills the form and then asks for the freight unit and loss type dictionaries
 * of the chosen cargo unit, and others fills any empty choice with their first entries. One shared
 * options picker serves four lists, and the field type tells the selection handler which list was
 * shown. Save checks the values the two switches require, then posts a new record or puts the
 * existing one under its code.
 */
package com.lanvalor.wuche_shipper.home.send_goods.default_setting;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.CarTypeActivity;
import com.lanvalor.wuche_shipper.home.send_goods.DictBean;
import com.lanvalor.wuche_shipper.home.send_goods.goods.GoodsNameActivity;
import com.lanvalor.wuche_shipper.home.send_goods.goods.SelectGoodsBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认设置: the values a new order starts with. Saving answers DEFAULT_SETTING_CODE, and the
 * order screen then loads them again.
 */
public class DefaultSettingActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {

    /**
     * Result code set by success before finishing after a save; the launching screen compares
     * against it.
     */
    public static final int DEFAULT_SETTING_CODE = 123;

    /**
     * Left package-private because DefaultSettingActivity_ViewBinding, in the same package,
     * assigns these views directly; they are null again after its unbind.
     */
    TextView tv_goodsName, tv_cargoUnit, tv_unitPrice, tv_reasonableLossUnit, tv_freightUnit, tv_insuredAmount, tv_carType;
    EditText et_coalName, et_cargoNumber, et_unitPriceOfGoods, et_reasonableLoss, et_freightUnitPrice, et_highestOffer;
    SwitchCompat sc_switch1, sc_switch3;
    LinearLayout ll_insured, ll_highestOfferLayout;

    private BasePresenterImpl mPresenter;
    /**
     * Built once in initView and reused for every list; showPicker swaps its items before each
     * show.
     */
    private OptionsPickerView<String> mPvOptions;
    /** 0 cargo unit, 1 loss type, 2 freight unit, 3 insurance amount: the list the picker shows. */
    private int type;
    /**
     * mUnits and mInsurances come from request 11; mFreightUnits and mLossTypes come from request
     * 12 and are replaced whenever the cargo unit changes. Each stays null until its reply
     * arrives.
     */
    private List<DictBean.DictListBean> mUnits, mLossTypes, mFreightUnits, mInsurances;
    /** The values being edited, keyed as DefaultSettingBean's fields and sent as they are. */
    private String code = "", coalBigType = "", coalBigTypeName = "", coalType = "", coalTypeName = "",
            coalUnit = "", coalUnitName = "", limitWastageType = "", limitWastageTypeName = "",
            isTrunk = "", isTrunkName = "", insuranceFee = "", insuranceFeeName = "", insuranceAmount = "",
            insuranceCode = "", pushVehicleUse = "";

    @Override
    protected int getContentViewX() {
        return R.layout.activity_default_setting;
    }

    @Override
    protected void initView() {
        appBar("默认设置");
        setEditText(et_cargoNumber, 3);
        setEditText(et_unitPriceOfGoods, 2);
        setEditText(et_reasonableLoss, 2);
        setEditText(et_freightUnitPrice, 2);
        setEditText(et_highestOffer, 2);
        // Listeners are attached before any data arrives, so a state change made by the setChecked
        // calls in refresh also runs onCheckedChanged.
        sc_switch1.setOnCheckedChangeListener(this);
        sc_switch3.setOnCheckedChangeListener(this);

        // options1 indexes the same list that showPicker built the names from, because the names
        // are added in list order.
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (type) {
                    case 0:
                        setUnit(mUnits.get(options1).getCode(), mUnits.get(options1).getName());
                        // Freight units and loss types depend on the cargo unit; both restart at
                        // their first entry.
                        isTrunk = "";
                        limitWastageType = "";
                        // The reply arrives in others under code 12, where the two now empty codes
                        // are what trigger the refill.
                        loadUnitDicts();
                        break;
                    case 1:
                        setLossType(mLossTypes.get(options1).getCode(), mLossTypes.get(options1).getName());
                        break;
                    case 2:
                        isTrunk = mFreightUnits.get(options1).getCode();
                        isTrunkName = mFreightUnits.get(options1).getName();
                        tv_freightUnit.setText(isTrunkName);
                        break;
                    case 3:
                        // As on the order screen, one insurance code is the fee, amount and code.
                        insuranceFee = insuranceAmount = insuranceCode = mInsurances.get(options1).getCode();
                        insuranceFeeName = mInsurances.get(options1).getName();
                        tv_insuredAmount.setText(insuranceFeeName);
                        break;
                }
            }
        }).build();

        // The dialog shown here stays up through request 11 and is hidden by refresh, by failed,
        // or by an error status in others.
        showDialog();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is shared by every request, so it is cleared first and keys from an earlier call
        // are not sent along.
        mParams.clear();
        mParams.put("types", "goodsTransferFeeUnits,insureType1");
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 11);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden on every click so it does not stay open over a picker or the next
        // screen.
        KeyBoardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.ll_goods:
                // Both child screens are started with request code 100; onActivityResult tells
                // them apart by result code.
                startActivityForResult(new Intent(this, GoodsNameActivity.class), 100);
                break;
            case R.id.tv_carType:
                startActivityForResult(new Intent(this, CarTypeActivity.class), 100);
                break;
            case R.id.tv_cargoUnit:
                showPicker(0, mUnits);
                break;
            case R.id.tv_reasonableLossUnit:
                showPicker(1, mLossTypes);
                break;
            case R.id.tv_freightUnit:
                showPicker(2, mFreightUnits);
                break;
            case R.id.tv_insuredAmount:
                showPicker(3, mInsurances);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Does nothing for a null or empty list and leaves type unchanged, so a tap before the
     * dictionaries arrive is ignored.
     */
    private void showPicker(int type, List<DictBean.DictListBean> list) {
        if (list == null || list.isEmpty())
            return;
        this.type = type;
        ArrayList<String> names = new ArrayList<>();
        for (DictBean.DictListBean bean : list)
            names.add(bean.getName());
        mPvOptions.setPicker(names, null, null);
        mPvOptions.show();
    }

    private void save() {
        // Insurance on needs an insurance pick; quoting on needs a highest price above zero, so
        // "0" or "0.00" is refused while "12.5" passes.
        if (sc_switch1.isChecked() && TextUtils.isEmpty(insuranceFee)) {
            toastShow("请选择投保金额");
            return;
        }
        String maxPrice = getETString(et_highestOffer);
        if (sc_switch3.isChecked() && (TextUtils.isEmpty(maxPrice) || Double.valueOf(maxPrice) <= 0)) {
            toastShow("请填写最高价");
            return;
        }
        showDialog();
        mParams.clear();
        mParams.put("coalBigType", coalBigType);
        mParams.put("coalBigTypeName", coalBigTypeName);
        mParams.put("coalType", coalType);
        mParams.put("coalTypeName", coalTypeName);
        mParams.put("coalName", getETString(et_coalName));
        mParams.put("coalUnit", coalUnit);
        mParams.put("coalUnitName", coalUnitName);
        mParams.put("weight", getNumber(getETString(et_cargoNumber)));
        mParams.put("coalPrice", getETString(et_unitPriceOfGoods));
        mParams.put("limitWastageType", limitWastageType);
        mParams.put("limitWastageTypeName", limitWastageTypeName);
        mParams.put("limitWastageAmount", getNumber(getETString(et_reasonableLoss)));
        mParams.put("isTrunk", isTrunk);
        mParams.put("isTrunkName", isTrunkName);
        mParams.put("price", getETString(et_freightUnitPrice));
        // Switch states are sent as "1" or "0"; with quoting off, maxPrice is sent as "0" whatever
        // the field holds.
        mParams.put("isInsure", sc_switch1.isChecked() ? "1" : "0");
        mParams.put("insuranceFee", insuranceFee);
        mParams.put("insuranceFeeName", insuranceFeeName);
        mParams.put("insuranceAmount", insuranceAmount);
        mParams.put("insuranceCode", insuranceCode);
        mParams.put("pushVehicleUse", pushVehicleUse);
        mParams.put("isQuote", sc_switch3.isChecked() ? "1" : "0");
        mParams.put("maxPrice", sc_switch3.isChecked() ? maxPrice : "0");
        // Saved settings are changed in place under their code; the first save creates them.
        if (TextUtils.isEmpty(code)) {
            mPresenter.postData(UrlContent.DEFAULT_SET_ORDER_URL, mParams, mHeaders, 200);
        } else {
            mParams.put("code", code);
            mPresenter.putData(UrlContent.DEFAULT_SET_ORDER_URL, mParams, mHeaders, 200);
        }
    }

    /**
     * Keeps the unit code and name together and labels the price field with the name, so a unit
     * named X shows "元/X".
     */
    private void setUnit(String code, String name) {
        coalUnit = code;
        coalUnitName = name;
        tv_cargoUnit.setText(name);
        tv_unitPrice.setText("元/" + getStringText(name));
    }

    /**
     * A code of "0" disables and empties the loss amount; any other code, an empty one included,
     * enables it.
     */
    private void setLossType(String code, String name) {
        limitWastageType = code;
        limitWastageTypeName = name;
        tv_reasonableLossUnit.setText(name);
        // Code "0" is 不计: no loss amount applies.
        boolean none = "0".equals(code);
        et_reasonableLoss.setEnabled(!none);
        if (none)
            et_reasonableLoss.setText("");
    }

    /** Freight units (12) and loss types (13) of the chosen cargo unit. */
    private void loadUnitDicts() {
        mParams.clear();
        // Type names are built from the first cargo unit's type plus the chosen unit code, so type
        // "T" and unit "2" give "T2,limitWastageType2". mUnits must already hold at least one
        // entry.
        mParams.put("types", mUnits.get(0).getType() + coalUnit + ",limitWastageType" + coalUnit);
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 12);
    }

    @Override
    public void success(String result) {
        // Shows the server's message, hands DEFAULT_SETTING_CODE back and closes the screen.
        hideDialog();
        toastShow(JsonUtils.GsonToBean(result, BaseBean.class).msg);
        setResult(DEFAULT_SETTING_CODE);
        finish();
    }

    /** The saved settings, loaded after the dictionaries. */
    @Override
    public void refresh(String result) {
        hideDialog();
        DefaultSettingBean.DataBean data = JsonUtils.GsonToBean(result, DefaultSettingBean.class).getData();
        // No saved record: code stays empty so the next save posts a new one, and the form starts
        // at the first cargo unit.
        if (data == null || data.getCode() == null) {
            setUnit(mUnits.get(0).getCode(), mUnits.get(0).getName());
            loadUnitDicts();
            return;
        }
        // Keeping code switches the next save from post to put.
        code = data.getCode();
        coalBigType = getStringText(data.getCoalBigType());
        coalBigTypeName = getStringText(data.getCoalBigTypeName());
        coalType = getStringText(data.getCoalType());
        coalTypeName = getStringText(data.getCoalTypeName());
        tv_goodsName.setText(coalTypeName);
        et_coalName.setText(data.getCoalName());
        setUnit(data.getCoalUnit(), data.getCoalUnitName());
        BigDecimal weight = data.getWeight();
        // Zero or missing weight shows an empty field; otherwise trailing zeros are dropped, so
        // 12.500 shows "12.5" and 100.00 shows "100", where toPlainString avoids "1E+2".
        et_cargoNumber.setText(weight == null || weight.compareTo(BigDecimal.ZERO) == 0 ? "" : weight.stripTrailingZeros().toPlainString());
        et_unitPriceOfGoods.setText(data.getCoalPrice());
        setLossType(getStringText(data.getLimitWastageType()), getStringText(data.getLimitWastageTypeName()));
        // The amount is restored only when setLossType left the field enabled, so a saved "0" type
        // keeps it empty.
        if (et_reasonableLoss.isEnabled())
            et_reasonableLoss.setText(data.getLimitWastageAmount());
        isTrunk = getStringText(data.getIsTrunk());
        isTrunkName = getStringText(data.getIsTrunkName());
        tv_freightUnit.setText(isTrunkName);
        et_freightUnitPrice.setText(data.getPrice());
        insuranceFee = getStringText(data.getInsuranceFee());
        insuranceFeeName = getStringText(data.getInsuranceFeeName());
        insuranceAmount = getStringText(data.getInsuranceAmount());
        insuranceCode = getStringText(data.getInsuranceCode());
        // Runs after the insurance fields are set; if it turns the switch off, onCheckedChanged
        // clears them again and the label set next reads empty.
        sc_switch1.setChecked("1".equals(data.getIsInsure()));
        tv_insuredAmount.setText(insuranceFeeName);
        pushVehicleUse = getStringText(data.getPushVehicleUse());
        tv_carType.setText(pushVehicleUse);
        sc_switch3.setChecked("1".equals(data.getIsQuote()));
        et_highestOffer.setText(data.getMaxPrice());
        // The saved isTrunk and limitWastageType are non-empty here unless the record lacked them,
        // so the request 12 reply keeps them instead of picking first entries.
        loadUnitDicts();
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        toastShow(msg);
    }

    @Override
    public void others(String result, int code) {
        // Both dictionary replies arrive here, told apart by the request code; a non-zero status
        // ends the chain with the server's message.
        DictBean dictBean = JsonUtils.GsonToBean(result, DictBean.class);
        if (dictBean.getStatus() != 0) {
            hideDialog();
            toastShow(dictBean.getMsg());
            return;
        }
        switch (code) {
            case 11:
                // Entries are read by position, index 0 as cargo units and index 1 as insurance
                // options; the saved defaults are requested only once both are stored.
                mUnits = dictBean.getData().get(0).getDictList();
                mInsurances = dictBean.getData().get(1).getDictList();
                mParams.clear();
                mPresenter.getData(UrlContent.DEFAULT_SET_ORDER_URL + "/default", mParams, mHeaders, 201);
                break;
            case 12:
                mFreightUnits = dictBean.getData().get(0).getDictList();
                mLossTypes = dictBean.getData().get(1).getDictList();
                // A unit without saved choices starts at the first freight unit and loss type.
                if (TextUtils.isEmpty(isTrunk) && !mFreightUnits.isEmpty()) {
                    isTrunk = mFreightUnits.get(0).getCode();
                    isTrunkName = mFreightUnits.get(0).getName();
                    tv_freightUnit.setText(isTrunkName);
                }
                if (TextUtils.isEmpty(limitWastageType) && !mLossTypes.isEmpty())
                    setLossType(mLossTypes.get(0).getCode(), mLossTypes.get(0).getName());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_switch1:
                ll_insured.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    // Turning insurance off drops the chosen option, so save sends empty insurance
                    // values and turning it back on needs a new pick.
                    insuranceFee = insuranceFeeName = insuranceAmount = insuranceCode = "";
                    tv_insuredAmount.setText("");
                }
                break;
            case R.id.sc_switch3:
                // The highest price text is kept while hidden; save sends "0" instead while the
                // switch is off.
                ll_highestOfferLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from the two child screens decide which value came back.
        switch (resultCode) {
            case GoodsNameActivity.GOODS_NAME_CODE:
                SelectGoodsBean bean = (SelectGoodsBean) data.getSerializableExtra("bean");
                String names = "", codes = "";
                // Joins the chosen small types with commas: names A and B build ",A,B", and
                // substring(1) leaves "A,B"; codes are joined the same way in matching order.
                for (SelectGoodsBean.SmallType smallType : bean.getSmallTypes()) {
                    names += "," + smallType.getSmallTypeName();
                    codes += "," + smallType.getSmallTypeCode();
                }
                coalBigType = bean.getGoodsTypeCode();
                coalBigTypeName = bean.getGoodsTypeName();
                coalType = codes.substring(1);
                coalTypeName = names.substring(1);
                tv_goodsName.setText(coalTypeName);
                break;
            case CarTypeActivity.CAR_TYPE_CODE:
                pushVehicleUse = data.getStringExtra("carType");
                tv_carType.setText(pushVehicleUse);
                break;
        }
    }
}
