/*
 * Sets up the React Native runtime in a fixed order: native library loading, the TurboModule flag,
 * the factory RNContainerManager uses to build each ReactInstanceManagerWrapper, optional
 * container preloading, then the bundle task helper. A process-wide cache of BundleMetaInfo keyed
 * by module name is filled from the bundle database by preFetchBundleInfo. It is kept current by
 * broadcasts that updateBundleInfo and removeBundleInfo send and that the receiver registered in
 * the companion's init block applies. The sender's own cache changes only when that broadcast
 * arrives, not when the method returns. Fresco is set up separately through initFresco.
 */
package com.netease.cloudmusic.reactnative

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.WorkerThread
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.DataReportManager
import com.facebook.react.common.LifecycleState
import com.facebook.react.config.ReactFeatureFlags
import com.facebook.react.modules.network.OkHttpClientProvider
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.CommonReactPackage
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.module.reactnative.commonmodules.RNSettings
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache
import com.netease.cloudmusic.reactnative.dependency.RNRPCService
import com.netease.cloudmusic.reactnative.fresco.OkHttpImagePipelineConfigFactory
import com.netease.cloudmusic.reactnative.fresco.ReactOkHttpNetworkFetcher
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.FileUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import com.netease.cloudmusic.rn.modules.CommonTurboModuleManagerDelegate
import com.reactnativecommunity.picker.RNCPickerPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.cmcewen.blurview.BlurViewPackage
import com.horcrux.svg.SvgPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.BV.LinearGradient.LinearGradientPackage
import com.drasazo.PagerViewPackage
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.react.modules.fresco.SystraceRequestListener
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.NativeLoaderDelegate

/**
 * rn init manager 内部实现
 */
class ReactNativeInitManagerInner {

