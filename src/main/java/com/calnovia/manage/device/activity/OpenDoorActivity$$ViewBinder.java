/*
 * Looks up the refresh layout, door list and search box of an OpenDoorActivity by id and casts
 * each to the type of its field. findRequiredView and castView throw when a view is missing or has
 * another type, so the layout must contain all three. unbind sets the same three fields back to
 * null, so the activity stops holding the views.
 */
package com.calnovia.manage.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class OpenDoorActivity$$ViewBinder<T extends OpenDoorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lvDoorList, "field 'lvDoorList'");
    target.lvDoorList = (ListView) finder.castView(view, R.id.lvDoorList, "field 'lvDoorList'");
    view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
    target.editSearch = (EditText) finder.castView(view, R.id.editSearch, "field 'editSearch'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.lvDoorList = null;
    target.editSearch = null;
  }
}
