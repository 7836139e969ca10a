package com.netease.gl.business.redpacket.fragment

import com.netease.gl.coreim.chat.team.interfaces.Team

/**
 * 红包team data
 *
 */
data class RedPacketTeamData(
    val team: Team,
    var isSelected: Boolean = false
)
