/*
 * Relays network requests from a view to a model and screens the model's replies before they reach
 * the view. Every request method forwards to the model with itself as the listener, so replies
 * come back through success, refresh, loadMore, failed or others. The first three parse the
 * reply's status and turn any nonzero status into failed with the server message. Replies are
 * dropped once the activity is null or finishing, and reach no view after onDestroy clears it.
 */
package com.lanvalor.wuche_shipper.tool;

import android.app.Activity;

import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModel;
import com.xu.xbase.bases.BasePresenter;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

public class BasePresenterImpl implements BasePresenter, BaseModel.OnBaseModelListener<String> {
    private BaseView view;
    private BaseModel model;
    private Activity mActivity;

    public BasePresenterImpl(Activity context, BaseView view, BaseModel model) {
        this.view = view;
        this.model = model;
        this.mActivity = context;
    }

    /**
     * The headers argument is not used here or in the other request methods. Each request sends
     * the shared headers from WCBaseActivity.setHeader, which rebuilds the time-based
     * Authorization value on every call. flat is passed through unchanged so the model can report
     * it back.
     */
    @Override
    public void postData(String url, HttpParams params, HttpHeaders headers, int flat) {
        model.postNetData(url, params, WCBaseActivity.setHeader(), this, flat);
    }

    @Override
    public void getData(String url, HttpParams params, HttpHeaders headers, int flat) {
        model.getNetData(url, params, WCBaseActivity.setHeader(),this, flat);
    }

    @Override
    public void putData(String url, HttpParams params, HttpHeaders headers, int flat) {
        model.putData(url, params, WCBaseActivity.setHeader(), this, flat);
    }

    @Override
    public void deleteData(String url, HttpParams params, HttpHeaders headers, int flat) {
        model.deleteData(url, params, WCBaseActivity.setHeader(), this, flat);
    }

    @Override
    public void putUpJson(String url, String json, HttpHeaders headers, int flat) {
        model.putUpJson(url, json, WCBaseActivity.setHeader(), this, flat);
    }

    @Override
    public void postUpJson(String url, String json, HttpHeaders headers, int flat) {
        model.postUpJson(url, json, WCBaseActivity.setHeader(), this, flat);
    }

    /**
     * Only the view is released and mActivity is kept, so later callbacks still pass the finishing
     * check but stop at the view null check.
     */
    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void success(String result) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        BaseBean baseBean;
        // An unparseable reply is reported through failed with a fixed message, while refresh and
        // loadMore drop such a reply silently.
        try {
            baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            failed("获取数据失败");
            return;
        }
        // Status 0 means success. Any other value, for example 1, sends baseBean.msg to failed,
        // and the view never sees the raw result.
        if (baseBean.status != 0) {
            failed(baseBean.msg);
        } else {
            if (view != null) {
                view.success(result);
            }
        }
    }

    @Override
    public void refresh(String result) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        BaseBean baseBean;
        try {
            baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (baseBean.status != 0) {
            failed(baseBean.msg);
        } else {
            if (view != null) {
                view.refresh(result);
            }
        }
    }

    @Override
    public void loadMore(String result) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        BaseBean baseBean;
        try {
            baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (baseBean.status != 0) {
            failed(baseBean.msg);
        } else {
            if (view != null) {
                view.loadMore(result);
            }
        }
    }

    @Override
    public void failed(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (view != null) {
            view.failed(msg);
        }
    }

    /**
     * Forwarded without status parsing, so the view gets the raw result together with the flat
     * value of its request.
     */
    @Override
    public void others(String result, int flat) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (view != null) {
            view.others(result, flat);
        }
    }

}
