package com.netease.gl.business.common.syncImProfile

/**
 * 解析后的置顶目标：包含存储方式与 sync_profile 所需参数。
 */
data class PinTarget(val msgType: String, val targetId: String, val storage: PinStorage)
