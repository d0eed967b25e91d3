package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.SepSystemUserMessage;

import java.io.Serializable;
import java.util.List;

public class MessageResultV2 implements Serializable{
    private List<SepSystemUserMessage> list;
    private String todo;
    private int total;
    private int unReadNum;

    public List<SepSystemUserMessage> getList() {
        return list;
    }

    public String getTodo() {
        return todo;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
