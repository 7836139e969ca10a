package com.netease.gl.service.base.event.mkey

/** Guides the user to the mobile key. */
class MkeyGuideUseEvent
