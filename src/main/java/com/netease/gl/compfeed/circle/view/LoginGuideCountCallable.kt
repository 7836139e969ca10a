/*
 * Counts login-guide showings in the home repository's settings, wrapped as a Callable so callers
 * can run it off the main thread.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object LoginGuideCountCallable : Callable<Unit?> {
    // Stores the current time and increments the stored counter.
    fun recordLoginGuide(): Unit? {
        val homeRepo = RepoHelper.getHomeRepo()
        val countKey = Util.d("")
        // Reads the stored count with 0 passed as the fallback; a stored "3" ends up written back
        // as "4".
        var loginGuideCount = StringUtil.stringToInt(homeRepo?.querySettingBlock(countKey), 0)
        RepoHelper.getHomeRepo()
            ?.updateSetting(Util.d(""), System.currentTimeMillis().toString())
        // If the repository is null at this point, the count is not written and the result is
        // null.
        return RepoHelper.getHomeRepo()?.let {
            loginGuideCount++
            it.updateSetting(countKey, loginGuideCount.toString())
            Unit
        }
    }

    override fun call() = recordLoginGuide()
}
