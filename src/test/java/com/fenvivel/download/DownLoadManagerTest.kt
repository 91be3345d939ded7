/*
 * Checks DownLoadManager, backed by OhDownLoad over HttpUrlConnectClient, against a local
 * StubServer. setUp asks the server's tts endpoint for a sound file, reads the file URL from the
 * answer and fetches the whole file once as reference bytes. Each test downloads into its own
 * temporary folder. The listener callbacks come from other threads, so the tests wait for them
 * with waitFor.
 */
package com.fenvivel.download

import com.fenvivel.download_httpurlconnect.HttpUrlConnectClient
import com.fenvivel.testing.waitFor
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownLoadManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StubServer
    private lateinit var url: String
    private lateinit var whole: ByteArray

    @Before
    fun setUp() {
        server = StubServer.start()
        val answer = URL(server.baseUrl() + "/aiwav/tts?name=XiaoxiaoNeural&txt=%E4%BD%A0%E5%A5%BD%E4%B8%96%E7%95%8C").readText()
        // The answer is JSON whose "data" field holds the URL that every test downloads.
        url = JsonParser.parseString(answer).asJsonObject["data"].asString
        whole = URL(url).readBytes()
    }

    @After
    fun tearDown() = server.stop()

    private fun download(manager: DownLoadManager, listener: SimpleDownLoadListener) =
        manager.download(url, listener)

    @Test
    fun resumesFromThePartialFile() {
        val dir = folder.newFolder()
        // The partial file is named after the URL's last path segment, which is where the manager
        // is expected to look for it.
        val file = File(dir, url.substringAfterLast('/'))
        // Only the first 100 bytes are written, so the rest must be fetched from that offset.
        file.writeBytes(whole.copyOf(100))
        var done: SimpleDownLoadTask? = null
        val manager = DownLoadManager(dir.path, OhDownLoad(HttpUrlConnectClient()))
        // isDownloaded is true when the call starts a download.
        assertTrue(download(manager, object : SimpleDownLoadListener() {
            override fun onSuccess(task: SimpleDownLoadTask) {
                done = task
            }
        }).isDownloaded)
        waitFor("download") { done != null }
        assertArrayEquals(whole, done!!.file.readBytes())
        assertEquals(whole.size.toLong(), done!!.remoteFile.fileSize)
        // A resumed fetch shows in the server log as a GET of the file answered with 206, partial
        // content.
        assertTrue(server.log.any { it.startsWith("GET /files/") && it.endsWith("-> 206") })
    }

    @Test
    fun aUrlAlreadyDownloadingIsNotStartedTwiceAndClearFileEmptiesTheFolder() {
        val dir = folder.newFolder()
        var successes = 0
        val manager = DownLoadManager(dir.path, OhDownLoad(HttpUrlConnectClient()))
        val listener = object : SimpleDownLoadListener() {
            override fun onSuccess(task: SimpleDownLoadTask) {
                successes++
            }
        }
        assertTrue(download(manager, listener).isDownloaded)
        // The URL is still in progress, so the second call is expected to return false and start
        // nothing. The wait then checks that success fires only once.
        assertFalse(download(manager, listener).isDownloaded)
        waitFor("download") { successes == 1 }
        // clearFile is expected to delete everything in the folder.
        manager.clearFile()
        assertEquals(0, dir.listFiles()!!.size)
    }

    @Test
    fun aMissingFileReportsAnError() {
        var error: Exception? = null
        DownLoadManager(folder.newFolder().path, OhDownLoad(HttpUrlConnectClient()))
            .download(server.baseUrl() + "/files/none.wav", object : SimpleDownLoadListener() {
                override fun onError(t: SimpleDownLoadTask, e: Exception) {
                    error = e
                }
            })
        waitFor("error") { error != null }
        // The test requires only that the error for a missing file is not an ExceptionCode416.
        assertFalse(error is ExceptionCode416)
    }
}
