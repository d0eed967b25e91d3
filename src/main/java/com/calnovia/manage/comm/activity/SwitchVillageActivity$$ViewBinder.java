/*
 * Connects SwitchVillageActivity to its layout. bind looks up each required view by ID, casts it
 * into the activity's matching field, and routes taps on the right title-bar area through a
 * debounced listener to the activity's onClick. unbind nulls the two view fields.
 */
package com.calnovia.manage.comm.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.view.MyListView;

/**
 * SwitchVillageActivity's ViewBinder
 */
public class SwitchVillageActivity$$ViewBinder<T extends SwitchVillageActivity> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("unchecked")
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // Only a click listener is attached here and no field is stored, so unbind has nothing to
    // clear for this view.
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
