/*
 * Single shared holder whose setCurrentVillage passes the chosen village to SessionManager's
 * saveVillage; it keeps no village of its own.
 */
package com.calnovia.manage._comm.util;

import com.calnovia.manage._comm.entity.bean.VillageListBean;

/** The current village (kept by AppPrefs through SessionManager). */
public class VillageStore {
    private static final VillageStore instance = new VillageStore();

    public static VillageStore getInstance() {
        return instance;
    }

    public void setCurrentVillage(VillageListBean village) {
        SessionManager.getInstance().saveVillage(village);
    }
}
