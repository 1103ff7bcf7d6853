/*
 * Stores the recycler view found under R.id.recyclerView on the activity; unbind() nulls that
 * field and then the target, so a second unbind throws.
 */
package com.lanvalor.wuche_shipper.image;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Binds PictureViewActivity's picture grid; unbind() clears it.
 */
public class PictureViewActivity_ViewBinding<T extends PictureViewActivity> implements Unbinder {
  protected T target;

  public PictureViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the view is absent or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
