/*
 * Decides whether a download-welfare popup or progress hint should be shown for a game key. Static
 * config entries are loaded and filtered by app key. The first entry that is active, inside its
 * time window, and matching the user's VIP level and device brand is picked. The two check entry
 * points wrap that lookup in an RxJava chain. The chain asks the activity repository whether the
 * configured task reward was already claimed and, if not, runs a download pre-check. Each failure
 * path ends with a shouldShow=false WelfareCheckResult handed to the callback instead of an error
 * reaching the caller.
 */
package com.netease.gl.servicegamecenter.helper

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.RomUtils
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.open.DeviceFingerGetter
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale

/**
 * 下载福利弹窗配置帮助类
 *
 * 主要功能：
 * 1. 根据游戏AppKey获取对应的弹窗配置
 * 2. 校验配置项是否符合时间、品牌和VIP等级条件
 * 3. 根据不同条件决定是否展示弹窗
 */
object DownloadWelfareConfigHelper {
    // 所有品牌标识，用于表示适用于所有品牌
    private const val BRAND_ALL = "all"

    private const val TAG = "DownloadWelfareConfigHelper"

    /**
     * 弹窗对应福利的状态检查结果
     *
     * @param shouldShow 是否需要展示弹窗
     * @param config 符合条件的配置实体，可为null
     * @param vipLevel 当前用户的VIP等级
     */
    data class WelfareCheckResult(
        val shouldShow: Boolean,
        val config: DownloadWelfareConfigEntity? = null,
        val vipLevel: String = ""
    )

    /**
     * 获取当前用户的VIP等级
     *
     * @return 当前用户的VIP等级（大写）；若没有VIP信息则返回空字符串
     */
    @JvmStatic
    fun getCurrentVipLevel(): String {
        /**
         * Reads the cached VIP info on every call, so the result follows whatever the user SDK
         * cache holds at that moment; a missing vipInfo or a blank level both collapse to the
         * empty string.
         */
        val vipInfo = Sdks.serviceUserSdk.neteaseVipCache().vipInfo
        val vipLv = vipInfo?.currentLv
        return if (!vipLv.isNullOrBlank()) {
            // Root locale keeps the uppercasing independent of the device language, e.g. a cached
            // level "v3" becomes "V3".
            vipLv.uppercase(Locale.ROOT)
        } else {
            ""
        }
    }

    /**
     * 获取当前用户的VIP等级的数字
     *
     * @return 当前用户的VIP等级，如1，2，3等；若没有VIP信息或无法解析则返回0
     */
    @JvmStatic
    fun getCurrentVipLevelNumber(): Int {
        val vipInfo = Sdks.serviceUserSdk.neteaseVipCache().vipInfo
        val vipLv = vipInfo?.currentLv
        return if (!vipLv.isNullOrBlank()) {
            // The level text is stripped by the regex and the remainder parsed as an Int; if what
            // remains is not a valid integer, toIntOrNull gives null and the method falls back to
            // 0, the same value used for "no VIP".
            Regex(Util.d("")).replace(vipLv, "").toIntOrNull() ?: 0
        } else {
            0
        }
    }

    /**
     * 获取当前设备的品牌名称（小写）
     *
     * @return 当前设备品牌名称；若获取失败则返回空字符串
     */
    @JvmStatic
    fun getCurrentBrand(): String {
        // Lowercased so isBrandMatched can compare it against lowercased config entries; a null
        // ROM name yields an empty string, which isBrandMatched treats as a non-match.
        return RomUtils.getRomInfo().name?.lowercase(Locale.ROOT) ?: ""
    }

