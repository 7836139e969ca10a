package com.netease.gl.service.base.event

/** The picture info bar is to be hidden. */
class HidePicInfoEvent
