/*
 * Builds in-memory lookup tables from bundled raw resources: for each avatar name it stores a
 * video record of android.resource URIs, an icon URI and a second "_user" video record, and it
 * keeps a two-way map between voice keys and display names. init must run before any lookup,
 * because it stores the Application whose package name every URI is built from, then clears and
 * refills all tables. Lookups of unknown keys return an empty string or null rather than throwing.
 */
package com.fenvivel.aichat.helper

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import com.fenvivel.aichat.R
import com.fenvivel.aichat.bean.AvatarVideo
import java.util.HashMap
import java.util.TreeMap

object AvatarSrcHelper {
    /**
     * Avatar name to the android.resource URI of its icon; only putIconAndVideo fills it, so
     * "_user" names never get an icon.
     */
    private val iconUrlMap = HashMap<String, String>()
    /**
     * Voice key to display name, kept sorted by key because it is a TreeMap.
     */
    private val voiceKeyToNameMap = TreeMap<String, String>()
    /**
     * Reverse of voiceKeyToNameMap; its key order, the display names in String natural order, is
     * the order getVoiceNameList returns.
     */
    private val voiceNameToKeyMap = TreeMap<String, String>()

    /**
     * Holds both plain avatar names and their "_user" variants, each pointing to an AvatarVideo
     * built from three URI strings.
     */
    private val videoAvatarMap = HashMap<String, AvatarVideo>()
    private var context: Application? = null

    /**
     * The context must be assigned first because every put helper reads its packageName through
     * context!!; clearing before filling lets a repeat call rebuild the tables without keeping
     * entries from an earlier run.
     */
    fun init(app: Application) {
        AvatarSrcHelper.context = app
        initClear()
        initIconAndVideo()
        initIconUrl(app)
        initVideo(app)
        initVoice()
    }

    private fun initClear() {
        voiceKeyToNameMap.clear()
        voiceNameToKeyMap.clear()

        videoAvatarMap.clear()
        iconUrlMap.clear()
    }

