package com.netease.gl.business.common.interfaces

/** 会话列表的宿主给列表适配器的回调 (适配器保留这个位置, 目前不回调任何事件). */
interface RecentContactsCallback
