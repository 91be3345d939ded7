/*
 * Runs a list of tasks one after another through TaskRunUtil.runTaskForLink, optionally racing the
 * chain against a timer. Whichever ends first stops every child task and reports to the caller
 * once.
 */
package com.fenvivel.util_a.task;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LinkTask extends Task {

    private long timeOut = 0;
    private List<Task> tasks;

    public LinkTask(List<Task> tasks) {
        this.tasks = tasks;
    }

    public LinkTask(List<Task> tasks, long timeOut) {
        this(tasks);
        this.timeOut = timeOut;
    }

    @Override
    public void run(TaskCallBack taskCallBack) {
        // A timeOut of 0 or less means no time limit. The timer calls back on its own thread and
        // is cancelled once the tasks are done.
        Timer timer = timeOut > 0 ? new Timer() : null;
        // Wrapped once so the caller hears only one onNext even if both the timer and the chain
        // finish.
        TaskCallBack taskCallBack1 = new OnceTaskCallBack() {

            @Override
            public void onCall() {
                if (timer != null) timer.cancel();
                // Stopping the children makes any task not yet started in the chain report at once
                // instead of running.
                TaskRunUtil.stopTasks(tasks);
                taskCallBack.onNext();
            }
        };
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    taskCallBack1.onNext();
                }
            }, timeOut);
        }
        TaskRunUtil.runTaskForLink(tasks, taskCallBack1);
    }

    @Override
    public void setStop(boolean stop) {
        super.setStop(stop);
        if (stop) {
            TaskRunUtil.stopTasks(tasks);
        }
    }
}
