/*
 * Full-screen swipeable viewer for the image URLs passed as "imageList", opening at the index in
 * "page". Each page is a zoomable PhotoView created on demand and filled by Glide with the shared
 * base options. The pager removes a page's view again when it destroys that page.
 */
package com.lanvalor.wuche_shipper.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.xu.xbase.bases.BasesActivity;

import java.util.ArrayList;

public class ViewPagerActivity extends WCBaseActivity {

    /**
     * This field must be set from the extra before the pager asks for getCount, which dereferences
     * it.
     */
    public ArrayList<String> mImageList;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void initView() {
        appBar("图片");

        mImageList = (ArrayList) getIntent().getSerializableExtra("imageList");
        // A missing index defaults to 0, the first image.
        int page = getIntent().getIntExtra("page", 0);

        ViewPagerFixed pager = (ViewPagerFixed) findViewById(R.id.view_pager);
        PagerAdapter adapter = new SamplePagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(page);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // There is one page per URL.
            return mImageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide loads the image into the view asynchronously, so the page appears before its
            // image does.
            Glide.with(container.getContext()).load(mImageList.get(position)).apply(BasesActivity.mOptions).into(photoView);

            // The page fills the whole container.
            container.addView(photoView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view frees pages that fall outside the range the pager keeps.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a page matches by
            // identity.
            return view == object;
        }
    }
}
