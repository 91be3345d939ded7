/*
 * Checks RxTask chains run through TaskRunUtil. A task's start value passes through each map step.
 * A step calls onSuccess to feed the next step or onFair to stop the chain. The last result or the
 * failure reaches the callback given to setmReturnCallBack, which logs it in results.
 */
package com.fenvivel.util_a.task

import com.fenvivel.util_a.task.rxtask.RXTaskCallBack
import com.fenvivel.util_a.task.rxtask.RxTask
import org.junit.Assert.assertEquals
import org.junit.Test

class RxTaskTest {
    private val results = mutableListOf<String>()
    private val end = object : RXTaskCallBack<Any> {
        override fun onSuccess(o: Any) {
            results.add("ok:$o")
        }

        override fun onFair() {
            results.add("fail")
        }
    }

    /**
     * failAt picks the failing step: 0 for none, 1 for the first map, 2 for the second. With 0 the
     * value goes from 2 to 20 to "v20".
     */
    private fun chain(failAt: Int): RxTask<Int> {
        val task = RxTask<Int> { it.onSuccess(2) }
        task.map<Int> { v, cb -> if (failAt == 1) cb.onFair() else cb.onSuccess(v * 10) }
            .map<String> { v, cb -> if (failAt == 2) cb.onFair() else cb.onSuccess("v$v") }
        task.setmReturnCallBack(end)
        return task
    }

    @Test
    fun eachStepGetsThePreviousResultAndTheLastReachesTheEnd() {
        var nexts = 0
        // The lambda counts how often the runner reports the task done, and one report is
        // expected.
        TaskRunUtil.runTask(chain(0)) { nexts++ }
        assertEquals(listOf("ok:v20"), results)
        assertEquals(1, nexts)
    }

    @Test
    fun aFailingStepEndsTheChainAsFailed() {
        TaskRunUtil.runTask(chain(2)) {}
        // A task whose start step fails also ends as "fail".
        TaskRunUtil.runTask(RxTask<Int> { it.onFair() }.apply { setmReturnCallBack(end) }) {}
        assertEquals(listOf("fail", "fail"), results)
    }

    @Test
    fun aStoppedTaskOnlyReportsThatItIsDone() {
        val task = chain(0)
        // Only the second task is expected to deliver "ok:v20", with a single done report for the
        // link.
        task.setStop(true)
        var nexts = 0
        TaskRunUtil.runTaskForLink(listOf<Task>(task, chain(0))) { nexts++ }
        assertEquals(listOf("ok:v20"), results)
        assertEquals(1, nexts)
    }

    @Test
    fun aStepRetriesUpToItsCount() {
        for (count in listOf(3, 2)) {
            var tries = 0
            val task = RxTask<Int> { it.onSuccess(1) }
            // The step fails until its third try. With count 3 the third try succeeds with 1 + 3 =
            // 4. With count 2 the tries run out and the chain fails.
            task.map<Int>(0, count) { v, cb -> if (++tries < 3) cb.onFair() else cb.onSuccess(v + tries) }
            task.setmReturnCallBack(end)
            TaskRunUtil.runTask(task) {}
        }
        assertEquals(listOf("ok:4", "fail"), results)
    }
}
