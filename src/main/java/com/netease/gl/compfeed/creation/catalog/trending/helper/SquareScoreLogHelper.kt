/*
 * Records analytics events for the score page. Each function builds a LogMap of attribute pairs,
 * replaces missing values with empty strings, and commits it under an event name obtained through
 * Util.d.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import androidx.fragment.app.Fragment

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

object SquareScoreLogHelper {
    fun score_resource_exposure(fragment: Fragment?, tabName: String?) {
        // A null fragment drops the event entirely. A page id that findPageId cannot resolve is
        // still sent, as an empty string.
        if (fragment == null) return
        val fromId = PageUtils.findPageId(fragment)
        LogMap()
            .putAttrs(
                Util.d(""), fromId ?: "",
                Util.d(""), tabName ?: "")
            .commit(Util.d(""))
    }

    fun clk_socre_page_tab(fragment: Fragment?, tabName: String?) {
        if (fragment == null) return
        val fromId = PageUtils.findPageId(fragment)
        LogMap()
            .putAttrs(
                Util.d(""), fromId ?: "",
                Util.d(""), tabName ?: "")
            .commit(Util.d(""))
    }

    fun score_resource_click(fragment: Fragment?, source: String?) {
        if (fragment == null) return
        val fromId = PageUtils.findPageId(fragment)
        LogMap()
            .putAttrs(
                Util.d(""), fromId ?: "",
                Util.d(""), source ?: "")
            .commit(Util.d(""))
    }

    /**
     * Unlike the other three, this event carries no page id and takes no fragment, so it is
     * committed on every call.
     */
    fun clk_score_button(source: String?) {
        LogMap()
            .putAttrs(Util.d(""), source ?: "")
            .commit(Util.d(""))
    }
}
