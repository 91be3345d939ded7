/*
 * Installs itself as the process-wide default uncaught-exception handler. It writes each uncaught
 * exception's thread name and stack trace to a new timestamped file under filesDir/crash, then
 * passes the exception to the handler that was installed before. One shared instance holds the
 * folder and that previous handler, both set by init.
 */
package com.fenvivel.crash;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to filesDir/crash, then hands the exception on
 * to the handler that was there before.
 */
public class CrashUtil implements Thread.UncaughtExceptionHandler {
    private static final CrashUtil instance = new CrashUtil();

    private File crashDir;
    private Thread.UncaughtExceptionHandler previous;

    private CrashUtil() {
    }

    public static CrashUtil getInstance() {
        return instance;
    }

    public synchronized void init(Application application) {
        crashDir = new File(application.getFilesDir(), "crash");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If init is called again, this handler does not become its own previous handler, which
        // would loop forever on a crash.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            write(thread, throwable);
        } catch (IOException ignored) {
            // The crash still goes on to the previous handler.
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    private void write(Thread thread, Throwable throwable) throws IOException {
        // When mkdirs fails there is no folder, so the IOException stops the write and
        // uncaughtException goes straight on to the previous handler.
        if (!crashDir.isDirectory() && !crashDir.mkdirs()) {
            throw new IOException("can not create " + crashDir);
        }
        File file = new File(crashDir, "crash_" + System.currentTimeMillis() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        }
    }
}
