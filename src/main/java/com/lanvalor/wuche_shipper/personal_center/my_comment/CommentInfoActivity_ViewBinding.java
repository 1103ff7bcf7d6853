/*
 * Binds CommentInfoActivity's annotated fields to views found in a source view, and clears them
 * again. The constructor looks up each id and casts it to the field's type, storing the eight text
 * views in the same order as the @BindViews list. unbind nulls every field and then its own
 * target, so it can succeed only once.
 */
package com.lanvalor.wuche_shipper.personal_center.my_comment;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class CommentInfoActivity_ViewBinding<T extends CommentInfoActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type. A layout lacking any of these ids therefore fails here, at binding time, rather than
   * later in success.
   */
  public CommentInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rating_bar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'rating_bar1'", AppCompatRatingBar.class);
    target.rating_bar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'rating_bar2'", AppCompatRatingBar.class);
    target.rating_bar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar3, "field 'rating_bar3'", AppCompatRatingBar.class);
    target.rating_bar4 = Utils.findRequiredViewAsType(source, R.id.rating_bar4, "field 'rating_bar4'", AppCompatRatingBar.class);
    target.rating_bar5 = Utils.findRequiredViewAsType(source, R.id.rating_bar5, "field 'rating_bar5'", AppCompatRatingBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This list order is the index order the activity relies on: tv_text1 to tv_text5 become
    // indices 0 to 4, and tv1 to tv3 become indices 5 to 7.
    target.texts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'texts'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rating_bar1 = null;
    target.rating_bar2 = null;
    target.rating_bar3 = null;
    target.rating_bar4 = null;
    target.rating_bar5 = null;
    target.tv_content = null;
    target.mRecyclerView = null;
    target.texts = null;

    // Clearing the target is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