    /**
     * 检查配置的品牌是否匹配当前用户的设备品牌
     *
     * @param configBrands 配置中的品牌列表
     * @return true表示品牌匹配，false表示不匹配
     */
    @JvmStatic
    fun isBrandMatched(configBrands: List<String>?): Boolean {
        val tag = Util.d("")
        // A null or empty brand list places no brand restriction, so the entry passes.
        if (configBrands.isNullOrEmpty()) {
            LogUtil.d(tag, Util.d(""))
            return true
        }

        // Config entries are lowercased before this comparison, so the special entry is matched
        // regardless of its case.
        if (configBrands.any { it.lowercase(Locale.ROOT) == Util.d("") }) {
            LogUtil.d(tag, Util.d(""))
            return true
        }

        val currentBrand = getCurrentBrand()
        // Once a real brand list is configured, an unknown device brand cannot match any entry, so
        // the check fails rather than passing.
        if (currentBrand.isBlank()) {
            LogUtil.d(tag, Util.d(""))
            return false
        }

        // Case-insensitive membership test: a config entry "ABC" matches a device brand reported
        // as "abc".
        val result = configBrands.any { it.lowercase(Locale.ROOT) == currentBrand }
        LogUtil.d(tag, Util.d("") + currentBrand + Util.d("") + configBrands + Util.d("") + result)
        return result
    }

    /**
     * 检查当前时间是否在配置的有效时间范围内
     *
     * @param config 配置项
     * @return true表示在有效期内，false表示不在有效期内
     */
    @JvmStatic
    fun isInValidTime(config: DownloadWelfareConfigEntity?): Boolean {
        // A missing config is never considered valid.
        if (config == null) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Missing bounds widen the window: a null start becomes 0 and a null end becomes
        // Long.MAX_VALUE, so startTime=1000 with no endTime accepts any time from 1000 onward.
        val startTime = config.startTime ?: 0L
        val endTime = config.endTime ?: Long.MAX_VALUE
        val tag = Util.d("")
        // 未设置开始和结束时间时视为始终有效
        if (startTime == 0L && config.endTime == 0L ||
            (startTime == 0L && config.endTime == null)
        ) {
            // Only the pairs start 0 with end 0, and start 0 with end absent, take this shortcut;
            // a non-zero start with an endTime of 0 goes on to the range test below.
            LogUtil.d(tag, Util.d(""))
            return true
        }
        // Both ends are inclusive, so a current time exactly equal to startTime or endTime counts
        // as valid.
        val result = currentTimeMillis in startTime..endTime
        LogUtil.d(
            tag,
            Util.d("") + currentTimeMillis + Util.d("") + startTime + Util.d("") + endTime + Util.d("") + result
        )
        return result
    }

    /**
     * 检查当前用户的VIP等级是否满足配置要求
     *
     * @param configVipLevels 配置中的VIP等级列表
     * @return true表示VIP等级满足要求，false表示不满足
     */
    @JvmStatic
    fun isVipLevelMatched(configVipLevels: List<Int>?): Boolean {
        val tag = Util.d("")
        // No configured levels means any user, including one without VIP, passes.
        if (configVipLevels.isNullOrEmpty()) {
            LogUtil.d(tag, Util.d(""))
            return true
        }

        val currentVipLevel = getCurrentVipLevelNumber()
        // Level 0 stands for "no VIP or unparsable level", so such a user never matches a
        // non-empty level list.
        if (currentVipLevel == 0) {
            LogUtil.d(tag, Util.d(""))
            return false
        }

        // Exact membership, not a threshold: with levels [3, 5], a level-4 user fails while a
        // level-3 or level-5 user passes.
        val result = configVipLevels.contains(currentVipLevel)
        LogUtil.d(tag, Util.d("") + currentVipLevel + Util.d("") + configVipLevels + Util.d("") + result)
        return result
    }

