package com.netease.gl.host.libs.nertc

/**
 * NERtc 引擎初始化选项的代理，见 [NeRtcProxy.init]
 */
class NERtcOptionProxy
