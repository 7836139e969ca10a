package com.netease.gl.compfeed.circle2025.component.lynx

import com.netease.gl.service.rn.lynx.event.BaseGlobalEvent

/** 发给 Lynx 福利卡片的全局事件：会员信息变化 */
class OnVipInfoChangeEvent : BaseGlobalEvent()
