package com.netease.gl.servicegamecenter.mygame.entity

/**
 * The kind of an installed game package: the official one of this store, an official package of
 * another channel, a channel package built on a channel SDK, or not known.
 */
enum class PackageType {
    DS_OFFICIAL,
    CHANNEL_OFFICIAL,
    SDK_CHANNEL,
    UNKNOWN
}
