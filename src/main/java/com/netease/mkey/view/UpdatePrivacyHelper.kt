/*
 * Fetches the privacy-update configuration from the server and shows a one-time dialog that links
 * to the new agreement when the configuration applies. getDisplayableConfig does the request on an
 * IO thread, then on the main thread passes the parsed config to needShowUpdateDialog and, if that
 * returns true, to showDialog. needShowUpdateDialog compares the config's second-based times with
 * the current time and with a millisecond timestamp kept in SharedPrefStorage under
 * "privacy_update_time". showDialog writes that timestamp after showing, so the same update is not
 * shown again.
 */
package com.netease.mkey.view

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import io.reactivex.Observable

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.core.IUpdatePrivacyHelper
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.component.Sdks
import com.netease.mkey.core.DataStructure
import com.netease.mkey.core.EkeyApi

import de.MainThreadPoster

import tracking.ViewClickTracker

import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers

object UpdatePrivacyHelper : IUpdatePrivacyHelper {
    //获取隐私协议更新配置，满足条件时展示弹窗
    @JvmStatic
    fun getDisplayableConfig(activity: Activity): Disposable{
        // The blocking network call runs inside map on the IO scheduler. A response that parses to
        // null becomes a default config. Errors are only printed. The caller owns the returned
        // Disposable.
        return Observable.just(true)
            .map {
                val serverOffset = MkeyManager.instance().ekeyDb.getServerTimeOffset()
                val response = EkeyApi(activity, serverOffset).getUpdatePrivacyConfig()
                return@map JsonUtil.fromJson(response, DataStructure.UpdatePrivacyConfig::class.java) ?: DataStructure.UpdatePrivacyConfig()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadPoster.mainThread())
            .subscribe({
                if (needShowUpdateDialog(activity, it)) {
                    showDialog(activity, it)
                }
            },{
                it.printStackTrace()
            })

    }

    /**
     * Returns null, after printing the exception, when the package manager cannot find this app's
     * own package.
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        var info: PackageInfo? = null
        try {
            info = context.packageManager.getPackageInfo(context.packageName, 0)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return info
    }

    /**
     * When nothing is stored (0), falls back to the install time. If package info is also
     * unavailable the result is 0, which passes the comparison with any non-negative update time.
     */
    private fun getPrivacyUpdateTime(context: Context): Long {
        return try {
            var updateTime = SharedPrefStorage(context.applicationContext).getLong("privacy_update_time", 0)
            if (updateTime == 0L) {
                updateTime = getPackageInfo(context)?.firstInstallTime ?: 0L
            }
            updateTime
        } catch (e: Exception) {
            e.printStackTrace()
            getPackageInfo(context)?.firstInstallTime ?: 0L
        }
    }

    // 判断处于更新隐私协议的时间窗口内，且上次确认隐私协议的时间不晚于协议更新时间，展示弹窗
    private fun needShowUpdateDialog(context: Context, privacyConfig: DataStructure.UpdatePrivacyConfig): Boolean {
        if (!privacyConfig.isEnabled) return false
        try {
            val now = System.currentTimeMillis()
            // Config times are in seconds and the clock is in milliseconds, hence the factor 1000.
            // For example, update_time 5 becomes 5000 ms, and the dialog shows only if the stored
            // or install time is at most 5000.
            if (now in (privacyConfig.start_time * 1000)..(privacyConfig.end_time * 1000) && privacyConfig.update_time * 1000 <= now && getPrivacyUpdateTime(context) <= privacyConfig.update_time * 1000) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun showDialog(activity: Activity, privacyConfig: DataStructure.UpdatePrivacyConfig) {
        val dialog = CommonDialog(activity)
        val contentText = privacyConfig.content ?: ""
        val urlText = privacyConfig.url_content ?: "最新版隐私协议"
        // The link text is wrapped in 《 》, so the clickable span covers two extra characters.
        val spannableString = SpannableString("${contentText}《${urlText}》")
        val urlSpan = object : MyUrlSpan() {
            override fun onClick(widget: View) {
                ViewClickTracker.trackClick(widget)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, privacyConfig.url ?: "", urlText, false, true, false)
                dialog.dismiss()
            }
        }
        // For content "ab" and link "xyz" the string is "ab《xyz》" (length 7), and the span runs
        // from 2 to 7 so it covers both brackets.
        spannableString.setSpan(urlSpan, contentText.length, contentText.length + urlText.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.setTitle(privacyConfig.title ?: "用户隐私协议")
        dialog.setContent(spannableString, true)
        dialog.setLeftAction(privacyConfig.btn_content_cancel ?: "稍后再看") {
            ViewClickTracker.trackClick(it)
            dialog.dismiss()
        }
        dialog.setRightAction(privacyConfig.btn_content_confirm
                ?: "确认并同意", R.color.mkey_E14E56) {
            ViewClickTracker.trackClick(it)
            dialog.dismiss()
        }
        // Not cancelable, so the dialog closes only through the link or one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
        // Recording the time at display makes the stored time later than update_time, so
        // needShowUpdateDialog returns false for this update from now on, whichever button is
        // pressed.
        setPrivacyUpdateTime(activity, System.currentTimeMillis())
    }

    /**
     * Open so showDialog can override onClick. The drawing style gives the link a fixed colour
     * with no underline.
     */
    open class MyUrlSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ViewClickTracker.trackClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#5778A1")
            ds.isUnderlineText = false
        }
    }

    override fun setPrivacyUpdateTime(context: Context?, updateTime: Long?) {
        // A null timestamp is ignored and leaves the stored value unchanged.
        if (updateTime != null) {
            SharedPrefStorage(context?.applicationContext).putLong("privacy_update_time", updateTime)
        }
    }
}
