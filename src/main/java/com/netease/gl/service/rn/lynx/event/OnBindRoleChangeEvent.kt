package com.netease.gl.service.rn.lynx.event

/** 发给 Lynx 页面的全局事件：绑定的游戏角色变化 */
class OnBindRoleChangeEvent : BaseGlobalEvent()
