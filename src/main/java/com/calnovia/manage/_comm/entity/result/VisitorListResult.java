/*
 * Reuses NewVisitorInfoResult.NewVisitorBean as its row type, so changes to that bean change this
 * list too.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class VisitorListResult implements Serializable {

    private List<NewVisitorInfoResult.NewVisitorBean> list;

    public List<NewVisitorInfoResult.NewVisitorBean> getList() { return list; }
}
