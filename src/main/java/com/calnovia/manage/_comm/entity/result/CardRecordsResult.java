/*
 * Serializable wrapper that holds a list of CardRecordBean entries in its list field.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.CardRecordBean;

import java.io.Serializable;
import java.util.List;

public class CardRecordsResult implements Serializable{
    private List<CardRecordBean> list;
}
