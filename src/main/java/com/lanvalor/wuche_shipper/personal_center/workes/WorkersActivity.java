/*
 * Shows company members grouped by role, with one tab per role and a paged, refreshable list of
 * the selected role's members. At start the role list is requested (code 100); others() uses it to
 * build the tabs and then selects the first one. That selection loads page 1 of that role's
 * members, which success() shows in a new WorkersAdapter. Pull-to-refresh, load-more and onResume
 * reload through refreshData, which sends the shared page and mRoleCode. Row buttons dial the
 * member, open AddWorkersActivity for editing, or ask to delete; a confirmed delete (code 10)
 * refreshes the list.
 */
package com.lanvalor.wuche_shipper.personal_center.workes;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.my_supply.SimpleCardFragment;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司成员
 */
public class WorkersActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String>,OnTabSelectListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_viewPage)
    ViewPager mViewPager;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_img)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    private WorkersAdapter mWorkersAdapter;
    /**
     * A 1-based page number sent as pageNum. It is reset to 1 on each reload, raised on load-more
     * and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Role list from request 100. Its indexes match the tabs, the pager pages and mFragments.
     */
    private ArrayList<WorkersTitleBean.DataBean> mData;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private WCPopupWindow mWCPopupWindow;
    private BasePresenterImpl mPresenter;
    /**
     * Code of the member picked for deletion. It is set when delete is tapped and read when the
     * popup confirms.
     */
    private String mCode;
    /**
     * Starts empty so that onResume loads nothing until a tab has been selected.
     */
    private String mRoleCode = "";
    private String mRoleName;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_workers;
    }

    @Override
    protected void initView() {
        appBar("公司成员");
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("添加成员");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRecycleViewLayoutManager(mRecyclerView);
        showDialogCancelable();
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        //获取员工类型列表
        mParams.clear();
        // The reply to request code 100 is handled in others().
        mPresenter.getData(UrlContent.SHIPMENT_ROLES_URL, mParams, mHeaders, 100);

        mWCPopupWindow = new WCPopupWindow(this);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object value) {
                // Only the value "1" from the popup sends the delete; request code 10 is then
                // handled in others().
                if (value.equals("1")) {
                    showDialogCancelable();
                    mParams.clear();
                    mParams.put("codes", mCode);
                    mPresenter.deleteData(UrlContent.PAYEE_URL, mParams, mHeaders, 10);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right_text:
                // mData stays null until the role list has loaded, so adding a member is blocked
                // until then.
                if (mData == null) {
                    toastShow("获取数据失败");
                    return;
                }
                mBundle.clear();
                mBundle.putSerializable("workersTitle", mData);
                openActivity(AddWorkersActivity.class, mBundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume no role has been chosen yet; the list load then starts from
        // onTabSelect(0) after the role list arrives.
        if (TextUtils.isEmpty(mRoleCode)) {
            return;
        }
        showDialogCancelable();
        page = 1;
        // 200 goes to success(), which builds the adapter; 201 goes to refresh(), which refills the
        // existing one. That is why the code is chosen by whether mWorkersAdapter is null.
        refreshData(mWorkersAdapter == null ? 200 : 201);
    }

    @Override
    public void onTabSelect(int position) {
        page = 1;
        // Tabs were built from mData in the same order, so the tab position indexes mData
        // directly.
        mRoleCode = mData.get(position).getCode();
        mRoleName = mData.get(position).getRoleName();
        refreshData(mWorkersAdapter == null ? 200 : 201);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Sends the current role and page; the type value only decides which callback receives the
     * reply.
     */
    public void refreshData(int type) {
        mParams.clear();
        mParams.put("roleCode", mRoleCode);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.SHIPMENT_EMPLOYEES_URL, mParams, mHeaders, type);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1 and uses code 201, so the rows are replaced
        // rather than appended.
        page = 1;
        refreshData(201);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up before the request, for example from 1 to 2; failed() steps it back if
        // this request fails.
        page++;
        refreshData(202);
    }

    @Override
    public void success(String response) {
        // Each call builds a new adapter and attaches new listeners, replacing any earlier adapter
        // on the RecyclerView.
        List<WorkersBean.RecordsBean> datas = JsonUtils.GsonToBean(response, WorkersBean.class).getData().getRecords();
        mWorkersAdapter = new WorkersAdapter(datas);
        mRecyclerView.setAdapter(mWorkersAdapter);
        mWorkersAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mWorkersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorkersBean.RecordsBean bean = (WorkersBean.RecordsBean) adapter.getData().get(position);
                String phone;
                switch (view.getId()) {
                    case R.id.iv_phone:
                        phone = bean.getPhone();
                        if (TextUtils.isEmpty(phone)) {
                            return;
                        }
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // starts the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                        break;
                    case R.id.tv_modify:
                        if (mData == null) {
                            toastShow("获取数据失败");
                            return;
                        }
                        mBundle.clear();
                        mBundle.putSerializable("workersTitle", mData);
                        mBundle.putSerializable("beanWorkers", bean);
                        // mRoleName and mRoleCode belong to the selected tab, so an edited member
                        // is shown with the role of the tab it was listed under.
                        mBundle.putString("roleName", mRoleName);
                        // The pager has one page per mData entry, so the current item indexes the
                        // role of the tab being shown.
                        mBundle.putString("shipmentRoleType", mData.get(mViewPager.getCurrentItem()).getRole());
                        openActivity(AddWorkersActivity.class, mBundle);
                        break;
                    case R.id.tv_delete:
                        // The code is kept in a field because the delete request is sent later
                        // from the popup's click listener.
                        mCode = bean.getCode();

                        mWCPopupWindow.setShow("删除提示", "确定要删除" + bean.getUserName() + "吗？", "", "");
                        mWCPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
        // A page with fewer than 10 records is taken as the last one. For example, 7 records end
        // load-more and 10 leave it enabled.
        if (10 > datas.size()) {
            mWorkersAdapter.loadMoreEnd();
        }
        // The empty-state layout is shown only when the page holds no records.
        mLinearLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        hideDialogCancelable();
    }

    @Override
    public void refresh(String response) {
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // A refresh that arrives before any adapter exists is handled as a first load.
        if (mWorkersAdapter == null) {
            success(response);
            return;
        }
        List<WorkersBean.RecordsBean> datas = JsonUtils.GsonToBean(response, WorkersBean.class).getData().getRecords();
        mWorkersAdapter.setNewData(datas);
        if (10 > datas.size()) {
            mWorkersAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String response) {
        List<WorkersBean.RecordsBean> datas = JsonUtils.GsonToBean(response, WorkersBean.class).getData().getRecords();
        mWorkersAdapter.addData(datas);
        // For example, a page of 10 records keeps load-more enabled, while 4 records end it.
        if (10 > datas.size()) {
            mWorkersAdapter.loadMoreEnd();
        } else {
            mWorkersAdapter.loadMoreComplete();
        }
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more steps the page back, from 3 to 2 for example, so a retry asks
        // for page 3 again.
        if (mWorkersAdapter != null && mWorkersAdapter.isLoading()) {
            page--;
            mWorkersAdapter.loadMoreFail();
        }
    }

    @Override
    public void others(String response, int requestCode) {
        if (requestCode == 10) {
            try {
                BaseBean bean = JsonUtils.GsonToBean(response, BaseBean.class);
                toastShow(bean.msg);
                if (bean.status == 0) {
                    // After a successful delete, page 1 of the current role is reloaded.
                    onRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100) {
            try {
                WorkersTitleBean bean = JsonUtils.GsonToBean(response, WorkersTitleBean.class);
                // A non-zero status leaves the tabs unbuilt and mData null, which keeps the add
                // and edit actions blocked.
                if (bean.status != 0) {
                    toastShow(bean.msg);
                    hideDialogCancelable();
                    return;
                }
                mData = bean.getData();
                // Each role gets one fragment titled with its role name, so mFragments and mData
                // stay the same length.
                for (int i = 0; i < mData.size(); i++) {
                    mFragments.add(SimpleCardFragment.getInstance(mData.get(i).getRoleName()));
                }
                MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(adapter);
                mSlidingTabLayout.setViewPager(mViewPager);
                mSlidingTabLayout.setOnTabSelectListener(this);
                // Selecting the first role loads its members. If the role list is empty, get(0)
                // throws and the catch below hides the dialog.
                onTabSelect(0);
            } catch (Exception e) {
                hideDialogCancelable();
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves pages from mFragments and titles from mData at the same position; the tab layout
     * reads these titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).getRoleName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
