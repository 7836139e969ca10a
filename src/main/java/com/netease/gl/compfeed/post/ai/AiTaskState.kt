package com.netease.gl.compfeed.post.ai

/** AI 生图任务的阶段. */
enum class AiTaskState {
    STATE_IDLE,
    STATE_UPLOAD,
    STATE_UPLOAD_REAL,
    STATE_GENERATE,
    STATE_CHECK_RESULT,
    STATE_IMG_READY,
    STATE_FINISH,
    STATE_FAIL,
    STATE_CANCEL
}
