/*
 * A chain step: maps the previous result, reporting through the callback.
 */
package com.fenvivel.util_a.task.rxtask;

public interface RxTaskRunnable<T, R> {

    void run(T t, RXTaskCallBack<R> rxTaskCallBack);
}
