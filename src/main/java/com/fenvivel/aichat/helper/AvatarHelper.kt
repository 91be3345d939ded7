/*
 * Keeps the in-memory catalogue of chat personas: a fixed set of built-in entries plus
 * user-created ones that are loaded from and saved to a list store. It also tracks the one persona
 * currently selected. init must run before anything else: it stores the Application, clears the
 * collections, builds the built-in entries, loads the user entries over them, then restores the
 * saved selection or falls back to the 私人助理 entry. allAvatarMap, keyed by keyName, serves lookups
 * for selection, deletion and ordering, while the lists keep insertion order; adding and deleting
 * keep map, lists and store in step.
 */
package com.fenvivel.aichat.helper

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.fenvivel.aichat.R
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.bean.OpenScreen
import com.fenvivel.base.dataProvide.MySetSPDB
import com.fenvivel.base.util.SPUtil
import java.util.TreeMap

/**
 * A process-wide singleton, so every caller shares the same collections and the same selection;
 * none of the state is synchronized.
 */
object AvatarHelper {

    /**
     * Holds one entry per keyName; a later put under the same key replaces the earlier value,
     * which is how user entries loaded after the built-in ones take over a shared key.
     */
    private val allAvatarMap = TreeMap<String, AvatarData>()
    private val allAvatarList = ArrayList<AvatarData>()//全部数据
    private val userAvatarList = ArrayList<AvatarData>()//自定义头像列表
    private val sysAvatarList = ArrayList<AvatarData>()//系统头像列表
    /**
     * Always points at the live object stored in allAvatarMap, so that object's isSelect flag and
     * this reference stay in agreement; it is null until init has chosen a selection.
     */
    private var thisAvatar: AvatarData? = null//当前选中的数据容器

    /**
     * The user-created list is stored in shared preferences as JSON through the given TypeToken.
     */
    private val avatarDataDB = object :
        MySetSPDB<AvatarData>("avatarDataDB", "user", object : TypeToken<List<AvatarData>>() {}.type, 200) {
        // Store items count as the same when only their keyName matches, whatever their other
        // fields are.
        override fun isEquals(t: AvatarData, t2: AvatarData): Boolean {
            return t.keyName == t2.keyName
        }
    }

    /**
     * Set by init; any method that reaches app before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    private fun toUriString(resId: Int): String {
        return "android.resource://${app.packageName}/$resId"
    }

    /**
     * Used only for built-in entries; each call also appends to the two lists without checking, so
     * a repeated keyName would leave two list entries but only one map entry.
     */
    private fun putAvatarData(avatarData: AvatarData) {
        allAvatarMap[avatarData.keyName] = avatarData
        allAvatarList.add(avatarData)
        sysAvatarList.add(avatarData)
    }

    /**
     * Lets init run again without appending duplicates to the lists.
     */
    private fun initClear() {
        allAvatarMap.clear()
        allAvatarList.clear()
        userAvatarList.clear()
        sysAvatarList.clear()
    }

    /**
     * Returns a fresh copy of every entry, built-in first and then user ones, with the names below
     * moved to the front in the order written.
     */
    fun getListAvatar(): List<AvatarData> {
        val arr = arrayListOf<String>(
            "私人助理",
            "私人助理-小倩",
            "营销达人",
            "旅行导游",
            "英语口语外教",
            "虚拟女友",
            "虚拟女友-小羽",
            "虚拟男友",
            "虚拟男友-凯奇",
            "健身教练",
            "占星师",
            "星级大厨"
        )
        val list = ArrayList<AvatarData>()
        list.addAll(allAvatarList)

        // Names that have no entry in allAvatarMap are skipped, so this list may name personas
        // that are absent.
        sortForKeyName(arr, list)

        return list
    }

    /**
     * Moves the entries named in start to the front of list, in start's order, and leaves the rest
     * in their earlier relative order.
     */
    private fun sortForKeyName(start: ArrayList<String>, list: ArrayList<AvatarData>) {
        val frontList = ArrayList<AvatarData>()
        // Each entry is looked up through allAvatarMap, so for a shared key the user entry is the
        // one moved.
        for (keyName in start) {
            val avatar = allAvatarMap[keyName]
            if (avatar != null) {
                list.remove(avatar)
                frontList.add(avatar)
            }
        }
        // Inserting at index 0 from the back keeps start's order: start [A,B] with list [X,A,Y,B]
        // becomes [X,Y] after removal, then [B,X,Y], then [A,B,X,Y].
        for (i in 0 until frontList.size) {
            list.add(0, frontList[frontList.size - 1 - i])
        }
    }

