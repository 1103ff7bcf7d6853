/*
 * Lets the user pick vehicle lengths and vehicle classifications from two tag lists loaded from
 * the dictionary service, and returns the chosen names as one comma-joined string. initView
 * requests both dictionaries. success builds one adapter per list and marks the earlier picks as
 * selected. The confirm button in onClick stores the picked positions and finishes. The selections
 * live in static sets, so they last across openings of this screen within the process, and they
 * hold positions in the lists, not ids.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用车类型
 */
public class CarTypeActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * mTagFlowLayout1 shows the lengths and mTagFlowLayout2 the classifications, matching the
     * order of the requested types.
     */
    TagFlowLayout mTagFlowLayout1;
    TagFlowLayout mTagFlowLayout2;

    private LayoutInflater mInflater;
    private BasePresenterImpl mPresenter;

    private TagAdapter mStringTagAdapter1;
    private TagAdapter mStringTagAdapter2;

    private List<DictBean.DictListBean> mDictList1;
    private List<DictBean.DictListBean> mDictList2;

    /**
     * Selected positions shared by every instance and reapplied on each load, so if the dictionary
     * came back in another order, different items would be selected.
     */
    public static Set<Integer> selectedLengths = new HashSet<>();
    public static Set<Integer> selectedClassifications = new HashSet<>();

    public static final int CAR_TYPE_CODE = 102;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initView() {
        appBar("用车类型");
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams and mHeaders belong to the base activity; clearing mParams keeps earlier entries
        // out of this request.
        mParams.clear();
        mParams.put("types", "vehicleLength,vehicleClassification");
        mPresenter.getData(UrlContent.DICT_URL, mParams, mHeaders, 200);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_determine) {
            // Positions of the tags currently checked in each list.
            Set<Integer> selectedList1 = mTagFlowLayout1.getSelectedList();
            Set<Integer> selectedList2 = mTagFlowLayout2.getSelectedList();

            selectedLengths.clear();
            selectedClassifications.clear();
            selectedLengths.addAll(selectedList1);
            selectedClassifications.addAll(selectedList2);

            // Names follow each set's iteration order, lengths first: e.g. lengths A and C with
            // class X give ",A,C", trimmed to "A,C", then ",X" is appended for "A,C,X"; with only
            // X picked the second branch trims the leading comma, and with nothing picked the text
            // stays empty.
            String typeText = "";
            if (!selectedList1.isEmpty()) {
                for (Integer integer : selectedList1) {
                    typeText += "," + mDictList1.get(integer).getName();
                }
                typeText = typeText.substring(1, typeText.length());
            }
            if (!selectedList2.isEmpty()) {
                if (TextUtils.isEmpty(typeText)) {
                    for (Integer integer : selectedList2) {
                        typeText += "," + mDictList2.get(integer).getName();
                    }
                    typeText = typeText.substring(1, typeText.length());
                } else {
                    for (Integer integer : selectedList2) {
                        typeText += "," + mDictList2.get(integer).getName();
                    }
                }
            }

            Intent intent = new Intent();
            intent.putExtra("carType", typeText);
            // The text goes back under "carType" with CAR_TYPE_CODE as the result code rather than
            // RESULT_OK.
            setResult(CAR_TYPE_CODE, intent);
            finish();
        }
    }

    @Override
    public void success(String result) {
        // Takes the first data entry as lengths and the second as classifications, the order of
        // the "types" parameter.
        DictBean dictBean = JsonUtils.GsonToBean(result, DictBean.class);

        mDictList1 = dictBean.getData().get(0).getDictList();
        mStringTagAdapter1 = new TagAdapter<DictBean.DictListBean>(mDictList1) {
            @Override
            public View getView(FlowLayout parent, int position, DictBean.DictListBean dict) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mTagFlowLayout1, false);
                tv.setText(dict.getName());
                return tv;
            }
        };
        mTagFlowLayout1.setAdapter(mStringTagAdapter1);
        // Restores the positions saved by the last confirm.
        mStringTagAdapter1.setSelectedList(selectedLengths);

        mDictList2 = dictBean.getData().get(1).getDictList();
        mStringTagAdapter2 = new TagAdapter<DictBean.DictListBean>(mDictList2) {
            @Override
            public View getView(FlowLayout parent, int position, DictBean.DictListBean dict) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mTagFlowLayout2, false);
                tv.setText(dict.getName());
                return tv;
            }
        };
        mTagFlowLayout2.setAdapter(mStringTagAdapter2);
        mStringTagAdapter2.setSelectedList(selectedClassifications);
    }

    /**
     * Only success is handled; a failed load leaves both lists without tags.
     */
    @Override
    public void refresh(String result) {

    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void failed(String msg) {

    }

    @Override
    public void others(String result, int code) {

    }

}
