/*
 * Looks up the name input and submit button and assigns them into the activity, and routes clicks
 * on the submit button and one further view to onViewClicked; unbind drops both field references.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddUserNameActivity$$ViewBinder<T extends AddUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so a
    // layout missing the view fails at bind time.
    view = finder.findRequiredView(source, 2131231035, "field 'etName'");
    target.etName = finder.castView(view, 2131231035, "field 'etName'");
    view = finder.findRequiredView(source, 2131230847, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = finder.castView(view, 2131230847, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131232285, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.btSubmit = null;
  }
}
