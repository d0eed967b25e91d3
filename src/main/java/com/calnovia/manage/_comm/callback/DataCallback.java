package com.calnovia.manage._comm.callback;

/** Hands data loaded by a page back to its screen. */
public interface DataCallback<T> {
    void onData(T data);
}
