/*
 * Plays an avatar's video clips in a `VideoView`. `playStart` shows the start clip and, when it
 * finishes, switches to the DJ clip. Clips played without their own completion action restart when
 * they end, so they loop. `waitPlaySpeak` sends handler message 0 after a delay to switch to the
 * speaking clip. Clip URIs come from `AvatarHelper.getAvatar().video`; a missing URI hides the
 * view and pauses playback. The `resume` flag, set by `onResume` and cleared by `onStop`, decides
 * whether a newly loaded clip starts at once.
 */
package com.fenvivel.aichat.helper

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.VideoView

class VideoAvatarHelper(var videoView: VideoView) {
    val TAG = "VideoAvatarHelper"
    private var resume = false
    // message 0 starts the speaking clip
    private val handler = Handler {
        if (it.what == 0) {
            playSpeak()
        }
        // Returning false lets the Handler's own `handleMessage` run after this callback.
        false
    }
    var voiceEnable = true
    var mediaPlayer: MediaPlayer? = null

    private fun play(uri: Uri, onCompletion: (videoView: VideoView) -> Unit = { videoView.start() }) {
        // Drops any pending speak switch, so it cannot cut into the clip chosen now.
        handler.removeMessages(0)
        videoView.setVideoURI(uri)
        videoView.setOnPreparedListener { mp ->
            if (voiceEnable) {
                mp?.setVolume(1F, 1F)
            } else {
                mp?.setVolume(0F, 0F)
            }
            // The latest player is kept so `closeVoice` and `openVoice` can change the volume
            // during playback.
            mediaPlayer = mp
            Log.i(TAG, "--------------视频准备完毕,可以进行播放.......")
        }
        videoView.setOnCompletionListener { mp ->
            Log.i(TAG, "------------------视频播放完毕..........")
            onCompletion(videoView)
        }
        videoView.setOnErrorListener { mp, what, extra ->
            Log.i(TAG, "---------------------视频播放失败...........")
            // Returning false leaves the error to `VideoView`'s default handling.
            false
        }
        // While stopped, the clip is only loaded; `onResume` starts it later.
        if (resume) {
            videoView.start()
        }
    }

    fun waitPlaySpeak(time: Long = 1000) {
        // An already pending switch is kept, not moved. For example, calls at 0 ms and 500 ms with
        // the default delay switch at 1000 ms.
        if (!handler.hasMessages(0)) {
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, time)
        }
    }

    fun hideAndStop() {
        videoView.visibility = View.INVISIBLE
        onPause()
    }

    fun closeVoice() {
        voiceEnable = false
        mediaPlayer?.setVolume(0F, 0F)
    }

    fun openVoice() {
        voiceEnable = true
        mediaPlayer?.setVolume(1F, 1F)
    }

    fun playStart() {
        val videoData = AvatarHelper.getAvatar().video
        val videoUrl = videoData?.startUri
        if (TextUtils.isEmpty(videoUrl)) {
            videoView.visibility = View.INVISIBLE
            onPause()
        } else {
            val uri = Uri.parse(videoUrl)
            // Only the start clip sets its own completion action; the DJ clip it hands over to
            // loops.
            play(uri, { playDJ() })
            videoView.visibility = View.VISIBLE
        }
    }

    fun playDJ() {
        val videoData = AvatarHelper.getAvatar().video
        val djUrl = videoData?.djUri
        if (TextUtils.isEmpty(djUrl)) {
            videoView.visibility = View.INVISIBLE
            onPause()
        } else {
            videoView.visibility = View.VISIBLE
            val uri = Uri.parse(djUrl)
            play(uri)
        }
    }


    private fun playSpeak() {
        val videoData = AvatarHelper.getAvatar().video
        val rsUrl = videoData?.rsUri
        if (TextUtils.isEmpty(rsUrl)) {
            videoView.visibility = View.INVISIBLE
            onPause()
        } else {
            videoView.visibility = View.VISIBLE
            val uri = Uri.parse(rsUrl)
            play(uri)
        }
    }

    fun onResume() {
        // The flag is set first so that clips loaded later start on their own.
        resume = true
        videoView.start()
    }

    fun onStop() {
        resume = false
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }

    private fun onPause() {
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }


    fun onDestroy() {
        // Releases the `VideoView`'s player.
        videoView.suspend()
    }

}
