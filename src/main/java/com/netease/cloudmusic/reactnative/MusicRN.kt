/*
 * Sets up the React Native framework once, at application start. serviceBuilder stores the
 * Application and returns a ServiceBuilder. Chained setters on the builder only record services
 * and flags. build() checks that a bundle service is present, initialises NetworkClient and
 * registers every chosen or default service in RNServiceCenter. It then starts
 * ReactNativeInitManagerInner and runs the optional preloads. Other code reads the registered
 * services back through the top-level getService functions, so build() has to run before any of
 * those lookups.
 */
package com.netease.cloudmusic.reactnative

import android.app.Application
import android.util.Log

import com.facebook.react.ReactPackage
import com.netease.cloudmusic.reactnative.dependency.RNBsDiffServiceDefault
import com.netease.cloudmusic.reactnative.dependency.RNDownloadServiceDefault
import com.netease.cloudmusic.reactnative.dependency.RNEnvServiceDefault
import com.netease.cloudmusic.reactnative.dependency.RNPreApiServiceDefault
import com.netease.cloudmusic.reactnative.dependency.RNRPCService
import com.netease.cloudmusic.reactnative.dependency.RNStartupServiceDefault
import com.netease.cloudmusic.reactnative.dependency.RNStatisticServiceDefault
import com.netease.cloudmusic.reactnative.network.NetworkClient
import com.netease.cloudmusic.reactnative.service.RNApmService
import com.netease.cloudmusic.reactnative.service.RNAppGroundService
import com.netease.cloudmusic.reactnative.service.RNBsDiffService
import com.netease.cloudmusic.reactnative.service.RNBundleService
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNDataReportService
import com.netease.cloudmusic.reactnative.service.RNDownloadService
import com.netease.cloudmusic.reactnative.service.RNEmptyCheckService
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNLogService
import com.netease.cloudmusic.reactnative.service.RNNetworkService
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import com.netease.cloudmusic.reactnative.service.RNService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.service.RNStatisticService

import okhttp3.OkHttpClient

/**
 * 在 Application onCreate 中初始化 RN 框架
 * <pre>
 * 默认实现了
 * RNPreApiService
 * RNStartupService
 * RNStatisticService
 * RNDownloadService
 * </pre>
 */
object MusicRN {


    /**
     * Null until serviceBuilder is called. It is written there, not in build(), so it is set even
     * if build() is never reached.
     */
    private var application: Application? = null
    /**
     * Precondition: serviceBuilder must already have run. Otherwise this logs the caller's stack
     * trace and the `!!` then throws NullPointerException.
     */
    fun getApplication(): Application {
        if (application == null) {
            Log.e("aaaaaaaaaaaaaaaaaaaaaa", Log.getStackTraceString(java.lang.Exception()))
        }
        return application!!
    }

    /**
     * Each call stores the given Application, replacing any earlier one, and returns a fresh
     * builder with all defaults reset.
     */
    fun serviceBuilder(application: Application): ServiceBuilder {
        this.application = application
        return ServiceBuilder()
    }

    /**
     * Every setter returns this same builder so calls can be chained. Nothing reaches
     * RNServiceCenter or the init manager until build().
     */
    class ServiceBuilder {

        // 以下必装模块
        private var bundleService: RNBundleService? = null
        /**
         * Handed to NetworkClient.initClient exactly as set, which includes null when okhttpClient
         * is never called.
         */
        private var okHttpClient: OkHttpClient? =null

        // 以下可选模块
        private var rpcService: RNRPCService? = null
        private var appGroundService: RNAppGroundService? = null
        private var emptyCheckService: RNEmptyCheckService? = null
        /**
         * Unlike the other optional services, this one starts with a non-null default, so build()
         * always registers an environment service.
         */
        private var envService: RNEnvService = RNEnvServiceDefault()
        private var logService: RNLogService? = null
        private var networkService: RNNetworkService? = null
        private var apmService: RNApmService? = null
        private var customConfigService: RNCustomConfigService? = null
        private var dataReportService: RNDataReportService? = null
        private var bsdiffService: RNBsDiffService? = null

