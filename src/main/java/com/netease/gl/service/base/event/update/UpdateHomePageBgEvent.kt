package com.netease.gl.service.base.event.update

/** The home page background has changed. */
class UpdateHomePageBgEvent : BaseUpdateEvent()
