/*
 * Parcelable list entry holding description, icon, id and title strings, none of them nullable.
 */
package com.fenvivel.base.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatDetailListItem(
    val desc: String,
    val icon: String,
    val id: String,
    val title: String
) : Parcelable
