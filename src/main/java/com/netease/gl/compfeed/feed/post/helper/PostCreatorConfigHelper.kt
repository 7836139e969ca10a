/*
 * Reads creator-post settings from the config manager and reports contribution drafts to the
 * creation-center repository. getConfig supplies the item list to getExtConfig and
 * getAssociatedPlatformsName, and both keep only items that pass a version check against the app's
 * version name. getDouYinConfig and getSyncType build on getExtConfig. Repository calls run on an
 * IO scheduler and are observed on main. Two lists remember the ids already sent, so each trace id
 * or media id is sent at most once per process.
 */
package com.netease.gl.compfeed.feed.post.helper

import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.IPostCreatorConfigHelper
import com.netease.gl.compfeed.utils.PostCreatorExtConfig
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList

object PostCreatorConfigHelper : IPostCreatorConfigHelper {

    const val EXTRA_STATUS_SYNCED: String = ""
    const val TYPE_DOU_YIN: String = ""

    /**
     * The version name is read once, on first use, and reused for every version comparison.
     */
    private val appVersionNameDelegate: String by lazy {
        AppUtils.getAppVersionName(AppProfile.getContext())
    }
    private val appVersionName: String
        get() = appVersionNameDelegate

    /**
     * Entries are only ever added to repostList and syncList in this object, so an id stays
     * recorded until the process ends.
     */
    private val repostList = CopyOnWriteArrayList<String>()

    private val syncList = CopyOnWriteArrayList<String>()

    private var mConfig: AppConfigEntity? = null

    /**
     * Returns mConfig when it is set. Otherwise it asks the config manager on every call, because
     * the fetched entity is not stored.
     */
    private fun getConfig(): AppConfigEntity? {
        return if (mConfig != null) {
            mConfig
        } else {
            Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 207)
        }
    }

    fun contributionDraftPost(taskId: String?, feedEntity: FeedEntity?) {
        if (TextUtils.isEmpty(taskId) || feedEntity == null) {
           return
        }
        val traceId = feedEntity.traceId
        if (TextUtils.isEmpty(traceId)) {
            return
        }
        if (repostList.contains(traceId)) {
            return
        }
        // The trace id is recorded before the request is made, so a later call with the same trace
        // id is skipped even if this request fails.
        repostList.add(traceId)
        RepoHelper.getUserRepos()?.creationCenterRepo?.rxContributionDraftPost(taskId, feedEntity)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe()
    }

    override fun getExtConfig(type: String): PostCreatorExtConfig? {
        // Takes the first item whose value equals type and for which
        // compareVersion(appVersionName, version) is not negative, then parses its extString into
        // PostCreatorExtConfig. The result is null when no config is loaded or no item matches.
        val appConfigEntity = getConfig()?.itemList?.find { appConfigItem ->
            type == appConfigItem.value && VersionCompareUtil.compareVersion(appVersionName, appConfigItem.version) >= 0
        }
        return appConfigEntity?.let {
            JsonUtil.fromJson(appConfigEntity.extString, PostCreatorExtConfig::class.java)
        }
    }

    fun getAssociatedPlatformsName(associatedPlatforms: List<String>?): List<AppConfigEntity> {
        if (associatedPlatforms.isNullOrEmpty()) return emptyList()
        // A return inside run leaves the whole function, so a null or empty item list gives an
        // empty result.
        getConfig()?.itemList.run {
            if (this.isNullOrEmpty()) return emptyList()
            val nameList = mutableListOf<AppConfigEntity>()
            forEach {
                // Keeps items with a name, whose value is in associatedPlatforms and that pass the
                // version check. When isGodLikeSubPackage is true, items whose name equals either
                // Util.d value are also dropped.
                if (!it.name.isNullOrEmpty() &&
                        !it.value.isNullOrEmpty() &&
                        associatedPlatforms.contains(it.value) &&
                        VersionCompareUtil.compareVersion(appVersionName, it.version) >= 0 &&
                        (!Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage() || (it.name != Util.d("") && it.name != Util.d("")))) {
                    nameList.add(it)
                }
            }
            return nameList
        }
    }

    fun syncThirdSuccess(mediaId: String?) {
        if (mediaId.isNullOrEmpty()) return
        if (syncList.contains(mediaId)) return
        syncList.add(mediaId)
        RepoHelper.getUserRepos()?.creationCenterRepo?.rxUpdateContributionDraft(mediaId, Util.d(""))
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe()
    }

    override fun getDouYinConfig(): PostCreatorExtConfig? {
        return getExtConfig(Util.d(""))
    }

    fun getSyncType(associatedPlatforms: List<String>?, size: Long): SyncType {
        if (associatedPlatforms != null && associatedPlatforms.contains(Util.d(""))) {
            getExtConfig(Util.d(""))?.run {
                // Example: maximumRelSize 100 and directSendRelSize 50 give ONLY_DOUYIN for a size
                // of 100 or more when the list has one entry, or WITH_DOUYIN when it has more.
                // Sizes 51 to 99 give NEED_TRANS, and 50 or less gives COMMON. A zero, negative or
                // inverted pair always gives COMMON.
                if (maximumRelSize > 0 && directSendRelSize > 0 &&
                        maximumRelSize >= this.directSendRelSize) {
                    if (size >= maximumRelSize) {
                        return if (associatedPlatforms.size == 1) SyncType.ONLY_DOUYIN else SyncType.WITH_DOUYIN
                    } else if (size > directSendRelSize) {
                        return SyncType.NEED_TRANS
                    } else {
                        return SyncType.COMMON
                    }
                } else {
                    return SyncType.COMMON
                }
            }
        }
        return SyncType.COMMON
    }

}
