package com.netease.gl.serviceim.business.feed.event

/**
 * 登录失效弹窗弹出了
 */
class LoginInvalidDialogEvent
