/*
 * Implements the ServiceRnSdk facade by forwarding each call to the Lynx runtime, the RPC handler
 * registry, the activity launchers or the bundle settings and bundle manager helpers. Every method
 * first passes its arguments to PatchProxy.proxy together with the shared changeQuickRedirect
 * field and a fixed numeric constant of its own; when the result reports isSupported, the method
 * returns at once, returning the proxied result if it has a return type, and its own body never
 * runs. initLynx sets up the shared LynxEnv instance that registerLynxModule later adds to, and
 * isRNInit and launchRnActivity both read the same Sdks.isRNInit flag.
 */
package com.netease.gl.service.rn.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import app.danmaku.DanmakuConstants
import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.LynxEnv
import com.lynx.tasm.LynxView
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.rn.flacon.RNTempActivity
import com.netease.gl.service.rn.flacon.rnservice.RNRPCServiceImp
import com.netease.gl.service.rn.lynx.activity.LynxActivity
import com.netease.gl.service.rn.lynx.activity.LynxDebugSwitchActivity
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.rn.lynx.config.LynxBundleExt
import com.netease.gl.service.rn.lynx.config.LynxSettingHelper
import com.netease.gl.service.rn.lynx.lynxUI.LynxLottieView
import com.netease.gl.service.rn.lynx.module.CommonModule
import com.netease.gl.service.rn.lynx.module.DeviceModule
import com.netease.gl.service.rn.lynx.module.NativeDanmakuModule
import com.netease.gl.service.rn.lynx.module.NativeShareModule
import com.netease.gl.service.rn.lynx.module.NativeUIModule
import com.netease.gl.service.rn.lynx.module.TrackModule
import com.netease.gl.service.rn.lynx.provider.LynxBundleManager
import com.netease.gl.service.rn.lynx.provider.LynxViewProvider
import com.netease.gl.serviceh5.IServiceH5Router
import com.netease.xcrash.Util


class ServiceRnSdkImp : ServiceRnSdk {
    override fun setServiceH5Router(router: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(router), this, changeQuickRedirect, false, 94567,
                arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // A router that does not implement IServiceH5Router is silently ignored, so the router set
        // earlier in ServiceRnRouter stays in place.
        if (router is IServiceH5Router) {
            ServiceRnRouter.setRouter(router)
        }
    }

