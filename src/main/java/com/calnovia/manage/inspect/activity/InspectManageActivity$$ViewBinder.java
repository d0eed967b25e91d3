/*
 * Connects the inspection overview layout to its activity: two tappable rows are stored in fields
 * and also forward clicks to onClick, and two text views for the counts are stored with no
 * listener. unbind drops all four references.
 */
package com.calnovia.manage.inspect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class InspectManageActivity$$ViewBinder<T extends InspectManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener. The message text names both uses for the
    // error thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count labels are filled only in code, so they get no click handling.
    view = finder.findRequiredView(source, R.id.tv_inspected, "field 'tv_inspected'");
    target.tv_inspected = finder.castView(view, R.id.tv_inspected, "field 'tv_inspected'");
    view = finder.findRequiredView(source, R.id.tv_uninspect, "field 'tv_uninspect'");
    target.tv_uninspect = finder.castView(view, R.id.tv_uninspect, "field 'tv_uninspect'");
  }

  @Override
  public void unbind(T target) {
    // Clears the field references only. The row listeners remain on their views.
    target.layout1 = null;
    target.layout2 = null;
    target.tv_inspected = null;
    target.tv_uninspect = null;
  }
}
