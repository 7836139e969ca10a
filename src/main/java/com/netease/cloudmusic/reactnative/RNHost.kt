/*
 * Loads a React Native bundle and renders it into an activity or a container view. start() sets up
 * debug mode, may switch to an auto-split module name and opens a startup session. It then loads a
 * cached bundle at once through startBundleSync, or fetches one with retries through
 * startBundleTask. Both paths reach initReactContainer, which gets an instance manager and ends in
 * attachRootView; that builds the root view, registers marker listeners and RPC interceptors, adds
 * the view and starts the app. The CONTENT_APPEARED marker leads to onContentAppeared, which logs
 * timings, notifies load listeners and asks for a bundle update. Offscreen hosts are recycled into
 * RNHostManager on destroy and reused later through setPreInitHostContext and attachToRoot.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcUtils
import com.netease.cloudmusic.core.reactnative.IRNPerfDataHolder
import com.netease.cloudmusic.core.reactnative.RNPerfData
import com.netease.cloudmusic.datareport.operator.DataReport
import com.netease.cloudmusic.lcp.LcpController
import com.netease.cloudmusic.lcp.meta.LcpCalculateListener
import com.netease.cloudmusic.lcp.utils.logLcpDebug
import com.netease.cloudmusic.module.reactnative.RNUtils
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.module.reactnative.commonmodules.CommonContextModule
import com.netease.cloudmusic.module.reactnative.commonmodules.RNPreference
import com.netease.cloudmusic.module.reactnative.commonmodules.RNSettings
import com.netease.cloudmusic.module.reactnative.debug.PreApiDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.debug.PreBundleDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.debug.RNDebugInfoManager
import com.netease.cloudmusic.module.reactnative.debug.SplitBundleDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.rpc.IBetterNativeRpcModule
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcCallback
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcInterceptor
import com.netease.cloudmusic.module.reactnative.webview.IRNWebFragmentProviderInner
import com.netease.cloudmusic.reactnative.bundle.BundleCacheUtils
import com.netease.cloudmusic.reactnative.bundle.RNBundleTaskManager
import com.netease.cloudmusic.reactnative.dependency.RNRPCService
import com.netease.cloudmusic.reactnative.interceptor.RouterRpcInterceptor
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNApmService
import com.netease.cloudmusic.reactnative.service.RNAppGroundService
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import com.netease.cloudmusic.reactnative.utils.JSONUtils
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlin.Triple

const val MAX_RETRY_COUNT = 3

private var logInconsistent = true

/**
 * A module name containing '@' marks a split bundle; the dev reload dialog builds such names as
 * component + "@" + split, so "a@b" returns true and "a" returns false.
 */
fun isSplitBundle(bundle: BundleMetaInfo): Boolean = bundle.moduleName.contains("@")

/**
 * RN渲染宿主，包含创建ReactInstanceManager，ReactRootView，加载bundle，渲染RN等操作
 */
