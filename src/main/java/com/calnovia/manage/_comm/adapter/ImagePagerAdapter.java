/*
 * Pages a list of ImageItem URLs through a ViewPager, loading each page's image into an ImageView
 * with Glide. Views removed in destroyItem go into a pool, and instantiateItem reuses them before
 * it creates new ones. The loading style depends on the user type read from AppPrefs and on
 * whether startIndex is positive. Page clicks go to an optional OnItemSelectListener.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.view.transform.RoundedCornersTransform;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<? extends ImageItem> imageList;
    /**
     * Page views taken out of the container; instantiateItem takes them from the front.
     */
    private LinkedList<ImageView> recycledViews = new LinkedList<>();
    private OnItemSelectListener itemClickListener;
    /**
     * When positive, this is passed to Glide as both the placeholder and the error drawable
     * resource; 0 or -1 means neither is set.
     */
    private int startIndex = -1;

    public ImagePagerAdapter(Context context, List<? extends ImageItem> imageList, int startIndex) {
        this.context = context;
        this.imageList = imageList;
        this.startIndex = startIndex;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        recycledViews.add(view);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its key
        // only when it is that same view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView view = null;
        if (recycledViews.size() > 0) {
            view = recycledViews.remove(0);
        } else {
            view = new ImageView(container.getContext());
            // FIT_XY is set only when a view is created; pooled views keep it from their first
            // use.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // User types "g" and "h" get the image drawn as loaded; all other types get a centre crop
        // with RoundedCornersTransform of 5.
        if (AppPrefs.getUserType().equals("g") || AppPrefs.getUserType().equals("h")) {
            if (startIndex > 0) {
                Glide.with(context).load(imageList.get(position).getImageUrl())
                        .placeholder(startIndex)
                        .error(startIndex)
                        .dontAnimate()
                        .into(view);
            } else {
                Glide.with(context).load(imageList.get(position).getImageUrl())
                        .dontAnimate()
                        .into(view);
            }
        } else {
            if (startIndex > 0) {
                Glide.with(context).load(imageList.get(position).getImageUrl())
                        .centerCrop()
                        .transform(new RoundedCornersTransform(context, 5))
                        .placeholder(startIndex)
                        .error(startIndex)
                        .dontAnimate()
                        .into(view);
            } else {
                Glide.with(context).load(imageList.get(position).getImageUrl())
                        .centerCrop()
                        .transform(new RoundedCornersTransform(context, 5))
                        .dontAnimate()
                        .into(view);
            }
        }
        container.addView(view);
        // The listener field is read at click time, so a listener set after the pages exist still
        // gets clicks, with the container, the whole list and this page's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(container, imageList, position);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }
}
