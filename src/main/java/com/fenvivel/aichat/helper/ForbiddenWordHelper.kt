/*
 * Keeps a shared list of forbidden-word rules, filled by the ChatApiHelper.forbidden callback in
 * init, and uses it to rewrite text or to test whether text contains any rule's word.
 */
package com.fenvivel.aichat.helper

import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.Bidden

object ForbiddenWordHelper {
    var data = arrayListOf<Bidden>();

    fun init() {
        ChatApiHelper.forbidden {
            data.clear()
            data.addAll(it.orEmpty().filterNotNull())
        }
    }

    //违禁词处理
    fun forbiddenReplace(s: String): String {
        var str = s
        for (bidden in data) {
            bidden.str?.let {
                // Rules run in list order on already-rewritten text, so a later rule can match an
                // earlier replacement.
                str = str.replace(it, bidden.restr)
            }
        }
        return str
    }

    fun forbidden(s: String): Boolean {
        for (bidden in data) {
            bidden.str?.let {
                if (s.contains(it)) {
                    return true
                }
            }
        }
        return false

    }
}
