// Stand-in for ExpandableLayout 2.x (net.cachapa): a FrameLayout that is shown when expanded and
// GONE when collapsed, switching at once (no animation). It starts collapsed, unless the layout
// XML gives it android:visibility="visible", which starts it expanded.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads its start state from app:el_expanded, which this stub ignores.
        boolean visibleInXml = attrs != null && attrs.getAttributeValue(ANDROID_NS, "visibility") != null
                && getVisibility() == VISIBLE;
        setExpanded(visibleInXml);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }
}
