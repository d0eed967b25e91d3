/*
 * Banner click behaviours, each pairing an integer code with a Chinese description; the codes are
 * sparse (0, 1, 3, 5, 10, 11, 99), so they do not match ordinal positions.
 */
package com.calnovia.manage._comm.enums;

public enum AdBannerClickTypeEnum {

    AD_BANNER_APP_WEB(0, "图片广告，点击app内部打开网页"),
    AD_BANNER_SYS_WEB(1, "图片广告，点击系统浏览器打开网页"),
    AD_BANNER_XCX(3, "图片广告，点击打开微信小程序"),
    AD_BANNER_SDK(5, "sdk广告"),
    AD_BANNER_NULL(10, "图片广告，仅展示"),
    AD_BANNER_NATIVE(11, "图片广告，点击跳转app内部页面"),
    AD_BANNER_HIDE(99, "屏蔽广告使用，此广告生效时相当于没广告(定时屏蔽广告使用)");

    private int intType;
    private String strType;


    AdBannerClickTypeEnum(int intType, String strType) {
        this.intType = intType;
        this.strType = strType;
    }


    public int getIntType() {
        return intType;
    }
}
