/*
 * Coordinates loading of dynamic plugins from one process-wide object. init stores the application
 * context and reads a flag, kept per app version, recording that plugin config was saved.
 * preparePlugins preloads every factory plugin except CC, and only on Wi-Fi. startCCPlugin
 * refreshes remote config, obtains the plugin manager and asks the factory's plugin to prepare,
 * reporting through a callback proxy. startRtcPlugin instead starts a service and races a
 * five-second timer against an init observer. init must run first, since the other methods read
 * mContext.
 */
package com.netease.gl.host

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.host.libs.cc.CCGRoomSDKProxyHolder
import com.netease.gl.host.libs.cc.PluginInitObserver
import com.netease.gl.host.libs.nertc.NeRtcProxyProvider
import com.netease.gl.host.libs.nertc.PluginInitObserver as NeRtcPluginInitObserver
import com.netease.gl.host.log.PluginLogger
import com.netease.gl.host.manager.PluginManagerHelper
import com.netease.gl.host.plugins.PluginFactory
import com.netease.gl.host.plugins.PluginType
import com.netease.gl.host.sdk.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.pluginhost.PluginCallBack
import com.netease.gl.service.pluginhost.PluginManagerCallBack
import com.netease.xcrash.Util
import com.tencent.shadow.dynamic.host.MultiDynamicContainer
import com.tencent.shadow.dynamic.host.PluginManager
import de.MainThreadPoster
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The suppression relies on mContext holding the application context taken in init rather than an
 * activity.
 */
@SuppressLint("StaticFieldLeak")
object GPlugin {

    /**
     * Only init assigns this, so any method reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    private var mPrepared = false

    const val TAG = ""

    private const val KEY_CURRENT_VERSION_CONFIG_SUCCESS = ""
    /**
     * Becomes true once config has been saved for this app version, either read back in init or
     * set after a successful refresh, and lets startPlugin continue when a later refresh fails.
     */
    private var mCurrentVersionPluginConfigLoaded: Boolean = false

    /**
     * Both startDirectly branches share this field, so a new start replaces the previous timer
     * reference.
     */
    internal var mTimeOutDisposable: Disposable? = null

    fun init(context: Context) {
        mContext = context.applicationContext
        MultiDynamicContainer.recoveryRuntime(context)

        // The key embeds the version name, so after an app update the flag reads false until a
        // refresh succeeds again.
        val key = String.format(Util.d(""), AppUtils.getAppVersionName(context))
        mCurrentVersionPluginConfigLoaded = GlSharePreferencesUtil.getBoolean(key, false)

    }

