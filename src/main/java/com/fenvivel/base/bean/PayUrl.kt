/*
 * Wraps one non-null gateway_url string in a data class.
 */
package com.fenvivel.base.bean

data class PayUrl(val gateway_url: String)
