/*
 * Wraps a list of BuildBean entries; the class has getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.BuildBean;
import java.io.Serializable;
import java.util.List;

public class BuildListResult implements Serializable {

    private List<BuildBean> list;

    public List<BuildBean> getList() { return list; }
}
