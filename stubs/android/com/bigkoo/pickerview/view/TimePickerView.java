// Stand-in for Android-PickerView's TimePickerView (library not served): year / month / day / hour / minute /
// second columns (those the type enables), each limited so the chosen time stays inside the range.
// It starts at the current time; fields without a column keep that value.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] NO_START = {1900, 0, 1, 0, 0, 0};
    private static final int[] NO_END = {2100, 11, 31, 23, 59, 59};

    private final OnTimeSelectListener mListener;
    private final boolean[] mType = new boolean[6];
    private final int[] mStart;
    private final int[] mEnd;
    /** Chosen value of each field (month 0-based). */
    private final int[] mValue;
    /** Lowest value each column currently offers; a column's index is value - low. */
    private final int[] mLow = new int[6];
    private final NumberPicker[] mColumns = new NumberPicker[6];

    /** Made by TimePickerBuilder.build(); start or end may be null for no limit. */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end) {
        super(context);
        mListener = listener;
        for (int i = 0; i < 6; i++) {
            mType[i] = type != null && i < type.length && type[i];
        }
        mStart = start == null ? NO_START.clone() : fields(start);
        mEnd = end == null ? NO_END.clone() : fields(end);
        mValue = fields(Calendar.getInstance());
        refresh(0);
    }

    @Override
    protected void addColumns(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            final int field = i;
            NumberPicker picker = newColumn();
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                mValue[field] = mLow[field] + newVal;
                refresh(field + 1);
            });
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            unit.setGravity(Gravity.CENTER);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            cell.setGravity(Gravity.CENTER);
            cell.addView(picker);
            cell.addView(unit);
            cell.setVisibility(mType[i] ? View.VISIBLE : View.GONE);
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            mColumns[i] = picker;
        }
    }

    @Override
    protected void beforeShow() {
        refresh(0);
    }

    @Override
    protected void onConfirm(View confirmButton) {
        for (int i = 0; i < 6; i++) {
            if (mType[i]) {
                mValue[i] = mLow[i] + mColumns[i].getValue();
            }
        }
        refresh(0);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValue[0], mValue[1], mValue[2], mValue[3], mValue[4], mValue[5]);
        if (mListener != null) {
            mListener.onTimeSelect(calendar.getTime(), confirmButton);
        }
    }

    /**
     * Keeps every field from the given one on inside the range, given the fields before it, and redraws
     * those columns. A field is limited by the range's start only while all fields before it equal the
     * start's, and likewise for the end.
     */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= mValue[j] == mStart[j];
                atEnd &= mValue[j] == mEnd[j];
            }
            int low = atStart ? mStart[i] : NO_START[i];
            int high = atEnd ? mEnd[i] : (i == 2 ? daysInMonth(mValue[0], mValue[1]) : NO_END[i]);
            if (i == 2) {
                high = Math.min(high, daysInMonth(mValue[0], mValue[1]));
            }
            if (high < low) {
                high = low;
            }
            mValue[i] = Math.max(low, Math.min(mValue[i], high));
            mLow[i] = low;
            if (mColumns[i] != null) {
                String[] labels = new String[high - low + 1];
                for (int k = 0; k < labels.length; k++) {
                    int shown = low + k + (i == 1 ? 1 : 0);
                    labels[k] = i == 0 ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown);
                }
                setColumn(mColumns[i], labels, mValue[i] - low);
            }
        }
    }

    private static int[] fields(Calendar calendar) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        return values;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
