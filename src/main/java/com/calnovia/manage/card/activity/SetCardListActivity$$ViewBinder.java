/*
 * Connects SetCardListActivity to its layout: bind fills the layoutContent, btnTakeEffect and
 * editSearch fields from required views. It routes clicks on the take-effect button and the
 * unselect view to onClick through debounced listeners.
 */
package com.calnovia.manage.card.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class SetCardListActivity$$ViewBinder<T extends SetCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.layoutContent = finder.castView(finder.<View>findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    // The button is looked up once and used for both its field and its click listener.
    view = finder.<View>findRequiredView(source, R.id.btn_take_effect, "field 'btnTakeEffect' and method 'onClick'");
    target.btnTakeEffect = finder.castView(view, R.id.btn_take_effect, "field 'btnTakeEffect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editSearch = finder.castView(finder.<View>findRequiredView(source, R.id.et_loupan_search, "field 'editSearch'"), R.id.et_loupan_search, "field 'editSearch'");
    // This view gets a listener only and keeps no field.
    view = finder.<View>findRequiredView(source, R.id.contact_tv_unselect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the listeners stay on the views.
    target.layoutContent = null;
    target.btnTakeEffect = null;
    target.editSearch = null;
  }
}
