/*
 * Collects up to seven policy search filters and returns them to the screen that opened it. The
 * two date fields share one time picker; the timeField flag, set on each click, chooses which
 * field receives the chosen time. The search button packs all seven values into an Intent, sets
 * result code 121 and closes the screen.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.Date;

public class InsurancePolicySearchActivity extends WCBaseActivity {

    /**
     * 保单搜索
     */
    public static final int INSURANCE_POLICY_SEARCH_CODE = 121;
    /**
     * These views are assigned by InsurancePolicySearchActivity_ViewBinding; the date fields are
     * TextViews because they are filled only through the picker.
     */
    EditText et_mainOrderNumber;
    EditText et_orderDetailNumber;
    EditText et_policyNo;
    TextView tv_gmtCreatedStart;
    TextView tv_gmtCreatedEnd;
    EditText et_shipmentInfo;
    EditText et_driverInfo;

    private TimePickerView mPvTime;
    /**
     * 0 sends the picked time to the start field, and any other value sends it to the end field.
     */
    private int timeField;

    @Override
    protected void initView() {
        appBar("保单搜索");

        // One picker serves both fields. The timeField flag, set just before show(), decides the
        // target field.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeField == 0) {
                    // The picker hides the seconds column, so ":00" is appended to give the text a
                    // seconds part.
                    tv_gmtCreatedStart.setText(getTimeMinute(date) + ":00");
                } else {
                    tv_gmtCreatedEnd.setText(getTimeMinute(date) + ":00");
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 开始时间
            case R.id.tv_gmtCreatedStart:
                // Closes the soft keyboard from an earlier text field before the picker opens.
                KeyBoardUtils.hideSoftInput(this);
                timeField = 0;
                mPvTime.show();
                break;
            // 结束时间
            case R.id.tv_gmtCreatedEnd:
                KeyBoardUtils.hideSoftInput(this);
                timeField = 1;
                mPvTime.show();
                break;
            // 搜索
            case R.id.btn_search:
                String mainOrderNumber = getETString(et_mainOrderNumber);
                String orderDetailNumber = getETString(et_orderDetailNumber);
                String policyNo = getETString(et_policyNo);
                // A date that was never picked is read as an empty string.
                String gmtCreatedStart = tv_gmtCreatedStart.getText().toString().trim();
                String gmtCreatedEnd = tv_gmtCreatedEnd.getText().toString().trim();
                String shipmentInfo = getETString(et_shipmentInfo);
                String driverInfo = getETString(et_driverInfo);

                Intent intent = new Intent();
                // All seven extras are always put, even when empty, so the list screen reads a
                // string for every key.
                intent.putExtra("mainOrderNumber", mainOrderNumber);
                intent.putExtra("orderDetailNumber", orderDetailNumber);
                intent.putExtra("policyNo", policyNo);
                intent.putExtra("gmtCreatedStart", gmtCreatedStart);
                intent.putExtra("gmtCreatedEnd", gmtCreatedEnd);
                intent.putExtra("shipmentInfo", shipmentInfo);
                intent.putExtra("driverInfo", driverInfo);
                // The list screen matches on this result code instead of RESULT_OK.
                setResult(INSURANCE_POLICY_SEARCH_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_insurance_policy_search;
    }
}
