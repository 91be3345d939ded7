/*
 * Lets a record of kpjs, an icon URI string and a mutable tag list travel between Android
 * components as a Parcelable, writing and reading the fields in one fixed order.
 */
package com.fenvivel.aichat.bean

import android.os.Parcel
import android.os.Parcelable

data class OpenScreen(
    val kpjs: String,
    var iconUri: String,
    var tag: MutableList<String>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kpjs)
        parcel.writeString(iconUri)
        parcel.writeStringList(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenScreen> {
        override fun createFromParcel(parcel: Parcel): OpenScreen {
            // Fields are read back in the order writeToParcel wrote them; each !! throws if a null
            // string or list comes out of the parcel.
            return OpenScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<OpenScreen?> {
            return arrayOfNulls(size)
        }
    }
}