    /**
     * 根据AppKey获取对应的弹窗配置
     *
     * 该方法会查找所有配置项，并筛选出符合以下条件的配置：
     * 1. AppKey匹配
     * 2. 配置为激活状态
     * 3. 当前时间在配置的有效期内
     * 4. 当前用户的VIP等级符合配置要求
     * 5. 当前设备品牌符合配置要求
     *
     * @param appKey 游戏的AppKey
     * @return 符合条件的DownloadWelfareConfigEntity，如果没有符合条件的配置则返回null
     */
    @JvmStatic
    fun getWelfareConfigByAppKey(appKey: String?): DownloadWelfareConfigEntity? {
        val tag = Util.d("")
        LogUtil.d(tag, Util.d("") + appKey)
        // Login is checked first, so a logged-out user never triggers the static config read.
        if (!RepoHelper.isLogined()) {
            LogUtil.w(tag, Util.d(""))
            return null
        }
        if (appKey.isNullOrBlank()) {
            LogUtil.w(tag, Util.d(""))
            return null
        }

        val configList = getWelfareConfigList()
        // Exact, case-sensitive comparison of the app key.
        val filteredConfigs = configList.filter { it.appKey == appKey }

        LogUtil.d(tag, Util.d("") + filteredConfigs.size + Util.d("") + appKey)

        if (filteredConfigs.isEmpty()) {
            LogUtil.w(tag, Util.d("") + appKey)
            return null
        }

        // 找到第一个符合所有条件的配置
        val result = filteredConfigs.firstOrNull { config ->
            when {
                // 首先检查是否激活
                config.active != true -> {
                    LogUtil.d(tag, Util.d("") + config.actServiceId)
                    false
                }
                // 检查时间是否有效
                !isInValidTime(config) -> {
                    LogUtil.d(tag, Util.d("") + config.actServiceId)
                    false
                }
                // 检查VIP等级是否符合
                !isVipLevelMatched(config.vipLevels) -> {
                    // The VIP number is read again here just for the log, which is another cache
                    // lookup.
                    LogUtil.d(tag, Util.d("") + config.vipLevels + Util.d("") + getCurrentVipLevelNumber())
                    false
                }
                // 检查品牌是否符合
                !isBrandMatched(config.brands) -> {
                    LogUtil.d(tag, Util.d("") + config.brands + Util.d("") + getCurrentBrand())
                    false
                }
                // 通过所有检查
                else -> {
                    LogUtil.d(tag, Util.d("") + config.actServiceId)
                    true
                }
            }
        }

        if (result == null) {
            LogUtil.w(tag, Util.d(""))
        }

        return result
    }

    /**
     * 获取所有配置的弹窗配置列表
     *
     * @return List<DownloadWelfareConfigEntity> 返回所有配置的弹窗配置列表
     */
    @JvmStatic
    fun getWelfareConfigList(): List<DownloadWelfareConfigEntity> {
        val tag = Util.d("")
        // Any exception while loading or parsing the static config becomes an empty list, which
        // makes getWelfareConfigByAppKey return null.
        return try {
            val configList =
                Sdks.serviceConfigSdk.staticConfigManager()
                    .getStaticConfig(
                        Util.d(""),
                        object : TypeToken<List<DownloadWelfareConfigEntity>>() {})
            // The TypeToken carries the generic List element type so the static config manager can
            // deserialize entries as DownloadWelfareConfigEntity.
            LogUtil.d(tag, Util.d("") + configList.size)
            configList
        } catch (e: Exception) {
            LogUtil.e(tag, Util.d("") + e.message, e)
            emptyList()
        }
    }

    /**
     *
     * @param appKey String 请求福利弹窗使用的key
     * @param function 回调函数，参数为弹窗是否需要展示及弹窗的内容配置
     *
     * @return Disposable? RxJava订阅对象；当前没有可用的Activity时为null
     */
    @JvmStatic
    fun checkShouldShowWelfareDialog(appKey: String?, function: (WelfareCheckResult) -> Unit) = run {
        val tag = Util.d("")
        LogUtil.d(tag, Util.d("") + appKey)

        // 快速检查当前是否有Activity存在，如果没有直接回调不展示的结果
        val currentActivity = BaseActivityManager.getInstance().currentActivity
        // Without a live foreground activity, the callback runs synchronously with
        // shouldShow=false and no Rx chain is created, hence the null Disposable.
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            function.invoke(WelfareCheckResult(false, null, getCurrentVipLevel()))
            return@run null
        }

