/*
 * Carries two independent lists, one of UserFaceBean entries and one of ImageItemBean entries.
 * Nothing pairs them by index or keeps their sizes equal.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.UserFaceBean;
import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

public class UserFaceResult implements Serializable {

    private List<UserFaceBean> faceList;
    private List<ImageItemBean> imageList;

    public List<UserFaceBean> getFaceList() { return faceList; }
    public List<ImageItemBean> getImageList() { return imageList; }
}
