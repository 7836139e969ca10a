package com.netease.gl.coreim.event

/**
 * 最近联系人需要重新加载
 */
class RecentContactRefreshEvent
