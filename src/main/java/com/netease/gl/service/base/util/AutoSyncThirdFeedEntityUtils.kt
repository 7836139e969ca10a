/*
 * Keeps per-user, per-trace copies of a feed and its draft in memory and in the home repository's
 * settings, and keeps a per-user list of creation task records that expire after a day. Settings
 * keys are an encoded prefix plus the user id, with the trace id added for single entities. The
 * getters read through in-memory maps that are filled from storage on the first lookup. update
 * fills those maps at once and saves to storage on the IO scheduler, and updateRecordList adds or
 * removes a trace's task record there too.
 */
package com.netease.gl.service.base.util

import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.bean.LocalCreationTaskRecord
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

object AutoSyncThirdFeedEntityUtils {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, added to the current time to set
     * a record's expiry.
     */
    const val EXPIRED_TIME = 24 * 60 * 60 * 1000

    /**
     * Cache keyed by user-and-trace id; a stored null marks a key already looked up with nothing
     * found, so storage is not queried again for it.
     */
    private val feedMap = mutableMapOf<String, FeedEntity?>()

    private val feedDraftMap = mutableMapOf<String, FeedDraftEntity?>()

    /**
     * Puts the current user id before the trace id, e.g. uid "42" and trace "t1" give "42t1", so
     * cached and stored entries are kept per user.
     */
    private fun getId(traceId: String) = RepoHelper.getUid() + traceId

    fun getFeedDraftEntity(traceId: String?): FeedDraftEntity? {
        if (traceId == null) {
            return null
        }
        if (!feedDraftMap.containsKey(getId(traceId))) {
            val map = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("") + getId(traceId))
            feedDraftMap[getId(traceId)] = map?.let { JsonUtil.fromJson(it, FeedDraftEntity::class.java) }
        }
        return feedDraftMap[getId(traceId)]
    }

    fun getFeedEntity(traceId: String?): FeedEntity? {
        if (traceId == null) {
            return null
        }
        if (!feedMap.containsKey(getId(traceId))) {
            val map = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("") + getId(traceId))
            feedMap[getId(traceId)] = map?.let { JsonUtil.fromJson(it, FeedEntity::class.java) }
        }
        return feedMap[getId(traceId)]
    }

    // Drops expired records and stores the remaining ones back
    fun getLocalList(): List<LocalCreationTaskRecord> {
        val map = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("") + RepoHelper.getUid())
        val recordList = JsonUtil.fromJson<List<LocalCreationTaskRecord>>(map, LocalCreationTaskRecord.LIST_TYPE_TOKEN)
            .orEmpty().filter {
                // time holds the expiry moment set in updateRecordList, so a record added at time
                // T is kept until T + 86,400,000.
                it.time != null && it.time!! >= System.currentTimeMillis()
            }
        // The pruned list is written back on the calling thread, so this call does storage work
        // synchronously.
        RepoHelper.getHomeRepo()
            ?.updateSetting(Util.d("") + RepoHelper.getUid(), JsonUtil.toJsonString(recordList))
        return recordList
    }

    fun update(traceId: String?, feedEntity: FeedEntity?, feedDraftEntity: FeedDraftEntity?) {
        if (traceId == null) {
            return
        }
        // Skip drafts that are not synced to any offsite platform
        if (feedEntity == null || feedDraftEntity == null ||
            !feedDraftEntity.extraData?.offsitePlatformTypes.isNullOrEmpty()
        ) {
            // The caches change right away, so the getters see the new values before the
            // background write finishes; a null entity is saved as an empty string.
            feedMap[getId(traceId)] = feedEntity
            feedDraftMap[getId(traceId)] = feedDraftEntity
            Rx2Creator.createObservable {
                RepoHelper.getHomeRepo()?.updateSetting(
                    Util.d("") + getId(traceId),
                    if (feedEntity == null) "" else JsonUtil.toJsonString(feedEntity)
                )
                RepoHelper.getHomeRepo()?.updateSetting(
                    Util.d("") + getId(traceId),
                    if (feedDraftEntity != null) JsonUtil.toJsonString(feedDraftEntity) else ""
                )
            }.subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }
    }

    fun updateRecordList(traceId: String?, feedEntity: FeedEntity?) {
        if (traceId == null) {
            return
        }
        // The task id is the external id of the first creator-center attribute, or empty when the
        // feed, its attribute list or such an attribute is absent.
        val id = feedEntity?.feedContent?.attributeInfoList?.find {
            it.isCreatorCenterType
        }?.externalId.orEmpty()
        // A feed without a creator-center id changes nothing, while a null feed goes on to remove
        // this trace's record.
        if (feedEntity != null && id.isEmpty()) {
            return
        }
        Rx2Creator.createObservable {
            if (feedEntity == null || id.isEmpty() ||
                !getFeedDraftEntity(traceId)?.extraData?.offsitePlatformTypes.isNullOrEmpty()
            ) {
                val map = RepoHelper.getHomeRepo()?.querySettingBlock(Util.d("") + RepoHelper.getUid())
                val list = JsonUtil.fromJson<List<LocalCreationTaskRecord>>(map, LocalCreationTaskRecord.LIST_TYPE_TOKEN)
                    .orEmpty()
                    .toMutableList()
                // An empty task id removes the record of this trace, otherwise a new record is added
                if (id.isEmpty()) {
                    // Only the first record whose trace id matches is removed.
                    list.find {
                        it.traceId.equals(traceId)
                    }?.let {
                        list.remove(it)
                    }
                } else {
                    list.add(
                        LocalCreationTaskRecord(
                            traceId,
                            id,
                            System.currentTimeMillis() + EXPIRED_TIME
                        )
                    )
                }
                RepoHelper.getHomeRepo()
                    ?.updateSetting(Util.d("") + RepoHelper.getUid(), JsonUtil.toJsonString(list))
            }
        }.subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
