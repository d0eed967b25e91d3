/*
 * Deprecated holder of a message count string and a list of MessageBean entries.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class MessageResult implements Serializable{

    private String num;
    private List<MessageBean> list;

}