        // 以下非可选填充模块
        private var preApiService: RNPreApiService = RNPreApiServiceDefault()
        private var startUpService: RNStartupService = RNStartupServiceDefault()
        private var statisticService : RNStatisticService = RNStatisticServiceDefault()
        private var downloadService : RNDownloadService = RNDownloadServiceDefault()

        /**
         * Starts as defaultConfig. Passing null to setRnInitConfig makes build() pick the init
         * overloads that take no config.
         */
        private var rnInitConfig: RNInitConfig? = defaultConfig
        /**
         * The four flags below only decide which init and preload calls build() makes.
         */
        private var preFetchBundleInfo = true
        private var preLoadCore = true
        private var preInitFresco = true
        /**
         * true selects ReactNativeInitManagerInner.init and false selects init2. Either way, the
         * config and package fetcher are passed along.
         */
        private var preloadRNContext = false

        /**
         * Passed unchanged to whichever init overload build() chooses, and may stay null.
         */
        private var packageListFetcher: (() -> List<ReactPackage>)?=null

        fun networkService(service: RNNetworkService): ServiceBuilder {
            this.networkService = service
            return this
        }

        fun appGroundService(service: RNAppGroundService): ServiceBuilder {
            this.appGroundService = service
            return this
        }

        fun emptyCheckService(service: RNEmptyCheckService): ServiceBuilder {
            this.emptyCheckService = service
            return this
        }

        fun rpcService(service: RNRPCService): ServiceBuilder {
            this.rpcService = service
            return this
        }

        fun apmService(service: RNApmService): ServiceBuilder {
            this.apmService = service
            return this
        }

        fun okhttpClient(client: OkHttpClient):ServiceBuilder {
            this.okHttpClient = client
            return this
        }

        fun customConfigService(service: RNCustomConfigService): ServiceBuilder {
            this.customConfigService = service
            return this
        }

        fun envService(service: RNEnvService): ServiceBuilder {
            this.envService = service
            return this
        }

        fun logService(service: RNLogService): ServiceBuilder {
            this.logService = service
            return this
        }

        fun preApiService(service: RNPreApiService): ServiceBuilder {
            this.preApiService = service
            return this
        }

        fun startUpService(service: RNStartupService): ServiceBuilder {
            this.startUpService = service
            return this
        }

        fun statisticService(service: RNStatisticService): ServiceBuilder {
            this.statisticService = service
            return this
        }

        fun downloadService(service: RNDownloadService): ServiceBuilder {
            this.downloadService = service
            return this
        }
        
        fun bundleService(service: RNBundleService): ServiceBuilder {
            this.bundleService = service
            return this
        }

        fun dataReportService(service: RNDataReportService): ServiceBuilder {
            this.dataReportService = service
            return this
        }

        fun bsDiffService(service: RNBsDiffService): ServiceBuilder {
            this.bsdiffService = service
            return this
        }

        fun setRnInitConfig(rnInitConfig: RNInitConfig?): ServiceBuilder {
            this.rnInitConfig = rnInitConfig
            return this
        }

        fun setPreFetchBundleInfo(preFetchBundleInfo: Boolean) : ServiceBuilder{
            this.preFetchBundleInfo = preFetchBundleInfo
            return this
        }

        fun setPreLoadCore(preLoadCore: Boolean) : ServiceBuilder{
            this.preLoadCore = preLoadCore
            return this
        }

        fun setPreInitFresco(preInitFresco: Boolean) : ServiceBuilder{
            this.preInitFresco = preInitFresco
            return this
        }

        fun setPreloadRNContext(preloadRNContext : Boolean): ServiceBuilder {
            this.preloadRNContext = preloadRNContext
            return this
        }

        fun setPackageListFetcher(packageListFetcher: (() -> List<ReactPackage>)?): ServiceBuilder {
            this.packageListFetcher = packageListFetcher
            return this
        }

