/*
 * Shows a privacy-update dialog when a remote config entry reports an agreement version newer than
 * the one the user accepted. checkUpdate fetches the config entry once, passes it to
 * showUpdatePrivacyDialogIfNeed, and posts an UpdatePrivacyEvent telling listeners whether a
 * dialog is now on screen. The dialog text is built by getSpannableContent, whose clickable spans
 * open the agreement URLs through openBrowser.
 */
package com.netease.gl.ui.util.agreement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.event.UpdatePrivacyEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceaccount.constant.UserAgreementUrls
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

object UpdatePrivacyUtil {
    /**
     * Set on the first checkUpdate call and never cleared, so the config check runs at most once
     * while this object lives.
     */
    private var isCheckUpdate = false

    val USER_AGREEMENT_URL = UserAgreementUrls.getUserAgreementUrl()
    val USER_LEGAL_URL = UserAgreementUrls.getUserLegalUrl()
    val THIRD_PART_SDK_URL = UserAgreementUrls.getThirdSdkIntroUrl()

    /**
     * The legal URL with the app name as its fragment, plus a decoded suffix.
     */
    val USER_LEGAL_PROTECT_URL = "$USER_LEGAL_URL#${Sdks.serviceBaseSdk.productHelper().appName}" + StringDecrept.de("")


    private fun getSpannableContent(context: Context): SpannableString {
        val content = context.getString(
            R.string.agreement_and_legal_detail,
            Sdks.serviceBaseSdk.productHelper().appName,
            Sdks.serviceBaseSdk.productHelper().appName,
            Sdks.serviceBaseSdk.productHelper().appName,
            Sdks.serviceBaseSdk.productHelper().appName,
            Sdks.serviceBaseSdk.productHelper().appName
        )
        val spannableString = SpannableString(content)
        // The span ranges are fixed character offsets into the formatted text. Changing the string
        // resource, or using an app name of a different length, moves which characters each link
        // covers.
        spannableString.setSpan(object : MyUrlSpan() {
            override fun onClick(widget: View) {
                openBrowser(context, USER_AGREEMENT_URL)
            }
        }, 66, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : MyUrlSpan() {
            override fun onClick(widget: View) {
                openBrowser(context, USER_LEGAL_URL)
            }
        }, 77, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : MyUrlSpan() {
            override fun onClick(widget: View) {
                openBrowser(context, USER_LEGAL_PROTECT_URL)
            }
        }, 88, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : MyUrlSpan() {
            override fun onClick(widget: View) {
                openBrowser(context, THIRD_PART_SDK_URL)
            }
        }, 112, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Base span that draws link text in a fixed colour with no underline. Each span in
     * getSpannableContent overrides onClick to open its own URL.
     */
    open class MyUrlSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor(Util.d(""))
            ds.isUnderlineText = false
        }
    }


    private fun openBrowser(context: Context, url: String) {
        val intent = Intent()
        intent.action = Util.d("")
        intent.setData(Uri.parse(url))
        // Needed when the context is not an Activity, because startActivity then requires a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    fun checkUpdate(activity: Activity) {

        if (isCheckUpdate) {
            return
        }
        // Set before the request starts, so a second call made while the fetch is still running
        // also returns early.
        isCheckUpdate = true


        Rx2Creator.createObservable {
            // The config entry is looked up by the numeric key 117.
            Sdks.serviceConfigSdk.configManager().getConfigEntity(activity, 117)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(object : DisposableObserver<AppConfigEntity>() {
                override fun onComplete() {

                }

                override fun onNext(appConfigEntity: AppConfigEntity) {
                    // Posts true only when a dialog was shown. Listeners get false later, when the
                    // user agrees.
                    if (showUpdatePrivacyDialogIfNeed(activity, appConfigEntity)) {
                        EventbusUtil.post(UpdatePrivacyEvent(true))
                    } else {
                        EventbusUtil.post(UpdatePrivacyEvent(false))
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // A failed fetch is reported as "no dialog", so listeners are not left
                    // waiting.
                    EventbusUtil.post(UpdatePrivacyEvent(false))
                }

            })

    }


    fun showUpdatePrivacyDialogIfNeed(activity: Activity, appConfigEntity: AppConfigEntity): Boolean {
        if (appConfigEntity.value == Util.d("")) {
            val currentVersion = Sdks.servicePrivacySdk.getCurrentAgreeVersion()
            // A missing or non-numeric content value becomes 0. For example, "5" against a current
            // version of 3 shows the dialog, while "abc" shows it only if the current version is
            // below zero.
            val updateVersion = appConfigEntity.content?.toLongOrNull() ?: 0L
            if (currentVersion < updateVersion) {
                val dialog = UpdatePrivacyDialog(activity)
                dialog.setContent(getSpannableContent(activity))
                dialog.setOnAgreeClickListener() {
                    // Saves the entry's version as accepted, so later checks compare against it.
                    Sdks.servicePrivacySdk.updateAgreeVersion(appConfigEntity)
                    EventbusUtil.post(UpdatePrivacyEvent(false))
                }
                // Disagreeing starts the decoded intent as a new task but leaves the agreed
                // version unchanged and posts no event.
                dialog.setOnDisagreeClickListener() {
                    val intent = Intent(Util.d(""))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Util.d(""))
                    activity.startActivity(intent)
                }
                dialog.show()
                return true
            } else {
                return false
            }
        }
        return false
    }


}
