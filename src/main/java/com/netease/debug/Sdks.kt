/*
 * Holds process-wide static references to service SDKs, each filled by init from SdkManager after
 * ComponentManager has been initialised with the Application. Callers must run init before reading
 * any field, since each is lateinit and throws until assigned. Only the CC SDK tolerates a missing
 * implementation by falling back to EmptyServiceCCSdk; every other lookup is asserted non-null.
 */
package com.netease.debug

import android.annotation.SuppressLint
import android.app.Application

import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceCCSdk: ServiceCCSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceDialogQueueSdk: ServiceDialogQueueSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceRnSdk: ServiceRnSdk

        @SuppressLint("StaticFieldLeak")
        @JvmStatic lateinit var serviceQrcodeSdk: ServiceQrcodeSdk

        /**
         * A repeated call runs ComponentManager.init again and reassigns every field.
         */
        fun init(application: Application) {

            // This runs before the lookups below so that they happen after ComponentManager is set
            // up.
            ComponentManager.init(application)

            // Each !! throws NullPointerException when SdkManager returns null, which aborts init
            // and leaves every later field unassigned; for example, a missing ServiceBaseSdk
            // leaves serviceCCSdk and all fields after it uninitialised, while
            // serviceDialogQueueSdk is already set.
            serviceDialogQueueSdk = SdkManager.getSdk<ServiceDialogQueueSdk>(ServiceDialogQueueSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk<ServiceBaseSdk>(ServiceBaseSdk::class.java)!!
            // A missing CC SDK does not fail init; an EmptyServiceCCSdk instance is stored
            // instead.
            serviceCCSdk = SdkManager.getSdk<ServiceCCSdk>(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
            serviceConfigSdk = SdkManager.getSdk<ServiceConfigSdk>(ServiceConfigSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk<ServiceLogSdk>(ServiceLogSdk::class.java)!!
            serviceIMSdk = SdkManager.getSdk<ServiceIMSdk>(ServiceIMSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk<ServiceCacheSdk>(ServiceCacheSdk::class.java)!!
            serviceRnSdk = SdkManager.getSdk<ServiceRnSdk>(ServiceRnSdk::class.java)!!
            serviceQrcodeSdk = SdkManager.getSdk<ServiceQrcodeSdk>(ServiceQrcodeSdk::class.java)!!
        }
    }
}
