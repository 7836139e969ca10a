/*
 * Records sidebar and feed analytics events: each method puts key/value attributes into a fresh
 * LogMap and commits it under an event name. Every method except banner_module_click takes a
 * fragment, returns without logging when it is null, and gets the page id from it with
 * PageUtils.findPageId; banner_module_click takes the page id directly.
 */
package com.netease.gl.compfeed.sidebar.helper

import androidx.fragment.app.Fragment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

object SidebarLogHelper {

    /**
     * banner 模块点击
     */
    fun banner_module_click(pageId: String?, name: String?, url: String?) {
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), name,
            Util.d(""), url
        ).commit(Util.d(""))
    }

    /**
     * 动态卡点击
     */
    fun card_click(fragment: Fragment?, moment_id: String?, moment_type: String?, cardType: String = Util.d("")) {
        if (fragment == null) return
        val pageId = PageUtils.findPageId(fragment)
        // Sends the same attributes as card_exposure plus one extra fixed key/value pair, placed
        // between cardType and moment_id.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), cardType,
            Util.d(""), Util.d(""),
            Util.d(""), moment_id,
            Util.d(""), moment_type
        ).commit(Util.d(""))
    }

    /**
     * 动态卡曝光
     */
    fun card_exposure(fragment: Fragment?, moment_id: String?, moment_type: String?, cardType: String = Util.d("")) {
        if (fragment == null) return
        val pageId = PageUtils.findPageId(fragment)
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), cardType,
            Util.d(""), moment_id,
            Util.d(""), moment_type
        ).commit(Util.d(""))
    }

    fun clk2_feed_fav(fragment: Fragment?, moment_id: String?, moment_type: String?) {
        if (fragment == null) return
        val pageId = PageUtils.findPageId(fragment)
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), moment_id,
            Util.d(""), moment_type
        ).commit(Util.d(""))
    }

    fun clkSideBar(fragment: Fragment?, clkPos: String?, toCommunity: String? = null) {
        if (fragment == null) return
        // Only this method catches exceptions, so a failure in the page id lookup or in logging is
        // dropped instead of reaching the caller.
        try {
            val pageId = PageUtils.findPageId(fragment)
            // A null clkPos is logged as an empty string, and toCommunity is added as a third pair
            // only when it is neither null nor empty, so a call with the default sends two pairs.
            LogMap().putAttrs(
                Util.d(""), pageId,
                Util.d(""), clkPos ?: ""
            ).apply {
                if (!toCommunity.isNullOrEmpty()) {
                    putAttrs(Util.d(""), toCommunity)
                }
            }.commit(Util.d(""))
        } catch (e: Exception) {
        }
    }

    /**
     * 圈子侧边栏点击
     */
    fun clk_sidebar(fragment: Fragment?, act_type: String?) {
        if (fragment == null) return
        val pageId = PageUtils.findPageId(fragment)
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), act_type
        ).commit(Util.d(""))
    }

    /**
     * 侧边栏模块曝光
     */
    fun exposure_sidebar_module(fragment: Fragment?, moduleName: String) {
        if (fragment == null) return
        val pageId = PageUtils.findPageId(fragment)
        // moduleName is non-null here, unlike the other logged identifiers in this file.
        LogMap().putAttrs(
            Util.d(""), pageId,
            Util.d(""), moduleName
        ).commit(Util.d(""))
    }

}
