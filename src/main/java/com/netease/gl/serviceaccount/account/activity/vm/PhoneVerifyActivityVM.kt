/*
 * Base activity for phone verification that reads account, phone, id, token and auth type from its
 * launching intent, then lets subclasses send an SMS code, check it, or open the security-center
 * web page through the SDK's auth repository. Each request subscription is collected in one
 * composite disposable that onDestroy clears. Sending a code also starts a 60-second timer that
 * drives the abstract showCountDown and count callbacks.
 */
package com.netease.gl.serviceaccount.account.activity.vm

import android.os.Bundle
import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class PhoneVerifyActivityVM : GLActivity() {

  var account: String? = null

  var phone: String? = null

  var id: String? = null

  var token: String? = null

  var authType = AuthType.URS.raw

  private var disposable: Disposable? = null
  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    intent?.let {
      account = it.getStringExtra(Util.d(""))
      phone = it.getStringExtra(Util.d(""))
      id = it.getStringExtra(Util.d(""))
      token = it.getStringExtra(Util.d(""))
      // When the extra is missing, the type falls back to AuthType.URS.raw, the same as the
      // field's default.
      authType = it.getIntExtra(Util.d(""), AuthType.URS.raw)
    }
  }

  abstract fun showCountDown(show: Boolean)
  /** 倒计时 */
  abstract fun count(count: Long)

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  /** 发送URS短信验证码 */
  fun sendUrsSmsOtp() {
    // The countdown starts before the request is issued, whatever the request's outcome.
    countdown()
    val d = Sdks.serviceAccountSdk.authRepo
        ?.sendUrsSmsOtp(id, token, authType)
        ?.subscribe {
        }
    d?.let { disposables.add(it) }
  }

  /** 60秒倒计时，每秒回调剩余秒数 */
  private fun countdown() {
    showCountDown(true)

    this.disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe {
          // The interval emits 0, 1, 2 and so on, starting at once, so count receives 60 down to 0
          // over 60 seconds. Emission 61 gives -1, which hides the countdown and stops this timer.
          val time = 60 - it
          if (time >= 0) {
            count(time)
          } else {
            showCountDown(false)
            disposable?.dispose()
            disposable = null
          }
        }
  }

  /** 校验验证码并注册设备 */
  fun verify(code: String) {
    val d = Sdks.serviceAccountSdk.authRepo
        ?.verifyAndRegisterDevice(code, id, token, authType)
        ?.subscribe {
          if (it) {
            // The activity closes only on a true result; false leaves it open for another code.
            finish()
          }
        }
    d?.let { disposables.add(it) }
  }

  fun gotoSafetyMobile() {
    val d = Sdks.serviceAccountSdk.authRepo?.formatSafetyMobileUrl(token)?.subscribe {
      // Opens the URL produced from the token as a web page titled with the security-center
      // string, using request code 1.
      Sdks.serviceH5Sdk.normalUrsWebActivityLaunchForResult(
          this,
          it,
          ContextProvider.getGlobalContext().getString(R.string.main_g_l_activity_manager_security_center),
          token,
          1
      )
    }
    d?.let { disposables.add(it) }
  }
}
