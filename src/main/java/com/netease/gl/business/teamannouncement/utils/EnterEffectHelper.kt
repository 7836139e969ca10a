/*
 * Takes a JSON array of items and picks out those whose subType is "ENTER_EFFECTS". It parses each
 * one's body into a GroupMemberProfile and asks GroupStateChecker whether its group is available.
 * Available profiles are timestamped, saved and dispatched. Only a profile whose group matches the
 * one set through setCurrentGroupId also gets the extra save-and-dispatch path.
 */
package com.netease.gl.business.teamannouncement.utils

import android.text.TextUtils

import com.netease.gl.business.common.utils.SpeedOptions
import com.netease.gl.business.service.GroupEnterEffectManager
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.system.model.GroupMemberProfile
import com.netease.gl.util.GroupStateChecker

import org.json.JSONArray

object EnterEffectHelper {

    /**
     * Shared by every caller of this object. Its null initial value matches a profile whose
     * groupId is null.
     */
    private var currentGroupId: String? = null

    fun isCurrentGroup(groupId: String?): Boolean = groupId == currentGroupId

    fun setCurrentGroupId(groupId: String?) {
        currentGroupId = groupId
    }

    @JvmStatic
    fun handleEnterEffects(jsonArray: JSONArray?) {
        jsonArray ?: return
        for (i in 0 until jsonArray.length()) {
            val jObj = jsonArray.optJSONObject(i) ?: continue
            val subType = jObj.optString("subType")
            if (!TextUtils.isEmpty(subType) && subType == "ENTER_EFFECTS") {
                val body = jObj.optJSONObject("body")
                // A missing body passes null to the parser.
                handleEffectBody(body?.toString())
            }
        }
    }

    private fun handleEffectBody(data: String?) {
        val entity = JsonUtil.fromJson(data, GroupMemberProfile::class.java)
        GroupStateChecker.check(entity?.groupId) { available ->
            saveEnterEffect(entity, available)
        }
    }

    private fun saveEnterEffect(entity: GroupMemberProfile?, available: Boolean) {
        // The result arrives in a callback, so saving happens whenever GroupStateChecker replies.
        if (!available) return
        entity?.let {
            it.receiveTime = System.currentTimeMillis()
            // Only the current group's profile goes through saveProfile and
            // dispatchGroupEnterEffect. Every available profile, current or not, is saved as a
            // group profile and dispatched to the tab.
            if (EnterEffectHelper.isCurrentGroup(it.groupId)) {
                SpeedOptions.saveProfile(it)
                GroupEnterEffectManager.dispatchGroupEnterEffect(it)
            }
            SpeedOptions.saveGroupProfile(it)
            GroupEnterEffectManager.dispatchGroupTabEnterEffect(it)
        }
    }
}
