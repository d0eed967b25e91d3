package com.calnovia.manage.comm.entity.result;

import java.io.Serializable;

public class ApiResult implements Serializable {

    private String result;

    public String getResult() { return result; }
}
