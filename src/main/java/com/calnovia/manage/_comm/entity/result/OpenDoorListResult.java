/*
 * Carries one OpenDoorListBean list. getList returns the same reference, so callers who change the
 * list change this object.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.OpenDoorListBean;

import java.io.Serializable;
import java.util.List;

public class OpenDoorListResult implements Serializable {

    private List<OpenDoorListBean> list;

    public List<OpenDoorListBean> getList() { return list; }
}
