/*
 * Adapts the one-to-one chat message view mode to team chats, adding role badges, a robot tag, an
 * honor medal widget, sticker reactions and handling for discussion-cluster replies. onInflateView
 * must run before the refresh and head-image methods, because it looks up the three view fields
 * they use. isVersion2 picks between two layouts: version 2 puts the role into the coloured name
 * text and shows stickers, while the older layout uses the separate grade label and robot tag and
 * hides stickers. Member lookups pass the message's session id and sender account to TeamHelper.
 */
package com.netease.gl.session.team.adapter.mode

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.netease.gl.ImSdks
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.discusscluster.DiscussClusterDialogFragment
import com.netease.gl.business.emoji.EmojiBubbleWidget
import com.netease.gl.business.emoji.EmojiGridView
import com.netease.gl.business.emoji.EmojiReactionHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.medal.UserHonorWidget
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity
import com.netease.gl.serviceim.helper.RobotHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.widget.StickerReactionView
import com.netease.gl.session.p2p.adapter.mode.P2PMsgViewHolderMode
import com.netease.xcrash.Util
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.impl.NimUIKitImpl

class TeamMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) : P2PMsgViewHolderMode(msgViewHolderBase) {

    /**
     * Role label for the older layout, written only by setGradeTextView.
     */
    var tvGrade: TextView? = null

    /**
     * Medal and level widget beside the avatar, filled in by setHeadImageView after an async level
     * lookup.
     */
    var honorWidget: UserHonorWidget? = null

    /**
     * Robot marker for the older layout, toggled by setRobot.
     */
    var ivRobotTag: ImageView? = null

    /**
     * Team rows always show the sender's nick and avatar, whatever the parent decides for
     * one-to-one chats.
     */
    override fun shouldDisplayNick(): Boolean {
        return true
    }

    override fun shouldDisplayHeadImage(): Boolean {
        return true
    }

    override fun onInflateView() {
        // The parent runs first so its own views are bound. The casts are to nullable types, so a
        // layout without these ids leaves the fields null instead of throwing.
        super.onInflateView()
        honorWidget = msgViewHolder.findViewById(R.id.widget_honor) as UserHonorWidget?
        ivRobotTag = msgViewHolder.findViewById(R.id.iv_robot_tag) as ImageView?
        tvGrade = msgViewHolder.findViewById(R.id.tv_grade) as TextView?
    }

