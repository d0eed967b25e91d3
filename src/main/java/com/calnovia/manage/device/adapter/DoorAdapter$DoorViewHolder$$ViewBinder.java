/*
 * Fills a door row holder's three view fields from an inflated row, and clears them again. bind
 * looks up each view by id as a required view and casts it to the field's type; unbind sets every
 * field back to null.
 */
package com.calnovia.manage.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DoorAdapter$DoorViewHolder$$ViewBinder<T extends DoorAdapter.DoorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_close_lock, "field 'ivCloseLock'");
    target.ivCloseLock = finder.castView(view, R.id.iv_close_lock, "field 'ivCloseLock'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock'");
    target.ivLock = finder.castView(view, R.id.iv_lock, "field 'ivLock'");
    view = finder.findRequiredView(source, R.id.tv_door_name, "field 'tvDoor'");
    target.tvDoor = finder.castView(view, R.id.tv_door_name, "field 'tvDoor'");
  }

  @Override
  public void unbind(T target) {
    target.ivCloseLock = null;
    target.ivLock = null;
    target.tvDoor = null;
  }
}
