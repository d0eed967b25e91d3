/*
 * Copies the seven views of one personnel row into a
 * DeploymentPersonnelAdapter.DeploymentPersonnelViewHolder, and clears them again. bind runs when
 * the holder's constructor calls ButterKnife.bind, and it must finish before the holder reads a
 * field. unbind returns every field to null.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DeploymentPersonnelAdapter$DeploymentPersonnelViewHolder$$ViewBinder<T extends DeploymentPersonnelAdapter.DeploymentPersonnelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds each view by numeric id in source, and castView casts it to the
    // field's type. The string names the field in any error.
    view = finder.findRequiredView(source, 2131231112, "field 'imageView'");
    target.imageView = finder.castView(view, 2131231112, "field 'imageView'");
    view = finder.findRequiredView(source, 2131232216, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131232216, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131231242, "field 'ivUserType'");
    target.ivUserType = finder.castView(view, 2131231242, "field 'ivUserType'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131232009, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, 2131232009, "field 'tvHouseName'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind set, dropping the holder's references to its views.
    target.imageView = null;
    target.tvUserName = null;
    target.ivUserType = null;
    target.tvTime = null;
    target.tvHouseName = null;
    target.tvDelete = null;
    target.layoutContent = null;
  }
}
