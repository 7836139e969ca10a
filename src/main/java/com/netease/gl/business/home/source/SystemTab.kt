package com.netease.gl.business.home.source

/** 系统消息 Tab. */
class SystemTab(type: TabType) : SimpleTab(type)
