// Another version's member of ReactInstanceManagerWrapper (text as it stood, unchanged): the layout-info listener
// setter of the React Native fork the app was built with (ReactInstanceManager.l_2 / b0), which react-android 0.71
// lacks. Kept apart, out of the build.
package com.netease.cloudmusic.reactnative

class ReactInstanceManagerWrapperOtherVersion {
    fun setReactLayoutInfoListener(listener: ReactInstanceManager.l_2?) =
        mReactInstanceManager.b0(listener)
}
