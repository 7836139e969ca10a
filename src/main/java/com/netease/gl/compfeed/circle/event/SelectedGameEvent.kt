package com.netease.gl.compfeed.circle.event

class SelectedGameEvent(@JvmField val gameId: String?)
