/*
 * Loads and launches the CC plugin through a Shadow PluginManager. preparePlugin reads remote
 * plugin configs, passes them to the manager, and on success can hand the returned key to
 * startPlugin as the plugin path. startLocalPlugin instead copies a plugin bundled in assets to
 * internal storage and starts it from that file. startPlugin enters the plugin, then waits up to
 * TIMEOUT seconds for the shared CCGRoomSDKProxyHolder init observer before reporting an error.
 * mTimeOutDisposable and the one-shot copyPlugin flag are per-instance state shared across these
 * calls.
 */
package com.netease.gl.host.plugins

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.host.PluginCallBackProxy
import com.netease.gl.host.libs.cc.CCGRoomSDKProxyHolder
import com.netease.gl.host.libs.cc.PluginInitObserver
import com.netease.gl.plugin.base.PluginConfig
import com.netease.gl.service.pluginhost.PluginCallBack
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.xcrash.Util
import com.tencent.shadow.dynamic.host.EnterCallback
import com.tencent.shadow.dynamic.host.PluginManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import com.plugin.component.SdkManager

class CCPlugin(): IPlugin {

    companion object{
        const val TAG = ""
        /**
         * Seconds startPlugin waits for the plugin's init callback before calling onError.
         */
        const val TIMEOUT = 30L
    }

    /**
     * Pending timeout timer from the latest startPlugin call; disposed on init or when startPlugin
     * runs again.
     */
    private var mTimeOutDisposable: Disposable? = null
    /**
     * Set to false after the first copy, so each instance copies the asset at most once.
     */
    private var copyPlugin = true
    private val pluginName = Util.d("")
    /**
     * Target path in the app's internal files directory; startLocalPlugin passes its absolute path
     * to startPlugin.
     */
    private var pluginFile = File(AppProfile.getContext().filesDir, pluginName)

