package com.netease.gl.ui.event

class UpdateYiWanTuanEvent
