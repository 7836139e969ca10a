/*
 * Reads a per-user setting holding a date and a count, and returns the count only when the date is
 * today. In every other case it returns 0, and it never returns null.
 */
package com.netease.gl.business.home.utils

import android.text.TextUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object TodayShowTipCountCallable : Callable<Int?> {

    override fun call(): Int? {
        return fetchTodayShowTipCount()
    }

    private fun fetchTodayShowTipCount(): Int? {
        val key = Util.d("") + RepoHelper.getUid()
        // A missing repository or setting gives "", which skips parsing and returns 0.
        val blockList = RepoHelper.getHomeRepo()?.querySettingBlock(key) ?: ""
        var showTipCount = 0
        if (!TextUtils.isEmpty(blockList)) {
            // Stored as "<date>_<count>"; the count only counts for today
            val splitIndex = blockList.indexOf('_')
            val dateString = blockList.substring(0, splitIndex)
            val countString = blockList.substring(splitIndex + 1)
            val count = countString.toIntOrNull()
            val currentDateStr: String =
                MsgTabGuideHelper.dateFormat.format(System.currentTimeMillis())
            // The date part must match today's date formatted with MsgTabGuideHelper.dateFormat.
            // With a count part of "3", the method returns 3; a non-numeric count or any other
            // date returns 0.
            if (currentDateStr == dateString && count != null) {
                showTipCount = count
            }
        }
        return showTipCount
    }
}
