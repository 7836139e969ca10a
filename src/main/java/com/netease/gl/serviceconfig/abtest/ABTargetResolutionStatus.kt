/*
 * Names eleven outcome values, ordered from argument and identity checks through request and
 * lookup failures to RESOLVED as the last.
 */
package com.netease.gl.serviceconfig.abtest

enum class ABTargetResolutionStatus {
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
        RESOLVED
    }
