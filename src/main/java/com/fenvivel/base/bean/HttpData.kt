package com.fenvivel.base.bean

/**
 * The server's envelope: code 200 means success, data holds the answer.
 */
data class HttpData<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
