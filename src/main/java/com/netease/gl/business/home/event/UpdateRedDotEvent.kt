package com.netease.gl.business.home.event

class UpdateRedDotEvent(@JvmField val type: String?)
