package com.netease.gl.compfeed.cache

import b00.m_2

/**
 * Data class, so equality compares uid, sequence and observable together.
 */
private data class ComicContinueInFlightRequest(
    val uid: String,
    val requestSequence: Long,
    val observable: m_2<*>
)
