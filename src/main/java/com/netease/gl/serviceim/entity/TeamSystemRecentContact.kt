package com.netease.gl.serviceim.entity

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

/**
 * 会话列表里的"群通知"一项：最新一条群系统消息（入群申请、邀请）与未读数
 */
class TeamSystemRecentContact(sessionEntity: SessionEntity) : RecentContactImpl(sessionEntity) {

    override fun getSessionType(): SessionTypeEnum = SessionTypeEnum.TeamSystem
}
