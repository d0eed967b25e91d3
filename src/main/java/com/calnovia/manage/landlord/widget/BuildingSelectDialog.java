/*
 * A BaseDialog subclass whose LinearLayout field is filled from the ll_root id by its matching
 * view binder.
 */
package com.calnovia.manage.landlord.widget;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;

public class BuildingSelectDialog extends BaseDialog {
  @Bind(R.id.ll_root)
  LinearLayout linearLayout;

  protected BuildingSelectDialog() {
    super(null, 0);
  }
}
