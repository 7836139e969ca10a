/*
 * Sets up crash reporting for apps running inside the sandbox. The Corona reporter is built from
 * bind info fetched over IPC, then started. Its HTTP posts are routed through GLClient, and after
 * each successful post a payload of type "Crash" is re-sent over IPC as a
 * "sandbox_crash_exception" event. initApplication must run before installCrashHandler and before
 * processDisplayName is read, because both use the lateinit application. The two crash handlers
 * here only log.
 */
package com.netease.gl.sandbox

import android.app.Application
import android.os.Binder
import com.elrozo.virtual.client.core.CrashHandler
import com.elrozo.virtual.client.core.VirtualCore
import com.elrozo.virtual.helper.utils.VLog
import com.netease.cloudmusic.android.corona.Corona
import com.netease.cloudmusic.android.corona.CoronaEventListener
import com.netease.cloudmusic.android.corona.NetworkClient
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ProcessUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.nativeutils.GlNativeUtils
import com.netease.gl.sandbox.bean.CrashBindInfo
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.servicenet.GLClient
import crash.CrashContent
import crash.CrashContentTag
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * <p>
 *     沙盒 crash 上报
 * </p>
 * for sandbox use
 */
object SandboxCrashReporter {

    private const val TAG = "GLFebase"

    @Volatile private var crashReporterInitialized: Boolean = false

    private var systemUserId: Int = 0

    private lateinit var application: Application

    /**
     * Computed once, on first read, from the lateinit application, so reading it before
     * initApplication throws.
     */
    val processDisplayName by lazy { computeProcessDisplayName() }

    @JvmStatic
    fun setupCrashHandler(packageName: String, application: Application, processName: String) {
        VLog.i(TAG, "afterApplicationCreate: $processName")
        // The handler only logs the throwable; nothing here rethrows it or reports it to Corona.
        VirtualCore.get().setCrashHandler(object : CrashHandler {
            override fun handleUncaughtException(thread: Thread, throwable: Throwable) {
                VLog.i(TAG, "检测到 $processName $packageName Java 崩溃 ")
                VLog.e(TAG, throwable)
            }
        })
    }

    private fun buildCrashProperties(bindInfo: CrashBindInfo): MutableMap<String, String> {
        // The bind-info properties are copied, then systemUserId is set, replacing any entry with
        // the same key. For example, a uid of 1010045 becomes "10".
        val crashProperties = bindInfo.properties.toMutableMap()
        // uid / 100000 即 Android 的 userId
        crashProperties["systemUserId"] = (systemUserId / 100000).toString()
        return crashProperties
    }

    @JvmStatic
    fun initCrashReporter(application: Application) {
        // The flag is set only after build() returns, so if fetching bind info or building fails,
        // a later call tries again.
        if (crashReporterInitialized) return
        val bindInfo = SandboxBinderClient.getCrashBindInfo()
        val properties = buildCrashProperties(bindInfo)
        val builder = Corona.builder().setContext(application)
                .setAppName("大神")
                .setAppVersion(AppUtils.getAppVersionName(application))
                .setUserId(bindInfo.uid)
                .setAppBuildVer(AppUtils.getAppVersionCode(application).toString())
                .setChannel(bindInfo.channel)
                .setDeviceId(bindInfo.deviceId)
                .setCoronaEventListener(object : CoronaEventListener {
                    override fun onCoronaInit() {
                        Logger.log(TAG, "onCoronaInit")
                    }

                    override fun onCrashCallback(logPath: String) {
                        Logger.log(TAG, "onCrashCallback, logPath: $logPath")
                    }

                    override fun onCrashMessageReport(type: String?, message: String?, stacktrace: String?, result: Boolean) {
                        Logger.log(TAG, "onCrashMessageReport, type: $type, message: $message, stacktrace: $stacktrace, result: $result")
                    }
                })
                .setNetworkClient(object : NetworkClient {
                    override fun post(url: String, content: String, contentType: String): String {
                        val request = GLClient.core().newCall(
                                Request.Builder().url(url).post(content.toRequestBody(contentType.toMediaType())).build()
                        ).execute()
                        // The payload is inspected only when the upload itself succeeded, so a
                        // failed post never produces a tracking event.
                        if (request.isSuccessful) parseAndReportCrash(content)
                        // A missing response body is returned to Corona as an empty string.
                        return request.body?.string() ?: ""
                    }

                    override fun readFile(path: String): String {
                        // Corona receives the URL that SandboxBinderClient returns for the
                        // uploaded file, not the file's contents; a null URL becomes an empty
                        // string.
                        val uploadUrl = SandboxBinderClient.uploadCrashFile(path)
                        Logger.write(TAG, "uploadFile path: $path, url: $uploadUrl")
                        return uploadUrl ?: ""
                    }
                })
        // Every entry, including systemUserId, is added before build(), so all of them go into the
        // Corona instance being built.
        for (item in properties.entries) {
            builder.addProperty(item.key, item.value)
        }
        builder.build()
        crashReporterInitialized = true
    }

