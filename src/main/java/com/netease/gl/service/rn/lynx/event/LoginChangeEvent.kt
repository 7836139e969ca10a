package com.netease.gl.service.rn.lynx.event

/** 发给 Lynx 页面的全局事件：登录状态变化 */
class LoginChangeEvent(val isLogin: Boolean) : BaseGlobalEvent()
