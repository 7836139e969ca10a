/*
 * Keeps one shared view of the VIP "my page" config and of whether its new version is switched on.
 * requestUpdateConfig runs on an IO coroutine: it reads the config from the static config service,
 * picks an A/B target, and posts both values into LiveData. enableV2Ld listens to both of them and
 * only recomputes once each holds a value. The init block wires these sources and starts the first
 * load, so the load begins the first time the object is touched. addVersion and getConfigByLevel
 * read the combined result for callers.
 */
package com.netease.gl.selfv2.config

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object V2VipConfigManager {

    private const val ABTEST_KEY = ""

    private const val TAG = ""

    private const val configName = ""

    private const val ABTEST_TARGET_V1 = ""
    private const val ABTEST_TARGET_V2 = ""

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls to
     * requestUpdateConfig can still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Logs whatever escapes the try in requestUpdateConfig.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogUtil.e(Util.d(""), Util.d("") + throwable.message, throwable)
    }

    private val mockConfigJson: String? = StringDecrept.de("")

    val configDataLD = MutableLiveData<V2VipConfigItemJModel>()

    /**
     * Evaluated once, on first access, and fixed from then on. getConfigByLevel therefore sees
     * whatever configDataLD held at that moment, including null.
     */
    val configData: V2VipConfigItemJModel? by lazy {
        configDataLD.value
    }

    val aBTestConfigLD = MutableLiveData<String>()

    private val enableV2Ld = MediatorLiveData<Boolean>()

    fun isEnableV2Ld(): LiveData<Boolean> = enableV2Ld

    /**
     * 会员新版我的页是否开启
     */
    fun vipStateLd(): LiveData<Boolean> = enableV2Ld

    /**
     * 会员新版我的页的配置
     */
    fun vipConfigLd(): LiveData<V2VipConfigItemJModel> = configDataLD

    init {
        // Runs when either source changes. It does nothing until both the config and the A/B
        // target have been posted.
        val obs = Observer<Any?> {
            configDataLD.value?.let { config ->
                aBTestConfigLD.value?.let { target ->
                    val isLittleCrePackage =
                        Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage()
                    // On only when isOpen is true, the target matches a fixed value ignoring case,
                    // and the app is not the sub-package build.
                    val isEnable = (config.isOpen == true && target.equals(
                        Util.d(""),
                        ignoreCase = true
                    )).and(!isLittleCrePackage)
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + config.isOpen + Util.d("") + target + Util.d("") + isEnable
                    )
                    // Skips the assignment when the value is unchanged, so observers are not
                    // notified twice with the same state.
                    if (enableV2Ld.value != isEnable) {
                        enableV2Ld.value = isEnable
                    }
                }
            }
        }
        enableV2Ld.addSource(configDataLD, obs)
        enableV2Ld.addSource(aBTestConfigLD, obs)
        requestUpdateConfig()
    }

    /**
     * Tells the static config manager which type to deserialize into.
     */
    private val configTypeToken = object : TypeToken<V2VipConfigItemJModel>() {}

    /**
     * Returns null when Gson throws, so callers must handle a missing result.
     */
    private fun parseConfigFromJson(): V2VipConfigItemJModel? {
        return try {
            Gson().fromJson(mockConfigJson, V2VipConfigItemJModel::class.java)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            null
        }
    }

    /**
     * Never returns null. It tries the cached static config first; on a miss it blocks on a
     * network load, with errors turned into false. It then reads the cache again and falls back to
     * createDefault if that read is still empty.
     */
    private suspend fun fetchConfig(): V2VipConfigItemJModel {
        return withContext(Dispatchers.IO) {
            val key = Util.d("")
            val staticConfig =
                Sdks.serviceConfigSdk.staticConfigManager()
                    .getStaticConfig(
                        key,
                        configTypeToken
                    ) as V2VipConfigItemJModel?
            if (staticConfig == null) {
                LogUtil.i(Util.d(""), Util.d(""))
                val loadConfig =
                    Sdks.serviceConfigSdk.configApi().loadStaticConfig(arrayListOf(key))
                loadConfig.doOnError {
                    LogUtil.e(Util.d(""), Util.d("") + it.message, it)
                }.onErrorReturn { false }.blockingFirst()
                return@withContext Sdks.serviceConfigSdk.staticConfigManager().getStaticConfig(
                    key,
                    configTypeToken
                ) as V2VipConfigItemJModel?
                    ?: V2VipConfigItemJModel.createDefault()
            } else {
                return@withContext staticConfig
            }
        }
    }

    private suspend fun reqeustUpdateABTestEnabled(scene: String?) {
        val tag = Util.d("")
        LogUtil.i(tag, Util.d("") + scene)
        // Without a scene there is nothing to draw from, so a fallback target is posted right away
        // and the mediator still gets a value.
        if (scene.isNullOrEmpty()) {
            LogUtil.w(tag, Util.d(""))
            aBTestConfigLD.postValue(Util.d(""))
            return
        }
        try {
            withContext(Dispatchers.IO) {
                // blockingFirst with a default also covers a stream that completes without
                // emitting.
                val target = Sdks.serviceConfigSdk.abtestV2().getABTestTarget(
                    true,
                    scene,
                    Util.d(""),
                    Sdks.serviceConfigSdk.abtestV2().getDefaultContextData(),
                    Util.d(""),
                    null,
                    false
                ).blockingFirst(Util.d(""))
                // postValue is used because this runs on an IO thread, not the main thread.
                aBTestConfigLD.postValue(target)
            }
        } catch (e: Exception) {
            LogUtil.e(tag, Util.d("") + e.message, e)
            aBTestConfigLD.postValue(Util.d(""))
        }
    }

    fun requestUpdateConfig() {
        coroutineScope.launch(exceptionHandler) {
            val disabledTarget = Util.d("")
            val tag = Util.d("")
            val startTime = SystemClock.elapsedRealtime()
            LogUtil.i(tag, Util.d(""))
            try {
                // Reuses a config that was already posted. A second call then skips the fetch but
                // redoes the A/B step.
                val remoteConfig = configDataLD.value ?: fetchConfig()
                LogUtil.i(tag, Util.d("") + remoteConfig)
                if (remoteConfig.isOpen == true) {
                    if (remoteConfig.isABTestEnabled == true) {  // 只有本地config为true时才启动Ab抽签
                        reqeustUpdateABTestEnabled(remoteConfig.sceneSn)
                    } else {
                        aBTestConfigLD.postValue(Util.d(""))
                    }
                } else {
                    // A closed config gets the disabled target, so the mediator resolves to false.
                    aBTestConfigLD.postValue(disabledTarget)
                }
                configDataLD.postValue(remoteConfig)
            } catch (e: Exception) {
                val endTime = SystemClock.elapsedRealtime()
                LogUtil.e(tag, Util.d("") + (endTime - startTime) + Util.d("") + e.message, e)
                configDataLD.postValue(V2VipConfigItemJModel.createDefault())
                aBTestConfigLD.postValue(disabledTarget)
            }
        }
    }

    /**
     * Returns the url unchanged when it is blank or when parsing throws. Otherwise it appends one
     * query parameter whose value depends on isEnable.
     */
    fun addVersion(url: String): String {
        try {
            if (url.isNotBlank()) {
                val btest = if (isEnable()) Util.d("") else Util.d("")
                return Uri.parse(url).buildUpon().appendQueryParameter(Util.d(""), btest)
                    .build().toString()
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message, e)
        }
        return url
    }

    fun isEnable(): Boolean {
        // Stays false until the mediator has computed a value.
        var isEnable = enableV2Ld.value ?: false
        return isEnable
    }

    /**
     * The level is looked up in vips and checked against isValidConfig; any miss falls back to a
     * default. For example, level 3 with no entry returns getDefaultConfig(3), and level 9 found
     * in vips still returns the default because 9 is out of range.
     */
    fun getConfigByLevel(vipLevel: Int): V2VipConfigJModel? {
        return if (configData == null) getDefaultConfig(vipLevel) else configData?.let {
            it.vips?.firstOrNull { it.vipLevel == vipLevel }?.let {
                if (isValidConfig(it.vipLevel)) it else getDefaultConfig(vipLevel)
            } ?: getDefaultConfig(vipLevel)
        }
    }

    /**
     * Builds an image-type, black-theme config with empty resource strings.
     */
    fun getDefaultConfig(vipLevel: Int): V2VipConfigJModel {
        return V2VipConfigJModel(
            vipLevel = vipLevel,
            fileType = FileType.IMAGE,
            themeColor = ThemeColor.BLACK,
            backgroundResource = "",
            topBackgroundImage = "",
        )
    }

    /**
     * Inclusive range: 1 and 7 pass, while 0 and 8 fail.
     */
    fun isValidConfig(vipLevel: Int) = vipLevel in 1..7

}
