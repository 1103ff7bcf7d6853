// Stand-in for flowlayout-lib's TagAdapter (library not served): makes the tag views of a TagFlowLayout
// and holds the positions to show as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The library's notifyDataChanged and setSelectedList(int...) do not exist here. Only
 * setSelectedList(Set) redraws.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Selects exactly these positions (null selects none) and redraws the tags; onSelected is called for
     * each of them. The OnSelectListener is not called.
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    /** A tag became selected, by a tap or by setSelectedList. */
    public void onSelected(int position, View view) {
    }

    /** A selected tag was tapped again, or lost its place to another tag in single choice. */
    public void unSelected(int position, View view) {
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
