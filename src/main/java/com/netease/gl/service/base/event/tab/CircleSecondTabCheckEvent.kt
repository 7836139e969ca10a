package com.netease.gl.service.base.event.tab

/** Selects a circle's second-level tab (sticky). */
class CircleSecondTabCheckEvent(@JvmField val topTabId: String?, @JvmField val secondTabId: String?, @JvmField val squareId: String?)
