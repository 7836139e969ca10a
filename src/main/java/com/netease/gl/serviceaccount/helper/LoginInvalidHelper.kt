/*
 * Reacts to an invalidated or banned login by clearing the stored auth through a DefaultViewModel
 * and queueing an AuthExpireDialog on the current activity at AuthFailDialog priority. The
 * isHandling flag is set before the dialog is built and is cleared by either button or by
 * dismissal, so further handle or handleBanned calls return early while a dialog is pending.
 * onRealLoginComplete records the login time and the isNeedHandle flag under the object's lock,
 * and isAfterLogin compares a given time against that record under the same lock. Event bus posts
 * announce the dialog and each button choice.
 */
package com.netease.gl.serviceaccount.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import callback.ActionCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.ILoginInvalidHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.component.LoginRouter
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.dialog.AuthExpireDialog
import com.netease.gl.serviceim.business.feed.event.LoginInvalidClickKnownEvent
import com.netease.gl.serviceim.business.feed.event.LoginInvalidClickReLoginEvent
import com.netease.gl.serviceim.business.feed.event.LoginInvalidDialogEvent
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * As a singleton, its flags, dialog builder and login timestamp are shared by every caller in the
 * process.
 */
object LoginInvalidHelper : ILoginInvalidHelper {
    const val TAG = "LoginInvalidHelper"

    /**
     * 是否需要处理
     */
    private val isNeedHandle = AtomicBoolean(false)

    /**
     * 是否正在处理
     */
    private val isHandling = AtomicBoolean(false)

    /**
     * Each handle or handleBanned call replaces this builder. The queue receives a lambda that
     * invokes the builder captured at offer time, so the dialog is only created when the queue
     * runs that lambda.
     */
    private var dialogBuilder: ActionCallback<out IDialog>? = null

    /**
     * 当本次登录完成的时间戳
     */
    override var lastLoginCompleteTime: Long = TIME_RESET

    /**
     * No-argument entry point that passes a fixed content string on to handle(content).
     */
    override fun handle() {
        handle(Util.d(""))
    }

