package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.service.RNBundleService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter

internal const val RN_TAG = "ReactNative"

internal fun checkMandatoryUpdate(bundle: BundleMetaInfo): Boolean {
    // Returns false when no RNBundleService is registered.
    val service = RNServiceCenter.get(RNBundleService::class.java) as RNBundleService?
    if (service != null && service.checkMandatoryUpdate(bundle.moduleName, bundle.version)) {
        return true
    }
    return false
}

/**
 * 对比等长版本号，version1大于version2为1, 小于为-1，否则为0
 */
internal fun compareVersion(version1: String, version2: String): Int {
    // Strings of different length always compare as 0. Equal lengths compare char by char: "1.10"
    // vs "1.09" gives 1 at the third char.
    if (version1.length == version2.length) {
        val v1 = version1.toCharArray()
        val v2 = version2.toCharArray()
        for (i in v1.indices) {
            if (v1[i] != v2[i]) {
                return if (v1[i] > v2[i]) 1 else -1
            }
        }
    }
    return 0
}

/**
 * 对比版本号，version1大于version2为1, 相等为0，否则为-1
 */
internal fun compareAppVersion(version1: String, version2: String): Int {
    val result = ReactAppVersion.parse(version1).compareTo(ReactAppVersion.parse(version2))
    // Any compareTo magnitude is normalised to -1, 0 or 1.
    return when {
        result > 0 -> {
            1
        }
        result < 0 -> {
            -1
        }
        else -> {
            0
        }
    }
}

internal fun List<AbsCheckerProcessor>.makeChain(): AbsCheckerProcessor {
    val iterator = iterator()
    // An empty list throws rather than producing a chain.
    if (!iterator.hasNext()) throw UnsupportedOperationException("Empty collection can't be reduced.")
    var accumulator = iterator.next() // 索引游走
    while (iterator.hasNext()) {
        val next = iterator.next()
        // Each processor's nextProcessor is set to the following one in list order.
        accumulator.nextProcessor = next
        accumulator = next
    }
    return last()
}
