/*
 * Wraps a single non-null order number string in a data class.
 */
package com.fenvivel.base.bean

data class OrderBean(val orderNo: String)
