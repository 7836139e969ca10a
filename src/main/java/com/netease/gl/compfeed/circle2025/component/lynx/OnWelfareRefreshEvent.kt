package com.netease.gl.compfeed.circle2025.component.lynx

import com.netease.gl.service.rn.lynx.event.BaseGlobalEvent

/** 发给 Lynx 福利卡片的全局事件：福利数据需要刷新 */
class OnWelfareRefreshEvent : BaseGlobalEvent()
