/*
 * Keeps each session's pin ("TOP" profile) state in step between local storage and the remote
 * profile service. Ordinary sessions keep it in recent-contact extensions (sticky, sticky_time,
 * sticky_update_time, sticky_pending), the group-archive entry keeps it in StickerPrefs keys, and
 * targets with no local contact fall back to ScopedStateCache. setPin writes locally with
 * pending=true on the SessionProfileSync scheduler, then pushes remotely; on success a fresh fetch
 * returns through applyRecord as GET_PROFILE. Incoming records are arbitrated by
 * ProfileSyncRules.decideApply, collectPendingEntities gathers unsynced pins for upload, and
 * reconcilePending clears pending flags once server values match local ones.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.business.common.cache.RecentContactCache
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.teammanage.cache.GroupArchiveManager
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact
import com.netease.gl.serviceuser.proto.model.MuteEntity
import com.netease.gl.servicenet.http.TimeSource
import config.AppConfigCenter
import event.SyncEvent
import prefs.StickerPrefs
import api.ApiResult

object SessionPinSyncer {
    private const val TAG = "SessionPinSync"

    /**
     * Message type of the group-archive session; records with this type are stored in StickerPrefs
     * rather than on a contact. The !! throws during object initialization if the codec has no
     * mapping for GroupArchive.
     */
    private val archiveMsgType = SessionTypeCodec.toMsgType(SessionTypeEnum.GroupArchive)!!

    // ---- apply ----

    fun applyMuteEntity(entity: MuteEntity, source: ProfileSource) {
        // Entities that ProfileSyncRules cannot convert into a record are dropped without logging.
        val record = ProfileSyncRules.toSyncRecord(entity) ?: return
        applyRecord(record, source)
    }

    fun enqueueRecord(record: SessionProfileRecord, source: ProfileSource) {
        // Runs on the same scheduler that setPin uses for local writes, instead of applying on the
        // caller's thread.
        SessionProfileSync.runOnScheduler { applyRecordDeferred(record, source) }
    }

    private fun applyRecord(record: SessionProfileRecord, source: ProfileSource) {
        // flagToBoolean yields null for any flag it does not recognise, and such records are
        // logged and skipped.
        val value = SessionProfileSync.flagToBoolean(record.value)
        if (value == null) {
            Logger.info(TAG, "ignore unknown pin value: ${record.value}")
            return
        }
        // A non-positive time is rejected because 0 marks "no time yet" in storage, and needsSync
        // and isPendingSatisfied both treat it that way.
        if (record.updateTime <= 0L) {
            Logger.info(TAG, "ignore invalid updateTime for ${record.msgType}:${record.targetId}")
            return
        }
        if (record.msgType == archiveMsgType) {
            applyArchiveRecord(record, value, source)
        } else {
            applyContactRecord(record, value, source)
        }
    }

    private fun applyRecordDeferred(record: SessionProfileRecord, source: ProfileSource) {
        applyRecord(record, source)
    }

    private fun applyContactRecord(record: SessionProfileRecord, value: Boolean, source: ProfileSource) {
        // Three-level fallback: no local session mapping, or no stored recent contact, sends the
        // record to ScopedStateCache instead.
        val local = PinTargetResolver.toLocalSessionRef(record)
        if (local == null) {
            applyProfileRecord(record, value, source)
            return
        }
        val recent = AppConfigCenter.getInstance().getRecentContactService()
            .queryRecentContact(local.sessionId, local.sessionType.value)
        if (recent == null) {
            applyProfileRecord(record, value, source)
            return
        }
        val target = PinTarget(record.msgType, record.targetId, PinStorage.EXTENSION)
        // Missing extensions read as unpinned, time 0 and not pending, so a contact that was never
        // pinned still goes through decideApply.
        val current = getBooleanExtension(recent, "sticky") ?: false
        val currentTime = getLongExtension(recent, "sticky_update_time")
        val pending = getBooleanExtension(recent, "sticky_pending") ?: false
        // DOWNGRADE_TIME keeps the current pin value but adopts the incoming time. Both writes
        // pass pending=false, which clears sticky_pending.
        when (ProfileSyncRules.decideApply(source, current, currentTime, pending, value, record.updateTime)) {
            ApplyDecision.DROP -> return
            ApplyDecision.DOWNGRADE_TIME -> applyPinToContact(recent, target, current, record.updateTime, false)
            ApplyDecision.APPLY -> applyPinToContact(recent, target, value, record.updateTime, false)
        }
    }

    /**
     * For each entity, clears the local pending flag when isPendingSatisfied accepts it; entities
     * that do not match leave local state untouched.
     */
    fun reconcilePending(pending: List<MuteEntity>) {
        for (entity in pending) {
            if (entity.msgType == archiveMsgType) {
                val current = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false)
                val currentTime = StickerPrefs.getLong(GroupArchiveRecentContact.KEY_STICKER_UPDATE_TIME, 0L)
                if (isPendingSatisfied(current, currentTime, entity)) {
                    // When no local time was ever stored, the entity's time is written, so
                    // needsSync no longer reports this pin as untimed.
                    if (currentTime == 0L) {
                        StickerPrefs.putLong(GroupArchiveRecentContact.KEY_STICKER_UPDATE_TIME, entity.updateTime)
                    }
                    StickerPrefs.putBoolean(GroupArchiveRecentContact.KEY_STICKER_PENDING, false)
                }
                // Archive entities never go through the contact lookup below.
                continue
            }
            // Entities with missing fields, no local session mapping, or no stored contact are
            // skipped; ScopedStateCache entries are not touched here.
            val msgType = entity.msgType ?: continue
            val targetId = entity.targetId ?: continue
            val value = entity.value ?: continue
            val record = SessionProfileRecord(msgType, targetId, value, entity.updateTime)
            val local = PinTargetResolver.toLocalSessionRef(record) ?: continue
            val recent = AppConfigCenter.getInstance().getRecentContactService()
                .queryRecentContact(local.sessionId, local.sessionType.value) ?: continue
            val current = getBooleanExtension(recent, "sticky") ?: false
            val currentTime = getLongExtension(recent, "sticky_update_time")
            if (isPendingSatisfied(current, currentTime, entity)) {
                if (currentTime == 0L) {
                    RecentContactHelper.putLong(recent, "sticky_update_time", entity.updateTime)
                }
                RecentContactHelper.updateBoolean(recent, "sticky_pending", false)
            }
        }
    }

    /**
     * Satisfied only when the values agree and the local time is unset or equal. For example, with
     * local true at time 1000, an entity meaning true at 1000 passes, but one at 900 does not. An
     * unrecognised flag maps to null, never equals current, and so never passes.
     */
    private fun isPendingSatisfied(current: Boolean, currentTime: Long, entity: MuteEntity): Boolean {
        if (current != SessionProfileSync.flagToBoolean(entity.value)) {
            return false
        }
        return currentTime == 0L || currentTime == entity.updateTime
    }

    // ---- local write ----

    fun setPin(recent: RecentContact?, value: Boolean): Boolean {
        if (recent == null) return false
        val target = PinTargetResolver.toPinTarget(recent) ?: return false
        SessionProfileSync.runOnScheduler { applyPinChange(recent, target, value) }
        return true
    }

    private fun applyPinChange(contact: RecentContact, target: PinTarget, value: Boolean) {
        // Re-reads the stored contact so the comparison sees its latest extensions, and falls back
        // to the passed object when none is found.
        val current = findLocalContact(contact) ?: contact
        val currentSticky = isStickyOn(current, target)
        // An unchanged value causes no write and no remote call.
        if (currentSticky == value) return
        val currentTime = getServerTime()
        // Written as pending=true, so the pin stays in collectPendingEntities output until a
        // server record or reconcilePending clears it.
        applyPinToContact(current, target, value, currentTime, true)
        syncProfileRemote(target, value)
    }

    private fun applyPinToContact(
        contact: RecentContact,
        target: PinTarget,
        value: Boolean,
        updateTime: Long,
        pending: Boolean,
    ) {
        // The archive entry's state lives in prefs, so the contact argument is not written in this
        // branch.
        if (target.storage == PinStorage.ARCHIVE_PREFS) {
            setArchiveSticky(value, updateTime, pending)
            return
        }
        // sticky_time and sticky_update_time both receive the same time, and the cache is
        // refreshed after all four keys are set.
        RecentContactHelper.putLong(contact, "sticky_time", updateTime)
        RecentContactHelper.putLong(contact, "sticky_update_time", updateTime)
        RecentContactHelper.putBoolean(contact, "sticky_pending", pending)
        RecentContactHelper.updateBoolean(contact, "sticky", value)
        RecentContactCache.update(contact)
    }

    private fun setArchiveSticky(value: Boolean, updateTime: Long, pending: Boolean) {
        StickerPrefs.putBoolean(GroupArchiveRecentContact.KEY_STICKER, value)
        StickerPrefs.putLong(GroupArchiveRecentContact.KEY_STICKER_TIME, updateTime)
        StickerPrefs.putLong(GroupArchiveRecentContact.KEY_STICKER_UPDATE_TIME, updateTime)
        StickerPrefs.putBoolean(GroupArchiveRecentContact.KEY_STICKER_PENDING, pending)
        writeArchiveExtension()
    }

    /**
     * Mirrors the archive prefs into the current archive entrance's extension map. Existing keys
     * are copied first, so keys other than the four sticky ones are kept.
     */
    private fun writeArchiveExtension() {
        val archive = GroupArchiveManager.getCurrentEntrance()
        if (archive != null) {
            val result = HashMap<String, Any>()
            val ext = archive.getExtension()
            if (ext != null) result.putAll(ext)
            result["sticky"] = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false)
            result["sticky_time"] = StickerPrefs.getLong(GroupArchiveRecentContact.KEY_STICKER_TIME, 0L)
            result["sticky_update_time"] = StickerPrefs.getLong(GroupArchiveRecentContact.KEY_STICKER_UPDATE_TIME, 0L)
            result["sticky_pending"] = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER_PENDING, false)
            archive.setExtension(result)
            RecentContactCache.update(archive)
        }
        // Listeners are notified and the event is posted even when there is no current entrance.
        GroupArchiveManager.notifyListeners()
        EventBusHelper.post(SyncEvent(4, null))
    }

    private fun syncProfileRemote(target: PinTarget, value: Boolean) {
        val functionService = RepoHelper.getUserRepos()?.getFunctionServiceRepo()
        // Without a user repo nothing is sent, and the local write keeps pending=true, so
        // collectPendingEntities reports it later.
        if (functionService == null) {
            Logger.info(TAG, "user repo not ready, keep pending local pin")
            return
        }
        // The request runs on the RxJava io scheduler, and both outcomes are handled only in the
        // callbacks below.
        functionService.updateMessageProfile(
            target.msgType,
            target.targetId,
            "TOP",
            SessionProfileSync.boolToFlag(value),
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { onSetProfileResult(target, it) },
                { onSetProfileError(it) },
            )
    }

    private fun watchProfile(msgType: String, targetId: String) {
        // Reads back the server's current value and time, so local state ends up with the server's
        // timestamp instead of the local clock.
        SessionProfileSync.fetchProfile(msgType, targetId, "TOP") { value, time ->
            onProfileReceived(msgType, targetId, value, time)
        }
    }

    private fun onSetProfileResult(target: PinTarget, apiResult: ApiResult<*>) {
        if (apiResult.isSuccess) {
            watchProfile(target.msgType, target.targetId)
        } else {
            // A non-success result is only logged, and the local pin stays pending.
            Logger.info(TAG, "setProfile not success: ${apiResult.netResult?.code} ${apiResult.netResult?.message}")
        }
    }

    private fun onSetProfileError(e: Throwable) {
        Logger.info(TAG, "setProfile failed: ${e.message}")
    }

    private fun onProfileReceived(msgType: String, targetId: String, value: String, time: Long) {
        // Tagged GET_PROFILE so decideApply can treat a read-back differently from other sources.
        applyRecord(
            SessionProfileRecord(msgType, targetId, value, time),
            ProfileSource.GET_PROFILE,
        )
    }

    private fun applyArchiveRecord(
        record: SessionProfileRecord,
        value: Boolean,
        source: ProfileSource,
    ) {
        val current = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false)
        val currentTime = StickerPrefs.getLong(GroupArchiveRecentContact.KEY_STICKER_UPDATE_TIME, 0L)
        val pending = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER_PENDING, false)
        // Same arbitration as the contact path, with the current state read from StickerPrefs;
        // both writes clear the archive pending flag and refresh the archive extension.
        when (ProfileSyncRules.decideApply(source, current, currentTime, pending, value, record.updateTime)) {
            ApplyDecision.DROP -> return
            ApplyDecision.DOWNGRADE_TIME -> setArchiveSticky(current, record.updateTime, false)
            ApplyDecision.APPLY -> setArchiveSticky(value, record.updateTime, false)
        }
    }

    private fun applyProfileRecord(
        record: SessionProfileRecord,
        value: Boolean,
        source: ProfileSource,
    ) {
        // With no entry, the current state counts as unpinned with time 0; pending is always
        // passed as false because this cache stores no pending flag.
        val entry = ScopedStateCache.getEntry(record.msgType, record.targetId)
        val current = entry?.isValue ?: false
        when (ProfileSyncRules.decideApply(
            source,
            current,
            entry?.updateTime ?: 0L,
            false,
            value,
            record.updateTime,
        )) {
            ApplyDecision.DROP -> return
            ApplyDecision.DOWNGRADE_TIME -> {
                ScopedStateCache.putEntry(record.msgType, record.targetId, current, record.updateTime)
                return
            }
            ApplyDecision.APPLY -> {
                ScopedStateCache.putEntry(record.msgType, record.targetId, value, record.updateTime)
                return
            }
        }
    }

    // ---- client pending ----

    fun collectPendingEntities(): List<MuteEntity> {
        // Builds the upload list of pins that are pending, or pinned with no recorded time, across
        // the listed session types plus the archive entry.
        val result = mutableListOf<MuteEntity>()
        val now = getServerTime()

        val types = listOf(
            SessionTypeEnum.P2P,
            SessionTypeEnum.Team,
            SessionTypeEnum.Game,
            SessionTypeEnum.GameGang,
            SessionTypeEnum.GameGroup,
            SessionTypeEnum.FunctionService,
        )
        // An IllegalStateException from the query is logged and treated as no contacts, so the
        // archive check below still runs.
        val recents = try {
            AppConfigCenter.getInstance().getRecentContactService().queryRecentContacts(types)
        } catch (e: IllegalStateException) {
            Logger.info(TAG, "collectPending failed: ${e.message}")
            null
        }
        recents?.forEach { recent ->
            val target = PinTargetResolver.toPinTarget(recent) ?: return@forEach
            // Only extension-stored targets are read here, and the archive entry is handled
            // separately from prefs below.
            if (target.storage != PinStorage.EXTENSION) return@forEach
            val value = getBooleanExtension(recent!!, "sticky") ?: false
            val updateTime = getLongExtension(recent, "sticky_update_time")
            val pending = getBooleanExtension(recent, "sticky_pending") ?: false
            // For example, pinned with time 0 and not pending is included, while unpinned with
            // time 0 and not pending is skipped, since it has nothing to report.
            if (!needsSync(value, updateTime, pending)) return@forEach
            // Time choice: sticky_update_time if positive, else sticky_time if positive, else now.
            // For example, 0 and 500 give 500, and 0 and 0 give the current server time.
            val effectiveTime = resolveEffectiveTime(
                updateTime,
                getLongExtension(recent, "sticky_time"),
                now,
            )
            result.add(buildMuteEntity(target, value, effectiveTime))
        }

        val pending = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER_PENDING, false)
        val value = StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false)
        val updateTime = StickerPrefs.getLong(GroupArchiveRecentContact.KEY_STICKER_UPDATE_TIME, 0L)
        if (needsSync(value, updateTime, pending)) {
            val effectiveTime = resolveEffectiveTime(
                updateTime,
                StickerPrefs.getLong(GroupArchiveRecentContact.KEY_STICKER_TIME, 0L),
                now,
            )
            // The archive target is always reported under the fixed id "folded_messages".
            result.add(
                buildMuteEntity(
                    PinTarget(archiveMsgType, "folded_messages", PinStorage.ARCHIVE_PREFS),
                    value,
                    effectiveTime,
                )
            )
        }
        return result
    }

    private fun buildMuteEntity(target: PinTarget, value: Boolean, updateTime: Long): MuteEntity {
        val entity = MuteEntity()
        entity.msgType = target.msgType
        entity.targetId = target.targetId
        // Every built entity carries the same "TOP" profile type that setPin sends remotely.
        entity.userProfileType = "TOP"
        entity.value = SessionProfileSync.boolToFlag(value)
        entity.updateTime = updateTime
        return entity
    }

    // ---- shared helper ----

    private fun getServerTime(): Long {
        val serverTime = TimeSource.now()
        // Falls back to the device clock when TimeSource returns a non-positive value.
        return if (serverTime > 0L) serverTime else System.currentTimeMillis()
    }

    private fun getBooleanExtension(contact: RecentContact, key: String): Boolean? {
        // The stored value must be a Boolean or absent; any other non-null type makes the cast
        // throw ClassCastException.
        return RecentContactHelper.getExtension(contact, key) as Boolean?
    }

    private fun getLongExtension(contact: RecentContact, key: String): Long {
        val value = RecentContactHelper.getExtension(contact, key)
        // Any Number is accepted, so Int or Long stored values both work; absent or null reads as
        // 0.
        return (value as Number?)?.toLong() ?: 0L
    }

    private fun findLocalContact(contact: RecentContact): RecentContact? {
        // Returns null when the contact lacks a session type or id, and applyPinChange then uses
        // the passed contact as is.
        val sessionType = contact.getSessionType() ?: return null
        val sessionId = contact.getContactId() ?: return null
        return AppConfigCenter.getInstance().getRecentContactService()
            .queryRecentContact(sessionId, sessionType.value)
    }

    private fun isStickyOn(contact: RecentContact, target: PinTarget): Boolean {
        // The contact's extension is not consulted for archive targets; the prefs flag alone
        // decides the result.
        return if (target.storage == PinStorage.ARCHIVE_PREFS) {
            StickerPrefs.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false)
        } else {
            getBooleanExtension(contact, "sticky") ?: false
        }
    }
}
