package com.netease.gl.business.feed.event

/** 签到提醒开关变为 [open]. */
class UpdateSignRemindStatusEvent(@JvmField val open: Boolean)
