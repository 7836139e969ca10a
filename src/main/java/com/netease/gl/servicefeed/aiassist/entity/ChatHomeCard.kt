package com.netease.gl.servicefeed.aiassist.entity

/**
 * 首页推荐卡片：标题与点击后发出的问题。
 */
data class ChatHomeCard(
    val id: String? = null,
    val title: String? = null,
    val dialog: String? = null,
    val prompt: String? = null,
)
