/*
 * Registers the shared native module with React Native: each call builds a new list holding one
 * CommonContextModule bound to the given context, and the package supplies no view managers.
 */
package com.netease.cloudmusic.module.reactnative

import android.annotation.SuppressLint
import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ReactShadowNode
import com.netease.cloudmusic.module.reactnative.commonmodules.CommonContextModule

@SuppressLint("NoCommentError")
class CommonReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        modules.add(CommonContextModule(reactContext))
        return modules
    }

    /**
     * Returns an empty list, so this package contributes no native UI components to React Native.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>>  = mutableListOf()
}
