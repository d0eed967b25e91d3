/*
 * Looks up the close icon and the grid view by id in the source and assigns them to
 * SelectDoorDialog's fields, failing if either id is missing; unbind clears both fields.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class SelectDoorDialog$$ViewBinder<T extends SelectDoorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.ivClose = null;
    target.gridView = null;
  }
}
