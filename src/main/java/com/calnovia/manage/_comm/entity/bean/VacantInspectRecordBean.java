package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

/**
 * Holds a system name, a time and a list of images. getImageList returns the stored list itself,
 * or null when none was set.
 */
public class VacantInspectRecordBean implements Serializable {

    private List<ImageItemBean> imageList;
    private String sysName;
    private String time;

    public List<ImageItemBean> getImageList() { return imageList; }
    public String getSysName() { return sysName; }
    public String getTime() { return time; }
}
