/*
 * Adds Int, String and Boolean overloads that each write one key into a ReactRootView's app
 * properties, start a new Bundle when the view has none, log the change, and assign the bundle
 * back through the view's appProperties setter.
 */
package com.netease.cloudmusic.reactnative

import android.os.Bundle
import com.facebook.react.ReactRootView
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils

fun ReactRootView.setAppProperty(key: String, value: Int) {
    val p = appProperties ?: Bundle()
    p.putInt(key, value)
    DebugLogUtils.log("ReactNative", "update appProperty $key = $value")
    appProperties = p
}

fun ReactRootView.setAppProperty(key: String, value: String) {
    val p = appProperties ?: Bundle()
    p.putString(key, value)
    DebugLogUtils.log("ReactNative", "update appProperty $key = $value")
    appProperties = p
}

fun ReactRootView.setAppProperty(key: String, value: Boolean) {
    val p = appProperties ?: Bundle()
    p.putBoolean(key, value)
    DebugLogUtils.log("ReactNative", "update appProperty $key = $value")
    appProperties = p
}
