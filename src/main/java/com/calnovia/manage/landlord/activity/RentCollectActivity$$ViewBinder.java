/*
 * Looks up five required views by resource id in the given source, casts each to its declared type
 * and stores it in the matching field of a RentCollectActivity. bind must run before the activity
 * touches those fields, and unbind later sets the same five fields back to null.
 */
package com.calnovia.manage.landlord.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

public class RentCollectActivity$$ViewBinder<T extends RentCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field and goes into the library's error message if
    // the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_first_navi, "field 'tvFirstNavi'");
    target.tvFirstNavi = (TextView) finder.castView(view, R.id.tv_first_navi, "field 'tvFirstNavi'");
    view = finder.findRequiredView(source, R.id.tv_second_navi, "field 'tvSecondNavi'");
    target.tvSecondNavi = (TextView) finder.castView(view, R.id.tv_second_navi, "field 'tvSecondNavi'");
    view = finder.findRequiredView(source, R.id.tv_third_navi, "field 'tvThirdNavi'");
    target.tvThirdNavi = (TextView) finder.castView(view, R.id.tv_third_navi, "field 'tvThirdNavi'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (MyRecycleView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the views themselves are left untouched.
    target.tvFirstNavi = null;
    target.tvSecondNavi = null;
    target.tvThirdNavi = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
  }
}
