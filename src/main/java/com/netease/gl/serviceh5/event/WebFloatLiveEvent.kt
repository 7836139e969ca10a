package com.netease.gl.serviceh5.event

/** Posted when the floating live window that a web page opened is closed. */
class WebFloatLiveEvent
