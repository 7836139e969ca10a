/*
 * Wires crash reporting for the host and sandboxed processes into the Corona library, and logs
 * uncaught exceptions through VirtualCore crash handlers. onProcessCreate must run first in each
 * process, because it stores the Application and calling uid that initCrashReporter,
 * onVirtualProcess and processDisplayName read later. initCrashReporter fetches bind info through
 * SandboxBinderClient, turns it into Corona properties, and plugs in a network client that posts
 * reports through GLClient. After each successful post, logCrash parses the posted JSON and, for
 * one report type, forwards a profile of the crashing package as a tracked event. The trigger
 * methods raise test crashes on demand.
 */
package com.netease.gl.sandbox

import android.app.Application
import android.os.Binder
import com.elrozo.virtual.client.core.CrashHandler
import com.elrozo.virtual.client.core.VirtualCore
import com.elrozo.virtual.helper.utils.VLog
import com.netease.cloudmusic.android.corona.Corona
import com.netease.cloudmusic.android.corona.CoronaEventListener
import com.netease.cloudmusic.android.corona.INetworkClient
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ProcessUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.nativeutils.GlNativeUtils
import com.netease.gl.sandbox.bean.CrashBindInfo
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.sandbox.log.FebaseCrashContent
import com.netease.gl.sandbox.log.FebaseCrashContentTag
import com.netease.gl.servicenet.GLClient
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

object GLFebase {

    @JvmField
    val TAG: String = StringDecrept.de("")

    /**
     * Set only by onProcessCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * Holds the uid from Binder.getCallingUid() in onProcessCreate, and stays 0 until then.
     */
    private var systemUserId: Int = 0

    /**
     * Computed once, on first access, from the stored application, so the first access must come
     * after onProcessCreate.
     */
    val processDisplayName: String by lazy {
        ProcessUtil.getProcessName(application)
    }

    /**
     * Set only after Corona's init() returns, so if init throws, the flag stays false and the next
     * call tries again.
     */
    @Volatile
    private var crashReporterInitialized: Boolean = false

    /**
     * The installed handler only writes the process name, package name and throwable to VLog.
     */
    @JvmStatic
    fun afterApplicationCreate(packageName: String, application: Application, processName: String) {
        VLog.i(TAG, Util.d("") + processName)
        VirtualCore.get().setCrashHandler(object: CrashHandler {
            override fun handleUncaughtException(thread: Thread, throwable: Throwable) {
                VLog.i(TAG, Util.d("") + processName + " " + packageName + Util.d(""))
                VLog.e(TAG, throwable)
            }
        })
    }

    @JvmStatic
    fun beforeApplicationCreate(packageName: String, processName: String, application: Application) {
    }

    /**
     * Copies the bind properties and adds one entry for the user number. For example, systemUserId
     * 1010123 gives "10". If onProcessCreate never ran, it gives "0".
     */
    private fun buildFebaseProperties(info: CrashBindInfo): Map<String, String> {
        val map: MutableMap<String, String> = info.properties.toMutableMap()
        // user id derived from the calling uid (100000 uids per user)
        map[Util.d("")] = (systemUserId / 100000).toString()
        return map
    }

