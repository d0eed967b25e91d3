/*
 * Wraps a single VisitorBean. getVisitor returns null until the field is assigned.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.VisitorBean;
import java.io.Serializable;

public class VisitorResult implements Serializable {

    private VisitorBean visitor;

    public VisitorBean getVisitor() { return visitor; }
}
