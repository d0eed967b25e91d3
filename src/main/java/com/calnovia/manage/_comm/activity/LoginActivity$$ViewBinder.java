/*
 * Binds five views of a LoginActivity by numeric id. For the login button and the reset-password
 * and register links, it also installs a DebouncingOnClickListener that forwards to
 * target.onClick; ButterKnife's debouncing listener ignores a click that comes too soon after the
 * previous one. unbind nulls the fields but leaves the listeners attached to the views.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup because the same view object is both cast into its field
    // and given a listener.
    View view;
    view = finder.findRequiredView(source, 2131231043, "field 'etUser'");
    target.etUser = (EditText) finder.castView(view, 2131231043, "field 'etUser'");
    view = finder.findRequiredView(source, 2131231037, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, 2131231037, "field 'etPassword'");
    // The description names both the field and the onClick method, so the error for a missing view
    // mentions the click binding as well.
    view = finder.findRequiredView(source, 2131230873, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (TextView) finder.castView(view, 2131230873, "field 'btnLogin'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131232135, "field 'tvResetPwd' and method 'onClick'");
    target.tvResetPwd = (TextView) finder.castView(view, 2131232135, "field 'tvResetPwd'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131232120, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = (TextView) finder.castView(view, 2131232120, "field 'tvRegister'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etUser = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvResetPwd = null;
    target.tvRegister = null;
  }
}
