package com.xu.xbase.bases;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup whose content is inflated from getViewId() in the constructor, before the subclass's
 * own fields are set up. What the user chose reaches the caller through its ClickListener.
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected View view;
    protected Activity mActivity;
    protected ClickListener mClickListener;

    public BasePopupWindow(Activity activity) {
        this(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Activity activity, int width, int height) {
        super(width, height);
        mActivity = activity;
        // getViewId() runs inside the superclass constructor, before the subclass's field
        // initializers. It must return a constant and use no subclass fields.
        view = LayoutInflater.from(activity).inflate(getViewId(), null);
        setContentView(view);
        // Focusable lets the back key dismiss the popup. Outside touchable lets a tap outside
        // dismiss it too.
        setFocusable(true);
        setOutsideTouchable(true);
        // 0x66 is alpha 102 of 255, a black tint at about 40%.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    public abstract int getViewId();

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClickListener(Object object);
    }
}
