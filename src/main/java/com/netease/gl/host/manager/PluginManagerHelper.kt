/*
 * Prepares a Shadow PluginManager from an APK kept in the app's files directory. Remote configs
 * are filtered by the host app's version range, and the one with the highest versionCode is
 * chosen. The APK is downloaded again when no local copy exists or when the chosen config
 * force-updates the stored version. The APK's MD5 is then checked, the config is saved encrypted,
 * and a DynamicPluginManager is built. Work runs through Rx2Creator on an IO scheduler, with
 * results on the main thread. The preparing flag, queued callbacks and cached manager and config
 * are shared across calls.
 */
package com.netease.gl.host.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SerializableUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.host.entity.PluginManagerConfig
import com.netease.gl.lib.filedownloader.GlDownloadRequest
import com.netease.gl.lib.filedownloader.GlDownloadTask
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.lib.filedownloader.listener.DefDownloadListener
import com.netease.gl.service.pluginhost.PluginManagerCallBack
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicedebug.disklog.sdk.util.AesEncryptUtil
import com.netease.xcrash.Util
import com.tencent.shadow.core.utils.Md5
import com.tencent.shadow.dynamic.host.DynamicPluginManager
import com.tencent.shadow.dynamic.host.PluginManager
import java.io.File
import java.util.concurrent.Callable
import com.plugin.component.SdkManager

/**
 * 插件管理模块，下载，校验，缓存，版本管理
 */
internal object PluginManagerHelper {

    private const val PARENT_PATH = "GPluginManager"
    private const val PLUGIN_MANAGER_PATH = "$PARENT_PATH/plugin-manager.apk"
    private const val CONFIG_PATH = "$PARENT_PATH/config"
    private const val TAG = "PluginManagerHelper"

    /**
     * Reused when a verified config has the same md5 and versionCode as
     * currentPluginManagerConfig, so no new DynamicPluginManager is built.
     */
    private var currentPluginManager: PluginManager? = null
    private var currentPluginManagerConfig: PluginManagerConfig? = null
    /**
     * Set when preparation starts and cleared in the outer error handler, the download error
     * handler and both verification handlers.
     */
    private var pluginManagerPreparing = false
    /**
     * Holds callbacks from calls made while preparation was running. The first caller's callback
     * is not added here; it is passed down separately and notified first.
     */
    private var pluginManagerCallBacks = mutableListOf<PluginManagerCallBack>()

    /**
     * 准备插件管理服务
     *
     * PS:插件升级关键点（方便理解）
     * 1、所有的插件由至少一个插件管理文件和一个对应版本的配置信息组成；
     * 2、进行兼容性校验，去掉和当前设备不兼容的配置项；
     * 3、选择一个版本最新的插件管理配置项；
     * 4、校验本地有没有存在插件管理文件以及是否需要强制更新；
     * 5、如果当前没有插件管理或者需要升级的，重新下载插件管理文件；
     * 6、校验插件管理文件的md5和插件管理配置项里的md5是否一致，缓存当前使用的插件管理配置信息；
     * 7、利用插件管理文件组装插件管理类。
     */
    @SuppressLint("CheckResult")
    fun preparePluginManager(context: Context, callBack: PluginManagerCallBack?) {
        // A call that arrives during preparation only enqueues its callback. A null callback is
        // dropped, and no second preparation starts.
        if (pluginManagerPreparing) {
            callBack?.run { pluginManagerCallBacks.add(this) }
            return
        }

        // The flag is raised before the work is scheduled, so calls made until it is cleared take
        // the queueing branch above.
        pluginManagerPreparing = true
        // 选择插件并执行
        Rx2Creator.createObservable(Callable<Unit> {
            val currentApkFile = getCurrentPluginManagerFile(context)
            // The stored config is read only when its file exists. A missing or undecryptable file
            // gives null, which forces a download below.
            var currentApkConfig =
                if (getCurrentPluginManagerConfigFile(context).exists()) getCurrentPluginManageConfig(context) else null
            LogUtil.d(
                Util.d(""),
                Util.d("") + currentApkFile.exists() + Util.d("") + currentApkConfig
            )
            val allConfig = getAllPluginManagerConfig(context)
            // No config entity (null) and an empty item list both end in the error subscriber
            // below.
            if (allConfig == null || allConfig.isEmpty()) {
                throw Exception(Util.d(""))
            }

            //进行兼容性校验
            val compatConfigList = mutableListOf<PluginManagerConfig>()
            allConfig.forEach {
                if (checkConfigVersionCompat(context, it)) {
                    compatConfigList.add(it)
                }
            }

            //选取最新版本的插件管理配置项
            val currentPM = compatConfigList.maxByOrNull { it.versionCode ?: 0 }

            if (currentPM == null) {
                throw Exception(Util.d(""))
            }
            LogUtil.d(Util.d(""), Util.d("") + currentPM)


            // Download is the default. It is skipped only when both the local APK and its stored
            // config exist and the local versionCode is not in the force list. A newer currentPM
            // alone does not trigger a download.
            var shouldDownload = true
            if (currentApkFile.exists() && currentApkConfig != null) {
                //检测是否强制更新
                val forceUpdateVersions = currentPM.forceUpdateVersionCode?.split(Util.d(""))
                // The force list is compared as strings against the local versionCode. For
                // example, if the list splits into "3" and "4" and the local version is 4, the APK
                // is downloaded again.
                shouldDownload = if (forceUpdateVersions?.contains(currentApkConfig.versionCode.toString()) == true) {
                    true
                } else {
                    false
                }
            }
            LogUtil.d(Util.d(""), Util.d("") + shouldDownload)

            if (shouldDownload) {
                // The download path verifies against currentPM. The local path verifies the APK
                // against the md5 in the stored config.
                downloadPluginManager(context, currentPM, callBack)
            } else {
                verifyPluginManager(context, currentApkConfig, callBack)
            }
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
            }, { e ->
                pluginManagerPreparing = false
                // A failure here notifies the first caller's callback and then every queued
                // callback with the exception message.
                val errMsg = e?.message ?: Util.d("")
                callBack?.onFailed(errMsg)
                for (c in pluginManagerCallBacks) {
                    c.onFailed(e?.message ?: Util.d(""))
                }
            })

    }

