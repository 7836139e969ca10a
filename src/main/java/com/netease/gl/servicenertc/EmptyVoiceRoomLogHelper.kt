package com.netease.gl.servicenertc

import android.net.Uri

import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity
import com.netease.gl.servicenertc.log.IVoiceRoomLogHelper

/**
 * description:语聊房打点空实现
 */
class EmptyVoiceRoomLogHelper : IVoiceRoomLogHelper {

    override fun clkAppPush(eventId: String?, alertEntity: AppAlertEntity?, fromId: String?, fromType: String?) {
    }

    override fun clkAppPush(eventId: String?, alertEntity: AppAlertEntity?, fromId: String?, fromType: String?, pageId: String?) {
    }

    override fun exposeAppPush(eventId: String?, alertEntity: AppAlertEntity?, fromType: String?) {
    }

    override fun exposeAppPush(eventId: String?, alertEntity: AppAlertEntity?, fromType: String?, pageId: String?) {
    }

    override fun clk_voice_house_recommend_popups(eventType: String?, entranceId: String?, entrancePositionType: String?, operationType: String?, pageId: String?) {
    }

    override fun expose_voice_house_recommend_popups(eventType: String?, entranceId: String?, entrancePositionType: String?, operationType: String?) {
    }

    override fun clk_voice_house_userpage_live(eventClkVoiceHouseUserPage: String?, houseId: String?, entryType: String?, goKtvFailedType: String?) {
    }

    override fun expose_voice_house_userpage_live(eventClkVoiceHouseUserPage: String?, houseId: String?, entryType: String?, goKtvFailedType: String?) {
    }

    override fun clkVoicePush(entity: SystemNotificationEntity?) {
    }

    override fun getVoicePush(entity: SystemNotificationEntity?) {
    }

    override fun getVoiceHouseMsg(alertEntity: AppAlertEntity?, uri: Uri?): String = ""

    override fun clkFollowVip(entranceId: String?, entrancePosition: String?, orderId: String?, serviceType: String?,
                              serviceSubType: String?, extra: String?) {
    }
}
