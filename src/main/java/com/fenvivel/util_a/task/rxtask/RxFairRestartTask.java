/*
 * Adapts an RxTask chain to the FairRestartTask base: runTask routes the chain's final success or
 * failure to the restart callback, and stop requests are mirrored onto the wrapped chain so its
 * steps' stop checks see them.
 */
package com.fenvivel.util_a.task.rxtask;

import com.fenvivel.util_a.task.FairRestartTask;
import com.fenvivel.util_a.task.OnceTaskCallBack;

public class RxFairRestartTask extends FairRestartTask {
    RxTask<Object> rxTask;

    public RxFairRestartTask(int maxCount, RxTask<Object> rxTask) {
        super(maxCount);
        this.rxTask = rxTask;

    }

    @Override
    public void setStop(boolean stop) {
        super.setStop(stop);
        rxTask.setStop(stop);
    }

    @Override
    public void runTask(final FairRestartTaskCallBack fairRestartTaskCallBack) {
        rxTask.setmReturnCallBack(new RXTaskCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                fairRestartTaskCallBack.onSuccess();

            }

            @Override
            public void onFair() {
                fairRestartTaskCallBack.onFair();

            }
        });
        // When RxTask signals completion through this hook, the wrapped chain is marked stopped.
        rxTask.run(new OnceTaskCallBack() {
            @Override
            public void onCall() {
                rxTask.setStop(true);
            }
        });
    }
}