    /**
     * PM文件兼容性校验
     */
    fun checkConfigVersionCompat(context: Context, it: PluginManagerConfig): Boolean {
        // compatGLVersion must split into exactly two parts, a lower and an upper bound. Null or
        // any other part count returns false. An empty side leaves that end open, and both bounds
        // are inclusive. For bounds 1.0 and 2.0, app version 1.5 compares ≥0 and ≤0 and passes.
        val currentVersionName = AppUtils.getAppVersionName(context)
        val compatGLVersion = it.compatGLVersion
        val versionList = compatGLVersion?.split(Util.d(""))
        if (versionList?.size == 2) {
            val lowerLimit = versionList[0]
            val upperLimit = versionList[1]

            return when {
                // The inner return exits the function directly, with the same value this branch
                // would yield.
                TextUtils.isEmpty(lowerLimit) -> return VersionCompareUtil.compareVersion(
                    currentVersionName,
                    upperLimit
                ) <= 0
                TextUtils.isEmpty(upperLimit) -> VersionCompareUtil.compareVersion(
                    currentVersionName,
                    lowerLimit
                ) >= 0
                else -> {
                    VersionCompareUtil.compareVersion(
                        currentVersionName,
                        lowerLimit
                    ) >= 0 && VersionCompareUtil.compareVersion(currentVersionName, upperLimit) <= 0
                }
            }
        }
        return false
    }

    /**
     * 删除旧的插件管理文件
     */
    fun deleteOldPluginManager(context: Context) {
        // The APK and its config are removed together, so a stored config is never left paired
        // with a partial download.
        getCurrentPluginManagerFile(context).run {
            FileUtil.deleteFile(this)
        }
        getCurrentPluginManagerConfigFile(context).run {
            FileUtil.deleteFile(this)
        }
    }

    /**
     * 下载插件管理文件
     */
    fun downloadPluginManager(context: Context, config: PluginManagerConfig, callBack: PluginManagerCallBack?) {
        LogUtil.d(Util.d(""), Util.d(""))
        // Old files are deleted before the url check, so a config without a url returns here with
        // the local files already gone.
        deleteOldPluginManager(context)
        val url = config.url ?: return
        val currentManagerFile = getCurrentPluginManagerFile(context).absolutePath
        val downloadRequest = GlDownloadRequest(url, currentManagerFile)
        // A failed transfer is retried automatically up to 3 times before error() is called.
        downloadRequest.autoRetryTimes = 3
        GlFileDownloader.start(downloadRequest, object : DefDownloadListener() {
            @SuppressLint("CheckResult")
            override fun completed(task: GlDownloadTask) {
                super.completed(task)
                LogUtil.d(Util.d(""), Util.d(""))
                // The freshly downloaded APK is checked against the md5 of the config that
                // supplied its url.
                verifyPluginManager(context, config, callBack)
            }

            override fun error(task: GlDownloadTask, e: Throwable?) {
                super.error(task, e)
                val errorMsg = Util.d("")
                LogUtil.d(Util.d(""), errorMsg)
                // Download failure ends preparation and reports the same message to the direct and
                // queued callbacks.
                pluginManagerPreparing = false
                callBack?.onFailed(errorMsg)
                pluginManagerCallBacks.forEach {
                    it.onFailed(errorMsg)
                }
            }
        })
    }