        /**
         * Order matters here: the network client and all services are registered before the init
         * manager starts, and the preloads run only after init.
         */
        fun build() {
            // 强制检查必须要的模块
            if (bundleService == null) {
                // Only the bundle service is enforced; a missing OkHttpClient is not an error.
                throw RuntimeException("RNBundleService is null")
            }

            // Runs before any service is registered. A null client is passed through as is.
            NetworkClient.initClient(okHttpClient)
            RNServiceCenter.put(RNBundleService::class.java, bundleService!!)
            // Optional services are put into RNServiceCenter only when a setter supplied them;
            // services that were never set are never put.
            if (appGroundService != null){
                RNServiceCenter.put(RNAppGroundService::class.java, appGroundService!!)
            }
            if (emptyCheckService!= null){
                RNServiceCenter.put(RNEmptyCheckService::class.java, emptyCheckService!!)
            }
            RNServiceCenter.put(RNEnvService::class.java, envService)
            if (logService != null){
                RNServiceCenter.put(RNLogService::class.java, logService!!)
            }
            if (networkService!= null){
                RNServiceCenter.put(RNNetworkService::class.java, networkService!!)
            }
            if (rpcService != null){
                RNServiceCenter.put(RNRPCService::class.java, rpcService!!)
            }
            if (apmService!= null){
                RNServiceCenter.put(RNApmService::class.java, apmService!!)
            }

            // Unlike the other optional services, the bsdiff service falls back to
            // RNBsDiffServiceDefault, so one is always registered.
            if (bsdiffService != null){
                RNServiceCenter.put(RNBsDiffService::class.java, bsdiffService!!)
            }else{
                RNServiceCenter.put(RNBsDiffService::class.java, RNBsDiffServiceDefault())
            }

            if (customConfigService!= null){
                RNServiceCenter.put(RNCustomConfigService::class.java, customConfigService!!)
            }


            if (dataReportService!= null){
                RNServiceCenter.put(RNDataReportService::class.java, dataReportService!!)
            }

            //非可选填充模块注册
            RNServiceCenter.put(RNPreApiService::class.java, preApiService)
            RNServiceCenter.put(RNStartupService::class.java, startUpService)
            RNServiceCenter.put(RNStatisticService::class.java, statisticService)
            RNServiceCenter.put(RNDownloadService::class.java, downloadService)

            // Example: with the default flags (preloadRNContext false) and an untouched config,
            // this reaches init2(defaultConfig, packageListFetcher).
            if (preloadRNContext) {
                if (rnInitConfig == null) {
                    ReactNativeInitManagerInner.init(packageListFetcher)
                } else {
                    ReactNativeInitManagerInner.init(rnInitConfig!!,packageListFetcher)
                }
            } else {
                if (rnInitConfig == null) {
                    ReactNativeInitManagerInner.init2(packageListFetcher)
                } else {
                    ReactNativeInitManagerInner.init2(rnInitConfig!!,packageListFetcher)
                }
            }

            // With the default flags, preloadCore, preFetchBundleInfo and initFresco all run, in
            // that order.
            if (preLoadCore) {
                ReactNativeInitManagerInner.preloadCore()
            }

            if (preFetchBundleInfo) {
                ReactNativeInitManagerInner.preFetchBundleInfo()
            }

            if (preInitFresco) {
                ReactNativeInitManagerInner.initFresco()
            }
        }
    }

    /**
     * Serves as the starting rnInitConfig for every builder. It enables the startup monitor,
     * screenshot upload and xz, and leaves the other listed switches off.
     */
    private val defaultConfig : RNInitConfig = RNInitConfig.Builder()
        .setIsPretestDomain(false)
        .setAutoSplitEnable(false)
        .setRnApiCdnDelegateEnable(false)
        .setRnStartupMonitorEnable(true)
        .setRNEnableUploadScreenShot(true)
        .setTaskUpdaterEnable(false)
        .setPreInitHostUpdateEnable(false)
        .setXzEnable(true)
        .setEnableSmartBundle(false)
        .build()

}

/**
 * T is fixed at the call site, for example getService<RNStatisticService>(). The cast is
 * unchecked, so a wrong type fails only when the result is used.
 */
inline fun <reified T : RNService> getService(): T {
    return RNServiceCenter.get(T::class.java) as T
}

/**
 * Same lookup for callers that hold a Class object instead of a reified type.
 */
inline fun <T : RNService> getService(clazz: Class<T>): T {
    return RNServiceCenter.get(clazz) as T
}