    private fun setGradeTextView() {
        // 群主、管理员标签
        val teamMember = getTeamMember()
        // The owner check runs before the manager check, so a member that both helpers accept gets
        // the owner label.
        if(TeamHelper.isTeamOwner(teamMember)) {
            tvGrade?.visibility = View.VISIBLE
            tvGrade?.text = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_base_group_owner)
            tvGrade?.background = msgViewHolder.context.resources.getDrawable(R.drawable.sh_group_owner_bg)
        }else if(TeamHelper.isTeamManager(teamMember)) {
            tvGrade?.visibility = View.VISIBLE
            tvGrade?.text = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_base_administrators)
            tvGrade?.background = msgViewHolder.context.resources.getDrawable(R.drawable.sh_group_manager_bg)
        }else{
            // Members with no role get the label hidden, so an earlier badge does not carry over
            // when this view shows another message.
            tvGrade?.visibility = View.GONE
        }
    }


    private fun setRobot(){
        val message = msgViewHolder.message
        // Does nothing when the layout has no robot tag. A null message counts as not a robot, so
        // the tag is hidden.
        ivRobotTag?.let {
            val isRobot = message != null && RobotHelper.isTeamRobot(message.fromAccount)
            ivRobotTag?.visibility = if (isRobot) View.VISIBLE else View.GONE
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Version 2 shows the role through getNameText instead, so both older-layout widgets are
        // left untouched there.
        if (!msgViewHolder.isVersion2()) {
            setRobot()
            setGradeTextView()
        }
    }

    fun getTeamMember(): TeamMember? {
        // The message's session id names the team and fromAccount the member, so the result
        // describes the sender of this message.
        return msgViewHolder.message.run {
            TeamHelper.getTeamMember(sessionId, fromAccount)
        }
    }

    /**
     * 截断过长的群昵称，并在末尾追加后缀
     */
    private fun truncateTextByWidth(text: String): String {
        // Empty names are returned at once, skipping the paint setup.
        if (text.isEmpty()) return text
        val context = msgViewHolder.context

        val paint = TextPaint().apply {
            textSize = context.resources.getDimensionPixelSize(R.dimen.text_size_14).toFloat()
        }

        // The width limit is 120dp in pixels, so about 360 px on a density-3 screen.
        val maxWidthPx = com.netease.gl.glbase.ui.util.DisplayUtil.dip2px(context, 120f)

        // Names that fit are returned whole, with no suffix.
        if (paint.measureText(text) <= maxWidthPx) return text

        val suffix = Util.d("")
        val suffixWidth = paint.measureText(suffix)

        // 从末尾逐字截断：找到最长前缀，使其宽度 + 后缀宽度 <= maxWidthPx
        for (end in text.length downTo 1) {
            // Tries prefixes from the longest down, and the first that leaves room for the suffix
            // wins. For a 10-character name whose first 7 characters fit, the result is those 7
            // characters plus the suffix. Each step measures the prefix again, so a long name
            // costs up to one measurement per character.
            val substr = text.substring(0, end)
            if (paint.measureText(substr) <= maxWidthPx - suffixWidth) {
                return substr + suffix
            }
        }
        // Reached only when even a one-character prefix plus the suffix is wider than the limit.
        return suffix
    }

    private fun buildNameWithTeamManager(nameText: String, role: String, isMessageLayoutLeft: Boolean): CharSequence {
        val truncatedNameText = truncateTextByWidth(nameText)
        // Left-side messages get the role after the name and right-side messages get it before.
        // For name "Ann" and a 2-character role, the left layout spans indices 3 to 5 and the
        // right layout spans 0 to 2.
        val displayText = if(isMessageLayoutLeft) "$truncatedNameText$role" else "$role$truncatedNameText"
        val spannable = SpannableString(displayText)
        val color = ContextCompat.getColor(msgViewHolder.context, R.color.textColorPrimary)
        val roleStart = if(isMessageLayoutLeft) truncatedNameText.length else 0
        val roleEnd = if(isMessageLayoutLeft) displayText.length else role.length
        // Only the role part is coloured. The exclusive flags keep text inserted at either edge
        // out of the colour.
        spannable.setSpan(ForegroundColorSpan(color), roleStart, roleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun getNameText(): CharSequence {
        val message = msgViewHolder.message
        // 群昵称获取
        val nick = TeamHelper.getDisplayNameWithoutMe(message.sessionId, message.fromAccount)
        // Only version 2 adds the role. The older layout shows it in tvGrade, so there the plain
        // nick is returned.
        if (msgViewHolder.isVersion2()) {
            val teamMember = getTeamMember()
            // Owner is tested before manager, matching setGradeTextView.
            if (TeamHelper.isTeamOwner(teamMember)) {
                return buildNameWithTeamManager(nick, Util.d(""), msgViewHolder.isMessageLayoutLeft())
            } else if (TeamHelper.isTeamManager(teamMember)) {
                return buildNameWithTeamManager(nick, Util.d(""), msgViewHolder.isMessageLayoutLeft())
            }
        }
        return nick
    }

    override fun onClickMessageReply() {
        val context: Context? = msgViewHolder.context
        val replyMsg = msgViewHolder.message
        // Only discussion-cluster replies are handled here. Every other message falls through to
        // the parent's reply click.
        if (ReplyMessageHelper.isMessageDiscussClusterReply(replyMsg)) {
            // This relies on the helper check above to ensure the attachment has this type.
            val replyAttachment = replyMsg.attachment as DiscussClusterAttachment
            // The reply id comes from the first available source: the message's reply record, then
            // a non-empty server id, then the attachment's own reply id.
            val replyId: String? = if (replyMsg.messageReply != null) replyMsg.messageReply.replyId
                                else if (!TextUtils.isEmpty(replyAttachment.replyServerId)) replyAttachment.replyServerId
                                else  (replyAttachment.replyId)
            val replyMessage =
                Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
                    replyMsg.sessionId,
                    replyMsg.sessionType.value,
                    replyId
                )
            // Continues when the replied message is not found or is not revoked. A revoked reply
            // makes the click do nothing.
            if (replyMessage == null || replyMessage.status != MsgStatusEnum.revoke) {
                var sourceMessage =  Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
                    replyMsg.sessionId,
                    replyMsg.sessionType.value,
                    replyAttachment.sourceId
                )
                // If the source message was revoked, the user gets a toast and no dialog opens.
                if (sourceMessage != null && sourceMessage.status == MsgStatusEnum.revoke) {
                    ToastUtil.showToast(context, Util.d(""))
                    return
                }

                val dialog = DiscussClusterDialogFragment.instance(
                    replyAttachment.sourceId,
                    replyMsg.sessionId, replyMsg.sessionType,
                    replyAttachment.createReplyDiscussEntity(), Util.d(""))

                // The dialog needs a fragment manager, so it appears only when the context is a
                // FragmentActivity. Otherwise the click shows nothing.
                if(msgViewHolder.context is FragmentActivity) {
                    dialog.show((msgViewHolder.context as FragmentActivity).supportFragmentManager, Util.d(""))
                }
            }
            // Returning here keeps the parent's reply handling from also running for cluster
            // replies.
            return
        }
        super.onClickMessageReply()
    }

    override fun setHeadImageView() {
        val message = msgViewHolder.message
        super.setHeadImageView()

        // Middle items and layouts without the widget skip the level lookup and keep the widget
        // hidden.
        if (msgViewHolder.isMiddleItem() || honorWidget == null) {
            honorWidget?.visibility = View.GONE
            return
        }

        // observeForever 的观察者在首次回调后立即移除
        val dataSource = ImSdks.serviceUserSdk.chatSquareUserLevelCache()
                                .getChatSquareUserLevelEntityByTeamId(message.fromAccount, message.sessionId)
        // observeForever is not tied to a lifecycle, so the observer removes itself in its first
        // callback and only the first emitted value is applied. Until the source emits, the
        // observer stays registered.
        dataSource.observeForever(object : Observer<ChatSquareUserLevelEntity?> {
            override fun onChanged(levelEntity: ChatSquareUserLevelEntity?) {

                dataSource.removeObserver(this)

                if (levelEntity != null) {
                    honorWidget?.visibility = View.VISIBLE
                    honorWidget?.setUid(levelEntity.uid)?.setData(levelEntity.levelInt, "", levelEntity.medals, true)

                    // A tap opens the circle medal page for the entry's uid and square, then logs
                    // the tap with the current page id.
                    val listener = View.OnClickListener {
                        NimUIKitImpl.getSessionListener().onCircleMedalPage(
                            this@TeamMsgViewHolderMode.msgViewHolder.context,
                            levelEntity.uid,
                            levelEntity.squareId
                        )
                        clkCircleHonor(PageUtils.findPageId(this@TeamMsgViewHolderMode.msgViewHolder.context))
                    }
                    NimUIKitImpl.getSessionListener().setupUserHonorClickListener(honorWidget!!, listener, levelEntity.squareId, levelEntity.uid)
                } else {
                    honorWidget?.visibility = View.GONE
                }
            }
        })
    }

    fun clkCircleHonor(pageId: String?) {
        // Sends one tracking event whose map holds the page id, which may be null.
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEvent(
                Util.d(""),
                IEventTracker.MapBuilder().apply {
                    put(Util.d(""), pageId)
                }.build()
            )

    }

    override fun setSticker() {
        val stickerView = msgViewHolder.stickerReactionView
        // Without a sticker view there is nothing to hide or bind.
        if (stickerView == null) return
        if (!msgViewHolder.isVersion2()) {
            stickerView.visibility = View.GONE
            return
        }
        val messageUuid = msgViewHolder.message?.uuid
        if (messageUuid == null) {
            stickerView.visibility = View.GONE
            return
        }

        // Mode and session id are set before the data is bound below.
        stickerView.setMode(StickerReactionView.StickerMode.GROUP)
        stickerView.setSessionId(msgViewHolder.message?.sessionId)

        // 群聊消息：左侧靠左，右侧靠右
        stickerView.setGravity(if (msgViewHolder.isMessageLayoutLeft()) Gravity.LEFT else Gravity.RIGHT)

        stickerView.setOnStickerClickListener(object : StickerReactionView.OnStickerClickListener {
            override fun onStickerClick(messageId: String, selected: Boolean) {
                // The selected flag is not used, so every tap sends the tapped sticker's id to the
                // reaction helper.
                EmojiReactionHelper.getInstance().sendReaction(msgViewHolder.message, messageId)
            }
        })

        // 左侧消息支持添加表情，右侧消息不支持添加
        if (msgViewHolder.isMessageLayoutLeft()) {
            // Only left-side messages get an add handler. Right-side rows clear it, so a reused
            // view keeps no earlier handler.
            stickerView.setOnStickerAddClickListener { anchorView ->
                val emojiBubble = EmojiBubbleWidget(anchorView.context)
                emojiBubble.show(anchorView, object : EmojiGridView.OnEmojiSelectedListener {
                    override fun onEmojiSelected(emojiKey: String) {
                        EmojiReactionHelper.getInstance().sendReaction(msgViewHolder.message, emojiKey)
                    }
                })
            }
        } else {
            stickerView.setOnStickerAddClickListener(null)
        }

        val screenW = ScreenUtil.screenWidth
        // On a 1080 px screen, maxW is 259. With 16dp at density 3 equal to 48 px, the sticker
        // view width is 1080 - 259 - 48 = 773 px.
        val maxW = (screenW * 0.24).toInt()
        val adjustedWidth = screenW - maxW - ScreenUtil.dip2px(16f)
        val lp = stickerView.layoutParams
        // Params of any other type are replaced with new FrameLayout params, which drops any
        // margins or gravity the old ones held.
        val flp = (lp as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(adjustedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        flp.width = adjustedWidth
        stickerView.layoutParams = flp

        val stickerList = resolveStickers(messageUuid)
        val container = msgViewHolder.stickerReactionContainer
        // The container is hidden when the resolved list is null or empty.
        container?.visibility = if (stickerList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A view that already holds data gets an incremental update, with null treated as empty. A
        // first bind passes the list as it is.
        if (stickerView.hasData)
            stickerView.updateIncremental(stickerList.orEmpty())
        else
            stickerView.bindData(stickerList)

    }

    override fun setReply() {
        val message = msgViewHolder.message
                // A null reply record counts as not revoked, so the parent's reply rendering runs.
                val isMessageReply = message?.messageReply?.isRevoked == true
                        && ReplyMessageHelper.isMessageDiscussClusterReply(message)

        if (isMessageReply) {
            // A revoked discussion-cluster reply shows fixed text and is disabled, so it cannot be
            // clicked.
            msgViewHolder.tvReply.text = Util.d("")
            msgViewHolder.tvReply.isEnabled = false
            return
        }

        super.setReply()
    }
}
