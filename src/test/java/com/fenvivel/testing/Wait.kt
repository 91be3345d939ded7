package com.fenvivel.testing

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Runs the main looper until [done] holds, as the app's callbacks arrive from worker threads. */
fun waitFor(what: String, seconds: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Hands [call] a callback and returns the value it gets, as the app's server calls answer from worker threads. */
fun <T> await(call: ((T) -> Unit) -> Unit): T =
    CompletableFuture<T>().also { f -> call { f.complete(it) } }.get(15, TimeUnit.SECONDS)
