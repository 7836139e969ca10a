package com.netease.gl.service.base.event.tab

/** Selects a circle's top tab (sticky). */
class CircleTopTabTransferEvent(@JvmField val topTabId: String?, @JvmField val squareId: String?)
