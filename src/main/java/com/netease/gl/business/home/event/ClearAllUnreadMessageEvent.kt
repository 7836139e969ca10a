package com.netease.gl.business.home.event

class ClearAllUnreadMessageEvent
