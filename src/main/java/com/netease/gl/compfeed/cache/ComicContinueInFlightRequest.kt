/*
 * Holds one pending continue-play request, tagged with its uid and a sequence number.
 */
package com.netease.gl.compfeed.cache

import io.reactivex.Observable

private data class ComicContinueInFlightRequest(
    val uid: String,
    val requestSequence: Long,
    val observable: Observable<*>
)
