/*
 * Result callback for the big-scenes check. Whatever hasInOtherSecnes says, it looks up the app
 * key for the side bar's square id and launches the CC live room for ccLiveEntity. It passes, as a
 * string, a three-level JSON object with the feed id innermost.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

internal class SceneCheckCallback(
    private val sideBar: SideBar,
    private val feed: FeedEntity,
    private val ccLiveEntity: CCLiveEntity,
) : BigScenesManagerSdk.CheckScenesResult {

    override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
        val appInfoEntity = Sdks.serviceConfigSdk.appInfoManager()
            .getAppInfoBySquareId(sideBar.squareId)
        // A missing app info entry leaves appKey null, and the router is still called with it.
        val appKey = appInfoEntity?.appKey
        val feedInfo = JsonObject()
        feedInfo.addProperty(Util.d(""), feed.id)
        val contentInfo = JsonObject()
        contentInfo.addProperty(Util.d(""), Util.d(""))
        contentInfo.add(Util.d(""), feedInfo)
        val transInfo = JsonObject()
        transInfo.add(Util.d(""), contentInfo)
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
            sideBar.context,
            ccLiveEntity,
            null,
            transInfo.toString(),
            appKey
        )
    }

    /**
     * Cancelling does nothing, so no room is launched.
     */
    override fun hasCancel() {}
}
