package com.netease.gl.service.base.event

/** A post has started syncing: the editing screens close. */
class StartPostSyncEvent
