/*
 * Binds the message row's unread marker, content text and time text by id, each one required and
 * cast to its field type, and clears all three on unbind.
 */
package com.calnovia.manage._comm.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HomeMenuAdapter$HomeMsgListHolder$$ViewBinder<T extends HomeMenuAdapter.HomeMsgListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A missing id, or a view of another type, stops the bind with the quoted field description in
    // the error.
    target.viewUnread = finder.castView(finder.findRequiredView(source, R.id.view_unread, "field 'viewUnread'"), R.id.view_unread, "field 'viewUnread'");
    target.tvContentInfo = finder.castView(finder.findRequiredView(source, R.id.tv_content_info, "field 'tvContentInfo'"), R.id.tv_content_info, "field 'tvContentInfo'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.viewUnread = null;
    target.tvContentInfo = null;
    target.tvTime = null;
  }
}
