/*
 * Runs a two-level goods-name picker: big types are fetched once and shown as tags in mFlowLayout,
 * and each tag selected starts a sub-type request whose request code is that tag's position.
 * others turns each non-empty reply into one GoodsListAdapter row and records the tag position in
 * mRowBigTypes at the same index, while unselecting a tag removes that row again. On confirm the
 * chosen big and small types are joined into comma-separated codes, names and positions in a
 * SelectGoodsBean, selections are saved in the static mSelections for the next visit, and the bean
 * is returned as the activity result.
 */
package com.lanvalor.wuche_shipper.home.send_goods.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.bases.BasesActivity;
import com.xu.xbase.tools.JsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GoodsNameActivity extends WCBaseActivity implements BaseView<String> {

    public static final int GOODS_NAME_CODE = 101;
    RecyclerView mRecyclerView;
    TagFlowLayout mFlowLayout;
    private GoodsListAdapter mGoodsListAdapter;
    private LayoutInflater mInflater;
    private BasePresenterImpl mPresenter;
    private TagAdapter<GoodsNameBean.RecordsBean> mStringTagAdapter;
    /**
     * Static, so it outlives this activity: key 100 holds the big-type tag positions confirmed
     * last time, and every other key is a big-type tag position mapped to the sub-type positions
     * chosen in its row.
     */
    public static Map<Integer, Set<Integer>> mSelections = new HashMap<>();
    private SelectGoodsBean mSelectGoodsBean;
    private List<GoodsNameBean.RecordsBean> mRecords;
    /**
     * Parallel to the adapter rows: entry i is the big-type tag position whose sub-types fill row
     * i.
     */
    private ArrayList<Integer> mRowBigTypes = new ArrayList<>();

    @Override
    protected int getContentViewX() {
        return R.layout.activity_goods_name;
    }

    @Override
    protected void initView() {
        appBar("选择货物名称");

        setRecycleViewLayoutManager(mRecyclerView);

        mSelectGoodsBean = new SelectGoodsBean();
        mGoodsListAdapter = new GoodsListAdapter(null);
        mRecyclerView.setAdapter(mGoodsListAdapter);

        showDialogCancelable();

        mInflater = LayoutInflater.from(this);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is shared request state, so it is cleared before this call's parameters are
        // added.
        mParams.clear();
        mParams.put("parentCode", "goodsBigType");
        mPresenter.getData(UrlContent.GOODS_LIST_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String result) {
        GoodsNameBean goodsNameBean = JsonUtils.GsonToBean(result, GoodsNameBean.class);
        mRecords = goodsNameBean.getData().getRecords();
        mStringTagAdapter = new TagAdapter<GoodsNameBean.RecordsBean>(mRecords) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsNameBean.RecordsBean record) {
                TextView textView= (TextView) mInflater.inflate(R.layout.tv, mFlowLayout ,false);
                textView.setText(record.getName());
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                showDialogCancelable();
                BasesActivity.mParams.clear();
                BasesActivity.mParams.put("parentCode", mRecords.get(position).getCode());
                // Passing the tag position as the request code lets others know which big type the
                // reply belongs to.
                mPresenter.getData(UrlContent.GOODS_LIST_URL, BasesActivity.mParams, BasesActivity.mHeaders, position);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // The adapter row index is found through mRowBigTypes, because adapter rows follow
                // reply order, not tag order.
                int i = mRowBigTypes.indexOf(position);
                // -1 means no row exists for this tag, for example because its reply had no
                // sub-types, so there is nothing to remove.
                if (i!=-1){
                    mGoodsListAdapter.remove(i);
                    mRowBigTypes.remove(i);
                    // Dropping the saved sub-selection means reselecting the tag later starts its
                    // row with nothing chosen.
                    mSelections.remove(position);
                }
            }
        };
        mFlowLayout.setAdapter(mStringTagAdapter);

        // Restores the big-type tags confirmed last time; on the first visit the key is absent and
        // null is passed.
        mStringTagAdapter.setSelectedList(mSelections.get(100));

        hideDialogCancelable();
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        toastShow(msg);
    }

    @Override
    public void others(String result, int code) {
        try {
            GoodsNameBean goodsNameBean = JsonUtils.GsonToBean(result, GoodsNameBean.class);
            GoodsNameBean.DataBean data = goodsNameBean.getData();
            // A big type with no sub-types adds no row and no mRowBigTypes entry, so the two lists
            // stay aligned.
            if (data.getTotal()==0) {
                hideDialogCancelable();
                return;
            }
            // Carries over sub-types chosen on a previous visit for this big type.
            data.setSelect(mSelections.get(code));
            mRowBigTypes.add(code);
            mGoodsListAdapter.addData(data);
        } catch (Exception e) {
            // A reply that cannot be parsed adds no row, and the dialog is still hidden below.
            e.printStackTrace();
        }
        hideDialogCancelable();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_determine:
                Set<Integer> selectedList = mFlowLayout.getSelectedList();
                // At least one big type must be chosen before anything is built.
                if (selectedList.size()==0) {
                    toastShow("请选择货物名称");
                    return;
                }

                String goodsTypeCode = "";
                String goodsTypeName = "";
                String goodsType = "";
                // Big types in tag order, as the rows are taken below, so each row pairs with its type.
                for (Integer integer : new TreeSet<>(selectedList)) {
                    goodsTypeCode += "," + mRecords.get(integer).getCode();
                    goodsTypeName += "," + mRecords.get(integer).getName();
                    goodsType += "," + integer;
                }
                // Drops the leading comma left by the loop: tags {2, 0} give goodsType ",0,2"
                // before this and "0,2" after.
                goodsTypeCode = goodsTypeCode.substring(1, goodsTypeCode.length());
                goodsTypeName = goodsTypeName.substring(1, goodsTypeName.length());
                goodsType = goodsType.substring(1, goodsType.length());

                mSelectGoodsBean.setGoodsType(goodsType);
                mSelectGoodsBean.setGoodsTypeCode(goodsTypeCode);
                mSelectGoodsBean.setGoodsTypeName(goodsTypeName);


                ArrayList<SelectGoodsBean.SmallType> smallTypes = new ArrayList<>();
                List<GoodsNameBean.DataBean> data = mGoodsListAdapter.getData();
                // Rows exist only for selected big types that returned sub-types, so an empty list
                // means none of them can supply a small type.
                if (data.isEmpty()) {
                    toastShow("请选择具体货物名称");
                    return;
                }
                // Walks rows in ascending big-type order and maps each back with indexOf:
                // mRowBigTypes [3, 1] visits position 1 in row 1, then position 3 in row 0. Big
                // types whose reply was empty have no row, so smallTypes can hold fewer entries
                // than goodsType.
                for (Integer position : new TreeSet<>(mRowBigTypes)) {
                    int i = mRowBigTypes.indexOf(position);
                    Set<Integer> select = data.get(i).getSelect();
                    // A row with nothing chosen stops the confirm and clears every saved
                    // selection, including those from earlier visits.
                    if (select == null || select.size() <= 0) {
                        toastShow("请选择具体货物名称");
                        mSelections.clear();
                        return;
                    }
                    TreeSet<Integer> integers = new TreeSet<>();
                    integers.addAll(select);

                    String smallTypeName = "";
                    String smallTypeCode = "";
                    String smallType = "";
                    for (Integer integer : integers) {
                        smallTypeName += "," + data.get(i).getRecords().get(integer).getName();
                        smallTypeCode += "," + data.get(i).getRecords().get(integer).getCode();
                        smallType += "," + integer;
                    }
                    smallTypeName = smallTypeName.substring(1, smallTypeName.length());
                    smallTypeCode = smallTypeCode.substring(1, smallTypeCode.length());
                    smallType = smallType.substring(1, smallType.length());

                    // Saved per big-type position so the row restores it when its sub-types are
                    // fetched again.
                    mSelections.put(mRowBigTypes.get(i),select);
                    smallTypes.add(new SelectGoodsBean.SmallType(smallType,smallTypeCode,smallTypeName));
                }
                mSelectGoodsBean.setSmallTypes(smallTypes);

                // Stored under key 100, which success reads back on the next visit.
                mSelections.put(100,selectedList);

                Intent intent = new Intent();
                intent.putExtra("bean", mSelectGoodsBean);
                setResult(GOODS_NAME_CODE, intent);
                finish();
                break;
        }
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void refresh(String result) {
    }
}
