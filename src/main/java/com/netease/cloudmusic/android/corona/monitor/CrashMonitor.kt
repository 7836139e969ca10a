/*
 * Finds crash logs written by the xCrash library, parses each into a CrashModel and reports it
 * through CrashReport; customReport sends extra "Active" error reports through the same channel.
 * init must run first: it installs the statistic stub and registers one callback for Java, native
 * and ANR crashes, and that callback calls report(true). report puts MSG_FIND_TOMBSTONE at the
 * front of a dedicated HandlerThread's queue. CrashHandler then scans the log directory and
 * schedules the next scan five minutes later, so scanning, uploading and custom reports all run
 * one at a time on that thread. The last uploaded stack-trace MD5 and its URL are kept in
 * MonitorPreference, so a repeated crash reuses the earlier upload.
 */
package com.netease.cloudmusic.android.corona.monitor

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.netease.cloudmusic.android.corona.CoronaEventListener
import com.netease.cloudmusic.android.corona.NetworkClient
import com.netease.cloudmusic.android.corona.statistic.MonitorConfiguration
import com.netease.cloudmusic.android.corona.statistic.MonitorStatisticStub
import com.netease.cloudmusic.android.corona.statistic.RealTimeMonitorStatisticProcessor
import com.netease.cloudmusic.android.corona.util.CommonUtils
import com.netease.cloudmusic.android.corona.util.ContextUtils
import com.netease.cloudmusic.android.corona.util.CoronaUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Random
import kotlin.io.forEachLine
import xcrash.ICrashCallback
import org.json.JSONObject
import xcrash.XCrash

/**
 * appInfo is a var so changeAccount can replace it. Work already queued reads appInfo when it
 * runs, not when it was queued, so that work reports the newer value.
 */
