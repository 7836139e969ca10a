/*
 * Mutable pairing of a preload state with an optional numeric code.
 */
package com.netease.cloudmusic.module.reactnative.debug

data class DebugPreLoadInfo(var info: DebugPreLoadState, var code: Int?)
