/*
 * Names one of three outcomes for an incoming update: APPLY, DROP or DOWNGRADE_TIME.
 */
package com.netease.gl.business.common.syncImProfile

internal enum class ApplyDecision {
    APPLY,
    DROP,
    DOWNGRADE_TIME
}
