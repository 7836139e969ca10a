/*
 * Binds the message-list row for interaction notifications, replacing the base holder's name,
 * avatar, preview text and red-dot size. onBindViewHolder lets the superclass bind first. For an
 * InteractionNotifyRecentContact it then writes the fixed name and drawable again. getContent
 * builds the preview from the exposed latest notification: a display name, or a "someone" string,
 * followed by an action phrase that getActionText picks from the notification type. Every method
 * first asks PatchProxy whether changeQuickRedirect handles the call, and if so returns early or
 * returns the patched result.
 */
package com.netease.gl.business.home.interactionnotify.holder

import android.content.Context
import android.view.View

import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.home.interactionnotify.InteractionNotifyExposeData
import com.netease.gl.business.home.interactionnotify.InteractionNotifyRecentContact
import com.netease.gl.business.home.privatemessage.holder.PrivateMessageBaseViewHolder
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class InteractionNotifyMessageViewHolder(view: View) : PrivateMessageBaseViewHolder(view) {
    companion object {
        /**
         * Static and visible to Java, so the PatchProxy checks in every method of every instance
         * read this one shared redirect.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onBindViewHolder(data: RecentContact, payloads: List<Any>) {
        // When the patch handles the bind, nothing below runs, not even the superclass bind.
        if (PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 7116, arrayOf(RecentContact::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // The superclass binds first, so the name and avatar written afterwards are the last
        // values those views receive.
        super.onBindViewHolder(data, payloads)
        (data as? InteractionNotifyRecentContact)?.let {
            updateNameAvatar()
        }
    }

    override fun updateAvatar(it: RecentContact) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 7118, arrayOf(RecentContact::class.java), Void.TYPE).isSupported) {
            return
        }
        // The avatar is always the same drawable, whatever contact is passed.
        ivAvatar?.setImageResource(R.drawable.ic_msg_tab_interaction_notify)
    }

    override fun updateName(it: RecentContact) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 7119, arrayOf(RecentContact::class.java), Void.TYPE).isSupported) {
            return
        }
        // The passed contact is not read; every row gets the same name.
        tvName?.text = Util.d("")
    }

    private fun updateNameAvatar() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7121, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Sets both views directly, without calling the overridable updateName and updateAvatar.
        tvName?.text = Util.d("")
        ivAvatar?.setImageResource(R.drawable.ic_msg_tab_interaction_notify)
    }

    override fun updateNotifyState(recent: RecentContact) {
        if (!PatchProxy.proxy(arrayOf(recent), this, changeQuickRedirect, false, 7122, arrayOf(RecentContact::class.java), Void.TYPE).isSupported) {
            // No notify-state indicator for this entry.
        }
    }

    override fun getContent(recent: RecentContact): CharSequence {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(recent), this, changeQuickRedirect, false, 7120, arrayOf(RecentContact::class.java), CharSequence::class.java)
        if (result.isSupported) {
            return result.result as CharSequence
        }
        // A contact of any other type yields a null exposeData, so it falls through to the default
        // text below.
        val exposeData: InteractionNotifyExposeData? = (recent as? InteractionNotifyRecentContact)?.exposeData;
        val latestNotifyEntity: GLNotificationEntity? = exposeData?.latestNotification
        // With no latest notification, the row shows the default aggregate string instead of a
        // name-plus-action line.
        if (latestNotifyEntity == null) {
            return ContextProvider.globalContext.getString(R.string.aggregate_msg_content_default)
        }
        val actionText = getActionText(latestNotifyEntity, ContextProvider.globalContext)
        // A null displayName is replaced by the "someone" string. An unrecognised type gives an
        // empty actionText, so the preview is then just the name.
        val content = exposeData?.displayName ?: ContextProvider.globalContext.getString(R.string.main_notification_page_view_holder_someone)
        return content + actionText
    }

    override fun getRedDotSize(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7117, arrayOf(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // 14dp is turned into pixels for this context's density. For example, at density 3 this
        // gives about 42px.
        return DisplayUtil.dp2px(context, 14.0f)
    }

    private fun getActionText(data: GLNotificationEntity, context: Context): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(data, context), this, changeQuickRedirect, false, 7123, arrayOf(GLNotificationEntity::class.java, Context::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        val actionText: String
        // The phrase is chosen by the numeric type. Types 4 and 5 share the mention text. For type
        // 2, a non-null replyIdAndReplyUid selects "reply to your comments", and null selects
        // "respond to your developments".
        actionText = when (data.type) {
            1 -> {
                context.getString(R.string.main_notification_page_view_holder_forwarding_your_developments)
            }
            2 -> {
                if (data.replyIdAndReplyUid != null) {
                    context.getString(R.string.main_notification_page_view_holder_reply_to_your_comments)
                } else {
                    context.getString(R.string.main_notification_page_view_holder_respond_to_your_developments)
                }
            }
            4, 5 -> {
                context.getString(R.string.main_notification_page_view_holder_mention_you)
            }
            21 -> {
                context.getString(R.string.main_notification_page_view_holder_comment_feed_you_like)
            }
            20 -> {
                context.getString(R.string.main_notification_page_view_holder_reply_feed_you_like)
            }
            6 -> {
                // A body that is not a JSON object, or that lacks the looked-up field, throws
                // inside this block. The catch turns that into an empty phrase rather than failing
                // the bind.
                try {
                    val jsonObject = JsonParser().parse(data.body).asJsonObject
                    // One field's string value is compared with a fixed string. A match selects
                    // the thank-you text, and anything else selects "comment on your comments".
                    if (Util.d("") == jsonObject.get(Util.d("")).asString) {
                        context.getString(R.string.main_notification_page_view_holder_thank_you_for_your_progress_)
                    } else {
                        context.getString(R.string.main_notification_page_view_holder_comment_on_your_comments)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            // Types 32 and 33 take their text from Util.d rather than from a string resource.
            32 -> Util.d("")
            33 -> Util.d("")
            else -> ""
        }
        return actionText
    }
}
