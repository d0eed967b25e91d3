package com.calnovia.manage._comm.util;

import com.calnovia.manage._comm.entity.bean.BannerBean;
import com.calnovia.manage._comm.widget.CommIndexImagePager;

import java.util.List;

/** Fills the home banner pager; it scrolls by itself when there is more than one banner. */
public class ImageBannerHelper {
    private static final ImageBannerHelper instance = new ImageBannerHelper();

    public static ImageBannerHelper getInstance() {
        return instance;
    }

    public void showBanners(CommIndexImagePager pager, List<BannerBean> banners) {
        if (banners == null || banners.isEmpty()) return;
        pager.setImageList(banners, 0, false, banners.size() > 1);
    }
}
