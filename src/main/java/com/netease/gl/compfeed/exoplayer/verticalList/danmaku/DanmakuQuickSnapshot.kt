/*
 * Immutable result of one quick-phrase load, keyed by feed and identity.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import danmaku.DanmakuPreset

data class DanmakuQuickSnapshot(
    val feedId: String,
    val identityKey: String,
    val presets: List<DanmakuPreset>,
)
