/*
 * Drives a four-level industry picker with one IndustryAdapter column per level. Level 1 is
 * fetched at start; tapping an item in columns 1 to 3 stores its name and code, blanks every
 * deeper level, highlights the tap and requests that item's children with the next level number.
 * The columns further down are hidden until their lists come back. success, refresh, loadMore and
 * others (code 10) parse replies into columns 1, 2, 3 and 4. Saving returns the deepest chosen
 * level's code and name plus the comma-joined code path.
 */
package com.lanvalor.wuche_shipper.home.send_goods.industry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

public class IndustryActivity extends WCBaseActivity implements BaseViewLoadingAndRefresh<String> {
    RecyclerView recycler_view1;
    RecyclerView recycler_view2;
    RecyclerView recycler_view3;
    RecyclerView recycler_view4;
    TextView tv_right_text;
    View view_line;
    View view_line1;

    private IndustryAdapter mIndustryAdapter1;
    private IndustryAdapter mIndustryAdapter2;
    private IndustryAdapter mIndustryAdapter3;
    private IndustryAdapter mIndustryAdapter4;
    private BasePresenterImpl mPresenter;
    /**
     * Per-level names and codes, "" meaning not chosen; onClick picks the deepest level whose name
     * is non-empty.
     */
    private String mIndustryName1="";
    private String mIndustryName2="";
    private String mIndustryName3="";
    private String mIndustryName4="";
    private String mIndustryCode1="";
    private String mIndustryCode2="";
    private String mIndustryCode3="";
    private String mIndustryCode4="";
    private String industryList="";
    private String industryName="";
    private String industryCode="";
    public static final int INDUSTRY_CODE = 128;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_industry;
    }

    @Override
    protected void initView() {
        appBar("货物所属行业");
        // The right-hand toolbar text acts as the save button handled in onClick.
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("保存");
        setRecycleViewLayoutManager(recycler_view1);
        setRecycleViewLayoutManager(recycler_view2);
        setRecycleViewLayoutManager(recycler_view3);
        setRecycleViewLayoutManager(recycler_view4);

        mIndustryAdapter1 = new IndustryAdapter(null);
        recycler_view1.setAdapter(mIndustryAdapter1);
        mIndustryAdapter2 = new IndustryAdapter(null);
        recycler_view2.setAdapter(mIndustryAdapter2);
        mIndustryAdapter3 = new IndustryAdapter(null);
        recycler_view3.setAdapter(mIndustryAdapter3);
        mIndustryAdapter4 = new IndustryAdapter(null);
        recycler_view4.setAdapter(mIndustryAdapter4);

        mIndustryAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryBean.RecordsBean item = (IndustryBean.RecordsBean) adapter.getData().get(position);
                // Choosing a new level-1 item invalidates everything below it, so levels 2 to 4
                // are blanked before the level-2 request.
                mIndustryName1 = item.getIndustryName();
                mIndustryCode1 = item.getIndustryCode();
                mIndustryName2 = "";
                mIndustryCode2 = "";
                mIndustryName3 = "";
                mIndustryCode3 = "";
                mIndustryName4 = "";
                mIndustryCode4 = "";

                // mParams is shared request state, cleared so no earlier level or parentCode is
                // sent.
                mParams.clear();
                mParams.put("level",2);
                mParams.put("parentCode",item.getIndustryCode());
                mPresenter.getData(UrlContent.INDUSTRY_URL,mParams,mHeaders,201);
                // Highlights the tapped row right away, before the reply arrives.
                mIndustryAdapter1.notifyShow(position);

                // Columns 3 and 4 still show the previous branch, so they are hidden until
                // loadMore and others refill them; column 2 stays visible and is replaced in
                // refresh.
                recycler_view3.setVisibility(View.INVISIBLE);
                recycler_view4.setVisibility(View.INVISIBLE);
                view_line.setVisibility(View.INVISIBLE);
                view_line1.setVisibility(View.INVISIBLE);
            }
        });

        mIndustryAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IndustryBean.RecordsBean> data = adapter.getData();
                IndustryBean.RecordsBean item = data.get(position);
                // Same pattern one level down: levels 3 and 4 are blanked and level 3 is requested
                // with code 202.
                mIndustryName2 = item.getIndustryName();
                mIndustryCode2 = item.getIndustryCode();
                mIndustryName3 = "";
                mIndustryCode3 = "";
                mIndustryName4 = "";
                mIndustryCode4 = "";

                mParams.clear();
                mParams.put("level",3);
                mParams.put("parentCode",data.get(position).getIndustryCode());
                mPresenter.getData(UrlContent.INDUSTRY_URL,mParams,mHeaders,202);
                mIndustryAdapter2.notifyShow(position);

                // Only column 4 is hidden here; column 3 is shown again by loadMore.
                recycler_view4.setVisibility(View.INVISIBLE);
                view_line1.setVisibility(View.INVISIBLE);

            }
        });

        mIndustryAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IndustryBean.RecordsBean> data = adapter.getData();
                IndustryBean.RecordsBean item = data.get(position);
                mIndustryName3 = item.getIndustryName();
                mIndustryCode3 = item.getIndustryCode();
                mIndustryName4 = "";
                mIndustryCode4 = "";

                mParams.clear();
                mParams.put("level",4);
                mParams.put("parentCode",data.get(position).getIndustryCode());
                // Request code 10 is the one others checks for before filling column 4.
                mPresenter.getData(UrlContent.INDUSTRY_URL,mParams,mHeaders,10);
                mIndustryAdapter3.notifyShow(position);

            }
        });

        mIndustryAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryBean.RecordsBean item = (IndustryBean.RecordsBean) adapter.getData().get(position);
                // Level 4 is the leaf, so a tap only records and highlights it.
                mIndustryName4 = item.getIndustryName();
                mIndustryCode4 = item.getIndustryCode();
                // notifyShow rebinds every row, so only this one is painted blue.
                mIndustryAdapter4.notifyShow(position);

            }
        });



        // The listeners above use mPresenter only when tapped, so creating it after them still
        // comes before any use.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mParams.clear();
        mParams.put("level",1);
        mPresenter.getData(UrlContent.INDUSTRY_URL,mParams,mHeaders,200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right_text:
                // The deepest non-empty level wins: codes 01 and 0102 with nothing deeper give
                // industryList "01,0102", industryCode "0102" and that level's name. With nothing
                // chosen no branch runs, and the fields keep their current values, which are empty
                // on first use.
                if (!TextUtils.isEmpty(mIndustryName4)) {
                    industryList = mIndustryCode1+","+mIndustryCode2+","+mIndustryCode3+","+mIndustryCode4;
                    industryCode = mIndustryCode4;
                    industryName = mIndustryName4;
                } else if (!TextUtils.isEmpty(mIndustryName3)){
                    industryList = mIndustryCode1+","+mIndustryCode2+","+mIndustryCode3;
                    industryCode = mIndustryCode3;
                    industryName = mIndustryName3;
                } else if (!TextUtils.isEmpty(mIndustryName2)) {
                    industryList = mIndustryCode1+","+mIndustryCode2;
                    industryCode = mIndustryCode2;
                    industryName = mIndustryName2;
                } else if (!TextUtils.isEmpty(mIndustryName1)) {
                    industryList = mIndustryCode1;
                    industryCode = mIndustryCode1;
                    industryName = mIndustryName1;
                }

                Intent intent = new Intent();
                intent.putExtra("industryList",industryList);
                intent.putExtra("industryCode",industryCode);
                intent.putExtra("industryName",industryName);
                setResult(INDUSTRY_CODE,intent);
                finish();
                break;
        }
    }

    @Override
    public void success(String result) {
        IndustryBean industryBean = JsonUtils.GsonToBean(result, IndustryBean.class);
        List<IndustryBean.RecordsBean> records = industryBean.getData().getRecords();
        // Fills column 1 with the level-1 list.
        mIndustryAdapter1.setNewData(records);
    }

    @Override
    public void failed(String msg) {
    }

    @Override
    public void refresh(String result) {
        IndustryBean industryBean = JsonUtils.GsonToBean(result, IndustryBean.class);
        List<IndustryBean.RecordsBean> records = industryBean.getData().getRecords();
        // Clears the highlight before the new list arrives so no item of the new level-2 list
        // shows as chosen.
        mIndustryAdapter2.notifyShow(-1);
        mIndustryAdapter2.setNewData(records);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void loadMore(String result) {
        // Shows column 3 and its divider, which a level-1 tap hid.
        recycler_view3.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        IndustryBean industryBean = JsonUtils.GsonToBean(result, IndustryBean.class);
        List<IndustryBean.RecordsBean> records = industryBean.getData().getRecords();
        mIndustryAdapter3.notifyShow(-1);
        mIndustryAdapter3.setNewData(records);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void others(String result, int code) {
        // Only the code-10 reply, the level-4 list, is handled; other codes are ignored.
        if (code==10) {
            try {
                IndustryBean industryBean = JsonUtils.GsonToBean(result, IndustryBean.class);
                // A non-zero status shows the server message and leaves column 4 as it was.
                if (industryBean.getStatus()!=0) {
                    toastShow(industryBean.getMsg());
                    return;
                }
                recycler_view4.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.VISIBLE);
                List<IndustryBean.RecordsBean> records = industryBean.getData().getRecords();
                mIndustryAdapter4.notifyShow(-1);
                mIndustryAdapter4.setNewData(records);
            } catch (Exception e) {
                // Parse failures are only logged; column 4 stays as it was.
                e.printStackTrace();
            }
        }
    }
}
