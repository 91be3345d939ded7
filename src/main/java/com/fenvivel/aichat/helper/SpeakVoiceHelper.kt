/*
 * Turns chat text into spoken audio. The text is filtered according to the voice, cut into chunks
 * at sentence ends, and each chunk's audio URL is requested through ChatApiHelper. The chunks are
 * then played in order on the main thread through MediaPlayerHelper, while the next chunk is
 * fetched in the background. speakTask holds the single active task. speak plays at once, while
 * preSpeak followed by realSpeak first resolves and downloads only the first chunk. A task's
 * urlMap maps chunk text to URL and its fileMap maps URL to a downloaded file; both are filled
 * from callbacks and read by the play loop.
 */
package com.fenvivel.aichat.helper

import android.text.TextUtils
import android.util.Log

import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.download.VoiceDownload
import com.fenvivel.download.SimpleDownLoadListener
import com.fenvivel.download.SimpleDownLoadTask

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SpeakVoiceHelper {

    private var speakTask: SpeakTask? = null
    private val mediaPlayerHelper = MediaPlayerHelper()
    var speakListener: ((Boolean) -> Unit)? = null

    /**
     * Stops any current task first, so two tasks never play over each other. English voices use
     * chunks of 100 to 400 characters and other voices 50 to 200. The listener receives true when
     * playback starts and false when it ends.
     */
    fun speak(name: String = "XiaoxiaoNeural", txt: String) {
        speakTask?.stop()
        if("English" == getLaunage(name)){
            speakTask = TxtPunctuationSpeakTask(mediaPlayerHelper, name, txtProcessingEnglish(txt), 100,400,preDownload = true,"English")
        }else{
            speakTask = TxtPunctuationSpeakTask(mediaPlayerHelper, name, txtProcessing(txt),  preDownload = true)
        }

        speakTask?.stopListener = {
            speakListener?.invoke(false)
        }
        speakTask?.startListener = {
            speakListener?.invoke(true)
        }
        speakTask?.start()
    }

    private fun txtProcessing(txt: String): String {
        // Keeps ASCII letters, digits, the CJK range 4E00-9FA5, a few punctuation marks and
        // spaces, and drops everything else. For example, "Hi, 你好" followed by a newline, an emoji
        // and "!" becomes "Hi, 你好!".
        val pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5.,。?！!？，‘ ]");
        val matcher = pattern.matcher(txt);
        val replacedString = matcher.replaceAll("");
        val result = replacedString.replace("\n", "");
        return result.trim()
    }

    private fun txtProcessingEnglish(txt: String): String {
        // This is the same filter without the CJK range, so Chinese characters are dropped: "Hi,
        // 你好!" becomes "Hi, !".
        val pattern = Pattern.compile("[^a-zA-Z0-9.,。?！!？，‘ ]");
        val matcher = pattern.matcher(txt);
        val replacedString = matcher.replaceAll("");
        val result = replacedString.replace("\n", "")
        return result.trim()
    }


    /**
     * Only prepares the first chunk (its URL and, since preDownload is true, its file) and reports
     * the outcome to the listener; realSpeak then starts playback.
     */
    fun preSpeak(name: String = "XiaoxiaoNeural", txt: String,listener: (isSuccess: Boolean) -> Unit) {
        speakTask?.stop()
        if("English" == getLaunage(name)){
            speakTask = TxtPunctuationSpeakTask(mediaPlayerHelper, name, txtProcessingEnglish(txt), 100,400,preDownload = true,"English")
        }else{
            speakTask = TxtPunctuationSpeakTask(mediaPlayerHelper, name, txtProcessing(txt),  preDownload = true)
        }
        speakTask?.pre2VoiceListener = listener
        speakTask?.preTxT2Start()
    }

    /**
     * Only "MichelleNeural" is treated as English; every other name, including the default, is
     * Chinese.
     */
    fun getLaunage(name: String): String {
        if (name == "MichelleNeural") {
            return "English"
        }
        return  "Chinese"
    }

    /**
     * Reuses the task built by preSpeak, so if the first chunk's URL is already cached, start
     * plays it without a new request. Does nothing after onStop, because speakTask is then null.
     */
    fun realSpeak() {
        if (!isPlaying()) {
            speakTask?.stopListener = {
                speakListener?.invoke(false)
            }
            speakTask?.startListener = {
                speakListener?.invoke(true)
            }
            speakTask?.start()
        }
    }

    fun isPlaying(): Boolean {
        return speakTask?.isPlay?:false
    }

    /**
     * Reports false even when nothing was playing.
     */
    fun onStop() {
        speakTask?.stop()
        speakListener?.invoke(false)
        speakTask = null

    }


    fun onDestroy() {
        onStop()
        mediaPlayerHelper.onDestroy()
    }

    private var isCloseVoice = false
    fun closeVoice() {
        isCloseVoice = true
        mediaPlayerHelper.closeVoice()
    }

    fun openVoice() {
        isCloseVoice = false
        mediaPlayerHelper.openVoice()
    }

    /**
     * Holds the chunk list, the state shared between the request, download and play coroutines,
     * and the listeners.
     */
    open class SpeakTask(private val playerHelper: MediaPlayerHelper, var name: String,private val preDownload: Boolean = false, private val language: String ="Chinese") {

        var stringList = arrayListOf<String>()
        /**
         * Keyed by chunk text, so identical chunks share one URL entry.
         */
        val urlMap = ConcurrentHashMap<String, String>()
        var startListener: (() -> Unit)? = null
        var stopListener: (() -> Unit)? = null
        var pre2VoiceListener: ((isSuccess: Boolean) -> Unit)? = null
        /**
         * Read by the IO prefetch coroutine while the Main loop advances it.
         */
        @Volatile
        var index = 0
        var isPlay = false
        /**
         * Once stop() cancels this scope, later launches never run, so a stopped task cannot be
         * restarted and the helper builds a new one.
         */
        private val coroutineScope = MainScope()
        /**
         * Tries up to four requests (one plus three retries) for the first chunk and then calls
         * play() either way. If every attempt failed, the loop breaks at once and only
         * stopListener fires.
         */
        fun start() {
            coroutineScope.launch(Dispatchers.IO) {
                if (stringList.size > 0) {
                    if (urlMap.containsKey(stringList[0])) {
                        play()
                    } else {
                        var success = requestUrl(name, stringList[0])
                        var retryCount = 0
                        while (isActive && !success && retryCount < 3) {//重试三次
                            success = requestUrl(name, stringList[0])
                            retryCount++
                        }
                        play()
                    }
                }
            }
        }

        /**
         * Tries up to three requests. The file download finishes before the listener runs. If the
         * URL is already cached, it returns without calling the listener.
         */
        fun preTxT2Start() {
            coroutineScope.launch(Dispatchers.IO) {
                if (urlMap.containsKey(stringList[0])) {
                    return@launch
                }else {
                    var success = requestUrl(name, stringList[0])
                    var retryCount = 0
                    while (isActive && !success && retryCount < 2) {//重试两次
                        success = requestUrl(name, stringList[0])
                        retryCount++
                    }
                    urlMap[stringList[0]]?.let {
                        preDownload(it)
                    }
                    pre2VoiceListener?.invoke(success)
                }
            }
        }

        /**
         * Returns as soon as the loop is launched; playback itself runs on Main.
         */
        private suspend fun play() {
            coroutineScope.launch(Dispatchers.Main) {
                isPlay = true
                startListener?.invoke()

                // Plays chunks in order. Each chunk waits for the next one's request, so playback
                // ends only at a chunk whose URL could not be resolved.
                while (isActive && stringList.size > index) {
                    if (!urlMap.containsKey(stringList.get(index))) {
                        break
                    }

                    val nextIndex = index + 1
                    val chunk = stringList[index]
                    //下面去请求预加载
                    val prefetch = coroutineScope.async(Dispatchers.IO) {
                        // The last chunk has nothing to prefetch.
                        if (nextIndex >= stringList.size) {
                            return@async
                        }
                        val key = stringList[nextIndex]
                        var success = requestUrl(name, key)
                        var retryCount = 0
                        while (isActive && !success && retryCount < 2 && nextIndex == index + 1) {//重试两次
                            success = requestUrl(name, key)
                            retryCount++
                        }
                        // After stop() cancels the scope, nothing new is downloaded.
                        if (!isActive) {
                            return@async
                        }
                        if (urlMap.containsKey(key)) {
                            urlMap[key]?.let {
                                preDownload(it)
                            }
                        }
                    }

                    val url = urlMap[chunk]?:break

                    // A downloaded file is played from disk and then removed and deleted, so a
                    // repeated chunk with the same URL streams over HTTP the second time.
                    val played = if (fileMap.containsKey(url) && fileMap[url] != null){
                        val file = fileMap[url]
                        playerHelper.playFile(file!!.absolutePath).also {
                            playerHelper.stop()
                            async(Dispatchers.IO) {
                                if(isActive){
                                    fileMap.remove(url)
                                    file.delete()
                                }
                            }
                        }
                    }else{
                        playerHelper.playHttp(url).also {
                            playerHelper.stop()
                        }
                    }

                    // Waiting for the prefetch before advancing means the next chunk's URL, and
                    // its file when downloading, is settled before the check at the top of the
                    // loop; a failed prefetch ends playback there.
                    if (played) {
                        prefetch.await()
                        ++index
                    } else {
                        break
                    }
                }
                // Reached both at the normal end and after a break. On cancellation, stop() has
                // already cleared isPlay and nulled stopListener.
                isPlay = false
                stopListener?.invoke()
            }
        }
        // Filled from download callbacks while the Main loop reads it and stop() clears it.
        var fileMap = ConcurrentHashMap<String,File>()

        /**
         * Deletes the files but leaves the map entries in place.
         */
        private fun deleteFile(){
            fileMap.iterator().forEach{
                it.value.delete()
            }
        }

        /**
         * Returns false right away when downloading is off; otherwise suspends until the download
         * callback resumes with its result.
         */
        suspend fun preDownload(url: String):Boolean {
            if(!preDownload)return false
            return suspendCoroutine {
                VoiceDownload.getInstance().get().download(url, object : SimpleDownLoadListener(){
                    override fun onSuccess(downloadTask: SimpleDownLoadTask?) {
                        // A download that ends after stop() is deleted, as stop() already
                        // cleared the others.
                        if (coroutineScope.isActive) fileMap[url] = downloadTask!!.file else downloadTask!!.file.delete()
                        it.resume(true)
                    }

                    override fun onError(downloadTask: SimpleDownLoadTask?, e: Exception?) {
                        it.resume(false)
                    }
                })
            }
        }



        /**
         * Stores the URL under the chunk text; a failed call or empty data resumes with false and
         * stores nothing.
         */
        suspend fun requestUrl(name: String, txt: String):Boolean {
            return suspendCoroutine {
                ChatApiHelper.getTxt2Voice(name,txt,language) { isSuccess, data ->
                    if (isSuccess && !TextUtils.isEmpty(data)) {
                        urlMap[txt] = data!!
                        it.resume(true)
                    } else {
                        it.resume(false)
                    }
                }
            }
        }

        /**
         * Listeners are nulled before cancelling, so neither the interrupted loop nor a late
         * request reports back. Files are deleted on GlobalScope because this task's own scope is
         * cancelled by then.
         */
        fun stop() {
            startListener = null
            pre2VoiceListener = null
            stopListener = null
            isPlay = false
            coroutineScope.cancel()
            playerHelper.stop()
            GlobalScope.launch(Dispatchers.IO){
                deleteFile()
            }
        }
    }
    /**
     * Splits txt into stringList once, at construction, for SpeakTask to play.
     */
    class TxtPunctuationSpeakTask(


        playerHelper: MediaPlayerHelper,
        name: String,
        private var txt: String,
        private var minBlockSize: Int = 50,
        private var maxBlockSize: Int = 200,
        preDownload: Boolean = false,
        language: String = "Chinese"
    ) : SpeakTask(playerHelper, name,preDownload,language) {

         val TAG = "TxtPunctuationSpeakTask"

        init {
            Log.d(TAG, "txt=$txt ")
            var index = 0
            val len = txt.length
            // Text shorter than maxBlockSize, including empty text, becomes a single chunk.
            if (len < this.maxBlockSize) {
                val substring = txt.substring(0, len)
                stringList.add(substring)
            } else {
                while (index < len) {
                    // The tail is taken whole once fewer than maxBlockSize characters remain; with
                    // min 50, max 200 and 230 characters without punctuation, the chunks are
                    // characters 0-199 and 200-229.
                    if (index + this.maxBlockSize > len) {
                        val substring = txt.substring(index, len)
                        stringList.add(substring)
                        index = len
                    } else {
                        // Searches offsets minBlockSize to maxBlockSize-1 for a sentence end and
                        // cuts just after it. With a '.' at offset 120, the chunk is 121
                        // characters; with no match, tempIndex stops at offset maxBlockSize-1 and
                        // the chunk is exactly maxBlockSize characters.
                        var i = this.minBlockSize
                        var tempIndex = index+i
                        while (i < this.maxBlockSize) {
                            tempIndex = index + i
                            if(match(txt[tempIndex])){
                                break
                            }
                            i++
                        }

                        val substring = txt.substring(index, tempIndex + 1)
                        stringList.add(substring)
                        index = tempIndex + 1
                    }
                }
            }
            Log.d(TAG, " $stringList")
        }

        /**
         * Only '.', '。', '?' and '!' end a chunk; the full-width '？' and '！' kept by the filters
         * do not.
         */
        fun match(char: Char):Boolean {
            return char == '.' || char == '。' || char == '?' || char == '!'
        }
    }
}
