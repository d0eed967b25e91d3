/*
 * Binds three views of a ChooseVillageActivity onto its package-visible fields and later clears
 * them. bind looks up each required view by its numeric id through the finder, which fails with a
 * message naming the field if the view is absent, and then casts it to the field's type. unbind
 * sets the same fields to null so the activity no longer holds the views.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseVillageActivity$$ViewBinder<T extends ChooseVillageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'"), 2131231749, "field 'swipeRefreshLayout'");
    target.lvVillage = (ListView) finder.castView((View) finder.findRequiredView(source, 2131231506, "field 'lvVillage'"), 2131231506, "field 'lvVillage'");
    target.tvSearch = (EditText) finder.castView((View) finder.findRequiredView(source, 2131232142, "field 'tvSearch'"), 2131232142, "field 'tvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.lvVillage = null;
    target.tvSearch = null;
  }
}
