// Another version's lines of RNHost (text as it stood, unchanged): the lcp layout listener and touch hook of the
// React Native fork the app was built with (ReactInstanceManager's layout-info listener, ReactRootView's public
// attachToReactInstanceManager and setCommonDispatchTouchEvent), which react-android 0.71 lacks. Kept apart, out of the build.
package com.netease.cloudmusic.reactnative

class RNHostOtherVersion {
    // createContext, after the wrapper is taken:
    fun createContext() {
        if (RNContainerManager.rnInitConfig?.enableRnLcp == true) {
            mReactInstanceManagerWrapper?.setReactLayoutInfoListener(ReactLayoutInfoListenerInner(this))
        }
    }

    // startReactApp, after startReactApplication:
    private fun startReactApp(reactInstanceManager: ReactInstanceManager, moduleName: String, componentName: Bundle?, attachRoot: Boolean = false) {
        if (attachRoot && !RNUtils.checkDisablePreInit()) {
            mReactRootView?.attachToReactInstanceManager()
        }
    }

    // initLcpController, after lcpController?.setRootView(mReactRootView):
    private fun initLcpController() {
            mReactRootView?.setCommonDispatchTouchEvent {
                if (it?.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (mReactRootView?.childCount ?: 0 > 0) {
                        DebugLogUtils.log("LcpLog", "touch trigger")
                        lcpController?.findWithRootView(1)
                        mReactRootView?.setCommonDispatchTouchEvent(null)
                        mReactInstanceManagerWrapper?.setReactLayoutInfoListener(null)
                    }

                }
            }
    }
}
