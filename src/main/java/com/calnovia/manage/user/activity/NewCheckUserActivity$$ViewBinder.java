/*
 * Connects every view field of NewCheckUserActivity to a view found in the source by numeric id,
 * and sends clicks from the clickable ones to the activity's single onViewClicked handler, which
 * tells them apart by view id. bind has to run before the activity reads any of these fields.
 * unbind sets each field that bind assigned back to null. Each findRequiredView call fails when
 * its view is missing, so the layout must contain every id used here. Each click goes through a
 * DebouncingOnClickListener, which drops quick repeated clicks.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve NewCheckUserActivity or any subclass of it, since
 * it only touches fields and the method declared on that activity.
 */
public class NewCheckUserActivity$$ViewBinder<T extends NewCheckUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each view that needs both a field and a click listener, so the listener is
    // attached to the same instance that was stored in the field.
    View view;
    // Clickable views follow three steps: find the view once, cast it to the field's declared
    // type, then attach a listener to that same view.
    view = finder.findRequiredView(source, 2131231369, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = finder.castView(view, 2131231369, "field 'layoutName'");
    // Every listener forwards the clicked view unchanged, so onViewClicked must switch on
    // v.getId() to know which row or button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed are found and cast in one expression and get no listener.
    target.tvName = finder.castView(finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
    target.layoutPhone = finder.castView(finder.findRequiredView(source, 2131231387, "field 'layoutPhone'"), 2131231387, "field 'layoutPhone'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, 2131232105, "field 'tvPhone'"), 2131232105, "field 'tvPhone'");
    view = finder.findRequiredView(source, 2131231348, "field 'layoutHouse' and method 'onViewClicked'");
    target.layoutHouse = finder.castView(view, 2131231348, "field 'layoutHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHouse = finder.castView(finder.findRequiredView(source, 2131232004, "field 'tvHouse'"), 2131232004, "field 'tvHouse'");
    view = finder.findRequiredView(source, 2131231426, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = finder.castView(view, 2131231426, "field 'layoutType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = finder.castView(finder.findRequiredView(source, 2131232199, "field 'tvType'"), 2131232199, "field 'tvType'");
    // layoutAddTime, like layoutPhone, layoutCard and layoutReason, is bound as a field only, so
    // tapping it does nothing.
    target.layoutAddTime = finder.castView(finder.findRequiredView(source, 2131231270, "field 'layoutAddTime'"), 2131231270, "field 'layoutAddTime'");
    target.tvAddTime = finder.castView(finder.findRequiredView(source, 2131231839, "field 'tvAddTime'"), 2131231839, "field 'tvAddTime'");
    target.tvReal = finder.castView(finder.findRequiredView(source, 2131232118, "field 'tvReal'"), 2131232118, "field 'tvReal'");
    view = finder.findRequiredView(source, 2131231394, "field 'layoutReal' and method 'onViewClicked'");
    target.layoutReal = finder.castView(view, 2131231394, "field 'layoutReal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFaceReal = finder.castView(finder.findRequiredView(source, 2131231984, "field 'tvFaceReal'"), 2131231984, "field 'tvFaceReal'");
    view = finder.findRequiredView(source, 2131231340, "field 'layoutFaceReal' and method 'onViewClicked'");
    target.layoutFaceReal = finder.castView(view, 2131231340, "field 'layoutFaceReal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOtherReal = finder.castView(finder.findRequiredView(source, 2131232099, "field 'tvOtherReal'"), 2131232099, "field 'tvOtherReal'");
    view = finder.findRequiredView(source, 2131231383, "field 'layoutOtherReal' and method 'onViewClicked'");
    target.layoutOtherReal = finder.castView(view, 2131231383, "field 'layoutOtherReal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetDoor = finder.castView(finder.findRequiredView(source, 2131232148, "field 'tvSetDoor'"), 2131232148, "field 'tvSetDoor'");
    view = finder.findRequiredView(source, 2131231407, "field 'layoutSetDoor' and method 'onViewClicked'");
    target.layoutSetDoor = finder.castView(view, 2131231407, "field 'layoutSetDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpirationDate = finder.castView(finder.findRequiredView(source, 2131231977, "field 'tvExpirationDate'"), 2131231977, "field 'tvExpirationDate'");
    view = finder.findRequiredView(source, 2131231336, "field 'layoutExpirationDate' and method 'onViewClicked'");
    target.layoutExpirationDate = finder.castView(view, 2131231336, "field 'layoutExpirationDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pass, fail and delete buttons share the same handler as the layout rows, so all submit
    // logic lives in onViewClicked.
    view = finder.findRequiredView(source, 2131230837, "field 'btCheckPass' and method 'onViewClicked'");
    target.btCheckPass = finder.castView(view, 2131230837, "field 'btCheckPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131230836, "field 'btCheckFail' and method 'onViewClicked'");
    target.btCheckFail = finder.castView(view, 2131230836, "field 'btCheckFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131230840, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = finder.castView(view, 2131230840, "field 'btDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageAuth = finder.castView(finder.findRequiredView(source, 2131231113, "field 'imageAuth'"), 2131231113, "field 'imageAuth'");
    target.imageFaceAuth = finder.castView(finder.findRequiredView(source, 2131231114, "field 'imageFaceAuth'"), 2131231114, "field 'imageFaceAuth'");
    target.tvReason = finder.castView(finder.findRequiredView(source, 2131232119, "field 'tvReason'"), 2131232119, "field 'tvReason'");
    target.layoutReason = finder.castView(finder.findRequiredView(source, 2131231395, "field 'layoutReason'"), 2131231395, "field 'layoutReason'");
    // divideReason is declared as a plain View, so the found view is stored without a cast.
    target.divideReason = finder.findRequiredView(source, 2131230974, "field 'divideReason'");
    target.tvSetMonitor = finder.castView(finder.findRequiredView(source, 2131232149, "field 'tvSetMonitor'"), 2131232149, "field 'tvSetMonitor'");
    view = finder.findRequiredView(source, 2131231408, "field 'layoutSetMonitor' and method 'onViewClicked'");
    target.layoutSetMonitor = finder.castView(view, 2131231408, "field 'layoutSetMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCard = finder.castView(finder.findRequiredView(source, 2131231883, "field 'tvCard'"), 2131231883, "field 'tvCard'");
    target.layoutCard = finder.castView(finder.findRequiredView(source, 2131231285, "field 'layoutCard'"), 2131231285, "field 'layoutCard'");
    target.tvFrom = finder.castView(finder.findRequiredView(source, 2131231993, "field 'tvFrom'"), 2131231993, "field 'tvFrom'");
    target.tv_village_name = finder.castView(finder.findRequiredView(source, 2131232230, "field 'tv_village_name'"), 2131232230, "field 'tv_village_name'");
    // This view has no field on the activity and is wired only so that its clicks reach
    // onViewClicked.
    view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only clears fields. Listeners set in bind stay on their views, and any code that reads one of
   * these fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.layoutName = null;
    target.tvName = null;
    target.layoutPhone = null;
    target.tvPhone = null;
    target.layoutHouse = null;
    target.tvHouse = null;
    target.layoutType = null;
    target.tvType = null;
    target.layoutAddTime = null;
    target.tvAddTime = null;
    target.tvReal = null;
    target.layoutReal = null;
    target.tvFaceReal = null;
    target.layoutFaceReal = null;
    target.tvOtherReal = null;
    target.layoutOtherReal = null;
    target.tvSetDoor = null;
    target.layoutSetDoor = null;
    target.tvExpirationDate = null;
    target.layoutExpirationDate = null;
    target.btCheckPass = null;
    target.btCheckFail = null;
    target.btDelete = null;
    target.imageAuth = null;
    target.imageFaceAuth = null;
    target.tvReason = null;
    target.layoutReason = null;
    target.divideReason = null;
    target.tvSetMonitor = null;
    target.layoutSetMonitor = null;
    target.tvCard = null;
    target.layoutCard = null;
    target.tvFrom = null;
    target.tv_village_name = null;
  }
}
