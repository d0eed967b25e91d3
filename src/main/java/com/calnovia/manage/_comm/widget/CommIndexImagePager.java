/*
 * Shows a list of images in a ViewPager with an indicator row and optional automatic paging. The
 * four-argument setImageList does the work: it copies the items, stops any running auto-scroll,
 * installs a new ImagePagerAdapter, listens for page changes to keep currentIndex and the
 * indicator in step, builds the indicator and, if asked, posts a repeating five-second scroll
 * task. The indicator is either one dot per image or a single "n / total" text, chosen by
 * showIndexText, and selectPoint updates whichever form updateIndicator built. Auto-scroll is
 * cancelled on detach and posted again on attach.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.adapter.ImagePagerAdapter;
import com.calnovia.manage._comm.base.BaseView;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.listener.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommIndexImagePager extends BaseView {

    @Bind(R.id.banner_pager)
    ViewPager bannerPager;
    @Bind(R.id.point_lay)
    LinearLayout pointLay;

    /**
     * The view's own list of images; setImageList clears and refills it in place, so the same list
     * object is handed to each new adapter and the indicator counts follow the list last passed
     * in.
     */
    private List<ImageItem> items = new ArrayList<>();
    /**
     * The page currently shown; both the page-change listener and the auto-scroll task write it,
     * and the task advances from it.
     */
    private int currentIndex = 0;
    private ImagePagerAdapter adapter;
    private Runnable autoScrollRunnable;
    private boolean showIndexText = true;

    public CommIndexImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view first, because the binding that follows looks the
        // pager and indicator up among its children.
        inflater.inflate(R.layout.view_banner_pager, this, true);
        ButterKnife.bind(this, this);
    }

    public CommIndexImagePager(Context context) {
        super(context);

        inflater.inflate(R.layout.view_banner_pager, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Moving the pager also lets the page-change listener update the indicator, and a running
     * auto-scroll continues from this index.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        bannerPager.setCurrentItem(currentIndex);
    }

    public void setImageList(List<? extends ImageItem> imageList, int pos) {
        setImageList(imageList, pos, false);
    }

    public void setItemClickListener(OnItemSelectListener listener) {
        // The adapter exists only after setImageList, so a listener set before the first list is
        // dropped, and a later setImageList creates a new adapter without it.
        if (adapter != null) adapter.setOnItemClickListener(listener);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        bannerPager.addOnPageChangeListener(l);
    }

    public void setShowIndexText(boolean showIndexText) {
        // Read only when the indicator is built, and every setImageList call overwrites it with
        // its own argument.
        this.showIndexText = showIndexText;
    }

    public void setImageList(List<? extends ImageItem> imageList, int pos, boolean showIndexText) {
        setImageList(imageList, pos, showIndexText, false);
    }

    /**
     * 更新 指示器 还是 数字指示器
     */
    private void updateIndicator() {
        // 超过 20 张图片， 则 改为数字指示器
        if (items != null && items.size() > 20) showIndexText = true;
        pointLay.setVisibility(View.VISIBLE);
        // Text mode leaves a single TextView starting at "1 / N" as the only child; with one image
        // or none the row is made invisible but keeps its space.
        if (showIndexText) {
            pointLay.removeAllViews();
            TextView tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setText("1 / " + items.size());
            pointLay.addView(tv);

            if (items != null && items.size() <= 1) {
                // 只有一张图，
                pointLay.setVisibility(View.INVISIBLE);
            } else {
                pointLay.setBackgroundColor(0x30999999);
            }
        } else {
            pointLay.removeAllViews();

            // Dot mode adds one 16 x 16 px view per image with 5 px margins on each side, then
            // marks the first as selected.
            for (int i = 0; i < items.size(); i++) {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = 16;
                params.width = 16;
                params.setMargins(5, 0, 5, 0);
                tv.setLayoutParams(params);
                pointLay.addView(tv);
            }
            selectPoint(0);

            if (items != null && items.size() <= 1) {
                // 只有一张图，
                pointLay.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setImageList(List<? extends ImageItem> imageList, int pos, boolean showIndexText, boolean autoScroll) {

        this.showIndexText = showIndexText;

        items.clear();
        items.addAll(imageList);

        // Any earlier scroll task is removed before a new one may start, so only one five-second
        // loop runs at a time.
        if (autoScrollRunnable != null) {
            bannerPager.removeCallbacks(autoScrollRunnable);
            autoScrollRunnable = null;
        }

        // pos goes to the adapter; this method does not move the pager to it.
        adapter = new ImagePagerAdapter(context, items, pos);
        bannerPager.setAdapter(adapter);
        // Page changes, whether by swipe, setCurrentIndex or the scroll task, update currentIndex
        // and the indicator here.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                selectPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        updateIndicator();

        // Auto-scroll needs at least two images.
        if (autoScroll && imageList.size() > 1 && autoScrollRunnable == null) {
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // The wrap uses the size of the list passed to this call, captured by the
                    // task; with three images the index goes 0, 1, 2, 0.
                    if (currentIndex == imageList.size() - 1) {
                        currentIndex = 0;
                    } else {
                        ++currentIndex;
                    }
                    bannerPager.setCurrentItem(currentIndex);
                    // The task posts itself again after each step, so it repeats until
                    // removeCallbacks cancels it.
                    bannerPager.postDelayed(this, 5000L); // 每5秒滚动一次。
                }
            };
            bannerPager.postDelayed(autoScrollRunnable, 5000L);

        }
    }

    private void selectPoint(int index) {
        // Text mode rewrites the only child with a 1-based position, so page index 2 of 5 shows "3
        // / 5"; dot mode expects one child per image, as built by updateIndicator.
        if (showIndexText) {
            ((TextView) pointLay.getChildAt(0)).setText(index + 1 + " / " + items.size());
        } else {
            for (int i = 0; i < items.size(); i++) {
                View view = pointLay.getChildAt(i);
                if (index == i) {
                    view.setBackgroundResource(R.drawable.gals_xiala_hover);
                } else {
                    view.setBackgroundResource(R.drawable.gals_xiala);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting leaves a single pending run, the first of which comes five
        // seconds after the view is attached again.
        if (autoScrollRunnable != null) {
            bannerPager.removeCallbacks(autoScrollRunnable);
            bannerPager.postDelayed(autoScrollRunnable, 5000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // bannerPager is already detached here, so its removeCallbacks would not reach the
        // window's handler; this view's still does.
        if (autoScrollRunnable != null) removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }


}
