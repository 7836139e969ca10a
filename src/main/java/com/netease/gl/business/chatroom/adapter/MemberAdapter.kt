/*
 * Drives a paged chatroom member list of admins, bots and members with a footer at the end, plus
 * optional admin-setting and game-guild entry rows. The first setData call, or the first one after
 * clear(), runs initData to build the whole list. Later calls go through doAppendData, which
 * replaces the footer with a new page of members and a fresh footer. The private isLoadMore flag
 * chooses between these two paths; initData sets it and clear() resets it. The delegate in init
 * maps each view type to its holder and returns null for unknown types.
 */
package com.netease.gl.business.chatroom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.channel.holder.FooterHolder
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.activity.ChatroomAdminSettingActivity
import com.netease.gl.business.chatroom.viewholder.BotViewHolder
import com.netease.gl.business.chatroom.viewholder.MemberGameGuildViewHolder
import com.netease.gl.business.chatroom.viewholder.MemberTitleViewHolder
import com.netease.gl.business.chatroom.viewholder.MemberViewHolder
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemBotBinding
import com.netease.gl.im.databinding.ItemMemberBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import tracking.ViewClickTracker

class MemberAdapter(
    val viewModel: ChatroomMemberBaseVM,
    val glFragment: GLFragment? = null,
    val onMemberClicked: ((Boolean, Boolean, String) -> Unit)? = null
) : AdvancedAdapter() {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_MEMBER = 2
        const val TYPE_BOT = 3
        const val TYPE_FOOTER = 4
        const val TYPE_ADMIN_SETTING = 5
        const val TYPE_GAME_GUILD = 6

        /**
         * Static hook read by each PatchProxy.proxy call in this class. When a call reports
         * isSupported, the method returns, or returns the proxied result, without running its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * False until initData has built the first page. While it is true, initData adds only a new
     * footer, and setData appends instead of rebuilding.
     */
    private var isLoadMore = false
    /**
     * botSize and adminSize are set only when initData adds a non-empty bot or admin list, and
     * clear() leaves both values unchanged.
     */
    var botSize = 0
    var adminSize = 0

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? =
                when (viewType) {
                    TYPE_TITLE -> {
                        MemberTitleViewHolder(
                            DataBindingUtil.inflate(
                                LayoutInflater.from(parent?.context),
                                R.layout.item_member_title,
                                parent,
                                false
                            )
                        )
                    }
                    TYPE_MEMBER -> {
                        MemberViewHolder(
                            ItemMemberBinding.inflate(
                                LayoutInflater.from(parent?.context),
                                parent,
                                false
                            ), viewModel, onMemberClicked
                        )
                    }
                    TYPE_BOT -> {
                        BotViewHolder(
                            ItemBotBinding.inflate(
                                LayoutInflater.from(parent?.context),
                                parent,
                                false
                            ), viewModel
                        )
                    }
                    TYPE_FOOTER -> {
                        FooterHolder(parent!!.context)
                    }
                    TYPE_ADMIN_SETTING -> {
                        val itemView = LayoutInflater.from(parent?.context)
                            .inflate(R.layout.item_chatroom_member_option, parent, false)

                        // The chatroom id is read at click time. The settings screen opens only
                        // when that id is non-null, and glFragment is passed through as given.
                        itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                ViewClickTracker.track(view)
                                val chatroomId = viewModel.chatroomId
                                if (chatroomId != null) {
                                    ChatroomAdminSettingActivity.startForResult(
                                        glFragment,
                                        chatroomId
                                    )
                                }
                            }
                        })
                        // This row's behaviour lives in its click listener, so its holder binds
                        // nothing.
                        AnyHolder(itemView)
                    }
                    TYPE_GAME_GUILD -> {
                        // The chatroom and channel ids are read once, when the holder is created.
                        MemberGameGuildViewHolder(
                            DataBindingUtil.inflate(
                                LayoutInflater.from(parent?.context),
                                R.layout.item_member_game_guild,
                                parent,
                                false
                            ),
                            viewModel.chatroomId,
                            viewModel.channelId
                        )
                    }
                    else -> null
                }
        })
    }

    fun appendAdminSetting() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2883, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The entry carries no data, and its holder ignores the bound value.
        add(TYPE_ADMIN_SETTING, null)
    }

    fun appendGameGuildEntrance() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2884, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The entry carries no data; the holder takes its ids from the view model when it is
        // created.
        add(TYPE_GAME_GUILD, null)
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2881, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Resetting the flag makes the next setData call rebuild the list through initData instead
        // of appending.
        isLoadMore = false
        super.clear()
    }

    // Drops the trailing footer, appends the members and a fresh footer; returns where the new items start.
    fun doAppendData(membersPart: List<ChatroomMember>): Int {
        val result = PatchProxy.proxy(
            arrayOf(
                membersPart
            ),
            this,
            changeQuickRedirect,
            false,
            2885,
            arrayOf(List::class.java),
            Integer.TYPE
        )
        if (result.isSupported) {
            return (result.result as Int)
        }
        // Expects a footer entry at the end of the list, which initData and each earlier append
        // leave there. The footer's position becomes the point where new members are inserted.
        val removedIndex = dataList.indexOfLast { it.viewType == TYPE_FOOTER }
        dataList.removeAt(removedIndex)
        notifyItemRemoved(removedIndex)
        // Example: with 7 entries and the footer at index 6, removing the footer leaves 6 entries,
        // so 6 is returned. Appending 4 members and a new footer grows the list to 11.
        val originSize = dataList.size

        membersPart.forEach {
            add(TYPE_MEMBER, it)
        }
        // The footer's data is the view model's isNoMore flag, taken at append time.
        add(TYPE_FOOTER, viewModel.isNoMore)
        return originSize
    }

    fun initData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2886, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val adminList = viewModel.adminList
        // Admins come first and are added only on the first build.
        if (!isLoadMore && adminList.isNotEmpty()) {
            adminSize = adminList.size
            adminList.forEach {
                add(TYPE_MEMBER, it)
            }
        }
        // A null or blank channelId selects the chatroom's server bots; otherwise the bots for
        // that channel are fetched.
        var bots =
            if (viewModel
                    .channelId.isNullOrBlank()
            ) ChatroomBotCache.getServerBots(
                viewModel
                    .chatroomId
            ) else ChatroomBotCache.getChannelBots(
                viewModel.chatroomId,
                viewModel.channelId
            )
        if (!isLoadMore && bots != null && bots.isNotEmpty()) {
            botSize = bots.size
            bots.forEach {
                add(TYPE_BOT, it)
            }
        }

        val memberList = viewModel.memberList
        // Example: 2 admins, 1 bot and 3 members give the rows member, member, bot, member,
        // member, member, footer, with adminSize 2 and botSize 1.
        if (!isLoadMore && memberList.isNotEmpty()) {
            memberList.forEach {
                add(TYPE_MEMBER, it)
            }
        }

        // Removing any existing footer before adding a new one keeps a single footer at the end,
        // even when initData runs again with isLoadMore already true.
        val footer = this.dataList.lastOrNull {
            it.viewType == TYPE_FOOTER
        }
        footer?.let {
            this.dataList.remove(it)
        }
        add(TYPE_FOOTER, viewModel.isNoMore)
        // From here on, setData appends pages through doAppendData.
        isLoadMore = true
        notifyDataSetChanged()
    }

    @JvmName("setMemberList")
    fun setData(partList: List<ChatroomMember>) {
        if (PatchProxy.proxy(arrayOf(partList), this, changeQuickRedirect, false, 2882, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // The inserted range covers the new members and the new footer. With 6 entries before and
        // 11 after, positions 6 to 10 are reported.
        if (isLoadMore) {
            val originSize = doAppendData(partList)
            notifyItemRangeInserted(originSize, dataList.size - originSize)
            return
        }
        initData()
    }

    /**
     * A bare holder for rows whose view is fully set up when it is created; findViews and
     * onBindViewHolder do nothing.
     */
    inner class AnyHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>) {
        }
    }
}
