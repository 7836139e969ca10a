/*
 * Loads and launches the NeRTC plugin through a dynamic plugin manager. preparePlugin works inside
 * an Rx callable, reads a remote config entity, collects the PluginConfig entries parsed from its
 * JSON, and enters the manager with them. If that entry succeeds with a String result and toLaunch
 * is set, it calls startPlugin. startPlugin enters the manager again with that path, then waits
 * for NeRtcProxyProvider's init observer while a TIMEOUT-second timer held in mTimeOutDisposable
 * runs. Failures are reported through the caller's PluginCallBack.
 */
package com.netease.gl.host.plugins

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import io.reactivex.Observable
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.host.PluginCallBackProxy
import com.netease.gl.host.libs.nertc.NeRtcProxyProvider
import com.netease.gl.host.libs.nertc.PluginInitObserver
import com.netease.gl.plugin.base.PluginConfig
import com.netease.gl.service.pluginhost.PluginCallBack
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.xcrash.Util
import com.tencent.shadow.dynamic.host.EnterCallback
import com.tencent.shadow.dynamic.host.PluginManager
import de.MainThreadPoster
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import com.plugin.component.SdkManager

class NeRtcPlugin : IPlugin {
  companion object {
    const val TAG = ""

    const val TIMEOUT = 30L
  }

  /**
   * Pending launch timer, shared between startPlugin and its init observer; it is disposed on init
   * or when startPlugin runs again, so an earlier launch's timer cannot fire after a newer launch
   * starts.
   */
  private var mTimeOutDisposable: Disposable? = null

  override fun pluginType(): PluginType {
    return PluginType.NERTC_PLUGIN
  }

  /**
   * Prepare for this plugin: reads the plugin configs and hands them to the plugin manager
   * @param toLaunch 表示是否为启动目标
   */
  @SuppressLint("CheckResult")
  override fun preparePlugin(context: Context, manager: PluginManager?,
                             back: PluginCallBack?,
                             toLaunch: Boolean): Disposable {
    // Exceptions thrown inside the Callable become Rx errors, which the subscriber below forwards
    // to back after composing with Rx2Schedulers.observableIoToMain.
    val observable =
      Rx2Creator.createObservable(object : Callable<Unit> {
        override fun call() {
          val ret = SdkManager.getSdk(ServiceConfigSdk::class.java)
          // A missing SDK, config manager or config entity throws here, ending in back.onError.
          val appConfigEntity =
              ret?.configManager()?.getConfigEntity(context, 173)
                  ?: throw Exception(
                  Util.d(""))
          val configList = arrayListOf<PluginConfig>()
          // Only the first item whose name matches is used; without a match the config list stays
          // empty but is still put in the bundle.
          val item = appConfigEntity.itemList?.firstOrNull {
            TextUtils.equals(it?.name, Util.d(""))
          }
          item?.itemList?.forEach {
            // Entries for which fromJson returns null are skipped.
            val config: PluginConfig? = JsonUtil.fromJson(it.extString, PluginConfig::class.java)
            if (config != null) {
              configList.add(config)
            }
          }
          val bundle = Bundle()
          bundle.putString(Util.d(""), JsonUtil.toJsonString(configList))
          bundle.putString(
              Util.d(""),
              Util.d("")
          )
          // The elvis throws when manager is null or enter returns null, so that case is reported
          // as an error instead of being ignored silently.
          manager?.enter(context, 1101L, bundle, object : EnterCallback {
            override fun onLoading(view: View?) {
            }

            override fun onCloseLoading() {
            }

            override fun onSuccess(`object`: Any?) {
              LogUtil.d(Util.d(""), Util.d(""))
              // Launch only when a plugin path came back and launching was requested
              if (`object` is String && toLaunch) {
                startPlugin(context, manager, `object`, back)
              }
            }

            override fun onError(errorMsg: String?) {
              LogUtil.e(Util.d(""), Util.d("") + errorMsg)
              back?.onError(errorMsg ?: Util.d(""))
            }
          }) ?: throw Exception(Util.d(""))
        }
      }).compose(Rx2Schedulers.observableIoToMain<Unit>())
    // The returned Disposable lets the caller cancel preparation; errors are printed and then
    // forwarded to back.
    return observable.subscribe({ }, { throwable: Throwable ->
      throwable.printStackTrace()
      back?.onError(throwable.message ?: Util.d(""))
    })
  }

  override fun startLocalPlugin(mContext: Context,
                                pluginManager: PluginManager?,
                                callbackProxy: PluginCallBackProxy) {
    // Does not launch anything; it only shows a toast.
    ToastUtil.showToast(mContext, Util.d(""))
  }


  override fun startPlugin(context: Context, pluginManager: PluginManager?,
                           pluginZipPath: String,
                           callBack: PluginCallBack?) {
    try {
      val mBundle = Bundle()
      mBundle.putString(Util.d(""), pluginZipPath)
      mBundle.putString(
          Util.d(""),
          Util.d("")
      )
      mBundle.putString(
          Util.d(""),
          Util.d("")
      )
      // Cancels any timer left from an earlier launch before this one starts its own.
      mTimeOutDisposable?.dispose()

      pluginManager?.enter(context, 1002L, mBundle, object : EnterCallback {
        override fun onLoading(view: View?) {
        }

        override fun onCloseLoading() {
        }

        override fun onSuccess(`object`: Any?) {
          LogUtil.d(Util.d(""), Util.d(""))
        }

        override fun onError(errorMsg: String?) {
          LogUtil.e(Util.d(""), Util.d("") + errorMsg)
          callBack?.onError(errorMsg ?: Util.d(""))
        }
      })

      // Replaces any earlier observer; onInit stops the timer, so the caller gets onPluginLoaded
      // instead of a timeout error.
      NeRtcProxyProvider.initObserver = object : PluginInitObserver {
        override fun onInit() {
          mTimeOutDisposable?.dispose()
          callBack?.onPluginLoaded()
        }
      }

      //启动插件超时检测
      mTimeOutDisposable = Observable.timer(TIMEOUT, TimeUnit.SECONDS)
          .observeOn(MainThreadPoster.scheduler())
          .subscribe({
                // Runs after TIMEOUT seconds on MainThreadPoster's scheduler, unless onInit
                // disposed the timer first.
                callBack?.onError(Util.d(""))
              })

    } catch (e: Exception) {
      // Exceptions thrown while building the bundle or entering are reported to callBack; in that
      // case the new timer may never have been started.
      callBack?.onError(e.message ?: Util.d(""))
      e.printStackTrace()
    }
  }
}
