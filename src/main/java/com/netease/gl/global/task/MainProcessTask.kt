/*
 * Collects the main-process startup steps as Task objects on one singleton. initContext and
 * initProfile store the Context, Application and GLAppProfile that the task bodies read later.
 * Both must run before any desc() that reads them, or the lateinit access throws
 * UninitializedPropertyAccessException; building a task reads none of them, since each constructor
 * only calls Task(Util.decode("")). Each public Task property creates its private task through a
 * Kotlin lazy delegate on first read and returns that instance afterwards. Every method, getter,
 * lazy block and desc() first asks PatchProxy.proxy whether a redirect handles the call, and
 * returns that redirected result instead of running its own body.
 */
package com.netease.gl.global.task

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.componentview.manager.ComponentViewManager
import com.netease.gl.BuildConfig
import com.netease.gl.app.GLActivityManager
import com.netease.gl.app.Sdks
import com.netease.gl.core.lynx.NativeOpenPageModule
import com.netease.gl.core.lynx.NativeUserModule
import com.netease.gl.core.web.WebHandlerRegisterHelper
import com.netease.gl.emoji.YixinEmojiCompat
import com.netease.gl.glbase.app.AppDirs
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.app.YXFLogs
import com.netease.gl.glbase.build.ChannelGetter
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.http.download.HTTPDownload
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.storage.GLCacheCleaner
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.storage.YXFStorage
import com.netease.gl.glbase.ui.util.CompatibleUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.PinYin
import com.netease.gl.glbase.util.rxjava.GodlikeRxPlugins
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.global.log.JsonParseErrorAggregator
import com.netease.gl.host.AndroidLogLoggerFactory
import com.netease.gl.host.GPlugin
import com.netease.gl.libmediabase.fp.FpConvertUtils
import com.netease.gl.libmediabase.nos.NosConvertUtils
import com.netease.gl.nim.NIM
import com.netease.gl.service.base.GLNosTokenProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.pagelife.PageLifeManager
import com.netease.gl.service.base.repo.GlobalRepos
import com.netease.gl.service.base.util.ChannelGetterHelper
import com.netease.gl.service.base.util.FlavorUtils
import com.netease.gl.servicedebug.disklog.page.DiskLogActivityManager
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceim.helper.GaidUtils
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.gl.servicenet.http.ServerTimeManager
import com.netease.share.sticker.util.DependentUtils
import com.netease.xcrash.Util
import com.tencent.shadow.core.common.LoggerFactory

import autotrack.AutoTrackSdk

import java.io.File

