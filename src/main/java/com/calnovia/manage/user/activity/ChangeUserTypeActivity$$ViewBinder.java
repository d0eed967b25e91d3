/*
 * Connects ChangeUserTypeActivity's annotated fields to views in the layout it has already set,
 * and sends clicks on thirteen views to the activity's one onViewClicked method, which tells them
 * apart by view id. bind fills seventeen fields and attaches the listeners; unbind later clears
 * those same fields. bind has to run after setContentView, because every lookup here is a required
 * one, and a missing id stops binding with the quoted description rather than leaving a null
 * field.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

/**
 * The binder is typed to T extends ChangeUserTypeActivity so it also serves subclasses. It writes
 * straight into the activity's fields, so those fields must stay visible to this package and
 * cannot be private.
 */
public class ChangeUserTypeActivity$$ViewBinder<T extends ChangeUserTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the failure message, where it names both the field
    // and the method that need this id.
    view = finder.findRequiredView(source, R.id.rbEmployer, "field 'rbEmployer' and method 'onViewClicked'");
    target.rbEmployer = finder.castView(view, R.id.rbEmployer, "field 'rbEmployer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbEmployee, "field 'rbEmployee' and method 'onViewClicked'");
    target.rbEmployee = finder.castView(view, R.id.rbEmployee, "field 'rbEmployee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbHouseholder, "field 'rbHouseholder' and method 'onViewClicked'");
    target.rbHouseholder = finder.castView(view, R.id.rbHouseholder, "field 'rbHouseholder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbFamily, "field 'rbFamily' and method 'onViewClicked'");
    target.rbFamily = finder.castView(view, R.id.rbFamily, "field 'rbFamily'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbTenant, "field 'rbTenant' and method 'onViewClicked'");
    target.rbTenant = finder.castView(view, R.id.rbTenant, "field 'rbTenant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text and layout views get fields but no listener, because the activity only switches
    // their visibility in onCreate between the two village-type branches.
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    target.tv3 = finder.castView(finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
    target.tv4 = finder.castView(finder.findRequiredView(source, R.id.tv4, "field 'tv4'"), R.id.tv4, "field 'tv4'");
    target.lay1 = finder.castView(finder.findRequiredView(source, R.id.lay1, "field 'lay1'"), R.id.lay1, "field 'lay1'");
    target.lay3 = finder.castView(finder.findRequiredView(source, R.id.lay3, "field 'lay3'"), R.id.lay3, "field 'lay3'");
    target.lay4 = finder.castView(finder.findRequiredView(source, R.id.lay4, "field 'lay4'"), R.id.lay4, "field 'lay4'");
    view = finder.findRequiredView(source, R.id.bzfZsqr, "field 'bzfZsqr' and method 'onViewClicked'");
    target.bzfZsqr = finder.castView(view, R.id.bzfZsqr, "field 'bzfZsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bzfGtsqr, "field 'bzfGtsqr' and method 'onViewClicked'");
    target.bzfGtsqr = finder.castView(view, R.id.bzfGtsqr, "field 'bzfGtsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bzfLsjzry, "field 'bzfLsjzry' and method 'onViewClicked'");
    target.bzfLsjzry = finder.castView(view, R.id.bzfLsjzry, "field 'bzfLsjzry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gzfZsqr, "field 'gzfZsqr' and method 'onViewClicked'");
    target.gzfZsqr = finder.castView(view, R.id.gzfZsqr, "field 'gzfZsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gzfGtsqr, "field 'gzfGtsqr' and method 'onViewClicked'");
    target.gzfGtsqr = finder.castView(view, R.id.gzfGtsqr, "field 'gzfGtsqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gzfLsjzry, "field 'gzfLsjzry' and method 'onViewClicked'");
    target.gzfLsjzry = finder.castView(view, R.id.gzfLsjzry, "field 'gzfLsjzry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // leftBtn and leftLayout get listeners but no field, so the activity can recognise them only
    // by id inside onViewClicked. There leftBtn just finishes, while leftLayout also reports the
    // chosen type.
    view = finder.findRequiredView(source, R.id.leftBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the seventeen fields that bind assigned, so the activity stops holding its
   * views. The click listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.rbEmployer = null;
    target.rbEmployee = null;
    target.rbHouseholder = null;
    target.rbFamily = null;
    target.rbTenant = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.lay1 = null;
    target.lay3 = null;
    target.lay4 = null;
    target.bzfZsqr = null;
    target.bzfGtsqr = null;
    target.bzfLsjzry = null;
    target.gzfZsqr = null;
    target.gzfGtsqr = null;
    target.gzfLsjzry = null;
  }
}
