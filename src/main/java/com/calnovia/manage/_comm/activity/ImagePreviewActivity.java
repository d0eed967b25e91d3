/*
 * Shows a swipeable image gallery. It reads a list of images and a starting position from the
 * intent, shows them in a pager, and keeps a "current / total" label in step with the selected
 * page. On destroy it clears Glide's memory cache.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.PhotoPagerAdapter;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.ImageItemBean;

import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_index)
    TextView tvIndex;

    private List<ImageItemBean> images;
    /**
     * Zero-based page position, shown one-based in the label. For example, index 2 of 5 images
     * reads "3 / 5".
     */
    private int index = 0;

    protected void showImages() {
        // A null or empty list leaves the pager without an adapter and the label unset.
        if (images != null && images.size() > 0) {
            pager.setAdapter(new PhotoPagerAdapter(this, images));
            tvIndex.setText((index + 1) + " / " + images.size());
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    index = position;
                    tvIndex.setText((index + 1) + " / " + images.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Called after the listener is added, so moving to a page other than the current one
            // fires onPageSelected, which writes the same label.
            pager.setCurrentItem(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, getString(R.string.about), null);
        // The extra keys "Index" and "ImageList" must match those set by the caller. A missing
        // index defaults to the first image.
        index = getIntent().getIntExtra("Index", 0);
        images = (List<ImageItemBean>) getIntent().getSerializableExtra("ImageList");
        showImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.bumptech.glide.Glide.get(AppConfig.getApp()).clearMemory();
        System.gc();
    }
}
