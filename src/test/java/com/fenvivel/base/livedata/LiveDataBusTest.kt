package com.fenvivel.base.livedata

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataBusTest {
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private fun startedOwner() = Owner().apply { registry.currentState = Lifecycle.State.STARTED }

    @Test
    fun stickyObserverGetsTheLastValueAlwaysObserverOnlyNewOnes() {
        val channel = LiveDataBus.get().with("sticky", String::class.java)
        channel.postData("old")
        shadowOf(Looper.getMainLooper()).idle()
        val owner = startedOwner()
        val sticky = mutableListOf<String?>()
        val always = mutableListOf<String?>()
        channel.addObserverForSticky(owner) { sticky.add(it) }
        channel.addAlwaysObserver(owner) { always.add(it) }
        channel.postData("new")
        waitFor("new value") { sticky.size == 2 }
        assertEquals(listOf("old", "new"), sticky)
        assertEquals(listOf("new"), always)
    }

    @Test
    fun everyValuePostedFromAnotherThreadArrivesInOrder() {
        val channel = LiveDataBus.get().with("order", Boolean::class.javaObjectType)
        val owner = startedOwner()
        val sticky = mutableListOf<Boolean?>()
        val always = mutableListOf<Boolean?>()
        channel.addObserverForSticky(owner) { sticky.add(it) }
        channel.addAlwaysObserver(owner) { always.add(it) }
        val sent = (0 until 50).map { it % 2 == 0 }
        Thread { sent.forEach { channel.postData(it) } }.start()
        waitFor("50 values") { always.size == 50 }
        assertEquals(sent, always)
        assertEquals(sent, sticky)
    }

    @Test
    fun nothingIsDeliveredAfterTheOwnerIsDestroyed() {
        val channel = LiveDataBus.get().with("destroyed", String::class.java)
        val owner = startedOwner()
        val got = mutableListOf<String?>()
        channel.addObserverForSticky(owner) { got.add("sticky $it") }
        channel.addAlwaysObserver(owner) { got.add("always $it") }
        owner.registry.currentState = Lifecycle.State.DESTROYED
        channel.postData("late")
        val marker = mutableListOf<String?>()
        channel.addAlwaysObserver(startedOwner()) { marker.add(it) }
        channel.postData("marker")
        waitFor("marker") { marker.isNotEmpty() }
        assertEquals(emptyList<String>(), got)
    }
}