    /**
     * The init block runs once, when the companion is first used, so MusicRN.getApplication() must
     * already work before any member here is called.
     */
    companion object {
        private const val ACTION_UPDATE_BUNDLE_CACHE = "updateBundleCache"
        private const val ACTION_REMOVE_BUNDLE_CACHE = "removeBundleCache"
        private const val MODULE_NAME = "moduleName"
        private const val BUNDLE_META_INFO = "bundleMetaInfo"
        /**
         * Concurrent because the receiver writes it on the main thread, preFetchBundleInfo writes
         * it on a pool thread, and getBundleSync reads it from any caller.
         */
        private val bundleInfoMap = ConcurrentHashMap<String, BundleMetaInfo>()

        init {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Intents without a module name are ignored. An update whose extra is missing
                    // or is not a BundleMetaInfo leaves the existing entry unchanged.
                    val moduleName = intent?.getStringExtra(MODULE_NAME) ?: return
                    when (intent.action) {
                        ACTION_UPDATE_BUNDLE_CACHE -> {
                            (intent.getSerializableExtra(BUNDLE_META_INFO) as? BundleMetaInfo)?.let { bundleInfo ->
                                bundleInfoMap[moduleName] = bundleInfo
                            }
                        }
                        ACTION_REMOVE_BUNDLE_CACHE -> {
                            bundleInfoMap.remove(moduleName)
                        }
                    }
                }
            }
            // One filter covers both actions, so a single receiver handles both update and
            // removal.
            val filter = IntentFilter(ACTION_UPDATE_BUNDLE_CACHE).apply {
                addAction(ACTION_REMOVE_BUNDLE_CACHE)
            }
            // On Android 13 and later the receiver is not exported, so other apps' broadcasts do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MusicRN.getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                MusicRN.getApplication().registerReceiver(receiver, filter)
            }
        }

        /**
         * The !! throws if the builder comes back null.
         */
        private fun getDefaultConfig(): ImagePipelineConfig {
            val configBuilder = getDefaultConfigBuilder()
            return configBuilder!!.build()
        }

        /**
         * One OkHttp client from React Native's provider backs both the pipeline and its network
         * fetcher, with downsampling off and a Systrace request listener attached.
         */
        private fun getDefaultConfigBuilder(): ImagePipelineConfig.Builder? {
            val requestListeners = HashSet<RequestListener>()
            requestListeners.add(SystraceRequestListener())
            val client = OkHttpClientProvider.createClient()
            return OkHttpImagePipelineConfigFactory.newBuilder(MusicRN.getApplication(), client)
                .setNetworkFetcher(ReactOkHttpNetworkFetcher(client))
                .setDownsampleEnabled(false)
                .setRequestListeners(requestListeners)
        }

        /**
         * init and init2 share initFactory and differ only in whether a container is preloaded
         * right away.
         */
        @JvmStatic
        @JvmOverloads
        fun init(config: RNInitConfig? = null, packageListFetchCallback: (() -> List<ReactPackage>)? = null) {
            initFactory(packageListFetchCallback, config, true)
        }

        @JvmStatic
        fun init(packageListFetchCallback: (() -> List<ReactPackage>)?) {
            initFactory(packageListFetchCallback, null, true)
        }

        /**
         * Same setup as init, but without preloading a container.
         */
        @JvmStatic
        @JvmOverloads
        fun init2(config: RNInitConfig? = null, packageListFetchCallback: (() -> List<ReactPackage>)? = null) {
            initFactory(packageListFetchCallback, config, false)
        }

        @JvmStatic
        fun init2(packageListFetchCallback: (() -> List<ReactPackage>)?) {
            initFactory(packageListFetchCallback, null, false)
        }

        /**
         * Each step depends on the ones before it: libraries load before the TurboModule flag is
         * read, and the flag is set before the factory can build any manager.
         */
        private fun initFactory(
            packageListFetcher: (() -> List<ReactPackage>)? = null,
            rnInitConfig: RNInitConfig?,
            preloadRNContext: Boolean,
        ) {
            catchException {
                // Installs this delegate only if the native loader is not yet initialized, so a
                // repeated init keeps the first delegate.
                NativeLoader.initIfUninitialized(object : NativeLoaderDelegate {
                    // Reports true even when no RNEnvService is registered, since run on null
                    // skips the load. It returns false only when loading throws, and that
                    // exception is printed and logged.
                    override fun loadLibrary(shortName: String?, flags: Int): Boolean {
                        return try {
                            (RNServiceCenter[RNEnvService::class.java] as RNEnvService?)?.run {
                                loadLibrary(MusicRN.getApplication(), shortName!!)
                            }
                            true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            RNStatisticUtils.logSoLoadException(e.stackTraceToString())
                            false
                        }
                    }

                    override fun getLibraryPath(libName: String?): String? {
                        return null
                    }

                    override fun getSoSourcesVersion(): Int {
                        return 0
                    }

                })
                // Loaded explicitly before anything else is built; a failure here is only printed,
                // and setup continues.
                try {
                    (RNServiceCenter[RNEnvService::class.java] as RNEnvService?)?.run {
                        loadLibrary(MusicRN.getApplication(), "c++_shared")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Unlike the nullable lookups above, the !! throws when no RNEnvService is
                // registered. Setting the flag before the factory means every manager created
                // later sees the same value.
                ReactFeatureFlags.useTurboModules = RNServiceCenter[RNEnvService::class.java]!!.let {
                    val rnEnvService = it as RNEnvService
                    rnEnvService.enableTurboModule()
                }

                // Each create call builds a new manager. packageListFetcher runs once per call,
                // and that same list is also stored on the returned wrapper.
                val containerManager = RNContainerManager
                containerManager.initConfig(rnInitConfig)
                    .factory(object : IReactInstanceFactory {
                        override fun create(jsBundleFile: String?): ReactInstanceManagerWrapper {
                            val customReactPackage = packageListFetcher?.invoke()
                            val codeSplitReactPackage = CommonJSIModulePackage()
                            // Built-in packages are added first, then custom packages, then the
                            // default RPC package. Developer support needs both a debug build and
                            // the debug setting. The manager starts in BEFORE_CREATE, so the
                            // wrapper's host lifecycle calls move it forward.
                            val builder = ReactInstanceManager.builder()
                                .setLazyViewManagersEnabled(true)
                                .setApplication(MusicRN.getApplication())
                                .setJSMainModulePath("index.android")
                                .addPackage(MainReactPackage())
                                .addPackage(CommonReactPackage())
                                .addPackage(ReanimatedPackage())
                                .addPackage(LinearGradientPackage())
                                .addPackage(SafeAreaContextPackage())
                                .addPackage(RNScreensPackage())
                                .addPackage(SvgPackage())
                                .addPackage(PagerViewPackage())
                                .addPackage(RNCPickerPackage())
                                .addPackage(LottiePackage())
                                .addPackage(BlurViewPackage())
                                .setJSIModulesPackage(codeSplitReactPackage)
                                .setUseDeveloperSupport(isAppDebug() && RNSettings.isDebugModeON())
                                .setReactPackageTurboModuleManagerDelegateBuilder(CommonTurboModuleManagerDelegate.Builder())
                                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                            if (customReactPackage != null) {
                                builder.addPackages(customReactPackage)
                            }
                            val defaultPackage = (RNServiceCenter[RNRPCService::class.java] as RNRPCService?)?.getDefaultRpcPackage()
                            if (defaultPackage != null) builder.addPackage(defaultPackage)
                            // When null, no bundle file is set on the builder.
                            if (jsBundleFile !== null) {
                                builder.setJSBundleFile(jsBundleFile)
                            }
                            // Each instance gets its own handler wrapper, given to both the
                            // builder and the returned wrapper. This lets
                            // setNativeExceptionHandlerModule change the handler this manager
                            // actually calls.
                            val nativeModuleCallExceptionHandlerWrapper = NativeModuleCallExceptionHandlerWrapper()
                            builder.setJSExceptionHandler(nativeModuleCallExceptionHandlerWrapper)
                            // Runs on every create, and each call installs a new RNDataReportImpl
                            // through this static setter.
                            DataReportManager.setDataReport(RNDataReportImpl())
                            val reactInstanceManager = builder.build()
                            // The JSI package went to the builder before the manager existed, so
                            // its reference can only be filled in after build().
                            codeSplitReactPackage.reactInstanceManager = reactInstanceManager
                            return ReactInstanceManagerWrapper(
                                reactInstanceManager,
                                nativeModuleCallExceptionHandlerWrapper,
                                customReactPackage
                            )
                        }
                    })
                // True only from init; init2 leaves preloading to later calls such as preloadCore.
                if (preloadRNContext) {
                    containerManager.preloadContainer()
                }
                // Runs last, once the factory is set, whether or not preloading happened.
                RNBundleUpdateCache.getBundleTaskHelper().init()
            }
        }

        /**
         * Overwrites entries with the same module name and keeps entries not in the database. If
         * the database holds two bundles with one module name, the later one wins. A null or empty
         * result changes nothing.
         */
        fun preFetchBundleInfo() {
            ReactNativeThreadPool.executeTask {
                val allBundles = RNBundleDao.getAllBundles()
                if (!allBundles.isNullOrEmpty()) {
                    for (item in allBundles) {
                        bundleInfoMap[item.getModuleName()] = item
                    }
                }
            }
        }

        /**
         * Returns a bundle only when all four conditions hold. For example, a cached entry whose
         * bundle file has been deleted yields null, yet the entry stays in the map. The result is
         * clone() of the cached object, not the object itself.
         */
        fun getBundleSync(moduleName: String): BundleMetaInfo? {
            val bundle = bundleInfoMap[moduleName]
            val shouldReturn = bundle != null &&
                    FileUtils.isFileStrictExist(File(BundleUtils.getBundleFile(bundle))) && !checkMandatoryUpdate(
                bundle
            ) && !(isAppDebug() && RNSettings.isBundleCacheDisable())
            return if (shouldReturn) bundle?.clone() as? BundleMetaInfo else null
        }

        /**
         * initFactory does not call this, so Fresco is set up only when a caller invokes it.
         */
        fun initFresco() {
            Fresco.initialize(MusicRN.getApplication(), getDefaultConfig())
        }

        /**
         * The map is not written here. The receiver updates it on the main thread once the
         * broadcast arrives, reading the bundle back with getSerializableExtra.
         */
        fun updateBundleInfo(moduleName: String, bundle: BundleMetaInfo) {
            MusicRN.getApplication().sendBroadcast(Intent(ACTION_UPDATE_BUNDLE_CACHE).apply {
                putExtra(MODULE_NAME, moduleName)
                putExtra(BUNDLE_META_INFO, bundle)
            })
        }

        /**
         * As with updateBundleInfo, removal happens only when the receiver handles the broadcast.
         */
        fun removeBundleInfo(moduleName: String) {
            MusicRN.getApplication().sendBroadcast(Intent(ACTION_REMOVE_BUNDLE_CACHE).apply {
                putExtra(MODULE_NAME, moduleName)
            })
        }

        /**
         * A null module name, the default, is passed on to RNContainerManager unchanged.
         */
        @WorkerThread
        @JvmOverloads
        fun preloadCore(moduleName: String? = null) {
            RNContainerManager.preloadContainer(moduleName)
        }
    }
}
