/*
 * Posts the image URL to the welfare logic's bubble holder while nothing is stored under the
 * combined square-and-URL key, then writes a setting under that key.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

import java.util.concurrent.Callable

import kotlin.Pair

class LoadBubbleUrlCallable internal constructor(
    private val squareId: String,
    private val imageUrl: String,
    private val welfareLogic: WelfareLogic
) : Callable<Unit?> {
    override fun call(): Unit? {
        val key = squareId + Util.d("") + imageUrl
        // Post the bubble only while no setting is stored for this key yet
        if (RepoHelper.getUInfoRepo()?.getSettingSync(key).isNullOrEmpty()) {
            welfareLogic._bubbleLd.postValue(Pair(key, imageUrl))
        }
        // A null repo still passes the check above, but it skips the write and returns null.
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return null
        uInfoRepo.updateSetting(key, Util.d(""))
        return Unit
    }
}
