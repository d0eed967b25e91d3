/*
 * Banner record holding a name, a click type and URL, and an ImageItemBean image; clickId is
 * stored but has no getter.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.entity.ImageItemBean;

import java.io.Serializable;

public class BannerBean implements ImageItem, Serializable {

    private String id;
    private String name; //名称
    private String clickType; //点击跳转类型
    private String clickId; //点击跳转id
    private String clickUrl; //点击跳转url地址
    private ImageItemBean image;

    /**
     * Returns an empty string when no image is attached; otherwise it shows the original-image
     * address rather than the thumbnail.
     */
    @Override
    public String getDisplayText() {
        return getImage() != null ? getImage().getOriginalImage() : "";
    }

    public String getClickType() {
        return clickType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public ImageItemBean getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

}
