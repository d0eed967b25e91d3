/*
 * Wraps one LinkageDetailBean under detail; the class has a getter only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.LinkageDetailBean;
import java.io.Serializable;

public class LinkageDetailResult implements Serializable {

    private LinkageDetailBean detail;

    public LinkageDetailBean getDetail() { return detail; }
}
