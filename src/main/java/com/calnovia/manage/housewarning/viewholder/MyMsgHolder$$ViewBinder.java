/*
 * Binds the five view fields of a MyMsgHolder to views found under a source object, and clears
 * them again. bind must run before the holder touches these fields, because each field stays null
 * until then. unbind drops the references so the holder no longer keeps the views reachable.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class MyMsgHolder$$ViewBinder<T extends MyMsgHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the resource id and a field description to both findRequiredView and
    // castView, so a missing view or one of the wrong type can be reported by field name.
    target.recycleView = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, 2131231629, "field 'recycleView'"), 2131231629, "field 'recycleView'");
    target.noDataIv = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131231529, "field 'noDataIv'"), 2131231529, "field 'noDataIv'");
    target.noDataTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231531, "field 'noDataTv'"), 2131231531, "field 'noDataTv'");
    target.noDataLay = (ScrollView) finder.castView((View) finder.findRequiredView(source, 2131231530, "field 'noDataLay'"), 2131231530, "field 'noDataLay'");
    target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'"), 2131231749, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After every field is nulled, the holder must not use these views again until bind runs once
    // more.
    target.recycleView = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataLay = null;
    target.swipeRefreshLayout = null;
  }
}
