package com.netease.gl.business.cbg.utils

import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.cbg.attach.CBGMessageAttachment
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.StringDecrept

/**
 * 群会话扩展字段里的藏宝阁消息未读数：收到藏宝阁消息时累加，进入会话时清零
 */
object CbgMsgSquareHelper {
    val KEY_CBG_MSG_UNREAD = StringDecrept.de("")

    @JvmStatic
    fun addSessionCbgMsgSquareExtension(sessionEntity: SessionEntity?, message: IMMessage?) {
        if (sessionEntity == null || message == null || message.attachment !is CBGMessageAttachment
            || message.direct != MsgDirectionEnum.In
        ) {
            return
        }
        var extendsMap = ModelConvertHelper.json2Map(sessionEntity.extension)
        if (extendsMap == null) {
            extendsMap = HashMap()
        }
        val count = (extendsMap[KEY_CBG_MSG_UNREAD] as? Number)?.toInt() ?: 0
        extendsMap[KEY_CBG_MSG_UNREAD] = count + 1
        sessionEntity.extension = ModelConvertHelper.map2Json(extendsMap)
    }

    fun getCbgMsgUnreadCount(recentContact: RecentContact?): Int {
        return (recentContact?.extension?.get(KEY_CBG_MSG_UNREAD) as? Number)?.toInt() ?: 0
    }

    fun clearAllCbgMsgUnreadCountBySessionId(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        Sdks.serviceIMSdk.msgService().queryRecentContact(sessionId, SessionTypeEnum.Team.value,
            object : SimpleRequestCallback<RecentContact>() {
                override fun onSuccess(recentContact: RecentContact?) {
                    if (getCbgMsgUnreadCount(recentContact) > 0) {
                        val extension = recentContact!!.extension
                        extension[KEY_CBG_MSG_UNREAD] = null
                        recentContact.extension = extension
                        Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact)
                    }
                }

                override fun onException(exception: Throwable?) {
                }
            })
    }
}