    // Copies the bundled plugin from assets into the app's files directory
    private fun copyPlugin(){
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = AppProfile.getContext().assets.open(pluginName)
            outputStream = FileOutputStream(pluginFile)
            val buf = ByteArray(4096)
            var bytesRead: Int
            // Copies in 4096-byte chunks until read returns -1; a 10000-byte asset takes three
            // writes: 4096, 4096 and 1808.
            while (inputStream.read(buf).also { bytesRead = it } != -1) {
                outputStream.write(buf, 0, bytesRead)
            }
            outputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            outputStream?.close()
            inputStream?.close()
        }
    }

    override fun pluginType() = PluginType.CC_PLUGIN

    @SuppressLint("CheckResult")
    override fun preparePlugin(
        context: Context,
        pluginManager: PluginManager?,
        callBack: PluginCallBack?,
        toLaunch: Boolean
    ): Disposable {

        return Rx2Creator.createObservable{ ->

            val appConfig = SdkManager.getSdk(ServiceConfigSdk::class.java)?.configManager()?.getConfigEntity(context, 173);
            if (appConfig == null) {
                throw Exception(Util.d(""))
            }
            val pluginConfigList = ArrayList<PluginConfig?>()
            // Takes only the first matching item; if none matches, nothing is parsed, the list
            // stays empty and the check below throws.
            val itemConfig = appConfig.itemList?.firstOrNull {
                TextUtils.equals(it?.name, Util.d(""))
            }
            val packName = context.packageName
            LogUtil.i(Util.d(""), Util.d("") + packName)
            itemConfig?.itemList?.forEach {
                val config = PluginConfig.fromJson(context, it.extString)
                LogUtil.i(Util.d(""), "${Util.d("")}${config?.versionCode}${Util.d("")}${config?.uuid}")
                // Entries whose extString fails to parse are skipped, so three entries with one
                // bad one leave two configs.
                if (config != null) {
                    pluginConfigList.add(config)
                }
            }
            if (pluginConfigList.isEmpty()) {
                throw Exception("${Util.d("")}$packName${Util.d("")}")
            }
            val extras = Bundle()
            // The parsed configs are serialized back to JSON so they can travel in the Bundle.
            extras.putString(Util.d(""), JsonUtil.toJsonString(pluginConfigList))
            extras.putString(Util.d(""), Util.d(""));

            pluginManager?.enter(context,
            1101L,
            extras, object : EnterCallback {

                override fun onLoading(view: View?) {

                }

                override fun onCloseLoading() {

                }

                override fun onError(msg: String?) {
                    LogUtil.e(Util.d(""), "${Util.d("")}$msg")
                    callBack?.onError(msg ?: Util.d(""))
                }

                override fun onSuccess(businessKey: Any?) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    // Launches only when toLaunch is set and the key is a String, which
                    // startPlugin then treats as the plugin zip path.
                    if (businessKey is String && toLaunch) {
                        startPlugin(context, pluginManager, businessKey, callBack)
                    }
                }
            }) ?: throw Exception(Util.d(""))
            return@createObservable

        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
            true
        }, { err ->
            err.printStackTrace()
            // Any exception from the observable body ends up here, falling back to a fixed message
            // when it has none.
            callBack?.onError(err.message ?: Util.d(""))
        })
    }

    @SuppressLint("CheckResult")
    override fun startLocalPlugin(
        mContext: Context,
        pluginManager: PluginManager?,
        callbackProxy: PluginCallBackProxy
    ) {
        Rx2Creator.createObservable { ->
            if (copyPlugin) {
                // Copying runs inside the observable, so it uses the scheduler chosen by the
                // compose transformer, not the caller's thread.
                copyPlugin()
                copyPlugin = false
            }
            return@createObservable true
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({

            // Runs only after the copy step completes, so the file is written before the manager
            // reads the path.
            val path = pluginFile.absolutePath
            startPlugin(mContext, pluginManager, path, callbackProxy)

        }, { err ->
            err.printStackTrace()
        })

    }

    override fun startPlugin(context: Context, pluginManager: PluginManager?, pluginZipPath: String, callBack: PluginCallBack?) {
        try{
            val extras = Bundle()
            extras.putString(Util.d(""), pluginZipPath)
            extras.putString(Util.d(""), Util.d(""))
            extras.putString(Util.d(""), Util.d(""))
            // Cancels a timer left over from an earlier startPlugin call so it cannot fire an
            // error for this launch.
            mTimeOutDisposable?.dispose()
            pluginManager?.enter(context,
                1002L,
                extras, object : EnterCallback {

                    override fun onLoading(view: View?) {

                    }

                    override fun onCloseLoading() {

                    }

                    override fun onError(msg: String?) {
                        LogUtil.e(Util.d(""), "${Util.d("")}$msg")
                        callBack?.onError(msg ?: Util.d(""))
                    }

                    override fun onSuccess(businessKey: Any?) {
                        LogUtil.d(Util.d(""), Util.d(""))
                    }
                })
            val callBackProxy = CCGRoomSDKProxyHolder.getInstance()
            // The holder comes from getInstance, so this observer replaces any set by a previous
            // call.
            callBackProxy.setPluginInitObserver(object: PluginInitObserver {
                override fun onInit() {
                    // Stops the pending timeout so onPluginLoaded is not followed by a spurious
                    // onError.
                    mTimeOutDisposable?.dispose()
                    callBack?.onPluginLoaded()
                }
            })
            // If onInit does not arrive within 30 seconds, onError is delivered on the main
            // thread.
            mTimeOutDisposable = Observable.timer(TIMEOUT, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                callBack?.onError(Util.d(""))
            })
        }catch (e: Exception){
            // Catches exceptions thrown synchronously while entering or registering, not errors
            // reported later through the callbacks.
            callBack?.onError(e.message ?: Util.d(""))
            e.printStackTrace()
        }

    }

}
