package com.netease.gl.service.base.event

/** The phone's call state (TelephonyManager.CALL_STATE_*). */
class PhoneStateEvent(@JvmField val state: Int)
