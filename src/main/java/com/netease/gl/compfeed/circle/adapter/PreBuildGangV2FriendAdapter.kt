/*
 * Shows a list of friend roles, each with an avatar, a name and an invite button. setData clears
 * the adapter and refills it from wrapped friend entries. The custom delegate supplies
 * FriendViewHolder whenever the base delegate creates no holder. On bind, the holder fills the
 * views from the entry's FriendRoleInfo. Tapping invite opens the entry's invite URL through the
 * H5 SDK web launcher, then logs a click event using the page id found from the fragment field.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.widget.CircleImageView
import com.netease.gl.serviceuser.bean.statemachine.FriendRoleInfo
import com.netease.gl.compfeed.feed.log.loggers.CircleServerLogger
import com.netease.gl.compfeed.feed.log.loggers.ServerLogFriendInfo
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks

class PreBuildGangV2FriendAdapter : AdvancedAdapter() {

    /**
     * Read only when an invite click is logged, to look up the page id; if never set, null is
     * passed to the lookup.
     */
    var fragment: Fragment? = null

    init {
        delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // The base delegate is asked first; only when it returns null is a
                // FriendViewHolder built, whatever the view type.
                return super.onCreateViewHolder(parent, viewType) ?: FriendViewHolder(parent)
            }
        }
    }

    @JvmName("setFriendData")
    fun setData(datas: List<FriendRoleInfoWrap>?){
        // Clearing first keeps no rows from an earlier call; a null list leaves the adapter empty.
        clear()
        // Each item is inserted at the front, so the shown order is the reverse of the given list
        datas?.forEach {
            add(0,it)
        }
        notifyDataSetChanged()
    }

    inner class FriendViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder<Any?>(parent, R.layout.item_pre_build_gang_v2_friend) {

        /**
         * Views are found lazily on first access, which is why findViews is left empty.
         */
        private val ivAvatar: CircleImageView by lazy {
            itemView.findViewById(R.id.iv_avatar)
        }

        private val tvName: TextView by lazy {
            itemView.findViewById(R.id.tv_name)
        }

        private val tvInvite: TextView by lazy {
            itemView.findViewById(R.id.tv_invite)
        }

        override fun findViews() {
        }

        fun onBindViewHolder(data: FriendRoleInfoWrap?, payloads: MutableList<Any>?) {
            // Returning early leaves the views and click listener from whatever entry this holder
            // last showed.
            if (data == null || data.friendInfo == null) {
                return
            }

            val friendInfo = data.friendInfo
            friendInfo?.let {
                GLImageLoader.build(itemView)
                    .displayAvatar(it.roleIcon)
                    .setPlaceHolder(R.drawable.avatar_default_head)
                    .into(ivAvatar)
                tvName.text = it.roleName
            }

            // The listener is replaced on every bind so the click uses the entry bound most
            // recently.
            tvInvite.setOnClickListener {
                // A null or blank URL makes the click do nothing, so neither the launch nor the
                // log happens.
                if (data.inviteUrl.isNullOrBlank()) {
                    return@setOnClickListener
                }
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                    context,
                    data.inviteUrl
                )
                CircleServerLogger.logClkCreateChatFriendStatus(
                    PageUtils.findPageId(fragment),
                    ServerLogFriendInfo(
                        data.friendInfo.roleId,
                        data.friendInfo.server,
                        data.friendInfo.appKey
                    )
                )
            }
        }

        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
            // Any non-null item that is not a FriendRoleInfoWrap makes this cast throw
            // ClassCastException.
            onBindViewHolder(data as FriendRoleInfoWrap?, payloads)
        }
    }

    data class FriendRoleInfoWrap(
        val inviteUrl: String? = null,
        val friendInfo: FriendRoleInfo? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FriendRoleInfoWrap) return false
            return inviteUrl == other.inviteUrl && friendInfo == other.friendInfo
        }

        override fun hashCode(): Int {
            // A null field adds 0, so an entry with both fields null hashes to 31 * 0 + 0 = 0.
            var result = inviteUrl?.hashCode() ?: 0
            result = 31 * result + (friendInfo?.hashCode() ?: 0)
            return result
        }
    }

}
