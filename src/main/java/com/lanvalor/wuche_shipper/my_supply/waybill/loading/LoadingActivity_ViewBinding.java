/*
 * Connects a LoadingActivity to its layout: the constructor looks up ten views into the target's
 * fields, and unbind nulls those fields and detaches the listener. One of them, the submit button,
 * both fills a field and receives clicks. The constructor needs a source that already holds the
 * layout, and unbind may run only once.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds the views of a LoadingActivity to its fields and routes clicks on btn_submit to
 * target.onClick.
 */
public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  public LoadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_loadTime = Utils.findRequiredViewAsType(source, R.id.tv_loadTime, "field 'tv_loadTime'", TextView.class);
    target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    // The button is looked up once and used twice: castView checks that it is a Button for the
    // field, and the same view then gets the click listener, so both fail together if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // Bound as a plain View, so no type check is made for it.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_loadTime = null;
    target.et_quantity = null;
    target.et_weight = null;
    target.mRecyclerView = null;
    target.tv_text = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.btn_submit = null;
    target.ll_layout = null;
    target.mView = null;

    // Clearing the listener drops the reference to the target that the anonymous listener keeps.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    this.target = null;
  }
}
