/*
 * Static helpers that start tasks either in parallel or in sequence and merge their completion
 * reports into one caller callback. Each child gets its own OnceTaskCallBack, which marks that
 * child stopped after its first report, so a second report is dropped.
 */
package com.fenvivel.util_a.task;

import java.util.ArrayList;
import java.util.List;

public class TaskRunUtil {

    public static void stopTasks(List<Task> tasks) {
        if (tasks != null && tasks.size() > 0) {
            for (Task task : tasks) {
                task.setStop(true);
            }
        }
    }

    public static void stopTask(Task task) {
        if (task != null) {
            task.setStop(true);
        }
    }

    public static void runTask(Task task, TaskCallBack taskCallBack) {
        if (task != null) {
            task.startRun(new OnceTaskCallBack() {
                @Override
                public void onCall() {
                    task.setStop(true);
                    taskCallBack.onNext();
                }
            });
        }
    }

    /**
     * 运行所有的task
     */
    public static void runTaskList(final List<Task> tasks, final TaskCallBack taskCallBack) {
        if (tasks != null && tasks.size() > 0) {
            final int size = tasks.size();
            TaskCallBack taskCallBackMy = new TaskCallBack() {
                int count = 0;

                // Tasks may report from different threads, so no count is lost.
                @Override
                public synchronized void onNext() {
                    count++;
                    // With three tasks the caller is told on the third distinct report; the
                    // per-task once-wrappers keep a repeated report from being counted twice.
                    if (count >= size) {
                        taskCallBack.onNext();
                    }
                }
            };
            for (int i = 0; i < tasks.size(); i++) {
                final int finalI = i;
                // Every task is started from this loop rather than one after another; a task may
                // report before the loop ends, which the counter allows.
                tasks.get(i).startRun(new OnceTaskCallBack() {
                    @Override
                    public void onCall() {
                        tasks.get(finalI).setStop(true);
                        taskCallBackMy.onNext();
                    }
                });
            }
        } else {
            // A null or empty list counts as done at once.
            taskCallBack.onNext();
        }
    }

    /**
     * 依次运行所有的task
     */
    public static void runTaskForLink(final List<Task> tasks, final TaskCallBack taskCallBack) {
        if (tasks != null && tasks.size() > 0) {
            final int size = tasks.size();
            final List<TaskCallBack> taskCallBacks = new ArrayList<>();
            final TaskCallBack taskCallBackMy = new TaskCallBack() {
                int count = 0;

                @Override
                public void onNext() {
                    // count doubles as the index of the next task. After task 0 reports, count is
                    // 1 and task 1 starts; with three tasks the third report reaches 3 and the
                    // caller is told.
                    count++;
                    if (count >= size) {
                        taskCallBack.onNext();
                    } else {
                        tasks.get(count).startRun(taskCallBacks.get(count));
                    }
                }
            };
            for (int i = 0; i < tasks.size(); i++) {
                final int finalI = i;
                // All wrappers are built before the first start, because a task that reports
                // synchronously makes the chain look up the next wrapper right away.
                taskCallBacks.add(new OnceTaskCallBack() {
                    @Override
                    public void onCall() {
                        tasks.get(finalI).setStop(true);
                        taskCallBackMy.onNext();
                    }
                });
            }
            tasks.get(0).startRun(taskCallBacks.get(0));
        } else {
            taskCallBack.onNext();
        }
    }

}
