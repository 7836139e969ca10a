/*
 * Receives auth deep-link intents and either hands the link off for later handling or sends the
 * user to the welcome screen. Both onCreate and onNewIntent call handleIntent, which asks
 * NtesAuthEntryHelper to validate the intent's data URI and finishes the activity if it is
 * rejected. If the user has accepted the user agreement, the URI is stored in
 * NtesAuthEntryHelper.dataUri, the welcome-init screen is opened without extras, and the activity
 * finishes. Otherwise the welcome-init screen is opened with this intent's extras plus a boolean
 * flag, and the activity stays open.
 */
package com.netease.gl.serviceoauth.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.serviceoauth.Sdks
import com.netease.gl.serviceoauth.helper.NtesAuthEntryHelper
import com.netease.xcrash.Util

class NtesAuthEntryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // With Robust, if a hot patch loaded into changeQuickRedirect supports this method, the
        // patch has already run and the original body is skipped. Every guarded method in these
        // files uses this same check.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 117556,
                arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        StatusbarHelper.setStatusBarColor(this, SkinUtils.getColor(this, android.R.color.transparent))
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        if (PatchProxy.proxy(arrayOf(intent), this, changeQuickRedirect, false, 117557,
                arrayOf(Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onNewIntent(intent)
        handleIntent()
    }

    private fun handleIntent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 117558,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // A missing intent or data URI reaches isValidAuthData as null, which returns false, so
        // the activity just finishes.
        val valid =  NtesAuthEntryHelper.isValidAuthData(intent?.data)
        if (!valid) {
            finish()
            return
        }
        checkUserAgreement()
    }

    private fun checkUserAgreement() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 117559,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
            try {
                checkLoginWorkAfterAgreement()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // On this path the activity is not finished, and a failed launch is only printed.
            try {
                startActivity(NtesAuthEntryHelper.getWelcomeInitIntent(this, intent).apply {
                    // Adds a boolean extra set to true to the copied extras before the welcome
                    // screen starts.
                    putExtra(Util.d(""), true)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkLoginWorkAfterAgreement() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 117560,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }

        // Removes this extra from the activity's own intent only if it is present.
        intent.apply {
            val extraKey = Util.d("")
            if (hasExtra(extraKey)) {
                removeExtra(extraKey)
            }
        }

        NtesAuthEntryHelper.apply {
            // Stores the URI so NtesAuthEntryHelper's schedule methods can act on it later.
            // Passing null means none of this intent's extras are copied into the welcome intent.
            dataUri = intent.data
            startActivity(getWelcomeInitIntent(this@NtesAuthEntryActivity, null))
        }

        finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
