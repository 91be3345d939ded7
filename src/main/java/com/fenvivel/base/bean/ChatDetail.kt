/*
 * Parcelable description of a field: its default, optional item list, name and type strings.
 */
package com.fenvivel.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatDetail(
    var fieldDefault: String,
    var fieldItem: List<String>?,
    var fieldName: String,
    var fieldType: String
) : Parcelable