    private fun initIconAndVideo() {
        putIconAndVideoAndUser(
            "jianshenjiaolian",
            R.raw.jianshenjiaolian_sh,
            R.raw.jianshenjiaolian_dj,
            R.raw.jianshenjiaolian_ls,
            R.raw.jianshenjiaolian_tx
        )
        putIconAndVideoAndUser(
            "jinrongfenxishi",
            R.raw.jinrongfenxishi_sh,
            R.raw.jinrongfenxishi_dj,
            R.raw.jinrongfenxishi_ls,
            R.raw.jinrongfenxishi_tx
        )
        putIconAndVideoAndUser(
            "daoyou",
            R.raw.daoyou_sh,
            R.raw.daoyou_dj,
            R.raw.daoyou_ls,
            R.raw.daoyou_tx
        )
        putIconAndVideoAndUser(
            "xuninvyou",
            R.raw.xuninvyou_sh,
            R.raw.xuninvyou_dj,
            R.raw.xuninvyou_ls,
            R.raw.xuninvyou_tx
        )
        putIconAndVideoAndUser(
            "chushi",
            R.raw.chushi_sh,
            R.raw.chushi_dj,
            R.raw.chushi_ls,
            R.raw.chushi_tx
        )
        putIconAndVideoAndUser(
            "zhanxingshi",
            R.raw.zhanxingshi_sh,
            R.raw.zhanxingshi_dj,
            R.raw.zhanxingshi_ls,
            R.raw.zhanxingshi_tx
        )
        putIconAndVideoAndUser(
            "sirenzhuli",
            R.raw.sirenzhuli_sh,
            R.raw.sirenzhuli_dj,
            R.raw.sirenzhuli_ls,
            R.raw.sirenzhuli_tx
        )
        putIconAndVideoAndUser(
            "yingxiaodaren",
            R.raw.yingxiaodaren_sh,
            R.raw.yingxiaodaren_dj,
            R.raw.yingxiaodaren_ls,
            R.raw.yingxiaodaren_tx
        )
        putIconAndVideoAndUser(
            "xuninanyou",
            R.raw.xuninanyou_sh,
            R.raw.xuninanyou_dj,
            R.raw.xuninanyou_ls,
            R.raw.xuninanyou_tx
        )
        putIconAndVideoAndUser(
            "zhanan",
            R.raw.zhanan_sh,
            R.raw.zhanan_dj,
            R.raw.zhanan_ls,
            R.raw.zhanan_tx
        )
        putIconAndVideoAndUser(
            "zhanv",
            R.raw.zhanv_sh,
            R.raw.zhanv_dj,
            R.raw.zhanv_ls,
            R.raw.zhanv_tx
        )

        putIconAndVideoAndUser(
            "kouyuwaijiao-Jason",
            R.raw.kouyuwaijiao_jason_sh,
            R.raw.kouyuwaijiao_jason_dj,
            R.raw.kouyuwaijiao_jason_ls,
            R.raw.kouyuwaijiao_jason_tx
        )
        putIconAndVideoAndUser(
            "sirenzhuli-xiaoqian",
            R.raw.sirenzhuli_xiaoqian_sh,
            R.raw.sirenzhuli_xiaoqian_dj,
            R.raw.sirenzhuli_xiaoqian_ls,
            R.raw.sirenzhuli_xiaoqian_tx
        )
        putIconAndVideoAndUser(
            "xiaohua-yangyang",
            R.raw.xiaohua_yangyang_sh,
            R.raw.xiaohua_yangyang_dj,
            R.raw.xiaohua_yangyang_ls,
            R.raw.xiaohua_yangyang_tx
        )
        putIconAndVideoAndUser(
            "xinliziyunshi_xiaowei",
            R.raw.xinliziyunshi_xiaowei_sh,
            R.raw.xinliziyunshi_xiaowei_dj,
            R.raw.xinliziyunshi_xiaowei_ls,
            R.raw.xinliziyunshi_xiaowei_tx
        )
        putIconAndVideoAndUser(
            "xuninanyou-kaiqi",
            R.raw.xuninanyou_kaiqi_sh,
            R.raw.xuninanyou_kaiqi_dj,
            R.raw.xuninanyou_kaiqi_ls,
            R.raw.xuninanyou_kaiqi_tx
        )
        putIconAndVideoAndUser(
            "xuninvyou-xiaoyu",
            R.raw.xuninvyou_xiaoyu_sh,
            R.raw.xuninvyou_xiaoyu_dj,
            R.raw.xuninvyou_xiaoyu_ls,
            R.raw.xuninvyou_xiaoyu_tx
        )
        putIconAndVideoAndUser(
            "zhichangjingying-zhanghua",
            R.raw.zhichangjingying_zhanghua_sh,
            R.raw.zhichangjingying_zhanghua_dj,
            R.raw.zhichangjingying_zhanghua_ls,
            R.raw.zhichangjingying_zhanghua_tx
        )

        // For these entries the dj resource is passed in the sh slot as well, so the first two
        // URIs of the plain record are the same.
        putIconAndVideoAndUser(
            "a",
            R.raw.a_dj,
            R.raw.a_dj,
            R.raw.a_ls,
            R.raw.a_tx
        )
        putIconAndVideoAndUser(
            "c", R.raw.c_dj, R.raw.c_dj, R.raw.c_ls, R.raw.c_tx
        )
        putIconAndVideoAndUser(
            "e", R.raw.e_dj, R.raw.e_dj, R.raw.e_ls, R.raw.e_tx
        )
        putIconAndVideoAndUser(
            "f", R.raw.f_dj, R.raw.f_dj, R.raw.f_ls, R.raw.f_tx
        )
        putIconAndVideoAndUser(
            "h", R.raw.h_dj, R.raw.h_dj, R.raw.h_ls, R.raw.h_tx
        )
        putIconAndVideoAndUser(
            "k", R.raw.k_dj, R.raw.k_dj, R.raw.k_ls, R.raw.k_tx
        )
        putIconAndVideoAndUser(
            "l", R.raw.l_dj, R.raw.l_dj, R.raw.l_ls, R.raw.l_tx
        )


    }


