package com.fenvivel.aichat

import com.fenvivel.testing.AppRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the app against the local stand-in server and shows where it
 * waits for the user. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppRunner().use { app ->
            app.launch()
            println("Top activity: " + app.top.javaClass.name)
            app.dialog?.let { println("Dialog: " + it.javaClass.name) }
            app.texts().forEach { println("  " + it) }
            println("Screenshot: " + app.screenshot(File("target/start.png")).path)
        }
    }
}
