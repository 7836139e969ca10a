package com.netease.gl.service.base.event

/** A login that an invalid session asked for has ended. */
class LoginFinishWhenInvalidEvent
