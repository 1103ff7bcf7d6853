/*
 * Builds each tab page's view and offers a few helpers. The view is inflated without being
 * attached, views are bound, and the host activity is recorded before initView runs, so subclasses
 * can use bound fields and mActivity there. onDestroyView releases the binding.
 */
package com.xu.xbase.bases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages: inflates getLayoutId(), binds the views, then calls initView(). It shares
 * the activities' request params, headers and bundle.
 */
public abstract class BasesFragment extends Fragment implements View.OnClickListener {
    /**
     * These start as the very objects BasesActivity holds, so a change made through either class
     * is seen by every screen and page.
     */
    public static HttpParams mParams = BasesActivity.mParams;
    public static HttpHeaders mHeaders = BasesActivity.mHeaders;
    public static Bundle mBundle = BasesActivity.mBundle;

    public Activity mActivity;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View root = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // This is set before initView, because the helpers below use mActivity as their Context
        // and initView may call them.
        mActivity = getActivity();
        initView();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second call harmless, and unbinding clears the bound fields so
        // the old view tree is not held while the fragment lives on.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void openActivity(Class<?> cls) {
        // mActivity is set only once onCreateView has run, so these helpers need the page's view
        // to exist.
        startActivity(new Intent(mActivity, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toastShow(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void setRecycleViewLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }
}
