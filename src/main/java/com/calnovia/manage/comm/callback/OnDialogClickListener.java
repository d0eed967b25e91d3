package com.calnovia.manage.comm.callback;

import android.view.View;

/** Button of a dialog clicked; which = button index. */
public interface OnDialogClickListener {
    void onClick(View view, View child, int which);
}
