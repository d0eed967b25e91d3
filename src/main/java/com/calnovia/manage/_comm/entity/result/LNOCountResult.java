/*
 * Holds an overall count, a count of those not opening for a long time, a whitelist count and a
 * per-period breakdown in items. The three totals are ints and read 0 when unset.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class LNOCountResult implements Serializable {

    private int allCount;
    private List<ItemsBean> items;
    private int longNoOpenCount;
    private int whitelistCount;

    public int getAllCount() { return allCount; }
    public List<ItemsBean> getItems() { return items; }
    public int getLongNoOpenCount() { return longNoOpenCount; }
    public int getWhitelistCount() { return whitelistCount; }

    /** Households not opening for timeName days. */
    public static class ItemsBean implements Serializable {
        private String timeName;
        private int count;

        public String getTimeName() { return timeName; }
        public int getCount() { return count; }
    }
}
