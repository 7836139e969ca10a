package com.netease.gl.business.teamannouncement.event

/** 群公告的反馈成员有变化. */
class UpdateAnnounceMemEvent
