/*
 * Shows read-only thumbnails of the image URLs passed as the "imageUrls" extra in a four-column
 * grid, titled from the "title" extra. Tapping a thumbnail opens the full-screen pager with the
 * whole list and the tapped index as its starting page.
 */
package com.lanvalor.wuche_shipper.image;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

// 只可以查看图片
public class PictureViewActivity extends WCBaseActivity {

    RecyclerView mRecyclerView;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_picture_view;
    }

    @Override
    protected void initView() {
        appBar(getIntent().getStringExtra("title"));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // This is an unchecked cast of the extra. The same list object is also captured by the
        // click listener below.
        ArrayList<String> imageUrls = (ArrayList) getIntent().getSerializableExtra("imageUrls");
        ShowPictureAdapter showPictureAdapter = new ShowPictureAdapter(imageUrls);
        mRecyclerView.setAdapter(showPictureAdapter);

        showPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBundle.clear();
                // The keys "imageList" and "page" match what ViewPagerActivity reads, so the pager
                // opens on the tapped thumbnail.
                mBundle.putSerializable("imageList", imageUrls);
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });
    }
}
