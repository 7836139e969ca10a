/*
 * Sends exposure and click analytics for the chat message context menu through Sdks.serviceLogSdk.
 * Both tracking methods build their parameter map with IEventTracker.MapBuilder, keyed by
 * KEY_PAGE_KEY and keys produced by Util.d. They call trackEvent directly with no try/catch, so
 * any failure propagates to the caller. mapActionToPosition translates a menu action id into a
 * position string.
 */
package com.netease.gl.business.emoji

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object ChatMenuDmLog {

    private val KEY_PAGE_KEY = StringDecrept.de("")
    private const val KEY_CHAT_TYPE = "chat_type"
    private const val KEY_CLK_POSITION = "clk_position"

    /**
     * String codes for the chat type and the clicked menu item, matching the chatType and
     * clkPosition parameters below.
     */
    const val CHAT_TYPE_P2P = "1"
    const val CHAT_TYPE_TEAM = "2"
    const val CLK_COPY = "1"    //复制
    const val CLK_DELETE = "2"  //删除
    const val CLK_FORWARD = "3"  //转发
    const val CLK_MUTE = "4"  //静音
    const val CLK_REVOKE = "5"  //撤回
    const val CLK_ADD_STICKER = "6" //添加表情
    const val CLK_RESEND = "7" //重发
    const val CLK_REPLY = "8" //回复
    const val CLK_QUOTE = "9" //引用
    const val CLK_EARPHONE = "10" //听筒
    const val CLK_BLOCK = "11" //屏蔽
    const val CLK_ESSENCE = "12" //置顶精华
    const val CLK_SHARE = "13" //分享
    const val CLK_EMOJI = "0" //表情

    private const val EVENT_EXP = "exp_chat_menu"
    private const val EVENT_CLK = "clk_chat_menu"

    /**
     * 点击内容菜单选项
     *
     * @param pageKey 页面key
     * @param chatType 聊天类型，单聊/群聊
     * @param clkPosition 点击位置
     */
    fun clkChatMenu(pageKey: String, chatType: String, clkPosition: String) {
        // Unlike expChatMenu, this adds the clicked position as a third entry.
        val param: Map<String, String> = IEventTracker.MapBuilder()
            .put(KEY_PAGE_KEY, pageKey)
            .put(Util.d(""), chatType)
            .put(Util.d(""), clkPosition)
            .build()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
    }

    /**
     * 内容菜单曝光
     *
     * @param pageKey 页面key
     * @param chatType 聊天类型，单聊/群聊
     */
    fun expChatMenu(pageKey: String, chatType: String) {
        val param: Map<String, String> = IEventTracker.MapBuilder()
            .put(KEY_PAGE_KEY, pageKey)
            .put(Util.d(""), chatType)
            .build()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
    }

    /**
     * Compares actionId against the left side of each Util.d pair in order and returns the right
     * side of the first match. An unmatched id yields null, which must be handled before passing
     * the result to clkChatMenu, since that method takes a non-null String.
     */
    fun mapActionToPosition(actionId:String): String? {
        return when(actionId){
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            Util.d("")->Util.d("")
            else->null
        }
    }
}
