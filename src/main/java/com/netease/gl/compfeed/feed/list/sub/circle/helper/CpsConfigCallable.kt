/*
 * Chooses, for one squareId, which config to turn into a CpsConfigWarp, and throws
 * IllegalStateException whenever a prerequisite is missing or nothing qualifies. call loads the
 * game, the square config and its heaviest parent config, then prefers the top-weighted Beidou ad
 * if it was neither closed nor already exposed. Otherwise it sorts the parent's child configs by
 * descending weight and drops those rejected by the helper's availability, download, close and
 * exposure checks or by the role-based ext check. The first remaining config whose type yields a
 * result becomes the book, update, download or ad result.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import android.content.Context
import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.ButtonStatus.AD
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.ButtonStatus.BOOK
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.ButtonStatus.DOWNLOAD
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.ButtonStatus.NONE
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.Companion.CONFIG_PARENT_TYPE
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.Companion.CONFIG_TYPE_AD
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.Companion.CONFIG_TYPE_BOOK
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.Companion.CONFIG_TYPE_DOWNLOAD
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.Companion.CONFIG_TYPE_UPDATE
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.CpsConfigWarp
import com.netease.gl.compfeed.feed.list.sub.circle.model.CpsConfigSource
import com.netease.gl.compfeed.feed.list.sub.circle.model.CpsConfigSource.CmsConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * call runs synchronously, so its sync repository lookups block whichever thread invokes it.
 */
private class CpsConfigCallable(
    private val squareId: String,
    private val isFeedDetail: Boolean,
    private val helper: CircleFeedCpsHelper,
    private val context: Context
) : Callable<CpsConfigWarp> {
    override fun call(): CpsConfigWarp {
        // Every missing dependency throws instead of returning, so the only normal outcome is a
        // filled CpsConfigWarp.
        val gameCenterRepo =
                Sdks.serviceGameCenterSdk.gameCenterRepoForHome
                    ?: throw IllegalStateException(Util.d(""))
        val game = gameCenterRepo.loadGameByIdSync(squareId)
            ?: throw IllegalStateException(Util.d(""))
        val appConfig = Sdks.serviceFeedSdk.squareCache().loadSquareConfig(squareId)
                ?: throw IllegalStateException(Util.d(""))
        val configList = appConfig.itemList ?: throw IllegalStateException(Util.d(""))

        // 筛选一级配置
        val parentConfig =
                configList.filter { it.type == CONFIG_PARENT_TYPE }.maxByOrNull { it.weight }
                    ?: throw IllegalStateException(Util.d(""))

        // On the feed detail page, the parent config's ext must allow showing there, or the whole
        // lookup fails.
        if (isFeedDetail && !helper.showInDetail(parentConfig.ext)) {
            throw IllegalStateException(Util.d(""))
        }

        // 查询北斗广告配置
        val bd = BeidouAdCache.queryByType(squareId, Util.d(""))
                .sortedWith(BeidouAdWeightComparator())
                .firstOrNull()
                ?.let { CpsConfigSource.BeidouAd(it) }
        // Only the top-weighted ad is tried; if it was closed or already exposed, the code falls
        // through to the CMS configs rather than to the next ad.
        if (bd != null && !helper.checkHasClosedForConfigSource(bd) && !helper.checkHasExposedForConfigSource(
                        bd
                )
        ) {
            return CpsConfigWarp(AD, squareId, bd, game, null, null)
        }

        // ifEmpty { null } makes an empty child list fail the same way as a missing one.
        val configs =
                parentConfig.itemList?.toMutableList()?.ifEmpty { null }
                    ?: throw IllegalStateException(Util.d(""))

        val userRegion = String.format(Util.d(""), squareId)
        val region = RepoHelper.getUInfoRepo()?.getSettingSync(userRegion)
        val appInfo =
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
        val appKey = appInfo?.appKey
        // Either repo lookup may yield null, leaving roleInfo null when it is passed to
        // checkValidConfig.
        val roleInfo = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey, region)

        // sortWith is stable, so configs of equal weight keep their listed order.
        if (configs.size > 1) {
            configs.sortWith(AppConfigWeightComparator())
        }

        // cps 配置
        return configs.filter { !(it.ext.isNullOrBlank() == false && !UserChoiceExtConfig.checkValidConfig(it, roleInfo)) && helper.checkCpsConfigAvailable(it) && helper.checkShowDownloadConfig(context, it, game) && !helper.checkHasClosed(it) && !helper.checkHasExposed(it, game)
        }.distinctBy { it.type }
                .firstNotNullOfOrNull {
                    // Configs with blank ext skip role validation, and distinctBy keeps the first,
                    // heaviest, config of each type. firstNotNullOfOrNull stops at the first
                    // non-null result, so returning null here moves on to the next type; if every
                    // type gives null, call throws.
                    when (it.type) {
                        CONFIG_TYPE_BOOK -> {
                            // This destructured game shadows the outer one, and both it and
                            // bookResult must be non-null.
                            val (game, bookResult) = helper.getGameBookResult(squareId, game)
                            if (game != null && bookResult != null) {
                                CpsConfigWarp(BOOK, squareId, CmsConfig(it), game, bookResult, null)
                            } else {
                                null
                            }
                        }

                        CONFIG_TYPE_UPDATE -> {
                            val updateStatus =
                                    helper.getGameUpdateResult(context, squareId, game)
                            // The status comes from the helper's triple, so any status other than
                            // NONE is accepted as the card's state.
                            if (updateStatus.first != NONE) {
                                val entity = updateStatus.second
                                val bookingInfo = updateStatus.third
                                CpsConfigWarp(
                                    updateStatus.first,
                                    squareId,
                                    CmsConfig(it),
                                    entity,
                                    null,
                                    bookingInfo
                                )
                            } else {
                                null
                            }
                        }

                        CONFIG_TYPE_DOWNLOAD -> {
                            // A null entity skips this config and lets the next type be tried.
                            val entity = helper.getGameDownloadResult(context, squareId, game)
                            if (entity != null) {
                                CpsConfigWarp(DOWNLOAD, squareId, CmsConfig(it), entity, null, null)
                            } else {
                                null
                            }
                        }

                        CONFIG_TYPE_AD -> {
                            // An ad-type CMS config always yields a result, reusing the game
                            // loaded at the start.
                            CpsConfigWarp(AD, squareId, CmsConfig(it), game, null, null)
                        }

                        else -> null
                    }
                } ?: throw IllegalStateException(Util.d(""))
    }
}
