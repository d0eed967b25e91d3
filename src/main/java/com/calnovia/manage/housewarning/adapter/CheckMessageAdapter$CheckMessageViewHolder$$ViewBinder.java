/*
 * Copies the seven views of one message row into a CheckMessageAdapter.CheckMessageViewHolder, and
 * clears them again. bind runs when the holder's constructor calls ButterKnife.bind, and it must
 * finish before the holder reads a field. unbind returns every field to null.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CheckMessageAdapter$CheckMessageViewHolder$$ViewBinder<T extends CheckMessageAdapter.CheckMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds each view by numeric id in source, and castView casts it to the
    // field's type. The string names the field in any error.
    view = finder.findRequiredView(source, 2131231219, "field 'ivReadStatus'");
    target.ivReadStatus = finder.castView(view, 2131231219, "field 'ivReadStatus'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131231232, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, 2131231232, "field 'ivStatus'");
    view = finder.findRequiredView(source, 2131231918, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131231918, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind set, dropping the holder's references to its views.
    target.ivReadStatus = null;
    target.tvName = null;
    target.ivStatus = null;
    target.tvContent = null;
    target.tvTime = null;
    target.layoutContent = null;
    target.tvDelete = null;
  }
}
