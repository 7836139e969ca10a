/*
 * Remote audit states of a draft image, stored by name in drafts.
 */
package com.netease.gl.compfeed.aiassistant.image

/** 图片远端审核状态 */
enum class AiDraftAuditStatus {
    IDLE,
    AUDITING,
    ACCEPTED,
    FAILED
}
