/*
 * Binds one score system notification row for an IM message whose attachment is a game-creation
 * message attachment. The title joins the sender's nick and a label chosen by sub type, and the
 * nick part opens the sender's home page the same way the avatar does. The root opens the score
 * detail, and for some sub types quick comment and like buttons are shown. Likes go through the
 * game-creation repository, and on success the attachment is rewritten and saved back to the local
 * message entity. Each of these clicks also sends a tracking event through logClick.
 */
package com.netease.gl.business.score.adapter.vh

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import com.netease.gl.ImSdks
import com.netease.gl.business.score.activity.ScoreSystemMessageActivity
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreNotifyBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

open class ScoreSystemMessageViewHolder(binding: ItemScoreNotifyBinding, val activity: GLActivity) :
        BaseViewHolder<Any>(binding.root) {

    var binding = binding
        set(value) {
            field = value
        }

    /**
     * The cast throws if a non-null item is not an IMMessage, so the adapter must only hand
     * IMMessage items to this holder.
     */
    override fun onBindViewHolder(o: Any?, list: List<Any?>?) {
        onBindViewHolder(o as IMMessage?, list)
    }

    override fun findViews() {

    }

    /**
     * If the message is null or its attachment does not implement IGameCreationMsgAttachment,
     * nothing is bound and the views are left as they were.
     */
    open fun onBindViewHolder(message: IMMessage?, payloads: List<Any?>?) {
        val data = message?.attachment
        if (message != null && data is IGameCreationMsgAttachment) {
            binding.run {
                val sb = SpannableStringBuilder()
                val nick = data.nick
                sb.append(nick)
                sb.append(Util.d(""))
                // Sub types for which the quick comment and like actions are shown
                val actionSubType = Util.d("")
                val otherActionSubType = Util.d("")
                // Only GameCreationSystemMsgAttachment carries a sub type. Other implementations,
                // and sub types matching no branch, get no label, so the title is just the nick
                // plus the separator.
                val subType = if (data is GameCreationSystemMsgAttachment) {
                    when (data.subType) {
                        otherActionSubType -> {
                            Util.d("")
                        }
                        Util.d("") -> {
                            Util.d("")
                        }
                        actionSubType -> {
                            Util.d("")
                        }
                        else -> {
                            ""
                        }
                    }
                } else {
                    ""
                }
                sb.append(subType)
                // The span covers characters 0 until nick.length, so only the nick reacts to taps
                // and is recoloured. Tapping it forwards to the avatar's click listener, which is
                // set further down, so both paths behave the same.
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ivAvatar.callOnClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor(Util.d(""))
                        ds.isUnderlineText = false
                    }
                }, 0, nick.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                // Without LinkMovementMethod the TextView never forwards touches to the
                // ClickableSpan.
                tvTitle.movementMethod = LinkMovementMethod.getInstance()
                tvTitle.text = sb
                // Passes the character count of the sub type label only, not the whole title.
                tvTitle.setFixedSize(subType.length)
                tvComment.text = data.content
                tvTime.text = TimeUtil.getTimeShowString(message.time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)

                root.setOnClickListener {
                    // A sub-comment is opened under its parent with itself as the reply. For
                    // example, with isSubComment true, parentID P and commentID C, the detail gets
                    // comment P and reply C. For a top-level comment it gets C and an empty reply.
                    // If the router is null nothing opens, but the click is still logged.
                    val commentId = if (data.isSubComment) data.parentID else data.commentID
                    val replyId = if (data.isSubComment) data.commentID else null
                    ServiceIMSdkImpl.imTalmeLinRouter?.launchScoreDetailWithReply(context, data.objectID, commentId,
                            replyId.orEmpty(), false)

                    logClick(data, Util.d(""))
                }

                ivAvatar.setOnClickListener {
                    val tid = data.uid
                    // A null or empty uid shows a toast instead of opening the home page.
                    if (!TextUtils.isEmpty(tid)) {
                        NimUIKitImpl.getSessionListener().onHomePage(context, tid)
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }

                GLImageLoader.build(context).displayImage(data.imageUrl)
                        .setPlaceHolder(R.drawable.ic_score_cover_default)
                        .into(ivScore)

                GLImageLoader.build(context).displayCircleImage(data.avatar)
                        .setPlaceHolder(R.drawable.avatar_default_head)
                        .into(binding.ivAvatar)

                // The same cast as the label choice, so only GameCreationSystemMsgAttachment with
                // one of the two action sub types shows the buttons. Both branches set visibility,
                // so a reused row does not keep buttons from a previous message.
                val msgAttachment = (message.attachment as? GameCreationSystemMsgAttachment)
                if (msgAttachment?.subType == actionSubType
                        || msgAttachment?.subType == otherActionSubType) {
                    binding.ivComment.visibility = View.VISIBLE
                    binding.ivComment.setOnClickListener {
                        val hasMoreComment = (message.attachment as? IGameCreationMsgAttachment)?.isSubComment ?: false

                        val placeholder = Util.d("")
                        // The extra nick text is built only when replying to a sub-comment.
                        // Otherwise an empty string is passed, and the dialog still gets
                        // placeholder plus nick as its hint.
                        val subCommentUserNick = if (hasMoreComment) {
                            "$placeholder${data.nick}${Util.d("")}"
                        } else {
                            ""
                        }

                        ImSdks.compFeedSdk.startScoreCommentDialog(context, data.squareID, data.objectID,
                                data.commentID, placeholder + data.nick, subCommentUserNick)

                        logClick(data, Util.d(""))
                    }

                    binding.ivLike.visibility = View.VISIBLE
                    // The icon shows the like state stored in the attachment at bind time.
                    binding.ivLike.setImageDrawable(
                            SkinUtils.getDrawable(context, if (data.isLike) {
                                R.drawable.ic_notify_like
                            } else {
                                R.drawable.ic_notify_unlike
                            }))

                    binding.ivLike.setOnClickListener {
                        clickLike(data, ivLike, message)

                        logClick(data, Util.d(""))
                    }
                } else {
                    binding.ivComment.visibility = View.GONE
                    binding.ivLike.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Toggles the like based on the attachment's current isLike and does nothing for null data. A
     * null repository skips the request entirely. The subscription is handed to the activity's
     * disposables, so its lifetime follows the activity.
     */
    private fun clickLike(data: IGameCreationMsgAttachment?, ivLike: ImageView?, msg: IMMessage?) {
        if (data != null) {
            // The backend comment key combines the object id and comment id through the activity's
            // helper.
            val commentId = ScoreSystemMessageActivity.concatObjectId(data.objectID, data.commentID)
            if (data.isLike) {
                val extraParam = Util.d("")
                RepoHelper.getGameCreationRepo()?.delCommentLike(commentId, extraParam)
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe({
                            // State changes only after the request succeeds. A failure shows a
                            // toast and leaves the attachment, the icon and the database
                            // untouched.
                            data.setLikeState(false)
                            ivLike?.setImageDrawable(
                                    SkinUtils.getDrawable(context, R.drawable.ic_feed_comment_unlike))
                            ToastUtil.showToast(context, Util.d(""))

                            // Saving the re-serialized attachment keeps the new like state when
                            // the message is loaded again. The save happens only when the message
                            // is an IMMessageImpl with an entity, and it leaves the session
                            // unchanged.
                            val messageImpl = (msg as? IMMessageImpl)?.messageEntity
                            if (messageImpl != null) {
                                messageImpl.attach = ((data as? MsgAttachment))?.toJson(false)
                                Sdks.serviceIMSdk.msgService().saveMessageEntityDBNotUpdateSession(messageImpl)
                            }
                        }, {
                            ToastUtil.showToast(context, Util.d(""))
                        })?.let { activity.addDispose(it) }
            } else {
                val extraParam = Util.d("")
                RepoHelper.getGameCreationRepo()?.addCommentLike(commentId, extraParam)
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe({
                            // Mirrors the unlike path: mark liked, swap the icon, toast, then
                            // persist the attachment JSON to the message entity.
                            data.setLikeState(true)
                            ivLike?.setImageDrawable(
                                    SkinUtils.getDrawable(context, R.drawable.ic_feed_comment_like))
                            ToastUtil.showToast(context, Util.d(""))

                            val messageImpl = (msg as? IMMessageImpl)?.messageEntity
                            if (messageImpl != null) {
                                messageImpl.attach = ((data as? MsgAttachment))?.toJson(false)
                                Sdks.serviceIMSdk.msgService().saveMessageEntityDBNotUpdateSession(messageImpl)
                            }

                        }, {
                            ToastUtil.showToast(context, Util.d(""))
                        })?.let { activity.addDispose(it) }
            }
        }
    }

    /**
     * Builds the tracking parameters from the page id of the hosting activity, a page type derived
     * from the sub type, the object id and the given click type, then sends one event.
     */
    fun logClick(data: IGameCreationMsgAttachment, clkType: String) {
        val params = mutableMapOf<String, String>()

        // Any sub type that matches neither branch, including null from a non-system attachment,
        // falls to the default page type.
        fun getPageType(subType: String?): String {
            return when (subType) {
                Util.d("") -> {
                    Util.d("")
                }
                Util.d("") -> {
                    Util.d("")
                }
                else -> {
                    Util.d("")
                }
            }
        }
        params[Util.d("")] = PageUtils.findPageId(activity)
        params[Util.d("")] = getPageType((data as? GameCreationSystemMsgAttachment)?.subType)
        // Attachments that are not GameCreationSystemMsgAttachment report an empty object id.
        params[Util.d("")] = (data as? GameCreationSystemMsgAttachment)?.objectId ?: ""
        params[Util.d("")] = clkType

        Sdks.serviceOtherSdk.trackEvent(Util.d(""), params.toMap())
    }

    companion object {
        const val CLICK_TYPE_MESSAGE = "message_click"
        const val CLICK_TYPE_LIKE = "quick_like"
        const val CLICK_TYPE_COMMENT = "quick_review"
    }
}
