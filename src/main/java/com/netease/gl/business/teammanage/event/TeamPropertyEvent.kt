package com.netease.gl.business.teammanage.event

import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum

/** 群 [teamId] 的属性 [field] 已改为 [data]. */
class TeamPropertyEvent(@JvmField val teamId: String?, @JvmField val field: TeamFieldEnum?, @JvmField val data: String?)
