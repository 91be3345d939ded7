/*
 * Holds an order id, its VIP type and a numeric value as one immutable record.
 */
package com.fenvivel.aichat.bean

data class OrderNoBean(val orderId: String, val vipType: String, val value: Double)
