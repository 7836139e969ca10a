// Another version's lines of ManualDirectLoader (text as it stood, unchanged): downloadList's submit of each module
// with BundleUpdateConfig's isRollback, which no version of this tree's BundleUpdateConfig has. Kept apart, out of
// the build.
package com.netease.cloudmusic.reactnative.bundle.smart

class ManualDirectLoaderOtherVersion {
    private fun downloadList(info: DirectPreloadInfo) {
        for (moduleName in moduleList) {
            RNSmartBundleTask.submitThread {
                runBlocking {
                    RNBundleUpdateCache.getBundleTaskHelper()
                        .submitTask(BundleUpdateConfig(moduleName, null, isRollback = true))
                }
            }
        }
    }
}
