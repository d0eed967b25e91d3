/*
 * Connects the ID-entry screen's fields and click handling to its layout. The name input, the
 * identity input and the submit button are looked up by resource id, cast and stored on the
 * activity. Four views, the submit button among them, forward clicks to onViewClicked. unbind
 * nulls the three fields but leaves the listeners on the views.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AuthInfoActivity$$ViewBinder<T extends AuthInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231035, "field 'etName'");
    target.etName = (EditText) finder.castView(view, 2131231035, "field 'etName'");
    view = finder.findRequiredView(source, 2131231029, "field 'etIdentity'");
    target.etIdentity = (EditText) finder.castView(view, 2131231029, "field 'etIdentity'");
    // The submit view is looked up once and used both as a field and as a click source, so its
    // lookup text names both.
    view = finder.findRequiredView(source, 2131230847, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = (Button) finder.castView(view, 2131230847, "field 'btSubmit'");
    // Debouncing drops rapid repeat taps, which matters here because a tap on submit starts a
    // server request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231225, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231072, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etIdentity = null;
    target.btSubmit = null;
  }
}
