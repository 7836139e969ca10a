/*
 * Keeps mutable, process-wide default drawables and colors for the V2 layout, plus a helper that
 * turns a color string into a color int with a fallback.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.netease.gl.compfeed.R
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object DefaultExtV2Res {

    @DrawableRes
    var startPic: Int = R.drawable.ic_pre_build_def_btn_v2

    @DrawableRes
    var groupButton: Int = R.drawable.ic_btn_to_preguild_group_v2

    @DrawableRes
    var callBroButton: Int = R.drawable.ic_btn_nsh_pre_build_gang_subsc_invite_v2

    @DrawableRes
    var startGameButton1: Int = R.drawable.ic_nsh_launch_meet_leader_v2
    @DrawableRes
    var downloadGameButton1: Int = R.drawable.ic_nsh_download_fight
    @DrawableRes
    var startGameButton2: Int = R.drawable.ic_nsh_launch_inherit
    @DrawableRes
    var downloadGameButton2: Int = R.drawable.ic_nsh_download_inherit

    @ColorInt
    var numColor: Int = Color.parseColor(StringDecrept.de(""))

    @ColorInt
    var serverColor: Int = Color.parseColor(StringDecrept.de(""))


    @ColorInt
    fun parseToColorOr(colorStr: String?, @ColorInt defColor: Int): Int {
        var colorValue = defColor
        // A null string keeps defColor; otherwise a prefix is stripped, the rest is parsed, and
        // any parse exception also yields defColor.
        colorStr?.let {
            colorValue = runCatching { Color.parseColor("" + (colorStr.removePrefix(Util.d("")))) }.getOrNull() ?: defColor
        }
        return colorValue
    }
}