    fun preparePlugins(context: Context) {
        if (mPrepared) {
            return
        }
        // Returning here leaves mPrepared false, so a later call made on Wi-Fi can still preload.
        if (!NetworkUtil.isWifi(mContext)) {
            return
        }
        // 初始化插件化框架
        PluginManagerHelper.preparePluginManager(context, object : PluginManagerCallBack {
            override fun onSuccess(pluginManager: PluginManager?) {
                val iterator = PluginFactory.getAllPluginMap().entries.iterator()
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    // Preloading passes a null callback and false as the last argument, while
                    // startPlugin passes a proxy and true.
                    if (key != PluginType.CC_PLUGIN.type()) {
                        // 其他插件采取提前加载策略
                        value.preparePlugin(context, pluginManager, null, false)
                    }
                }
            }

            override fun onFailed(msg: String) {

            }
        })
        // This is set once the request is issued, not when it completes, so a second call during
        // preparation returns at once.
        mPrepared = true
    }

    fun startCCPlugin(callBack: PluginCallBack?) {
        // compareAndSet allows one CC start at a time; a concurrent call only logs, and its
        // callback is never invoked.
        if (!isStartingCCPlugin.compareAndSet(false, true)) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }

        // The wrapper clears the flag on either outcome before forwarding, so another start is
        // allowed after success or error.
        val wrappedCallback = object : PluginCallBack {
            override fun onError(msg: String) {
                isStartingCCPlugin.set(false)
                callBack?.onError(msg)
            }

            override fun onPluginLoaded() {
                isStartingCCPlugin.set(false)
                callBack?.onPluginLoaded()
            }
        }
        GPlugin.startPlugin(PluginType.CC_PLUGIN, wrappedCallback)
    }

    fun startRtcPlugin(callBack: PluginCallBack?) {
        startDirectly(PluginType.NERTC_PLUGIN, callBack)
    }

    @SuppressLint("CheckResult")
    private fun refreshPluginConfig(function: (Boolean) -> Unit) {
        val homeRepo = RepoHelper.getHomeRepo()

        homeRepo?.getConfig(Util.d(""))?.map {
            val itemList = it.itemList
            if (itemList != null) {
                // 保存两个插件对应的配置
                Sdks.serviceConfigSdk.configManager().saveConfigEntity(AppProfile.getContext(),
                        itemList.firstOrNull { item -> item != null && Util.d("") == item.name && item.isOsValid() },
                        172)

                Sdks.serviceConfigSdk.configManager().saveConfigEntity(AppProfile.getContext(),
                        itemList.firstOrNull { item -> item != null && Util.d("") == item.name && item.isOsValid() },
                        173)
            }

            // The mapped value only marks success; the subscriber ignores it and passes true.
            true
        }?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
            function.invoke(true)
        }, {
            function.invoke(false)
        })
    }

    private val isStartingCCPlugin = AtomicBoolean(false)

    private fun startPlugin(pluginType: PluginType, callBack: PluginCallBack?) {
        refreshPluginConfig {
            // This fails only when both checks miss. For example, it is false but a refresh
            // succeeded earlier for this version, so the flag is true and loading continues with
            // the saved config.
            if (!mCurrentVersionPluginConfigLoaded && !it) {
                val error = Util.d("")
                LogUtil.d(Util.d(""), error)
                callBack?.onError(error)
                return@refreshPluginConfig
            }
            LogUtil.d(Util.d(""), Util.d("") + it + Util.d("") + mCurrentVersionPluginConfigLoaded)
            mCurrentVersionPluginConfigLoaded = true
            val key = String.format(Util.d(""), AppUtils.getAppVersionName(mContext))
            // The success is persisted so that a later start in another process run can tolerate a
            // failed refresh.
            GlSharePreferencesUtil.putBoolean(key, true)
            PluginLogger.logPluginEnter(pluginType.toString())
            // The proxy is tagged with the type id before callBack is forwarded to it.
            val pluginCallBackProxy = PluginCallBackProxy(pluginType.type(), callBack)
            PluginManagerHelper.preparePluginManager(mContext, object : PluginManagerCallBack {
                override fun onSuccess(pluginManager: PluginManager?) {
                    val plugin = PluginFactory.getPlugin(pluginType.type())
                    // If the factory has no plugin for this id, nothing is called and the callback
                    // never fires.
                    plugin?.preparePlugin(mContext, pluginManager, pluginCallBackProxy, true)
                }

                override fun onFailed(msg: String) {
                    pluginCallBackProxy.onError(msg)
                }
            })
        }
    }

    /**
     * This follows the same manager path as startPlugin but skips the config refresh and calls the
     * plugin's startLocalPlugin.
     */
    private fun startLocalPlugin(pluginType: PluginType, callBack: PluginCallBack?) {
        val pluginCallBackProxy = PluginCallBackProxy(pluginType.type(), callBack)
        PluginManagerHelper.preparePluginManager(mContext, object : PluginManagerCallBack {
            override fun onSuccess(pluginManager: PluginManager?) {
                val plugin = PluginFactory.getPlugin(pluginType.type())
                plugin?.startLocalPlugin(mContext, pluginManager, pluginCallBackProxy)
            }

            override fun onFailed(msg: String) {
                pluginCallBackProxy.onError(msg)
            }
        })
    }

    /**
     * Each branch starts a service by class name, arms a timer that reports an error on the main
     * thread, then registers an observer whose onInit cancels the timer and reports success.
     */
    private fun startDirectly(pluginType: PluginType, callBack: PluginCallBack?) {
        try {
            when (pluginType) {
                PluginType.CC_PLUGIN -> {
                    val intent = Intent()
                    intent.setClassName(mContext, Util.d(""))
                    mContext.startService(intent)
                    // 5秒内未完成初始化则回调错误
                    mTimeOutDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                            .observeOn(MainThreadPoster.mainThread())
                            .subscribe {
                                callBack?.onError(Util.d(""))
                            }
                    CCGRoomSDKProxyHolder.getInstance().setPluginInitObserver(object : PluginInitObserver {
                        override fun onInit() {
                            // Disposing here stops the five-second timer from reporting an error
                            // after a load inside the window.
                            mTimeOutDisposable?.dispose()
                            callBack?.onPluginLoaded()
                        }
                    })
                }
                PluginType.NERTC_PLUGIN -> {
                    val intent = Intent()
                    intent.setClassName(mContext, Util.d(""))
                    mContext.startService(intent)
                    // 5秒内未完成初始化则回调错误
                    mTimeOutDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                            .observeOn(MainThreadPoster.mainThread())
                            .subscribe {
                                callBack?.onError(Util.d(""))
                            }
                    NeRtcProxyProvider.initObserver = object : NeRtcPluginInitObserver {
                        override fun onInit() {
                            mTimeOutDisposable?.dispose()
                            callBack?.onPluginLoaded()
                        }
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions such as a failing startService reach the callback, with a fixed message
            // when getMessage is null.
            callBack?.onError(e.message ?: Util.d(""))
        }
    }

    /**
     * This skips both the config refresh and the manager preparation; the caller supplies the
     * manager, the zip path and the raw int type id.
     */
    fun startPluginForDebug(pluginManager: PluginManager?, pluginType: Int, pluginZipPath: String, callBack: PluginCallBack?) {
        PluginLogger.logPluginEnter(pluginType.toString())
        val pluginCallBackProxy = PluginCallBackProxy(pluginType, callBack)
        val plugin = PluginFactory.getPlugin(pluginType)
        plugin?.startPlugin(mContext, pluginManager, pluginZipPath, pluginCallBackProxy)
    }
}
