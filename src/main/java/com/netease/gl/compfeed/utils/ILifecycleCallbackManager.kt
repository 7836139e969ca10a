package com.netease.gl.compfeed.utils

/** Keeps the float views and lifecycle listeners that follow the app's activities. */
interface ILifecycleCallbackManager {
    fun register(floatView: IFloatView?)

    fun unregister(floatView: IFloatView?)

    fun addListener(callback: LifecycleCallback?)

    fun removeListener(callback: LifecycleCallback?)
}
