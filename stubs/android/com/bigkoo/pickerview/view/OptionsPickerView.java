// Stand-in for Android-PickerView's OptionsPickerView (library not served): one to three linked columns;
// the second column lists the items under the first column's choice, the third those under the second's.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private final int[] mSelected = new int[3];
    private final NumberPicker[] mColumns = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        mListener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** The second and third lists may be null, which hides those columns. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mSelected[0] = mSelected[1] = mSelected[2] = 0;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker picker = newColumn();
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                mSelected[column] = newVal;
                for (int j = column + 1; j < 3; j++) {
                    mSelected[j] = 0;
                }
                fill(column + 1);
            });
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            mColumns[i] = picker;
        }
    }

    @Override
    protected void beforeShow() {
        fill(0);
    }

    @Override
    protected void onConfirm(View confirmButton) {
        // Read each column in turn, so an index always fits the items under the choices before it.
        for (int i = 0; i < 3; i++) {
            boolean shown = mColumns[i].getVisibility() == View.VISIBLE;
            mSelected[i] = shown ? Math.max(0, Math.min(mColumns[i].getValue(), size(items(i)) - 1)) : 0;
        }
        // Nothing to choose from: the picker just closes.
        if (size(items(0)) == 0) {
            return;
        }
        if (mListener != null) {
            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], confirmButton);
        }
    }

    /** Refills the columns from the given one on, keeping the chosen indexes where they still fit. */
    private void fill(int from) {
        for (int i = from; i < 3; i++) {
            boolean shown = i == 0 || (i == 1 ? mOptions2 != null : mOptions3 != null);
            mColumns[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (!shown) {
                mSelected[i] = 0;
                continue;
            }
            List<T> items = items(i);
            String[] labels = new String[size(items)];
            for (int k = 0; k < labels.length; k++) {
                labels[k] = label(items.get(k));
            }
            if (mSelected[i] >= labels.length) {
                mSelected[i] = 0;
            }
            setColumn(mColumns[i], labels, mSelected[i]);
        }
    }

    /** The items of a column under the current choices of the columns before it. */
    private List<T> items(int column) {
        if (column == 0) {
            return mOptions1;
        }
        if (column == 1) {
            return get(mOptions2, mSelected[0]);
        }
        return get(get(mOptions3, mSelected[0]), mSelected[1]);
    }

    private static <E> E get(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    private static String label(Object item) {
        if (item instanceof IPickerViewData) {
            String text = ((IPickerViewData) item).getPickerViewText();
            return text == null ? "" : text;
        }
        return String.valueOf(item);
    }
}