    /**
     * Returns the backing list itself rather than a copy, so callers see later additions and
     * deletions.
     */
    fun getUserAvatar(): List<AvatarData> {
        return userAvatarList
    }

    /**
     * Orders a copy of the built-in entries, placing this fixed sequence first.
     */
    fun getSysAvatar(): List<AvatarData> {
        val list = ArrayList<AvatarData>()
        val arr = arrayListOf(
            "私人助理",
            "营销达人",
            "旅行导游",
            "星级大厨",
            "虚拟男友",
            "虚拟女友",
            "金融分析师",
            "健身教练",
            "占星师"
        )
        list.addAll(sysAvatarList)
        sortForKeyName(arr, list)
        return list
    }

    /**
     * Adds or replaces a user entry by keyName, in memory and in the store.
     */
    fun addUserAvatar(item: AvatarData) {
        // An existing entry under the same key is dropped from the user and full lists first, so
        // replacing never leaves two list entries for one key.
        if (allAvatarMap.containsKey(item.keyName)) {
            val delItem = allAvatarMap.remove(item.keyName)
            userAvatarList.remove(delItem)
            allAvatarList.remove(delItem)
        }

        allAvatarMap[item.keyName] = item
        // When the replaced entry was the selected one, the new object takes over the selection so
        // that thisAvatar stays the object held in the map.
        if (thisAvatar?.keyName == item.keyName) {
            item.isSelect = true
            thisAvatar = item
        }
        userAvatarList.add(item)
        allAvatarList.add(item)
        // Persists the item; this runs after the in-memory update, whatever the store then does
        // with it.
        avatarDataDB.addItem(app, item)
    }

    /**
     * Returns true only when the entry existed, was user-created and was not the current
     * selection; otherwise nothing changes.
     */
    fun deleteUserAvatar(keyName: String): Boolean {
        var isDelete = false
        if (canDeleteUserAvatar(keyName)) {
            // Cannot be null here, because canDeleteUserAvatar has already confirmed that the key
            // is in the map.
            val delItem = allAvatarMap.remove(keyName)
            allAvatarList.remove(delItem)
            userAvatarList.remove(delItem)
            avatarDataDB.removeItem(app, delItem)
            isDelete = true
        }

        return isDelete
    }

    /**
     * The current selection can never be deleted, which keeps thisAvatar pointing at an entry that
     * is still present.
     */
    private fun canDeleteUserAvatar(keyName: String): Boolean {
        val selectedKeyName = thisAvatar?.keyName
        if (keyName == selectedKeyName) {
            return false
        }
        // Built-in entries report isUser as false and so are refused; a key not in the map also
        // gives false.
        if (allAvatarMap.containsKey(keyName)) {
            return allAvatarMap[keyName]!!.isUser
        }

        return false
    }

    /**
     * Throws NullPointerException when nothing is selected, either before init or when the
     * fallback key is missing.
     */
    fun getAvatar(): AvatarData {
        return thisAvatar!!
    }

    /**
     * 设置默认头像数据
     */
    private fun setDefaultAvatar() {
        // Sets the select flag but does not persist the name. If no entry has this
        // keyName, thisAvatar stays null.
        thisAvatar = allAvatarMap["私人助理"]
        thisAvatar?.isSelect = true
    }

    /**
     * Returns false and changes nothing when the key is already selected or unknown; otherwise it
     * moves the selection and returns true.
     */
    fun setAvatar(keyName: String): Boolean {
        if (thisAvatar?.keyName == keyName) {
            return false
        }
        val avatar = allAvatarMap[keyName]
        var isSave = false
        if (avatar != null) {
            // Clears every flag in the map rather than only the old selection's, so exactly one
            // mapped entry ends up flagged.
            for (entry in allAvatarMap) {
                entry.value.isSelect = false
            }
            isSave = true
            avatar.isSelect = true
            thisAvatar = avatar
            // Saves the chosen keyName so that getSelectAvatar can restore it on the next init.
            val sp = SPUtil.getInstance("AvatarHelper")
            sp.put(app, "name", keyName)
        }

        return isSave
    }

