/*
 * Shows each sub-type group as one list row holding a tag flow layout of that group's records. The
 * chosen tag positions for a row are kept on the DataBean itself. That lets them survive rebinding
 * and lets the owning screen read them back from the adapter data.
 */
package com.lanvalor.wuche_shipper.home.send_goods.goods;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsNameBean.DataBean,BaseViewHolder> {

    private LayoutInflater mInflater;
    private TagFlowLayout mFlowLayout;

    public GoodsListAdapter(@Nullable List<GoodsNameBean.DataBean> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsNameBean.DataBean item) {
        // Both fields are reassigned on every bind, so they refer to the row bound most recently.
        mInflater = LayoutInflater.from(mContext);
        mFlowLayout = helper.getView(R.id.id_flowlayout);

        TagAdapter<GoodsNameBean.RecordsBean> stringTagAdapter = new TagAdapter<GoodsNameBean.RecordsBean>(item.getRecords()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsNameBean.RecordsBean record) {
                TextView textView= (TextView) mInflater.inflate(R.layout.tv, mFlowLayout ,false);
                textView.setText(record.getName());
                return textView;
            }
        };
        mFlowLayout.setAdapter(stringTagAdapter);

        // Re-applies the positions stored on the item, so a recycled or re-bound row shows the
        // choices made earlier.
        stringTagAdapter.setSelectedList(item.getSelect());

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Writes the new selection set back onto the item; GoodsNameActivity reads it from
                // the adapter data when confirming.
                item.setSelect(selectPosSet);
            }
        });
    }

}
