/*
 * Attaches the six text views of a repair row (name, house, device type, time, entry message and
 * repair info) to PropertyRepairAdapter.ViewHolder in bind, and sets all of them to null in
 * unbind.
 */
package com.calnovia.manage.property.adapter;

import butterknife.ButterKnife;

public class PropertyRepairAdapter$ViewHolder$$ViewBinder<T extends PropertyRepairAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup uses findRequiredView, so bind fails with the quoted field description if the
    // source lacks that id, and castView fails the same way if the view is not of the field's
    // type.
    target.tvName = finder.castView(finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
    target.tvHouse = finder.castView(finder.findRequiredView(source, 2131232004, "field 'tvHouse'"), 2131232004, "field 'tvHouse'");
    target.tvDeviceType = finder.castView(finder.findRequiredView(source, 2131231943, "field 'tvDeviceType'"), 2131231943, "field 'tvDeviceType'");
    target.tvTime = finder.castView(finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
    target.tvEnterMsg = finder.castView(finder.findRequiredView(source, 2131231966, "field 'tvEnterMsg'"), 2131231966, "field 'tvEnterMsg'");
    target.tvRepairInfo = finder.castView(finder.findRequiredView(source, 2131232132, "field 'tvRepairInfo'"), 2131232132, "field 'tvRepairInfo'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvHouse = null;
    target.tvDeviceType = null;
    target.tvTime = null;
    target.tvEnterMsg = null;
    target.tvRepairInfo = null;
  }
}
