package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class NewOpenDoorRecordActivity$$ViewBinder<T extends NewOpenDoorRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231182, "field 'ivHead'");
    target.ivHead = finder.castView(view, 2131231182, "field 'ivHead'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131231242, "field 'ivUserType'");
    target.ivUserType = finder.castView(view, 2131231242, "field 'ivUserType'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231429, "field 'layoutUserInfo'");
    target.layoutUserInfo = finder.castView(view, 2131231429, "field 'layoutUserInfo'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.ivUserType = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.layoutUserInfo = null;
    target.tvAddress = null;
  }
}
