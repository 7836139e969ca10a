/*
 * Handles a bundle update result. Any successful result is stored as the module's bundle info.
 * While the activity is alive, it logs the result and reacts when the update is for this host's
 * module: code 6 demotes, and code 0 reloads unless reloadWhenUpdate is false.
 */
package com.netease.cloudmusic.reactnative

import androidx.fragment.app.FragmentActivity

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils

class RNHostUpdateBundleCallback (private val activity: FragmentActivity, private val host: RNHost) : (BundleMetaInfo?, Int) -> Unit {
    override fun invoke(bundleMetaInfo: BundleMetaInfo?, code: Int) {
        if (bundleMetaInfo != null && code == 0) {
            bundleMetaInfo.let {
                ReactNativeInitManagerInner.updateBundleInfo(it.moduleName, it)
            }
        }
        if (!activity.isFinishing) {
            RNStatisticUtils.logUpdate(
                bundleMetaInfo?.moduleName ?: "",
                "update",
                bundleMetaInfo?.version,
                bundleMetaInfo?.fullUrl,
                RNBundleLoader.getErrorCodeString(code)
            )
            if ((code == 0 || code == 6) && bundleMetaInfo != null && bundleMetaInfo.moduleName == host.moduleName) {
                if (code == 6) {
                    host.demote(bundleMetaInfo , code)
                } else if (host.reloadWhenUpdate != false) {
                    host.mReactRootView?.rootView?.let {
                        val reactInstanceManager = host.mReactInstanceManager
                        // For split modules the root view is detached, and after the next context
                        // is created the split bundle file is loaded and the view reattached.
                        if (host.moduleName.contains("@")) {
                            reactInstanceManager?.detachRootView(host.mReactRootView)
                            reactInstanceManager?.addReactInstanceEventListener { it ->
                                if (host.mReactRootView?.rootView != null) {
                                    if (bundleMetaInfo?.moduleName?.contains("@") == true) {
                                        val file = BundleUtils.getBundleFile(bundleMetaInfo)
                                        host.mReactInstanceManager?.currentReactContext?.catalystInstance?.loadScriptFromFile(file, file, false)
                                        host.mReactInstanceManager?.attachRootView(host.mReactRootView)
                                    }
                                }
                            }
                        }
                        // The context is only recreated when creating the first one has already
                        // started.
                        if (reactInstanceManager != null && reactInstanceManager.hasStartedCreatingInitialContext()) {
                            reactInstanceManager.recreateReactContextInBackground()
                        }
                    }
                }
            }
        }
    }
}
