package com.netease.gl.service.base.bridge

/**
 * Posted when a JS bridge callback has answered; callbackHashCode names the callback.
 */
class BridgeCallbackFinishEvent(val callbackHashCode: Int)
