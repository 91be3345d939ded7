/*
 * Runs one chain step with an optional timeout and a bounded number of attempts. run checks the
 * owning RxTask's stop flag and the attempt limit, wraps the outer callback in a one-shot
 * callback, arms a timer when timeOut is positive and invokes the step; any failure, from the step
 * or the timer, re-enters run with the same input, so retries go on until success, stop or the
 * limit.
 */
package com.fenvivel.util_a.task.rxtask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 3.组合任务
 * map(interface RXTaskRunnable run(T ,TaskCallBack<R>)).map(interface RXTaskRunnable run(T ,TaskCallBack<R>))
 *
 * @param <T>
 * @param <R>
 */
class RxMapTask<T, R> {
    private long timeOut = 0;
    /**
     * One attempt with no timeout under the short constructor; a negative value means no limit.
     */
    int maxCount = 1;

    int index = 0;
    RxTaskRunnable<T, R> trRxTaskRunnable;
    RxTask rxTask;
    private Timer timer;

    RxMapTask(RxTaskRunnable<T, R> trRxTaskRunnable, RxTask rxTask) {
        this.trRxTaskRunnable = trRxTaskRunnable;
        this.rxTask = rxTask;
    }

    RxMapTask(long timeOut, int maxCount, RxTaskRunnable<T, R> trRxTaskRunnable, RxTask rxTask) {
        this.timeOut = timeOut;
        this.maxCount = maxCount;
        this.trRxTaskRunnable = trRxTaskRunnable;
        this.rxTask = rxTask;
    }

    void run(final T t, final RXTaskCallBack<R> rxTaskCallBack) {
        if (rxTask.isStop()) {
            rxTaskCallBack.onFair();
            return;
        }
        // index only grows, so with maxCount 3 the first three calls run the step and the fourth
        // fails the outer callback.
        if (index >= maxCount && maxCount >= 0) {//maxCount 小于 0 时不限制执行次数
            rxTaskCallBack.onFair();
        } else {
            index++;
            final RXTaskCallBack<R> rrxTaskCallBack = create(t, rxTaskCallBack);
            if (timeOut > 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                // The timeout fires on the Timer thread, so the retry it triggers runs there.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        rrxTaskCallBack.onFair();
                    }
                }, timeOut);
            }
            runTask(t, rrxTaskCallBack);
        }
    }

    private void runTask(T t, RXTaskCallBack<R> rxTaskCallBack) {
        trRxTaskRunnable.run(t, rxTaskCallBack);
    }

    private RXTaskCallBack<R> create(final T t, final RXTaskCallBack<R> taskCallBack) {
        RXTaskCallBack<R> rTaskCallBack = new RXTaskCallBack<R>() {//初始化回调：onSuccess：任务成功，子任务回调 onFair：重新执行或子任务回调或失败处理(如果子任务失败了，在次执行子任务，成功直接调用成功callback任务结束)

            // Only the first report counts, so a success arriving after a timeout is dropped.
            boolean isCall = false;

            @Override
            public synchronized void onSuccess(R t) {
                if (!isCall) {
                    isCall = true;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    taskCallBack.onSuccess(t);
                }
            }

            @Override
            public synchronized void onFair() {
                if (!isCall) {
                    isCall = true;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    run(t, taskCallBack);
                }
            }
        };
        return rTaskCallBack;
    }


}
