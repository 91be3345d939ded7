/*
 * Wraps one MediaPlayer and turns playback into suspend calls that resume with true when a track
 * completes. playHttp and playFile each reset the player, install new listeners bound to the
 * current continuation, set the data source and prepare asynchronously, while start plays whatever
 * is already loaded. Each call replaces the listeners, so only the latest call's continuation is
 * resumed. onDestroy releases the player and creates a new one so the helper stays usable.
 */
package com.fenvivel.aichat.helper

import android.media.AudioManager
import android.media.MediaPlayer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MediaPlayerHelper {
    val TAG = "MediaPlayerHelper"
    /**
     * A var because onDestroy swaps in a new player, and every method acts on whichever player is
     * current.
     */
    private var mediaPlayer: MediaPlayer

    init {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    ///////////////////////语音///////////////////////////////
    //设置静音
    fun closeVoice() {
        mediaPlayer.setVolume(0f, 0f)
    }

    //打开声音
    fun openVoice() {
        mediaPlayer.setVolume(1f, 1f)
    }

    ///////////////////////基础功能///////////////////////////////
    //播放
    suspend fun start() = suspendCancellableCoroutine<Boolean> { cont ->
        mediaPlayer.setOnBufferingUpdateListener { mp, percent ->

        }
        mediaPlayer.setOnPreparedListener {

        }
        mediaPlayer.setOnCompletionListener {
            // Completion can fire after the continuation has already resumed or been cancelled,
            // and these checks stop a second resume, which would throw.
            if (cont.isCompleted) return@setOnCompletionListener
            if (cont.isActive) cont.resume(true)
        }
        // Returning false makes MediaPlayer call the completion listener after an error, so the
        // suspend call still resumes with true.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            false
        }
        mediaPlayer.start()
    }


    //播放一个http格式的语音文件
    suspend fun playHttp(url: String) = suspendCancellableCoroutine<Boolean> { cont ->
        mediaPlayer.reset()

        // Stream playback begins on the first buffering update instead of in onPrepared.
        mediaPlayer.setOnBufferingUpdateListener { mp, percent ->
            mediaPlayer.start()
        }
        mediaPlayer.setOnPreparedListener {

        }
        mediaPlayer.setOnCompletionListener {
            if (cont.isCompleted) return@setOnCompletionListener
            if (cont.isActive) cont.resume(true)
        }
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            false
        }


        mediaPlayer.setDataSource(url)
        mediaPlayer.prepareAsync()
    }

    //播放一个文件格式的语音文件
    //@Param   path 格式例如:Environment.getExternalStorageDirectory().toString()+"/kakakaka.mp3"
    suspend fun playFile(path: String) = suspendCancellableCoroutine<Boolean> { cont ->
        mediaPlayer.reset()

        // Local files start playing as soon as prepareAsync finishes.
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.start()
        }
        mediaPlayer.setOnCompletionListener {
            if (cont.isCompleted) return@setOnCompletionListener
            if (cont.isActive) cont.resume(true)
        }
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            false
        }

        mediaPlayer.setDataSource(path)
        mediaPlayer.prepareAsync()
    }

    fun onPause() {
        mediaPlayer.pause()
    }

    fun stop() {
        mediaPlayer.stop()
    }

    fun onDestroy() {
        mediaPlayer.release()
        // The helpers in SpeakVoiceManager outlive the screen that destroys them, so the next
        // screen gets a fresh player.
        mediaPlayer = MediaPlayer()
    }
}
