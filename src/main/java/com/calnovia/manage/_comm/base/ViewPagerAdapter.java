/*
 * PagerAdapter over a list of prebuilt views, where each page is the view itself: it is added to
 * the container when instantiated and removed when destroyed. Page titles come from the titles
 * list when that list has entries.
 */
package com.calnovia.manage._comm.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    protected List<View> views;
    protected List<String> titles;

    public ViewPagerAdapter(Context context, List<View> views) {
        this.views = views;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.size() > 0) {
            return titles.get(position);
        }
        // With titles null or empty, PagerAdapter's default title, null, is returned.
        return super.getPageTitle(position);
    }
}
