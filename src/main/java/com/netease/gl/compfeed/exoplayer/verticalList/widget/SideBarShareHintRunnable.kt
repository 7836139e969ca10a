/*
 * Limits a share hint to a few showings per UTC day by storing today's start plus a small offset
 * in preferences; each showing swaps the share button for a QQ or WeChat icon and starts the bar's
 * animator.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

/**
 * 按天限制分享提示图标的显示次数
 */
class SideBarShareHintRunnable(private val context: Context?,private val bar: SideBar) :
    Runnable {
    override fun run() {
        context?.let { context ->
            val todayMills = (System.currentTimeMillis() / 86400000L) * 86400000L
            var showMills = GlSharePreferencesUtil.getLong(
                context,
                Util.d(""),
                0L
            )
            val deltaDay = showMills - todayMills
            // A value from an earlier day gives a negative delta, so the hint shows. Day starts
            // are multiples of 86400000, so their low four bits are 0. Within one day the offset
            // steps 1,2,3,4,5, and the hint stops once the offset reaches 5.
            if (deltaDay < 5) {
                val random = showMills and 0x000f
                showMills =
                    todayMills + (random % 5) + 1
                GlSharePreferencesUtil.putLong(context, Util.d(""), showMills)
                val tagQQ = context.getString(R.string.share_tag_qq)
                val tagWx: String =
                    GlSharePreferencesUtil.getString(context, Util.d(""), "")
                // Equal strings pick the QQ icon; any other value picks WeChat.
                if (tagQQ.equals(tagWx))
                    (bar.binding.shareHintIcon.setImageResource(R.drawable.video_share_qq))
                else
                    bar.binding.shareHintIcon.setImageResource(R.drawable.video_share_wechat)
                bar.binding.shareHintIcon.visibility = View.VISIBLE
                bar.binding.shareImg.visibility = View.INVISIBLE
                //播放分享提示icon动画
                if (!bar.shareHintAnimator.isRunning) {
                    bar.shareHintAnimator.start()
                }
            }
        }
    }

}
