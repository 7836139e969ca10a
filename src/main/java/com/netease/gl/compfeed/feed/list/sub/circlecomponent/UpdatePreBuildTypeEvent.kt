package com.netease.gl.compfeed.feed.list.sub.circlecomponent

class UpdatePreBuildTypeEvent(val preGuildActId: String?, val guildId: String?, val actionType: String?) : CircleEvent
