/*
 * Wraps one VillageHouseLabelBean list. getList returns that reference, so callers who change it
 * alter this result.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VillageHouseLabelBean;
import java.io.Serializable;
import java.util.List;

public class VillageHouseLabelResult implements Serializable {

    private List<VillageHouseLabelBean> list;

    public List<VillageHouseLabelBean> getList() { return list; }
}
