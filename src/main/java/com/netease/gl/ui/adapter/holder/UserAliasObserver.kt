/*
 * Second step in showing a danmaku reply. After a one-shot alias lookup, it appends the reply
 * content to the holder, naming the user by alias rather than nickname when it can.
 */
package com.netease.gl.ui.adapter.holder

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceim.business.system.model.DanmakuNotificationBody
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class UserAliasObserver(
    private val aliases: LiveData<String>,
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val body: DanmakuNotificationBody,
    private val user: UserInfoEntity?
) : Observer<String> {

    override fun onChanged(t: String?) {
        aliases.removeObserver(this)
        if (holder.getCurrentEntity() !== data) return
        // A null or blank alias falls back to user?.nick, so the name passed on can still be null.
        val formatNick = t?.takeIf { it.isNotBlank() }
            ?: user?.nick
        holder.appendReplyContent(data, body, formatNick)
    }
}
