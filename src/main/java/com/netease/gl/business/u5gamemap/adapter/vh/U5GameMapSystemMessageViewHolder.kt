/*
 * Binds one IM system notification about a map comment, reply, like or creation event into a list
 * row. onBindViewHolder reads the message's attachment through the IGameCreationMsgAttachment
 * interface. It builds a three-part title (subtitle, clickable nickname, suffix), fills the text
 * and images, and wires the row, avatar, comment and like buttons. The like button goes through
 * clickLike, which calls the repository, then updates the icon and writes the re-serialized
 * attachment back into the stored message. Every bind reports an exposure event and every handled
 * tap reports a click event, both with a 1-based position.
 */
package com.netease.gl.business.u5gamemap.adapter.vh

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView

import com.netease.gl.ImSdks
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemU5MapNotifyBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapCommentSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapCommentLikeSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapSubCommentSystemMsgAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

/**
 * The activity is used both for the page id passed to the comment dialog and to collect
 * like-request subscriptions through addDispose.
 */
class U5GameMapSystemMessageViewHolder(
    var binding: ItemU5MapNotifyBinding,
    val activity: GLActivity
) : BaseViewHolder<IMMessage>(binding.root) {

    /**
     * Nothing to look up here: every view is reached through the generated binding.
     */
    override fun findViews() {}

    @Suppress("UNUSED_PARAMETER")
    override fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>?) {
        binding.run {
            val attachment = data?.attachment as? IGameCreationMsgAttachment
            if (data != null && attachment != null) {
                val content = SpannableStringBuilder()
                // The subtitle is only non-empty for a GameCreationSystemMsgAttachment with one
                // particular subType. Otherwise it is an empty string, so the nickname span starts
                // at index 0.
                val subTitle = if (attachment is GameCreationSystemMsgAttachment && TextUtils.equals(attachment.subType, Util.d(""))) {
                    if (attachment.isFromGame) {
                        Util.d("")
                    } else {
                        Util.d("")
                    }
                } else {
                    ""
                }
                content.append(subTitle)
                // For that same subType, when the event is not from the game, the nickname is left
                // out and the clickable span below covers zero characters.
                val nickTitle = if (attachment is GameCreationSystemMsgAttachment && TextUtils.equals(attachment.subType, Util.d("")) && !attachment.isFromGame) {
                    ""
                } else {
                    attachment.nick
                }
                content.append(nickTitle)
                // The suffix is chosen by the attachment's concrete class. For sub-comments it
                // also depends on whether the reply was addressed to the author.
                val suffixTitle = when (attachment) {
                    is U5MapCommentLikeSystemMsgAttachment -> {
                        Util.d("")
                    }
                    is U5GameMapCommentSystemMsgAttachment -> {
                        Util.d("")
                    }
                    is U5MapSubCommentSystemMsgAttachment -> {
                        if (attachment.toAuthor) {
                            Util.d("")
                        } else {
                            Util.d("")
                        }
                    }
                    is GameCreationSystemMsgAttachment -> {
                        // The subType is compared with each decoded value in order and the first
                        // match wins. An unmatched subType gives an empty suffix.
                        when (attachment.subType) {
                            Util.d("") -> Util.d("")
                            Util.d("") -> {
                                if (attachment.isFromGame) {
                                    Util.d("")
                                } else {
                                    ""
                                }
                            }
                            Util.d("") -> {
                                if (attachment.isSubComment && !attachment.toAuthor) {
                                    Util.d("")
                                } else {
                                    Util.d("")
                                }
                            }
                            else -> ""
                        }
                    }
                    else -> {
                        ""
                    }
                }
                content.append(suffixTitle)
                // The nickname part of the title opens the sender's home page
                val clickSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Delegates to the avatar click listener set further down in this bind, so
                        // the nickname and the avatar open the same home page or show the same
                        // toast.
                        ivAvatar.callOnClick()
                        logClick(data, adapterPosition + 1, attachment)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        // Underline is turned off so the nickname reads as coloured text rather
                        // than a link.
                        ds.color = Color.parseColor(Util.d(""))
                        ds.isUnderlineText = false
                    }
                }
                // The span covers exactly the nickname. For example, a 4-character subtitle and
                // the nickname "Ann" give the range 4 to 7.
                content.setSpan(clickSpan, subTitle.length, subTitle.length + nickTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpan.
                tvTitle.movementMethod = LinkMovementMethod.getInstance()
                tvTitle.text = content
                // tvTitle's own setFixedSize receives the length of the suffix, the part of the
                // title after the nickname.
                tvTitle.setFixedSize(suffixTitle.length)
                tvComment.text = attachment.content
                tvTime.text = TimeUtil.getTimeShowString(data.time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
                // For a sub-comment, the detail page opens on the parent comment and scrolls to
                // the reply. For example, parentID "p1" and commentID "c9" give commentId "p1" and
                // replyId "c9". A top-level comment passes its own id and an empty reply id.
                root.setOnClickListener {
                    val commentId = if (attachment.isSubComment) {
                        attachment.parentID
                    } else {
                        attachment.commentID
                    }
                    val replyId = if (attachment.isSubComment) {
                        attachment.commentID
                    } else {
                        null
                    }
                    // If the router is null, nothing opens, but the click is still logged.
                    ServiceIMSdkImpl.imTalmeLinRouter?.launchU5MapDetailWithReply(context, attachment.mapID, commentId, replyId.orEmpty())
                    logClick(data, adapterPosition + 1, attachment)
                }
                ivAvatar.setOnClickListener {
                    val uid = attachment.uid
                    // Without a uid there is no home page to open, so a toast is shown instead.
                    if (!TextUtils.isEmpty(uid)) {
                        NimUIKitImpl.getSessionListener().onHomePage(context, uid)
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                    logClick(data, adapterPosition + 1, attachment)
                }
                // The map cover is loaded as is. The avatar is cropped to a circle and shows a
                // default drawable while it loads.
                GLImageLoader.build(context).displayImage(attachment.mapImgUrl).into(ivMap)
                GLImageLoader.build(context).displayCircleImage(attachment.avatar)
                    .setPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
                    .into(ivAvatar)
                // Replies target the top-level comment of the thread
                val replyId = when (data.attachment) {
                    is U5MapSubCommentSystemMsgAttachment -> {
                        (data.attachment as U5MapSubCommentSystemMsgAttachment).parentId
                    }
                    is U5GameMapCommentSystemMsgAttachment -> {
                        (data.attachment as U5GameMapCommentSystemMsgAttachment).commentId
                    }
                    is GameCreationSystemMsgAttachment -> {
                        // GameCreationSystemMsgAttachment carries both cases, so its isSubComment
                        // flag picks the parent id or its own id. Like notifications and other
                        // types fall through to an empty string.
                        val attach = data.attachment as GameCreationSystemMsgAttachment
                        if (attach.isSubComment) attach.parentId else attach.commentId
                    }
                    else -> ""
                }
                // Only comment-type attachments get reply and like buttons. The else branch sets
                // them back to GONE because recycled rows may have shown them.
                if (data.attachment is U5GameMapCommentSystemMsgAttachment
                    || data.attachment is U5MapSubCommentSystemMsgAttachment
                    || data.attachment is GameCreationSystemMsgAttachment) {
                    ivComment.visibility = View.VISIBLE
                    ivComment.setOnClickListener {
                        // Only replies to a sub-comment prefill the input, with the nickname
                        // wrapped between two decoded strings. Top-level comments start with an
                        // empty input.
                        val isSubComment = (data.attachment as? IGameCreationMsgAttachment)?.isSubComment == true
                        val replyText = if (isSubComment) {
                            Util.d("") + attachment.nick + Util.d("")
                        } else {
                            ""
                        }
                        // The dialog gets the map id, the top-level comment id computed above, a
                        // hint made of a decoded prefix plus the nickname, the prefill text and
                        // the hosting activity's page id.
                        ImSdks.compFeedSdk.startU5MapCommentDialog(
                            context, attachment.mapID,
                            replyId, Util.d("") + attachment.nick,
                            replyText, PageUtils.findPageId(this@U5GameMapSystemMessageViewHolder.activity)
                        )
                        logClick(data, adapterPosition + 1, attachment)
                    }
                    ivLike.visibility = View.VISIBLE
                    // The icon reflects isLike as stored in the attachment. clickLike changes that
                    // flag only after the server call succeeds.
                    val like = if (attachment.isLike) {
                        R.drawable.ic_u5_map_system_like
                    } else {
                        R.drawable.ic_u5_map_system_unlike
                    }
                    ivLike.setImageDrawable(SkinUtils.getDrawable(context, like))
                    ivLike.setOnClickListener {
                        clickLike(attachment, ivLike, data)
                        logClick(data, adapterPosition + 1, attachment)
                    }
                } else {
                    ivComment.visibility = View.GONE
                    ivLike.visibility = View.GONE
                }
                // Runs on every bind, so scrolling a row back into view reports it again.
                // adapterPosition is shifted to a 1-based index.
                logExposure(data, adapterPosition + 1, attachment)
            }
            // Runs even when data is null, so the divider is always correct for the row's
            // position.
            vDivider.visibility = if (isFirstItem) View.GONE else View.VISIBLE
        }
    }

    // Toggles the like state remotely, then updates the icon and persists the attachment locally
    private fun clickLike(data: IGameCreationMsgAttachment?, ivLike: ImageView?, msg: IMMessage) {
        // A null attachment makes the tap do nothing apart from the click log in the caller.
        if (data != null) {
            // The like target id is a decoded prefix followed by mapID, a dot and commentID. For
            // example, mapID "12" and commentID "34" give the prefix followed by "12.34".
            val commentId = Util.d("") + data.mapID + "." + data.commentID
            val uid = Util.d("")
            // The current isLike picks the request: a liked comment is unliked, otherwise it is
            // liked. Local state changes only in the success callback.
            if (data.isLike) {
                // If the repository is null, no request is made and the user gets no feedback.
                RepoHelper.getGameCreationRepo()?.delCommentLike(commentId, uid)
                    ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe( { _ ->
                    data.setLikeState(false)
                    // observableIoToMain brings the callback back to the main thread, so the view
                    // can be changed here.
                    ivLike?.let {
                        it.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.ic_u5_map_system_unlike))
                    }
                    ToastUtil.showToast(context, Util.d(""))
                    (msg as? IMMessageImpl)?.messageEntity?.let {
                        // Re-serializing the attachment into the message entity and saving it
                        // without touching the session makes the new like state survive a reload
                        // of the list.
                        it.attach = (data as? MsgAttachment)?.toJson(false)
                        Sdks.serviceIMSdk.msgService().saveMessageEntityDBNotUpdateSession(it)
                    }
                }, { _ ->
                    ToastUtil.showToast(context, Util.d(""))
                })?.let {
                    // The subscription is handed to the activity so it can be disposed together
                    // with it.
                    activity.addDispose(it)
                }
            } else {
                // Mirrors the unlike branch: the attachment is marked liked, the filled icon is
                // shown, and the stored message is rewritten.
                RepoHelper.getGameCreationRepo()?.addCommentLike(commentId, uid)
                    ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe( { _ ->
                    data.setLikeState(true)
                    ivLike?.let {
                        ivLike.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.ic_u5_map_system_like))
                    }
                    ToastUtil.showToast(context, Util.d(""))
                    (msg as? IMMessageImpl)?.messageEntity?.let {
                        it.attach = (data as? MsgAttachment)?.toJson(false)
                        Sdks.serviceIMSdk.msgService().saveMessageEntityDBNotUpdateSession(it)
                    }
                }, { _ ->
                    ToastUtil.showToast(context, Util.d(""))
                })?.let {
                    // Registered with the activity like the unlike request.
                    activity.addDispose(it)
                }
            }
        }
    }

    /**
     * Builds the exposure parameters: page id, map id wrapped between a decoded prefix and "}", an
     * item type, the message entity id and the 1-based index. The entity id becomes the string
     * "null" when the message is not an IMMessageImpl or has no entity.
     */
    fun logExposure(data: IMMessage, index: Int, attachment: IGameCreationMsgAttachment) {
        // The page id is looked up from the view holder's context, not from the activity field.
        val pageId = PageUtils.findPageId(context)
        val map = mutableMapOf(
            Util.d("") to pageId,
            Util.d("") to Util.d("") + attachment.mapID + "}",
            Util.d("") to when (attachment) {
                is U5MapCommentLikeSystemMsgAttachment -> Util.d("")
                is U5GameMapCommentSystemMsgAttachment -> Util.d("")
                is U5MapSubCommentSystemMsgAttachment -> Util.d("")
                is GameCreationSystemMsgAttachment -> {
                    // Maps a GameCreationSystemMsgAttachment subType to a type label by the same
                    // ordered comparison used for the title. Unknown subtypes get a default label.
                    when (attachment.subType) {
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        else -> Util.d("")
                    }
                }
                else -> Util.d("")
            },
            Util.d("") to (data as? IMMessageImpl)?.messageEntity?.id.toString(),
            Util.d("") to index.toString()
        )
        // The map is copied into a read-only map before being sent.
        Sdks.serviceOtherSdk.trackEvent(Util.d(""), map.toMap())
    }

    /**
     * Builds the same keys as logExposure for a tap. It is called from every click handler in this
     * bind, including the title span.
     */
    fun logClick(data: IMMessage, index: Int, attachment: IGameCreationMsgAttachment) {
        // Looked up on each call, so the page id reflects the context at the time of the tap.
        val pageId = PageUtils.findPageId(context)
        val map = mutableMapOf(
            Util.d("") to pageId,
            Util.d("") to Util.d("") + attachment.mapID + "}",
            Util.d("") to when (attachment) {
                is U5MapCommentLikeSystemMsgAttachment -> Util.d("")
                is U5GameMapCommentSystemMsgAttachment -> Util.d("")
                is U5MapSubCommentSystemMsgAttachment -> Util.d("")
                is GameCreationSystemMsgAttachment -> {
                    // Each subType is compared in order, and unknown subtypes fall back to the
                    // default label.
                    when (attachment.subType) {
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        else -> Util.d("")
                    }
                }
                else -> Util.d("")
            },
            Util.d("") to (data as? IMMessageImpl)?.messageEntity?.id.toString(),
            Util.d("") to index.toString()
        )
        // Sends the click parameters as a read-only copy.
        Sdks.serviceOtherSdk.trackEvent(Util.d(""), map.toMap())
    }

}
