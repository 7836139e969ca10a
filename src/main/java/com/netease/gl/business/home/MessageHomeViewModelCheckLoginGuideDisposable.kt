/*
 * Decides, on a Callable, whether to show the login guide. Two stored settings come first: the
 * recorded show count and the last popup time. Only if both allow it is the extension map of
 * config entry 89 read, and a value from it is compared with a fixed string.
 */
package com.netease.gl.business.home

import android.text.TextUtils
import android.text.format.DateUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object MessageHomeViewModelCheckLoginGuideDisposable : Callable<Boolean> {
    @Throws(Exception::class)
    override fun call(): Boolean {
        return checkGuide()
    }

    private fun checkGuide(): Boolean {
        val homeRepo = RepoHelper.getHomeRepo()
        val value = homeRepo?.querySettingBlock(Util.d(""))
        val lastPoppedTimeStr = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
        // Missing or unparsable settings fall back to 0, so a count that was never stored counts
        // as never shown, and a time of 0 is not today.
        val showCount = StringUtil.stringToInt(value, 0)
        val lastPopTime = StringUtil.stringToLong(lastPoppedTimeStr, 0)
        // For example, a count of 2 with the last popup yesterday passes; a count of 3, or any
        // popup today, returns false.
        if (showCount < 3 && !DateUtils.isToday(lastPopTime)) {
            val context = ContextProvider.getGlobalContext()
            val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 89)
            // If parsing the extension string gives null, the guide is not shown.
            val extMap =
                JsonUtil.fromJson<Map<String, String>>(entity?.extString, object :
                    TypeToken<Map<String, String>>() {}
                ) ?: return false
            // The check splits on whether a recent auth entity exists. Each branch compares a map
            // value, with a default when the key is absent, against a fixed string.
            val authEntity: AuthEntity? = RepoHelper.getAuthRepo()?.recentAuthEntity
            if (authEntity == null) {
                return TextUtils.equals(extMap[Util.d("")] ?: Util.d(""), Util.d(""))
            }
            return TextUtils.equals(extMap[Util.d("")] ?: Util.d(""), Util.d(""))
        }
        return false
    }
}
