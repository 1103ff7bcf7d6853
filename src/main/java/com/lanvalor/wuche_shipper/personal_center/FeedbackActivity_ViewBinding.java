/*
 * Connects FeedbackActivity to its layout with ButterKnife. The constructor stores et_content on
 * the target and routes btn_determine clicks through a debouncing listener to target.onClick.
 * unbind undoes both of these.
 */
package com.lanvalor.wuche_shipper.personal_center;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, because the target has no field for the
     * button.
     */
    private View view_btn_determine;

    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
        view_btn_determine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_content = null;

        view_btn_determine.setOnClickListener(null);
        view_btn_determine = null;

        this.target = null;
    }
}
