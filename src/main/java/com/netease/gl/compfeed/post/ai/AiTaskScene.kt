package com.netease.gl.compfeed.post.ai

/** 发起 AI 生图任务的场景: 模板生图页, 或发帖页. */
enum class AiTaskScene {
    TEMPLATE,
    POST_FEED
}
