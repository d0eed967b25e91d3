/*
 * A relationship option whose name is its label and whose vals is a separate value, as in the
 * sample pair 儿子 and son.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class RelationListBean implements ImageItem, Serializable {

    /**name : 儿子
     vals : son**/

    private String name;
    private String vals;

    @Override
    public String getLabel() {
        return name;
    }

    public String getVals() {
        return vals;
    }
}
