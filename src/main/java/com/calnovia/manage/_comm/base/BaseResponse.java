package com.calnovia.manage._comm.base;

/**
 * The server's answer: {"code":"200","desc":"...","data":...}; ManageApi.parseResponse lets only
 * code "200" through to onSuccess.
 */
public class BaseResponse<T> {

    private String code;
    private String desc;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
