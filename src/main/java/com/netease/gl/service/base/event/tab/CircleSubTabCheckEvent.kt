package com.netease.gl.service.base.event.tab

/** Selects a tab of a game circle (sticky). */
class CircleSubTabCheckEvent(val squareId: String?, val tabId: String?)
