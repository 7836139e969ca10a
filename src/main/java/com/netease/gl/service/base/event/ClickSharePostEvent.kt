package com.netease.gl.service.base.event

/** The share-to-post button has been clicked. */
class ClickSharePostEvent
