/*
 * Lazily fetches the registered ServiceLogSdk from SdkManager once; access throws if none is
 * registered.
 */
package com.netease.gl.servicelog

import com.plugin.component.SdkManager

object Sdks {
    private val serviceLogSdkDelegate = lazy {
        SdkManager.getSdk(ServiceLogSdk::class.java)!!
    }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        get() {
            return serviceLogSdkDelegate.value
        }
}
