package com.netease.gl.service.rn.lynx.event

import com.lynx.react.bridge.Callback

/** Lynx 页面发起的分享：callback 为页面的回调，shareType 为分享渠道 */
class LynxShareEvent(val callback: Callback?, val shareType: Int)
