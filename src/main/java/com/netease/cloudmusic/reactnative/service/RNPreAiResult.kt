package com.netease.cloudmusic.reactnative.service

/**
 * 预热请求结果数据。
 */
data class RNPreAiResult(val status: Int, val body: String, val header: Map<String, String>, val url: String)
