/*
 * Attaches the name, contact, status, open-time and id text views, plus the image container of the
 * open-door detail layout, to OpenDoorDetailActivity. unbind sets them back to null. Each required
 * lookup fails with the quoted field name if its id is absent. castView gives each field its
 * declared type, so layout_id_img must be a LinearLayout in the layout.
 */
package com.calnovia.manage.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class OpenDoorDetailActivity$$ViewBinder<T extends OpenDoorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time_open, "field 'tvTimeOpen'");
    target.tvTimeOpen = finder.castView(view, R.id.tv_time_open, "field 'tvTimeOpen'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // layout_id_img is the container that OpenDoorDetailActivity fills with one thumbnail per
    // image.
    view = finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layout_id_img, "field 'layoutIdImg'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContact = null;
    target.tvStatus = null;
    target.tvTimeOpen = null;
    target.tvId = null;
    target.layoutIdImg = null;
  }
}
