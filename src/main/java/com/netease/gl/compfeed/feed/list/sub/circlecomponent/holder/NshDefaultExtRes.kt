/*
 * Supplies default drawable resources and text colors, plus a color parser with a fallback. The
 * drawables are mutable vars that other code can reassign; both colors come from one decoded
 * string parsed in init.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import androidx.annotation.ColorInt
import com.netease.gl.compfeed.R
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * des:默认资源
 */
object NshDefaultExtRes {
    var startPic = R.drawable.ic_pre_build_def_btn

    var groupButton = R.drawable.ic_btn_to_preguild_group

    var callBroButton = R.drawable.ic_btn_nsh_pre_build_gang_subsc_invite

    var startGameButton1 = R.drawable.ic_nsh_launch_meet_leader

    var downloadGameButton1 = R.drawable.ic_nsh_download_fight

    var chatLeaderButton = R.drawable.ic_nsh_launch_call_leader

    var startGameButton2 = R.drawable.ic_nsh_launch_inherit

    var downloadGameButton2 = R.drawable.ic_nsh_download_inherit

    var numColor: Int

    var serverColor: Int

    init {
        // both colors share the same default value
        val defaultColor = StringDecrept.de("")
        // Color.parseColor throws on an unparseable string, which here would make the object's
        // initialization fail.
        numColor = Color.parseColor(defaultColor)
        serverColor = Color.parseColor(defaultColor)
    }

    /**
     * Removes a prefix and then parses; null input or any exception caught by runCatching yields
     * defColor instead.
     */
    @ColorInt
    fun parseToColorOr(colorStr: String?, @ColorInt defColor: Int) = colorStr?.let { runCatching { Color.parseColor("${it.removePrefix(Util.d(""))}") }.getOrNull() } ?: defColor
}
