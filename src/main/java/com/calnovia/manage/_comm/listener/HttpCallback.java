package com.calnovia.manage._comm.listener;

import com.calnovia.manage._comm.base.BaseResponse;

/**
 * What every ManageApi request reports to: onSuccess with the parsed answer (code "200"),
 * onError with the server's code (or "-1" for an unreadable body, "-2" for a failed request),
 * then onFinish in every case.
 */
public interface HttpCallback<T> {

    void onSuccess(BaseResponse<T> response);

    default void onError(Throwable ex, String code) {
    }

    default void onFinish() {
    }

    default void onStart() {
    }

    default void cancel() {
    }
}