    /**
     * Registers two video records per name: the plain one uses sh, dj, ls in that order and also
     * gets an icon, while name + "_user" repeats dj in the first two slots and has no icon. For
     * "daoyou" this yields videoAvatarMap keys "daoyou" and "daoyou_user" and iconUrlMap key
     * "daoyou".
     */
    private fun putIconAndVideoAndUser(
        name: String, sh: Int, dj: Int, ls: Int,
        icon: Int,
    ) {
        putIconAndVideo(name, sh, dj, ls, icon)

        putVideo(name + "_user", dj, dj, ls)

    }

    private fun putVideo(
        name: String, sh: Int, dj: Int, ls: Int,
    ) {
        // An id of zero or below gives a null slot instead of a URI, so the AvatarVideo here may
        // hold nulls.
        val sh = if (sh > 0) ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$sh" else null
        val dj = if (dj > 0) ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$dj" else null
        val ls = if (ls > 0) ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$ls" else null
        videoAvatarMap[name] = AvatarVideo(sh, dj, ls)
    }

    private fun putIconAndVideo(
        name: String, sh: Int, dj: Int, ls: Int,
        icon: Int,
    ) {
        val sh = ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$sh"
        val dj = ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$dj"
        val ls = ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$ls"
        videoAvatarMap[name] = AvatarVideo(sh, dj, ls)
        // The icon is keyed by the same name, so getIcon(name) and getAvatarVideo(name) describe
        // the same avatar.
        putIcon(name, icon)

    }

    private fun initIconUrl(context: Context) {
    }

    private fun initVideo(context: Context) {
    }

    private fun initVoice() {
        //女
        addVoice("XiaoxiaoNeural", "女声一")
        addVoice("XiaoyiNeural", "女声二")
        addVoice("YunxiaNeural", "女声三")

        //男
        addVoice("YunjianNeural", "男声一")
        addVoice("YunxiNeural", "男声二")
        addVoice("YunyangNeural", "男声三")
    }

    /**
     * Writes both directions so the two voice maps stay inverse of each other; a display name
     * given to two keys would leave the reverse map pointing only to the later key.
     */
    private fun addVoice(key: String, name: String) {
        voiceKeyToNameMap[key] = name
        voiceNameToKeyMap[name] = key
    }


    private fun putIcon(name: String, icon: Int) {
        iconUrlMap[name] =
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://${context!!.packageName}/$icon"
    }

    /**
     * Returns an empty string, not null, for an unknown key or when init has not run yet.
     */
    fun getIcon(key: String): String {
        return iconUrlMap[key] ?: ""
    }

    /**
     * Null when the key was never registered; "_user" keys are valid here as well as plain names.
     */
    fun getAvatarVideo(key: String): AvatarVideo? {
        return videoAvatarMap[key]
    }

    /**
     * Copies the (name, URI) pairs in HashMap iteration order, which is not the registration
     * order.
     */
    fun getIcons(): List<Pair<String, String>> {
        return iconUrlMap.toList()
    }

    /**
     * Both voice lookups return an empty string when the key or name is missing.
     */
    fun voiceKeyToName(key: String): String {
        return voiceKeyToNameMap[key] ?: ""
    }

    fun voiceNameToKey(name: String): String {
        return voiceNameToKeyMap[name] ?: ""
    }

    /**
     * Collects the reverse map's keys, so the list holds display names in sorted order rather than
     * the order addVoice was called.
     */
    fun getVoiceNameList(): List<String> {
        val voiceNameList = mutableListOf<String>()
        voiceNameToKeyMap.forEach { (k, v) ->
            voiceNameList.add(k)
        }
        return voiceNameList
    }
}
