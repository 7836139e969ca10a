/*
 * Drives an OAuth sign-in from a host Activity. The constructor stores a fresh session id, the
 * client id and the package name in the shared OauthManager object, and initialises Foundation.
 * startOauth then tries an external app through a custom-scheme intent, and opens OauthWebActivity
 * when no app handles that intent. The host must forward onActivityResult here: an OK app result
 * becomes a code, and a cancel becomes an empty code, each passed to
 * OauthManager.notifyOauthResult. Two companion flags, shared by every instance, decide which
 * cancels get reported, and startOauth resets both.
 */
package com.bilibili.lib.accountoauth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.Keep
import app.util.crypto.Md5Utils2
import app.lib.base.util.random.RandomUtils
import app.lib.storage.kv.getKvSharedPreferences
import com.bilibili.lib.foundation.Foundation
import oauth.OauthManager
import java.io.File

/**
 * @description 外部调用入口
 */
@Keep
@Suppress("unused")
class OAuthManager(context: Activity, clientId: String, packageName: String) {
    private var context: Activity = context
    private val handler: Handler
    private val enableAppOauthRunnable: Runnable
    
    companion object {
        private const val TAG = "OAuthManager"
        const val EXTRA_CLIENT_ID = "clientId"
        private const val EXTRA_SESSION_ID = "sessionId"
        private const val EXTRA_PACKAGE_NAME = "packageName"
        private const val EXTRA_SIGNATURE = "signature"
        private const val SCHEMA = "bilibili.oauth://main"
        private const val RANDOM_LIMIT = 1000000000
        private const val REQUEST_CODE_APP = 101
        private const val REQUEST_CODE_H5 = 102
        /**
         * Becomes true 1000 ms after startOauth launches the app intent; until then an app cancel
         * result is not reported. It is internal, so code elsewhere in the module can read or set
         * it.
         */
        internal var enableAppOauth = false
        /**
         * Set only after the web fallback has been launched; it gates reporting of a web cancel.
         */
        private var enableWebOauth = false
    }
    
    init {
        // OauthWebActivity later reads the session id and client id from OauthManager, so this
        // constructor has to run before that activity starts.
        OauthManager.sessionId = generateSessionID()
        OauthManager.clientId = clientId
        OauthManager.packageName = packageName
        Foundation.init(this.context.application,
                this.context.application.getKvSharedPreferences(File(this.context.application.filesDir, "foundation.sp"), true),
                Foundation.Config(1))
        Log.d(TAG, "session id is: " + OauthManager.sessionId)
        Log.d(TAG, "client id is: $clientId package name is: $packageName")
        handler = Handler(Looper.getMainLooper())
        enableAppOauthRunnable = Runnable {
            enableAppOauth = true
        }
    }
    
    /**
     * Hashes the current time in milliseconds joined with a random number, then appends the check
     * value from getStringMod.
     */
    private fun generateSessionID(): String {
        var sessionId: String = RandomUtils.nextInt(RANDOM_LIMIT).toString()
        sessionId = Md5Utils2.md5(System.currentTimeMillis().toString() + sessionId)
        sessionId += getStringMod(sessionId).toString()
        return sessionId
    }
    
    /**
     * Sums the characters 1 to 9, where letters and 0 add nothing, and returns 10 minus the last
     * digit of the sum. For example, "a3f9" sums 3+9=12, giving 10-2=8; a sum ending in 0 returns
     * 10, which appends two characters.
     */
    private fun getStringMod(array: String): Int {
        var sum = 0
        for (c in array.toCharArray()) {
            val n = c.code - 48
            if (n in 1..9) {
                sum += n
            }
        }
        return 10 - sum % 10
    }
    
    private fun oauthByWeb() {
        Log.e("oauth", "oauthByWeb")
        val intent = Intent(context, OauthWebActivity::class.java)
        context.startActivityForResult(intent, REQUEST_CODE_H5)
    }
    
    fun finish() {
        OauthManager.release()
    }
    
    /**
     * @param requestCode  requestCode
     * @param resultCode   resultCode
     * @param data         data
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An OK result from the app request takes its code from the "code" extra; if the extra is
        // absent, the code is an empty string.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_APP) {
            val code = data?.getStringExtra("code")
            OauthManager.code = code ?: ""
            OauthManager.notifyOauthResult("oauth success by app")
        }
        
        // An app cancel is reported only once enableAppOauth is set, so one that returns within
        // the first second falls to the next branch and is dropped. Any result that is not a web
        // cancel after the fallback also returns without notifying.
        if (enableAppOauth && requestCode == REQUEST_CODE_APP && resultCode == Activity.RESULT_CANCELED) {
            Log.e(TAG, "onActivityResult CANCELED by app")
            OauthManager.code = ""
            OauthManager.notifyOauthResult("oauth cancel by app")
            
        } else if (!enableWebOauth || requestCode != REQUEST_CODE_H5 || resultCode != Activity.RESULT_CANCELED) {
            return
            
        } else {
            Log.e(TAG, "onActivityResult CANCELED by web")
            OauthManager.code = ""
            OauthManager.notifyOauthResult("oauth cancel by web")
        }
    }
    
    /**
     * @param callback oauth result callback
     */
    fun setOAuthCallback(callback: IOauthCallback) {
        // The callback is stored in OauthManager, not in this instance, and it replaces any
        // earlier one.
        OauthManager.oauthCallback = callback
    }
    
    /**
     * @description Launches the bilibili app for authorization, falls back to the web page when the app is missing
     */
    fun startOauth() {
        Log.e("oauth", "startOauth")
        // Both flags are cleared so that state from an earlier attempt does not gate this one.
        enableAppOauth = false
        enableWebOauth = false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SCHEMA))
        intent.putExtra(EXTRA_CLIENT_ID, OauthManager.clientId)
        intent.putExtra(EXTRA_SESSION_ID, OauthManager.sessionId)
        intent.putExtra(EXTRA_PACKAGE_NAME, OauthManager.packageName)
        intent.putExtra(EXTRA_SIGNATURE, OauthManager.getSingInfo(context, OauthManager.packageName))
        try {
            // The flag is posted before the launch, so it is already pending if the launch throws;
            // the catch removes it.
            handler.postDelayed(enableAppOauthRunnable, 1000)
            context.startActivityForResult(intent, REQUEST_CODE_APP)
        } catch (e: ActivityNotFoundException) {
            Log.e("oauth", "startOauth ActivityNotFoundException:::" + e.message)
            Log.w(TAG, "bilibili app not found")
            // Clears every pending message on this handler, including enableAppOauthRunnable, so
            // an app cancel stays unreported.
            handler.removeCallbacksAndMessages(null)
            enableAppOauth = false
            oauthByWeb()
            // Set only after oauthByWeb has started the web activity.
            enableWebOauth = true
        }
    }
    
    /**
     * @description get code callback
     */
    @Keep
    interface IOauthCallback {
        fun onGetCode(code: String, sessionId: String)
    }
}
