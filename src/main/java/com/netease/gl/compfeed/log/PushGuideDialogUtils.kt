/*
 * Decides whether to prompt the user to turn on system notifications and logs that prompt. The
 * prompt is limited to once every three days by a timestamp kept in shared preferences.
 * tryShowDialog checks the notification switch and the stored time, then shows a web popup. It
 * saves the time right after showing the popup and logs an exposure event. When the popup is
 * dismissed, it logs how the popup closed and, on confirm, opens the app settings page.
 * checkShowMessageTabTip runs the same check and saves the time, but shows nothing itself.
 */
package com.netease.gl.compfeed.log

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.widget.CommonWebPopupDialog
import com.netease.xcrash.Util

object PushGuideDialogUtils {

    fun tryShowDialog(context: Context?, subTitle: String, scene: String): Boolean {
        var pass = false
        if (context != null) {
            val enable = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (!enable) {
                // 开关未打开
                val lastShowTime = GlSharePreferencesUtil.getLong(context, Util.d(""), 0)
                // The limit is 3*24*60*60*1000 = 259,200,000 ms. A time stored two days ago gives
                // a gap of 172,800,000 ms, so pass stays false. A stored 0 means no time has been
                // recorded yet.
                if (lastShowTime == 0L || (System.currentTimeMillis() - lastShowTime) >= 3 * 24 * 60 * 60 * 1000L) {
                    // 间隔 3 天
                    pass = true
                }
            }
        }

        if (pass && context != null) {

            val dialog = CommonWebPopupDialog(context, subTitle)
            dialog.show()
            // The time is saved on show, not on dismiss, so the three-day window starts however
            // the dialog is later closed.
            GlSharePreferencesUtil.putLong(context, Util.d(""), System.currentTimeMillis())
            // The dismiss result is classified with confirm checked first, then outside cancel,
            // then a third value for any other dismissal.
            dialog.setOnDismissListener { _ ->

                val payload = hashMapOf(
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to scene,
                        Util.d("") to PageUtils.findPageId(context),
                        Util.d("") to if (dialog.isConfirm) {
                            Util.d("")
                        } else if (dialog.isOutsideCancel) {
                            Util.d("")
                        } else {
                            Util.d("")
                        },
                )
                // Only a confirmed dialog opens the app settings page.
                if (dialog.isConfirm) {
                    Sdks.servicePushSdk.pushPermissionHelper().startAppSettingPage(context)
                }

                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), payload)
            }

            // This exposure event is logged once for each shown dialog, independent of the later
            // dismiss event.
            val payload = hashMapOf(
                    Util.d("") to Util.d(""),
                    Util.d("") to Util.d(""),
                    Util.d("") to scene,
                    Util.d("") to PageUtils.findPageId(context)
            )

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), payload)

        }


        // True only when context was non-null, notifications were off and the window had elapsed;
        // otherwise nothing is shown, stored or logged.
        return pass
    }

    fun checkShowMessageTabTip(context: Context): Boolean {
        var shouldShow = false

        val enable = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!enable) {
            // 开关未打开
            val lastShowTime = GlSharePreferencesUtil.getLong(context, Util.d(""), 0)
            if (lastShowTime == 0L || (System.currentTimeMillis() - lastShowTime) >= 3 * 24 * 60 * 60 * 1000L) {
                // 间隔 3 天
                shouldShow = true
                // The time is stored as soon as the check passes, so a second call within three
                // days returns false even if no tip was displayed.
                GlSharePreferencesUtil.putLong(context, Util.d(""), System.currentTimeMillis())
            }
        }

        return shouldShow
    }
}