        // A missing config is turned into an exception inside the callable so it travels to the
        // subscribe error handler, which reports shouldShow=false.
        Observable.fromCallable {
            getWelfareConfigByAppKey(appKey)
                ?: throw Exception(Util.d(""))
        }.flatMap { dialogConfig ->
            val tag = Util.d("")
            // Unlike checkShouldShowWelfareProgress, the dialog path also requires isNonWifiGuide
            // to be exactly true and a non-blank flowMaterialUrl before any network check is made.
            if (dialogConfig.isNonWifiGuide != true) {
                LogUtil.w(
                    tag,
                    Util.d("")
                )
                return@flatMap Observable.just(
                    WelfareCheckResult(
                        shouldShow = false,
                        vipLevel = getCurrentVipLevel()
                    )
                )
            } else if (dialogConfig.flowMaterialUrl.isNullOrBlank()) {
                // 如果弹窗配置为空，也不展示
                LogUtil.w(tag, Util.d(""))
                return@flatMap Observable.just(
                    WelfareCheckResult(
                        shouldShow = false,
                        vipLevel = getCurrentVipLevel()
                    )
                )
            }
            val actServiceId = dialogConfig.actServiceId
            val actDownloadTaskId = dialogConfig.actDownloadTaskId
            // Both ids are required because the task-status check needs the service id and the
            // single download task id.
            if (actServiceId.isNullOrBlank() || actDownloadTaskId.isNullOrBlank()
            ) {
                // 没有配置活动服务ID或任务ID，不展示弹窗
                LogUtil.w(tag, Util.d(""))
                return@flatMap Observable.just(
                    WelfareCheckResult(
                        shouldShow = false,
                        vipLevel = getCurrentVipLevel()
                    )
                )
            }
            // 根据配置检查是否需要展示弹窗
            LogUtil.d(tag, Util.d(""))
            // The loading dialog is posted to the main looper when this inner request is
            // subscribed, and is skipped if the activity has gone away by the time the post runs;
            // early-exit branches above never show it.
            checkActivityTaskStatusObservable(actServiceId, actDownloadTaskId)
                .doOnSubscribe {
                    // 在主线程开始显示加载弹窗
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        // 检查当前是否还有Activity存在
                        val activity = BaseActivityManager.getInstance().currentActivity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            DialogMaker.showLoadingDialog(activity)
                        }
                    }
                }
                .map { shouldShow ->
                    WelfareCheckResult(
                        shouldShow = shouldShow,
                        config = if (shouldShow) dialogConfig else null,
                        vipLevel = getCurrentVipLevel()
                    )
                }
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                LogUtil.d(tag, Util.d("") + result.shouldShow)
                // 关闭加载弹窗并调用回调
                DialogMaker.dismissProgressDialog()
                // The progress dialog is dismissed before the callback in both success and error
                // handlers, whether or not a loading dialog was shown.
                function.invoke(result)
            }, { error ->
                LogUtil.d(tag, Util.d("") + error.message)
                // 即使出现异常，也需要关闭加载弹窗
                DialogMaker.dismissProgressDialog()
                function.invoke(
                    WelfareCheckResult(
                        shouldShow = false,
                        vipLevel = getCurrentVipLevel()
                    )
                )
            })
    }

    /**
     * 检查下载流程中是否需要展示弹窗
     *
     * @param appKey String 游戏的AppKey
     * @param function Function1<WelfareCheckResult, Unit> 回调函数，参数为是否展示弹窗的检查结果
     * @return Disposable RxJava订阅对象
     */
    @JvmStatic
    fun checkShouldShowWelfareProgress(
        appKey: String?,
        function: (WelfareCheckResult) -> Unit
    ): Disposable {
        val tag = Util.d("")
        LogUtil.d(tag, Util.d("") + appKey)

        // Same lookup and task check as the dialog path, but without the activity check, the
        // loading dialog, and the isNonWifiGuide and flowMaterialUrl checks; the returned
        // Disposable is never null.
        return Observable.fromCallable {
            getWelfareConfigByAppKey(appKey) ?: throw Exception(Util.d(""))
        }.flatMap { dialogConfig ->
            val actServiceId = dialogConfig.actServiceId
            val actDownloadTaskId = dialogConfig.actDownloadTaskId

            // 如果没有配置活动服务ID或任务ID，则不需要检查
            if (actServiceId.isNullOrBlank() || actDownloadTaskId.isNullOrBlank()) {
                LogUtil.w(tag, Util.d(""))
                Observable.just(
                    WelfareCheckResult(
                        shouldShow = false,
                        vipLevel = getCurrentVipLevel()
                    )
                )
            } else {
                // 根据配置检查是否需要展示弹窗
                LogUtil.d(tag, Util.d(""))
                // The config is attached to the result only when the task check says to show, so a
                // shouldShow=false result always has a null config.
                checkActivityTaskStatusObservable(actServiceId, actDownloadTaskId)
                    .map { shouldShow ->
                        WelfareCheckResult(
                            shouldShow = shouldShow,
                            config = if (shouldShow) dialogConfig else null,
                            vipLevel = getCurrentVipLevel()
                        )
                    }
            }
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                LogUtil.d(tag, Util.d("") + result.shouldShow)
                function.invoke(result)
            }, { error ->
                LogUtil.d(tag, Util.d("") + error.message)
                // Errors are swallowed into a shouldShow=false result, so callers only ever see
                // the callback, never an Rx error.
                function.invoke(
                    WelfareCheckResult(
                        shouldShow = false,
                        vipLevel = getCurrentVipLevel()
                    )
                )
            })
    }

    /**
     * 检查活动任务状态是否允许展示弹窗
     *
     * @param serviceIdKey String 活动服务ID
     * @param downloadTaskId String 下载任务ID
     * @return Observable<Boolean> 返回是否展示弹窗
     */
    private fun checkActivityTaskStatusObservable(
        serviceIdKey: String,
        downloadTaskId: String
    ): Observable<Boolean> {
        // Without an activity repository, no request is made and the check resolves immediately to
        // false.
        val actRepo = RepoHelper.getActRepo()
        val tag = Util.d("")
        if (actRepo == null) {
            LogUtil.e(tag, Util.d(""))
            return Observable.just(false)
        }

        // 获取设备指纹
        val fingerCacheStr = DeviceFingerGetter.fingerCacheStr

        val loginUid = RepoHelper.getUid()
        LogUtil.d(
            tag,
            Util.d("") + serviceIdKey + Util.d("") + downloadTaskId + Util.d("") + loginUid
        )

        // Asks for the status of exactly one task, and only the first entry of the returned task
        // list is inspected.
        return actRepo.getActTaskInfo(
            serviceIdKey,
            listOf(downloadTaskId),
            loginUid
        )
            .flatMap { resp ->
                // 根据alreadyGot判断是否展示弹窗
                val alreadyGot = resp.actCommonInfoResult?.taskList?.firstOrNull()
                LogUtil.d(tag, Util.d("") + alreadyGot + Util.d("") + alreadyGot?.alreadyGot)

                // Only an explicit alreadyGot=true stops here; a missing task list, an empty task
                // list or a null flag all fall through to the pre-check.
                if (alreadyGot?.alreadyGot == true) {
                    // 任务奖励已领取，不展示弹窗
                    LogUtil.d(tag, Util.d(""))
                    Observable.just(false)
                } else {
                    // 任务奖励未领取，预检查下载任务
                    LogUtil.d(tag, Util.d(""))
                    // The pre-check is the second request and only runs when the reward is not
                    // known to be claimed; it is sent with the device fingerprint read before the
                    // first request.
                    actRepo.preCheckCpsDownloadTaskForNoRole(
                        serviceIdKey,
                        downloadTaskId,
                        4,
                        fingerCacheStr,
                        Util.d("")
                    ).map { preCheckResponse ->
                        // 根据预检结果判断是否展示弹窗
                        val shouldShow = preCheckResponse
                        // The pre-check response is passed through unchanged as the Boolean
                        // decision.
                        shouldShow
                    }
                }
            }
            .onErrorReturn { error ->
                LogUtil.e(tag, Util.d("") + error.message, error)
                // Errors from either request become false here, so the error handlers of the two
                // public methods are reached only through failures outside this observable, such
                // as a missing config.
                false // 发生错误时不展示弹窗
            }
    }
}
