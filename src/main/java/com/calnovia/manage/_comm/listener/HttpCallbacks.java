/*
 * Nests an adapter for HttpCallback, and under it a chain of subclasses that add no members, so
 * all three classes behave the same.
 */
package com.calnovia.manage._comm.listener;

import com.calnovia.manage._comm.base.BaseResponse;

/**
 * The callbacks screens pass to ManageApi; each screen overrides only the outcomes it needs.
 */
public interface HttpCallbacks {

    /**
     * Unlike in HttpCallback, onSuccess is not abstract here, so a subclass compiles with no
     * overrides; cancel keeps HttpCallback's empty default and onRetry is added beside it.
     */
    abstract class ResponseCallback<T> implements HttpCallback<T> {

        @Override
        public void onSuccess(BaseResponse<T> response) {
        }

        @Override
        public void onError(Throwable ex, String code) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onStart() {
        }

        public void onRetry() {
        }

        public abstract static class ResultCallback<T> extends ResponseCallback<T> {

            public abstract static class SimpleCallback<T> extends ResultCallback<T> {
            }
        }
    }
}
