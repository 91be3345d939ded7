package com.fenvivel.util_a.task.rxtask;

/**
 * Outcome of one chain step: a value on success, nothing on failure.
 */
public interface RXTaskCallBack<T> {
    /**
     * 任务成功
     *
     * @param result
     */
    void onSuccess(T result);

    /**
     * 任务失败
     */
    void onFair();
}
