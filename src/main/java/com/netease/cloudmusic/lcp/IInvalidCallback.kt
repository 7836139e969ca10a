package com.netease.cloudmusic.lcp

/**
 * Told when a start-up chain becomes invalid and its data is dropped.
 */
interface IInvalidCallback {
    fun onInvalid()
}
