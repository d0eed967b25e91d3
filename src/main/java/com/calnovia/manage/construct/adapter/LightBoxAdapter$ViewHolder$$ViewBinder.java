/*
 * Fills the three view fields of a LightBoxAdapter.ViewHolder: layout_content, light_box_name and
 * select_light. bind finds each one under source, requires it to exist and casts it to the field's
 * type. unbind sets all three back to null.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class LightBoxAdapter$ViewHolder$$ViewBinder<T extends LightBoxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.light_box_name, "field 'lightBoxName'");
    target.lightBoxName = finder.castView(view, R.id.light_box_name, "field 'lightBoxName'");
    view = finder.findRequiredView(source, R.id.select_light, "field 'selectLight'");
    target.selectLight = finder.castView(view, R.id.select_light, "field 'selectLight'");
  }

  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.lightBoxName = null;
    target.selectLight = null;
  }
}
