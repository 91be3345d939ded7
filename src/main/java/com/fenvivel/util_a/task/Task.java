/*
 * Base of all tasks: startRun skips run and reports at once when the task is stopped, so callers'
 * sequences keep moving.
 */
package com.fenvivel.util_a.task;

public abstract class Task {

    private boolean isStop = false;

    final void startRun(TaskCallBack taskCallBack) {
        if (isStop) {
            taskCallBack.onNext();
        } else {
            run(taskCallBack);
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public abstract void run(TaskCallBack taskCallBack);
}
