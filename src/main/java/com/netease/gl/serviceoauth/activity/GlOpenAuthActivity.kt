/*
 * Runs a third-party open-authorization request. The launch intent carries a required url and an
 * optional redirect package and redirect URL. onCreate registers for EventBus and calls
 * handleIntent, which finishes at once if the url is missing, or starts login for REQUEST_LOGIN
 * when the user is not logged in. The OAuth web page is opened from onAuth or from an
 * OnRegisterFinish event, but only while GlOpenAuthHelper reports neither isOpenAuth nor
 * isNewUserLogin. onActivityResult reports success or failure to GlOpenAuthHelper and then
 * finishes, and onDestroy unregisters and calls finishOAuth. Most methods start with the same
 * Robust patch check.
 */
package com.netease.gl.serviceoauth.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.serviceoauth.Sdks
import com.netease.gl.serviceoauth.event.OnRegisterFinish
import com.netease.gl.serviceoauth.helper.GlOpenAuthHelper
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Gl 开放授权页入口 */
class GlOpenAuthActivity : GLActivity() {

    /**
     * Only url is required; a null or empty value ends the activity in handleIntent.
     */
    private var url: String? = null
    /**
     * Holds "" until handleIntent runs; getStringExtra then sets null if the extra is absent.
     */
    private var redirectPackage: String? = ""
    private var redirectUrl: String? = ""

    private fun handleIntent() {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117547, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        // Reads the three extras with the same key expressions, in the same order, that start uses
        // to write them.
        url = intent.getStringExtra(Util.d(""))
        redirectPackage = intent.getStringExtra(Util.d(""))
        redirectUrl = intent.getStringExtra(Util.d(""))

        // finish() does not stop this method, so the return is what keeps login from starting for
        // a missing url.
        if (url.isNullOrEmpty()) {
            finish()
            ToastUtil.showToast(this, Util.d(""))
            return
        }

        // When the user is already logged in, nothing is started here; the OAuth page then comes
        // from onAuth.
        if (RepoHelper.isLogined().not()) {
            val accountUi: AccountUiSdk = Sdks.serviceAccount.ui()
            val builder = LoginIntentBuilder.with(this).setOriginPageClass(GlOpenAuthActivity::class.java)
            accountUi.startLoginForResult(builder, REQUEST_LOGIN)
        }
    }

    private fun startOpenAuth() {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117549, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }
        // Depends on handleIntent having rejected a null or empty url. GlOpenAuthHelper is told
        // about the url before the web page is launched for REQUEST_OPEN_AUTH.
        GlOpenAuthHelper.startOpenAuth(url!!)
        Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(
            this,
            url,
            REQUEST_OPEN_AUTH
        )
    }

    /**
     * This method has no patch check. Every path finishes the activity except a successful login,
     * which returns early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OPEN_AUTH) {
            // Success needs both RESULT_OK and a non-empty result extra. For example, RESULT_OK
            // with an empty extra goes to openAuthFail.
            if ((resultCode == Activity.RESULT_OK) &&
                !data?.getStringExtra(Util.d("")).isNullOrEmpty()) {
                GlOpenAuthHelper.openAuthFinish(
                    this,
                    data?.getStringExtra(Util.d("")) ?: "",
                    data?.getStringExtra(Util.d("")) ?: "",
                    data?.getStringExtra(Util.d("")) ?: "")
            } else {
                // Every failure, including a cancelled web page, is reported with the fixed code
                // -1.
                GlOpenAuthHelper.openAuthFail(
                    this,
                    -1,
                    data?.getStringExtra(Util.d("")) ?: "",
                    data?.getStringExtra(Util.d("")) ?: "")
            }
        } else if (requestCode == REQUEST_LOGIN) {
            // After a successful login the activity stays open so that onAuth or OnRegisterFinish
            // can start the OAuth page; a cancelled login or any unknown request code falls
            // through to finish().
            if (resultCode == Activity.RESULT_OK) {
                return
            }
        }
        finish()
    }

    /**
     * Calls super first, logs the url, then starts OAuth under the same guard that the
     * OnRegisterFinish handler uses.
     */
    override fun onAuth() {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117548, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }
        super.onAuth()
        LogUtil.d(Util.d(""), Util.d("") + url)
        // Both flags must be false, so a later onAuth or registration event does not open the web
        // page a second time while isOpenAuth is true.
        if (            !GlOpenAuthHelper.isOpenAuth() &&            !GlOpenAuthHelper.isNewUserLogin()) {
            startOpenAuth()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 117546, arrayOf(Bundle::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        // Registration happens before handleIntent, so events during the login flow reach this
        // instance; onDestroy undoes it.
        EventbusUtil.register(this)
        handleIntent()
    }

    override fun onDestroy() {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117554, arrayOf<Class<*>>(), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        super.onDestroy()
        EventbusUtil.unregister(this)
        // Runs on every destroy, including the finish() that follows each result.
        GlOpenAuthHelper.finishOAuth()
    }

    /**
     * Delivered on the main thread. If the app goes to the background while isOpenAuth is true,
     * the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 117552, arrayOf(OnBackgroundEvent::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        if (GlOpenAuthHelper.isOpenAuth()) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnRegisterFinish) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 117553, arrayOf(OnRegisterFinish::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        if (            !GlOpenAuthHelper.isOpenAuth() &&            !GlOpenAuthHelper.isNewUserLogin()) {
            startOpenAuth()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 117551, arrayOf(Bundle::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        super.onRestoreInstanceState(savedInstanceState)
        // redirectPackage is read again from the launch intent, not from savedInstanceState.
        redirectPackage = intent.getStringExtra(Util.d(""))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 117550, arrayOf(Bundle::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        super.onSaveInstanceState(outState)
        // Only redirectPackage is written to the bundle; url and redirectUrl are not.
        outState.putString(Util.d(""), redirectPackage)
    }

    companion object {
        /**
         * Builds an explicit intent with the three extras and starts it; packageName and
         * redirectUrl may be null.
         */
        fun start(context: Context, url: String, packageName: String?, redirectUrl: String?) {
            val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(context, url, packageName, redirectUrl), this, changeQuickRedirect, false, 117555, arrayOf(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
            if (patchRes.isSupported) {
                return
            }

            val intent = Intent(context, GlOpenAuthActivity::class.java)
            intent.putExtra(Util.d(""), url)
            intent.putExtra(Util.d(""), packageName)
            intent.putExtra(Util.d(""), redirectUrl)
            context.startActivity(intent)
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The two request codes let onActivityResult tell the OAuth page result (10000) from the
         * login result (10001).
         */
        private const val REQUEST_OPEN_AUTH : Int = 10000
        private const val REQUEST_LOGIN : Int = 10001
        const val OPEN_AUTH_URL : String = "OPEN_AUTH_URL"
        const val OPEN_AUTH_RESULT_EXTRA : String = "OPEN_AUTH_RESULT_EXTRA"
        const val OPEN_AUTH_REDIRECT_URL : String = "OPEN_AUTH_REDIRECT_URL"
        const val OPEN_AUTH_REDIRECT_PACKAGE : String = "OPEN_AUTH_REDIRECT_PACKAGE"
    }
}
