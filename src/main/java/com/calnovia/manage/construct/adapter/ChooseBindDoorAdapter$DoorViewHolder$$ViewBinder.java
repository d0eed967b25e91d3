/*
 * Looks up the radio button, device name text and place text of a
 * ChooseBindDoorAdapter.DoorViewHolder in its row, casts each view to its field type, stops with
 * an error naming the field if a view is missing or of another type, and sets the same three
 * fields back to null on unbind.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChooseBindDoorAdapter$DoorViewHolder$$ViewBinder<T extends ChooseBindDoorAdapter.DoorViewHolder> implements ButterKnife.ViewBinder<T> {
    public ChooseBindDoorAdapter$DoorViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.radioButton = (RadioButton)finder.castView((View)finder.findRequiredView(source, 2131231598, "field 'radioButton'"), 2131231598, "field 'radioButton'");
        target.tvDeviceName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231937, "field 'tvDeviceName'"), 2131231937, "field 'tvDeviceName'");
        target.tvPlace = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232110, "field 'tvPlace'"), 2131232110, "field 'tvPlace'");
    }

   public void unbind(T target) {
      target.radioButton = null;
      target.tvDeviceName = null;
      target.tvPlace = null;
   }
}
