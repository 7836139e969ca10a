/*
 * Loads implementations of four service SDK interfaces once at startup and keeps them behind
 * static accessors. init starts ComponentManager with the application, then asks SdkManager for
 * each interface. It stores each result through the property setters into lateinit fields. Reading
 * any accessor before its field is set throws UninitializedPropertyAccessException. Each getter
 * and setter first calls PatchProxy.proxy, and a patch that reports support either replaces the
 * value read or skips the store.
 */
package com.netease.gl.service.config.component

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * 在这里完成SDK接口实现类的类加载，向外提供SDK访问入口
 */
class Sdks {
    /**
     * JvmStatic on the properties gives Java callers static getters and setters, next to the
     * static changeQuickRedirect field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Stays unset until init or an outside call to the setter assigns it; there is no null
         * default to fall back on.
         */
        private lateinit var serviceCacheSdkInstance: ServiceCacheSdk
        @JvmStatic var serviceCacheSdk: ServiceCacheSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94182, arrayOf<Class<*>>(), ServiceCacheSdk::class.java);
            return if (result.isSupported) result.result as ServiceCacheSdk else serviceCacheSdkInstance;
        }
        set(value) {
            // When the patch handles the store, the backing field is left as it was, so the getter
            // still throws if the field was never set.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 94183, arrayOf<Class<*>>(ServiceCacheSdk::class.java), Void.TYPE).isSupported) {
                return;
            }
            serviceCacheSdkInstance = value;
        }

        private lateinit var serviceDebugSdkInstance: ServiceDebugSdk
        @JvmStatic var serviceDebugSdk: ServiceDebugSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94184, arrayOf<Class<*>>(), ServiceDebugSdk::class.java);
            return if (result.isSupported) result.result as ServiceDebugSdk else serviceDebugSdkInstance;
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 94185, arrayOf<Class<*>>(ServiceDebugSdk::class.java), Void.TYPE).isSupported) {
                return;
            }
            serviceDebugSdkInstance = value;
        }

        private lateinit var serviceBaseSdkInstance: ServiceBaseSdk
        @JvmStatic var serviceBaseSdk: ServiceBaseSdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94186, arrayOf<Class<*>>(), ServiceBaseSdk::class.java);
            return if (result.isSupported) result.result as ServiceBaseSdk else serviceBaseSdkInstance;
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 94187, arrayOf<Class<*>>(ServiceBaseSdk::class.java), Void.TYPE).isSupported) {
                return;
            }
            serviceBaseSdkInstance = value;
        }

        private lateinit var servicePrivacySdkInstance: ServicePrivacySdk
        @JvmStatic var servicePrivacySdk: ServicePrivacySdk
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94188, arrayOf<Class<*>>(), ServicePrivacySdk::class.java);
            return if (result.isSupported) result.result as ServicePrivacySdk else servicePrivacySdkInstance;
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 94189, arrayOf<Class<*>>(ServicePrivacySdk::class.java), Void.TYPE).isSupported) {
                return;
            }
            servicePrivacySdkInstance = value;
        }

        /**
         * Call once with the application before any accessor is read.
         */
        fun init(application: Application) {
            if (PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 94190, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
                return;
            }
            // ComponentManager is started before any SdkManager.getSdk lookup in this method.
            ComponentManager.init(application);

            // 立即加载服务接口实现类
            serviceCacheSdk = (SdkManager.getSdk(
                ServiceCacheSdk::class.java) as ServiceCacheSdk?)!!;
            // A null from getSdk makes !! throw a NullPointerException, which leaves this field
            // and the ones after it unset. So the order of these four assignments decides which
            // accessors still work after a failure. A result of the wrong type fails the cast
            // before that point.
            serviceDebugSdk = (SdkManager.getSdk(
                ServiceDebugSdk::class.java ) as ServiceDebugSdk?)!!;
            serviceBaseSdk = (SdkManager.getSdk(
                ServiceBaseSdk::class.java) as ServiceBaseSdk?)!!;
            servicePrivacySdk = (SdkManager.getSdk(
                ServicePrivacySdk::class.java) as ServicePrivacySdk?)!!;
        }
    }

}
