/*
 * One link after the first step in an RxTask chain: run executes its RxMapTask with its retries,
 * reports to the optional per-step callback, then passes the result to the next link or, at the
 * end, to the chain-wide callback. All links share the same RxTask, so one stop flag governs the
 * whole chain.
 */
package com.fenvivel.util_a.task.rxtask;

public class RxTaskObserver<T, R> {
    RXTaskCallBack<R> mCallBack;
    private RxTaskObserver<R, ?> child;//这里该类是为了当前run 的 runnable 来辨别链式执行顺序用的
    RxMapTask<T, R> rxMapTask;
    RxTask rxTask;
    RxTaskObserver(RxTask rxTask, RxMapTask<T, R> rxMapTask) {
        this.rxTask = rxTask;
        this.rxMapTask = rxMapTask;
    }

    public void run(T t, final RXTaskCallBack<Object> rxTaskCallBack) {
        if (rxTask.isStop()) {
            rxTaskCallBack.onFair();
            return;
        }
        // onFair here arrives only after RxMapTask has used up its attempts or seen the stop flag,
        // and it ends the chain.
        rxMapTask.run(t, new RXTaskCallBack<R>() {
            @Override
            public void onSuccess(R r) {
                if (mCallBack != null) mCallBack.onSuccess(r);
                if (child != null) {
                    // The same chain-wide callback is threaded to every link, so only the last
                    // link calls its onSuccess.
                    child.run(r, rxTaskCallBack);//这里只是为了好写而已，传入RxTask的RxMapTask 的 TaskCallBack 都是为了好走完上述 RxTask的所有RXTaskRunnable

                } else {
                    rxTaskCallBack.onSuccess(r);
                }
            }

            @Override

            public void onFair() {
                if (mCallBack != null) mCallBack.onFair();
                rxTaskCallBack.onFair();
            }
        });
    }

    public RxTaskObserver<T, R> setCallBack(RXTaskCallBack<R> mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public RxTask getRxTask() {
        return rxTask;
    }

    public <U> RxTaskObserver<R, U> map(RxTaskRunnable<R, U> rRxTaskRunnable) {
        RxTaskObserver<R, U> observer = new RxTaskObserver<>(rxTask, new RxMapTask<>(rRxTaskRunnable, rxTask));
        child = observer;
        return observer;
    }

    public <U> RxTaskObserver<R, U> map(long millisecond, int count, RxTaskRunnable<R, U> rRxTaskRunnable) {
        RxTaskObserver<R, U> observer = new RxTaskObserver<>(rxTask, new RxMapTask<>(millisecond, count, rRxTaskRunnable, rxTask));
        child = observer;
        return observer;

    }
}
