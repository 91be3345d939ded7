/*
 * Checks MySetSPDB, a list kept in shared preferences under file "db" and key "items". db(size)
 * builds a list that adds at the tail and ignores case when comparing. headDb builds one that puts
 * new items first and compares exactly. A fresh instance with the same names reads what earlier
 * ones wrote, which shows the writes persist.
 */
package com.fenvivel.base.dataProvide

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MySetSPDBTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Gson needs the full generic type to read the stored value back as a List<String>.
     */
    private val type = object : TypeToken<List<String>>() {}.type

    private fun db(size: Int) = object : MySetSPDB<String>("db", "items", type, size) {
        override fun isEquals(a: String?, b: String?) = a.equals(b, ignoreCase = true)
    }

    private fun headDb() = object : MySetSPDB<String>("db", "items", type, true) {
        override fun isEquals(a: String?, b: String?) = a == b
    }

    @Test
    fun aCappedTailListDropsTheOldestAndMovesARepeat() {
        val db = db(3)
        // With a cap of 3, adding a to d drops a, the oldest, which leaves [b, c, d].
        listOf("a", "b", "c", "d").forEach { db.addItem(context, it) }
        assertEquals(listOf("b", "c", "d"), db.getData(context))
        // "B" equals "b" when case is ignored, so the old entry goes and the new spelling is added
        // at the tail, giving [c, d, B].
        db.addItem(context, "B")
        assertEquals(listOf("c", "d", "B"), db.getData(context))
        // A null item is expected to change nothing, checked through a fresh instance.
        db.addItem(context, null)
        assertEquals(listOf("c", "d", "B"), db(3).getData(context))
    }

    @Test
    fun aHeadListPutsNewItemsFirst() {
        val db = headDb()
        // The repeated "a" moves to the head instead of being stored twice.
        listOf("a", "b", "a").forEach { db.addItem(context, it) }
        assertEquals(listOf("a", "b"), db.getData(context))
    }

    @Test
    fun removeAndClearAreKeptAcrossInstances() {
        // With size 0 nothing is dropped: three items are added, one is removed and two remain.
        val db = db(0)
        listOf("a", "b", "c").forEach { db.addItem(context, it) }
        db.removeItem(context, "b")
        assertFalse(db(0).isInData(context, "b"))
        assertTrue(db(0).isInData(context, "c"))
        // Clearing the returned list is expected to leave the stored size at 2.
        db.getData(context).clear()
        assertEquals(2, db.getData(context).size)
        db.clearAll(context)
        assertEquals(emptyList<String>(), db(0).getData(context))
        db.addItem(context, "x")
        // After deleteSpFile, both a fresh instance and this one are expected to read an empty
        // list.
        db.deleteSpFile(context)
        assertEquals(emptyList<String>(), db(0).getData(context))
        assertEquals(emptyList<String>(), db.getData(context))
    }
}
