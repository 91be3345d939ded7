package com.fenvivel.testing

import android.media.MediaPlayer
import android.os.Looper
import com.fenvivel.aichat.helper.SpeakVoiceHelper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Plays the device's media engine for the player of [voice]: every sound lasts [soundMillis] and a
 * streamed one starts once it reports itself buffered.
 */
class MediaEngine(private val soundMillis: Int, private val voice: SpeakVoiceHelper) {
    /** The speech player that [voice] holds now. */
    val player: MediaPlayer
        get() {
            val helper = voice.javaClass.getDeclaredField("mediaPlayerHelper").apply { isAccessible = true }.get(voice)
            return helper.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(helper) as MediaPlayer
        }

    /** The sources the player started, in order, with the volume it had. */
    val played = mutableListOf<Pair<String, Float>>()

    /** Runs the main looper with its clock until [done] holds. */
    fun until(what: String, done: () -> Boolean) {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(soundMillis, 0) }
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val p = player
            val shadow = shadowOf(p)
            shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
            if (shadow.state == ShadowMediaPlayer.State.PREPARED) {
                val l = MediaPlayer::class.java.getDeclaredField("mOnBufferingUpdateListener").apply { isAccessible = true }
                (l.get(p) as MediaPlayer.OnBufferingUpdateListener?)?.onBufferingUpdate(p, 100)
            }
            if (shadow.state == ShadowMediaPlayer.State.STARTED) {
                val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(shadow.dataSource) as String
                if (played.lastOrNull()?.first != source) played += source to shadow.leftVolume
            }
            Thread.sleep(10)
        }
    }
}
