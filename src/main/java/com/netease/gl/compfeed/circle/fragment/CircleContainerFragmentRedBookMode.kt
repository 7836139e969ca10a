/*
 * Decides whether a circle square opens in red book mode by walking a chain of gates: minor mode,
 * product capability, a non-empty square id, a remote config entry matched by square id, and then
 * an A/B test lookup run on the home repo's database IO executor. Each rejecting gate logs a
 * distinct reason code before it returns. The result triple is (supported, V2 target applies,
 * target string). The target string is one of two marker strings from Util.d, or, in V2, whatever
 * the A/B helper returns.
 */
package com.netease.gl.compfeed.circle.fragment

import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.circle2025.utils.CircleStructUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.xcrash.Util
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Returns whether red book mode is supported for the square, whether a V2 target applies,
 * and the resolved target.
 */
internal suspend fun CircleContainerFragment.checkRedBookMode(squareId: String?): Triple<Boolean, Boolean, String> {
    val target = Util.d("")
    val notRedBook = Util.d("")
    if (MinorHelper.isMinorMode()) {
        return Triple(false, false, notRedBook).also { GameCircleLogHelper.notSupportRedModeReason(squareId, 0, "") }
    }
    if (!Sdks.serviceBaseSdk.productHelper().canCircleNewComponent()) {
        return Triple(false, false, notRedBook).also { GameCircleLogHelper.notSupportRedModeReason(squareId, 2, "") }
    }
    if (squareId.isNullOrEmpty()) {
        return Triple(false, false, notRedBook).also { GameCircleLogHelper.notSupportRedModeReason(Util.d(""), 3, "") }
    }
    val appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 246)
    val rbConfigEntity = appConfigEntity?.itemList?.find { it.value == squareId }
    val config = JsonUtil.fromJson(rbConfigEntity?.extString, RedBookModeConfigExt::class.java)
    // A square with no config entry but flagged as default red book mode is accepted at once,
    // skipping the A/B lookup.
    if (config == null && CircleStructUtils.isDefaultRedBookMode(squareId)) {
       return Triple(true, false, target)
    }
    if (config == null || !config.squareRedBookModeOpen) {
        return Triple(false, false, notRedBook).also { GameCircleLogHelper.notSupportRedModeReason(squareId, 1, JsonUtil.toJsonString(rbConfigEntity)) }
    }
    // V2 needs the config flag and an app version at or above the configured first version; a
    // missing version is compared as an empty string.
    val isV2Mode = config.let {
        it.squareRedbookModeV2Open
                && VersionCompareUtil.compareVersion(
            AppUtils.getAppVersionName(context),
            it.redbookModeV2AppFirstActiveVersion ?: ""
        ) >= 0
    }
    val dispatcher = (RepoHelper.getHomeRepo()!!.executor.databaseIO()).asCoroutineDispatcher()
    if (isV2Mode) {
        val redbookTarget = withContext(dispatcher) {
            Sdks.serviceConfigSdk.abtestHelper().getRedBookSquareHomeV2Target(squareId)
        }
        // Any A/B result other than the two markers counts as a V2 target and is returned as it
        // is.
        val isV2Target = redbookTarget != notRedBook && redbookTarget != target
        val supportRedBook = redbookTarget != notRedBook
        if (!supportRedBook) {
            GameCircleLogHelper.notSupportRedModeReason(squareId, 6, JsonUtil.toJsonString(rbConfigEntity))
        }
        return Triple(supportRedBook, isV2Target, redbookTarget)
    }
    val isRedBookSquareHome = withContext(dispatcher) {
        Sdks.serviceConfigSdk.abtestHelper().isRedBookSquareHome(squareId)
    }
    // In the legacy path the default-mode flag can still accept a square that the A/B test
    // rejects.
    val supportRedBook = isRedBookSquareHome || CircleStructUtils.isDefaultRedBookMode(squareId)
    if (!supportRedBook) {
        GameCircleLogHelper.notSupportRedModeReason(squareId, 6, JsonUtil.toJsonString(rbConfigEntity))
    }
    return Triple(supportRedBook, false, if (supportRedBook) target else notRedBook)
}
