/*
 * Binds ChooseCardUserMultipleActivity's views: bind fills seven view fields from required lookups
 * and sends clicks on two views, one of them the button stored in tvConfirm, to the activity's
 * onClick through debounced listeners; unbind nulls the seven fields and leaves the listeners on
 * the views.
 */
package com.calnovia.manage.card.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChooseCardUserMultipleActivity$$ViewBinder<T extends ChooseCardUserMultipleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232248, "field 'contentView'");
    target.contentView = finder.castView(view, 2131232248, "field 'contentView'");
    view = finder.findRequiredView(source, 2131230898, "field 'checkbox'");
    target.checkbox = finder.castView(view, 2131230898, "field 'checkbox'");
    view = finder.findRequiredView(source, 2131231267, "field 'layoutAddContent'");
    target.layoutAddContent = finder.castView(view, 2131231267, "field 'layoutAddContent'");
    view = finder.findRequiredView(source, 2131231273, "field 'layoutAllChoose'");
    target.layoutAllChoose = finder.castView(view, 2131231273, "field 'layoutAllChoose'");
    view = finder.findRequiredView(source, 2131230861, "field 'btnAddUser'");
    target.btnAddUser = finder.castView(view, 2131230861, "field 'btnAddUser'");
    // The same view is stored in tvConfirm and given the click listener, so confirm taps reach
    // onClick with this view.
    view = finder.findRequiredView(source, 2131230839, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, 2131230839, "field 'tvConfirm'");
    // DebouncingOnClickListener ignores a rapid second click, so a double tap on confirm reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, 2131231005, "field 'editSearch'");
    target.editSearch = finder.castView(view, 2131231005, "field 'editSearch'");
    // This view is looked up only to attach the listener; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.checkbox = null;
    target.layoutAddContent = null;
    target.layoutAllChoose = null;
    target.btnAddUser = null;
    target.tvConfirm = null;
    target.editSearch = null;
  }
}
