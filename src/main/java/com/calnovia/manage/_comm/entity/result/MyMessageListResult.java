/*
 * Wraps one list of MyMessageBean. getList returns the field itself, which is null until something
 * assigns it.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.MyMessageBean;
import java.io.Serializable;
import java.util.List;

public class MyMessageListResult implements Serializable {

    private List<MyMessageBean> list;

    public List<MyMessageBean> getList() { return list; }
}
