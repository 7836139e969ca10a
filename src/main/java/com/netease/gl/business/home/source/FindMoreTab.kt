package com.netease.gl.business.home.source

/** 列表末尾的 "发现更多" Tab. */
class FindMoreTab(type: TabType) : SimpleTab(type)
