/*
 * Works out once, in init, whether this is a first install with no stored setting block, and
 * reports that as one of two strings.
 */
package com.netease.gl.compfeed.circle.helper

import android.text.TextUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.TraceInstallUtils
import com.netease.xcrash.Util

object SquareNewInstallLogHelper {

    private var isNew: Boolean? = null

    fun init() {
        val settingBlock = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
        // Until init runs, isNew is null and isNewInstall returns the not-new value.
        isNew = TraceInstallUtils.isFirstInstall() && TextUtils.isEmpty(settingBlock)
    }

    fun isNewInstall(): String {
        return if (isNew == true) Util.d("") else Util.d("")
    }
}
