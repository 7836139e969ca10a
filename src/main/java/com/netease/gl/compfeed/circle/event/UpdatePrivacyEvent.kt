package com.netease.gl.compfeed.circle.event

/**
* 设置更新隐私政策的状态
 * hasUpdateDialog：是否在更新隐私政策 Dialog 中
 */
class UpdatePrivacyEvent(val hasUpdateDialog: Boolean = false)
