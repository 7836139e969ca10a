/*
 * Keeps an in-memory, process-wide mute override alongside a per-uid user setting read from and
 * written to a VideoMuteStorage. setMuted changes only the override, and a successful
 * updateUserSetting clears it, so getMutedFlag returns null until setMuted runs again. The uid is
 * fetched from uidProvider on every call, and a blank uid maps to GUEST_UID; getInstance lazily
 * builds one shared instance with default dependencies.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Holds the process-wide mute override and reads/writes the user's video mute setting per uid.
 */
class VideoMuteManager(
    private val uidProvider: () -> String = { currentUid() },
    private val storage: VideoMuteStorage = VideoMuteSettingStore(),
    private val applyIoScheduler: Boolean = true
) : VideoMuteSettingStore2 {

    @Volatile
    private var processMuteOverride: Boolean? = null

    override fun updateUserSetting(setting: VideoMuteUserSetting): Completable {
        // UNSET is rejected at call time with IllegalArgumentException, before any Completable
        // exists.
        require(setting != VideoMuteUserSetting.UNSET) {
            "Explicit video mute setting cannot return to UNSET"
        }
        // Nothing runs until subscription; a failed save errors the Completable with
        // VideoMuteSettingWriteException and leaves the override unchanged.
        val completable = Completable.fromAction {
            val uid = resolveUid()
            if (storage.saveUserSetting(uid, setting)) {
                processMuteOverride = null
            } else {
                throw VideoMuteSettingWriteException(uid)
            }
        }
        return if (applyIoScheduler) {
            completable.subscribeOn(Schedulers.io())
        } else {
            completable
        }
    }

    override fun setMuted(muted: Boolean) {
        processMuteOverride = muted
    }

    override fun getMutedFlag(): Boolean? = processMuteOverride

    override fun getUserSetting(): VideoMuteUserSetting = storage.getUserSetting(resolveUid())

    private fun resolveUid(): String {
        return uidProvider().ifBlank { GUEST_UID }
    }

    companion object {
        private const val GUEST_UID = "guest"

        @Volatile
        private var instance: VideoMuteManager? = null

        private fun currentUid(): String = RepoHelper.getUid().orEmpty()

        @JvmStatic
        fun getInstance(): VideoMuteManager {
            return instance ?: synchronized(this) {
                instance ?: VideoMuteManager().also { instance = it }
            }
        }
    }
}
