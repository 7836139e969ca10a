package com.netease.gl.business.teammanage.event

/** 群闹钟有增删改. */
class GroupClockRefreshEvent
