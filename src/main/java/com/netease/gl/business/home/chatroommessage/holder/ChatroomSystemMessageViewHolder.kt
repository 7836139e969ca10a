/*
 * Binds the system-notification row in the chatroom message list. findViews clears the content
 * styling. onBindViewHolder sets a fixed name and icon for ChatRoomSystemRecentContact data.
 * updateContent picks the preview text by expose type. Comment, Ait and Like show fixed texts,
 * System and Other build a bracketed title, and None formats the latest system contact through
 * ChatRoomRecentContactHelper. Patched methods return early via PatchProxy.
 */
package com.netease.gl.business.home.chatroommessage.holder

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.systemmessage.ChatRoomRecentContactHelper
import com.netease.gl.business.home.systemmessage.ChatRoomSystemExposeData
import com.netease.gl.business.home.systemmessage.ChatRoomSystemExposeType
import com.netease.gl.business.home.systemmessage.ChatRoomSystemRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.im.R
import com.netease.xcrash.Util

open class ChatroomSystemMessageViewHolder(view: View) : ChatroomBaseViewHolder(view) {

    override fun findViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6602, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.findViews()
        // Content shows as plain text: no background and no start, top, end or bottom drawable.
        tvContent?.background = null
        tvContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 6603, arrayOf<Class<*>>(RecentContact::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onBindViewHolder(data, payloads)
        if (data is ChatRoomSystemRecentContact) {
            updateNameAvatar()
        }
    }

    override fun updateContent(it: RecentContact) {
        // Also returns when tvContent is missing, so the later tvContent?. calls never find it
        // null here.
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 6604, arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported || tvContent == null) {
            return
        }
        val contact = it as? ChatRoomSystemRecentContact
        val exposeData: ChatRoomSystemExposeData? = contact?.exposeData

        var sysMsgContent: String = Util.d("")
        val EMPTY_HOLDER = Util.d("")
        // Missing contact or expose data shows the initial default text and stops.
        if (contact == null || exposeData == null) {
            tvContent?.text = sysMsgContent
            return
        }
        val type = exposeData.type
        val data = exposeData.messageData
        when (type) {
            ChatRoomSystemExposeType.Comment -> {
                sysMsgContent = Util.d("")
            }
            ChatRoomSystemExposeType.Ait -> {
                sysMsgContent = Util.d("")
            }
            ChatRoomSystemExposeType.Like -> {
                sysMsgContent = Util.d("")
            }
            ChatRoomSystemExposeType.System -> {
                val title = data?.title ?: ""
                // Any content object is rendered through toString.
                val content = data?.content?.toString() ?: ""
                // E.g. title "Notice" and content "Update" give "[Notice]Update"; an empty title
                // or empty content is replaced by a fixed fallback.
                sysMsgContent = "[" + title.ifEmpty { EMPTY_HOLDER } + "]" + content.ifEmpty { Util.d("") }
            }
            ChatRoomSystemExposeType.Other -> {
                val title = data?.title ?: ""
                // Only the opening bracket is written here; everything after the title comes from
                // the fixed trailing segment.
                sysMsgContent = "[" + title.ifEmpty { Util.d("") } + Util.d("")
            }
            ChatRoomSystemExposeType.None -> {
                val last = contact.exposeData?.latestSysRecentContact

                val resultMsg = ChatRoomRecentContactHelper.contentOfSystemMsg(last)
                // With no latest contact or empty content text, sysMsgContent keeps its initial
                // default.
                if (last != null && !resultMsg.isNullOrEmpty()) {
                    val colorTitle = ChatRoomRecentContactHelper.getTitle(last)
                    // Title, or placeholder, is joined directly to the message, e.g. "Admin" and
                    // "hi" give "Adminhi".
                    sysMsgContent = colorTitle.ifEmpty { EMPTY_HOLDER } + "" + resultMsg
                }
            }
        }
        tvContent?.text = sysMsgContent
    }

    open fun updateNameAvatar() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6605, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Name and icon are fixed rather than taken from the contact, so every system row looks
        // the same here.
        tvName?.text = Util.d("")
        ivAvatar?.setImageResource(R.drawable.ic_msg_tab_system)
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
