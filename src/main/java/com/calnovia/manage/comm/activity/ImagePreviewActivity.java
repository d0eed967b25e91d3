/*
 * Shows a swipeable gallery of images passed in by the launching intent, with an "n / total"
 * counter that follows the visible page. onCreate inflates and binds the layout, then reads the
 * start index and the image list from intent extras. It then calls initView, which sets the
 * adapter, the counter and a page listener only when the list has items. The listener and initView
 * share currentIndex, which always holds the zero-based page shown.
 */
package com.calnovia.manage.comm.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.adapter.ImagePagerAdapter;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage.comm.entity.ImageItemEntity;

import java.util.List;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseActivity {

    private int currentIndex = 0;
    private List<ImageItemEntity> imageList;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_index)
    TextView tvIndex;

    @Override
    protected void initView() {
        // With a null or empty list the pager gets no adapter, no listener is added and the
        // counter text is left unchanged.
        if(imageList != null && imageList.size() > 0){
            pager.setAdapter(new ImagePagerAdapter(this, imageList));
            // The index is zero-based, so currentIndex 2 with 5 images shows "3 / 5".
            tvIndex.setText(String.valueOf(currentIndex + 1) + " / " + imageList.size());
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int index) {
                    // Keeping currentIndex in step means the label and any later reads agree with
                    // the visible page.
                    currentIndex = index;
                    tvIndex.setText(String.valueOf(currentIndex + 1) + " / " + imageList.size());
                }
            });
            pager.setCurrentItem(currentIndex);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.btn_back, getString(R.string.title_image_preview), null);

        // A missing "Index" extra starts at page 0. The extras must be read before initView, which
        // depends on both fields.
        currentIndex = getIntent().getIntExtra("Index",0);
        imageList = (List<ImageItemEntity>)getIntent().getSerializableExtra("ImageList");
        initView();
    }
}
