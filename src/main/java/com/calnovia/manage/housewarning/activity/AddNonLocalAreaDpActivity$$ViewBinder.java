/*
 * ButterKnife binder for AddNonLocalAreaDpActivity: it binds the three input fields, four radio
 * buttons, image row and confirm button from source into the target, and nulls all nine in unbind.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class AddNonLocalAreaDpActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.AddNonLocalAreaDpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id; castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_identity, "field 'etIdentity'");
    target.etIdentity = finder.castView(view, R.id.et_identity, "field 'etIdentity'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    // The radio buttons are bound in the order b, c, d, a; each binding is independent, so the
    // order has no effect.
    view = finder.findRequiredView(source, R.id.rb_b, "field 'rbB'");
    target.rbB = finder.castView(view, R.id.rb_b, "field 'rbB'");
    view = finder.findRequiredView(source, R.id.rb_c, "field 'rbC'");
    target.rbC = finder.castView(view, R.id.rb_c, "field 'rbC'");
    view = finder.findRequiredView(source, R.id.rb_d, "field 'rbD'");
    target.rbD = finder.castView(view, R.id.rb_d, "field 'rbD'");
    view = finder.findRequiredView(source, R.id.rb_a, "field 'rbA'");
    target.rbA = finder.castView(view, R.id.rb_a, "field 'rbA'");
    // The image row holds the tiles that the activity adds at runtime.
    view = finder.findRequiredView(source, R.id.layout_idImg, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layout_idImg, "field 'layoutIdImg'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the target keeps no view references after
    // unbinding.
    target.etName = null;
    target.etIdentity = null;
    target.etMobile = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.rbA = null;
    target.layoutIdImg = null;
    target.btnConfirm = null;
  }
}