/**
 * The object keeps context and application in static storage for the whole process, which the
 * StaticFieldLeak lint check would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
object MainProcessTask {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Read by the HttpDns, X5, Env, Qrcode, AutoTrack, Plugin and both account tasks, and inside
     * RuntimeDeviceTask for the telephony lookup. Only initContext assigns it.
     */
    private lateinit var context: Context

    /**
     * Read by most task bodies. Only initContext assigns it, so any of those desc() calls made
     * before initContext fails on this read.
     */
    private lateinit var application: Application

    /**
     * Only ReposInitActionTask reads this, so initProfile has to come before that task runs and
     * has no effect on the others.
     */
    private lateinit var profile: GLAppProfile


    /**
     * Calling it again replaces both references. Tasks pick up whichever values are stored when
     * their desc() runs, because no task captures them when it is constructed.
     */
    fun initContext(context: Context, application: Application) {
        // When PatchProxy reports the call as supported, the redirected code has handled it and
        // neither field is assigned here.
        if (PatchProxy.proxy(arrayOf<Any>(context, application), this, changeQuickRedirect, false, 77040, arrayOf<Class<*>>(Context::class.java, Application::class.java), Void.TYPE).isSupported) {
            return
        }
        // The object name qualifies the property because the parameter of the same name shadows
        // it.
        MainProcessTask.context = context
        MainProcessTask.application = application
    }

    fun initProfile(profile: GLAppProfile) {
        // A supported redirect skips the assignment, leaving profile uninitialised unless the
        // redirected code sets it another way.
        if (PatchProxy.proxy(arrayOf<Any>(profile), this, changeQuickRedirect, false, 77041, arrayOf<Class<*>>(GLAppProfile::class.java), Void.TYPE).isSupported) {
            return
        }
        MainProcessTask.profile = profile
    }


    /**
     * lazy without a mode argument is synchronized, so concurrent first reads of componentSdkTask
     * share one ComponentSdkTask. The block is guarded too, with a null receiver and the static
     * flag set to true. A supported redirect supplies the instance, and that instance is then
     * cached like a normally built one.
     */
    private val componentSdkTaskDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77045, arrayOf<Class<*>>(), ComponentSdkTask::class.java)
        if (result.isSupported) {
            // The cast expects a ComponentSdkTask. Any other type throws ClassCastException inside
            // the lazy block, nothing is stored, and the next read runs the block again.
            result.result as ComponentSdkTask
        } else {
            // Default path: build the task. The constructor touches none of the lateinit fields,
            // so this getter is usable before initContext.
            ComponentSdkTask()
        }
    }

    /**
     * 组件化
     */
    val componentSdkTask: Task
        get() {
            // This guard is separate from the one in the lazy block. A supported redirect returns
            // its own Task here without reading the delegate, so the cached instance is neither
            // created nor returned on that path.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77007, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                // The redirect result is cast to Task. A value of another type makes the getter
                // throw ClassCastException to its caller.
                return result.result as Task
            }
            // After the first read this is always the same object, so a caller that runs it twice
            // runs the same instance twice.
            return componentSdkTaskDelegate.value
        }


    /**
     * The cached LynxTask only runs its body when Sdks.serviceRnSdk is present.
     */
    private val lynxTaskDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77046, arrayOf<Class<*>>(), LynxTask::class.java)
        if (result.isSupported) {
            result.result as LynxTask
        } else {
            LynxTask()
        }
    }

    /**
     * Declared as Task, so callers see only the base type and cannot name the private LynxTask
     * class.
     */
    val lynxTask: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77008, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return lynxTaskDelegate.value
        }


    private val debugSdkTaskDelegate = lazy {
        // Lazily built like the others. The debug task it yields calls serviceDebugSdk without a
        // null check.
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77047, arrayOf<Class<*>>(), DebugSdkTask::class.java)
        if (result.isSupported) {
            result.result as DebugSdkTask
        } else {
            DebugSdkTask()
        }
    }

    /**
     * service_debug
     */
    val debugSdkTask: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77009, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return debugSdkTaskDelegate.value
        }


    /**
     * The delegate that backs appDirs. Its task sets up the directory helper that cacheCleaner and
     * emotionService later read paths from.
     */
    private val appDirsDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77048, arrayOf<Class<*>>(), AppDirsTask::class.java)
        if (result.isSupported) {
            result.result as AppDirsTask
        } else {
            AppDirsTask()
        }
    }

    /**
     * AppDirs， gl_base_storage
     */
    val appDirs: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77010, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            // Reading this only builds the AppDirsTask; the directory setup happens when its
            // desc() runs.
            return appDirsDelegate.value
        }


    private val httpDnsDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77049, arrayOf<Class<*>>(), HttpDnsTask::class.java)
        if (result.isSupported) {
            result.result as HttpDnsTask
        } else {
            HttpDnsTask()
        }
    }

    /**
     * HttpDns
     */
    val httpDns: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77011, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return httpDnsDelegate.value
        }


    /**
     * The lazy block here builds a task whose body needs neither the stored context nor the
     * application.
     */
    private val serverTimeDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77050, arrayOf<Class<*>>(), ServerTimeTask::class.java)
        if (result.isSupported) {
            result.result as ServerTimeTask
        } else {
            ServerTimeTask()
        }
    }

    /**
     * 请求服务器时间 serviceNetSdk
     */
    val serverTime: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77012, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return serverTimeDelegate.value
        }


    /**
     * The delegate for the log task; its body reads application, so that task is only runnable
     * after initContext.
     */
    private val appLogDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77051, arrayOf<Class<*>>(), AppLogTask::class.java)
        if (result.isSupported) {
            result.result as AppLogTask
        } else {
            AppLogTask()
        }
    }

    /**
     * AppLog，serviceLog
     */
    val appLog: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77013, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return appLogDelegate.value
        }


    /**
     * The delegate for the largest task body, which combines build info, device info, screen
     * metrics, channel selection, beta configuration and a telephony listener.
     */
    private val runtimeDeviceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77052, arrayOf<Class<*>>(), RuntimeDeviceTask::class.java)
        if (result.isSupported) {
            result.result as RuntimeDeviceTask
        } else {
            RuntimeDeviceTask()
        }
    }

    /**
     * 硬件设备相关，以及其他任务
     */
    val runtimeDevice: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77014, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return runtimeDeviceDelegate.value
        }


    /**
     * The lazy delegate for the activity-manager installation task.
     */
    private val appLifeDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77053, arrayOf<Class<*>>(), AppLifeTask::class.java)
        if (result.isSupported) {
            result.result as AppLifeTask
        } else {
            AppLifeTask()
        }
    }

    /**
     * AppLife
     */
    val appLife: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77015, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return appLifeDelegate.value
        }


    private val componentViewDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77054, arrayOf<Class<*>>(), ComponentViewTask::class.java)
        if (result.isSupported) {
            result.result as ComponentViewTask
        } else {
            ComponentViewTask()
        }
    }

    /**
     * componentview
     */
    val componentView: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77016, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return componentViewDelegate.value
        }


    /**
     * The lazy delegate for PageLifeTask; creation does nothing beyond constructing the object.
     */
    private val pageLifeDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77055, arrayOf<Class<*>>(), PageLifeTask::class.java)
        if (result.isSupported) {
            result.result as PageLifeTask
        } else {
            PageLifeTask()
        }
    }

    /**
     * PageLife
     */
    val pageLife: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77017, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return pageLifeDelegate.value
        }


    /**
     * The lazy delegate for the Rx plugin task, whose body takes no arguments at all.
     */
    private val rxPluginDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77056, arrayOf<Class<*>>(), RxPluginTask::class.java)
        if (result.isSupported) {
            result.result as RxPluginTask
        } else {
            RxPluginTask()
        }
    }

    /**
     * RxPlugin
     */
    val rxPlugin: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77018, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return rxPluginDelegate.value
        }


    /**
     * The lazy delegate for the NOS task, which also installs the FileUploadManager token
     * provider.
     */
    private val nosServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77057, arrayOf<Class<*>>(), NosServiceTask::class.java)
        if (result.isSupported) {
            result.result as NosServiceTask
        } else {
            NosServiceTask()
        }
    }

    /**
     * nosService
     */
    val nosService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77019, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return nosServiceDelegate.value
        }


    private val ccServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77058, arrayOf<Class<*>>(), CcServiceTask::class.java)
        if (result.isSupported) {
            result.result as CcServiceTask
        } else {
            CcServiceTask()
        }
    }

    /**
     * ccService
     */
    val ccService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77020, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return ccServiceDelegate.value
        }


    private val compatServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77059, arrayOf<Class<*>>(), CompatServiceTask::class.java)
        if (result.isSupported) {
            result.result as CompatServiceTask
        } else {
            CompatServiceTask()
        }
    }

    /**
     * compatService
     */
    val compatService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77021, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return compatServiceDelegate.value
        }


    /**
     * The delegate yields a MediaAVTask whose desc() holds only the PatchProxy guard.
     */
    private val mediaAVDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77060, arrayOf<Class<*>>(), MediaAVTask::class.java)
        if (result.isSupported) {
            result.result as MediaAVTask
        } else {
            MediaAVTask()
        }
    }

    /**
     * 初始化app音视频处理组件
     */
    val mediaAV: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77022, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return mediaAVDelegate.value
        }


    /**
     * The lazy delegate for the download task, which passes HttpDownloadOkHttpBuilder to
     * HTTPDownload.
     */
    private val httpDownloadTaskDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77061, arrayOf<Class<*>>(), HttpDownloadTask::class.java)
        if (result.isSupported) {
            result.result as HttpDownloadTask
        } else {
            HttpDownloadTask()
        }
    }

    /**
     * HttpDownLoadTask
     */
    val httpDownloadTask: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77023, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return httpDownloadTaskDelegate.value
        }


    private val jsonLogTaskDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77062, arrayOf<Class<*>>(), JsonLogTask::class.java)
        if (result.isSupported) {
            result.result as JsonLogTask
        } else {
            JsonLogTask()
        }
    }

    /**
     * jsonLogTask
     */
    val jsonLogTask: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77024, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return jsonLogTaskDelegate.value
        }


    /**
     * The delegate for the task that registers directories with GLCacheCleaner.
     */
    private val cacheCleanerDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77063, arrayOf<Class<*>>(), CacheCleanerTask::class.java)
        if (result.isSupported) {
            result.result as CacheCleanerTask
        } else {
            CacheCleanerTask()
        }
    }

    /**
     * cacheCleanerTask
     */
    val cacheCleaner: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77025, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return cacheCleanerDelegate.value
        }


    private val skinServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77064, arrayOf<Class<*>>(), SkinServiceTask::class.java)
        if (result.isSupported) {
            result.result as SkinServiceTask
        } else {
            SkinServiceTask()
        }
    }

    /**
     * 皮肤初始化
     */
    val skinService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77026, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return skinServiceDelegate.value
        }


    private val pinYinServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77065, arrayOf<Class<*>>(), PinYinServiceTask::class.java)
        if (result.isSupported) {
            result.result as PinYinServiceTask
        } else {
            PinYinServiceTask()
        }
    }

    /**
     * PinYinService
     */
    val pinYinService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77027, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return pinYinServiceDelegate.value
        }


    private val emotionServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77066, arrayOf<Class<*>>(), EmotionServiceTask::class.java)
        if (result.isSupported) {
            result.result as EmotionServiceTask
        } else {
            EmotionServiceTask()
        }
    }

    /**
     * YixinEmoji
     */
    val emotionService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77028, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return emotionServiceDelegate.value
        }


    private val shareServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77067, arrayOf<Class<*>>(), ShareServiceTask::class.java)
        if (result.isSupported) {
            result.result as ShareServiceTask
        } else {
            ShareServiceTask()
        }
    }

    /**
     * shareService
     */
    val shareService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77029, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return shareServiceDelegate.value
        }


    /**
     * The delegate for the task that starts Glide through Glide.with(application).
     */
    private val glideServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77068, arrayOf<Class<*>>(), GlideServiceTask::class.java)
        if (result.isSupported) {
            result.result as GlideServiceTask
        } else {
            GlideServiceTask()
        }
    }

    /**
     * glideService
     */
    val glideService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77030, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return glideServiceDelegate.value
        }


    private val svgaServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77069, arrayOf<Class<*>>(), SvgaServiceTask::class.java)
        if (result.isSupported) {
            result.result as SvgaServiceTask
        } else {
            SvgaServiceTask()
        }
    }

    /**
     * svgaService
     */
    val svgaService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77031, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return svgaServiceDelegate.value
        }


    private val gaidServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77070, arrayOf<Class<*>>(), GaidServiceTask::class.java)
        if (result.isSupported) {
            result.result as GaidServiceTask
        } else {
            GaidServiceTask()
        }
    }

    /**
     * gaidService
     */
    val gaidService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77032, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return gaidServiceDelegate.value
        }


    /**
     * The delegate for the task that calls NIM.initOnMainProcess.
     */
    private val imServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77071, arrayOf<Class<*>>(), ImServiceTask::class.java)
        if (result.isSupported) {
            result.result as ImServiceTask
        } else {
            ImServiceTask()
        }
    }

    /**
     * imService
     */
    val imService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77033, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return imServiceDelegate.value
        }


    private val x5ServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77072, arrayOf<Class<*>>(), X5ServiceTask::class.java)
        if (result.isSupported) {
            result.result as X5ServiceTask
        } else {
            X5ServiceTask()
        }
    }

    /**
     * x5Service
     */
    val x5Service: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77034, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return x5ServiceDelegate.value
        }


    /**
     * The delegate for the task that starts the crash SDK's dump wrapper.
     */
    private val crashServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77073, arrayOf<Class<*>>(), CrashServiceTask::class.java)
        if (result.isSupported) {
            result.result as CrashServiceTask
        } else {
            CrashServiceTask()
        }
    }

    /**
     * crashService
     */
    val crashService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77035, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return crashServiceDelegate.value
        }


    private val envServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77074, arrayOf<Class<*>>(), EnvServiceTask::class.java)
        if (result.isSupported) {
            result.result as EnvServiceTask
        } else {
            EnvServiceTask()
        }
    }

    /**
     * Same shape as the other getters: the redirect is checked first, then the cached
     * EnvServiceTask is returned.
     */
    val envService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77036, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return envServiceDelegate.value
        }


    private val qrcodeServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77075, arrayOf<Class<*>>(), QrcodeServiceTask::class.java)
        if (result.isSupported) {
            result.result as QrcodeServiceTask
        } else {
            QrcodeServiceTask()
        }
    }

    /**
     * qrcodeService
     */
    val qrcodeService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77037, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return qrcodeServiceDelegate.value
        }


    /**
     * The delegate for the AutoTrack task, whose three calls run in a fixed order.
     */
    private val autoTrackServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77076, arrayOf<Class<*>>(), AutoTrackServiceTask::class.java)
        if (result.isSupported) {
            result.result as AutoTrackServiceTask
        } else {
            AutoTrackServiceTask()
        }
    }

    /**
     * autoTrackService
     */
    val autoTrackService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77038, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return autoTrackServiceDelegate.value
        }


    /**
     * The delegate for the plugin task, which sets the logger factory before GPlugin.init.
     */
    private val pluginServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77077, arrayOf<Class<*>>(), PluginServiceTask::class.java)
        if (result.isSupported) {
            result.result as PluginServiceTask
        } else {
            PluginServiceTask()
        }
    }

    /**
     * pluginService
     */
    val pluginService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77039, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return pluginServiceDelegate.value
        }


    private val glUrsServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77078, arrayOf<Class<*>>(), GlUrsServiceTask::class.java)
        if (result.isSupported) {
            result.result as GlUrsServiceTask
        } else {
            GlUrsServiceTask()
        }
    }

    /**
     * glUrsService and mkeyUrsService are separate instances with separate bodies; nothing in this
     * object orders one before the other.
     */
    val glUrsService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77042, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return glUrsServiceDelegate.value
        }


    private val mkeyUrsServiceDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77079, arrayOf<Class<*>>(), MkeyUrsServiceTask::class.java)
        if (result.isSupported) {
            result.result as MkeyUrsServiceTask
        } else {
            MkeyUrsServiceTask()
        }
    }

    /**
     * Its task reads the migrate app id from Sdks.compMKeySdk at run time, not when this getter is
     * read.
     */
    val mkeyUrsService: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77043, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return mkeyUrsServiceDelegate.value
        }


    private val reposInitActionDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 77080, arrayOf<Class<*>>(), ReposInitActionTask::class.java)
        if (result.isSupported) {
            result.result as ReposInitActionTask
        } else {
            ReposInitActionTask()
        }
    }

    /**
     * Its task reads both profile and application, so initProfile and initContext must both have
     * run before that desc() executes. Reading this getter alone touches neither.
     */
    val reposInitAction: Task
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77044, arrayOf<Class<*>>(), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            return reposInitActionDelegate.value
        }


    /**
     * Registers the web handlers, then two Lynx modules with Sdks.serviceRnSdk. serviceRnSdk is
     * nullable. When it is null, both module registrations are skipped without error, but
     * WebHandlerRegisterHelper().register() still runs.
     */
    private class ComponentSdkTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns before doing anything when PatchProxy reports the call as supported, using this
         * class's own companion hook rather than the outer object's.
         */
        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77092, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            WebHandlerRegisterHelper().register()
            // Each registration call is safe-called on its own, so the two calls re-check
            // serviceRnSdk independently.
            Sdks.serviceRnSdk?.registerLynxModule(Util.decode(""), NativeOpenPageModule::class.java)
            Sdks.serviceRnSdk?.registerLynxModule(Util.decode(""), NativeUserModule::class.java)
        }
    }

    /**
     * Hands the stored application to serviceRnSdk.initLynx.
     */
    private class LynxTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77107, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Under a safe call the argument is not evaluated when serviceRnSdk is null, so
            // application is only read, and its lateinit check only applies, when the SDK is
            // present.
            Sdks.serviceRnSdk?.initLynx(application)
        }
    }

    /**
     * Passes the application to the debug SDK. Unlike the Lynx tasks, serviceDebugSdk is accessed
     * without a null check.
     */
    private class DebugSdkTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77095, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceDebugSdk.debugSdkInit(application)
        }
    }

    /**
     * Sets up storage in sequence. GodLikeTargetDirCreatorHelper is initialised with an
     * AppDirsInitCallback, AppDirs is keyed by the application's package name, and then YXFStorage
     * is initialised. CacheCleanerTask and EmotionServiceTask read directory paths from the same
     * GodLikeTargetDirCreatorHelper.
     */
    private class AppDirsTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77081, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            GodLikeTargetDirCreatorHelper.init(application, AppDirsInitCallback())
            AppDirs.init(application, application.packageName)
            YXFStorage.init(application)
        }
    }

    /**
     * Calls HttpDnsInit.initHttpDns with the stored context rather than the application.
     */
    private class HttpDnsTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77101, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            HttpDnsInit.initHttpDns(context)
        }
    }

    /**
     * ServerTimeManager.updateServerTime takes no arguments, so this task reads no stored field
     * and does not depend on initContext.
     */
    private class ServerTimeTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77119, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            ServerTimeManager.updateServerTime()
        }
    }

    /**
     * Initialises YXFLogs with the application, false and the build stamp from YXFBuildInfo, then
     * initialises the service log through the log SDK's helper.
     */
    private class AppLogTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77085, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            BuildConfig.ENABLE_LOG
            YXFLogs.init(application, false, YXFBuildInfo.getBuildStamp())
            Sdks.serviceLogSdk.serviceHelper().initServiceLog(application)
        }
    }

    /**
     * Runs the device and build setup in order: ABI, YXFBuildInfo, YXFDeviceInfo with
     * PrivacyAgreementChecker, ScreenUtil, a ChannelGetter proxy chosen by flavour, the beta
     * helper, and finally a phone-state listener.
     */
    private class RuntimeDeviceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77116, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceBaseSdk.buildConfigHelper().setAbi(Util.decode(""))
            YXFBuildInfo.init(application)
            YXFDeviceInfo.init(application, PrivacyAgreementChecker)
            ScreenUtil.init(application)
            // The three flavour checks below are independent ifs, and each calls equals on the
            // FlavorUtils constant, so a null flavour fails all of them. If none match, no proxy
            // is set here. If several matched, the last setProxy call would win.
            val flavor = Util.decode("")
            if (FlavorUtils.FLAVOR_BYTES.equals(flavor)) {
                ChannelGetter.setProxy(FlavorUtils.BytesProxy())
            }
            if (FlavorUtils.FLAVOR_KUAISHOU.equals(flavor)) {
                ChannelGetter.setProxy(FlavorUtils.KuaishouProxy())
            }
            if (FlavorUtils.FLAVOR_TENCENT.equals(flavor)) {
                ChannelGetter.setProxy(FlavorUtils.TencentProxy())
            }
            Log.e(Util.decode(""), Util.decode(""))
            // TextUtils.equals accepts nulls, so a null APK channel yields false rather than an
            // exception. The result is the second argument to the beta helper, and false is always
            // passed as the third.
            Sdks.serviceConfigSdk.betaHelper().init(application, TextUtils.equals(ChannelGetterHelper.sInstance.getCurrentApkChannel(application), Util.decode("")), false)
            // The try/catch on Throwable keeps a failed cast or a refused registration from
            // aborting the rest of startup. The flag 32 is the platform value of
            // PhoneStateListener.LISTEN_CALL_STATE.
            try {
                (context.getSystemService(Util.decode("")) as TelephonyManager).listen(PhoneStateCallListener(), 32)
            } catch (e: Throwable) {
                // Throwable.message may be null, so the elvis operator supplies a non-null string
                // for Log.e.
                Log.e(Util.decode(""), e.message ?: "")
            }
        }
    }

    /**
     * Installs GLActivityManager and then DiskLogActivityManager on the application, and finishes
     * with AppUtils.init.
     */
    private class AppLifeTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77084, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            GLActivityManager.getInstance().install(application)
            DiskLogActivityManager.getInstance().install(application)
            AppUtils.init(application)
        }
    }

    /**
     * Registers ComponentViewManager with the stored application.
     */
    private class ComponentViewTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77093, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            ComponentViewManager.register(application)
        }
    }

    /**
     * Initialises PageLifeManager with the stored application.
     */
    private class PageLifeTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77111, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            PageLifeManager.init(application)
        }
    }

    /**
     * GodlikeRxPlugins.init takes no arguments, so this task needs neither initContext nor
     * initProfile.
     */
    private class RxPluginTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77118, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            GodlikeRxPlugins.init()
        }
    }

    /**
     * Initialises the NOS and FP conversion utilities with the application, then gives
     * FileUploadManager an anonymous GLNosTokenProvider.
     */
    private class NosServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77110, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            NosConvertUtils.init(application)
            FpConvertUtils.init(application)
            FileUploadManager.getInstance().init(object : GLNosTokenProvider() {
                // GLAppProfile.get() is evaluated on every call, so the provider returns the repos
                // of whatever profile that call yields at that moment, independent of the profile
                // field stored by initProfile.
                override fun getGlobalRepos(): GlobalRepos = GLAppProfile.get().globalRepos
            })
        }
    }

    /**
     * Starts the CC service through the business-transfer entry point of Sdks.serviceCC.
     */
    private class CcServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77090, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceCC.businessTransfer().initCCServiceTask()
        }
    }

    /**
     * Needs no context. It calls CompatibleUtil.tryToCloseAndroidPWarningShown directly.
     */
    private class CompatServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77091, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            CompatibleUtil.tryToCloseAndroidPWarningShown()
        }
    }

    private class MediaAVTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77108, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
        }
    }

    /**
     * Hands the HttpDownloadOkHttpBuilder object to HTTPDownload.init.
     */
    private class HttpDownloadTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77102, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            HTTPDownload.init(HttpDownloadOkHttpBuilder)
        }
    }

    /**
     * Installs a JSON parse monitor. Every run of this body wraps a newly built
     * JsonParseErrorAggregator in a new JsonLogCallback.
     */
    private class JsonLogTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77105, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            JsonUtil.setJsonParseMonitor(JsonLogCallback(JsonParseErrorAggregator()))
        }
    }

    /**
     * Registers six locations with GLCacheCleaner, two each through cache, file and storage. The
     * last four paths come from GodLikeTargetDirCreatorHelper, the helper that AppDirsTask
     * initialises.
     */
    private class CacheCleanerTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77089, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            GLCacheCleaner.instant().cache(application.cacheDir)
            // Context.getExternalCacheDir() returns null when shared storage is unavailable, so
            // cache() may receive null here.
            GLCacheCleaner.instant().cache(application.externalCacheDir)
            // These paths are resolved with AppProfile.getContext() rather than the stored
            // application.
            GLCacheCleaner.instant().file(File(GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext())))
            GLCacheCleaner.instant().file(File(GodLikeTargetDirCreatorHelper.getEditorVideoDir(AppProfile.getContext())))
            GLCacheCleaner.instant().storage(File(GodLikeTargetDirCreatorHelper.getNimDir(AppProfile.getContext())))
            GLCacheCleaner.instant().storage(File(GodLikeTargetDirCreatorHelper.getTempDir(AppProfile.getContext())))
        }
    }

    /**
     * Initialises the skin SDK with the stored application.
     */
    private class SkinServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77122, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceSkinSdk.init(application)
        }
    }

    /**
     * Initialises PinYin with the application, then runs PinYin.validate, in that order.
     */
    private class PinYinServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77112, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            PinYin.init(application)
            PinYin.validate()
        }
    }

    /**
     * Sets up YixinEmojiCompat with the emoji configuration from the assets SDK. DependentUtils
     * then gets the application, a decoded string and the emotion directory from
     * GodLikeTargetDirCreatorHelper.
     */
    private class EmotionServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77096, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            YixinEmojiCompat.init(application, Sdks.serviceAssetsSdk.emojiCompat().getEmojiCompatConfig())
            DependentUtils.init(application, Util.decode(""), GodLikeTargetDirCreatorHelper.getEmotionDir(AppProfile.getContext()))
        }
    }

    /**
     * Initialises the share utility before installing LoginShareCallback as the share callback.
     */
    private class ShareServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77120, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceShareSdk.shareUtil().init()
            Sdks.serviceShareSdk.share().setShareCallBack(LoginShareCallback)
        }
    }

    /**
     * Starts Glide early by calling Glide.with(application) and discarding the returned manager.
     */
    private class GlideServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77100, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Only Exception is caught and its stack trace printed, so a failure here does not
            // stop startup. An Error still propagates.
            try {
                Glide.with(application)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Points SVGAParser at the IO thread pool provided by DefaultExecutors.
     */
    private class SvgaServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77123, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            SVGAParser.setThreadPoolExecutor(DefaultExecutors.getInstance().threadPoolIO())
        }
    }

    /**
     * Calls GaidUtils.requestGaid with the stored application.
     */
    private class GaidServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77098, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            GaidUtils.requestGaid(application)
        }
    }

    /**
     * Calls NIM.initOnMainProcess with the stored application.
     */
    private class ImServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77104, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            NIM.initOnMainProcess(application)
        }
    }

    /**
     * Passes the stored context, not the application, to X5WebUtils.initX5Webkit.
     */
    private class X5ServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77124, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            X5WebUtils.initX5Webkit(context)
        }
    }

    /**
     * Starts the crash SDK's app dump wrapper with the application and a decoded string.
     */
    private class CrashServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77094, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceCrashSdk.appDumpWrapper().start(application, Util.decode(""))
        }
    }

    /**
     * Initialises the environment SDK with the stored context.
     */
    private class EnvServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77097, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceEnvironmentSdk.init(context)
        }
    }

    /**
     * Initialises the QR-code SDK with the stored context.
     */
    private class QrcodeServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77114, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceQrcodeSdk.init(context)
        }
    }

    /**
     * Calls AutoTrackSdk in a fixed order: debug is switched off before init, and the
     * AutoTrackCallback is attached after init.
     */
    private class AutoTrackServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77086, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            AutoTrackSdk.getInstance().setDebug(false)
            AutoTrackSdk.getInstance().init(context)
            AutoTrackSdk.getInstance().setCallback(AutoTrackCallback())
        }
    }

    /**
     * AndroidLogLoggerFactory is installed as the ILoggerFactory first, so it is already set when
     * GPlugin.init runs.
     */
    private class PluginServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77113, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            LoggerFactory.setILoggerFactory(AndroidLogLoggerFactory())
            GPlugin.init(context)
        }
    }

    /**
     * Initialises the GL URS account service with the stored context.
     */
    private class GlUrsServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77099, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceAccount.initGlUrs(context)
        }
    }

    /**
     * Initialises the MKey URS account service with the stored context and the migrate app id read
     * from Sdks.compMKeySdk at this moment.
     */
    private class MkeyUrsServiceTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77109, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            Sdks.serviceAccount.initMkeyUrs(context, Sdks.compMKeySdk.getMigrateAppId())
        }
    }

    /**
     * This is the only task that reads profile. It passes the application to profile.initRepos, so
     * it needs both initProfile and initContext to have run first.
     */
    private class ReposInitActionTask : Task(Util.decode("")) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun desc() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77115, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            profile.initRepos(application)
        }
    }
}
