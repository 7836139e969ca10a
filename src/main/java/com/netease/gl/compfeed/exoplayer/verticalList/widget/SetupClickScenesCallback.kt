/*
 * Continues to a live room once the scene check passes. It looks up the app key for the side bar's
 * square, nests the feed id two JSON objects deep as extra parameters, and launches the room
 * through the CC router. Cancellation does nothing.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class SetupClickScenesCallback(private val sideBar: SideBar, private val feed: FeedEntity, private val ccLiveEntity: CCLiveEntity) : BigScenesManagerSdk.CheckScenesResult {
    override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
        // appKey is null when no app info matches the square id, and it is passed on as null.
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(sideBar.squareId)?.appKey
        val paramsObj = JsonObject().apply { addProperty(Util.d(""), feed.id) }
        val bizFrom = JsonObject().apply { addProperty(Util.d(""), Util.d("")); add(Util.d(""), paramsObj) }
        val extraParams = JsonObject().apply { add(Util.d(""), bizFrom) }
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(sideBar.context, ccLiveEntity, null, extraParams.toString(), appKey)
    }

    override fun hasCancel() {
    }
}
