/*
 * Reports enter-effect clicks and exposures to the service log SDK's event tracker. Each call
 * builds a fresh parameter map from the page id and the effect's uid, with keys and event names
 * produced by Util.d, then tracks one event.
 */
package com.netease.gl.business.common.log

import com.netease.gl.ImSdks
import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity
import com.netease.gl.serviceim.entity.chatroom.socket.ChatRoomEnterEffect
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object EnterEffectLogHelper {

    /**
     * Click events carry only the page id and uid.
     */
    fun logClkEnterEffect(pageId: String, enterEffect: EnterEffectNotificationEntity) {
        val map = IEventTracker.MapBuilder()
        map.put(Util.d(""), pageId)
        map.put(Util.d(""), enterEffect.uid)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), map.build())
    }

    fun logExpEnterEffect(pageId: String, enterEffect: EnterEffectNotificationEntity) {
        val map = IEventTracker.MapBuilder()
        map.put(Util.d(""), pageId)
        map.put(Util.d(""), enterEffect.uid)
        // Exposure adds a scope id chosen by runtime type: group id for group effects, server id
        // for chat-room effects, none for any other type.
        if (enterEffect is GroupEnterEffectEntity) {
            map.put(Util.d(""), enterEffect.groupId)
        } else if (enterEffect is ChatRoomEnterEffect) {
            map.put(Util.d(""), enterEffect.serverId)
        }
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), map.build())
    }

}
