package com.netease.gl.service.base.event.cc

/** The live streams shown are to be fetched anew. */
class UpdateLiveEvent