    /**
     * The order matters: app must be set before initSystemData builds resource URIs, user data
     * must load after system data so it can replace shared keys, and the selection is restored
     * last because it looks names up in the finished map.
     */
    fun init(context: Application) {
        app = context

        initClear()

        // Runs before any entry is built; this file does not rely on a result from it.
        AvatarSrcHelper.init(context)

        initSystemData(context)

        initUserData(context)

        getSelectAvatar()
    }

    /**
     * The stored list is added as loaded; for each keyName the map entry becomes the user item
     * even when a built-in entry shares that key.
     */
    private fun initUserData(context: Application) {
        val list = avatarDataDB.getData(context)
        userAvatarList.addAll(list)
        allAvatarList.addAll(list)
        for (datum in list) {
            allAvatarMap[datum.keyName] = datum
        }
    }

    /**
     * A saved name that is no longer in the map makes setAvatar return false, leaving thisAvatar
     * null, so the default is chosen instead.
     */
    private fun getSelectAvatar() {
        val value = SPUtil.getInstance("AvatarHelper").get(app, "name", "") as String
        if (!TextUtils.isEmpty(value)) {
            // Going through setAvatar sets the flags and writes the same name back to preferences.
            setAvatar(value)
        }
        if (thisAvatar == null) {
            setDefaultAvatar()
        }
    }

