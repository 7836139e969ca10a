/*
 * Holds one mini-program name entry parsed from config entity 254.
 */
package com.netease.gl.serviceshare.wechat

class MiniProgramNameConfig(
    val name: String? = null,
    val appId: String? = null,
    val userName: String? = null
)
