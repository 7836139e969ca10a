package com.netease.gl.service.base.event.mkey

/** The mobile key has been activated. */
class MKeyActivateEvent
