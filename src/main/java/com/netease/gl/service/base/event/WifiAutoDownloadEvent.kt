package com.netease.gl.service.base.event

/** The setting "download on Wi-Fi" has been switched. */
class WifiAutoDownloadEvent(val isOn: Boolean)
