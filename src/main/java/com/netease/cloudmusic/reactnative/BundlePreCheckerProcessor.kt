/*
 * Stops the chain with 5 when the bundle's state is 2, with 6 when it is demoted, and otherwise
 * returns 0 so the next check runs.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo

class BundlePreCheckerProcessor : AbsCheckerProcessor() {
    override fun process(bundle: BundleMetaInfo): Int {
        return if (bundle.state == 2) {
            5
        } else if (bundle.isDemote) {
            6
        } else {
            0
        }
    }
}
