/*
 * Pages a list of ImageItem URLs through a ViewPager, using PhotoView pages that Glide fills.
 * destroyItem moves a page's view into recycledViews, and instantiateItem reuses the first pooled
 * view before it creates a new one. The list is read for its size and URLs only.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.view.photoview.PhotoView;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<? extends ImageItem> imageList;
    private LinkedList<PhotoView> recycledViews = new LinkedList<>();

    public PhotoPagerAdapter(Context context, List<? extends ImageItem> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView view = (PhotoView) object;
        recycledViews.add(view);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the PhotoView objects returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        PhotoView view = null;
        if (recycledViews.size() > 0) {
            view = recycledViews.remove(0);
        } else {
            view = new PhotoView(container.getContext());
        }
        // search_no_thumb shows while loading; no error drawable is set, and dontAnimate makes a
        // reused view switch images without a fade.
        Glide.with(context).load(imageList.get(position).getImageUrl())
                .placeholder(R.drawable.search_no_thumb)
                .dontAnimate()
                .into(view);
        container.addView(view);
        return view;
    }
}
