/*
 * Checks patch installation against app starts. Start goes through TinkerApplication as a fresh
 * start, and Like records the application it was created with. The first test installs a real APK.
 * It expects the version to stay 0 until the next start, then become 6 and stay 6 on later starts.
 * The second test expects a file that is not an APK to be copied under files/patch/installed while
 * the version stays 0.
 */
package com.fenvivel.patchtinker

import android.app.Application
import android.content.Context
import com.fenvivel.aichat.PatchVersion
import com.fenvivel.patchtinker.tinker.ApplicationLike
import com.fenvivel.patchtinker.tinker.TinkerApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PatchTinkerTest {
    @get:Rule
    val folder = TemporaryFolder()

    class Like(application: Application) : ApplicationLike(application) {
        override fun onCreate() {
            // This is kept in the companion so the test can check which instance created it.
            created = application
        }

        companion object {
            var created: Application? = null
        }
    }

    /** A fresh process start of the app, on the test's context. */
    class Start : TinkerApplication() {
        override fun getApplicationLikeClassName(): String = Like::class.java.name

        /**
         * attachBaseContext runs before onCreate, as on a real start.
         */
        fun run(base: Context) {
            attachBaseContext(base)
            onCreate()
        }
    }

    @Test
    fun anInstalledPatchWaitsForTheNextStartAndKeepsItsVersion() {
        val app = RuntimeEnvironment.getApplication()
        Start().run(app)
        assertEquals(0, PatchVersion.getPatchVersionCode())

        // The app's own resource package is a real APK with versionCode 6.
        val apk = File("target/resources.ap_").copyTo(folder.newFile("patch.apk"), overwrite = true)
        // The source file is deleted right away, so the patch is expected to survive without it.
        PatchTinker.getInstance().installPatch(app, apk.path, true)
        apk.delete()
        // The new version counts only from the next start.
        assertEquals(0, PatchVersion.getPatchVersionCode())

        val start = Start()
        start.run(app)
        // The ApplicationLike is expected to be created with this Start instance as its
        // application.
        assertSame(start, Like.created)
        assertEquals(6, PatchVersion.getPatchVersionCode())
        assertEquals("6", PatchVersion.getPatchApkVersion(app))

        // A later start is expected to keep version 6.
        Start().run(app)
        assertEquals(6, PatchVersion.getPatchVersionCode())
    }

    @Test
    fun aFileThatIsNoApkIsKeptWithVersionZero() {
        val app = RuntimeEnvironment.getApplication()
        val notApk = folder.newFile("patch.apk").apply { writeText("not an apk") }
        // A plain text file is handed in as the patch and is expected to be stored unchanged.
        PatchUtil.getInstance().loadPatchApk(app, notApk.path)
        Start().run(app)
        assertEquals(0, PatchVersion.getPatchVersionCode())
        assertEquals("not an apk", File(app.filesDir, "patch/installed/patch.apk").readText())
    }
}
