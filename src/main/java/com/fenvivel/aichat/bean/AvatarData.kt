/*
 * Holds one chat character, or the user's own persona, as a parcelable bean. Icon and video are
 * stored as keys and resolved through AvatarSrcHelper on each read. The template property builds
 * the role-play prompt text from the persona fields. writeToParcel and CREATOR share one field
 * order that both must keep.
 */
package com.fenvivel.aichat.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fenvivel.aichat.helper.AvatarSrcHelper
import java.io.Serializable

data class AvatarData(
    val keyName: String,
    //头像url的key
    var iconUrlKey: String,
    //角色名称
    var name: String,
    //角色声音
    var voiceName: String = "XiaoxiaoNeural",
    //是否为用户
    var isUser: Boolean = false,

    var ta2u: String = "",//你称呼我用什么称呼

    var u2ta: String = "",//我称呼你用什么称呼
    var memory: String = "",
    var sex: String = "",
    var character: String = "",
    var career: String = "",// 餐厅订餐平台的外卖小哥骑手
    var jieshao: String = "",
    var videoKey: String = "",//Video背景的key。

    var openScreen: OpenScreen? = null,
    var defaultQuestion: String = "",
    var templateCall: (AvatarData.() -> String)? = null,
    //是否为永久地址的vip
    var isYongjiuVip: Boolean = false
) : Parcelable {

    /**
     * isSelect sits outside the constructor, so equals, hashCode, copy and the parcel all skip it;
     * an unparceled instance starts false.
     */
    var isSelect = false

    //获取可使用的地址
    val iconUrl: String
        get() {
            // An empty key returns an empty string without asking AvatarSrcHelper; nothing is
            // cached, so each read resolves the key again.
            if (TextUtils.isEmpty(iconUrlKey)) return ""
            return AvatarSrcHelper.getIcon(iconUrlKey)
        }

    val video: AvatarVideo?
        get() {
            // With no videoKey the avatar has no video background, and callers get null.
            if (TextUtils.isEmpty(videoKey)) return null
            return AvatarSrcHelper.getAvatarVideo(videoKey)
        }

    val template: String
        get() {
            val sbTemplate = StringBuffer()
            // When set, templateCall replaces both built-in prompts; it runs with this avatar as
            // receiver, so it can read any field.
            if (templateCall != null) {
                sbTemplate.append(templateCall!!.invoke(this))
            } else {
                // Only the user branch weaves in u2ta and ta2u; empty fields just vanish, so
                // character "温柔", sex "女", career "护士" gives "一名温柔的女护士".
                if (isUser) {
                    sbTemplate.append("我要你扮演一名" + character + "的" + sex + career + "，同时你也是我的" + u2ta + "，你称呼我为" + ta2u + "，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，" + "并且从回复的文字中体现出来。")
                } else {
                    sbTemplate.append("我要你扮演一名" + character + "的" + sex + career + "，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，" + "并且从回复的文字中体现出来。")
                }
            }
            // This closing instruction is appended in every case, custom template included.
            sbTemplate.append("务必不要对你的回答做任何解释。")
            return sbTemplate.toString()
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format; createFromParcel reads positionally, so any added or moved
     * field must change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyName)
        parcel.writeString(iconUrlKey)
        parcel.writeString(name)
        parcel.writeString(voiceName)
        // Booleans travel as 1 or 0 and are read back as "not 0".
        parcel.writeInt(if (isUser) 1 else 0)
        parcel.writeString(ta2u)
        parcel.writeString(u2ta)
        parcel.writeString(memory)
        parcel.writeString(sex)
        parcel.writeString(character)
        parcel.writeString(career)
        parcel.writeString(jieshao)
        parcel.writeString(videoKey)
        // A presence flag comes before openScreen so the reader knows whether OpenScreen's own
        // fields follow.
        if (openScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openScreen!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(defaultQuestion)
        // templateCall is cast to Serializable and written as a serialized object.
        parcel.writeSerializable(templateCall as Serializable?)
        parcel.writeInt(if (isYongjiuVip) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvatarData> = object : Parcelable.Creator<AvatarData> {
            override fun createFromParcel(parcel: Parcel): AvatarData {
                // Arguments are positional in constructor order, which mirrors writeToParcel; the
                // !! relies on the writer having stored non-null strings.
                return AvatarData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else OpenScreen.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readSerializable() as (AvatarData.() -> String)?,
                    parcel.readInt() != 0
                )

            }

            override fun newArray(size: Int): Array<AvatarData?> {
                return arrayOfNulls(size)
            }
        }
    }


}
