/*
 * Responds to a scene check made before opening a feed's live room. Cancelling does nothing.
 * Continuing builds a nested JSON payload around the feed id and launches the live room through
 * the router, using the entity currently held in the shared reference.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import kotlin.jvm.internal.Ref

class CheckScenesCallback(
    private val sideBar: SideBarMini,
    private val feed: FeedEntity,
    private val ccLiveEntity: Ref.ObjectRef<CCLiveEntity?>
) : BigScenesManagerSdk.CheckScenesResult{

    override fun hasCancel() {
    }

    /**
     * The flag is ignored, so the launch happens either way. If no app info matches the side bar's
     * square id, appKey is null and is passed on as null.
     */
    override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(sideBar.squareId)?.appKey
        val idObject = JsonObject()
        idObject.addProperty(Util.d(""), feed.id)
        val nestedObject = JsonObject()
        nestedObject.addProperty(Util.d(""), Util.d(""))
        nestedObject.add(Util.d(""), idObject)
        val jsonObject = JsonObject()
        jsonObject.add(Util.d(""), nestedObject)
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
            sideBar.context,
            ccLiveEntity.element,
            null,
            jsonObject.toString(),
            appKey
        )
    }
}
