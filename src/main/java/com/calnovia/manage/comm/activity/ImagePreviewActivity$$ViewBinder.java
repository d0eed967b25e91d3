/*
 * Connects an ImagePreviewActivity to its pager and index label by resource id, storing both on
 * the activity. unbind nulls the same two fields. Each lookup carries a label naming the field it
 * fills, which identifies the missing view if the layout lacks one.
 */
package com.calnovia.manage.comm.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tvIndex = null;
  }
}
