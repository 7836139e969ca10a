/*
 * Decides whether the circle container opens in video mode for a square. It runs gates in order
 * and stops at the first failure: minor mode, product support, a non-empty square id, a per-square
 * config entry, the app version, and then a user-choice rule. Most failures send a numeric reason
 * code and some context to GameCircleLogHelper before returning false. It is a suspend extension
 * so that the AB test lookup can switch dispatchers.
 */
package com.netease.gl.compfeed.circle.fragment

import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun CircleContainerFragment.checkVideoMode(squareId: String?): Boolean {
    if (MinorHelper.isMinorMode()) {
        GameCircleLogHelper.notSupportVideoModeReason(
            squareId,
            0,
            null,
            null
        )
        return false
    }
    if (!Sdks.serviceBaseSdk.productHelper().canCircleNewComponent()) {
        GameCircleLogHelper.notSupportVideoModeReason(
            squareId,
            0,
            null,
            null
        )
        return false
    }
    // A null or empty id returns false without logging, unlike the other gates.
    if (squareId.isNullOrEmpty()) {
        return false
    }

    // 1. 检查配置
    val module = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 201)
    // The config is the extString of the item in config module 201 whose value equals squareId; if
    // the module or the item is missing, null is passed to fromJson.
    val config = JsonUtil.fromJson(
        module?.itemList?.find { it.value == squareId }?.extString,
        VideoModeConfigExt::class.java
    )
    val squareVideoModeOpen = config?.squareVideoModeOpen ?: false
    // A config whose squareVideoModeOpen is null counts as closed and is logged with code 1.
    if (config == null || !squareVideoModeOpen) {
        GameCircleLogHelper.notSupportVideoModeReason(
            squareId,
            1,
            null,
            JsonUtil.toJsonString(config)
        )
        return false
    }
    // 2. 检查版本
    val info = getPackageInfo()
    // A null package info passes a null versionName to isVersionSupport.
    val isSupportVersion = isVersionSupport(info?.versionName, config.versionRegex)
    if (!isSupportVersion) {
        GameCircleLogHelper.notSupportVideoModeReason(
            squareId,
            2,
            info?.versionName,
            config.versionRegex
        )
        return false
    }
    // 3. 检查新老用户限制
    when (config.userChoice) {
        Util.d("") -> return true
        Util.d("") -> {
            // Missing package info gives an install time of 0, which fails whenever
            // installTimeStart is positive.
            val installTime = info?.firstInstallTime ?: 0L
            if (installTime < config.installTimeStart) {
                GameCircleLogHelper.notSupportVideoModeReason(
                    squareId,
                    4,
                    installTime.toString(),
                    JsonUtil.toJsonString(config)
                )
                return false
            }
            // appFirstActiveVersion is checked by isActiveVersion, and the privacy SDK's agreed
            // app version is logged on failure.
            if (!isActiveVersion(config.appFirstActiveVersion)) {
                GameCircleLogHelper.notSupportVideoModeReason(
                    squareId,
                    5,
                    Sdks.servicePrivacySdk.getAgreeAppVersion(),
                    JsonUtil.toJsonString(config)
                )
                return false
            }
            return true
        }
        Util.d("") -> {
            // 3. 检查ABTest
            val dispatcher: CoroutineDispatcher =
                RepoHelper.getHomeRepo()?.getExecutor()?.databaseIO()?.asCoroutineDispatcher() ?: Dispatchers.IO
            val isAbTest = withContext(dispatcher) {
                Sdks.serviceConfigSdk.abtestHelper().isVideoSquareHome(squareId)
            }
            // A failed AB test is logged with code 6, but its result is returned either way.
            if (!isAbTest) {
                GameCircleLogHelper.notSupportVideoModeReason(
                    squareId,
                    6,
                    null,
                    JsonUtil.toJsonString(config)
                )
            }
            return isAbTest
        }
        else -> {
            GameCircleLogHelper.notSupportVideoModeReason(
                squareId,
                3,
                null,
                JsonUtil.toJsonString(config)
            )
            return false
        }
    }
}
