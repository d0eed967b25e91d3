/*
 * Thin static wrappers that pass text to ToastHelper, with its default or long duration, or with a
 * caller-given duration packed into a ToastInfo.
 */
package com.calnovia.manage._comm.util;

import lib.toast.core.ToastHelper;
import lib.toast.core.ToastInfo;

public class ToastUtils {
    public static void show(CharSequence text) {
        ToastHelper.show(text);
    }

    public static void showLong(CharSequence text) {
        ToastHelper.showLong(text);
    }

    public static void show(CharSequence text, int duration) {
        ToastInfo toast = new ToastInfo();
        toast.duration = duration;
        toast.text = text;
        ToastHelper.show(toast);
    }
}
