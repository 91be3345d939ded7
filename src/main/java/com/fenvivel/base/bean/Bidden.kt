/*
 * Holds two strings: restr defaults to empty and str defaults to null.
 */
package com.fenvivel.base.bean

data class Bidden(val restr: String = "", val str: String? = null)
