/*
 * Bound service that calls postUserLastActive every two minutes on the main thread while a client
 * reports it is authorised and the app is in the foreground. A client sets the auth flag through
 * UserActiveBinderAuth, which starts or stops the repeating runnable. EventBus foreground and
 * background events also restart or halt the loop. Binding registers for those events, and
 * unbinding cancels the loop, unregisters and disposes pending requests.
 */
package com.netease.gl.service.nertc.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserActiveService : Service() {
    companion object {
        private const val TAG = ""
    }

    /**
     * Reaches the service through a weak reference, so the binder handed to clients holds no
     * strong link back to it; once the service is collected, onAuth does nothing.
     */
    class UserActiveBinderAuth(
        userActiveService: UserActiveService,
    ) : UserActiveBinder.Auth {
        val userActiveServiceWeakReference = WeakReference(userActiveService)
        override fun onAuth(auth: Boolean) {
            userActiveServiceWeakReference.get()?.let { userActiveService ->
                userActiveService.mIsAuth = auth
                LogUtil.d(Util.d(""), Util.d("") + auth)
                if (auth) {
                    userActiveService.postActiveState()
                } else {
                    userActiveService.removePostActiveState()
                }
            }
        }
    }

    /**
     * Created on first bind, so every bind returns the same binder instance.
     */
    private val mBinder: UserActiveBinder by lazy {
        UserActiveBinder(UserActiveBinderAuth(this))
    }

    //true表示有鉴权，false表示没有鉴权
    private var mIsAuth = false

    private val compositeDisposable = CompositeDisposable()

    //true表示APP在前台 false表示APP在后台
    private var isAppOnForeground: Boolean = true

    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Reschedules itself every 120000 ms even while unauthorised, only skipping the request. The
     * background branch returns without rescheduling, so the loop stays stopped until a foreground
     * event calls postActiveState.
     */
    private val postActiveRunnable = object : Runnable {
        override fun run() {
            if (mIsAuth) {
                if (!isAppOnForeground) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    return
                }
                RepoHelper.getUInfoRepo()?.let { repo ->
                    compositeDisposable.add(repo.postUserLastActive().subscribe {
                        //do nothing
                    })
                }
            }
            //NOTE: 120000ms -> 2min
            mHandler.postDelayed(this, 120000)
        }
    }

    /**
     * Removing first keeps a single pending copy, so repeated auth or foreground calls never start
     * parallel loops; the first tick runs after 200 ms.
     */
    private fun postActiveState() {
        mHandler.removeCallbacks(postActiveRunnable)
        mHandler.postDelayed(postActiveRunnable, 200)
    }

    private fun removePostActiveState() {
        mHandler.removeCallbacks(postActiveRunnable)
    }

    override fun onCreate() {
        super.onCreate()
        AbsNimLog.i(Util.d(""), UserActiveService::class.java.simpleName + Util.d(""))
    }

    override fun onBind(intent: Intent?): IBinder {
        AbsNimLog.i(Util.d(""), UserActiveService::class.java.simpleName + Util.d(""))
        // Each bind resets the flag to foreground before any events are received.
        isAppOnForeground = true
        EventbusUtil.register(this)
        return mBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        AbsNimLog.i(Util.d(""), UserActiveService::class.java.simpleName + Util.d(""))
        removePostActiveState()
        EventbusUtil.unregister(this)
        // Disposing cancels any postUserLastActive request still in flight.
        compositeDisposable.dispose()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        AbsNimLog.i(Util.d(""), UserActiveService::class.java.simpleName + Util.d(""))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        isAppOnForeground = true
        //如果没有鉴权则不进行请求
        postActiveState()
        LogUtil.d(Util.d(""), Util.d(""))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        isAppOnForeground = false
        // Cancels the pending tick, ending the loop until the app returns to the foreground.
        removePostActiveState()
        LogUtil.d(Util.d(""), Util.d(""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            AbsNimLog.i(Util.d(""), UserActiveService::class.java.simpleName + Util.d("") + intent.action)
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
