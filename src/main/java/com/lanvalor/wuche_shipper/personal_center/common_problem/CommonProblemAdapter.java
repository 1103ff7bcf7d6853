/*
 * Binds each question record to an item_common_problem row: a numbered title and its content
 * rendered from HTML.
 */
package com.lanvalor.wuche_shipper.personal_center.common_problem;

import android.text.Html;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemBean.RecordsBean, BaseViewHolder> {

    public CommonProblemAdapter(List<CommonProblemBean.RecordsBean> data) {
        super(R.layout.item_common_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemBean.RecordsBean item) {

        // The number comes from the row position, not from the data. For example, position 2 shows
        // "3、" followed by the title.
        helper.setText(R.id.tv_title, (helper.getLayoutPosition() + 1) + "、" + item.getTitle());
        // Html.fromHtml turns the markup into styled text, so tags are not shown literally.
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
    }
}
