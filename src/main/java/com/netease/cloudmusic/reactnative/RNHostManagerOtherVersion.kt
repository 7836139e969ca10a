// Another version's lines of RNHostManager (text as it stood, unchanged): preInitHost's first check,
// RNUtils.checkDisablePreInit, which no version of this tree's RNUtils has. Kept apart, out of the build.
package com.netease.cloudmusic.reactnative

object RNHostManagerOtherVersion {
    fun preInitHost() {
        if (RNUtils.checkDisablePreInit()) {
            return
        }

    }
}
