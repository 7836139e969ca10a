package com.netease.gl.service.base.event

/** A headset has been plugged in (detect) or out. */
class HeadsetDetectEvent(val detect: Boolean)
