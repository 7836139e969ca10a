/*
 * Builds GameActionViewStyle settings for the game action buttons on the recommend tab. Each
 * function starts a new Builder and returns a fresh style. Sizes in dp are converted to pixels
 * with the given context. The stateful pill uses one background drawable and the same text color
 * for the book, download, launch, install and update states. The gray pill shares one gray
 * background across states except install, which gets its own background and white text.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.gamecenter.GameActionViewStyle

/**
 * Recommend Tab 游戏下载按钮样式工厂，直接提供构建方法。
 *
 * 主按钮：宽度由调用方传入。
 * 灰色药丸：固定 72×37dp，用 [grayPill]。
 */
object RecommendTabGameActionStyle {

    /**
     * 主按钮 stateful pill。尺寸：
     * - 宽度：由调用方根据 slot 宽度传入
     * - 高度：固定 37dp
     */
    fun dualCardStatefulPill(context: Context, buttonWidthPx: Int): GameActionViewStyle {
        // One drawable serves as the background in every state, so only the label and progress
        // drawables tell the states apart.
        val gradient = R.drawable.bg_heavy_activity_launch_btn
        // Every text color in this style comes from this value, which is white.
        val black = Color.WHITE

        // Width is used as given in pixels, while height is converted from 37dp; at a density of 3
        // that is about 111 px.
        return GameActionViewStyle.Builder()
            .width(buttonWidthPx)
            .height(DisplayUtil.dip2px(context, 37f))
            // 预约：未预约/已预约均用同一底色
            .bookBgRes(gradient).unBookTextColor(black).bookedTextColor(black)
            // 下载
            .downloadBgRes(gradient).downloadTextColor(black)
            // 进度
            .progressRes(R.drawable.bg_game_progress_bar_recommend_tab)
            .progressTextColor(black).progressPauseTextColor(black)
            .mergeProgressRes(R.drawable.ic_loading_white_small)
            // 启动
            .launchBgRes(gradient).launchTextColor(black)
            // 安装
            .installBgRes(gradient).installTextColor(black)
            // 更新
            .updateBgRes(gradient).updateTextColor(black)
            .showPauseIcon(false)
            .showStartIcon(false)
            .build()
    }

    /**
     * 灰色药丸样式。固定 72×37dp。
     */
    fun grayPill(context: Context): GameActionViewStyle {
        // The unbooked, download, launch and update labels share this color; the booked label uses
        // its own color resource, so booked text looks different.
        val textColor = ContextCompat.getColor(context, R.color.black)
        val bgRes = R.drawable.bg_recommend_gray_pill_btn
        // Both sides are fixed here rather than passed in; only the book and download labels set
        // size 13, and other states keep the builder defaults.
        val w = DisplayUtil.dip2px(context, 72f)
        val h = DisplayUtil.dip2px(context, 37f)
        return GameActionViewStyle.Builder()
            .width(w)
            .height(h)
            .bookTextSize(13)
            .bookBgRes(bgRes).unBookTextColor(textColor)
            .bookedTextColor(ContextCompat.getColor(context, R.color.black_alpha_30))
            .downloadBgRes(bgRes).downloadTextSize(13).downloadTextColor(textColor)
            .launchBgRes(bgRes).launchTextColor(textColor)
            .updateBgRes(bgRes).updateTextColor(textColor)
            .mergeProgressRes(R.drawable.progress_game_blue_load)
            .installBgRes(R.drawable.bg_game_btn_my_game_install)
            .installTextColor(ContextCompat.getColor(context, R.color.white))
            .progressRes(R.drawable.bg_game_progress_bar_my_game)
            .showPauseIcon(false)
            .showStartIcon(false)
            .build()
    }
}
