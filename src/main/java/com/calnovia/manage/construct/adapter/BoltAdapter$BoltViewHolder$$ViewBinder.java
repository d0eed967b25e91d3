/*
 * Fills the eight view fields of a BoltAdapter.BoltViewHolder from its row and clears them again;
 * ButterKnife runs bind when the holder's constructor calls ButterKnife.bind, and since bind and
 * unbind touch the same eight fields, a field added to one needs a matching line in the other.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BoltAdapter$BoltViewHolder$$ViewBinder<T extends BoltAdapter.BoltViewHolder> implements ButterKnife.ViewBinder<T> {
    public BoltAdapter$BoltViewHolder$$ViewBinder() {
    }

    /**
     * Each line looks up one id in source through finder, then casts the view to the field's type.
     * A missing id or a view of the wrong type stops binding with an error quoting the field
     * description, so the row layout must hold all eight views.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutContent = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231308, "field 'layoutContent'"), 2131231308, "field 'layoutContent'");
        target.ivBolt = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231145, "field 'ivBolt'"), 2131231145, "field 'ivBolt'");
        target.tvDoorName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231955, "field 'tvDoorName'"), 2131231955, "field 'tvDoorName'");
        target.tvBoltCode = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231870, "field 'tvBoltCode'"), 2131231870, "field 'tvBoltCode'");
        target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
        target.tvDeviceStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231942, "field 'tvDeviceStatus'"), 2131231942, "field 'tvDeviceStatus'");
        target.ivDeviceStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231166, "field 'ivDeviceStatus'"), 2131231166, "field 'ivDeviceStatus'");
        target.tvDelete = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231931, "field 'tvDelete'"), 2131231931, "field 'tvDelete'");
    }

    /**
     * Sets every bound field to null so the holder no longer refers to the row's views; the fields
     * can't be used until bind runs again.
     */
    public void unbind(T target) {
        target.layoutContent = null;
        target.ivBolt = null;
        target.tvDoorName = null;
        target.tvBoltCode = null;
        target.tvTime = null;
        target.tvDeviceStatus = null;
        target.ivDeviceStatus = null;
        target.tvDelete = null;
    }
}