    /**
     * Does Lynx setup in one pass: environment init, the built-in native modules, the Lottie
     * behavior, then the debug switches.
     */
    override fun initLynx(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any?>(app), this, changeQuickRedirect, false, 94557,
                arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Must run before the registerModule calls below, because they all go to this same LynxEnv
        // instance.
        LynxEnv.inst().init(app, null, null, null)
        // The module names come from Util.d, while the danmaku module below takes its name from
        // DanmakuConstants.MODULE_NAME.
        LynxEnv.inst().registerModule(Util.d(""), CommonModule::class.java)
        LynxEnv.inst().registerModule(Util.d(""), DeviceModule::class.java)
        LynxEnv.inst().registerModule(Util.d(""), TrackModule::class.java)
        LynxEnv.inst().registerModule(Util.d(""), NativeUIModule::class.java)
        LynxEnv.inst().registerModule(Util.d(""), NativeShareModule::class.java)
        LynxEnv.inst().registerModule(DanmakuConstants.MODULE_NAME, NativeDanmakuModule::class.java)
        // custom Lottie component
        LynxEnv.inst().addBehavior(object : Behavior(Util.d("")) {
            // Builds a LynxLottieView for the Lynx context, unless the patch hook supplies the
            // view itself.
            override fun createUI(context: LynxContext): LynxLottieView {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 94568,
                        arrayOf<Class<*>>(LynxContext::class.java), LynxLottieView::class.java)
                if (result.isSupported) {
                    return result.result as LynxLottieView
                }
                return LynxLottieView(context)
            }
        })
        // Debugging, devtool and the log box are all turned off here, after every module and
        // behavior has been registered.
        LynxEnv.inst().enableLynxDebug(false)
        LynxEnv.inst().enableDevtool(false)
        LynxEnv.inst().enableLogBox(false)
    }

    //rpc
    override fun registerModuleHandler(moduleName: String, clazz: Class<*>) {
        if (PatchProxy.proxy(arrayOf<Any?>(moduleName, clazz), this, changeQuickRedirect, false, 94556,
                arrayOf<Class<*>>(String::class.java, Class::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        RNRPCServiceImp.rpcServiceImp.addHandler(moduleName, clazz as Class<out MessageHandler>)
    }

    /**
     * Registers a module with the shared LynxEnv outside initLynx, so callers can add modules
     * beyond the built-in ones.
     */
    override fun registerLynxModule(moduleName: String, clazz: Class<out LynxModule?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(moduleName, clazz), this, changeQuickRedirect, false, 94558,
                arrayOf<Class<*>>(String::class.java, Class::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        LynxEnv.inst().registerModule(moduleName, clazz)
    }

    /**
     * Reports the Sdks.isRNInit flag, the same one that guards launchRnActivity.
     */
    override fun isRNInit(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94555,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return Sdks.isRNInit
    }

    override fun launchRnActivity(context: Context, bundleName: String, titleName: String, showToolbar: Boolean) {
        // The Boolean is turned into a Byte, 1 for true and 0 for false, before it goes into the
        // proxy argument array; the class array below still declares the primitive boolean type.
        if (PatchProxy.proxy(arrayOf<Any?>(context, bundleName, titleName, (if (showToolbar) 1 else 0).toByte()), this, changeQuickRedirect, false, 94554,
                arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported
        ) {
            return
        }
        // When RN is not set up, the call does nothing: no activity starts and no error is raised.
        if (Sdks.isRNInit) {
            // RNTempActivity gets the bundle name, title and toolbar flag as three extras, each
            // under a key made by Util.d.
            context.startActivity(Intent(context, RNTempActivity::class.java).putExtra(Util.d(""), bundleName)
                    .putExtra(Util.d(""), titleName).putExtra(Util.d(""), showToolbar))
        }
    }

    /**
     * Hands the context and the optional extra data to LynxViewProvider; the result may be null.
     */
    override fun buildLynxView(context: Context, lynxModuleExtraData: Map<String, Any?>?): LynxView? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, lynxModuleExtraData), this, changeQuickRedirect, false, 94559,
                arrayOf<Class<*>>(Context::class.java, Map::class.java), LynxView::class.java)
        if (result.isSupported) {
            return result.result as LynxView?
        }
        return LynxViewProvider.buildLynxView(context, lynxModuleExtraData)
    }

    override fun startLynxActivity(context: Activity, url: String?, configName: String?, isFullScreen: Boolean, initData: String?, hasH5DownGradePage: Boolean, isDarkMode: Boolean) {
        // All three Boolean flags are passed to the proxy as Bytes, 1 or 0, in the same order as
        // the parameters.
        if (PatchProxy.proxy(arrayOf<Any?>(context, url, configName, (if (isFullScreen) 1 else 0).toByte(), initData, (if (hasH5DownGradePage) 1 else 0).toByte(), (if (isDarkMode) 1 else 0).toByte()), this, changeQuickRedirect, false, 94560,
                arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!, String::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported
        ) {
            return
        }
        // LynxActivity.start takes isDarkMode before initData, unlike the order of this method's
        // parameters, so both lists must be checked when either one changes.
        LynxActivity.start(context, url, configName, isFullScreen, isDarkMode, initData, hasH5DownGradePage)
    }

    override fun startLynxDebugSettingActivity(context: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 94561,
                arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Starts LynxDebugSwitchActivity from the given activity with no extras.
        context.startActivity(Intent(context, LynxDebugSwitchActivity::class.java))
    }

    override fun canLynxView(context: Context, name: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, name), this, changeQuickRedirect, false, 94562,
                arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Asks LynxSettingHelper whether the Lynx view with this name may be shown for the
        // context.
        return LynxSettingHelper.canShowLynxView(context, name)
    }

    override fun getLynxBundle(context: Context, name: String): LynxBundleConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, name), this, changeQuickRedirect, false, 94563,
                arrayOf<Class<*>>(Context::class.java, String::class.java), LynxBundleConfig::class.java)
        if (result.isSupported) {
            return result.result as LynxBundleConfig?
        }
        // Returns the bundle config that LynxSettingHelper holds for this name, or null.
        return LynxSettingHelper.getLynxBundle(context, name)
    }

    override fun getLynxConfig(context: Context, configName: String): LynxBundleExt? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, configName), this, changeQuickRedirect, false, 94564,
                arrayOf<Class<*>>(Context::class.java, String::class.java), LynxBundleExt::class.java)
        if (result.isSupported) {
            return result.result as LynxBundleExt?
        }
        // Returns the extra config that LynxSettingHelper holds under configName, or null.
        return LynxSettingHelper.getLynxConfig(context, configName)
    }

    override fun checkUnuseBundle() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                94565, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Hands the unused bundle check to LynxBundleManager; this method adds no logic of its
        // own.
        LynxBundleManager.checkUnuseBundle()
    }

    override fun preLoadBundleStartUp() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                94566, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Uses the app-wide context instead of taking one as a parameter, so this can run at
        // startup with no activity.
        val context = AppProfile.getContext()
        // The list of configs is read on the calling thread, and each entry then gets its own task
        // on the disk IO executor, so the preloads can run in any order and this method returns
        // before they finish.
        for (item in LynxSettingHelper.getAllValidLynxConfig(context)) {
            GLAppProfile.get().executors.diskIO()
                .execute {
                    // Each queued task runs its own patch check, with a separate constant, before
                    // it touches the item.
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                            94570, arrayOf<Class<*>>(), Void.TYPE
                        ).isSupported
                    ) {
                        return@execute
                    }
                    val url = item.url
                    // Configs whose url is null or empty are skipped, so only entries with a url
                    // reach preLoadBundle.
                    if (!url.isNullOrEmpty()) {
                        LynxBundleManager.preLoadBundle(url)
                    }
                }
        }
    }

    companion object {
        /**
         * Static field shared by every PatchProxy.proxy call in this class, the anonymous Behavior
         * included; it is null until something outside this class sets it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
