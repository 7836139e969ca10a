/*
 * Decides which session types this data source accepts: hit is true for ObsaTor, the three system
 * variants, System and AggregateMessage itself, and false for any other type.
 */
package com.netease.gl.business.home.aggregatemessage

import com.netease.gl.business.home.source.DataType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class AggregateMessageDataType : DataType() {
    override fun hit(type: SessionTypeEnum): Boolean {
        return when (type) {
            SessionTypeEnum.ObsaTor,
            SessionTypeEnum.GameSystem,
            SessionTypeEnum.TeamSystem,
            SessionTypeEnum.GameSystemGangManageNotification,
            SessionTypeEnum.System -> true

            SessionTypeEnum.AggregateMessage -> true
            else -> false
        }
    }
}
