package com.netease.gl.business.common.event

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class RemoveBlackListEvent(@JvmField val account: String?, @JvmField val sessionType: SessionTypeEnum?)
