package com.netease.gl.service.base.event

/** The setting "update games on Wi-Fi" has been switched. */
class WifiAutoUpdateEvent(val isOn: Boolean)
