/*
 * Heads a chain of asynchronous steps: run invokes the first runnable, reports its result to the
 * optional per-step mCallBack, then hands it to the observer chain built by map. The chain's final
 * outcome goes to mReturnCallBack, while completion is signalled to the Task caller through a
 * OnceTaskCallBack whose onCall forwards to taskCallBack.onNext. The stop flag inherited from Task
 * is checked by each later step before it runs.
 */
package com.fenvivel.util_a.task.rxtask;

import com.fenvivel.util_a.task.OnceTaskCallBack;
import com.fenvivel.util_a.task.Task;
import com.fenvivel.util_a.task.TaskCallBack;

/**
 * 2.组合任务
 * new RxTask(interface RxTaskFirstRunnable run(TaskCallBack<R>)).map(interface RXTaskRunnable run(T ,TaskCallBack<R>))
 *
 * @param <R>
 */
public class RxTask<R> extends Task {


    @Override
    public void run(final TaskCallBack taskCallBack) {
        final OnceTaskCallBack onceTaskCallBack = new OnceTaskCallBack() {
            @Override
            public void onCall() {
                taskCallBack.onNext();
            }
        };
        rRxTaskRunnable.run(new RXTaskCallBack<R>() {
            @Override
            public void onSuccess(R r) {
                if (mCallBack != null) mCallBack.onSuccess(r);
                if (child != null) {
                    // If stopped after the first step, completion is signalled but mReturnCallBack
                    // receives neither success nor failure.
                    if (isStop()) {
                        onceTaskCallBack.onNext();
                        return;
                    }
                    child.run(r, new RXTaskCallBack<Object>() {//这里只是为了好写而已，传入RxTask的RxMapTask 的 TaskCallBack 都是为了好走完上述 RxTask的所有RXTaskRunnable
                        @Override
                        public void onSuccess(Object o) {
                            onceTaskCallBack.onNext();
                            if (mReturnCallBack != null) mReturnCallBack.onSuccess(o);
                        }

                        @Override
                        public void onFair() {
                            //链式中子任务失败：结束当前任务并回调失败
                            onceTaskCallBack.onNext();
                            if (mReturnCallBack != null) mReturnCallBack.onFair();
                        }
                    });//这里是把RxTaskRunnable分放到每个RxTaskObserver中去，调用run 的时候传入RXTaskCallBack是为了记录了当前RxTaskRunnable 是否执行成功

                } else {
                    onceTaskCallBack.onNext();
                    if (mReturnCallBack != null) mReturnCallBack.onSuccess(r);
                }
            }

            @Override
            public void onFair() {
                if (mCallBack != null) mCallBack.onFair();
                //首个任务失败：结束当前任务并回调失败
                onceTaskCallBack.onNext();
                if (mReturnCallBack != null) mReturnCallBack.onFair();
            }
        });

    }

    /**
     * Observes only the first step's outcome; the result of the whole chain goes to
     * mReturnCallBack.
     */
    RXTaskCallBack<R> mCallBack;
    /**
     * Typed Object because the last step's result type is not known here; it is read when the
     * chain ends, so it must be set before then to be seen.
     */
    RXTaskCallBack<Object> mReturnCallBack;
    private RxTaskObserver<R, ?> child;//这里该类是为了当前run 的 runnable 来辨别链式执行顺序用的
    /**
     * 链式中第一个要执行的任务
     */
    private final RxTaskFirstRunnable<R> rRxTaskRunnable;

    public interface RxTaskFirstRunnable<R> {
        void run(RXTaskCallBack<R> rxTaskCallBack);
    }

    public RxTask(RxTaskFirstRunnable<R> rRxTaskRunnable) {
        this.rRxTaskRunnable = rRxTaskRunnable;
    }

    public RxTask<R> setmCallBack(RXTaskCallBack<R> mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public void setmReturnCallBack(RXTaskCallBack<Object> mReturnCallBack) {
        this.mReturnCallBack = mReturnCallBack;
    }

    public <U> RxTaskObserver<R, U> map(RxTaskRunnable<R, U> rRxTaskRunnable) {
        RxTaskObserver<R, U> observer = new RxTaskObserver<>(this, new RxMapTask<>(rRxTaskRunnable, this));
        // Replaces any earlier child, so calling map twice on the same RxTask keeps only the last
        // branch; further steps chain from the returned observer.
        child = observer;
        return observer;

    }

    /**
     * Same as map, but the step gets a timeout in milliseconds and an attempt count, negative
     * meaning unlimited.
     */
    public <U> RxTaskObserver<R, U> map(long millisecond, int count, RxTaskRunnable<R, U> rRxTaskRunnable) {
        RxTaskObserver<R, U> observer = new RxTaskObserver<>(this, new RxMapTask<>(millisecond, count, rRxTaskRunnable, this));
        child = observer;
        return observer;

    }

}
