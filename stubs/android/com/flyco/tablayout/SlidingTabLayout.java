// Stand-in for FlycoTabLayout's SlidingTabLayout (library not served): a scrollable row of tabs bound to a
// ViewPager, one tab per page title, with an underline under the current tab and optional red count badges.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A swipe moves the selection but is not a tap, so no listener is called.
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes reach only HorizontalScrollView. Unlike the library, no indicator, text or
     * tab styling is read from XML, so every tab uses the fixed TabStyle look.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(TabStyle.SELECTED);
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = vp;
        vp.removeOnPageChangeListener(mPageListener);
        vp.addOnPageChangeListener(mPageListener);
        buildTabs(vp.getAdapter());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Selects a tab and its page without calling the listener. */
    public void setCurrentTab(int currentTab) {
        selectTab(currentTab);
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) {
            mViewPager.setCurrentItem(currentTab);
        }
    }

    /** Shows the red badge next to the tab title with the given count. */
    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge == null) {
            return;
        }
        // A count of zero or less is shown here as its number. The library shows a small dot with
        // no text instead.
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    /** Moves the badge right of the title by leftDp and up by bottomDp. */
    public void setMsgMargin(int position, float leftDp, float bottomDp) {
        TextView badge = badge(position);
        if (badge == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) badge.getLayoutParams();
        lp.leftMargin = TabStyle.dp(getContext(), 2 + leftDp);
        lp.bottomMargin = TabStyle.dp(getContext(), bottomDp);
        badge.setLayoutParams(lp);
    }

    private void buildTabs(PagerAdapter adapter) {
        mTabsContainer.removeAllViews();
        Context context = getContext();
        int padding = TabStyle.dp(context, 10);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);

            TextView title = TabStyle.title(context, adapter.getPageTitle(i));
            tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            int h = TabStyle.dp(context, 16);
            badge.setMinWidth(h);
            badge.setPadding(TabStyle.dp(context, 4), 0, TabStyle.dp(context, 4), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F43530"));
            bg.setCornerRadius(h / 2f);
            badge.setBackground(bg);
            badge.setVisibility(View.GONE);
            LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
            badgeLp.leftMargin = TabStyle.dp(context, 2);
            tab.addView(badge, badgeLp);

            OnClickListener click = v -> onTabClick(position);
            tab.setOnClickListener(click);
            title.setOnClickListener(click);
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(mViewPager.getCurrentItem());
    }

    private void onTabClick(int position) {
        int current = mViewPager != null ? mViewPager.getCurrentItem() : mCurrentTab;
        if (current != position) {
            selectTab(position);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void selectTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) mTabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? TabStyle.SELECTED : TabStyle.UNSELECTED);
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null && getWidth() > 0) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private TextView badge(int position) {
        // A position outside the tabs gives null here, so showMsg, hideMsg and setMsgMargin do
        // nothing. The library instead moves a position past the end to the last tab.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int inset = TabStyle.dp(getContext(), 12);
        int bottom = getHeight();
        // The indicator is always a 2 dp bar, 12 dp in from each edge of the tab, and it jumps
        // when the selection changes. The library sizes it from its attributes and slides it along
        // while the pager scrolls.
        canvas.drawRect(tab.getLeft() + inset, bottom - TabStyle.dp(getContext(), 2),
                tab.getRight() - inset, bottom, mIndicatorPaint);
    }
}