class RNHost private constructor(
        internal var activity: FragmentActivity?,
        var moduleName: String,
        var url: String = "",
        private val container: ViewGroup? = null,
        private val layoutParams: ViewGroup.LayoutParams? = null,
        private var nativeExceptionHandler: ((e: Exception) -> Unit)? = null,
        private var demoteHandler: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)? = null,
        private var initializeFinishHandler: ((reactInstanceManagerWrapper: ReactInstanceManagerWrapper?) -> Unit)? = null,
        val reloadWhenUpdate: Boolean? = false,
        private val bundleValidator: ((info: BundleMetaInfo) -> Boolean)? = null,
        private var hardwareBackBtnHandler: HardwareBackBtnHandler? = null,
        var nativeRpcMessageHandler: ((msg: NativeRpcMessage) -> Unit)? = null,
        private var destroyHandler: (() -> Unit)? = null,
        val lifecycleOwner: LifecycleOwner? = null,
        private val interceptRootViewTouchEvent: Boolean = false,
        private val interceptorList: MutableList<NativeRpcInterceptor> = ArrayList(),
        private val enableLayoutObserver: Boolean = false,//rn页面性能优化的埋点默认关闭
        private var isOffscreenRendered: Boolean = false,
        private val embedded: Boolean = false
) : ILifeCycleComponent, DefaultHardwareBackBtnHandler {


    // COMPONENT is the params key that debug mode reads the component name from, and NET is the
    // RPC module whose messages get the route name added by NetworkHeaderInterceptor.
    companion object {
        private const val COMPONENT = "component"
        const val PAGEID = "pageId"
        const val ACTION_SET_VIEWREPORT = "setViewReport"
        private const val NATIVE_REQUEST = "nativeRequest"
        private const val NET = "net"
    }

    // Set by initReactContainer, attachReactInstanceManger or initDebugReactContainer and null
    // before that; onBackPressed uses its presence to decide whether React Native or the native
    // side handles back.
    var mReactInstanceManager: ReactInstanceManager? = null
    // Kept so initializeFinishHandler can receive it and the host info dialog can read
    // isEnginePreload from it.
    private var mReactInstanceManagerWrapper: ReactInstanceManagerWrapper? = null
    // Created in attachRootView or initDebugReactContainer, and set back to null by
    // detachReactInstanceManager and doDestroy; isRootViewInit and RNHostManager.remove test it.
    var mReactRootView: ReactRootView? = null
    // Startup extras kept across offscreen reattaches: resetLcpState merges the delegate's extras
    // in here and writes all of them back after the stages are cleared.
    private var cachedExtras = mutableMapOf<String, String>()
    // Makes updateBundle run at most once per host, however many times content appears.
    private var mNeedUpdate = true
    // The bundle last passed to attachRootView; RNHostManager compares its version against
    // incoming updates.
    var bundle: BundleMetaInfo? = null
    // Each list holds the listeners this host put into the global ReactMarker registry, so
    // doDestroy can remove exactly those; attachRootView fills the first and addMarkerListener
    // fills the second.
    private val reactMarkerListenerList = arrayListOf<ReactMarker.MarkerListener>()
    private val logMarkerListenerList = arrayListOf<ReactMarker.MarkerListener>()

    // Timing in epoch ms. For example, if start() runs at 1000 and the container is ready at 1300,
    // loadTime is 300; if content appears at 1800, renderTime is 1800 - 1000 - 300 = 500 and the
    // logged total is 800.
    private var startTime = 0L
    private var loadTime = 0L
    private var renderTime = 0L
    // The previous launch time of this module, read from the stored page-view record in logStart
    // and reported as a startup extra.
    private var lastStartTime = 0L
    // Guards the once-only part of onContentAppeared; calculateLcpWhenDestroy reports stage "001"
    // while it is still false.
    private var rendEndFinished = false
    // Set by start() from the url; when true, auto split and the bundle cache are skipped and
    // initDebugReactContainer is used.
    private var isDebugMode = false
    // True between pause (or invisibility) and the next resume; logged with render end and makes
    // PageIdCallback ignore page ids.
    private var isBackground = false
    // Counts failed fetches in startBundleTask; it is not reset when an auto-split fallback
    // restarts the fetch.
    private var retryCount = 0
    // Run in insertion order on the first content appearance, or on every react instance event in
    // debug mode.
    private var loadFinishListener = mutableListOf<() -> Unit>()
    // When true, start() preloads APIs for the route; it also feeds the isApiPreFetchEnable
    // startup extra.
    var preloadApi = true

    // The !! makes construction throw if no startup service is registered; sessions are looked up
    // by startupSession, with "" used when it is null.
    private val startupProvider = RNServiceCenter.get(RNStartupService::class.java)!! as RNStartupService
    // Registered on resume and in initFpsExtra, unregistered on pause.
    private val pageIdUpdateCallback = PageIdCallback()
    // Page id whose FPS extra map this host last set; removeFpsExtra clears that entry.
    private var oid: String? = null
    // Once true, setStageForeground does nothing; init sets it when the host is built visible and
    // on screen.
    private var isStageForeground = false
    private var lcpListener: LcpCalculateListener? = null
    // Together with setLcpTimeOut, makes lcpController.doRealVisible run at most once for this
    // host.
    private var isLcpTimeOutEnable = false
    // Snapshot of the LCP config flag at construction; later config changes do not affect this
    // host.
    private val enableLcpPerform: Boolean

    // Only created when the config enables LCP; otherwise it stays null and every LCP call here
    // does nothing.
    internal var lcpController: LcpController? = null
    // Receives moduleName as it is at construction, before any auto-split renaming in start().
    private val emptyContentChecker: RnEmptyContentChecker = RnEmptyContentChecker(this, moduleName)
    // The activity the host was built with, kept while activity is swapped or cleared; recycleHost
    // cycles the instance manager against it and rebases the root view context back onto it.
    private val hostActivity: Activity?
    private var startupSession: String? = null
        set(value) {
            RNDebugInfoManager.getUpdater(moduleName, PreApiDebugInfoUpdater::class.java)?.startupSession = value
            lcpListener?.startupSession = value
            field = value
        }
    // Set through the Builder; loadBusiness maps the react context's activity to it in
    // tempWebViewMap, and doDestroy removes that entry.
    var webViewFragmentProvider: IRNWebFragmentProviderInner? = null

    // hasAutoSplit means a split name exists for the module, and isAutoSplit means moduleName has
    // been switched to it; preSplitModuleName keeps the original name for fallback, and
    // splitModuleName is the split name itself.
    private var isAutoSplit = false
    private var hasAutoSplit = false
    private var preSplitModuleName: String? = null
    private var splitModuleName: String? = null
    // Tag, instance key and start time of the last NATIVE_MODULE_SETUP_START marker, matched
    // against the END marker.
    private var currentSetupModule: Triple<String, Int, Long>? = null

    // With LCP on, a host that is built on screen and visible counts as foreground from the start
    // and triggers doRealVisible once. Offscreen hosts wait until setPreInitHostContext,
    // attachToRoot and onVisible.
    init {
        if (RNContainerManager.rnInitConfig?.enableRnLcp == true) {
            lcpController = LcpController()
            if (!isOffscreenRendered && !isFragmentInvisible()) {
                isStageForeground = true
                if (!isLcpTimeOutEnable) {
                    isLcpTimeOutEnable = true
                    lcpController?.doRealVisible()
                }
            }
        }
        enableLcpPerform = RNContainerManager.rnInitConfig?.enableRnLcp ?: false
        // Offscreen hosts are not bound to a lifecycle here, so page pauses and destroys do not
        // reach them until setPreInitHostContext binds one.
        val owner = lifecycleOwner ?: activity
        if (null != owner && !isOffscreenRendered) {
            combindLifeCycleOwner(owner)
        }

        getPerfData()?.let { rnPerfData ->
            rnPerfData.moduleName = moduleName
            // Keeps a page start time that is already recorded; it only stamps now when none
            // exists, and never for offscreen hosts.
            if (rnPerfData.getPageStartTime() <= 0L && !isOffscreenRendered) {
                rnPerfData.setPageStartTime(System.currentTimeMillis())
            }
        }
        this.hostActivity = activity
        RNDebugInfoManager.start(moduleName, url)
    }

    // Offscreen hosts wrap the activity in a MutableContextWrapper so setPreInitHostContext and
    // recycleHost can later swap the root view's base context; on-screen hosts use the activity
    // directly.
    private fun createRootViewContext(activity: Activity): Context {
        return if (isOffscreenRendered) {
            MutableContextWrapper(activity)
        } else {
            activity
        }
    }

    // Null unless the activity implements IRNPerfDataHolder, in which case every perf timestamp in
    // this class is skipped.
    private fun getPerfData(): RNPerfData? {
        return (activity as? IRNPerfDataHolder)?.rnPerfData
    }

    // Called from the CONTENT_APPEARED marker listener and does nothing until the root view has
    // children. renderTime and renderEndTime are refreshed on every call, but the startup stages,
    // the render log, the load listeners and the update request only run on the first one.
    private fun onContentAppeared(componentName: String, info: BundleMetaInfo) {

        val rootView = this.mReactRootView ?: return

        if (rootView.childCount == 0) {
            return
        }

        val now = System.currentTimeMillis()
        renderTime = now - startTime - loadTime
        getPerfData()?.renderEndTime = now
        if (!rendEndFinished) {
            rendEndFinished = true
            lcpListener?.rootAttached = true
            startupProvider.get(startupSession ?: "")?.let {
                it.endModule("AttachRoot")
                // The render stage and module are only opened for LCP-enabled, non-embedded pages,
                // and calculateLcpWhenDestroy later closes them.
                if (enableLcpPerform && !embedded) {
                    it.addStage("render", "render")
                    it.addModule("Render")
                }

            }
            DebugLogUtils.log("LcpLog", "fcp native = " + System.currentTimeMillis() + "componentName = " + moduleName)

            if (!isOffscreenRendered) {
                // Falls back to componentName when url is blank; offscreen hosts log in
                // attachToRoot instead.
                RNStatisticUtils.logRenderEnd(moduleName, if (url.isBlank()) componentName else url, loadTime, renderTime,
                        (loadTime + renderTime), isBackground, info.version, isAutoSplit)
            }

            loadFinishListener.forEach {
                it.invoke()
            }

            updateBundle(info)
        }

    }

    // Runs once per host and never for offscreen hosts. When a split exists but the original
    // bundle is in use (hasAutoSplit true, isAutoSplit false), it asks for the split module with
    // no version; otherwise it asks for the current module at its version.
    private fun updateBundle(info: BundleMetaInfo) {
        val ar = activity ?: return
        if (isOffscreenRendered || !mNeedUpdate) {
            return
        }
        mNeedUpdate = false
        val realModuleName: String
        val version: String?
        val splitModule = splitModuleName
        if (hasAutoSplit && !isAutoSplit && splitModule != null) {
            realModuleName = splitModule
            version = null
        } else {
            realModuleName = moduleName
            version = info.version
        }
        // The callback only logs, and only when an update arrived and the activity is not
        // finishing.
        RNBundleLoader.updateBundle(ar, realModuleName, version, info.isHermes) { updatedInfo, _ ->
            if (updatedInfo != null && !ar.isFinishing) {
                DebugLogUtils.log("ReactNative", "bundle updated: " + this@RNHost.moduleName)
            }
        }
    }

    /**
     *
     * 初始化RN容器
     *
     */
    private fun initReactContainer(info: BundleMetaInfo) {
        // Marker logging is registered before the wrapper is fetched so markers from creating the
        // context are seen; each call adds another listener.
        addMarkerListener(info)
        Trace.beginSection("initReactContainer")
        val now = System.currentTimeMillis()
        getPerfData()?.setFetchBundleEndTime(now)
        // Bundle load time is measured from startTime up to the moment the bundle is ready.
        loadTime = now - startTime

        DebugLogUtils.log("ReactNative", "bundle load finish")
        var startupDelegate = startupProvider.get(startupSession ?: "")

        startupDelegate?.addStage("createContext", "createContext")

        // When the container manager gives no wrapper, error code 8 goes to both demoteHandler and
        // statistics, and nothing is attached.
        val wrapper = RNContainerManager.get(info, NativeExceptionHandlerNewWrapper(nativeExceptionHandler, moduleName, this))
        if (wrapper == null) {
            demoteHandler?.invoke(info, 8)
            RNStatisticUtils.logDemote(info.moduleName, url, RNBundleLoader.getErrorCodeString(8))
            return
        }

        mReactInstanceManagerWrapper = wrapper
        mReactInstanceManager = wrapper.reactInstanceManager

        // Split bundles need an existing context before their business script can be loaded; other
        // bundles attach directly and end the LoadBiz module once the context exists.
        if (info.isSplitBundle()) {
            if (wrapper.reactInstanceManager.currentReactContext != null) {
                DebugLogUtils.log("ReactNative", "reactcontext create finish")
                loadBusiness(info)
            } else {
                // This listener stays registered, so loadBusiness runs again whenever the manager
                // creates a new context.
                wrapper.reactInstanceManager.addReactInstanceEventListener {
                    DebugLogUtils.log("ReactNative", "reactcontext create finish")
                    loadBusiness(info)
                }
            }
        } else {
            startupDelegate?.addModule("LoadBiz")
            onReactContextInitialized(true) {
                startupDelegate?.endModule("LoadBiz")
                startupDelegate?.endStage()
            }
            wrapper.addReactInstanceEventListener {
                DebugLogUtils.log("ReactNative", "reactcontext create finish")
            }
            //开始加载加载RN 业务bundle
            attachRootView(wrapper.reactInstanceManager, info, container, "", parseParams())
        }
        Trace.endSection()
    }

    /**
     * 加载业务bundle
     */
    private fun loadBusiness(info: BundleMetaInfo) {
        val instanceManager = mReactInstanceManager ?: return
        val reactContext = instanceManager.currentReactContext

        if (reactContext != null) {
            RNContainerManager.tempStoreRouterUrlMap[reactContext.hashCode().toString()] = appendStartupParams(url)

            webViewFragmentProvider?.let {
                val activity = reactContext.currentActivity ?: this.activity
                if (activity != null) {
                    RNContainerManager.tempWebViewMap[activity] = it
                }
            }

        }

        // create is used rather than get, so this stage gets a delegate even when the session was
        // not opened before.
        val startupDelegate = startupProvider.create(moduleName, startupSession ?: "")
        startupDelegate?.addModule("LoadBiz")
        startupDelegate?.putExtra("preloadBundleType", "base")

        val bundleFile = BundleUtils.getBundleFile(info)

        try {

            if (info.assetPath != null) {
                instanceManager.currentReactContext?.catalystInstance?.loadScriptFromAssets(instanceManager.currentReactContext?.assets, info.assetPath, false)
            } else {
                instanceManager.currentReactContext?.catalystInstance?.loadScriptFromFile(bundleFile, bundleFile, false)
            }
        } catch (e: Exception) {
            NativeExceptionHandlerNewWrapper(nativeExceptionHandler, moduleName, this).invoke(e)
            return
        }
        startupDelegate?.endModule("LoadBiz")

        DebugLogUtils.log("ReactNative", "loadBusiness bundle")

        attachRootView(instanceManager, info, container, "", parseParams())

    }

    /**
     * 加载rn api
     */
    private fun loadRNApi() {
        val routeName = getRouteName()

        if (routeName.isNotEmpty()) {
            (RNServiceCenter.get(RNPreApiService::class.java) as? RNPreApiService)?.loadApi(routeName, getParamsFromUrl(url))
        }
    }

    /**
     * 添加RNStartupService事件
     *
     */
    private fun injectStartupProvider() {
        // Runs on every context initialisation (once = false), so a recreated context is handed to
        // the RPC service again.
        onReactContextInitialized(false) {
            val rpcService = RNServiceCenter.get(RNRPCService::class.java) as? RNRPCService
            rpcService?.setMonitorHandlerStartupProvider(mReactInstanceManager, embedded)
        }
    }

    /**
     * Runs [action] once the react context exists; the listener is removed after the first call when [once] is set.
     */
    private fun onReactContextInitialized(once: Boolean = true, action: () -> Unit) {
        // If the context already exists, the action runs at once and no listener is added; with no
        // instance manager, it never runs.
        if (mReactInstanceManager?.currentReactContext != null) {
            action()
        } else {
            mReactInstanceManager?.addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext?) {
                    action()
                    if (once) {
                        mReactInstanceManager?.removeReactInstanceEventListener(this)
                    }
                }
            })
        }
    }

    /**
     * 启动RN APP
     */
    private fun startReactApp(reactInstanceManager: ReactInstanceManager, moduleName: String, componentName: Bundle?, attachRoot: Boolean = false) {
        // Injection is queued before the app starts; startReactApplication does nothing when the
        // root view is null.
        injectStartupProvider()
        mReactRootView?.startReactApplication(reactInstanceManager, moduleName, componentName)
        DebugLogUtils.log("ReactNative", "startReactApplication")
    }

    /**
     * 绑定RootView到Container
     */
    private fun attachRootView(
            reactInstanceManager: ReactInstanceManager,
            bundle: BundleMetaInfo,
            container: ViewGroup?,
            componentName: String = "",
            componentProp: Bundle? = null,
            attachRoot: Boolean = false
    ) {
        // The bundle is stored before the activity check, so bundle is set even if the host has no
        // activity.
        this.bundle = bundle
        val activity = this.activity ?: return

        // A session from start() or attachReactInstanceManger is kept; only a missing one is taken
        // from the bundle.
        if (startupSession.isNullOrEmpty()) {
            startupSession = bundle.sessionId
        }
        val rnRootContext = createRootViewContext(activity)
        // UnClickRootView is used when the builder asked to intercept root view touches; otherwise
        // a gesture-handler root view is used.
        mReactRootView = if (interceptRootViewTouchEvent) {
            UnClickRootView(rnRootContext)
        } else {
            RNGestureHandlerEnabledRootView(rnRootContext)
        }
        // Throws if no environment service is registered.
        mReactRootView?.setIsFabric((RNServiceCenter.get(RNEnvService::class.java)!! as RNEnvService).enableFabric())

        initLcpListener(componentProp, componentName)
        initLcpController()

        //RN加载成功的监听
        ReactMarker.MarkerListener { reactMarkerConstants, tag, instanceKey ->
            if (isAppDebug()) {
                JSONUtils.buildJson("reactMarkerConstants", reactMarkerConstants.name,
                        "tag", tag ?: "",
                        "instanceKey", instanceKey)
            }
            // Only CONTENT_APPEARED markers whose tag contains this host's moduleName count;
            // markers from other hosts sharing the global registry are ignored.
            if (reactMarkerConstants == ReactMarkerConstants.CONTENT_APPEARED) {
                if (tag?.contains(moduleName) == true) {
                    onContentAppeared(componentName, bundle)
                }
            }

        }.apply {
            reactMarkerListenerList.add(this)
            ReactMarker.addListener(this)
        }

        // Added to the shared interceptorList, which addNativeRpcInterceptor installs after the
        // network and finish interceptors.
        interceptorList.add(RouterRpcInterceptor(componentName, componentProp, this))
        addNativeRpcInterceptor(reactInstanceManager, interceptorList)

        // Without a container, the root view becomes the activity's content and the debug menu
        // goes on the decor view; with one, the container is emptied first and addView adds the
        // debug menu.
        if (container == null) {
            activity.setContentView(mReactRootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            initDebugMenu(activity.window.decorView as ViewGroup)
        } else {
            container.removeAllViews()
            addView(container, mReactRootView!!, layoutParams)
        }

        if (enableLayoutObserver) {
            DataReport.getInstance().setEnableLayoutObserver(activity, true)
        }

        DebugLogUtils.log("ReactNative", "addView")

        mReactRootView?.setEventListener {
            DebugLogUtils.log("ReactNative", "start run js code")
        }

        var startupDelegate = startupProvider.get(startupSession ?: "")
        startupDelegate?.let { delegate ->
            val abTestInfo = buildAbTestInfo()
            if (abTestInfo.isNotEmpty()) {
                startupProvider.get(startupSession
                        ?: "")?.putExtra("rnAbTest", abTestInfo)
            }

            // Bundle prefetch counts as enabled when any stored prefetch entry parses to this
            // bundle's module name.
            val bundlePrefetchInfo = RNPreference.getPreference().getStringSet("prefetchBundles", null)
            val versionInfo = bundlePrefetchInfo?.find {
                val metaInfo = JSONUtils.jsonStrToObject(BundleMetaInfo::class.java, it)
                (metaInfo?.moduleName == bundle.moduleName)
            }

            delegate.putExtra("lastStartTime", lastStartTime.toString())
            (RNServiceCenter.get(RNCustomConfigService::class.java) as? RNCustomConfigService)?.let {
                val appConfigVersion = it.getAppConfigVersion(RNContainerManager.rnInitConfig?.appKey)
                if (appConfigVersion != -1) {
                    delegate.putExtra("appConfigVersion", appConfigVersion.toString())
                }
            }
            delegate.putExtra("isBundlePreFetchEnable", (!versionInfo.isNullOrEmpty()).toString())
            delegate.putExtra("isApiPreFetchEnable", (preloadApi && getCachedApiList()?.isNotEmpty() == true).toString())
            delegate.putExtra("page", path(componentProp, componentName))
            bundle.version?.let {
                if (it.isNotEmpty()) {
                    delegate.putExtra("bundleVersion", it)
                }
            }
            // Traced: auto split in use gives "2", split configured but original used gives "3", a
            // split bundle gives "1", any other non-empty split config gives "0", and everything
            // else gives "4".
            delegate.putExtra("splitState", when {
                hasAutoSplit -> if (isAutoSplit) "2" else "3"
                bundle.isSplitBundle() -> "1"
                RNAutoSplitHelper.getSplitConfigInfo()?.isEmpty()?.not() ?: false -> "0"
                else -> "4"
            })

            onReactContextInitialized(true) {
                delegate.addStage("attachRoot", "attachRoot")
                delegate.addModule("AttachRoot")
            }
        }

        // An empty componentName starts the bundle's own module name as the app.
        val componentMainName = if (componentName.isBlank()) bundle.moduleName else componentName
        // The app is started and the host resumed before initializeFinishHandler runs, so the
        // handler sees a running root view.
        startReactApp(reactInstanceManager, componentMainName, componentProp, attachRoot || isOffscreenRendered)
        reactInstanceManager.onHostResume(activity, this)
        initializeFinishHandler?.invoke(mReactInstanceManagerWrapper)
    }

    // Only hands the root view to the controller when LCP is enabled; resetLcpState calls it again
    // for reused offscreen hosts.
    private fun initLcpController() {
        if (RNContainerManager.rnInitConfig?.enableRnLcp == true) {
            lcpController?.setRootView(mReactRootView)
        }

    }

    /**
     * 添加调试工具
     */
    private fun initDebugMenu(parent: ViewGroup) {
        if (!isAppDebug()) return
        val activity = this.activity ?: return
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rn_fab_debug, parent, false)

        val engine = RNDebugInfoManager.providerDebugEngine(moduleName)
        engine?.registerUI(activity, view.findViewById(R.id.debug_info_view))
        val fab = view.findViewById<FloatingActionButton>(R.id.fab).apply {
            alpha = 0.3f
        }
        addDevDialogOptions(activity, view)
        val interpolator = OvershootInterpolator()
        fab.setOnClickListener {
            fab.setAlpha(1f)
            ViewCompat.animate(fab).rotation(180f).withLayer().setDuration(200)
                    .setInterpolator(interpolator).withEndAction {
                        if (!RNSettings.isDebugModeON()) {
                            showDevEnableDialog(it.context, view)
                        } else {
                            mReactInstanceManager?.showDevOptionsDialog()
                        }
                        it.rotation = 0f
                        fab.alpha = 0.3f
                    }.start()
        }
        parent.addView(
                view,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        )

    }

    // The view is first detached from any old parent, because Android will not add a view that
    // still has one; this lets a pooled root view move between containers.
    private fun addView(container: ViewGroup, rootView: View, layoutParams: ViewGroup.LayoutParams?) {
        detachFromParent(rootView)
        if (layoutParams == null) {
            container.addView(rootView)
        } else {
            container.addView(rootView, layoutParams)
        }
        initDebugMenu(container)
    }

    private fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.run {
            removeView(view)
        }
    }

    /**
     * 添加各种调试选项
     */
    private fun addDevDialogOptions(activity: Activity, view: View) {
        val m = mReactInstanceManager ?: return
        val devSup = m.devSupportManager ?: return
        val bundle = RNBundleDao.getBundle(moduleName)
        val version = bundle?.version
        devSup.addCustomDevOption(activity.getString(R.string.show_bundle_version, version)) {
            Toast.makeText(activity, version, Toast.LENGTH_LONG).show()
        }
        // The value is the current disabled state: when caching is disabled the entry turns it
        // back on; otherwise it deletes every stored bundle record and disables caching.
        val enableCache = RNSettings.isBundleCacheDisable()
        devSup.addCustomDevOption(activity.getString(if (enableCache) R.string.enable_bundle_cache else R.string.clear_cache)) {
            if (!enableCache) {
                RNBundleDao.getAllBundles().forEach {
                    BundleCacheUtils.deleteBundleMetaInfo(it.id, it.moduleName, "cacheDisable")
                }
                RNSettings.toggleBundleCacheDisable(true)
                Toast.makeText(activity, R.string.clear_success, Toast.LENGTH_LONG).show()
            } else {
                RNSettings.toggleBundleCacheDisable(false)
                Toast.makeText(activity, R.string.enable_success, Toast.LENGTH_LONG).show()
            }
        }
        devSup.addCustomDevOption(activity.getString(R.string.disable_debug)) {
            RNSettings.toggleDebugModeEnable(false)
            this@RNHost.activity?.finish()
        }

        devSup.addCustomDevOption(activity.getString(R.string.hide_menu)) {
            view.visibility = View.GONE
        }

        devSup.addCustomDevOption("修改测试OrpheusUrl") {
            showDevReloadDialog()
        }

        devSup.addCustomDevOption(activity.getString(R.string.rn_host_info)) {
            showHostInfoDialog(activity, view)
        }

        devSup.addCustomDevOption("清除远程调试缓存") {
            if (isAppDebug()) {
                try {
                    File(MusicRN.getApplication().filesDir, "BridgeReactNativeDevBundle.js").delete()
                } catch (e: SecurityException) {
                    Toast.makeText(activity, "删除RN内部缓存失败，delete denied", Toast.LENGTH_LONG).show()
                }
            }
        }
        devSup.addCustomDevOption(activity.getString(R.string.enable_lcp)) {
            RNSettings.toggleDebugLcpCanvasEnable(true)
            this@RNHost.activity?.finish()
        }
        devSup.addCustomDevOption("Fabric降级开关") {
            showDevDemotionDialog("Fabric降级开关", 1)
        }

        devSup.addCustomDevOption("TurboModule降级开关") {
            showDevDemotionDialog("TurboModule降级开关", 2)
        }
    }

    // Type 1 edits the Fabric setting and type 2 the TurboModule setting; any other type throws.
    // The chosen item index (0, 1 or 2, in list order) is stored as the setting.
    private fun showDevDemotionDialog(title: String, type: Int) {
        if (activity == null) {
            return
        }

        val defaultValue = when (type) {
            1 -> RNSettings.debugFabricEnable()
            2 -> RNSettings.debugTurboModuleEnable()
            else -> throw IllegalStateException("Unknown demotion type: $type")
        }

        MaterialDialog.Builder(activity!!)
                .title(title)
                .items("自动", "打开", "关闭")
                .itemsCallbackSingleChoice(defaultValue) { _: MaterialDialog?, _: View?, _: Int, _: CharSequence? -> true }
                .positiveText("确定")
                .negativeText(R.string.rn_debug_cancel)
                .cancelable(false)
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(materialDialog: MaterialDialog?) {
                        val value = materialDialog?.selectedIndex ?: return

                        when (type) {
                            1 -> {
                                RNSettings.toggleDebugFabricEnable(value)
                            }
                            2 -> {
                                RNSettings.toggleDebugTurboModuleEnable(value)
                            }
                        }

                    }
                }).build().show()
    }

    // Confirming turns debug mode on and finishes the activity when the context is one; the
    // neutral button hides the overlay.
    private fun showDevEnableDialog(context: Context, view: View) {
        MaterialDialog.Builder(context)
                .title(R.string.enable_rn_debug_title)
                .positiveText(R.string.enable_rn)
                .neutralText(R.string.hide_fab)
                .negativeText(R.string.rn_debug_cancel)
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(materialDialog: MaterialDialog?) {
                        RNSettings.toggleDebugModeEnable(true)
                        (context as? Activity)?.finish()
                    }

                    override fun onNeutral(materialDialog: MaterialDialog) {
                        view.visibility = View.GONE
                    }
                }).build()
                .show()
    }

    // Needs a non-empty url with a "component" parameter. For example, component=a&split=b sets
    // moduleName to "a@b", while debug info is restarted under "a". The old root view is then
    // unmounted and start() runs again on the same host.
    private fun showDevReloadDialog() {
        if (activity == null) {
            return
        }
        MaterialDialog.Builder(activity!!)
                .input("请输入url", "", false, { dialog, input ->
                })
                .positiveText("Reload")
                .negativeText(R.string.rn_debug_cancel)
                .cancelable(false)
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onPositive(materialDialog: MaterialDialog?) {
                        val url = materialDialog?.inputEditText?.text?.toString() ?: ""
                        if (url.isEmpty()) {
                            Toast.makeText(activity, "Invalid url:$url", Toast.LENGTH_LONG).show()
                        } else {
                            this@RNHost.url = url

                            val uri = Uri.parse(url)
                            val componentName = uri.getQueryParameter("component")
                            if (componentName.isNullOrEmpty()) {
                                Toast.makeText(activity, "Invalid url:$url, must contain param: \"component\"", Toast.LENGTH_LONG).show()
                            } else {
                                RNDebugInfoManager.destroy(moduleName)
                                moduleName = componentName
                                RNDebugInfoManager.start(moduleName, this@RNHost.url)
                                val splitName = uri.getQueryParameter("split")

                                if (!splitName.isNullOrEmpty()) {
                                    moduleName += "@$splitName"
                                }
                                detachReactInstanceManager()
                                start()
                            }
                        }
                    }
                }).build().show()
    }

    /**
     * 展示宿主信息
     */
    private fun showHostInfoDialog(context: Context, view: View) {
        MaterialDialog.Builder(context)
                .title(R.string.rn_host_info)
                .cancelable(true)
                .content(collectRNHostInfo())
                .build()
                .show()
    }

    /**
     * 收集RN 宿主信息
     */
    private fun collectRNHostInfo(): CharSequence {
        //RN 接口列表
        val apiList = getCachedApiList()
        // 引擎预热
        val isEnginePreload = mReactInstanceManagerWrapper?.isEnginePreload ?: false
        //是否拆包
        val isSplit = moduleName.contains("@")
        //离线包信息
        val isOffline = RNBundleDao.getBundle(moduleName)?.isOfflineBundle

        val isAutoSplitDesc = "拆包信息：\n" +
                "是否拆包: $isSplit,包名：$moduleName," +
                "引擎预热：$isEnginePreload，离线包：$isOffline， 是否自动拆包:$isAutoSplit"
        val apiString = StringBuilder("Api预载接口列表：\n").apply {
            apiList?.forEachIndexed { index, s ->
                append("${index + 1}:$s\n")
            }
        }.toString()
        val rpcRun = StringBuilder().apply {
            append("走Rpc的接口列表").append('\n')
        }.toString()
        return StringBuilder().apply {
            // 拆包信息
            append(isAutoSplitDesc).append('\n')
            // api列表
            append(apiString).append('\n')
            // Rpc
            append(rpcRun).append('\n')
        }
    }

    // Null when no pre-API service is registered.
    private fun getCachedApiList(): List<String>? = (RNServiceCenter.get(RNPreApiService::class.java) as? RNPreApiService)?.getApiList(getRouteName())

    /**
     * 开始checkBundle
     */
    private fun startBundleTask() {
        Trace.beginSection("startBundleTask")
        val activity = this.activity ?: return
        RNBundleLoader.startBundle(activity, moduleName, bundleValidator, startupSession, true) { bundleMetaInfo, errorCode ->
            Trace.beginSection("startBundleHandleResult")
            if (errorCode == 0 && bundleMetaInfo != null && !bundleMetaInfo.isDemote) {
                if (retryCount != 0) {
                    RNStatisticUtils.logInfo(moduleName, url, "Fetch bundle success", JSONUtils.buildJson("retryCount", retryCount).toJSONString())
                }
                DebugLogUtils.log("ReactNative", "initReactContainer")
                initReactContainer(bundleMetaInfo)
            } else {
                if (isAutoSplit && preSplitModuleName != null) {
                    RNDebugInfoManager.destroy(moduleName)
                    moduleName = preSplitModuleName!!
                    RNDebugInfoManager.start(moduleName, url)
                    preSplitModuleName = null
                    isAutoSplit = false
                    startBundleTask()
                    Trace.endSection()
                    return@startBundle
                } else if (retryCount < 3) {
                    retryCount++
                    RNProfilingLogger.log("Bundle", "subType",
                            "WillTryAgain", "timestamp", System.currentTimeMillis())
                    startBundleTask()
                } else {
                    demote(bundleMetaInfo, errorCode, "retryCount: $retryCount")
                }
            }
            Trace.endSection()
        }
        Trace.endSection()
    }

    // Logs the demotion with its source before the handler runs; RNHostUpdateBundleCallback also
    // uses it for update results.
    internal fun demote(info: BundleMetaInfo?, errorCode: Int, demoteFrom: String? = null) {
        RNStatisticUtils.logDemote(moduleName, url, RNBundleLoader.getErrorCodeString(errorCode), demoteFrom)
        demoteHandler?.invoke(info, errorCode)
    }

    /**
     * build abtest info
     */
    private fun buildAbTestInfo(): String {
        val s = if (enableLcpPerform) "t" else "c"
        val renderPerformString = "FH-RNLCPPerformance.$s"
        val rnBundleSmartUpdate = "RNSmartBundleEnable." + if (RNContainerManager.rnInitConfig?.enableSmartBundle == true) "t" else "c"
        val xzString = "FH-rnBundleSupportXz." + if (RNContainerManager.rnInitConfig?.enableXz == true) "t" else "c"
        return "$renderPerformString" + "," + "$rnBundleSmartUpdate" + "," + "$xzString"
    }

    /**
     * 接收rpc调用结果
     */
    fun rpcCallbackResult(result: NativeRpcResult) {
        val rpcService = RNServiceCenter.get(RNRPCService::class.java) as? RNRPCService
        rpcService?.callbackResult(mReactInstanceManager, result)
    }

    /**
     * 接收rpc调用消息
     */
    fun dispatchEvent(message: NativeRpcMessage) {
        val inst = mReactInstanceManager ?: return
        val context = inst.currentReactContext ?: return
        val imodule =
                context.catalystInstance?.getNativeModule("NERCTNativeRPCModule") ?: return
        if (imodule is IBetterNativeRpcModule) {
            imodule.dispatchRpcMessage(message)
        }
    }

    /**
     * 监听react-native的competed事件打点，用所有RN加载的速度。用于汇报应用启动速度。
     */
    private fun addMarkerListener(info: BundleMetaInfo) {
        // Registered globally, so it sees markers from every instance. Base-bundle markers and
        // markers seen while this host's manager is not RESUMED are skipped, and doDestroy removes
        // the listener.
        ReactMarker.MarkerListener { reactMarkerConstants, tag, instanceKey ->
            // Markers of the base bundle are skipped
            if (tag.equals("basics.android.bundle")) {
                return@MarkerListener
            }
            if (mReactInstanceManager?.lifecycleState != LifecycleState.RESUMED) {
                return@MarkerListener
            }

            if (!tag.isNullOrEmpty()) {
                matchNativeModuleSetup(reactMarkerConstants, tag, instanceKey, info)
            }

            if (RNProfilingLogger.getLogMarkers().contains(reactMarkerConstants)) {
                RNProfilingLogger.log(
                        "Bridge",
                        "tag", RNProfilingLogger.mapMarkerName(reactMarkerConstants.name),
                        "moduleName", info.moduleName,
                        "version", info.version ?: ""
                )
            }
        }.apply {
            logMarkerListenerList.add(this)
            ReactMarker.addListener(this)
        }
    }

    // An END only logs when its tag and instance key match the last START and at least 50 ms
    // passed: a start at 100 and an end at 180 logs 80, an end at 130 is dropped. With no START
    // recorded, the tag check returns early.
    private fun matchNativeModuleSetup(reactMarkerConstants: ReactMarkerConstants, tag: String, instanceKey: Int, info: BundleMetaInfo) {
        if (reactMarkerConstants == ReactMarkerConstants.NATIVE_MODULE_SETUP_START) {
            currentSetupModule = Triple(tag, instanceKey, System.currentTimeMillis())
        } else if (reactMarkerConstants == ReactMarkerConstants.NATIVE_MODULE_SETUP_END) {
            if (currentSetupModule?.first != tag ||
                    currentSetupModule?.second != instanceKey) return
            val cost = System.currentTimeMillis() - (currentSetupModule?.third ?: Long.MAX_VALUE)
            if (cost < 50) return
            RNProfilingLogger.log(
                    "Bridge",
                    "tag", RNProfilingLogger.mapMarkerName(reactMarkerConstants.name),
                    "moduleName", info.moduleName,
                    "version", info.version ?: "",
                    "cost", cost)
        }
    }

    // An empty url is returned as is; any other url gets startupSession (empty if none) and
    // rnAbTest query parameters appended.
    internal fun appendStartupParams(url: String): String {
        var tmp = url
        if (tmp.isNotEmpty()) {
            val urlBuilder = Uri.parse(tmp).buildUpon()
            urlBuilder.appendQueryParameter("startupSession", startupSession ?: "")
            urlBuilder.appendQueryParameter("rnAbTest", buildAbTestInfo())
            tmp = urlBuilder.build().toString()
        }
        return tmp
    }

    // Url constants become string extras, then startupSession is added; the AB info is also
    // written to the startup delegate.
    private fun parseParams(): Bundle {
        val map = CommonContextModule.getConstants(url)
        val bundle = Bundle()
        map.forEach {
            bundle.putString(it.key, it.value)
        }
        bundle.putString("startupSession", startupSession ?: "")
        val abTestInfo = buildAbTestInfo()
        if (abTestInfo.length > 0) {
            startupProvider.get(startupSession ?: "")?.putExtra("rnAbTest", abTestInfo)
            bundle.putString("rnAbTest", abTestInfo)
        }
        return bundle
    }

    // Opaque urls cannot be queried by Uri.getQueryParameter, which throws for them, so they yield
    // null.
    private fun parseRoute(): String? {
        val uri = Uri.parse(url)
        if (uri.isOpaque) {
            return null
        } else {
            return uri.getQueryParameter("route")
        }
    }

    // moduleName "m" with route "r" gives "m/r"; with no route it gives "m".
    private fun getRouteName(): String {
        val route = parseRoute()
        return if (route.isNullOrEmpty()) {
            moduleName
        } else {
            "$moduleName/$route"
        }
    }

    // Missing values become ""; an opaque url makes queryParameterNames throw, which is caught and
    // leaves the map empty.
    private fun getParamsFromUrl(url: String): Map<String, String> {
        val map = HashMap<String, String>()
        val uri = Uri.parse(url)
        if (uri != null) {
            try {
                uri.queryParameterNames?.forEach {
                    if (it != null) {
                        val value = uri.getQueryParameter(it) ?: ""
                        map[it] = value
                    }
                }
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            }

        }
        return map
    }

    // Only the root view is dropped; the instance manager stays, so start() can attach a new root
    // view.
    fun detachReactInstanceManager() {
        mReactRootView?.unmountReactApplication()
        mReactRootView = null
    }

    // LCP is settled first. An offscreen host is recycled into the pool unless pre-init update is
    // on and the pool already holds this module, in which case it is destroyed like an on-screen
    // host.
    override fun onDestroy() {
        calculateLcpWhenDestroy()
        if (isOffscreenRendered) {
            if (RNContainerManager.rnInitConfig?.enablePreInitHostUpdate != true || !RNHostManager.contains(moduleName)) {
                recycleHost()
                return
            }
        }
        doDestroy()
    }

    // Needs a root view: debug builds throw, release builds log and return. It marks the session
    // as a preloaded host, logs start, attaches the view and resets LCP. Render end is then logged
    // with load 0 and the attach time as both render and total.
    fun attachToRoot(container: ViewGroup?) {
        val rootView = mReactRootView
        if (rootView == null) {
            val e = IllegalStateException("ReactRootView not initialized.")
            if (isAppDebug()) {
                throw e
            } else {
                (RNServiceCenter.get(RNStatisticService::class.java) as? RNStatisticService)?.logDebugOnly("RNException", e.stackTraceToString())
                (RNServiceCenter.get(RNStatisticService::class.java) as? RNStatisticService)?.logDebugInfo("RNHost#attachToRoot", 1.0, MonitorLevel.ERROR, "msg", "Error. Call attachToRoot before ReactRootView initialized." + "RNHost:$this,trace:${e.stackTraceToString()}")
                return
            }
        }
        startupSession?.let {
            startupProvider.get(it)?.putExtra("isUsePreloadHost", "true")
        }
        logStart(moduleName, url)

        val now = System.currentTimeMillis()
        if (container != null) {
            container.removeAllViews()
            addView(container, rootView, layoutParams)
        } else {
            activity?.setContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        resetLcpState()

        val attachCost = System.currentTimeMillis() - now
        val bundle = RNBundleDao.getBundle(moduleName)
        RNStatisticUtils.logRenderEnd(moduleName, if (url.isBlank()) moduleName else url, 0, attachCost, attachCost,
                isBackground, bundle?.version ?: "")
    }

    /**
     * reset lcp's state，mock stage for report data to lcp's duration
     */
    private fun resetLcpState() {
        if (isOffscreenRendered) {
            initLcpController()
            lcpListener?.let {
                lcpController?.addCalculateListener(it)
            }
            val now = System.currentTimeMillis()
            lcpListener?.hostStartTime = now
            //remove all stage and set new start stage
            val startupDelegate = startupProvider.create(moduleName, startupSession ?: "")
            startupDelegate?.let { delegate ->
                delegate.removeAllStages()
                delegate.getExtras()?.let {
                    cachedExtras.putAll(it.toMap())
                }
                cachedExtras.forEach {
                    delegate.putExtra(it.key, it.value)
                }
                delegate.putExtra("lastStartTime", lastStartTime.toString())
                delegate.addSimpleClosedStage("responding", "responding", 0, now)
                delegate.addSimpleClosedStage("loadBundle", "loadBundle", 0, now)
                delegate.addSimpleClosedStage("createContext", "createContext", 0, now)
                delegate.addSimpleClosedStage("attachRoot", "attachRoot", 0, now)
                delegate.addStage("render", "render", now)
            }

            lcpController?.doRealVisible()
        }
    }

    // binds an lcp listener to the current root view
    private fun initLcpListener(componentProp: Bundle?, componentName: String) {
        // Keyed by the root view's hash, and only set up when LCP is enabled, the page is not
        // embedded and a root view exists.
        if (RNContainerManager.rnInitConfig?.enableRnLcp == true && !embedded) {
            mReactRootView?.let {
                lcpListener = LcpCalculateListener(it.hashCode()).apply {
                    startupSession = this@RNHost.startupSession
                    path = this@RNHost.path(componentProp, componentName)
                    lcpController?.addCalculateListener(this)
                }
            }
        }
    }

    // Empty when no RPC service is registered.
    fun path(initialProperties: Bundle?, componentName: String): String {
        return (RNServiceCenter.get(RNRPCService::class.java) as? RNRPCService)?.getPath(mReactInstanceManager, initialProperties, componentName, moduleName, url) ?: ""
    }

    // Installs the network header and finish interceptors, then the list in order. If the context
    // does not exist yet, this waits on a listener that stays registered, so a new context also
    // gets them.
    private fun addNativeRpcInterceptor(reactInstanceManager: ReactInstanceManager, interceptorList: MutableList<NativeRpcInterceptor>) {
        val addInterceptor = {
            val rpcModule = reactInstanceManager.currentReactContext?.catalystInstance?.getNativeModule("NERCTNativeRPCModule")
            if (rpcModule is IBetterNativeRpcModule) {
                rpcModule.addInterceptor(NetworkHeaderInterceptor())
                rpcModule.addInterceptor(FinishCallbackInterceptor())
                interceptorList.forEach {
                    rpcModule.addInterceptor(it)
                }
            }
        }
        if (reactInstanceManager.currentReactContext != null) {
            addInterceptor.invoke()
            DebugLogUtils.log("ReactNative", "addNativeRpcInterceptor")
        } else {
            reactInstanceManager.addReactInstanceEventListener {
                addInterceptor.invoke()
                DebugLogUtils.log("ReactNative", "addNativeRpcInterceptor")
            }
        }
    }

    // Called when React Native passes a back press on; the handler given to the host is used
    // before an activity that implements HardwareBackBtnHandler.
    override fun invokeDefaultOnBackPressed() {
        if (hardwareBackBtnHandler != null) {
            hardwareBackBtnHandler!!.superOnBackPressed()
        } else {
            if (activity is HardwareBackBtnHandler) {
                (activity as HardwareBackBtnHandler).superOnBackPressed()
            }
        }
    }

    /**
     * 返回上一级页面
     */
    fun onBackPressed() {
        // When a manager exists React Native always gets the press first and can hand it back
        // through invokeDefaultOnBackPressed.
        if (null != mReactInstanceManager) {
            // RN返回事件（优先于Native）
            mReactInstanceManager?.onBackPressed()
        } else {
            // Native返回事件
            if (hardwareBackBtnHandler != null) {
                hardwareBackBtnHandler!!.superOnBackPressed()
            } else {
                if (activity is HardwareBackBtnHandler) {
                    (activity as HardwareBackBtnHandler).superOnBackPressed()
                }
            }
        }
    }

    // Starts the empty-screen check, resumes the manager with this host as back handler, and
    // restores the page id callback and FPS extra.
    private fun onHostResume() {
        startCheckEmptyScreen("", moduleName, true)
        isBackground = false
        activity?.let {
            mReactInstanceManager?.onHostResume(it, this)
        }

        RNContainerManager.registerPageIdUpdateCallback(pageIdUpdateCallback)
        oid?.let {
            initFpsExtra(it)
        }
    }

    // Skipped when the fragment or activity is hidden or the host is offscreen; the checker reads
    // the root view lazily, so it sees a root view created later.
    private fun startCheckEmptyScreen(oldVersion: String, componentName: String, isHostResume: Boolean) {
        if (isFragmentInvisible() || isActivityInvisible() || isOffscreenRendered) {
            return
        }
        activity?.let {
            emptyContentChecker.startTask(it, oldVersion, componentName, isHostResume) {
                return@startTask mReactRootView
            }
        }
    }

    // The manager is only paused when its context's current activity is this host's activity, so
    // it is left alone when another activity has taken it over.
    private fun onHostPause() {
        emptyContentChecker.cancel(paused = true)

        val activity = this.activity
        var reactContext: ReactContext? = null
        if (null != mReactInstanceManager) {
            reactContext = mReactInstanceManager?.currentReactContext
        }
        if (null != reactContext) {
            if (activity != null && reactContext.currentActivity == activity) {
                mReactInstanceManager?.onHostPause(activity)
            }
        }
        removeFpsExtra()
        RNContainerManager.unRegisterPageIdUpdateCallback(pageIdUpdateCallback)
    }

    override fun onResume() {
        onHostResume()
    }

    override fun onPause() {
        isBackground = true
        onHostPause()
    }

    fun onInvisible() {
        isBackground = true
        onHostPause()
    }

    // Besides resuming, a visible page triggers doRealVisible once and marks the startup stage
    // foreground at the current time.
    fun onVisible() {
        onHostResume()
        setLcpTimeOut()
        setStageForeground(System.currentTimeMillis())
    }

    // Cancels the check without the paused flag, unlike onHostPause.
    fun onViewInVisible() {
        emptyContentChecker.cancel(paused = false)
    }

    fun onViewVisible(bundleVersion: String, componentName: String) {
        startCheckEmptyScreen(bundleVersion, componentName, false)
    }

    // triggers doRealVisible only once
    private fun setLcpTimeOut() {
        if (!isLcpTimeOutEnable) {
            isLcpTimeOutEnable = true
            lcpController?.doRealVisible()
        }
    }

    // Only the first call counts: later calls return early, so the foreground time is never moved.
    private fun setStageForeground(startTime: Long) {
        if (isStageForeground) {
            return
        }
        DebugLogUtils.log("LcpLog", "setStageForeground " + startTime)
        isStageForeground = true
        lcpListener?.hostStartTime = startTime
        this.startupProvider.get(startupSession ?: "")?.setStageForeground(startTime)
    }

    private fun setReactNativeWebViewFragmentProvider(provider: IRNWebFragmentProviderInner) {
        webViewFragmentProvider = provider
    }

    // check throws only in debug builds when the host is not offscreen. It pauses against the old
    // activity, swaps in the new one, rebases the root view's context and binds the new lifecycle.
    fun setPreInitHostContext(activity: FragmentActivity) {
        check(isOffscreenRendered || !isAppDebug()) { "该函数仅在预热模式下使用" }
        onHostPause()
        this.activity = activity
        (mReactRootView?.context as? MutableContextWrapper)?.setBaseContext(activity)
        combindLifeCycleOwner(lifecycleOwner ?: activity)
    }

    /**
     * Move RNHost for different activity or fragment.
     */
    fun setActivity(activity: FragmentActivity) {
        setPreInitHostContext(activity)
    }

    /**
     * 设置ReactView属性
     */
    fun setAppProperty(key: String, value: String) {
        mReactRootView?.setAppProperty(key, value)
    }

    /**
     * 设置ReactView属性
     */
    fun setAppProperty(key: String, value: Int) {
        mReactRootView?.setAppProperty(key, value)
    }

    /**
     * 设置ReactView属性
     */
    fun setAppProperty(key: String, value: Boolean) {
        mReactRootView?.setAppProperty(key, value)
    }

    // Cycles the manager through resume then pause on the construction activity. It then clears
    // the activity and all callbacks, rebases the root view onto that activity unless the config
    // returns false, and clears hierarchy listeners. The view is detached and the host goes back
    // to the pool.
    private fun recycleHost() {
        (this.lifecycleOwner ?: activity)?.lifecycle?.removeObserver(this)
        this.hostActivity?.let {
            mReactInstanceManager?.onHostResume(it)
            mReactInstanceManager?.onHostPause(this.hostActivity)
        }
        activity = null
        removeAllListeners()
        mReactRootView?.let {
            if ((RNServiceCenter.get(RNCustomConfigService::class.java) as? RNCustomConfigService)?.getMainAppCustomConfig(true, "reactNative#enableHostRemove") != false) {
                (it.context as? MutableContextWrapper)?.setBaseContext(hostActivity)

            }
            recursiveUnregisterHierarchyChangeListener(it)
            detachFromParent(it)
        }
        RNHostManager.recycle(this)
    }

    private fun recursiveUnregisterHierarchyChangeListener(viewGroup: ViewGroup) {
        viewGroup.setOnHierarchyChangeListener(null)
        // toList copies the children so the walk does not depend on the live child list.
        viewGroup.children.toList().forEach {
            if (it is ViewGroup) {
                recursiveUnregisterHierarchyChangeListener(it)
            }
        }
    }

    // Order matters: the checker and marker listeners stop first and destroyHandler runs while the
    // root view still exists. Unmounting comes before the manager is destroyed; onHostDestroy and
    // the web view map cleanup need the activity, so they are skipped when it is null.
    private fun doDestroy() {

        emptyContentChecker.cancel(paused = false)

        reactMarkerListenerList.forEach {
            ReactMarker.removeListener(it)
        }
        logMarkerListenerList.forEach {
            ReactMarker.removeListener(it)
        }
        destroyHandler?.invoke()
        (RNServiceCenter.get(RNPreApiService::class.java) as? RNPreApiService)?.onRelease(moduleName)
        mReactRootView?.unmountReactApplication()
        mReactRootView = null
        mReactInstanceManager?.destroy()

        activity?.let {
            RNContainerManager.tempWebViewMap.remove(it)
            mReactInstanceManager?.onHostDestroy(it)
        }

        RNDebugInfoManager.destroy(moduleName)
    }

    // Clears every callback from the previous page, so a pooled host cannot call into it.
    private fun removeAllListeners() {
        demoteHandler = null
        loadFinishListener.clear()
        destroyHandler = null
        initializeFinishHandler = null
        nativeExceptionHandler = null
        hardwareBackBtnHandler = null
        nativeRpcMessageHandler = null
    }

    private fun calculateLcpWhenDestroy() {

        // Traced: a hidden fragment that never reached foreground reports nothing; unfinished
        // render reports "001"; missing LCP listener, disabled LCP or an embedded page reports
        // "003"; otherwise LCP is computed from the root view.
        if (isFragmentInvisible() && !isStageForeground) {
            return
        }
        //page is destroy when js execution is not finish
        if (!rendEndFinished) {
            finishUnexpected("001")
            return
        }
        //page is destroy when rn view is not attached with window
        else if (lcpListener == null || !enableLcpPerform || embedded) {
            // lcpListener may be null,when lcpListener dose not register in custom preInit
            finishUnexpected("003")
        } else {
            lcpController?.findWithRootView(3)
        }
    }

    internal fun finishUnexpected(stageType: String) {
        removeFpsExtra()
        finishStartupUnexpected(stageType)
    }

    // The session is finished with its stage type and removed from the provider, so later lookups
    // for it return nothing.
    private fun finishStartupUnexpected(stageType: String) {
        startupSession?.let {
            startupProvider.get(it)?.apply {
                putExtra("stageType", stageType)
                this.finishUnexpected(null)
                startupProvider.remove(it)
            }
        }
    }

    fun addLoadFinishListener(loadFinishHandler: () -> Unit) {
        loadFinishListener.add(loadFinishHandler)
    }

    fun removeLoadFinishListener(loadFinishHandler: () -> Unit) {
        loadFinishListener.remove(loadFinishHandler)
    }

    fun  exceptionHandler(nativeExceptionHandler: ((e: Exception) -> Unit)): RNHost {
        this.nativeExceptionHandler = nativeExceptionHandler
        return this
    }

    fun  demoteHandler(demoteHandler: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)): RNHost {
        this.demoteHandler = demoteHandler
        return this
    }

    fun  hardwareBackBtnHandler(hardwareBackBtnHandler: HardwareBackBtnHandler): RNHost {
        this.hardwareBackBtnHandler = hardwareBackBtnHandler
        return this
    }

    fun destroy() {
        forceDestroy()
    }

    // Clears the offscreen flag, unbinds the lifecycle and empties the container, then always
    // destroys fully instead of recycling.
    fun forceDestroy() {
        isOffscreenRendered = false
        (lifecycleOwner ?: activity)?.lifecycle?.removeObserver(this)
        container?.removeAllViews()
        doDestroy()
    }

    override fun toString(): String {
        return buildString {
            append("RNHost(")
            append("activity=$activity, ")
            append("moduleName='$moduleName', ")
            append("url='$url', ")
            append("reloadWhenUpdate=$reloadWhenUpdate, ")
            append("interceptRootViewTouchEvent=$interceptRootViewTouchEvent, ")
            append("enableLayoutObserver=$enableLayoutObserver, ")
            append("isOffscreenRendered=$isOffscreenRendered, ")
            append("embedded=$embedded, ")
            append("bundle=$bundle, ")
            append("mReactRootView=$mReactRootView, ")
            append("mNeedUpdate=$mNeedUpdate, ")
            append("startTime=$startTime, ")
            append("loadTime=$loadTime, ")
            append("renderTime=$renderTime, ")
            append("rendEndFinished=$rendEndFinished, ")
            append("isDebugMode=$isDebugMode, ")
            append("isBackground=$isBackground, ")
            append("retryCount=$retryCount, ")
            append("preloadApi=$preloadApi, ")
            append("startupProvider=$startupProvider, ")
            append("oid=$oid, ")
            append("enableLcpPerform=$enableLcpPerform, ")
            append("startupSession=$startupSession, ")
            append("hostActivity=$hostActivity, ")
            append("isAutoSplit=$isAutoSplit, ")
            append("hasAutoSplit=$hasAutoSplit, ")
            append("preSplitModuleName=$preSplitModuleName, ")
            append("splitModuleName=$splitModuleName")
            append(")")
        }
    }

    // Embedded path with a wrapper supplied by the caller; container must be non-null or it
    // throws. The session comes from the bundle and is also put into initialProperties. Attachment
    // happens now if a context exists, otherwise once on the first context, after which the
    // listener removes itself.
    fun attachReactInstanceManger(reactInstanceManagerWrapper: ReactInstanceManagerWrapper, bundle: BundleMetaInfo, componentName: String, initialProperties: Bundle, immediateAttach: Boolean = false) {

        startTime = System.currentTimeMillis()
        loadTime = 0L

        if (!isOffscreenRendered) {
            logStart(moduleName, componentName)
        }

        mReactInstanceManagerWrapper = reactInstanceManagerWrapper
        mReactInstanceManager = reactInstanceManagerWrapper.reactInstanceManager
        reactInstanceManagerWrapper.setNativeExceptionHandlerModule(bundle, NativeExceptionHandlerNewWrapper(nativeExceptionHandler, moduleName, this))
        startupSession = bundle.sessionId
        var startupDelegate = startupProvider.get(startupSession ?: "")
        initialProperties.putString("startupSession", startupSession ?: "")
        startupDelegate?.putExtra("rnPageType", "embedded")
        if (mReactInstanceManager!!.currentReactContext == null) {
            mReactInstanceManager!!.addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext?) {
                    attachRootView(mReactInstanceManager!!, bundle, container!!, componentName, initialProperties, immediateAttach)
                    reactInstanceManagerWrapper.removeReactInstanceEventListener(this)
                }
            })
        } else {
            attachRootView(mReactInstanceManager!!, bundle, container!!, componentName, initialProperties, immediateAttach)
        }
    }

    fun start() {
        logLcpDebug("Native click = " + System.currentTimeMillis() + "moduleName = " + moduleName + "url =" + url)
        if (isAppDebug() && !TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val tmp = uri.getQueryParameter("url")
            if (!tmp.isNullOrEmpty() && tmp.contains("http")) {
                Uri.parse(tmp).authority?.also {
                    RNSettings.setDevServerHost(MusicRN.getApplication(), it)
                    RNSettings.toggleDebugModeEnable(true)
                    isDebugMode = true
                }
            } else {
                RNSettings.setDevServerHost(MusicRN.getApplication(), "")
                isDebugMode = false
            }
        }
        startCheckEmptyScreen("", moduleName, false)
        if (!isDebugMode) {
            // Switches to the split name when the split bundle is cached or the original is not,
            // keeping the original in preSplitModuleName for fallback.
            RNAutoSplitHelper.getSplitModuleName(moduleName)?.also {
                hasAutoSplit = true
                splitModuleName = it
                if (ReactNativeInitManagerInner.getBundleSync(it) != null || ReactNativeInitManagerInner.getBundleSync(moduleName) == null) {
                    preSplitModuleName = moduleName
                    RNDebugInfoManager.destroy(moduleName)
                    moduleName = it
                    RNDebugInfoManager.start(moduleName, url)
                    isAutoSplit = true
                }
            }
        }

        if (!RNAutoSplitHelper.isSplitBundle(moduleName)) {
            RNDebugInfoManager.getUpdater(moduleName, SplitBundleDebugInfoUpdater::class.java)?.notConfigSplitBundle()
        }

        // Embedded hosts get their session later from attachReactInstanceManger, so no delegate is
        // created here.
        val startupDelegate = if (!embedded) {
            startupSession = UUID.randomUUID().toString()
            startupProvider.create(moduleName, startupSession ?: "")
        } else {
            null
        }


        startupDelegate?.putExtra("rnPageType", "normal")
        getPerfData()?.getPageStartTime()?.let {
            if (it != -1L) {
                // The responding stage runs from the recorded page start to now; -1 means no start
                // was recorded.
                startupDelegate?.addSimpleClosedStage("responding", "responding", System.currentTimeMillis() - it, it)
            }
        }
        startTime = System.currentTimeMillis()
        RNContainerManager.tempStoreRouterUrl = appendStartupParams(url)
        if (!isOffscreenRendered) {
            logStart(moduleName, url)
        }


        if (preloadApi) {
            loadRNApi()
        }
        getPerfData()?.setFetchBundleStartTime(startTime)
        // A cache hit initialises synchronously; a miss removes the empty loadBundle stage and
        // fetches in the background.
        if (!isDebugMode) {
            startupDelegate?.addStage("loadBundle", "loadBundle")
            startupDelegate?.addModule("ObtainBundleCache")
            val info = BundleCacheUtils.getBundleFromCache(moduleName, true)
            startupDelegate?.endModule("ObtainBundleCache")
            startupDelegate?.endStage()
            if (info != null) {
                DebugLogUtils.log("ReactNative", "startBundleSync")
                RNDebugInfoManager.getUpdater(moduleName, PreBundleDebugInfoUpdater::class.java)?.hitPreBundle()
                startupDelegate?.putExtra("bundleSource", "cache")
                //离线包或缓存包加载
                startBundleSync(info)
            } else {
                startupDelegate?.removeStage("loadBundle", "loadBundle")
                DebugLogUtils.log("ReactNative", "startBundleTask")
                //bundle更新加载
                startBundleTask()
            }
        } else {
            initDebugReactContainer()
        }

    }

    // Skips cache and fetch and builds a bundle record that points at the asset, which
    // loadBusiness loads from assets.
    fun startAssetBundle(assetPath: String, moduleName: String) {
        val info = BundleMetaInfo()
        info.moduleName = moduleName
        info.assetPath = assetPath
        this.moduleName = moduleName
        initReactContainer(info)
    }

    private fun startBundleSync(info: BundleMetaInfo) {
        initReactContainer(info)
    }

    // Stores per-module page-view counts in preferences as {module: {date, count}}. A stored count
    // of 4 that has not expired becomes 5, an expired one restarts at 1, and the previous date
    // becomes lastStartTime. A malformed stored value makes JSONObject throw.
    private fun logStart(moduleName: String, url: String) {
        RNStatisticUtils.logStart(moduleName, url)
        val piv = RNPreference.getPreference().getString("rnUserPv", "") ?: ""
        val jsonPv = if (piv.isEmpty()) {
            JSONObject()
        } else {
            JSONObject(piv)
        }
        val pvInfoStr = jsonPv.optString(moduleName)
        if (pvInfoStr.isNullOrEmpty()) {
            jsonPv.put(moduleName, JSONUtils.buildJson("date", System.currentTimeMillis(), "count", 1))
        } else {
            val pv = JSONObject(pvInfoStr)
            val date = pv.optLong("date", 0L)
            lastStartTime = date
            val count = if (RNBundleTaskManager.isUserPvDataExpired(date)) {
                0L
            } else {
                pv.optLong("count", 0L)
            }.plus(1L)
            pv.put("count", count)
            pv.put("date", System.currentTimeMillis())
            jsonPv.put(moduleName, pv.toString())
        }
        RNPreference.getPreference().edit().apply {
            putString("rnUserPv", jsonPv.toString())
            apply()
        }

    }

    // Uses a debug instance manager. Load listeners run on every instance event, so on each
    // reload. The root view is always a gesture-handler view, and initializeFinishHandler runs
    // before the manager resumes.
    private fun initDebugReactContainer() {
        val activity = this.activity ?: return
        loadTime = System.currentTimeMillis() - startTime
        mReactInstanceManagerWrapper = RNContainerManager.debugGet(nativeExceptionHandler)
        mReactInstanceManagerWrapper?.addReactInstanceEventListener {
            loadFinishListener.forEach {
                it.invoke()
            }
        }
        mReactInstanceManager = mReactInstanceManagerWrapper?.reactInstanceManager

        mReactInstanceManager?.let {
            val bundle = parseParams()
            interceptorList.add(RouterRpcInterceptor(bundle.getString(COMPONENT, moduleName), bundle, this))
            addNativeRpcInterceptor(it, interceptorList)
        }

        val rnRootContext = createRootViewContext(activity)
        mReactRootView = RNGestureHandlerEnabledRootView(rnRootContext)

        mReactRootView?.setIsFabric((RNServiceCenter.get(RNEnvService::class.java)!! as RNEnvService).enableFabric())

        val params = parseParams()
        val componentName = params.getString("component", moduleName)
        initLcpListener(params, componentName)
        mReactInstanceManager?.let { startReactApp(it, moduleName, params) }

        if (container == null) {
            activity.setContentView(mReactRootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val rootView = activity.window?.decorView
            initDebugMenu(rootView as ViewGroup)
        } else {
            container.removeAllViews()
            addView(container, mReactRootView!!, layoutParams)
        }

        initializeFinishHandler?.invoke(mReactInstanceManagerWrapper)

        mReactInstanceManager?.onHostResume(activity, this)
    }

    override fun combindLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        super.combindLifeCycleOwner(lifecycleOwner)
    }

    /**
     * react Context
     */
    fun getReactContext(): ReactContext? {
        return mReactInstanceManager?.currentReactContext
    }

    // True when there is no activity or no app-ground service.
    internal fun isActivityInvisible(): Boolean {
        return activity?.let {
            (RNServiceCenter.get(RNAppGroundService::class.java) as? RNAppGroundService)?.isActivityVisible(it)?.not() ?: true
        } ?: true
    }

    // Only a Fragment lifecycle owner can be reported invisible; anything else gives false.
    internal fun isFragmentInvisible(): Boolean {
        (lifecycleOwner as? Fragment)?.let {
            if ((RNServiceCenter.get(RNAppGroundService::class.java) as? RNAppGroundService)?.isFragmentInVisible(it) == true) {
                return true
            }
        }
        return false
    }

    // Not used for embedded pages. It removes the previous page's extra, then attaches the module
    // name and page path to the new page id for FPS monitoring.
    fun initFpsExtra(oid: String) {
        if (embedded) {
            return
        }
        removeFpsExtra()
        this.oid = oid

        RNContainerManager.registerPageIdUpdateCallback(pageIdUpdateCallback)
        val params = parseParams()
        val jsonObject = JSONObject()
        jsonObject.put("moduleName", moduleName)
        val componentName = params.getString("component", moduleName)
        jsonObject.put("rnPageName", path(params, componentName))
        (RNServiceCenter.get(RNApmService::class.java) as? RNApmService)?.addExtraMap(oid, mapOf("pageExtra" to jsonObject.toString()))
    }

    /**
     * 清理APM监控fps的额外信息
     */
    private fun removeFpsExtra() {
        oid?.let {
            if (it.isNotEmpty()) {
                (RNServiceCenter.get(RNApmService::class.java) as? RNApmService)?.removeExtraMap(it)
            }
        }
    }

    /**
     * ReactRootView是否已创建
     */
    fun isRootViewInit() = mReactRootView != null

    // Adds the route name to every NET module message, and always continues the chain.
    inner class NetworkHeaderInterceptor : NativeRpcInterceptor {
        override fun intercept(message: NativeRpcMessage, callback: NativeRpcCallback) {
            if (message.module == NET) {
                message.params.put(NativeRpcUtils.ROUTER_NAME, getRouteName())
            }
            callback.onNext()
        }
    }

    // A finish call from the rnStartup module stops the empty-screen check; every message
    // continues down the chain.
    inner class FinishCallbackInterceptor : NativeRpcInterceptor {
        override fun intercept(message: NativeRpcMessage, callback: NativeRpcCallback) {
            if (message.module == "rnStartup" && message.method == "finish") {
                emptyContentChecker.cancel(true, false)
            }
            callback.onNext()
        }
    }

    // Empty page ids and ids that arrive while in background are ignored.
    inner class PageIdCallback : PageIdUpdateCallback {
        override fun onPageIdUpdate(pageId: String) {
            if (pageId.isNotEmpty() && !isBackground) {
                initFpsExtra(pageId)
            }
        }
    }

    // build throws without an activity or with a blank module name. The same interceptorList
    // instance goes to every host built from one builder, and RNHostManager rebuilds hosts from a
    // kept builder.
    class Builder {
        private var interceptRootViewTouchEvent = false
        private var enableLayoutObserver = false
        private var isOffscreenRendered = false
        private var embedded = false
        private var mActivity: FragmentActivity? = null
        private var mModuleName: String? = null
        private var mUrl: String? = null
        private var mContainer: ViewGroup? = null
        private var mLayoutParams: ViewGroup.LayoutParams? = null
        private var mNativeExceptionHandler: ((e: Exception) -> Unit)? = null
        private var mDemoteHandler: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)? = null
        private var mInitializeFinishHandler: ((reactInstanceManagerWrapper: ReactInstanceManagerWrapper?) -> Unit)? = null
        private var mReloadWhenUpdate: Boolean? = false
        private var mBundleValidator: ((info: BundleMetaInfo) -> Boolean)? = null
        private var hardwareBackBtnHandler: HardwareBackBtnHandler? = null
        private var mNativeRpcMessageHandler: ((msg: NativeRpcMessage) -> Unit)? = null
        private var mLoadFinishHandler: (() -> Unit)? = null
        private var reactNativeWebFragmentProvider: IRNWebFragmentProviderInner? = null
        private var destroyHandler: (() -> Unit)? = null
        private var lifecycleOwner: LifecycleOwner? = null
        private var interceptorList = mutableListOf<NativeRpcInterceptor>()

        fun host(activity: FragmentActivity) = apply {
            mActivity = activity
        }

        fun moduleName(moduleName: String?) = apply {
            mModuleName = moduleName
        }

        fun url(url: String?) = apply {
            mUrl = url
        }

        @JvmOverloads
        fun container(container: ViewGroup, layoutParams: ViewGroup.LayoutParams? = null) = apply {
            mContainer = container
            mLayoutParams = layoutParams
        }

        fun exceptionHandler(nativeExceptionHandler: ((exception: Exception) -> Unit)) = apply {
            mNativeExceptionHandler = nativeExceptionHandler
        }

        fun reloadWhenUpdate(reloadWhenUpdate: Boolean) = apply {
        }

        fun demoteHandler(demoteHandler: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)) = apply {
            mDemoteHandler = demoteHandler
        }

        fun initializeFinishHandler(initializeFinishHandler: ((reactInstanceManagerWrapper: ReactInstanceManagerWrapper?) -> Unit)) = apply {
            mInitializeFinishHandler = initializeFinishHandler
        }

        fun bundleValidator(bundleValidator: ((info: BundleMetaInfo) -> Boolean)) = apply {
            mBundleValidator = bundleValidator
        }

        fun hardwareBackBtnHandler(handler: HardwareBackBtnHandler) = apply {
            this.hardwareBackBtnHandler = handler
        }

        fun nativeRpcMessageHandler(nativeRpcMessageHandler: ((msg: NativeRpcMessage) -> Unit)) = apply {
            mNativeRpcMessageHandler = nativeRpcMessageHandler
        }

        fun loadFinishHandler(loadFinishHanlder: () -> Unit) = apply {
            mLoadFinishHandler = loadFinishHanlder
        }

        fun destroyHandler(handler: () -> Unit) = apply {
            this.destroyHandler = handler
        }

        fun lifecycleOwner(owner: LifecycleOwner?) = apply {
            this.lifecycleOwner = owner
        }

        fun interceptRootViewTouchEvent(interceptRootViewTouchEvent: Boolean) = apply {
            this.interceptRootViewTouchEvent = interceptRootViewTouchEvent
        }

        fun addInterceptor(interceptor: NativeRpcInterceptor) = apply {
            this.interceptorList.add(interceptor)
        }

        fun setEnableLayoutObserver(enable: Boolean) = apply {
            this.enableLayoutObserver = enable
        }

        fun offscreen(isOffscreenRendered: Boolean) = apply {
            this.isOffscreenRendered = isOffscreenRendered
        }

        fun setEmbedded(embedded: Boolean) = apply {
            this.embedded = embedded
        }

        fun webViewFragmentProvider(reactNativeWebFragmentProvider: IRNWebFragmentProviderInner) = apply {
            this.reactNativeWebFragmentProvider = reactNativeWebFragmentProvider
        }

        /**
         * The load finish handler and web fragment provider are applied after construction, so
         * they miss nothing, because the host does no loading until start().
         */
        fun build(): RNHost {
            if ((mActivity == null) || mModuleName.isNullOrBlank()) {
                throw RuntimeException("host activity or module name not null")
            }
            val rnHost = RNHost(mActivity!!, mModuleName!!, mUrl ?: "", mContainer, mLayoutParams,
                    mNativeExceptionHandler, mDemoteHandler, mInitializeFinishHandler, mReloadWhenUpdate,
                    mBundleValidator, hardwareBackBtnHandler, mNativeRpcMessageHandler, destroyHandler,
                    lifecycleOwner, interceptRootViewTouchEvent, interceptorList, enableLayoutObserver, isOffscreenRendered, embedded)
            mLoadFinishHandler?.let {
                rnHost.addLoadFinishListener(it)
            }
            reactNativeWebFragmentProvider?.let {
                rnHost.setReactNativeWebViewFragmentProvider(it)
            }
            return rnHost
        }
    }
}
