package com.netease.gl.business.teamvote

import android.content.Context
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util
import java.util.HashMap

/**
 * Reports vote-related click and exposure events to the IM SDK's event tracker, tagging each one
 * with the page id found from the given context. clkGroupChatCreateVoteContent builds a string
 * attribute map that holds that id, a JSON summary of the option count and the multi-choice and
 * ranking flags, and the click position. The other methods pass the page id and any optional value
 * straight to trackEventWithAttributes. Null click positions and null page types are sent as empty
 * strings.
 */
internal object TeamVoteLogHelper {
    private fun buildLogAttrs(context: Context?): MutableMap<String, String> {
        val attrs = HashMap<String, String>()
        // If no page id is found, a fallback value from Util.d is stored so the map never holds
        // null.
        val origin = PageUtils.findPageId(context) ?: Util.d("")
        attrs[Util.d("")] = origin
        return attrs
    }

    /**
     * 点击：“群聊创建投票内容”按钮
     */
    fun clkGroupChatCreateVoteContent(context: Context?, optionNum: Int, isMultiChoose: Boolean, isRank: Boolean, clkPos: String?) {
        val attrs = buildLogAttrs(context)
        val content = JsonObject().apply {
            // The option count is sent as text; for example, 3 options become "3".
            addProperty(Util.d(""), optionNum.toString())
            addProperty(Util.d(""), if (isMultiChoose) Util.d("") else Util.d(""))
            addProperty(Util.d(""), if (isRank) Util.d("") else Util.d(""))
        }
        // The JSON object is turned into one string attribute because the map holds only strings.
        attrs[Util.d("")] = content.toString()
        val position = clkPos ?: ""
        attrs[Util.d("")] = position
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    /**
     * 点击：“投票某个选项”按钮
     */
    fun clkGroupChatVoteOption(context: Context?, clkPos: String?) {
        val option = clkPos ?: ""
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""),
                PageUtils.findPageId(context), Util.d(""), option)
    }

    /**
     * 点击：群聊投票的已投票用户信息
     */
    fun clkGroupChatVotedUserInfo(context: Context?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), PageUtils.findPageId(context))
    }

    /**
     * 点击：“群聊展开投票列表”
     */
    fun clkGroupChatVotedUserToList(context: Context?, pageType: String?) {
        val page = pageType ?: ""
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), PageUtils.findPageId(context), Util.d(""), page)
    }

    /**
     * 进入：“群聊投票列表”
     */
    fun expGroupChatVotedUserToList(context: Context?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), PageUtils.findPageId(context))
    }
}
