// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over
// the caller's own List that inflates one row layout and hands each row to convert(), with item
// and child click listeners and load-more (a text footer row shown while load-more is open and
// the list is not empty; binding it asks the listener for the next page, posted, once per load;
// after loadMoreFail it asks again only when tapped).
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    /** A page has been requested and neither loadMoreComplete nor loadMoreEnd has come yet. */
    private boolean loading;
    /** loadMoreEnd was called: no more pages until setNewData. */
    private boolean loadMoreEnd;
    /** loadMoreFail was called: the footer waits for a tap before asking again. */
    private boolean loadMoreFail;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        loadMoreFail = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemRangeInserted(data.size() - 1, 1);
        afterInsert(1);
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size(), newData.size());
        afterInsert(newData.size());
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        if (data.isEmpty() && loadMoreListener != null) notifyDataSetChanged(); // the footer goes too
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Opens load-more: the footer row appears and binding it calls listener.onLoadMoreRequested(). */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loading = false;
        loadMoreEnd = false;
        loadMoreFail = false;
        notifyDataSetChanged();
    }

    /** The requested page has arrived; the next footer bind may ask for another. */
    public void loadMoreComplete() {
        loading = false;
        loadMoreFail = false;
        notifyFooterChanged();
    }

    /** No more pages: the footer shows the end text and no further page is asked for. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
        loadMoreFail = false;
        notifyFooterChanged();
    }

    /** The requested page did not come: the footer says so, and tapping it asks again. */
    public void loadMoreFail() {
        loading = false;
        loadMoreFail = true;
        notifyFooterChanged();
    }

    /** Whether a page has been asked for and has not yet come, ended or failed. */
    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getItemCount() {
        return data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() && footerCount() == 1 ? LOADING_VIEW : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                if (!loadMoreFail) return;
                loadMoreFail = false;
                notifyFooterChanged();
            });
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(loadMoreEnd ? "没有更多数据了" : loadMoreFail ? "加载失败，点击重试" : "加载中...");
            requestLoadMore();
            return;
        }
        convert(holder, data.get(position));
    }

    void onChildClicked(View view, int position) {
        if (onItemChildClickListener != null)
            onItemChildClickListener.onItemChildClick(this, view, position);
    }

    private int footerCount() {
        return loadMoreListener != null && !data.isEmpty() ? 1 : 0;
    }

    private void afterInsert(int inserted) {
        if (data.size() == inserted && loadMoreListener != null) notifyDataSetChanged(); // the footer appears
    }

    private void notifyFooterChanged() {
        if (footerCount() == 1) notifyItemChanged(data.size());
    }

    private void requestLoadMore() {
        if (loading || loadMoreEnd || loadMoreFail || loadMoreListener == null) return;
        loading = true;
        RequestLoadMoreListener listener = loadMoreListener;
        Runnable request = listener::onLoadMoreRequested;
        if (recyclerView != null) recyclerView.post(request);
        else new Handler(Looper.getMainLooper()).post(request);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
