/*
 * Holds three optional URI strings for an avatar's video background. They are written to and read
 * from a Parcel in the fixed order startUri, djUri, rsUri.
 */
package com.fenvivel.aichat.bean

import android.os.Parcel
import android.os.Parcelable

data class AvatarVideo(val startUri: String?,val djUri: String?,val rsUri: String?)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startUri)
        parcel.writeString(djUri)
        parcel.writeString(rsUri)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<AvatarVideo> = object : Parcelable.Creator<AvatarVideo> {
            override fun createFromParcel(parcel: Parcel): AvatarVideo {
                // Reads in the same order as writeToParcel; a null written by writeString comes
                // back as null.
                return AvatarVideo(parcel.readString(), parcel.readString(),parcel.readString())
            }
            override fun newArray(size: Int): Array<AvatarVideo?> {
                return arrayOfNulls<AvatarVideo>(size)
            }
        }
    }
}
