/*
 * Binds the five views of a message row, including the content container and the delete text, into
 * a MessageAdapter.MessageHolder. bind fetches each view from source by its numeric id, fails with
 * an error naming the field if one is absent, and casts it to the field's type.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MessageAdapter$MessageHolder$$ViewBinder<T extends MessageAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131232187, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131232187, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231918, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131231918, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Undoes bind by nulling the same five fields, so the holder stops referencing the row's
    // views.
    target.layoutContent = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDelete = null;
  }
}
