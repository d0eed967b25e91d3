/*
 * Pairs one RoomBean with a type string; both have getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.RoomBean;
import java.io.Serializable;

public class AddressResult implements Serializable {

    private RoomBean room;
    private String type;

    public RoomBean getRoom() { return room; }
    public String getType() { return type; }
}
