/*
 * Shows the share hint icon a limited number of times a day. The icon is QQ or WeChat depending on
 * a stored tag, and the count is kept in one long preference.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.text.format.DateUtils
import android.view.View

import com.netease.gl.compfeed.R
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class ShareHintIconRunnable(private val context: Context?, private val sideBar : SideBar) : Runnable {
    override fun run() {
        context ?: return
        // Floors the time to a whole UTC day. Since 86,400,000 is divisible by 16, the low four
        // bits of d are zero.
        val d = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS
        val key = Util.d("")
        val d_sp = GlSharePreferencesUtil.getLong(context, key, 0)
        // low bits of the stored value hold the count shown for the day
        val cnt = d_sp and 0xf
        // A value from an earlier day gives a negative difference. On the same day d_sp is d plus
        // the count, so d+4 stores d+5, and later runs that day stop here.
        if (d_sp - d < 5) {
            GlSharePreferencesUtil.putLong(
                context,
                key,
                d + cnt % 5 + 1
            )
            val shareTag = context.getString(R.string.share_tag_qq)
            if (shareTag == GlSharePreferencesUtil.getString(context, Util.d(""), "")) {
                sideBar.binding.shareHintIcon.setImageResource(R.drawable.video_share_qq)
            } else {
                // 默认微信
                sideBar.binding.shareHintIcon.setImageResource(R.drawable.video_share_wechat)
            }
            sideBar.binding.shareHintIcon.visibility = View.VISIBLE
            sideBar.binding.shareImg.visibility = View.INVISIBLE
            // The guard keeps a running animation from being restarted.
            if (!sideBar.shareHintAnimator.isRunning) sideBar.shareHintAnimator.start()
        }
    }
}
