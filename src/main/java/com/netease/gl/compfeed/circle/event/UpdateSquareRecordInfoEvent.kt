package com.netease.gl.compfeed.circle.event

import com.netease.gl.serviceconfig.config.SquareRecord

class UpdateSquareRecordInfoEvent(@JvmField val squareId: String?, @JvmField val squareRecord: SquareRecord?)
