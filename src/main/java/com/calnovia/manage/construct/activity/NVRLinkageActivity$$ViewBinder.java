/*
 * Connects NVRLinkageActivity's layout to nine view fields and two handlers through ButterKnife's
 * ViewBinder contract. bind first stores the three rows whose visibility the activity toggles, the
 * two radio groups, the camera label and the three number inputs. It then attaches one
 * OnCheckedChangeListener per radio button, each forwarding to onRadioCheck. It also attaches
 * debounced click listeners to the camera frame and the save button, forwarding to onViewClicked.
 * unbind nulls the nine fields but leaves the listeners in place.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class NVRLinkageActivity$$ViewBinder<T extends NVRLinkageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_screenshot_num, "field 'layoutScreenshotNum'");
    target.layoutScreenshotNum = finder.castView(view, R.id.layout_screenshot_num, "field 'layoutScreenshotNum'");
    view = finder.findRequiredView(source, R.id.layout_screenshot_interval, "field 'layoutScreenshotInterval'");
    target.layoutScreenshotInterval = finder.castView(view, R.id.layout_screenshot_interval, "field 'layoutScreenshotInterval'");
    view = finder.findRequiredView(source, R.id.layout_video_duration, "field 'layoutVideoDuration'");
    target.layoutVideoDuration = finder.castView(view, R.id.layout_video_duration, "field 'layoutVideoDuration'");
    view = finder.findRequiredView(source, R.id.rg_linkage_type, "field 'rgLinkageType'");
    target.rgLinkageType = finder.castView(view, R.id.rg_linkage_type, "field 'rgLinkageType'");
    view = finder.findRequiredView(source, R.id.tv_camera_name, "field 'tvCameraName'");
    target.tvCameraName = finder.castView(view, R.id.tv_camera_name, "field 'tvCameraName'");
    view = finder.findRequiredView(source, R.id.rg_operation_type, "field 'rgOperationType'");
    target.rgOperationType = finder.castView(view, R.id.rg_operation_type, "field 'rgOperationType'");
    view = finder.findRequiredView(source, R.id.screenshot_count, "field 'screenshotCount'");
    target.screenshotCount = finder.castView(view, R.id.screenshot_count, "field 'screenshotCount'");
    view = finder.findRequiredView(source, R.id.screenshot_interval, "field 'screenshotInterval'");
    target.screenshotInterval = finder.castView(view, R.id.screenshot_interval, "field 'screenshotInterval'");
    view = finder.findRequiredView(source, R.id.video_duration, "field 'videoDuration'");
    target.videoDuration = finder.castView(view, R.id.video_duration, "field 'videoDuration'");
    // A CompoundButton's listener fires for both checking and unchecking. When the selection in a
    // group moves, onRadioCheck is called twice: once with false for the old button and once with
    // true for the new one. The handler acts only on the true call.
    view = finder.findRequiredView(source, R.id.rb_unbound_linkage, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_alarm_linkage, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    // Checking a button from code, as RadioGroup.check does when the activity loads saved
    // settings, also goes through these listeners, so loaded values take the same path as taps.
    view = finder.findRequiredView(source, R.id.rb_snapshot, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_record, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_all, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    // The camera frame and the save button share onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // which keeps a quick double tap on save from submitting twice.
    view = finder.findRequiredView(source, R.id.fl_camera, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners still reference the target until the views
   * themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.layoutScreenshotNum = null;
    target.layoutScreenshotInterval = null;
    target.layoutVideoDuration = null;
    target.rgLinkageType = null;
    target.tvCameraName = null;
    target.rgOperationType = null;
    target.screenshotCount = null;
    target.screenshotInterval = null;
    target.videoDuration = null;
  }
}
