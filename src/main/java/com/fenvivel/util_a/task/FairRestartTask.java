/*
 * Retries a subclass attempt, started through runTask, each time it reports failure, until
 * maxCount attempts have been made; success or reaching the limit hands control to the caller's
 * callback.
 */
package com.fenvivel.util_a.task;

public abstract class FairRestartTask extends Task {

    /**
     * Counts attempts started. With maxCount 2, the attempts raise index to 1 and then 2, and the
     * next failure finds 2 >= 2 and calls onNext.
     */
    int index = 0;
    int maxCount;

    public FairRestartTask(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void run(TaskCallBack back) {
        // a negative maxCount retries without limit
        if (index >= maxCount && maxCount >= 0 && !isStop()) {
            back.onNext();
        } else {
            index++;
            runTask(create(back));
        }
    }

    private FairRestartTaskCallBack create(TaskCallBack taskCallBack) {
        return new FairRestartTaskCallBack() {
            // Ignores any report after the first, so one attempt cannot both succeed and retry.
            boolean isCall = false;

            @Override
            public void onSuccess() {
                if (!isCall) {
                    isCall = true;
                    taskCallBack.onNext();
                }
            }

            @Override
            public void onFair() {
                if (!isCall) {
                    isCall = true;
                    startRun(taskCallBack);
                }
            }
        };
    }

    public abstract void runTask(FairRestartTaskCallBack fairRestartTaskCallBack);

    public interface FairRestartTaskCallBack {
        void onSuccess();

        void onFair();
    }

}
