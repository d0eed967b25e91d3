package com.calnovia.manage.comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class RelationListResult implements Serializable {

    private List<UserInfoResult.RelationListBean> list;

    public List<UserInfoResult.RelationListBean> getList() { return list; }
}
