/*
 * Passes only the first onNext to onCall, under a lock so two threads cannot both pass.
 */
package com.fenvivel.util_a.task;

public abstract class OnceTaskCallBack implements TaskCallBack {

    boolean isCall = false;

    @Override
    public synchronized void onNext() {
        if (!isCall) {
            isCall = true;
            onCall();
        }
    }

    public abstract void onCall();
}
