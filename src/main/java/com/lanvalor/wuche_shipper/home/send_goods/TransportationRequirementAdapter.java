package com.lanvalor.wuche_shipper.home.send_goods;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Transport requirement rows: the typed text is written back into the row's bean, and the minus
 * and plus buttons report through the child click listener.
 */
public class TransportationRequirementAdapter extends BaseQuickAdapter<TransportationRequirementBean, BaseViewHolder> {

    public TransportationRequirementAdapter() {
        // The rows are supplied after construction.
        super(R.layout.item_transportation_requirement, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TransportationRequirementBean item) {
        helper.addOnClickListener(R.id.iv_subtraction).addOnClickListener(R.id.iv_addition);
        EditText et = helper.getView(R.id.et_requirement);
        // A recycled row still carries the watcher of the bean it showed before; it is dropped
        // before the new text is set so that text does not leak into the old bean.
        TextWatcher old = (TextWatcher) et.getTag();
        if (old != null)
            et.removeTextChangedListener(old);
        // No watcher is attached at this point, so loading the bean's own text writes nothing back
        // into any bean.
        et.setText(item.getData());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the full current text, so a cleared field leaves "" in the
                // bean rather than its previous text.
                item.setData(s.toString());
            }
        };
        et.addTextChangedListener(watcher);
        // The tag holds this row's watcher so the next bind of the recycled view can detach it;
        // nothing else may use this EditText's tag.
        et.setTag(watcher);
    }
}
