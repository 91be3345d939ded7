/*
 * Lazily creates and hands out shared executors through one process-wide instance: a single-thread
 * executor, a one-thread scheduled pool, a 64-thread scheduled pool, and an executor that posts
 * work to the Android main thread. Each is built on first request inside a lock on the class and
 * reused by every later call. The main-thread executor and its Handler are created together, so
 * calling either ui() or mainHandler() first sets up both.
 */
package com.fenvivel.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 异步相关工具类
 * 1. 把线程统一管理成固定的几个线程池。
 * 2. 通过内部类控制单例。
 * 3. 单线程、网络请求、IO 操作、 主线程都统一这里管理。方便使用
 */
public class ThreadPoolManager {

    private static ExecutorService SINGLE;
    private static ScheduledExecutorService IO;
    private static ScheduledExecutorService NET;
    // Volatile, so a thread that sees UI set also sees MAIN_HANDLER, assigned before it.
    private static volatile Executor UI;
    private static Handler MAIN_HANDLER;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManagerHolder.INSTANCE;
    }

    /**
     * The holder defers creating INSTANCE until getInstance() first reads it, and the JVM
     * initializes this class only once.
     */
    private static class ThreadPoolManagerHolder {
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public ExecutorService single() {
        if (SINGLE == null) {
            synchronized (ThreadPoolManager.class) {
                if (SINGLE == null) {
                    // The factory keeps the default thread name as a suffix, so a worker shows up
                    // as, for example, "(SINGLE Pool)Thread-3".
                    SINGLE = Executors.newSingleThreadExecutor(runnable -> {
                        Thread thread = new Thread(runnable);
                        thread.setName("(SINGLE Pool)" + thread.getName());
                        return thread;
                    });
                }
            }
        }
        return SINGLE;
    }

    public ScheduledExecutorService io() {
        if (IO == null) {
            synchronized (ThreadPoolManager.class) {
                if (IO == null) {
                    // Core size 1 means scheduled and submitted tasks run one at a time here.
                    IO = Executors.newScheduledThreadPool(1, runnable -> {
                        Thread thread = new Thread(runnable);
                        thread.setName(" (IO Pool)" + thread.getName());
                        return thread;
                    });
                }
            }
        }
        return IO;
    }

    public ScheduledExecutorService network() {
        if (NET == null) {
            synchronized (ThreadPoolManager.class) {
                if (NET == null) {
                    // At most 64 tasks run at once and further ones wait in the pool's queue.
                    NET = Executors.newScheduledThreadPool(64, runnable -> {
                        Thread thread = new Thread(runnable);
                        thread.setName(" (NET Pool)" + thread.getName());
                        return thread;
                    });
                }
            }
        }
        return NET;
    }


    public Executor ui() {
        if (UI == null) {
            synchronized (ThreadPoolManager.class) {
                if (UI == null) {
                    // MAIN_HANDLER is assigned before UI, because the lambda reads MAIN_HANDLER
                    // when it runs.
                    MAIN_HANDLER = new Handler(Looper.getMainLooper());
                    UI = runnable -> MAIN_HANDLER.post(runnable);
                }
            }
        }
        return UI;
    }

    public Handler mainHandler() {
        // This tests UI rather than MAIN_HANDLER because both are set in the same block as in
        // ui().
        if (UI == null) {
            synchronized (ThreadPoolManager.class) {
                if (UI == null) {
                    MAIN_HANDLER = new Handler(Looper.getMainLooper());
                    UI = runnable -> MAIN_HANDLER.post(runnable);
                }
            }
        }
        return MAIN_HANDLER;
    }


}
