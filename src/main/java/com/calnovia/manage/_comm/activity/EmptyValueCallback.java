package com.calnovia.manage._comm.activity;

import android.app.Activity;
import android.webkit.ValueCallback;

/** Result callback of a script run in a web page, whose value is not needed. */
public class EmptyValueCallback implements ValueCallback<String> {
    public EmptyValueCallback(Activity activity) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
