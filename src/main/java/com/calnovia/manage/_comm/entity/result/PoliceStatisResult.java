/*
 * Holds counts as strings plus an area list of CommNameCodeBean. Callers must parse the numbers,
 * which are null until set.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import java.io.Serializable;
import java.util.List;

public class PoliceStatisResult implements Serializable {

    private String aActive;
    private String aNum;
    private String allNum;
    private List<CommNameCodeBean> areaList;
    private String bActive;
    private String bNum;

    /**
     * Under the JavaBeans naming rule, getAActive exposes a property called AActive, not aActive.
     */
    public String getAActive() { return aActive; }
    public String getANum() { return aNum; }
    public String getAllNum() { return allNum; }
    public List<CommNameCodeBean> getAreaList() { return areaList; }
    public String getBActive() { return bActive; }
    public String getBNum() { return bNum; }
}
