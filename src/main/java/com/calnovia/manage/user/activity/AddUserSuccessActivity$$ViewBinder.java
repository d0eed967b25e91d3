/*
 * Connects AddUserSuccessActivity's views. Two message texts, three add buttons, a prompt layout
 * and two finish buttons are found and cast into the activity's fields. Every clickable view,
 * including three that have no field, gets a debounced listener that calls onViewClicked, which
 * tells them apart by id. unbind clears the eight fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddUserSuccessActivity$$ViewBinder<T extends AddUserSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails bind with its description string when the id is missing
    // from the layout, so every one of these views must exist.
    view = finder.findRequiredView(source, 2131232162, "field 'tvSuccessInfo'");
    target.tvSuccessInfo = finder.castView(view, 2131232162, "field 'tvSuccessInfo'");
    view = finder.findRequiredView(source, 2131232163, "field 'tvSuccessInfoAll'");
    target.tvSuccessInfoAll = finder.castView(view, 2131232163, "field 'tvSuccessInfoAll'");
    // The three add buttons are both stored and made clickable, since refreshSuccessState toggles
    // their visibility and onViewClicked handles their taps.
    view = finder.findRequiredView(source, 2131230835, "field 'btAddPhoneUser' and method 'onViewClicked'");
    target.btAddPhoneUser = finder.castView(view, 2131230835, "field 'btAddPhoneUser'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230833, "field 'btAddCardUser' and method 'onViewClicked'");
    target.btAddCardUser = finder.castView(view, 2131230833, "field 'btAddCardUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230834, "field 'btAddFaceUser' and method 'onViewClicked'");
    target.btAddFaceUser = finder.castView(view, 2131230834, "field 'btAddFaceUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The prompt layout gets no listener; it is stored only so refreshSuccessState can hide it.
    view = finder.findRequiredView(source, 2131230793, "field 'addPromptLayout'");
    target.addPromptLayout = finder.castView(view, 2131230793, "field 'addPromptLayout'");
    // btSuccess and btSuccessAll share one handler case, so both close the flow the same way.
    view = finder.findRequiredView(source, 2131230848, "field 'btSuccess' and method 'onViewClicked'");
    target.btSuccess = finder.castView(view, 2131230848, "field 'btSuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230849, "field 'btSuccessAll' and method 'onViewClicked'");
    target.btSuccessAll = finder.castView(view, 2131230849, "field 'btSuccessAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The next three ids are bound only for clicks; the activity keeps no reference to them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231908, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231842, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvSuccessInfo = null;
    target.tvSuccessInfoAll = null;
    target.btAddPhoneUser = null;
    target.btAddCardUser = null;
    target.btAddFaceUser = null;
    target.addPromptLayout = null;
    target.btSuccess = null;
    target.btSuccessAll = null;
  }
}
