/*
 * Read-only snapshot of dashboard statistics: three Earning periods, app-open counts, ad and
 * village totals, and a second set of Count figures that each hold a text total plus per-kind
 * integer counts. There are only getters and the default constructor, so values can be placed here
 * only by reflection or deserialization. Nested values are reached through the outer getters, for
 * example getCurrentMonthPd().getTotal().
 */
package com.calnovia.manage._comm.entity;

import java.io.Serializable;

public class UserCountDLSResult implements Serializable {

    private AppOpenData appOpenData;
    /**
     * Earning amounts are strings, so any arithmetic on them needs parsing first.
     */
    private Earning currentMonthPd;
    private Earning lastMonthPd;
    private VillageAdSetting villageData;
    private Earning yesterdayPd;

    public AppOpenData getAppOpenData() {
        return appOpenData;
    }

    public Earning getCurrentMonthPd() {
        return currentMonthPd;
    }

    public Earning getLastMonthPd() {
        return lastMonthPd;
    }

    public VillageAdSetting getVillageData() {
        return villageData;
    }

    public Earning getYesterdayPd() {
        return yesterdayPd;
    }

    /**
     * APP开启数
     */
    public class AppOpenData implements Serializable {

        private int currentMonthNum; //当月app开启数量
        private int lastMonthNum; //上个月app开启数量
        private int yesterdayNum; //昨日app开启数量

        public int getCurrentMonthNum() {
            return currentMonthNum;
        }

        public int getLastMonthNum() {
            return lastMonthNum;
        }

        public int getYesterdayNum() {
            return yesterdayNum;
        }

    }

    /**
     * 广告数量
     */
    public class VillageAdSetting implements Serializable {

        /**
         * allAdNum is stored on its own; this class never computes it from the three per-kind
         * counts.
         */
        private int allAdNum; //广告总数
        private int bannerAdNum; //横幅广告数量
        private int launchAdNum; //启动广告数量
        private int openAdNum; //开机广告数量
        private int totalVillage; //小区总数

        public int getAllAdNum() {
            return allAdNum;
        }

        public int getBannerAdNum() {
            return bannerAdNum;
        }

        public int getLaunchAdNum() {
            return launchAdNum;
        }

        public int getOpenAdNum() {
            return openAdNum;
        }

        public int getTotalVillage() {
            return totalVillage;
        }

    }

    /**
     * 收益
     */
    public class Earning implements Serializable {

        /**
         * Only total has a getter; ad and vip are kept in the object and its serialized form but
         * cannot be read through this class.
         */
        private String ad;
        private String total;
        private String vip;

        public String getTotal() {
            return total;
        }

    }

    /** The agent's home counts: app opens and users, last month's income, opens by kind in total and last month. */
    private Count appOpen;
    private Count appUser;
    private Count lastMonthIncome;
    private Count totalOpen;
    private Count lastMonth;

    public Count getAppOpen() {
        return appOpen;
    }

    public Count getAppUser() {
        return appUser;
    }

    public Count getLastMonthIncome() {
        return lastMonthIncome;
    }

    public Count getTotalOpen() {
        return totalOpen;
    }

    public Count getLastMonth() {
        return lastMonth;
    }

    /**
     * Static nested, unlike AppOpenData, VillageAdSetting and Earning, which are inner classes
     * whose instances each hold a reference to an enclosing UserCountDLSResult; a Count needs no
     * enclosing instance.
     */
    public static class Count implements Serializable {
        /**
         * num is kept as text, separate from the integer per-kind counts below; this class never
         * derives one from the other.
         */
        private String num;
        private int appNum;
        private int cardNum;
        private int xcxNum;
        private int faceNum;
        private int villageNum;

        public String getNum() {
            return num;
        }

        public int getAppNum() {
            return appNum;
        }

        public int getCardNum() {
            return cardNum;
        }

        public int getXcxNum() {
            return xcxNum;
        }

        public int getFaceNum() {
            return faceNum;
        }

        public int getVillageNum() {
            return villageNum;
        }
    }
}
