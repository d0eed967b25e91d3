/*
 * Holds two separate banner lists, banners and list; either may be null independently of the
 * other.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.BannerBean;
import java.io.Serializable;
import java.util.List;

public class BannerResult implements Serializable {

    private List<BannerBean> banners;
    private List<BannerBean> list;

    public List<BannerBean> getBanners() { return banners; }
    public List<BannerBean> getList() { return list; }
}