    @JvmStatic
    fun initCrashReporter(application: Application) {
        // Later calls in the same process return here, so Corona is initialized at most once per
        // successful run.
        if (crashReporterInitialized) return
        val info = SandboxBinderClient.getCrashBindInfo()
        val properties = buildFebaseProperties(info)
        val builder = Corona.newInitializer()
            .context(application)
            .appName(Util.d(""))
            .appVersion(AppUtils.getAppVersionName(application))
            .userId(info.uid)
            .appBuilderVer(AppUtils.getAppVersionCode(application).toString())
            .channel(info.channel)
            .deviceId(info.deviceId)
            .coronaEventListener(object : CoronaEventListener {
                override fun onCoronaInit() {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onCrashMessageReport(
                    type: String?,
                    message: String?,
                    stacktrace: String?,
                    result: Boolean
                ) {
                    LogUtil.d(
                        TAG, Util.d("") + type +
                                Util.d("") + message +
                                Util.d("") + stacktrace +
                                Util.d("") + result
                    )
                }

                override fun onCrashCallback(logPath: String) {
                    LogUtil.d(TAG, Util.d("") + logPath)
                }

            })
            .networkClient(object : INetworkClient {
                // Corona calls this to send a report. It blocks on a synchronous OkHttp call, and
                // an IOException from execute propagates to Corona.
                @Throws(IOException::class)
                override fun post(url: String, content: String, contentType: String): String? {
                    val request = Request.Builder()
                        .url(url)
                        .post(content.toRequestBody(contentType.toMediaTypeOrNull()))
                        .build()
                    val response = GLClient.core().newCall(request).execute()

                    if (response.isSuccessful) {
                        // Parses the request content that was posted, not the server reply, and
                        // does so only for 2xx responses.
                        logCrash(content)
                    }

                    // A missing response body is returned to Corona as an empty string.
                    return response.body?.string() ?: ""
                }

                // Returns a fixed value from Util.d and reads nothing from path.
                override fun uploadFile(path: String): String? {
                    return Util.d("")
                }
            })

        properties.forEach { (k, v) -> builder.setProperty(k, v) }
        builder.init()
        crashReporterInitialized = true
    }

    /**
     * Decodes the JSON in two stages: first the outer report, then its searchTags string, which is
     * itself parsed as a separate JSON object.
     */
    private fun logCrash(content: String) {
        val crashContent = JsonUtil.fromJson(content, FebaseCrashContent::class.java)
        val tagStr = crashContent?.props?.searchTags

        val tag = JsonUtil.fromJson(tagStr, FebaseCrashContentTag::class.java)
        val props = crashContent?.props

        // Only reports whose props.type equals this key produce an event. A null props or any
        // other type does nothing.
        if (props?.type == Util.d("")) {
            val process = tag?.process

            process?.let {
                // The package name is the segment of the process string before the first
                // separator.
                val packageName = it.split(Util.d(""))[0]
                val packageInfo = VirtualCoreManager.getSandboxAppPackageInfo(packageName, 0)
                val profile = mutableMapOf<String, String>()
                profile[Util.d("")] = packageName
                profile[Util.d("")] = it
                // If the package is not found in the sandbox, the version code becomes "0" and the
                // version name becomes empty.
                profile[Util.d("")] = (packageInfo?.versionCode ?: 0).toString()
                profile[Util.d("")] = (packageInfo?.versionName ?: "")
                profile[Util.d("")] = Util.d("")
                profile[Util.d("")] = props?.message ?: ""

                SandboxBinderClient.trackEvent(Util.d(""), profile)
            }
        }
    }

    @JvmStatic
    fun onProcessCreate(
        application: Application
    ) {
        this.application = application
        this.systemUserId = Binder.getCallingUid()
    }

    @JvmStatic
    fun onServerProcess(application: Application) {
        // Corona is initialized before report() runs, because report() goes through
        // Corona.getInstance().
        initCrashReporter(application)
        report()
    }

    @JvmStatic
    fun onVirtualProcess(virtualCore: VirtualCore) {
        // Reads the stored application, so onProcessCreate must already have run in this process.
        initCrashReporter(application)
        virtualCore.setCrashHandler(object: CrashHandler {
            // Only logs the process name, the thread name and the exception message; the stack
            // trace is not passed to VLog here.
            override fun handleUncaughtException(thread: Thread, throwable: Throwable) {
                VLog.i(TAG, Util.d("") + processDisplayName)
                VLog.e(TAG, Util.d("") + thread.name +
                        Util.d("") + throwable.message)
            }
        })
    }

    @JvmStatic
    fun report() {
        VLog.i(TAG, Util.d(""))
        Corona.getInstance().report()
    }

    @JvmStatic
    fun triggerJavaCrash() {
        VLog.d(TAG, Util.d(""))
        // The timestamp is formatted with the Chinese locale, using a pattern taken from Util.d.
        val dateFormat = SimpleDateFormat(Util.d(""), Locale.CHINA)
        val nowDate = dateFormat.format(System.currentTimeMillis())
        // Thrown on purpose so that the crash handlers and Corona receive a Java crash that names
        // this process and the time.
        throw TestException(Util.d("") + processDisplayName +
                Util.d("") + nowDate)
    }

    fun triggerNativeCrash() {
        VLog.i(TAG, Util.d(""))
        // Leaves the crash to native code in GlNativeUtils.
        GlNativeUtils().createNativeCrash()
    }

}
