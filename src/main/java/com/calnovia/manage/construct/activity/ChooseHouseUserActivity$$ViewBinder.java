/*
 * Looks up the three views that ChooseHouseUserActivity uses by their view ids, through the
 * ButterKnife finder, and stores them in the activity's fields. bind has to run after the layout
 * is set, because findRequiredView requires each view to exist. unbind sets every field back to
 * null.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseHouseUserActivity$$ViewBinder<T extends ChooseHouseUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    // castView casts the found view to the field's declared type. The description string names the
    // field in the error it raises if the cast fails.
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231005, "field 'editSearch'");
    target.editSearch = finder.castView(view, 2131231005, "field 'editSearch'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.editSearch = null;
  }
}
