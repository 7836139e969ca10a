/*
 * Pure helpers: needsSync flags pending or pinned-but-untimed state, and resolveEffectiveTime
 * picks the first positive of updateTime or stickyTime, else fallback.
 */
package com.netease.gl.business.common.syncImProfile

fun needsSync(value: Boolean, updateTime: Long, pending: Boolean): Boolean {
    return pending || (value && updateTime == 0L)
}

fun resolveEffectiveTime(updateTime: Long, stickyTime: Long, fallback: Long): Long {
    return when {
        updateTime > 0L -> updateTime
        stickyTime > 0L -> stickyTime
        else -> fallback
    }
}
