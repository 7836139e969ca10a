/*
 * Holds the WeChat app id as a single compile-time string constant.
 */
package com.netease.gl.service.base.constant

object BuildConstant {
    const val WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID"
}
