/*
 * Declares a channel cache keyed by appKey, with update timestamps, a waiting list and a device
 * fingerprint. Entries are filled locally or fetched from a server.
 */
package com.netease.gl.servicegamecenter.helper

import androidx.annotation.WorkerThread
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.ArrayList
import java.util.HashMap

interface IGameChannelCache {
    var channelMap: HashMap<String, String>

    var updateTimeStampMap: HashMap<String, Long>

    var waitingList: ArrayList<String>

    var deviceFingerprint: String?

    fun init()

    fun getGameChannel(appKey: String?): String?

    fun updateChannel(appKey: String, channel: String)

    fun getChannelFromServer(appKey: String?)

    /**
     * Blocking server lookup; the annotation marks it for worker threads only.
     */
    @WorkerThread
    fun getGameChannelFromServerSync(squareId: String?, role: RoleEntity?): String?
}
