/*
 * Attaches a worker row's views to RepairWorkerAdapter.ViewHolder. bind finds the name, skill and
 * phone text views, the radio button and the edit and delete text views in the source by id and
 * casts each to its field's type, and unbind nulls all six.
 */
package com.calnovia.manage.property.adapter;

import butterknife.ButterKnife;

public class RepairWorkerAdapter$ViewHolder$$ViewBinder<T extends RepairWorkerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
    target.tvSkill = finder.castView(finder.findRequiredView(source, 2131232153, "field 'tvSkill'"), 2131232153, "field 'tvSkill'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, 2131232105, "field 'tvPhone'"), 2131232105, "field 'tvPhone'");
    target.radioButton = finder.castView(finder.findRequiredView(source, 2131231598, "field 'radioButton'"), 2131231598, "field 'radioButton'");
    target.tvEdit = finder.castView(finder.findRequiredView(source, 2131231961, "field 'tvEdit'"), 2131231961, "field 'tvEdit'");
    target.tvDelete = finder.castView(finder.findRequiredView(source, 2131231931, "field 'tvDelete'"), 2131231931, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the row's views, so the holder must be bound again before its
    // views are used.
    target.tvName = null;
    target.tvSkill = null;
    target.tvPhone = null;
    target.radioButton = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
