// Another version's lines of RNSmartBundleEngine (text as it stood, unchanged): the exposure observer that the data-report
// SDK's node events would feed (RNExposureObserver, which no version of this tree has). Kept apart, out of the build.
package com.netease.cloudmusic.reactnative.bundle.smart

import com.netease.cloudmusic.datareport.operator.DataReport

class RNSmartBundleEngineOtherVersion {
    private val exposureObserver = RNExposureObserver(this)

    fun startSmartBundleTaskInner() {
        DataReport.getInstance().addNodeEventCallback(exposureObserver)
    }
}
