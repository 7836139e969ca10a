package com.netease.gl.service.base.event.update

/** The recent draft has changed. */
class UpdateRecentDraftEvent
