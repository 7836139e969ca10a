package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo

const val MAX_RETRY_COUNT = 3

private var logInconsistent = true

/**
 * A module name containing "@" marks a split bundle.
 */
fun isSplitBundle(bundle: BundleMetaInfo): Boolean = bundle.moduleName.contains("@")
