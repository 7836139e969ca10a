/*
 * Validates auth deep-link URIs and acts on the one stored in dataUri once the app is ready.
 * NtesAuthEntryActivity stores the URI. scheduleHandleNtesAuth and scheduleHandleNtesAuthInLogin
 * then run the shared internal step under a lock on this object. That step clears invalid data or
 * data with an unhandled host. If the user is logged in, it clears the data and forwards the URI
 * to an in-app activity by class name. If not, it keeps the data for a later call and opens login
 * only when requestLogin is true. getWelcomeInitIntent builds the welcome-screen intent through
 * OAuthRouter.
 */
package com.netease.gl.serviceoauth.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceoauth.OAuthRouter
import com.netease.gl.serviceoauth.Sdks
import com.netease.gl.serviceoauth.open.INtesAuthEntryHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 授权登录入口数据的处理。
 *
 * [dataUri] 由 NtesAuthEntryActivity 写入，数据无效或开始处理后通过 [resetData] 清空。
 *
 * [hadHandleNtesAuthEver] 默认为 false ，调用 [scheduleHandleNtesAuth] 后置为 true ，之后不会重置；
 * 只有该值为 true 时 [scheduleHandleNtesAuthInLogin] 才会处理 [dataUri] 。
 */
object NtesAuthEntryHelper : INtesAuthEntryHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Volatile
    private var hadHandleNtesAuthEver = false

    var dataUri: Uri? = null

    private const val supportedScheme = "ntesglauth"

    /**
     * isValidAuthData accepts a URI only if its host equals one of these entries.
     */
    private val supportedHostList = listOf(
        StringDecrept.de(""),
    )

    override fun scheduleHandleNtesAuth(context: Context) {
        // Locking makes setting the flag and processing dataUri one step relative to
        // scheduleHandleNtesAuthInLogin.
        synchronized(this@NtesAuthEntryHelper) {
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 117566,
                    arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            hadHandleNtesAuthEver = true
            // requestLogin true means a logged-out user is sent to the login UI while dataUri is
            // kept.
            scheduleHandleNtesAuthInternal(context, true)
        }
    }

    override fun scheduleHandleNtesAuthInLogin(context: Context) {
        synchronized(this@NtesAuthEntryHelper) {
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 117567,
                    arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            if (hadHandleNtesAuthEver) {
                // Called without requesting login, so while the user is still logged out, dataUri
                // stays stored and nothing is shown.
                scheduleHandleNtesAuthInternal(context, false)
            }
        }
    }

    override fun resetData() {
        dataUri = null
    }

    fun isValidAuthData(uri: Uri?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 117568,
            arrayOf(Uri::class.java), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (uri != null && uri.scheme == Util.d("")) {
            val host = supportedHostList.firstOrNull { it == uri.host }
            host?.isNotBlank() ?: false
        } else {
            false
        }
    }

    fun getWelcomeInitIntent(context: Context, data: Intent?): Intent {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, data), this, changeQuickRedirect, false, 117569,
            arrayOf(Context::class.java, Intent::class.java), Intent::class.java)
        return if (result.isSupported) {
            result.result as Intent
        } else {
            // When data is non-null, all of its extras are copied onto the router's intent.
            OAuthRouter.router.getWelcomeInitActivityIntent(context).also { intent ->
                data?.let { intent.putExtras(it) }
            }
        }
    }

    private fun scheduleHandleNtesAuthInternal(context: Context, requestLogin: Boolean = true) {
        if (PatchProxy.proxy(arrayOf(context, requestLogin), this, changeQuickRedirect, false, 117570,
                arrayOf(Context::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (dataUri == null) {
            return
        }
        dataUri?.let {
            val valid = isValidAuthData(it)

            if (!valid) {
                resetData()
                return
            }
            // Only this one host is acted on. Any other host that passed validation is dropped by
            // resetData.
            if (it.host == Util.d("")) {
                handleNtesAuthLoginPre(context, it, requestLogin)
            } else {
                resetData()
            }
        }
    }

    private fun handleNtesAuthLoginPre(context: Context, srcUri: Uri, requestLogin: Boolean = true) {
        if (PatchProxy.proxy(arrayOf(context, srcUri, requestLogin), this, changeQuickRedirect, false, 117572,
                arrayOf(Context::class.java, Uri::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (RepoHelper.isLogined()) {
            // Clearing before the launch means a later schedule call cannot replay the same link.
            resetData()
            startActivitySafely(context, Intent().apply {
                data = srcUri
                setClassName(context, Util.d(""))
            })
        } else {
            if (requestLogin) {
                Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
            }
        }
    }

    /**
     * A null context does nothing, and a failed launch is only printed, so the caller never sees
     * an exception.
     */
    private fun startActivitySafely(context: Context?, intent: Intent) {
        if (PatchProxy.proxy(arrayOf(context, intent), this, changeQuickRedirect, false, 117574,
                arrayOf(Context::class.java, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (context != null) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
