package com.netease.gl.service.base.event

/** Guides the user to the mobile key. */
class MkeyGuideUseEvent
