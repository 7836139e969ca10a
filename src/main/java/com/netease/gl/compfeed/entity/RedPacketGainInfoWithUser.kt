package com.netease.gl.compfeed.entity

import com.netease.gl.serviceim.business.pay.model.RedPacketOpenedInfo
import com.netease.gl.serviceuser.proto.model.UserInfo

/** One opening of a red packet with the user who opened it (null when the user lookup missed). */
data class RedPacketGainInfoWithUser(val redPacketOpenedInfo: RedPacketOpenedInfo, val userInfo: UserInfo?)
