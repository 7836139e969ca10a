package com.netease.gl.service.rn.lynx.event

/** Lynx 页面请求打开圈子的角色选择弹窗：appKey 为圈子的游戏，serverType 为场景 */
class OpenSquareRoleSelectDialogEvent(val appKey: String?, val serverType: String?)