    /**
     * 校验插件管理文件
     */
    @SuppressLint("CheckResult")
    private fun verifyPluginManager(context: Context, config: PluginManagerConfig?, callBack: PluginManagerCallBack?) {
        // 校验插件管理文件并保存新的PM配置文件
        Rx2Creator.createObservable(Callable {
            val currentPluginManagerFile = getCurrentPluginManagerFile(context)
            val md5File = Md5.md5File(currentPluginManagerFile)
            // The file's MD5 must equal the config's md5. A null config gives a null md5 here.
            val finish = TextUtils.equals(md5File, config?.md5)
            when (finish) {
                true -> {
                    LogUtil.d(Util.d(""), Util.d(""))
                    val path = getCurrentPluginManagerConfigFile(context).absolutePath
                    // On a match, the config is written as encrypted JSON.
                    // getCurrentPluginManageConfig decrypts this on the next preparation.
                    SerializableUtil.save(path, AesEncryptUtil.encrypt(JsonUtil.toJsonString(config)))
                }
                false -> {
                    val errorMsg = Util.d("")
                    LogUtil.d(Util.d(""), errorMsg)
                    // On a mismatch the APK is deleted, so the next preparation finds no file and
                    // downloads again.
                    FileUtil.deleteFile(currentPluginManagerFile)
                    throw Exception(errorMsg)
                }
            }
            true
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            pluginManagerPreparing = false
            val md5 = config?.md5
            // If the verified config matches the cached one and a manager is cached, that instance
            // is handed out instead of building a new one.
            if (TextUtils.equals(md5, currentPluginManagerConfig?.md5) &&
                config?.versionCode == currentPluginManagerConfig?.versionCode
                && currentPluginManager != null
            ) {
                callBack?.onSuccess(currentPluginManager)
                pluginManagerCallBacks.forEach {
                    it.onSuccess(currentPluginManager)
                }
                return@subscribe
            }
            currentPluginManagerConfig = config
            // getPluginManager can return null when the APK is missing. Callbacks then receive
            // null through onSuccess.
            val pluginManager = getPluginManager(context)
            currentPluginManager = pluginManager
            callBack?.onSuccess(currentPluginManager)
            pluginManagerCallBacks.forEach {
                it.onSuccess(currentPluginManager)
            }
        }, { e ->
            pluginManagerPreparing = false
            val errorMsg = Util.d("")
            callBack?.onFailed(e?.message ?: errorMsg)
            pluginManagerCallBacks.forEach {
                it.onFailed(e?.message ?: errorMsg)
            }
        })
    }


    /**
     * 获取当前线上插件管理配置信息
     */
    fun getAllPluginManagerConfig(context: Context): MutableList<PluginManagerConfig>? {
        // Fetches config entity 172 through ServiceConfigSdk. The result is null when the SDK or
        // the entity is absent.
        val appConfigManagerSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)
        val configEntity = appConfigManagerSdk?.configManager()?.getConfigEntity(context, 172)
        if (configEntity != null) {
            val compatList = mutableListOf<PluginManagerConfig>()
            // Each item's extString is parsed as JSON. Items that fail to parse are skipped, and a
            // null itemList yields an empty list.
            configEntity.itemList?.forEach {
                val config = JsonUtil.fromJson(it.extString, PluginManagerConfig::class.java)
                if (config != null) {
                    compatList.add(config)
                }
            }
            return compatList
        }
        return null
    }


    /**
     * 获取当前使用的插件管理配置信息
     */
    fun getCurrentPluginManageConfig(context: Context): PluginManagerConfig? {
        val path = getCurrentPluginManagerConfigFile(context).absolutePath
        // Reverses the save in verifyPluginManager: deserialize the string, decrypt it, then parse
        // the JSON. Any exception is logged and gives null.
        val data = SerializableUtil.load(path) as String?
        if (data != null) {
            try {
                LogUtil.d(Util.d(""), Util.d("") + data)
                val decryptData = AesEncryptUtil.decrypt(data)
                return JsonUtil.fromJson(decryptData, PluginManagerConfig::class.java)
            } catch (e: Exception) {
                LogUtil.d(Util.d(""), Util.d("") + e)
            }
        }
        return null
    }


    /**
     * 当前使用的插件管理配置信息文件
     */
    fun getCurrentPluginManagerConfigFile(context: Context): File {
        return File(context.filesDir, Util.d(""))
    }

    /**
     * 当前使用的插件管理文件
     */
    fun getCurrentPluginManagerFile(context: Context): File {
        // The download target and the file hashed in verifyPluginManager, inside the app's private
        // files directory.
        return File(context.filesDir, Util.d(""))
    }




    /**
     * 获取插件管理服务
     */
    fun getPluginManager(context: Context): PluginManager? {
        val currentApkFile = getCurrentPluginManagerFile(context)
        // The manager is built only when the updater's getLatest returns an existing file;
        // otherwise this returns null.
        val updater = FixedPathPmUpdater(currentApkFile)

        val latest = updater.getLatest()
        return if (latest != null && latest.exists()) {
            DynamicPluginManager(updater)
        } else {
            null
        }
    }

}
