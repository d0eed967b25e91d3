package com.calnovia.manage.comm.entity.result;

import com.calnovia.manage.comm.entity.UnitListBean;

import java.io.Serializable;
import java.util.List;

public class UnitListResult implements Serializable {

    private List<UnitListBean> list;

    public List<UnitListBean> getList() { return list; }
}
