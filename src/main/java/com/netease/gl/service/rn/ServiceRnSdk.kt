/*
 * Declares the contract for the Lynx and RN features: starting Lynx and RN screens, building Lynx
 * views, registering modules and handlers, and looking up bundle configuration. Callers depend
 * only on these signatures.
 */
package com.netease.gl.service.rn

import android.app.Activity
import android.app.Application
import android.content.Context

import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.LynxView
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.rn.lynx.config.LynxBundleExt

interface ServiceRnSdk {
    fun initLynx(app: Application)

    /**
     * Every parameter except the activity has a default, so a caller may pass only the activity.
     * initData defaults to an empty string rather than null, and an H5 downgrade page is assumed
     * unless false is passed.
     */
    fun startLynxActivity(
        context: Activity,
        url: String? = null,
        configName: String? = null,
        isFullScreen: Boolean = false,
        initData: String? = "",
        hasH5DownGradePage: Boolean = true,
        isDarkMode: Boolean = false,
    )

    /**
     * @param bundleName lynx的bundle名字
     * @param titleName 标题
     */
    fun launchRnActivity(context: Context, bundleName: String, titleName: String, showToolbar: Boolean)

    fun checkUnuseBundle()

    /**
     * The return type is nullable, so callers must handle a missing view. The extra-data map is
     * optional and defaults to null.
     */
    fun buildLynxView(context: Context, lynxModuleExtraData: Map<String, Any?>? = null): LynxView?

    fun registerLynxModule(moduleName: String, clazz: Class<out LynxModule?>)

    fun registerModuleHandler(moduleName: String, clazz: Class<*>)

    fun startLynxDebugSettingActivity(context: Activity)

    fun getLynxBundle(context: Context, name: String): LynxBundleConfig?

    fun getLynxConfig(context: Context, configName: String): LynxBundleExt?

    fun isRNInit(): Boolean

    fun canLynxView(context: Context, name: String): Boolean

    fun preLoadBundleStartUp()

    fun setServiceH5Router(router: Any)
}
