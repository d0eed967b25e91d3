/*
 * Joins one BoltBean with its list of image entries. Each entry holds an image string, a thumbnail
 * string and a time string.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.BoltBean;
import java.io.Serializable;
import java.util.List;

public class BoltDetailResult implements Serializable {

    private BoltBean bolt;
    private List<ImgListBean> imgList;

    public BoltBean getBolt() { return bolt; }
    public List<ImgListBean> getImgList() { return imgList; }

    /**
     * One image record; all three values are strings with getters only.
     */
    public static class ImgListBean implements Serializable {
        private String image;
        private String thumbnail;
        private String time;

        public String getImage() { return image; }
        public String getThumbnail() { return thumbnail; }
        public String getTime() { return time; }
    }
}
