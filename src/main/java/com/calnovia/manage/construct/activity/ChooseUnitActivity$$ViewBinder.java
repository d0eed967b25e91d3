/*
 * Finds the three views of a ChooseUnitActivity by view id through the ButterKnife finder and
 * assigns them to its fields. It must run after the layout is set, since findRequiredView requires
 * each view to be present. unbind nulls each field.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseUnitActivity$$ViewBinder<T extends ChooseUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    // castView casts the view to the field's type. The string names the field in the error raised
    // when the cast fails.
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
