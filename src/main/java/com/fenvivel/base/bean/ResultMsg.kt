/*
 * Holds content and role strings, and either of them may be null.
 */
package com.fenvivel.base.bean

data class ResultMsg(val content: String?, val role: String?)
