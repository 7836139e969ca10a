package com.netease.gl.session.officialservice.event

/**
 * 显示开播提醒的引导
 */
class LiveNotifyShowGuideEvent
