package com.calnovia.manage._comm.entity.result;

import java.util.List;

/**
 * One page of a list: the records and the total count.
 */
public class PageResult<T> {

    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
