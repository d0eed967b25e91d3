/*
 * Connects each view field of a DeploymentPersonnelManageActivity to the view with the matching id
 * in the given source, and clears those fields again in unbind. Every lookup is required, so bind
 * only works after the layout holding all nine ids is in place.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;

public class DeploymentPersonnelManageActivity$$ViewBinder<T extends DeploymentPersonnelManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields of a specific widget type go through castView, which casts the found view to that
    // type. The quoted text names the field in the error raised when a lookup or cast fails. Plain
    // View fields such as viewOne take the lookup result directly.
    view = finder.findRequiredView(source, 2131231119, "field 'indicatorBar'");
    target.indicatorBar = finder.castView(view, 2131231119, "field 'indicatorBar'");
    view = finder.findRequiredView(source, 2131232288, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, 2131232299, "field 'viewTwo'");
    target.viewTwo = view;
    view = finder.findRequiredView(source, 2131232294, "field 'viewThree'");
    target.viewThree = view;
    view = finder.findRequiredView(source, 2131232276, "field 'viewFour'");
    target.viewFour = view;
    view = finder.findRequiredView(source, 2131232275, "field 'viewFive'");
    target.viewFive = view;
    view = finder.findRequiredView(source, 2131232303, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131232303, "field 'viewpager'");
    view = finder.findRequiredView(source, 2131230791, "field 'addDeploymentPersonnel'");
    target.addDeploymentPersonnel = finder.castView(view, 2131230791, "field 'addDeploymentPersonnel'");
    view = finder.findRequiredView(source, 2131232285, "field 'viewLeft'");
    target.viewLeft = view;
  }

  /**
   * Sets every field bound above back to null, so the activity no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.indicatorBar = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.viewThree = null;
    target.viewFour = null;
    target.viewFive = null;
    target.viewpager = null;
    target.addDeploymentPersonnel = null;
    target.viewLeft = null;
  }
}
