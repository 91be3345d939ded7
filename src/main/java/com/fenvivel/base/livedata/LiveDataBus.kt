package com.fenvivel.base.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event channels, one per key. Values are delivered on the main thread in the order
 * they were posted.
 */
class LiveDataBus private constructor() {
    private val channels = HashMap<String, Channel<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): Channel<T> {
        return channels.getOrPut(key) { Channel<T>() } as Channel<T>
    }

    class Channel<T> internal constructor() {
        private val liveData = MutableLiveData<T?>()
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Posts from any thread. Each value is set on the main thread on its own, so none is
         * dropped in favour of a later one.
         */
        fun postData(value: T?) {
            handler.post { liveData.value = value }
        }

        /**
         * Receives the last posted value at once, then every new one while owner is started.
         */
        fun addObserverForSticky(owner: LifecycleOwner, observer: (T?) -> Unit) {
            liveData.observe(owner, Observer { observer(it) })
        }

        /**
         * Receives only values posted from now on, in every lifecycle state, until owner is
         * destroyed.
         */
        fun addAlwaysObserver(owner: LifecycleOwner, observer: (T?) -> Unit) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            var replaying = true
            val wrapper = Observer<T?> { if (!replaying) observer(it) }
            // observeForever hands over the current value at once; that one is skipped.
            liveData.observeForever(wrapper)
            replaying = false
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) liveData.removeObserver(wrapper)
            })
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = instance
    }
}
