package com.netease.gl.serviceim.business.feed.event

/**
 * 登录失效弹窗里点了重新登录
 */
class LoginInvalidClickReLoginEvent