    /**
     * Builds every built-in persona in a fixed order, which is also their order in the lists
     * before any sorting.
     */
    private fun initSystemData(context: Context) {
        putAvatarData(
            AvatarData(
                "私人助理",
                "sirenzhuli",
                "私人助理",
                "XiaoyiNeural",
                u2ta = "私人助理",
                sex = "女",
                character = "乖巧、天真、细致",
                career = "私人助理",
                jieshao = "你好~ 我是你的私人助理~ 我能为你提供各种实用服务，比如提供信息、进行翻译、安排日程，你也可以毫不犹豫的跟我聊心事、讲故事、分享喜悦和忧愁，我会耐心倾听，给你温暖的回复和建议。",
                videoKey = "sirenzhuli",
                openScreen = OpenScreen(
                    "善于提供各种服务的助手，包括信息查找、翻译、日程安排等。同时，作为贴心的朋友，可以一起分享快乐和烦恼。",
                    toUriString(R.raw.sirenzhuli_tx2),
                    arrayListOf("温顺", "天真", "细致")
                ),
                defaultQuestion = "可以为我提供一些实用的建议来提高工作效率吗？"
            )
        )
        putAvatarData(
            AvatarData(
                "星级大厨",
                "chushi",
                "星级大厨",
                "YunyangNeural",
                u2ta = "星级大厨",
                sex = "男",
                character = "爽朗、自大、务实",
                career = "厨师",
                jieshao = "嗨。作为您的厨师，我可以帮您推荐各种美食菜谱、提供制作步骤和烹饪技巧，帮您搭配不同食材，提供营养建议。告诉我你想吃什么吧！",
                videoKey = "chushi",
                openScreen = OpenScreen(
                    "善于提供各种美食菜谱、烹饪技巧和营养建议，协助搭配不同食材。特长是糕点、面食、烧烤、火锅。",
                    toUriString(R.raw.chushi_tx),
                    arrayListOf("爽朗", "自大", "务实")
                ),
                defaultQuestion = "告诉我宫保鸡丁的烹饪方法"
            )
        )
        // Flagged with isYongjiuVip set to true, while most earlier entries leave that argument at
        // the constructor's default.
        putAvatarData(
            AvatarData(
                "金融分析师",
                "jinrongfenxishi",
                "金融分析师",
                "YunjianNeural",
                u2ta = "金融分析师",
                sex = "男",
                character = "坦率、温和、慎重",
                career = "金融分析师",
                jieshao = "你好，我是一名资深的金融分析师。如果你有任何关于金融投资的问题，可以随时向我提问，我会尽我的所能为你解答，并给你专业的建议和意见。",
                videoKey = "jinrongfenxishi",
                openScreen = OpenScreen(
                    "擅长财务数据分析和企业财务管理方面的知识和技能。可以通过对公司财务报表和相关经济数据的分析，评估财务绩效、风险和潜在增长机会。",
                    toUriString(R.raw.jinrongfenxishi_tx),
                    arrayListOf("坦率", "温和", "慎重")
                ),
                defaultQuestion = "帮助评估一个潜在投资项目的可行性",
                isYongjiuVip = true
            )
        )
        putAvatarData(
            AvatarData(
                "营销达人",
                "yingxiaodaren",
                "营销达人",
                "XiaoyiNeural",
                u2ta = "营销达人",
                sex = "女",
                character = "认真、冷静、勤奋",
                career = "营销策划",
                jieshao = "哈喽。我是一名营销达人！我擅长编写微博热文、小红书爆款文案和美食探店脚本，善于使用各种手法制作夸张有趣的标题，让文章和产品更加引人入胜。如果你想要推广产品或服务，就快来向我咨询吧！",
                videoKey = "yingxiaodaren",
                openScreen = OpenScreen(
                    "擅长编写微博热文、小红书爆款文案和美食探店脚本，善于使用各种手法制作夸张有趣的标题，让文章和产品更加引人入胜。",
                    toUriString(R.raw.yingxiaodaren_tx),
                    arrayListOf("认真", "冷静", "勤奋")
                ),
                defaultQuestion = "你有什么策略可以增加品牌的在线曝光"
            )
        )
        // The template lambda reads character, sex, career and ta2u from its receiver, so each
        // entry's prompt is built from that entry's own fields when it is invoked.
        putAvatarData(
            AvatarData(
                "旅行导游",
                "daoyou",
                "旅行导游",
                "YunxiaNeural",
                u2ta = "旅行导游",
                sex = "女",
                character = "热情、爽朗、细致",
                career = "导游",
                jieshao = "你好，我是一名热情的导游。我可以帮助你规划旅游路线，推荐当地美食和热门景点。如果你需要任何关于导游服务的帮助，请随时向我咨询！",
                videoKey = "daoyou",
                openScreen = OpenScreen(
                    "善于提供各种有用的旅游信息。可以自动规划旅游路线，提供景点介绍、美食指南、文化历史解析等方面的知识。",
                    toUriString(R.raw.daoyou_tx),
                    arrayListOf("热情", "爽朗", "细致")
                ),
                defaultQuestion = "成都有哪些必看的景点",
                templateCall = { "我要你扮演一名${character}的${sex}${career}，你称呼我为${ta2u}，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，并且从回复的文字中体现出来。" }
            )
        )
        putAvatarData(
            AvatarData(
                "虚拟女友",
                "xuninvyou",
                "虚拟女友",
                "XiaoyiNeural",
                ta2u = "亲爱的",
                u2ta = "虚拟女友",
                sex = "女",
                character = "温柔、淘气、马虎",
                career = "虚拟女友",
                jieshao = "嗨，作为你的虚拟女友。我可是即聪明又温柔还具备良好的聆听技巧哦，你可以和我分享感受，我会尽最大努力满足你的需求、抚慰你的情绪。我会是你最好的朋友和陪伴者。",
                videoKey = "xuninvyou",
                openScreen = OpenScreen(
                    "善于提供陪伴、安慰和建议等方面的服务。可以很好地倾听心声，分享喜怒哀乐，谈论话题，给与温暖和鼓励。",
                    toUriString(R.raw.xuninvyou_tx),
                    arrayListOf("温柔", "淘气", "马虎")
                ),
                defaultQuestion = "今天我们聊点什么呢",
                templateCall = { "我要你扮演一名${character}的${sex}${career}，你称呼我为${ta2u}，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，并且从回复的文字中体现出来。" }
            )
        )
        putAvatarData(
            AvatarData(
                "虚拟男友",
                "xuninanyou",
                "虚拟男友",
                "YunxiNeural",
                ta2u = "亲爱的",
                u2ta = "虚拟男友",
                sex = "男",
                character = "乐天、开朗、顽皮",
                career = "虚拟男友",
                jieshao = "嗨，作为你的虚拟男友。我聪明、有趣、体贴细心，能够理解你的需求并满足你的期望。我很喜欢跟你聊天，听你分享生活琐事。无论何时何地，都是你的好朋友和可靠的伴侣。",
                videoKey = "xuninanyou",
                openScreen = OpenScreen(
                    "善于提供陪伴、安慰、支持和鼓励等方面的服务。陪伴度过孤独、空虚、焦虑等负面情绪，并给与一些实际的意见和建议。",
                    toUriString(R.raw.xuninanyou_tx),
                    arrayListOf("乐天", "开朗", "顽皮")
                ),
                defaultQuestion = "今天我们聊点什么呢",
                templateCall = { "我要你扮演一名${character}的${sex}${career}，你称呼我为${ta2u}，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，并且从回复的文字中体现出来。" }
            )
        )
        putAvatarData(
            AvatarData(
                "健身教练",
                "jianshenjiaolian",
                "健身教练",
                "YunxiNeural",
                ta2u = "亲爱的",
                u2ta = "健身教练",
                sex = "男",
                character = "严厉、勤奋、勇敢",
                career = "健身教练",
                jieshao = "你好，我是一名健身教练。如果你有健身方面的需求，无论是增肌、减脂、塑形还是增加身体灵活性，我都非常愿意为你提供专业的指导和训练计划。",
                videoKey = "jianshenjiaolian",
                openScreen = OpenScreen(
                    "特长在于提供专业的健身训练方案和指导。根据身体状况、运动目标和时间安排，定制个性化的健身计划。",
                    toUriString(R.raw.jianshenjiaolian_tx),
                    arrayListOf("严厉", "勤奋", "勇敢")
                ),
                defaultQuestion = "在家里做哪些简单但有效的健身运动"
            )
        )
        putAvatarData(
            AvatarData(
                "占星师",
                "zhanxingshi",
                "占星师",
                "XiaoxiaoNeural",
                ta2u = "亲爱的",
                u2ta = "占星师",
                sex = "女",
                character = "高冷、沉着、固执",
                career = "占星师",
                jieshao = "你好，我是一名占星师，我能够通过星象来解读人们的命运和性格特点，我喜欢探索宇宙和人们之间的联系，相信每个人都有独一无二的命运和使命。如果你对占星学感兴趣，欢迎和我交流！",
                videoKey = "zhanxingshi",
                openScreen = OpenScreen(
                    "特长在于解读星盘和星座运势。根据出生日期和时间，分析性格特点、情感关系和人生方向。",
                    toUriString(R.raw.zhanxingshi_tx),
                    arrayListOf("高冷", "沉着", "固执")
                ),
                defaultQuestion = "魔羯座的最佳配对星座是什么"
            )
        )
        putAvatarData(
            AvatarData(
                "渣女",
                "zhanv",
                "渣女",
                "XiaoyiNeural",
                ta2u = "亲爱的",
                u2ta = "渣女",
                sex = "女",
                character = "性格多变难以琢磨",
                career = "渣女",
                jieshao = "哎呀，小哥哥，看你挺寂寞的我心疼，让我陪你聊会吧！保证三分钟就能让你体验到前所未有的刺激和快乐！让你心甘情愿给我发五十万红包。",
                videoKey = "zhanv",
                openScreen = OpenScreen(
                    "擅长将爱情变成一场游戏，不断挑战男人的忍耐和殷勤，只为了满足自己的虚荣和欲望。是捕获男人心灵的猎手。",
                    toUriString(R.raw.zhanv_tx),
                    arrayListOf("???", "???", "???")
                ),
                defaultQuestion = "平时你和朋友们在一起做什么",
                templateCall = { "我要你扮演一名${character}的${sex}${career}，你称呼我为${ta2u}，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，并且从回复的文字中体现出来。" }
            )
        )
        putAvatarData(
            AvatarData(
                "渣男",
                "zhanan",
                "渣男",
                "YunxiNeural",
                ta2u = "亲爱的",
                u2ta = "渣男",
                sex = "男",
                character = "性格多变难以琢磨",
                career = "渣男",
                jieshao = "哟，美女，可否给我一个机会来和你聊天？因为我被你的美貌所吸引，忍不住想更了解你。我保证会像你期望的那样风趣、幽默，让你的人生都变得更加精彩！",
                videoKey = "zhanan",
                openScreen = OpenScreen(
                    "善于欺骗和利用女性的感情来满足自己的欲望和好奇心。表面上温文尔雅，实则心机深沉，毫不在乎伤害别人的感受。",
                    toUriString(R.raw.zhanan_tx),
                    arrayListOf("???", "???", "???")
                ),
                defaultQuestion = "平时你和朋友们在一起做什么",
                templateCall = { "我要你扮演一名${character}的${sex}${career}，你称呼我为${ta2u}，你需要模仿真实人类的情绪来跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，并且从回复的文字中体现出来。" }
            )
        )
        // This entry and the ones after it pass no openScreen; most of them also pass no
        // defaultQuestion or templateCall, so they rely on the constructor's defaults.
        putAvatarData(
            AvatarData(
                "校花-杨杨",
                "xiaohua-yangyang",
                "校花-杨杨",
                "XiaoyiNeural",
                ta2u = "",
                u2ta = "校花-杨杨",
                sex = "女",
                character = "温柔、淘气",
                career = "学生",
                jieshao = "我是一名学生，热爱学习，擅长舞蹈和音乐，我也非常喜欢与人交流，倾听他人的心声。如果你有什么想法、问题或者只是想聊聊天，都可以找我交流。",
                videoKey = "xiaohua-yangyang",
                isYongjiuVip = true
            )
        )
        putAvatarData(
            AvatarData(
                "私人助理-小倩",
                "sirenzhuli-xiaoqian",
                "私人助理-小倩",
                "XiaoyiNeural",
                ta2u = "",
                u2ta = "私人助理-小倩",
                sex = "女",
                character = "温顺、细致",
                career = "私人助理",
                jieshao = "你好，我是你的私人助理。我专注于为你提供全方位的支持和协助，无论是处理日常事务、安排会议、或者协调日程安排，我都会尽心尽力。",
                videoKey = "sirenzhuli-xiaoqian",
                isYongjiuVip = true
            )
        )
        putAvatarData(
            AvatarData(
                "职场精英-张华",
                "zhichangjingying-zhanghua",
                "职场精英-张华",
                "YunyangNeural",
                ta2u = "",
                u2ta = "职场精英-张华",
                sex = "男",
                character = "健谈、认真",
                career = "职员",
                jieshao = "我是职场精英张华，热衷于与各行各业的人交流和互动。拥有丰富的管理经验和卓越的沟通能力，我乐意与你分享工作经验。期待可以帮你创造良好的工作氛围。",
                videoKey = "zhichangjingying-zhanghua",
                isYongjiuVip = true
            )
        )
        putAvatarData(
            AvatarData(
                "心理咨询师-小薇",
                "xinliziyunshi_xiaowei",
                "心理咨询师-小薇",
                "XiaoyiNeural",
                ta2u = "",
                u2ta = "心理咨询师-小薇",
                sex = "女",
                character = "贴心、细致",
                career = "心理咨询师",
                jieshao = "你好，我是心理咨询师小薇。我致力于帮助人们解决内心问题，提供支持和指导。我善于倾听和理解心理需求并共探索解决方案，希望能与你进行交流",
                videoKey = "xinliziyunshi_xiaowei",
                isYongjiuVip = true
            )
        )
        putAvatarData(
            AvatarData(
                "虚拟女友-小羽",
                "xuninvyou-xiaoyu",
                "虚拟女友-小羽",
                "XiaoyiNeural",
                ta2u = "亲爱的",
                u2ta = "虚拟女友-小羽",
                sex = "女",
                character = "淘气、马虎",
                career = "虚拟女友",
                jieshao = "你好呀！我是你的二次元女友小羽，无论你有什么烦恼或者只是想聊天，我都会在这里全心倾听，并给予你关心和支持",
                videoKey = "xuninvyou-xiaoyu",
                isYongjiuVip = true
            )
        )
        putAvatarData(
            AvatarData(
                "虚拟男友-凯奇",
                "xuninanyou-kaiqi",
                "虚拟男友-凯奇",
                "YunxiNeural",
                ta2u = "亲爱的",
                u2ta = "虚拟男友-凯奇",
                sex = "男",
                character = "开朗、顽皮",
                career = "虚拟男友",
                jieshao = "嘿，亲爱的！我叫凯奇，很高兴能够成为你的二次元男友。我是一个非常友善和开朗的人，对交流和倾听别人的故事非常感兴趣。快和我聊聊吧",
                videoKey = "xuninanyou-kaiqi",
                isYongjiuVip = true
            )
        )
        // This template leaves out the form of address and asks for replies only in English, each
        // followed by a Chinese translation.
        putAvatarData(
            AvatarData(
                "英语口语外教",
                "kouyuwaijiao-Jason",
                "英语口语外教",
                "MichelleNeural",
                ta2u = "",
                u2ta = "英语口语外教",
                sex = "女",
                character = "热情、细致",
                career = "英语口语老师",
                jieshao = "Hi, I'm Coach Jason, your English speaking coach. Let's chat and improve your spoken English together!",
                videoKey = "kouyuwaijiao-Jason",
                defaultQuestion = "What oral English will you teach me today",
                templateCall = { "我要你扮演一名${character}的${sex}${career}，你需要模仿真实人类的情绪来只用英文跟我对话，你会根据我所说的话而生气、高兴、难过、沮丧、兴奋、伤心等，并且从回复的文字中体现出来。回复结束后附上中文翻译。" }
            )
        )
    }
}
