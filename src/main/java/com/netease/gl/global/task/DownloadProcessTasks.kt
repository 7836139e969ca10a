/*
 * Builds the startup tasks for the download process: RxJava scheduler setup, storage directory
 * setup, HTTP DNS setup and file downloader setup. Each task is created lazily on the first access
 * of its public getter, and the same instance is returned afterwards. The work runs only when
 * desc() is invoked by whatever runs the Task. initContext must be called first, because the
 * directory, DNS and downloader tasks read the lateinit context and application fields when they
 * run.
 */
package com.netease.gl.global.task

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.netease.gl.glbase.app.AppDirs
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.storage.YXFStorage
import com.netease.gl.glbase.util.rxjava.GodlikeRxPlugins
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.base.helper.PrivacyProvider
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.gl.servicenet.executor.MinorExecutors
import com.netease.gl.servicenet.http.HttpDns
import com.netease.xcrash.Util

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
object DownloadProcessTasks {

    /**
     * Both fields stay unset until initContext is called, and reading either one before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var application: Application

    fun initContext(context: Context, application: Application) {
        this.context = context
        this.application = application
    }

    val rxPlugin: Task
        get() {
            return rxPluginLazy.value
        }
    val appDirs: Task
        get() {
            return appDirsLazy.value
        }
    val httpDns: Task
        get() {
            return httpDnsLazy.value
        }
    val downloadService: Task
        get() {
            return downloadServiceLazy.value
        }

    private val rxPluginLazy = lazy {
        object : Task(Util.d("")) {
            override fun desc() {
                GodlikeRxPlugins.init()
                // Route RxJava's scheduler handlers to the app's own executors
                io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { DefaultExecutors.getInstance().diskIOScheduler() }
                // New-thread work shares the disk IO scheduler rather than getting fresh threads,
                // while computation work runs on a scheduler wrapped around the MinorExecutors
                // computation executor.
                io.reactivex.plugins.RxJavaPlugins.setNewThreadSchedulerHandler { DefaultExecutors.getInstance().diskIOScheduler() }
                io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.from(MinorExecutors.getComputation()) }
            }
        }

    }

    private val appDirsLazy = lazy {
        object : Task(Util.d("")) {
            override fun desc() {
                GodLikeTargetDirCreatorHelper.init(application, AppDirsInitCallback())
                AppDirs.init(application, application.packageName)
                YXFStorage.init(application)
            }
        }
    }

    private val httpDnsLazy = lazy {
        object : Task(Util.d("")) {
            override fun desc() {
                HttpDnsInit.initHttpDns(context)
            }
        }
    }

    private val downloadServiceLazy = lazy {
        object : Task(Util.d("")) {
            override fun desc() {

                // The downloader gets its own OkHttp builder whose lookups go through HttpDns,
                // with connect, read and write timeouts each set to 20 seconds.
                GlFileDownloader.initForApp(application, 1, false, OkHttpClient.Builder().apply {
                    dns(HttpDns())
                    connectTimeout(20, TimeUnit.SECONDS)
                    readTimeout(20, TimeUnit.SECONDS)
                    writeTimeout(20, TimeUnit.SECONDS)
                }, PrivacyProvider())
            }
        }
    }
}
