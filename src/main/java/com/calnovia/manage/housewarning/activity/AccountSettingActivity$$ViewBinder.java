/*
 * ButterKnife binder for AccountSettingActivity: it resolves three required views by their R.id
 * constants, casts them into the target's fields and nulls them in unbind.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class AccountSettingActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up first and then cast to its field's type; a missing view fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.layout_changePassword, "field 'layoutChangePassword'");
    target.layoutChangePassword = finder.castView(view, R.id.layout_changePassword, "field 'layoutChangePassword'");
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'layoutLogout'");
    target.layoutLogout = finder.castView(view, R.id.layout_logout, "field 'layoutLogout'");
    view = finder.findRequiredView(source, R.id.bt_signOut, "field 'btSignOut'");
    target.btSignOut = finder.castView(view, R.id.bt_signOut, "field 'btSignOut'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views.
    target.layoutChangePassword = null;
    target.layoutLogout = null;
    target.btSignOut = null;
  }
}
