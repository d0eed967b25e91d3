package com.calnovia.manage.comm.util;

import com.calnovia.manage._comm.util.AppManager;

/** The open screens (kept by AppManager). */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public boolean hasActivity(Class<?> cls) {
        return AppManager.getInstance().hasActivity(cls);
    }

    public void exitApp() {
        AppManager.getInstance().exitApp();
    }
}
