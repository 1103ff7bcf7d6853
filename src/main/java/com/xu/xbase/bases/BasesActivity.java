package com.xu.xbase.bases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from getContentViewX(), binds the views, then calls
 * initView(). The request params, headers and the bundle handed to the next screen are shared by
 * all screens; each caller clears them before use.
 */
public abstract class BasesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are static and shared by every screen and fragment. BaseModelImpl copies them into the
     * request before its call returns, so clearing them after a call is harmless, but values left
     * from the last caller are sent with the next request.
     */
    public static HttpParams mParams = new HttpParams();
    public static HttpHeaders mHeaders = new HttpHeaders();
    public static Bundle mBundle = new Bundle();
    public static RequestOptions mOptions = new RequestOptions();
    public static RequestOptions mCircleRequestOptions = RequestOptions.circleCropTransform();
    /** The screens alive now, so destroyApp() can close them all. */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public Bundle savedInstanceState;
    private Unbinder mUnbinder;

    protected abstract int getContentViewX();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is kept for initView(), which runs inside this method and receives no parameter.
        this.savedInstanceState = savedInstanceState;
        ACTIVITIES.add(this);
        setContentView(getContentViewX());
        // Binding comes after setContentView because the views must exist first. initView() may
        // then use them.
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The screen is removed here so the static list holds no destroyed screen.
        ACTIVITIES.remove(this);
        if (mUnbinder != null) {
            // unbind() sets the bound view fields to null, so code running after destruction must
            // not touch them.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the title in the layout's app bar; its back arrow closes the screen.
     */
    public void appBar(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_bar_title);
        // A layout without the app bar leaves these null, and the call then does nothing.
        if (tvTitle != null)
            tvTitle.setText(title);
        View back = findViewById(R.id.iv_back);
        if (back != null)
            back.setOnClickListener(v -> finish());
    }

    public void toastShow(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public String getETString(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Limits the digits after the decimal point to the given count.
     */
    public void setEditText(EditText et, int decimals) {
        // This replaces every filter already on the field, such as a maxLength set in the layout.
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This is the text as it would be after the edit. For example, typing "5" at the
                // end of "1.2" gives "1.25".
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                // With decimals 2, "1.25" is accepted and "1.256" is refused. Returning "" drops
                // the edit; null keeps it.
                if (point >= 0 && result.length() - point - 1 > decimals)
                    return "";
                return null;
            }
        }});
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setRecycleViewLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void glide(String url, ImageView imageView, RequestOptions options) {
        Glide.with(this).load(url).apply(options).into(imageView);
    }

    /**
     * Closes every open screen; the process stays, so a screen started right after still opens.
     */
    public void destroyApp() {
        // The loop iterates over a copy because each finishing screen removes itself from the list
        // in onDestroy.
        for (Activity activity : new ArrayList<>(ACTIVITIES))
            activity.finish();
    }
}
