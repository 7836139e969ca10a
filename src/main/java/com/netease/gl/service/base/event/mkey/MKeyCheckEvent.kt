package com.netease.gl.service.base.event.mkey

/** The mobile key has been checked; isDeActive: it has been unbound. */
class MKeyCheckEvent {
    var isDeActive: Boolean = false
}
