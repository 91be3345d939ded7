/*
 * Runs one wrapped task and, if timeOut is positive, reports to the caller when either the task
 * finishes or the timer fires. It then stops the wrapped task.
 */
package com.fenvivel.util_a.task;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTask extends Task {

    private long timeOut = 0;
    private Task mTask;
    /**
     * Kept on the instance so a repeated run cancels the previous timer before scheduling a new
     * one.
     */
    private Timer timer;

    public TimeTask(Task task) {
        this.mTask = task;
    }

    public TimeTask(Task task, long timeOut) {
        this(task);
        this.timeOut = timeOut;
    }

    @Override
    public void run(TaskCallBack taskCallBack) {
        TaskCallBack taskCallBack1 = new OnceTaskCallBack() {

            @Override
            public void onCall() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                taskCallBack.onNext();
                // Leaves mTask flagged stopped, so a later startRun on it reports at once instead
                // of running.
                mTask.setStop(true);
            }
        };
        if (timeOut > 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    taskCallBack1.onNext();
                }
            }, timeOut);
        }

        mTask.startRun(taskCallBack1);

    }

    @Override
    public void setStop(boolean stop) {
        super.setStop(stop);
        if (stop) {
            mTask.setStop(true);
        }
    }


}
