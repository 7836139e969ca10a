package com.netease.gl.service.base.event.sandbox

/** Opens a sandbox game once its circle (squareId) has opened (sticky). */
class OpenSandboxAfterEnterCircleEvent(@JvmField val appKey: String?, @JvmField val squareId: String?, @JvmField val showLocalGame: String?)
