package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity

class BookGameSuccessCircleEvent(val entity: GameBookingResultEntity?) : CircleEvent
