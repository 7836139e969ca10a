package com.netease.gl.servicegamecenter.helper

import io.reactivex.Observable

/**
 * The red dot on the "my games" entrance: games pending install, downloads that stopped and
 * updates that the user has not seen yet.
 */
interface IMyGameRedDotHelper {

    /**
     * What the entrance shows: whether a download runs, and whether a game waits unseen.
     */
    data class StatusEntryState(val hasDownloading: Boolean, val hasNewRedDot: Boolean)

    fun getRedDotStatusV2(): Observable<StatusEntryState>

    fun hasRedDot(): Boolean

    fun markRedDotV2AsRead()
}
