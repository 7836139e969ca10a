package com.netease.gl.service.base.event.open

/** Opens the followed circles. */
class OpenFollowCircleEvent
