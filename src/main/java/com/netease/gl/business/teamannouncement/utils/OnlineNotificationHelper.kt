/*
 * Routes online notification entries to enter-effect handling. Each matching JSON entry is parsed
 * into a GroupEnterEffectEntity and checked for VIP status by its group id. A VIP effect gets a
 * receive time and is passed to EnterEffectNotifyHelper and OnlineNotifyService. The group set
 * through setCurrentGroup decides whether the in-group effect path also runs.
 */
package com.netease.gl.business.teamannouncement.utils

import android.text.TextUtils
import com.netease.gl.business.common.utils.EnterEffectNotifyHelper
import com.netease.gl.business.service.OnlineNotifyService
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity
import com.netease.gl.util.NetEaseVipUtils
import com.netease.xcrash.Util
import org.json.JSONArray
import org.json.JSONObject

object OnlineNotificationHelper {
    /**
     * Group id compared by isCurrentInGroup; it stays null until setCurrentGroup is called.
     */
    private var currentGroupId: String? = null

    private fun handleEnterEffect(text: String?) {
        val enterEffect: GroupEnterEffectEntity? = JsonUtil.fromJson(
            text,
            GroupEnterEffectEntity::class.java
        )
        // A failed parse still reaches the VIP lookup with a null id, and the null check inside
        // the callback then drops it.
        NetEaseVipUtils.getIsVipByTeamId(
            enterEffect?.groupId
        ) { isVip: Boolean ->
            if (!isVip) {
                return@getIsVipByTeamId
            }
            if (enterEffect == null) {
                return@getIsVipByTeamId
            }
            enterEffect.receiveTime = System.currentTimeMillis()
            // In-group effects run only when the entity's group equals the current one, while the
            // notify and tab calls below run for every VIP effect.
            if (isCurrentInGroup(enterEffect.groupId)) {
                EnterEffectNotifyHelper.offerEffect(enterEffect)
                OnlineNotifyService.notifyGroupEnterEffect(enterEffect)
            }
            EnterEffectNotifyHelper.offerNotify(enterEffect)
            OnlineNotifyService.notifyGroupTabEnterEffect(enterEffect)
        }
    }

    @JvmStatic
    fun handleNotifyMessage(entities: JSONArray?) {
        if (entities == null) {
            return
        }
        val len = entities.length()
        for (i in 0 until len) {
            val entity: JSONObject? = entities.optJSONObject(i)
            if (entity == null) {
                continue
            }
            val type: String = entity.optString(Util.d(""))
            if (TextUtils.isEmpty(type)) {
                continue
            }
            // Only entries of this type are handled; all others are ignored.
            if (type == Util.d("")) {
                handleEnterEffect(entity.optJSONObject(Util.d(""))?.toString())
            }
        }
    }

    fun isCurrentInGroup(groupId: String?): Boolean {
        return groupId == currentGroupId
    }

    fun setCurrentGroup(groupId: String?) {
        currentGroupId = groupId
    }
}
