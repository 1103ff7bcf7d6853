// Stand-in for flowlayout-lib's TagFlowLayout (library not served): a FlowLayout of tags from a TagAdapter
// that the user selects by tapping. The layout attribute max_select (res-auto namespace) caps the selection:
// -1 (default) unlimited, 1 single choice (a tap on another tag moves the selection), n at most n tags.
// A selected tag view has View.setSelected(true), so selector backgrounds show it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mAdapter;
    /**
     * This is fixed once the layout is built. The library's setMaxSelectCount does not exist here.
     */
    private final int mSelectedMax;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int max = -1;
        if (attrs != null) {
            // Matched by name: compiled layouts may give the res-auto namespace as the app's own package URI.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    max = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
        mSelectedMax = max;
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    /** The selected positions (a copy); empty when none, or before an adapter is set. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /** Rebuilds the tag views; the adapter's preselected positions are selected again. */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        TagAdapter adapter = mAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = Math.round(5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            // The library wraps each tag in a checkable TagView and marks it checked. Here the tag
            // view itself is added and marked selected, so state_checked selectors never match.
            tagView.setSelected(false);
            tagView.setOnClickListener(v -> onTagClick(position, tagView));
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
                adapter.onSelected(i, tagView);
            }
        }
    }

    private void onTagClick(int position, View tagView) {
        if (!tagView.isSelected()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int previous = mSelectedView.iterator().next();
                mSelectedView.remove(previous);
                View previousView = getChildAt(previous);
                previousView.setSelected(false);
                mAdapter.unSelected(previous, previousView);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            mSelectedView.add(position);
            tagView.setSelected(true);
            mAdapter.onSelected(position, tagView);
        } else {
            mSelectedView.remove(position);
            tagView.setSelected(false);
            mAdapter.unSelected(position, tagView);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
