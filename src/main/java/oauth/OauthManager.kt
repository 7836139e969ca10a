package oauth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.bilibili.lib.accountoauth.OAuthManager
import java.security.MessageDigest

/**
 * The state of one authorisation, shared by OAuthManager, OauthWebActivity and the web page's bridge
 * handlers: the session, client and package it is for, the code it got, and the callback that gets it.
 */
object OauthManager {
    private const val TAG = "OauthManager"

    var sessionId: String = ""
    var clientId: String = ""
    var packageName: String = ""
    var code: String = ""
    var oauthCallback: OAuthManager.IOauthCallback? = null

    /** The web page's bridge hands the code in under this name. */
    fun setAuthCode(code: String?) {
        this.code = code ?: ""
    }

    fun onOauthSuccess(message: String) {
        notifyOauthResult(message)
    }

    /** Hands the code (empty when cancelled) and the session to the callback. */
    fun notifyOauthResult(message: String) {
        Log.i(TAG, message)
        oauthCallback?.onGetCode(code, sessionId)
    }

    fun release() {
        sessionId = ""
        clientId = ""
        packageName = ""
        code = ""
        oauthCallback = null
    }

    fun getSingInfo(context: Context?, packageName: String?): String = getSignature(context, packageName)

    /** The MD5 of the package's first signing certificate, in lower-case hex; empty when unknown. */
    @JvmStatic
    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    fun getSignature(context: Context?, packageName: String?): String {
        if (context == null || packageName.isNullOrEmpty()) {
            return ""
        }
        return try {
            val info = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            if (signatures.isNullOrEmpty()) {
                ""
            } else {
                MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())
                    .joinToString("") { "%02x".format(it) }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