    /**
     * <p>解析上报内容，类型为 Crash 时上报沙盒崩溃事件
     */
    private fun parseAndReportCrash(content: String) {
        // The safe casts turn a payload that does not parse into null, which then fails the type
        // check below and returns early.
        val crashContent = JsonUtil.fromJson(content, CrashContent::class.java) as? CrashContent
        val crashProps = crashContent?.props
        val tag = JsonUtil.fromJson(crashProps?.searchTags, CrashContentTag::class.java) as? CrashContentTag
        val type = crashProps?.type
        // Only "Crash" payloads are tracked; a null or any other type is ignored.
        if (type != "Crash") return
        val srcProcess = tag?.process ?: return
        // The package is the part before the first colon, so "com.a.game:remote" gives
        // "com.a.game", and a name without a colon is kept whole.
        val packageName = srcProcess.split(":")[0]
        val extra = mutableMapOf<String, String>()
        val processPkgInfo = VirtualCoreManager.getPackageInfo(packageName, 0)
        extra["package_name"] = packageName
        extra["process"] = srcProcess
        // When no package info is found, the version code becomes "0" and the version name is
        // empty.
        extra["package_version_code"] = "${processPkgInfo?.versionCode ?: 0}"
        extra["package_version_name"] = processPkgInfo?.versionName ?: ""
        extra["va_version"] = "2.8.48"
        extra["message"] = crashProps?.message ?: ""
        SandboxBinderClient.trackEvent("sandbox_crash_exception", extra)
    }

    @JvmStatic
    fun initApplication(application: Application) {
        this.application = application
        // Outside an incoming binder transaction, getCallingUid returns this process's own uid;
        // buildCrashProperties later divides it.
        systemUserId = Binder.getCallingUid()
    }

    @JvmStatic
    fun initAndStartReport(application: Application) {
        // Builds the reporter (or skips building if already done) before starting it, so repeated
        // calls only call start again.
        initCrashReporter(application)
        startReport()
    }

    @JvmStatic
    fun installCrashHandler(virtualCore: VirtualCore) {
        // Reads the lateinit application, so initApplication must have been called first.
        initCrashReporter(application)
        virtualCore.setCrashHandler(JavaCrashHandler)
    }

    private object JavaCrashHandler: CrashHandler {
        /**
         * Reading processDisplayName here may trigger its first, lazy computation inside the crash
         * path.
         */
        override fun handleUncaughtException(thread: Thread, e: Throwable) {
            VLog.i(TAG, "processDisplayName $processDisplayName")
            VLog.e(TAG, "uncaughtException : name : ${thread.name} message :  ${e.message}")
        }
    }

    private fun computeProcessDisplayName(): String {
        return ProcessUtil.getProcessName(application)
    }

    @JvmStatic
    fun startReport() {
        VLog.i(TAG, "start report")
        Corona.getInstance().start()
    }

    @JvmStatic
    fun triggerJavaCrash() {
        VLog.d(TAG, "startJavaCrash")
        // The timestamp is formatted in the device's default time zone using Locale.CHINA.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis())
        // Thrown on purpose so the Java crash path can be exercised.
        throw TestException("测试崩溃 进程: $processDisplayName 崩溃时间: $date")
    }

    fun triggerNativeCrash() {
        VLog.i(TAG, "createNativeCrash")
        GlNativeUtils().createNativeCrash()
    }
}
