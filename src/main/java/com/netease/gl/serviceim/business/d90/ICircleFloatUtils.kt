/*
 * Declares three calls: parse a MessageEntity for a float notification, check it, and return the
 * resulting CircleFloatNotifyEntity.
 */
package com.netease.gl.serviceim.business.d90

import com.netease.gl.coreim.chat.common.attach.CircleFloatNotifyEntity
import com.netease.gl.serviceim.entity.MessageEntity

interface ICircleFloatUtils {
    fun parseFloatNotify(serviceMessageEntity: MessageEntity)
    fun checkFloatNotify():Boolean
    fun getFloatNotifyEntity(): CircleFloatNotifyEntity
}
