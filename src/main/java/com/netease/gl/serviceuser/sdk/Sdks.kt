/*
 * Holds the Application and the other SDKs this module depends on. init must run before
 * application is read, or the getter throws IllegalStateException. Each SDK handle is looked up in
 * SdkManager on first access, and lazy caches the result for later reads.
 */
package com.netease.gl.serviceuser.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.xcrash.Util
import com.plugin.component.SdkManager

internal object Sdks {
    private lateinit var currentApplication: Application

    val application: Application
        @JvmStatic get() = if (this::currentApplication.isInitialized) {
            currentApplication
        } else throw IllegalStateException(Util.d(""))

    @JvmStatic
    val serviceAccountSdk: ServiceAccountSdk
        get() = serviceAccountSdkLazy.value

    @JvmStatic
    val serviceCacheSdk: ServiceCacheSdk
        get() = serviceCacheSdkLazy.value

    @JvmStatic
    val serviceIMSdk: ServiceIMSdk
        get() = serviceIMSdkLazy.value

    @JvmStatic
    val serviceUserSdk: ServiceUserSdk
        get() = serviceUserSdkLazy.value

    @JvmStatic
    fun init(app: Application) {
        currentApplication = app
    }

    /**
     * A missing user SDK raises IllegalStateException, while the other three lookups use !! and
     * fail with NullPointerException. In both cases lazy stores nothing, so the next access tries
     * the lookup again.
     */
    private val serviceUserSdkLazy = lazy {
        SdkManager.getSdk(ServiceUserSdk::class.java)
            ?: throw IllegalStateException(Util.d(""))
    }

    private val serviceIMSdkLazy = lazy {
        SdkManager.getSdk(ServiceIMSdk::class.java)!!
    }

    private val serviceCacheSdkLazy = lazy {
        SdkManager.getSdk(ServiceCacheSdk::class.java)!!
    }

    private val serviceAccountSdkLazy = lazy {
        SdkManager.getSdk(ServiceAccountSdk::class.java)!!
    }
}
