package com.fenvivel.base.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment in the container [rId]: the one already added under [tag], else a new one
 * from [create]. Other fragments in the same container are hidden, so several helpers on one
 * container switch between their fragments, while fragments in other containers are left alone.
 */
class FragmentHelper<T : Fragment>(
    private val manager: FragmentManager,
    private val rId: Int,
    private val tag: String,
    private val create: () -> T
) {
    /** The instance found or created by the last [showFragment]. */
    var fragment: T? = null
        private set

    /**
     * With [commitNow] the fragment is in the manager when this returns; otherwise the
     * transaction runs on the next main-loop pass.
     */
    fun showFragment(commitNow: Boolean = false): T {
        @Suppress("UNCHECKED_CAST")
        val found = manager.findFragmentByTag(tag) as T?
        // a fragment from an uncommitted transaction of this helper is not found by tag yet
        val shown = found ?: fragment ?: create()
        val transaction = manager.beginTransaction()
        manager.fragments.forEach {
            if (it !== shown && it.id == rId && !it.isHidden) transaction.hide(it)
        }
        if (found == null && shown !== fragment) transaction.add(rId, shown, tag)
        transaction.show(shown)
        if (commitNow) transaction.commitNow() else transaction.commit()
        fragment = shown
        return shown
    }
}
