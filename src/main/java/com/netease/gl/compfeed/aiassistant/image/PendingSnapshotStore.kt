package com.netease.gl.compfeed.aiassistant.image

object PendingSnapshotStore {
    // Holds one snapshot until it is taken; take() clears it.
    @Volatile
    private var pending: AiImageDraftSendSnapshot? = null

    fun take(): AiImageDraftSendSnapshot? = pending.also { pending = null }

    /**
     * Replaces any snapshot that has not been taken yet.
     */
    fun store(snapshot: AiImageDraftSendSnapshot) {
        pending = snapshot
    }
}
