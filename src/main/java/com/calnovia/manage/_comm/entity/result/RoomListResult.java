/*
 * Wraps one RoomBean list. getList hands back the field directly and returns null before it is
 * assigned.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.RoomBean;
import java.io.Serializable;
import java.util.List;

public class RoomListResult implements Serializable {

    private List<RoomBean> list;

    public List<RoomBean> getList() { return list; }
}
