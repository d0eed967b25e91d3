/*
 * Assigns DeviceAdapter.ViewHolder's tvDeviceName and tvStatus from the row view by numeric id;
 * findRequiredView makes binding fail if either view is missing. unbind sets both fields back to
 * null.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DeviceAdapter$ViewHolder$$ViewBinder<T extends DeviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvDeviceName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231937, "field 'tvDeviceName'"), 2131231937, "field 'tvDeviceName'");
        target.tvStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232158, "field 'tvStatus'"), 2131232158, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        target.tvDeviceName = null;
        target.tvStatus = null;
    }
}
