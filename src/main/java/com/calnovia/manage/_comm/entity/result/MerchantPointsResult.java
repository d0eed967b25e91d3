/*
 * Serializable wrapper whose getList returns its stored MerchantPointsBean list unchanged, or null
 * if unset.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.MerchantPointsBean;

import java.io.Serializable;
import java.util.List;

public class MerchantPointsResult implements Serializable{

    private List<MerchantPointsBean> list;
public List<MerchantPointsBean> getList() {
return list;
}
}
