/*
 * Runnable that shows shareHintIcon in place of shareImg and starts shareHintAnimator, but only
 * while a per-day counter kept in shared preferences allows it.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class ShareHintIconRunnable(private val context: Context?, private val sideBarMini: SideBarMini): Runnable {

    override fun run() {
        context?.run {
            // start of the current day (UTC) in milliseconds
            val todayTimestamp = System.currentTimeMillis() / 86400000 * 86400000
            val key = Util.d("")
            val sharedPreferencesOne = GlSharePreferencesUtil.getLong(this, key, 0L)
            // The stored value is a midnight plus a small count, so differences below 5 cover
            // older days (negative) and today's counts 1 to 4, while today+5 stops the hint.
            if ((sharedPreferencesOne - todayTimestamp) < 5) {
                // 86400000 is a multiple of 16, so a midnight's low four bits are zero and this
                // reads the count, for example today+2 gives 2%5+1 = 3.
                val weight = (sharedPreferencesOne and 0xF) % 5 + 1
                val timestamp = todayTimestamp + weight
                GlSharePreferencesUtil.putLong(this, key, timestamp)

                val shareTypeQQ = getString(R.string.share_tag_qq)
                // The QQ icon is used only when the stored string equals share_tag_qq, and any
                // other value gives the WeChat icon.
                if (shareTypeQQ == GlSharePreferencesUtil.getString(this, Util.d(""), "")) {
                    sideBarMini.binding.shareHintIcon.setImageResource(R.drawable.video_share_qq)
                } else {
                    sideBarMini.binding.shareHintIcon.setImageResource(R.drawable.video_share_wechat)
                }
                sideBarMini.binding.shareHintIcon.visibility = View.VISIBLE
                sideBarMini.binding.shareImg.visibility = View.INVISIBLE
                if (!sideBarMini.shareHintAnimator.isRunning) sideBarMini.shareHintAnimator.start()
            }
        }
    }

}
