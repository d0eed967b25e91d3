/*
 * Binds HouseTagActivity's views: it fills the two tag flow layouts and the add and delete text
 * views, and routes clicks on add, delete and btnFunction to one method, onViewClicked. That
 * method tells the buttons apart by view id. Each click listener filters out rapid repeat taps.
 * The unbind method nulls the four view fields, while btnFunction is only looked up to attach its
 * handler.
 */
package com.calnovia.manage.house.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HouseTagActivity$$ViewBinder<T extends HouseTagActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutSelectTag, "field 'layoutSelectTag'");
    target.layoutSelectTag = finder.castView(view, R.id.layoutSelectTag, "field 'layoutSelectTag'");
    // The same view serves both as a field and as a click source, so it is cast and stored and
    // then given its listener.
    view = finder.findRequiredView(source, R.id.tvAddTag, "field 'tvAddTag' and method 'onViewClicked'");
    target.tvAddTag = finder.castView(view, R.id.tvAddTag, "field 'tvAddTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons reach onViewClicked with their own view, so the switch on getId there
        // decides the action.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDeleteTag, "field 'tvDeleteTag' and method 'onViewClicked'");
    target.tvDeleteTag = finder.castView(view, R.id.tvDeleteTag, "field 'tvDeleteTag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAllTag, "field 'layoutAllTag'");
    target.layoutAllTag = finder.castView(view, R.id.layoutAllTag, "field 'layoutAllTag'");
    // btnFunction has no field in the activity; this lookup exists only to attach the save click.
    view = finder.findRequiredView(source, R.id.btnFunction, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutSelectTag = null;
    target.tvAddTag = null;
    target.tvDeleteTag = null;
    target.layoutAllTag = null;
  }
}
