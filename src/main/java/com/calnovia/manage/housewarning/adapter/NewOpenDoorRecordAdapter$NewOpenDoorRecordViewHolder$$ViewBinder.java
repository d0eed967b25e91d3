/*
 * Copies the eleven view fields of a NewOpenDoorRecordAdapter.NewOpenDoorRecordViewHolder from an
 * inflated record row, and clears them on unbind. The holder may touch these fields only after
 * bind has run and before unbind, because they are null outside that span.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewOpenDoorRecordAdapter$NewOpenDoorRecordViewHolder$$ViewBinder<T extends NewOpenDoorRecordAdapter.NewOpenDoorRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when its numeric id is absent from the row.
    // castView types each result to match the field it is stored in.
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231316, "field 'layoutDate'");
    target.layoutDate = finder.castView(view, 2131231316, "field 'layoutDate'");
    view = finder.findRequiredView(source, 2131232265, "field 'viewBegin'");
    // viewBegin, viewLast and layoutView are declared as plain View, so they are stored without a
    // cast.
    target.viewBegin = view;
    view = finder.findRequiredView(source, 2131232284, "field 'viewLast'");
    target.viewLast = view;
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231423, "field 'layoutTimeLine'");
    target.layoutTimeLine = finder.castView(view, 2131231423, "field 'layoutTimeLine'");
    view = finder.findRequiredView(source, 2131232092, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, 2131232092, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, 2131231955, "field 'tvDoorName'");
    target.tvDoorName = finder.castView(view, 2131231955, "field 'tvDoorName'");
    view = finder.findRequiredView(source, 2131231205, "field 'ivMore'");
    target.ivMore = finder.castView(view, 2131231205, "field 'ivMore'");
    view = finder.findRequiredView(source, 2131232094, "field 'tvOpenType'");
    target.tvOpenType = finder.castView(view, 2131232094, "field 'tvOpenType'");
    view = finder.findRequiredView(source, 2131231437, "field 'layoutView'");
    target.layoutView = view;
  }

  /**
   * Nulls every field bind filled, so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.layoutDate = null;
    target.viewBegin = null;
    target.viewLast = null;
    target.layoutContent = null;
    target.layoutTimeLine = null;
    target.tvOpenTime = null;
    target.tvDoorName = null;
    target.ivMore = null;
    target.tvOpenType = null;
    target.layoutView = null;
  }
}