    override fun handle(content: String) {
        val logTag = Util.d("")
        // Returns at once while an earlier dialog is still pending, because isHandling is only
        // cleared by a button or by dismissal.
        if (isHandling.get()) return
        // When there is no current activity, nothing happens and isHandling stays false, so a
        // later call can still show the dialog.
        val activity: Activity? = BaseActivityManager.getInstance().currentActivity
        if (activity != null) {
            try {
                isHandling.set(true)
                LogUtil.d(logTag, Util.d(""))
                val context: Context = GLAppProfile.getContext()
                // The cast requires GLAppProfile to return the Application; any other context
                // throws into the outer catch.
                val defaultViewModel = DefaultViewModel(context as Application)
                // Clearing the auth is wrapped on its own, so a failure there still lets the
                // dialog be queued.
                try {
                    defaultViewModel.authRepo?.unAuth()
                    LogUtil.d(logTag, Util.d(""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //初始化登录实例屏蔽dialog
                dialogBuilder = ActionCallback<AuthExpireDialog> {
                    val authExpireDialog = AuthExpireDialog(activity)
                    // Empty content falls back to the expired-account string resource.
                    authExpireDialog.setContent(if (TextUtils.isEmpty(content)) ContextProvider.globalContext.getString(R.string.main_settings_activity_your_account_number_has_expired) else content)
                    // Together with the next line, this leaves the user no way out except one of
                    // the two buttons.
                    authExpireDialog.setCanceledOnTouchOutside(false)
                    authExpireDialog.setCancelable(false)
                    authExpireDialog.setLeftAction(R.string.i_know, View.OnClickListener { view ->
                        ViewClickTracker.trackClick(view)
                        // A failing dismiss is only printed, so the navigation below still runs.
                        try {
                            authExpireDialog.dismiss()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        val pageId = PageUtils.findPageId(activity)
                        AuthLogHelper.logClkReplaceLog(pageId, Util.d(""))
                        LoginRouter.router.startWelcomeActivity(activity)
                        EventbusUtil.post(LoginInvalidClickKnownEvent(true))
                        // This flag is cleared here and again by the dismiss listener; setting it
                        // false twice has no further effect.
                        isHandling.set(false)
                        LogUtil.d(Util.d(""), Util.d(""))

                    })
                    authExpireDialog.setRightAction(R.string.login_again, R.color.auth_normal_color, View.OnClickListener { view ->
                        ViewClickTracker.trackClick(view)
                        try {
                            authExpireDialog.dismiss()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        EventbusUtil.post(LoginInvalidClickReLoginEvent())
                        val pageId = PageUtils.findPageId(activity)
                        val visitLocation = Util.d("")
                        AuthLogHelper.logClkReplaceLog(pageId, visitLocation)
                        // The re-login intent is marked as coming from login invalidation and
                        // carries the same visit location that was just logged.
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity).setVisitLocation(visitLocation).setFromLoginInvalid(true))
                        isHandling.set(false)
                        LogUtil.d(Util.d(""), Util.d(""))
                    })
                    // Releases the guard on any dismissal, including one not caused by a button.
                    authExpireDialog.setOnDismissListener(DialogInterface.OnDismissListener {
                        isHandling.set(false)
                    })

                    val pageId = PageUtils.findPageId(activity)
                    // Exposure is logged when the queue builds the dialog, not when it is offered.
                    AuthLogHelper.logExposeReplaceLog(pageId)
                    authExpireDialog
                }
                // The activity is passed as lifecycle owner only if it implements LifecycleOwner;
                // otherwise null is passed.
                dialogBuilder?.let { builder -> Sdks.serviceDialogSdks.offer(DialogQueuePriority.AuthFailDialog, { builder() }, activity as? LifecycleOwner) }
                // Posted straight after offering, which can be before the dialog is on screen.
                EventbusUtil.post(LoginInvalidDialogEvent())
                LogUtil.d(logTag, Util.d(""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same guard and queueing flow as handle, but for a banned account. The title says
     * login failed, the left button switches account through the login screen, and the right
     * button opens an appeal.
     */
    override fun handleBanned(content: String) {
        if (isHandling.get()) return
        val activity: Activity? = BaseActivityManager.getInstance().currentActivity
        if (activity != null) {
            isHandling.set(true)
            val context: Context = GLAppProfile.getContext()
            val defaultViewModel = DefaultViewModel(context as Application)
            defaultViewModel.authRepo?.unAuth()

            //初始化登录实例屏蔽dialog
            dialogBuilder = ActionCallback<AuthExpireDialog> {
                val authExpireDialog = AuthExpireDialog(activity)
                authExpireDialog.setTitle(ContextProvider.globalContext.getString(R.string.main_account_manager_activity_v_m_login_failed))
                // Unlike handle, empty content is replaced with the result of Util.d rather than a
                // string resource.
                authExpireDialog.setContent(if (TextUtils.isEmpty(content)) Util.d("") else content)
                authExpireDialog.setLeftAction(R.string.main_account_manager_activity_v_m_switch_account, View.OnClickListener { view ->
                    ViewClickTracker.trackClick(view)
                    authExpireDialog.dismiss()
                    val pageId = PageUtils.findPageId(activity)
                    val visitLocation = Util.d("")
                    AuthLogHelper.logClkReplaceLog(pageId, visitLocation)
                    EventbusUtil.post(LoginInvalidClickKnownEvent(true))
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity).setVisitLocation(visitLocation).setFromLoginInvalid(true))
                    isHandling.set(false)
                })
                authExpireDialog.setRightAction(R.string.main_account_manager_activity_v_m_immediate_appeal, R.color.color_EC4747, View.OnClickListener { view ->
                    ViewClickTracker.trackClick(view)
                    authExpireDialog.dismiss()
                    EventbusUtil.post(LoginInvalidClickReLoginEvent())
                    // Reads the account of the most recent auth entity when the button is clicked,
                    // after unAuth has already run.
                    Sdks.serviceH5Sdk.webLaunchUtil().launchKeFu(activity, defaultViewModel.authRepo.recentAuthEntity.account, true)
                    AuthLogHelper.logClkReplaceLog(PageUtils.findPageId(activity), Util.d("zg==\n"))
                    isHandling.set(false)
                })
                authExpireDialog.setOnDismissListener(DialogInterface.OnDismissListener {
                    isHandling.set(false)
                })

                val pageId = PageUtils.findPageId(activity)
                AuthLogHelper.logExposeReplaceLog(pageId)
                authExpireDialog
            }
            dialogBuilder?.let { builder -> Sdks.serviceDialogSdks.offer(DialogQueuePriority.AuthFailDialog, { builder() }, activity as? LifecycleOwner) }
            EventbusUtil.post(LoginInvalidDialogEvent())
        }
    }

    /**
     * Returns true only when both times are set and time is at or after the last login. For
     * example, with a login at 1000, a time of 1500 gives true, 900 gives false, and a time of -1
     * or no recorded login gives false.
     */
    override fun isAfterLogin(time: Long): Boolean {
        synchronized(this) {
            var isAfter = false
            if (lastLoginCompleteTime != TIME_RESET && time != TIME_RESET) {
                isAfter = (time - lastLoginCompleteTime) >= 0
            }
            return isAfter
        }
    }

    /**
     * Returns the live flag itself, so callers can read or change it directly; isNeedHandle below
     * does the same.
     */
    override fun isHandling(): AtomicBoolean {
        return isHandling
    }

    override fun isNeedHandle(): AtomicBoolean {
        return isNeedHandle
    }

    /**
     * On success, stores the current time and sets isNeedHandle to true. On failure, resets the
     * timestamp to TIME_RESET, so isAfterLogin then returns false for every time.
     */
    override fun onRealLoginComplete(isAuth: Boolean) {
        synchronized(this) {
            isNeedHandle().set(isAuth)
            lastLoginCompleteTime = if (isAuth) {
                System.currentTimeMillis()
            } else {
                TIME_RESET
            }
        }
    }

    /**
     * Sentinel meaning that no login completion time is recorded.
     */
    private const val TIME_RESET = -1L

}
