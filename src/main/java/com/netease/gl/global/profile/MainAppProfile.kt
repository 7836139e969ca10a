/*
 * Profile that GLProfileFactory picks when ProcessTag.isMainProcess matches. initProfile checks
 * for a launch crash, tracks an event, then passes this profile to
 * ProcessStarter.initOnMainProcess. Every lifecycle override calls super first and then adds work.
 * initRepos runs initAuth and then sets the start state. The memory callbacks pass the event on to
 * Glide and, for trims, GLMemoryCache, then log it and track it.
 */
package com.netease.gl.global.profile

import android.app.Application
import android.content.ComponentCallbacks2
import com.bumptech.glide.Glide
import com.netease.gl.app.GLAppProfileImp
import com.netease.gl.app.Sdks
import com.netease.gl.app.event.AppStartHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.global.ProcessStarter
import com.netease.gl.service.runtime.cache.GLMemoryCache
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog
import com.netease.xcrash.Util

class MainAppProfile: GLAppProfileImp
{
    companion object {
        const val TAG = "MainAppProfile"
    }

    constructor(processTag: String) : super(processTag)

    override fun initProfile(app: Application?) {
        Sdks.serviceCrashSdk.appDumpWrapper().checkLaunchCrash(AppProfile.getContext())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))

        ProcessStarter.initOnMainProcess(this)
    }

    override fun onCreate(app: Application) {
        super.onCreate(app)
    }

    override fun initRepos(app: Application) {
        super.initRepos(app)
        initAuth()
        // The state is set only after super.initRepos and initAuth have returned, so it follows
        // both.
        AppStartHelper.getInstance().setCurrentAppStartState(2)
    }

    override fun onTerminate() {
        super.onTerminate()

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
        AbsNimLog.i(Util.d(""), Util.d(""))

    }

    override fun onLowMemory() {
        super.onLowMemory()

        try {
            // The try keeps a Glide failure from stopping the logging and tracking below.
            Glide.get(AppProfile.getContext()).onLowMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AbsNimLog.i(Util.d(""), Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        try {
            // Both trims share one try: if Glide throws, GLMemoryCache is not trimmed, but logging
            // and tracking still run.
            Glide.get(AppProfile.getContext()).onTrimMemory(level)

            GLMemoryCache.get().trimMemory(level)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the three RUNNING levels get their own branch. For example, TRIM_MEMORY_UI_HIDDEN
        // (20) falls to else, which logs just the level.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                AbsNimLog.i(Util.d(""), Util.d("") + level + Util.d(""))
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                AbsNimLog.i(Util.d(""), Util.d("") + level + Util.d(""))
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                AbsNimLog.i(Util.d(""), Util.d("") + level + Util.d(""))
            }
            else -> {
                AbsNimLog.i(Util.d(""), Util.d("") + level)
            }
        }

        // The level is sent as a string attribute, for example "15" for
        // TRIM_MEMORY_RUNNING_CRITICAL.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), level.toString())
    }
}
