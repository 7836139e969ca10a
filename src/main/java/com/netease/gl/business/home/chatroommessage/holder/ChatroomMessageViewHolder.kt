/*
 * Binds one chatroom row in the recent-contact list. findViews styles the content text.
 * onBindViewHolder fills the name, avatar and unread state from a ChatroomRecentContact.
 * updateContent builds the preview line and installs its click handler. Each method first asks
 * PatchProxy whether a loaded patch replaces it and returns early if so. The preview joins the
 * cached channel name, an optional mention marker, the sender nick and the message text. Tapping
 * it requires login, stops for unjoined server-game guilds, then jumps to the channel, logs the
 * click and redraws the row.
 */
package com.netease.gl.business.home.chatroommessage.holder

import android.view.View

import androidx.core.content.ContextCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.ImSdks
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

import tracking.ViewClickTracker

open class ChatroomMessageViewHolder(view: View) : ChatroomBaseViewHolder(view) {
    override fun findViews() {
        // Robust hook: when a patch handles this method, isSupported is true and the original body
        // is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6595, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.findViews()
        // Only the non-V2 layout gets the selector background and trailing arrow; V2 holders
        // return true from isVersion2 and keep the base styling.
        if (!isVersion2()) {
            tvContent?.setBackground(ContextCompat.getDrawable(context, R.drawable.se_msg_chatroom))
            val imgArrow = ContextCompat.getDrawable(context, R.drawable.ic_msg_chatroom_content_arrow)
            // Relative variant, so the arrow sits on the end side and follows right-to-left
            // layouts.
            tvContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgArrow, null)
        }
    }

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 6596, arrayOf<Class<*>>(RecentContact::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onBindViewHolder(data, payloads)
        // Contacts of another RecentContact type still get the base binding but no name, avatar or
        // unread update.
        val it = (data as? ChatroomRecentContact)
        if (it != null) {
            updateNameAvatar(it)
            updateUnread(it)
        }
    }

    override fun updateContent(it: RecentContact) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6597, arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported) {
            return
        }
        // Non-chatroom contacts return here before tvContent or its click listener is touched.
        val contact = (it as? ChatroomRecentContact) ?: return
        // The channel comes from the cache by the message entity's channelId and may be null; the
        // title then falls back and the click passes a null channel on.
        val channel = ChatRoomManager.getChannelCache((it as ChatroomRecentContact).msgEntity?.channelId)
        // Null or empty content shows a fixed text and skips the mention logic, but the click
        // listener below is still installed.
        if (contact.content.isNullOrEmpty()) {
            tvContent?.text = Util.d("")
        } else {
            val hasAtAll = contact.hasAitAll()
            val hasAtMe = contact.hasAitMe()

            val colorTitle = channel?.name ?: Util.d("")
            val colorStr = "$colorTitle"
            val msgContent = contact.msgContent
                    ?: AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view)
            // An @all mention wins over @me. @me counts only when the text also contains the
            // current user's nick, e.g. nick "Ann" and text "hi @Ann". The sender nick, a fixed
            // segment and the message are then appended.
            val sbTitle = (if (hasAtAll) {
                colorStr + Util.d("")
            } else if (hasAtMe && msgContent.contains("" + RepoHelper.getNick())) {
                colorStr + Util.d("")
            } else {
                colorStr
            }) + contact.getFromNick() + Util.d("") + msgContent

            tvContent?.text = sbTitle
        }


        // A fresh listener replaces the old one on every call and captures this bind's contact and
        // channel.
        tvContent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tracking runs before the patch check, so clicks are tracked even when a patch
                // replaces the handler.
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 6600, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                val chatroom = contact.chatroom
                val squareId = chatroom?.squareId
                // A logged-out user is sent to login and nothing else happens: no jump, no
                // logging.
                if (!RepoHelper.isLogined()) {
                    ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                // Server-game guild rooms whose serverId the user has not joined show a toast and
                // stop.
                if (null != chatroom && chatroom.isServerGameGuild && !ChatRoomManager.isChatRoomJoined(chatroom.serverId)) {
                    ToastUtil.showToast(context, Util.d(""))
                    return
                }
                ChatRoomManager.jumpChannel(context, squareId, channel)

                // The current fragment's page id is passed as the next page id to both log events.
                val nextPageId = ActivityUtils.getCurrentPageItemFragmentPageId(context)
                ChatRoomLogHelper.clkChatRoomDetail(nextPageId, channel?.name, channel?.channelId
                        ?: Util.d(""), channel?.nameLink ?: Util.d(""))
                ChatRoomLogHelper.clkChatroomNoticeRecord(nextPageId, Util.d(""))
                // Asks the adapter to redraw this row at its current adapterPosition.
                adapter?.notifyItemChanged(adapterPosition)
            }

        })
    }

    open fun updateNameAvatar(it: ChatroomRecentContact) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6598, arrayOf<Class<*>>(ChatroomRecentContact::class.java), Void.TYPE).isSupported) {
            return
        }
        tvName?.text = it.chatroom.name
        // ivAvatar must have been found by findViews; the !! throws otherwise.
        ChatRoomManager.displayChatroomIcon(ivAvatar!!, it.chatroom.icon)
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
