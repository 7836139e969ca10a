/*
 * Decides which session types belong to the team data type: Team, GameGang and GameGroup hit, and
 * every other type misses.
 */
package com.netease.gl.business.home.teammessage

import com.netease.gl.business.home.source.DataType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class TeamDataType : DataType() {
    override fun hit(type: SessionTypeEnum): Boolean {
        return type == SessionTypeEnum.Team || type == SessionTypeEnum.GameGang || type == SessionTypeEnum.GameGroup
    }
}
