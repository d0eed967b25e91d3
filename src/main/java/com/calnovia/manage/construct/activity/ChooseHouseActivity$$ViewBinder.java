/*
 * Looks up three required views for a ChooseHouseActivity and stores them in its recycleView,
 * swipeRefreshLayout and editSearch fields, casting each view to its field's type. If a view is
 * missing, findRequiredView fails with the given description. unbind sets the same three fields
 * back to null. No click listeners are attached here.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseHouseActivity$$ViewBinder<T extends ChooseHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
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
