/*
 * Reads a settings block from the home repository and splits it into a list of strings, exposed as
 * a Callable.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.text.TextUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object PostRecommendVideoExposureHistoryDisposable : Callable<List<String>?> {

    override fun call(): List<String>? = loadSettingList()

    private fun loadSettingList(): List<String>? {
        // A null repository or a null or empty block ends in the empty list below.
        val setting = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d(""))
        return if (!TextUtils.isEmpty(setting)) {
            setting?.split(Util.d(""))
        } else {
            emptyList()
        }
    }
    
}