class CrashMonitor(
    private val applicationContext: Context,
    private val networkClient: NetworkClient,
    private val coronaEventListener: CoronaEventListener? = null,
    private val propertyMap: HashMap<String, String>? = null,
    private var appInfo: AppInfo
) {

    private val random: Random by lazy {
        Random()
    }

    /**
     * The HandlerThread is started on first access, which is the first report or customReport
     * call. After that, every scan and custom report is handled on this one looper.
     */
    private val mCrashReportHandler: CrashMonitor.CrashHandler by lazy {
        val crashReportThread = HandlerThread("xcrash_crashReportThread")
        crashReportThread.start()
        CrashHandler(crashReportThread.looper)
    }

    fun changeAccount(appInfo: AppInfo) {
        this.appInfo = appInfo
    }

    /**
     * Sampling works like this: a rate of 0 or below drops the report, and a rate of 1 or above
     * always sends it. Any other rate keeps the report when nextDouble() is at most the rate. For
     * example, 0.25 sends about one call in four. The report is built on the handler thread, not
     * on the caller's thread.
     */
    fun customReport(bizName: String, sampleRate: Double, level: String, vararg tags: Any) {
        if (sampleRate <= 0) return
        if (!(sampleRate >= 1 || random.nextDouble() <= sampleRate)) return
        mCrashReportHandler.post {
            customReportInner(bizName, level, *tags)
        }
    }

    /**
     * tags are read as key/value pairs, so ("page", 3, "net", "wifi") becomes
     * {"page":3,"net":"wifi"} in "tags". An odd count throws MonitorException; runCatching catches
     * and logs it, so nothing is sent and the listener is not told.
     */
    private fun customReportInner(bizName: String, level: String, vararg tags: Any) {
        runCatching {
            val params = HashMap<String, String>().apply {
                put("action", "mobile_monitor")
                put("mspm", "NativeApplication")
                put("appVersion", "${appInfo.appVersion}.${appInfo.builderVer}")
                put("crashTime", getISO8601Timestamp(System.currentTimeMillis()))
                put("osVersion", Build.VERSION.RELEASE)
                put("type", "Active")
                put("category", "Error")
                put("level", level)
                put("message", bizName)
                put("appSource", appInfo.appSource)
                if (tags.isNotEmpty()) {
                    if (tags.size % 2 != 0) {
                        throw MonitorException("customReport wrong tags size: ${tags.size}")
                    }
                    val searchTags = JSONObject()
                    var i = 0
                    // The loop bound of size - 1 with a step of 2 covers every pair, because the
                    // odd-size case has already thrown.
                    while (i < tags.size - 1) {
                        searchTags.put(tags[i].toString(), tags[i + 1])
                        i += 2
                    }
                    put("tags", searchTags.toString())
                }
            }
            CrashReport.getInstance()
                .logImmediate("PerfMonitor.XCrash", params, appInfo, object : LogResult {
                    override fun onFailure(p0: String?, p1: String?, p2: String?) {
                        coronaEventListener?.onCrashMessageReport("Active", bizName, "", false)
                    }

                    override fun onSuccess(p0: String?, p1: String?) {
                        coronaEventListener?.onCrashMessageReport("Active", bizName, "", true)
                    }
                })
        }.onFailure {
            CoronaUtils.log("Corona", "custom report failed ${it.message}")
        }
    }

    /**
     * Every file whose name contains "tombstone" is handled in turn. A file is deleted only when
     * its report succeeds, so a failed file is tried again on the next scan. An exception
     * anywhere, for example from an upload, ends the whole runCatching block, and the remaining
     * files wait for the next scan. autoUpload only changes a log line here.
     */
    private fun doFindTombstones(context: Context, autoUpload: Boolean, appSource: String? = null) {
        runCatching {
            var uploadCount = 0
            val root: File = context.getExternalFilesDir("xcrash")
                ?: return
            var fileArray: Array<File> = root.listFiles() ?: return
            fileArray = fileArray
                .filter { it.name.contains("tombstone") }
                .toTypedArray()
            if (fileArray.isEmpty()) return
            CoronaUtils.log("Corona", "find tombstones from callback $autoUpload")
            CoronaUtils.log("Corona", "find ${fileArray.size} tombstones")
            for (file in fileArray) {
                if (!file.exists()) continue
                val crashModel = parseCrashFile(file, "com.netease")
                val startTime = System.currentTimeMillis()
                // isForeground reads the whole file a second time; the time this takes is logged.
                crashModel.foreground = isForeground(file)
                val endTime = System.currentTimeMillis()
                CoronaUtils.log("Corona", "parse foreground line cost ${endTime - startTime}")
                // A file with neither a message nor a crash type can't be reported, so it is
                // deleted here. Other files are deleted once their report succeeds.
                if (crashModel.message == "" && crashModel.crashType == "") {
                    file.delete()
                    continue
                }
                crashModel.size = file.length()
                // The MD5 of stackTraceShort is the key that decides whether a crash repeats the
                // last uploaded one.
                val md5: String = CommonUtils.MD5(crashModel.stackTraceShort)
                val savedUrl = MonitorPreference.getPreference()
                    .getString("KEY_CRASH_UPLOAD_FILE_URL", "")
                val savedMd5 = MonitorPreference.getPreference()
                    .getString("KEY_CRASH_STACKTRACE_MD5", "")
                // The saved URL is reused only when both stored values are present and the stored
                // MD5 equals this crash's MD5.
                if (!savedUrl.isNullOrEmpty() && !savedMd5.isNullOrEmpty() && md5 == savedMd5) {
                    crashModel.url = savedUrl
                    CoronaUtils.log("Corona", "url reuse, md5 $md5 url $savedUrl")
                } else {
                    CoronaUtils.log("Corona", "crash upload start")
                    // 5 MB is 5,242,880 bytes. A larger file is not uploaded; it is reported with
                    // large = true.
                    if (crashModel.size < 1024 * 1024 * 5) {
                        // uploadCount is local to this call, so one scan uploads at most 20 files.
                        // Any further new crashes in the same scan are reported without an upload.
                        if (uploadCount < 20) {
                            uploadCount++
                            crashModel.url = uploadCrashFile(file.absolutePath)
                        }
                    } else {
                        crashModel.large = true
                    }
                    CoronaUtils.log("Corona", "crash upload end ${crashModel.url}")
                }
                // There is only one saved slot, so a newer uploaded crash overwrites the pair
                // saved before it.
                if (!md5.isNullOrEmpty() && !crashModel.url.isNullOrEmpty()) {
                    MonitorPreference
                        .getPreference()
                        .edit()
                        .putString("KEY_CRASH_STACKTRACE_MD5", md5)
                        .putString("KEY_CRASH_UPLOAD_FILE_URL", crashModel.url)
                        .apply()
                    CoronaUtils.log("Corona", "save, md5 $md5 url ${crashModel.url}")
                }
                CoronaUtils.log("Corona", "report start")
                // On success the tombstone is deleted. On failure it stays on disk for the next
                // periodic scan.
                report(crashModel, object : LogResult {
                    override fun onFailure(code: String?, `object`: String?, msg: String?) {
                        coronaEventListener?.onCrashReport(
                            crashModel.crashType,
                            crashModel.message,
                            crashModel.stackTraceShort,
                            false
                        )
                    }

                    override fun onSuccess(url: String?, body: String?) {
                        file.delete()
                        coronaEventListener?.onCrashReport(
                            crashModel.crashType,
                            crashModel.message,
                            crashModel.stackTraceShort,
                            true
                        )
                    }
                }, appSource)
            }
        }.onFailure {
            CoronaUtils.log("Corona", "report failed ${it.message}")
        }
    }

    /**
     * Returns "yes" or "no" only when a line that is exactly "foreground:" is followed directly by
     * a line that is exactly "yes" or "no". For example, the lines "foreground:", "", "yes" give
     * "unknown", because the blank line resets the flag. "unknown" is also returned if reading
     * fails.
     */
    private fun isForeground(crashFile: File): String {
        var foreground = "unknown"
        var isMayForeground = false
        try {
            crashFile.forEachLine {
                when (it) {
                    "foreground:" -> {
                        isMayForeground = true
                    }
                    "yes", "no" -> {
                        if (isMayForeground) {
                            foreground = it.trim()
                        }
                    }
                    else -> {
                        isMayForeground = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return foreground
    }

    /**
     * Header lines such as "Crash type: 'java'" yield the text after the first colon, trimmed and
     * with quotes removed, so here crashType is "java". A section starts only if crashType has
     * already been parsed, so the Crash type line must come before it. A section gathers lines
     * into sb until a blank line or the line cap. An ANR, Java or backtrace section ends the
     * parse; a fault addr section ends and parsing goes on.
     */
    private fun parseCrashFile(crashFile: File, packageName: String): CrashModel {
        val bufferedReader = BufferedReader(
            InputStreamReader(
                FileInputStream(crashFile),
                Charsets.UTF_8
            ), 8 * 1024
        )
        bufferedReader.use {
            var i = 0
            val crashModel = CrashModel()
            val sb = StringBuilder()
            var inBackTrace = false
            var inFaultAddr = false
            var inJavaStacktrace = false
            var inAnrMainTrace = false
            // i counts lines read, so at most 1001 lines are read. When i reaches 1000, an open
            // section is closed as if a blank line had been read.
            while (i <= 1000) {
                val line: String = it.readLine() ?: break
                // A section's header line goes into sb when the section is found. The lines after
                // it are collected here, before the header checks run.
                if (inAnrMainTrace || inJavaStacktrace || inBackTrace || inFaultAddr) {
                    if (line.trim().isEmpty() || i >= 1000) {
                        if (inAnrMainTrace) {
                            crashModel.anrMainTrace = sb.toString()
                            crashModel.stackTraceShort = crashModel.anrMainTrace
                            break
                        } else if (inJavaStacktrace) {
                            crashModel.javaStackTrace = sb.toString()
                            crashModel.stackTraceShort = crashModel.javaStackTrace
                            break
                        } else if (inBackTrace) {
                            crashModel.nativeBackTrace = sb.toString()
                            crashModel.stackTraceShort =
                                "${crashModel.faultAddr}\n${crashModel.nativeBackTrace}"
                            break
                        } else if (inFaultAddr) {
                            inFaultAddr = false
                            crashModel.faultAddr = sb.toString()
                        }
                    }
                    // Outside a backtrace, the first line collected in a section becomes the
                    // message. For a Java crash, that is the line right after the "java
                    // stacktrace" header.
                    if (!inBackTrace && crashModel.message == "") {
                        crashModel.message = line.trim()
                    }
                    sb.append(line).append("\n")
                }
                if (line.contains("Crash type")) {
                    crashModel.crashType = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("Start time")) {
                    crashModel.startTime = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("Crash time")) {
                    crashModel.crashTime = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("App ID")) {
                    crashModel.appId = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("App version")) {
                    crashModel.appVersion = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("Rooted")) {
                    crashModel.rooted = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("API level")) {
                    crashModel.apiLevel = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("OS version")) {
                    crashModel.osVersion = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("ABI")) {
                    crashModel.abi = line.substringAfter(":").trim().trim('\'')
                } else if (line.contains("pid") && line.contains(">>>")) {
                    crashModel.process =
                        line.substringAfter(">>>").substringBefore("<<<").trim()
                } else if (line.contains("main\" prio") && crashModel.crashType == "anr") {
                    sb.clear()
                    sb.append(line).append("\n")
                    inAnrMainTrace = true
                } else if (line.contains("backtrace") && crashModel.crashType == "native") {
                    sb.clear()
                    sb.append(line).append("\n")
                    inBackTrace = true
                } else if (line.contains("fault addr") && crashModel.crashType == "native") {
                    sb.clear()
                    sb.append(line).append("\n")
                    inFaultAddr = true
                } else if (line.contains("java stacktrace") && crashModel.crashType == "java") {
                    sb.clear()
                    sb.append(line).append("\n")
                    inJavaStacktrace = true
                }
                i++
            }
            return crashModel
        }
    }

    /**
     * An unknown or empty crashType is sent as type "Undefine" with no language. resource is added
     * only when an upload URL exists, and appsource only when one was passed. Entries in
     * propertyMap go into searchTags after process, so a key named "process" would replace it.
     */
    private fun report(model: CrashModel, result: LogResult, appSource: String?) {
        val params = HashMap<String, Any?>().apply {
            put("action", "mobile_monitor")
            put("mspm", "NativeApplication")
            put("category", "Error")
            when (model.crashType) {
                "java" -> {
                    put("type", "Crash")
                    put("language", "Java")
                }
                "native" -> {
                    put("type", "Crash")
                    put("language", "Native")
                }
                "anr" -> put("type", "ANR")
                else -> put("type", "Undefine")
            }
            put("startTime", model.startTime)
            put("crashTime", model.crashTime)
            put("appId", model.appId)
            put("rooted", model.rooted)
            put("apiLevel", model.apiLevel)
            put("osVersion", model.osVersion)
            put("appVersion", model.appVersion)
            put("abi", model.abi)
            put("size", model.size)
            put("large", model.large)
            put("buildver", appInfo.builderVer)
            put("foreground", model.foreground)
            model.url?.also {
                put("resource", it)
            }
            appSource?.let {
                put("appsource", it)
            }
            put("stackTrace", model.stackTraceShort)
            put("message", model.message)
            put(
                "searchTags",
                JSONObject().apply {
                    put("process", model.process)
                    propertyMap?.forEach { entry ->
                        put(entry.key, entry.value)
                    }
                }.toString()
            )
            // env is "dev" for a debuggable app and "prod" otherwise.
            put("env", if (ContextUtils.isAppDebug(applicationContext)) "dev" else "prod")
        }
        CrashReport.getInstance().logImmediate("PerfMonitor.XCrash", params, appInfo, result)
    }

    /**
     * Removing pending MSG_FIND_TOMBSTONE messages also cancels the five-minute timer, and sending
     * at the front of the queue makes this scan the next work on the thread. For example,
     * report(true) sets arg1 = 0, so doFindTombstones gets autoUpload = true.
     */
    fun report(autoUpload: Boolean = false) {
        mCrashReportHandler.removeMessages(MSG_FIND_TOMBSTONE)
        val msg = Message.obtain()
        msg.what = MSG_FIND_TOMBSTONE
        // arg1 == 0 marks a search triggered by a crash callback
        msg.arg1 = if (autoUpload) 0 else 1
        mCrashReportHandler.sendMessageAtFrontOfQueue(msg)
    }

    /**
     * The zip's path is the original path plus ".zip". The string that networkClient.readFile
     * returns is used as the upload URL. The zip is deleted in finally even if readFile throws;
     * the exception still goes up to doFindTombstones.
     */
    private fun uploadCrashFile(filePath: String): String? {
        val zipFilePath = compressFile(filePath)
        return try {
            networkClient.readFile(zipFilePath)
        } finally {
            File(zipFilePath).delete()
        }
    }

    private fun compressFile(filePath: String): String {
        val zipFilePath = "$filePath.zip"
        CoronaUtils.zipFiles(File(filePath), zipFilePath)
        return zipFilePath
    }

    /**
     * Installs a statistic stub whose real-time processor sends through the same networkClient
     * that crash uploads use.
     */
    private fun initDataReport() {
        val builder = MonitorConfiguration.Builder()
        builder.setProcessor(RealTimeMonitorStatisticProcessor(networkClient))
        MonitorUtils.setMonitorStatisticStub(MonitorStatisticStub(MonitorConfiguration(builder)))
    }

    /**
     * Rethrow is on for all three crash kinds, so the crash still runs its normal course after
     * xCrash writes its log. The log directory is the same external "xcrash" directory that
     * doFindTombstones scans. The callback tells the listener first, then calls report(true); any
     * exception from either is printed, not thrown.
     */
    fun init(context: Context) {
        val callback = ICrashCallback { logPath, emergency ->
            CoronaUtils.log("Corona", "log path: $logPath, emergency: $emergency")
            try {
                coronaEventListener?.onCrashCallback(logPath ?: "")
                report(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        CoronaUtils.log("Corona", "xCrash SDK init: start")
        coronaEventListener?.onCoronaInit()
        initDataReport()

        // xCrash setup: app version, the same callback for every crash kind, tombstone directory
        XCrash.init(
            context,
            XCrash.InitParameters()
                .setAppVersion("${appInfo.appVersion}.${appInfo.builderVer}")
                .setJavaRethrow(true).setJavaLogCountMax(10).setJavaLogcatMainLines(50).setJavaDumpAllThreads(false)
                .setJavaCallback(callback)
                .setNativeRethrow(true).setNativeLogCountMax(10).setNativeLogcatMainLines(50)
                .setNativeDumpAllThreads(false).setNativeCallback(callback)
                .setAnrRethrow(true).setAnrCheckProcessState(true).setAnrLogCountMax(10)
                .setAnrDumpFds(false).setAnrCallback(callback)
                .setPlaceholderCountMax(3).setPlaceholderSizeKb(512).setLogDir("${context.getExternalFilesDir("xcrash")}")
                .setLogFileMaintainDelayMs(5000)
        )
    }

    /**
     * Handles only MSG_FIND_TOMBSTONE. After each scan it sends another message with arg1 = 1,
     * delayed by 5 * 60 * 1000 = 300,000 ms, so scans repeat every five minutes until report()
     * replaces the pending one.
     */
    inner class CrashHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_FIND_TOMBSTONE -> {
                    val now = System.currentTimeMillis()
                    doFindTombstones(applicationContext, msg.arg1 == 0, appInfo.appSource)
                    val end = System.currentTimeMillis()
                    CoronaUtils.log("Corona", "search tombstone cost ${end - now}")
                    val msg4FindTombstone = Message.obtain()
                    msg4FindTombstone.what = MSG_FIND_TOMBSTONE
                    msg4FindTombstone.arg1 = 1
                    sendMessageDelayed(msg4FindTombstone, 5 * 60 * 1000L)
                }
            }
        }
    }

    companion object {
        /**
         * Message.what value shared by report() and CrashHandler; it must match in both for scans
         * to be queued, removed and handled.
         */
        const val MSG_FIND_TOMBSTONE = 0
    }

}
