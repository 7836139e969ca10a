/*
 * Holds game role-card background configs keyed by app key and answers queries against them. init
 * has to run before the queries. Until then gameRoleCardMap is null, so every lookup returns false
 * or null. Square ids are turned into app keys through the config SDK's app info, with the game
 * center cache as a fallback, then checked like app keys. Background selection picks the male,
 * female or common fields by gender code. The bind-role check watches the user's bound roles and
 * posts whether any of them has an active card.
 */
package com.netease.gl.service.base.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.component.BaseSdks
import com.netease.gl.service.sdk.base.IGameCardBackgroundHelper
import com.netease.gl.service.sdk.base.model.GameCardBackgroundConfig
import com.netease.gl.service.sdk.base.model.SubGameCardBackgroundConfig

object GameCardBackgroundHelper : IGameCardBackgroundHelper {

    /**
     * Replaced whole by each init call; other code can also assign it, because it is a public var.
     */
    var gameRoleCardMap: Map<String, GameCardBackgroundConfig>? = null

    override fun init(list: List<GameCardBackgroundConfig?>?) {
        // A LinkedHashMap keeps list order, and a later config with the same app key overwrites an
        // earlier one. Null entries and null app keys are skipped, and a null list gives an empty
        // map.
        val map = LinkedHashMap<String, GameCardBackgroundConfig>()
        if (list != null) {
            for (config in list) {
                val appKey = config?.appKey ?: continue
                map[appKey] = config
            }
        }
        gameRoleCardMap = map

    }

    override fun isRoleCardActiveByAppKey(appKey: String?): Boolean {
        return if (appKey.isNullOrEmpty()) {
            false
        } else {
            // A missing config or a null roleCardActivated counts as inactive.
            gameRoleCardMap?.get(appKey)?.roleCardActivated ?: false
        }
    }

    override fun isRoleCardActiveBySquareId(squareId: String?): Boolean {
        return if (squareId.isNullOrEmpty()) {
            false
        } else {
            // The game center cache is asked only when app info gives no app key.
            val appKey =
                BaseSdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                    ?: BaseSdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey
            isRoleCardActiveByAppKey(appKey)
        }
    }

    override fun isRoleCardShowAddGameFriendBtn(appKey: String?): Boolean {
        return if (appKey.isNullOrEmpty()) {
            false
        } else {
            gameRoleCardMap?.get(appKey)?.openApplyGameFriendBtn ?: false
        }
    }

    override fun getSubGameCardBackgroundConfig(
        appKey: String?,
        gender: Int?,
    ): SubGameCardBackgroundConfig? {
        // A null gender becomes 0, which selects the common fields.
        val genderNonNull = gender ?: 0
        val config = appKey?.let { gameRoleCardMap?.get(it) }
        return when {
            config == null -> null
            // differByGender must be exactly true; null or false use the common fields. With it
            // true, gender 1 selects male, 2 selects female, and 0 or 3 select common.
            config.differByGender == true -> {
                when {
                    genderNonNull == 1 -> SubGameCardBackgroundConfig(
                        background = config.maleBackground,
                        bgOpacity = config.maleBgOpacity,
                        bgColor = config.maleBgColor
                    )

                    genderNonNull == 2 -> SubGameCardBackgroundConfig(
                        background = config.femaleBackground,
                        bgOpacity = config.femaleBgOpacity,
                        bgColor = config.femaleBgColor
                    )

                    else -> SubGameCardBackgroundConfig(
                        background = config.commonBackground,
                        bgOpacity = config.commonBgOpacity,
                        bgColor = config.commonBgColor
                    )
                }
            }

            else -> {
                SubGameCardBackgroundConfig(
                    background = config.commonBackground,
                    bgOpacity = config.commonBgOpacity,
                    bgColor = config.commonBgColor
                )
            }
        }
    }

    override fun isBindRoleListSupportRoleCard(lifecycleOwner: LifecycleOwner): LiveData<Boolean> {
        val ref = MutableLiveData<Boolean>()
        // If the repo or its LiveData is null, nothing is observed and the returned LiveData never
        // gets a value. Each new list of bound roles computes the answer again.
        RepoHelper.getUInfoRepo()?.getBindRoles(RepoHelper.getUid())?.observe(lifecycleOwner) {
            var supportRoleCard = false
            if (it != null) {
                for (item in it) {
                    if (isRoleCardActiveByAppKey(item?.appKey)) {
                        supportRoleCard = true
                        break
                    }
                }
            }
            // postValue makes this safe to call off the main thread. The loop above stops at the
            // first role whose app key has an active card.
            ref.postValue(supportRoleCard)
        }
        return ref
    }
}
