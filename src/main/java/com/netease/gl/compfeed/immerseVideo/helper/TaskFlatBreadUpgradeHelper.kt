/*
 * Caches upgrade-dialog data parsed from JSON, keyed by asId, then posts a
 * TaskFlatBreadUpgradeEvent carrying that id so listeners can read it with getFlatBreadUpgradeInfo
 * and later remove it. An AuthEvent empties the whole cache.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import com.netease.gl.compfeed.immerseVideo.model.TaskFlatBreadUpgradeEvent
import com.netease.gl.compfeed.utils.ITaskFlatBreadUpgradeHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.event.AuthEvent
import org.greenrobot.eventbus.Subscribe

object TaskFlatBreadUpgradeHelper : ITaskFlatBreadUpgradeHelper {

    var mFlatBreadUpgradeInfoCache: MutableMap<String, FlatBreadUpgradeInfo> = LinkedHashMap()

    private fun resetFlatBreadUpgradeInfoCache() {
        mFlatBreadUpgradeInfoCache.clear()
    }

    override fun cacheDialogData(json: String?) {
        json?.let {
            val list = JsonUtil.stringToList(it, FlatBreadUpgradeInfo::class.java)
            // Only the first parsed element is used; null JSON, an empty list or a null asId
            // stores and posts nothing.
            list?.firstOrNull()?.apply {
                // Stored before posting, so a handler reacting to the event already finds the
                // entry; a repeated asId replaces the earlier one.
                asId?.let { id ->
                    mFlatBreadUpgradeInfoCache[id] = this
                    EventbusUtil.post(TaskFlatBreadUpgradeEvent(id))
                }
            }
        }
    }

    fun getFlatBreadUpgradeInfo(asId: String?): FlatBreadUpgradeInfo? = mFlatBreadUpgradeInfoCache[asId]

    fun removeFlatBreadUpgradeInfo(asId: String?) {
        mFlatBreadUpgradeInfoCache.remove(asId)
    }

    /**
     * Being sticky, the last AuthEvent is also delivered on registration, clearing the cache then.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: AuthEvent) {
        resetFlatBreadUpgradeInfoCache()
    }

}
