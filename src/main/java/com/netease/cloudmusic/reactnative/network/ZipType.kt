package com.netease.cloudmusic.reactnative.network

/**
 * How a downloaded bundle file is packed: as is, zip, or xz.
 */
enum class ZipType {
    TYPE_NONE,
    TYPE_ZIP,
    TYPE_XZ
}
