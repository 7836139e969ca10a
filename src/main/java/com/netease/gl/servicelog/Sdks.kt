package com.netease.gl.servicelog

import component.ServiceLocator

object Sdks {
    private val serviceLogSdkDelegate = lazy {
        ServiceLocator[ServiceLogSdk::class.java]!!
    }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        get() {
            return serviceLogSdkDelegate.value
        }
}
