package com.netease.gl.service.base.event.update

/** The user's avatar has changed. */
class UpdateUserHeadEvent : BaseUpdateEvent()
