/*
 * Outcome of an image send: success, failure or cancellation.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

enum class AiImageSendOutcome {
    SUCCESS,
    FAILED,
    CANCELLED,
}
