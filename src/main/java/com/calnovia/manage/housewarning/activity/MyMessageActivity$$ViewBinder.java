package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231119, "field 'indicatorBar'");
    target.indicatorBar = finder.castView(view, 2131231119, "field 'indicatorBar'");
    view = finder.findRequiredView(source, 2131232301, "field 'viewWarn'");
    target.viewWarn = view;
    view = finder.findRequiredView(source, 2131232267, "field 'viewCheck'");
    target.viewCheck = view;
    view = finder.findRequiredView(source, 2131232262, "field 'viewAttention'");
    target.viewAttention = view;
    view = finder.findRequiredView(source, 2131232303, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131232303, "field 'viewpager'");
    view = finder.findRequiredView(source, 2131231218, "field 'ivReadAll'");
    target.ivReadAll = finder.castView(view, 2131231218, "field 'ivReadAll'");
    view = finder.findRequiredView(source, 2131231165, "field 'ivDeleteAll'");
    target.ivDeleteAll = finder.castView(view, 2131231165, "field 'ivDeleteAll'");
  }

  @Override public void unbind(T target) {
    target.indicatorBar = null;
    target.viewWarn = null;
    target.viewCheck = null;
    target.viewAttention = null;
    target.viewpager = null;
    target.ivReadAll = null;
    target.ivDeleteAll = null;
  }
}
