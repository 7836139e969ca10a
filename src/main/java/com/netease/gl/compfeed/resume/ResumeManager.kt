package com.netease.gl.compfeed.resume

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * The saved play positions of videos, per user: kept in memory and stored in the user's settings,
 * so a video started again continues where it was left.
 */
object ResumeManager {
    private val progressCache = ConcurrentHashMap<String, LocalVideoProgressEntity>()

    private fun cacheKey(uid: String?, helper: ResumeHelper): String =
        uid.orEmpty() + "_" + helper.videoId + "_" + helper.type

    private fun settingKey(uid: String?, helper: ResumeHelper): String = Util.d("") + cacheKey(uid, helper)

    fun createRecord(helper: ResumeHelper, durationMs: Long, positionMs: Long): ResumeRecord =
        ResumeRecord(helper, durationMs, positionMs)

    fun beginSeek(record: ResumeRecord) {
        record.seeking = true
    }

    fun endSeek(record: ResumeRecord, positionMs: Long, durationMs: Long) {
        record.seeking = false
        update(record, positionMs, durationMs)
    }

    /** Ticks during a seek are ignored; the seek's end gives the position. */
    fun onPlaybackTick(record: ResumeRecord, positionMs: Long, durationMs: Long) {
        if (!record.seeking) {
            update(record, positionMs, durationMs)
        }
    }

    /** A video played to its end starts from the beginning next time. */
    fun markFinished(record: ResumeRecord) {
        record.finished = true
    }

    fun updatePlaying(record: ResumeRecord, playing: Boolean) {
        record.playing = playing
    }

    private fun update(record: ResumeRecord, positionMs: Long, durationMs: Long) {
        record.positionMs = positionMs
        if (durationMs > 0) {
            record.durationMs = durationMs
        }
        record.finished = false
    }

    /** Whether a progress of the current user is in memory for the record's video. */
    fun contains(record: ResumeRecord): Boolean =
        progressCache.containsKey(cacheKey(RepoHelper.getUid(), record.helper))

    fun getCachedProgress(helper: ResumeHelper): LocalVideoProgressEntity? =
        progressCache[cacheKey(RepoHelper.getUid(), helper)]

    fun save(record: ResumeRecord) {
        val uid = RepoHelper.getUid()
        val helper = record.helper
        val progressMs = if (record.finished) 0L else record.positionMs.coerceAtLeast(0L)
        val entity = LocalVideoProgressEntity(uid.orEmpty(), helper.videoId, helper.type, progressMs, System.currentTimeMillis())
        progressCache[cacheKey(uid, helper)] = entity
        val repo = RepoHelper.getUInfoRepo() ?: return
        val json = JsonUtil.toJsonString(entity)
        Schedulers.io().scheduleDirect { repo.updateSettingSync(settingKey(uid, helper), json) }
    }

    fun removeRecord(record: ResumeRecord) {
        val uid = RepoHelper.getUid()
        val helper = record.helper
        progressCache.remove(cacheKey(uid, helper))
        val repo = RepoHelper.getUInfoRepo() ?: return
        Schedulers.io().scheduleDirect { repo.updateSettingSync(settingKey(uid, helper), "") }
    }

    /** Forgets the progresses held in memory; the stored ones are read again when needed. */
    fun clear() {
        progressCache.clear()
    }

    /** The stored progress of the video for the current user; completes empty when there is none. */
    fun loadProgress(helper: ResumeHelper): Observable<LocalVideoProgressEntity> = Observable.defer {
        val uid = RepoHelper.getUid()
        val json = RepoHelper.getUInfoRepo()?.getSettingSync(settingKey(uid, helper))
        val entity = if (json.isNullOrEmpty()) null else JsonUtil.fromJson(json, LocalVideoProgressEntity::class.java)
        if (entity == null) {
            Observable.empty()
        } else {
            progressCache.putIfAbsent(cacheKey(uid, helper), entity)
            Observable.just(entity)
        }
    }.subscribeOn(Schedulers.io())
}
