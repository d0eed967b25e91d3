/*
 * Wires the cloud box setting screen's views to its fields and handlers at bind time, and clears
 * those fields on unbind. bind looks up each required view in the source, casts it into the
 * matching field on the target, and attaches a listener. Clicks on the signal label, the Bluetooth
 * chooser row and the submit button go to onViewClicked, while the five compound buttons send
 * their check changes to onRadioCheck. unbind only nulls the eight stored fields.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class CloudBoxSettingActivity$$ViewBinder<T extends com.calnovia.manage.construct.activity.CloudBoxSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tv_signal, "field 'tvSignal' and method 'onViewClicked'");
    target.tvSignal = finder.castView(view, R.id.tv_signal, "field 'tvSignal'");
    // The debouncing listener drops further clicks until the current one has been posted back to
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_delay, "field 'openDelay'");
    target.openDelay = finder.castView(view, R.id.open_delay, "field 'openDelay'");
    // All five compound buttons share the one onRadioCheck handler, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.rb_strong, "field 'rbStrong' and method 'onRadioCheck'");
    target.rbStrong = finder.castView(view, R.id.rb_strong, "field 'rbStrong'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_weak, "field 'rbWeak' and method 'onRadioCheck'");
    target.rbWeak = finder.castView(view, R.id.rb_weak, "field 'rbWeak'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_net, "field 'rbNet' and method 'onRadioCheck'");
    target.rbNet = finder.castView(view, R.id.rb_net, "field 'rbNet'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bluetooth, "field 'rbBluetooth' and method 'onRadioCheck'");
    target.rbBluetooth = finder.castView(view, R.id.rb_bluetooth, "field 'rbBluetooth'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_bluetooth, "field 'layoutChooseBluetooth' and method 'onViewClicked'");
    target.layoutChooseBluetooth = finder.castView(view, R.id.layout_choose_bluetooth, "field 'layoutChooseBluetooth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bluetooth, "field 'tvBluetooth'");
    target.tvBluetooth = finder.castView(view, R.id.tv_bluetooth, "field 'tvBluetooth'");
    // The sound toggle and the submit button are bound only for their listeners and get no target
    // field, which is why unbind leaves them out.
    view = finder.findRequiredView(source, R.id.rb_sound, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still reference
   * the final target captured there.
   */
  @Override public void unbind(T target) {
    target.tvSignal = null;
    target.openDelay = null;
    target.rbStrong = null;
    target.rbWeak = null;
    target.rbNet = null;
    target.rbBluetooth = null;
    target.layoutChooseBluetooth = null;
    target.tvBluetooth = null;
  }
}
