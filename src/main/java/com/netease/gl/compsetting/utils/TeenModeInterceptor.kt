/*
 * Routes login, logout, account switching and a follow-up login task through a teen-mode
 * verification screen when MinorHelper reports minor mode. Each process method returns false to
 * leave the action alone; otherwise it registers this singleton on the event bus, saves what to
 * resume in shared fields and opens TeenModeActivity. When a non-cancelled TeenModeResultEvent
 * arrives on the main thread, onEvent picks the resume step by the event's source. Because the
 * fields are shared, a later intercept overwrites the pending intent, target and task of an
 * earlier one.
 */
package com.netease.gl.compsetting.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.netease.gl.compsetting.SettingRouter
import com.netease.gl.compsetting.activity.TeenModeActivity
import com.netease.gl.compsetting.event.TeenModeResultEvent
import com.netease.gl.compsetting.interfaces.ITeenModeInterceptor
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceaccount.event.SettingLogoutEvent
import com.netease.xcrash.Util

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object TeenModeInterceptor : ITeenModeInterceptor{
    private const val TAG = "TeenModeInterceptor"

    /**
     * Each flow passes its own code when opening TeenModeActivity; these are separate from the
     * caller's mRequestCode.
     */
    private const val REQUEST_CODE_FOR_LOGIN = 0x01
    private const val REQUEST_CODE_FOR_LOGOUT = 0x02
    private const val REQUEST_CODE_FOR_SWITCH_ACCOUNT = 0x03
    private const val REQUEST_CODE_FOR_ACTUAL_LOGIN = 0x04

    /**
     * Intent to start once verification succeeds; it is cleared after starting so a repeated event
     * does not start it twice.
     */
    private var mIntent: Intent? = null
    private var mRequestCode: Int = -1
    /**
     * Holds a Context or a Fragment weakly, so a pending intercept does not keep a finished screen
     * alive; a collected target skips the resume.
     */
    private var mWeakReference: WeakReference<Any?>? = null
    private var mRunnableWeakReference: WeakReference<Runnable>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TeenModeResultEvent) {
        LogUtil.d(Util.d(""), Util.d("") + event.isCancel + Util.d("") + event.from)
        // Cancelled results do nothing and leave the saved fields until the next intercept
        // replaces them.
        if (!event.isCancel) {
            if (TextUtils.equals(event.from, Util.d(""))) {
                (mWeakReference?.get() as? Context)?.apply {
                    mIntent?.let {
                        startActivity(it)
                        mIntent = null
                    }
                }
            } else if (TextUtils.equals(event.from, Util.d(""))) {
                // Activity and Fragment targets relaunch for a result with the saved code, and a
                // plain Context just starts the intent; Activity is tested before Context because
                // every Activity is a Context.
                mWeakReference?.get()?.let { target ->
                    mIntent?.let { intent ->
                        when(target) {
                            is Activity -> target.startActivityForResult(intent, mRequestCode)
                            is Fragment -> target.startActivityForResult(intent, mRequestCode)
                            is Context -> target.startActivity(intent)
                        }
                        mIntent = null
                    }
                }
            } else if (TextUtils.equals(event.from, Util.d(""))) {
                // The task is not cleared here, so it runs again on each matching event while it
                // is still reachable.
                mRunnableWeakReference?.get()?.apply {
                    run()
                }
            } else if (TextUtils.equals(event.from, Util.d(""))) {
                EventbusUtil.post(SettingLogoutEvent())
            }
        }
    }

    override fun processLoginIntercept(context: Context?, fragment: Fragment?, intent: Intent?, requestCode: Int): Boolean {
        // Returning false means nothing was intercepted; returning true means the teen-mode screen
        // was opened instead.
        if(!MinorHelper.isMinorMode() || (context == null && fragment == null)) {
            return false
        }
        val currentActivity = if (context is Activity) {
            context
        } else {
            BaseActivityManager.getInstance().currentActivity
        }
        if(currentActivity == null) {
            return false
        }
        //账号管理界面，不走青少年模式处理
        if(SettingRouter.router.isAccountManagerActivity(currentActivity)){
            return false
        }
        EventbusUtil.register(this)
        // When both are given, the context is saved and the fragment is ignored.
        mWeakReference = WeakReference(context ?: fragment)
        mIntent = intent
        mRequestCode = requestCode

        TeenModeActivity.startForLogin(null, currentActivity, REQUEST_CODE_FOR_LOGIN)

        return true
    }

    override fun processLogoutIntercept(activity: Activity): Boolean {
        if(!MinorHelper.isMinorMode()) {
            return false
        }

        EventbusUtil.register(this)
        TeenModeActivity.startForLogout(null, activity, REQUEST_CODE_FOR_LOGOUT)
        return true
    }

    override fun processSwitchAccount(context: Context?, intent: Intent?): Boolean {
        if(!MinorHelper.isMinorMode()) {
            return false
        }
        val currentActivity = if (context is Activity) {
            context
        } else {
            BaseActivityManager.getInstance().currentActivity
        }

        if(currentActivity == null) {
            return false
        }

        EventbusUtil.register(this)
        mIntent = intent
        // With a null context the saved reference stays empty, so no intent is started on success.
        mWeakReference = WeakReference(context)

        TeenModeActivity.startForChangeAccount(null, currentActivity, REQUEST_CODE_FOR_SWITCH_ACCOUNT)
        return true
    }

    override fun processActualLogin(context: Context?, task: Runnable): Boolean {
        var result = false
        if(!MinorHelper.isMinorMode()) {
            return result
        }
        val currentActivity = if (context is Activity) {
            context
        } else {
            BaseActivityManager.getInstance().currentActivity
        }
        // Only a weak reference to the task is kept, so it runs later only if the caller still
        // holds it.
        if(currentActivity != null) {
            result = true
            EventbusUtil.register(this)
            mRunnableWeakReference = WeakReference(task)
            TeenModeActivity.startForActualLogin(null, currentActivity, REQUEST_CODE_FOR_ACTUAL_LOGIN)
        }

        return result
    }

}
