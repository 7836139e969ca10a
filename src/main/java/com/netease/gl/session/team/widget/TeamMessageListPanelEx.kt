/*
 * Scrolls the team chat list to a target message and applies team-specific handling to loaded and
 * incoming messages. jumpToMsg first searches the loaded items through findMessage. When the
 * target is not loaded, it queries the local store and asks mMessageLoader to load around that
 * message as the comment anchor. notifyMessageLoaded then calls jumpToMsg again while that anchor
 * is set, and a successful scroll resets the anchor, which ends this cycle.
 */
package com.netease.gl.session.team.widget

import androidx.lifecycle.LifecycleOwner
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper
import com.netease.gl.business.teamvote.VoteMessageHelper
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.team.adapter.TeamMsgAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamMessageListPanelEx(
    container: Container,
    rootView: View,
    anchor: IMMessage?,
    recordOnly: Boolean,
    remote: Boolean,
    unreadCount: Int,
    callback: MessageFragment.MessageShowCallBack?
) : MessageListPanelEx(container, rootView, anchor, recordOnly, remote, unreadCount, callback) {

    override fun getMsgAdapter(): MsgAdapter {
        // The adapter is built over the panel's shared items list, so positions from findMessage
        // are item positions before any header offset.
        return TeamMsgAdapter(messageListView, items, container)
    }

    override fun jumpToMsg(msgId: String?, heightLight: Boolean) {
        val position = findMessage(items, msgId)
        if (position != -1) {
            // The 200 ms delay lets pending list updates settle before scrolling.
            uiHandler.postDelayed({
                // Adapter positions include header rows: for example, item 3 with one header
                // becomes index 4.
                val index = position + adapter.headerLayoutCount
                mLinearLayoutManager.scrollToPositionWithOffset(index, 0)
                if (heightLight) {
                    performScrollToAitMsgAnimation(index)
                }
                mUnreadMsgPrompt.hide()
                // Clearing the anchor here stops notifyMessageLoaded from jumping to the same
                // message after later loads.
                mMessageLoader?.resetCommentAnchor()
            }, 200L)

        } else {
            // Message not in the loaded list: look it up in the local store and load around it
            (container?.activity as? LifecycleOwner)?.lifecycleScope?.launch {
                // This lookup only runs if the activity is a LifecycleOwner. Otherwise nothing
                // happens. Any throwable from the query is swallowed and treated as not found.
                val message = withContext(Dispatchers.IO) {
                    try {
                        return@withContext Sdks.serviceIMSdk.msgService()
                            .queryMessageByReplyMessageId(container?.messageSession?.sessionId,
                                (container?.messageSession?.sessionType ?: SessionTypeEnum.None).value,
                                msgId
                            )
                    } catch (e: Throwable) {
                    }
                    return@withContext null
                }
                if (message != null) {
                    // The loader is handed the found message and the highlight flag, so the jump
                    // can be completed after the load.
                    mMessageLoader?.loadCommentAnchor(message, heightLight)
                } else {
                    mMessageLoader?.resetCommentAnchor()
                }
            }
        }
    }

    override fun notifyMessageLoaded(messages: List<IMMessage?>) {
        super.notifyMessageLoaded(messages)

        // A pending anchor means this load was requested by jumpToMsg, so the jump is retried now
        // that the message may be in items.
        if (mMessageLoader?.commentAnchor != null) {
            jumpToMsg(ReplyMessageHelper.getMessageId(mMessageLoader?.commentAnchor),
                mMessageLoader?.highlightCommentAnchor ?: false)
        }
        VoteMessageHelper.handleLoadedMessage(messages.filterNotNull())
        // Any disposable the helper returns is handed to the container's proxy.
        GroupAnnouncementHelper.handleLoadedMessage(messages.filterNotNull(), container?.messageSession?.sessionId)?.let {
            container?.proxy?.addDisposable(it)
        }
    }

    override fun onIncomingMessage(messages: List<IMMessage>?) {
        super.onIncomingMessage(messages)
        // Incoming messages get only the vote handling, not the announcement handling.
        VoteMessageHelper.handleLoadedMessage(messages)
    }

    /**
     * Returns the first index whose reply message id equals msgId, or -1 for a null list or no
     * match.
     */
    fun findMessage(messages: List<IMMessage>?, msgId: String?): Int {
        messages?.forEachIndexed { index, message ->
            if (ReplyMessageHelper.getMessageId(message) == msgId) return index
        }
        return -1
    }

    /**
     * 执行@消息动画效果
     */
    private fun performScrollToAitMsgAnimation(index: Int) {
        // A second delay gives the scrolled row time to be laid out, because
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        messageListView.postDelayed({
            try {
                val viewHolder = messageListView.findViewHolderForAdapterPosition(index)
                if (viewHolder is BaseViewHolder && viewHolder.recyclerViewHolderWeakReference != null) {
                    // A cleared weak reference throws here, and the catch below handles it.
                    val recyclerViewHolder = viewHolder.recyclerViewHolderWeakReference.get()!!
                    if (recyclerViewHolder is MsgViewHolderBase) {
                        (recyclerViewHolder as MsgViewHolderBase).performBgAnim()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 200L)
    }

}
