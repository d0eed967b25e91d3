/*
 * Wraps a list of ExceptionFaceOtherBean entries; the class has getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.ExceptionFaceOtherBean;
import java.io.Serializable;
import java.util.List;

public class ExceptionFaceOtherResult implements Serializable {

    private List<ExceptionFaceOtherBean> list;

    public List<ExceptionFaceOtherBean> getList() { return list; }
}
