/*
 * Ends the LoadBiz module, then, if the host has a react context, stores the host url with startup
 * params under the context's hash. It also maps the context's activity, or else the host's, to the
 * host's web fragment provider when one is set.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate

class RNHostInitReactContainerAction (private val startup: IStartUpDelegate?, private val host: RNHost) : () -> Unit {
    override fun invoke() {
        startup?.endModule("LoadBiz")
        host.mReactInstanceManager?.currentReactContext?.let { reactContext ->
            RNContainerManager.tempStoreRouterUrlMap[reactContext.hashCode().toString()] =
                host.appendStartupParams(host.url)
            val provider = host.webViewFragmentProvider
            if (provider != null) {
                val activity = reactContext.currentActivity ?: host.activity
                if (activity != null){
                    RNContainerManager.tempWebViewMap[activity] = provider
                }
            }
        }

    }
}
