/*
 * Completion signal each task calls when it has finished its work.
 */
package com.fenvivel.util_a.task;

public interface TaskCallBack {
    void onNext();
}
