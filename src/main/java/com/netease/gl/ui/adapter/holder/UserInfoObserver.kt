/*
 * First step in showing a danmaku reply. Once user info arrives, it appends the reply content with
 * the nickname. It then starts an alias lookup whose UserAliasObserver calls appendReplyContent a
 * second time.
 */
package com.netease.gl.ui.adapter.holder

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceim.business.system.model.DanmakuNotificationBody
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class UserInfoObserver(
    private val source: LiveData<UserInfoEntity?>,
    private val holder: NotificationPageViewHolderV2,
    private val data: GLNotificationEntity,
    private val body: DanmakuNotificationBody,
    private val uid: String
) : Observer<UserInfoEntity?> {

    override fun onChanged(t: UserInfoEntity?) {
        source.removeObserver(this)
        if (holder.getCurrentEntity() !== data) return
        holder.appendReplyContent(data, body, t?.nick)
        holder.userRepo.getUserAlias(uid)
            .apply {
                // The alias observer follows the fragment's view lifecycle and receives t as its
                // fallback for a blank alias.
                observe(holder.fragment.viewLifecycleOwner, UserAliasObserver(this, holder, data, body, t))
            }
    }
}
