/*
 * Why a size policy fell back; most values mirror a non-resolved A/B status name for name and end
 * up in the attribution record.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal enum class PreloadFallbackReason {
    NOT_READY,
    ANONYMOUS_BASELINE,
    STARTUP_NO_USER,
    INVALID_ARGUMENT,
    IDENTITY_MISSING,
    REPOSITORY_UNAVAILABLE,
    RUNNING_LIST_REQUEST_ERROR,
    SCENE_DISABLED,
    RESULT_REQUEST_ERROR,
    RESULT_NOT_SUCCESS,
    SCENE_RESULT_MISSING,
    KEY_MISSING,
    EMPTY_VALUE,
    UNSUPPORTED_SIZE,
    UNEXPECTED_ERROR
}
