// Part of the FlycoTabLayout stand-in (library not served): colours and sizes shared by the tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

final class TabStyle {
    static final int SELECTED = Color.parseColor("#2F6FE0");
    static final int UNSELECTED = Color.parseColor("#666666");

    private TabStyle() {
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    static TextView title(Context context, CharSequence text) {
        TextView tv = new TextView(context);
        tv.setText(text == null ? "" : text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        tv.setTextColor(UNSELECTED);
        return tv;
    }
}
