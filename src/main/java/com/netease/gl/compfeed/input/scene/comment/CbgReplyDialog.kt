/*
 * Shows a text-only reply dialog and sends the typed reply as peer-to-peer IM messages, sometimes
 * also posting it as a feed comment. The outcome is reported to a JS bridge callback, or shown as
 * a toast when no callback is set. start() opens the panel, and onSendCommit picks a path. The
 * feed path loads the feed if needed, fetches a share id when the feed carries a card, sends a
 * card or timeline message and then the text. The uid path sends only the text. Each failure
 * reports false and dismisses. Share ids live in a static map shared by every instance.
 */
package com.netease.gl.compfeed.input.scene.comment

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.post.event.CommentPostEvent
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.keyboard.widget.ReplyTarget
import com.netease.gl.service.base.nim.TimelineAttachmentHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestLinkCard
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowQuickReply
import com.netease.gl.serviceh5.util.GlUrlUtil
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

/**
 * replyToFeed may start null and is filled in by sendMessageThenComment once the feed has been
 * queried.
 */
class CbgReplyDialog @JvmOverloads constructor(
        context: Context,
        val replyToUid: String?,
        val replyToFeedId: String?,
        var replyToFeed: FeedEntity? = null,
        val defaultText: String? = null,
        val hint: String? = null,
        val linkCard: RequestLinkCard? = null,
        val fromUrl: String? = "",
        val isCbgZone: Boolean = false
) : BaseFeedCommentDialog(context) {
    /**
     * Stays null unless setJsCallbackFunction is called. While null, callJsCallback falls back to
     * toasts and sentDraftToJs does nothing.
     */
    private var jsCallbackFunction: CallBackFunction? = null
    /**
     * Only onReplyPanelClosed and onSendCommit do any work; the other panel events are ignored.
     */
    private val commentPanelListener: CommentPanelListener by lazy {
        object : CommentPanelListener {
            override fun onEmoji(openOrClose: Boolean) {}
            override fun onAudio() {}
            override fun onPic() {}
            override fun onAt() {}
            override fun onReplyPanelOpen() {}
            /**
             * Closing the panel pushes the unsent draft text to JS, so the page can keep what the
             * user typed.
             */
            override fun onReplyPanelClosed() {
                sentDraftToJs()
            }

            /**
             * A non-blank feed id wins over a non-blank uid. If both are blank, nothing is sent,
             * yet true is still returned.
             */
            override fun onSendCommit(comment: Comment?): Boolean {
                when {
                    replyToFeedId?.isNotBlank() == true -> {
                        sendMessageThenComment(comment)
                    }
                    replyToUid?.isNotBlank() == true -> {
                        // Replying to yourself sends no message: it only reports success and
                        // closes the dialog.
                        if (TextUtils.equals(replyToUid, RepoHelper.getUid())) {
                            onSuccess()
                            this@CbgReplyDialog.dismiss()
                        } else {
                            sendChatMsgComment(replyToUid, comment)
                        }
                    }
                }
                return true
            }
        }
    }

    override fun onReplyCommit(comment: Comment?): Boolean {
        return super.onReplyCommit(comment)
    }

    @SuppressLint("CheckResult")
    private fun sendMessageThenComment(comment: Comment?) {
        // A feed passed in the constructor is used as is; otherwise the feed is queried by
        // replyToFeedId.
        if (replyToFeed != null) {
            getShareIdAndSendFeedMsg(replyToFeed!!.uid, replyToFeed!!, comment)
        } else {
            RepoHelper.getFeedRepo()?.queryFeedAsyncV2Rx(replyToFeedId, null)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe({ result ->
                        replyToFeed = result.specific
                        // The query can succeed with a null specific; that is treated as a failure
                        // with code 40021.
                        if (replyToFeed == null) {
                            callJsCallback(false, 40021, Util.d(""))
                            this.dismiss()
                        } else {
                            getShareIdAndSendFeedMsg(replyToFeed!!.uid, replyToFeed!!, comment)
                        }
                    }, { e ->
                        Log.e(TAG, Util.d(""), e)
                        callJsCallback(false, 40021, Util.d(""))
                        this.dismiss()
                    })
                    ?: kotlin.run {
                        callJsCallback(false, 40021, Util.d(""))
                        this.dismiss()
                    }
        }
    }

    /**
     * For feeds with a CBG card, fetches and caches the current user's share id first when it is missing.
     */
    @SuppressLint("CheckResult")
    private fun getShareIdAndSendFeedMsg(uid: String?, feedEntity: FeedEntity, comment: Comment?) {
        // A share id is fetched only when the feed has a card and the map holds no non-blank id
        // for the current user.
        if (feedHasCbgCard(feedEntity) &&
                shareIdMap[RepoHelper.getUid()].isNullOrBlank()) {
            // The blocking repository call sits inside map, so it runs under the scheduler that
            // compose applies rather than on the caller's thread.
            Observable.just(feedEntity).map {
                // A blank share id is not cached, but the feed still goes on. sendChatMsgFeed then
                // finds no id and sends a timeline attachment instead of the card.
                RepoHelper.getCbgRepo()?.cbgShareIdSync?.specific?.also { shareId ->
                    if (shareId.isNotBlank()) {
                        shareIdMap[RepoHelper.getUid()] = shareId
                    }
                }
                feedEntity
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({ fe ->
                sendChatMsgFeed(fe.uid, fe, comment)
            }, { e ->
                Log.e(TAG, Util.d(""), e)
                callJsCallback(false, 40021, Util.d(""))
                this.dismiss()
            })
        } else {
            sendChatMsgFeed(feedEntity.uid, feedEntity, comment)
        }
    }


    private fun feedHasCbgCard(feedEntity: FeedEntity?): Boolean {
        return getFeedCbgCard(feedEntity) != null
    }

    private fun getFeedCbgCard(feedEntity: FeedEntity?): CbgEquipInfo? {
        // Only the first equip counts; a missing or empty list gives null, meaning no card.
        return feedEntity?.feedExt?.cbgEquipInfo?.equips?.getOrNull(0)
    }

    private fun sendChatMsgFeed(uid: String?, feedEntity: FeedEntity, comment: Comment?) {
        // The feed owner's uid is the chat target, so a blank uid fails with 40021.
        if (uid.isNullOrBlank()) {
            callJsCallback(false, 40021, Util.d(""))
            this.dismiss()
        } else if (TextUtils.equals(uid, RepoHelper.getUid())) {
            sendChatMsgComment(uid, comment)
        } else {
            val equipInfo = getFeedCbgCard(feedEntity)
            val shareId = shareIdMap[RepoHelper.getUid()]
            // The card message needs both the first equip and a cached, non-blank share id for the
            // current user. Missing either one falls back to a timeline attachment built from the
            // feed.
            val customMsg: IMMessage? = if (equipInfo != null && !shareId.isNullOrBlank()) {
                CustomMessageBuilder.createCustomMessage(uid,
                        SessionTypeEnum.P2P,
                        FeCardShareAttachment(
                                GlUrlUtil.appendQueryString(equipInfo.equipDetailUrl, Util.d(""), shareId),
                                equipInfo.icon,
                                equipInfo.equipName,
                                equipInfo.subtitle,
                                equipInfo.descSumup,
                                equipInfo.highlights,
                                equipInfo.areaServerName,
                                if (equipInfo.status == Util.d("") || equipInfo.status == Util.d("")) equipInfo.getFormatPrice() else "",
                                fromUrl
                        )
                )
            } else {
                val attachment: TimelineAttachment? = TimelineAttachmentHelper.toTimelineAttachment(feedEntity)
                CustomMessageBuilder.createCustomMessage(uid, SessionTypeEnum.P2P, attachment)
            }

            // If the builder returns null, nothing is sent, and neither the JS callback nor
            // dismiss is called here.
            customMsg?.also { msg ->
                Sdks.serviceIMSdk.msgService().sendGodLikeMessage(msg, false, "", isCbgZone, object : RequestCallback<Void> {
                    override fun onSuccess(p0: Void?) {
                        // The text message is sent only after the feed or card message succeeds,
                        // so the chat shows the card before the reply.
                        sendChatMsgComment(uid, comment)
                        resetCover()
                    }

                    override fun onFailed(p0: Int) {
                        // An SDK failure passes its own code through, while an exception always
                        // reports 40021.
                        callJsCallback(false, p0, getMsgError(msg))
                        this@CbgReplyDialog.dismiss()
                    }

                    override fun onException(p0: Throwable?) {
                        callJsCallback(false, 40021, getMsgError(msg))
                        this@CbgReplyDialog.dismiss()
                    }
                })
            }
        }
    }

    private fun sendChatMsgComment(uid: String?, comment: Comment?) {
        // A null comment or null content becomes an empty string, so an empty text message can be
        // built.
        val content: String = comment?.content.orEmpty()
        if (uid.isNullOrBlank()) {
            callJsCallback(false, 40021, Util.d(""))
            this.dismiss()
        }
        // When the target is the current user, no chat message is sent and only the comment step
        // runs.
        if (TextUtils.equals(uid, RepoHelper.getUid())) {
            sendComment(uid, comment)
        } else {
            val msg = CustomMessageBuilder.createTextMessage(uid, SessionTypeEnum.P2P, content)
            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(msg, false, "", isCbgZone, object : RequestCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    // The link card and the comment both wait for the text message to succeed. The
                    // comment receives the text message's uuid so the posted event can refer to
                    // it.
                    sendChatMsgLinkCard(uid, linkCard)
                    sendComment(uid, comment, msg.uuid)
                    this@CbgReplyDialog.onSuccess()
                    this@CbgReplyDialog.dismiss()
                }

                override fun onFailed(p0: Int) {
                    callJsCallback(false, p0, getMsgError(msg))
                    this@CbgReplyDialog.dismiss()
                }

                override fun onException(p0: Throwable?) {
                    callJsCallback(false, 40021, getMsgError(msg))
                    this@CbgReplyDialog.dismiss()
                }
            })
        }
    }

    private fun sendChatMsgLinkCard(uid: String?, linkCard: RequestLinkCard?) {
        // A link card is sent only with a non-blank uid, a non-null card and a non-blank URL. Its
        // send result is not passed on.
        if (!uid.isNullOrBlank() && linkCard != null && !linkCard.url.isNullOrBlank()) {
            val attachment = LinkAttachment().apply {
                setTitle(linkCard.title)
                setUrl(linkCard.url)
                setIcon(linkCard.icon)
                setDesc(linkCard.desc)
            }
            val linkMsg = CustomMessageBuilder.createCustomMessage(uid, SessionTypeEnum.P2P, attachment)
            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(linkMsg, false, "", isCbgZone, object : RequestCallback<Void> {
                override fun onSuccess(p0: Void?) {
                }

                override fun onFailed(p0: Int) {
                }

                override fun onException(p0: Throwable?) {
                }
            })
        }
    }

    fun sendComment(toUid: String?, comment: Comment?, msgUUID: String? = null) {
        // A comment is posted only when a feed id is set and toUid equals the loaded feed's owner
        // uid, compared with "" if the feed is not loaded. On the uid-only path the feed id is
        // blank, so nothing is posted.
        if (!replyToFeedId.isNullOrBlank()
                && toUid != null && toUid == (replyToFeed?.uid ?: "")
                && comment != null) {
            val feedComment = Comment.buildFeedCommentDraft(toUid, replyToFeedId)
            feedComment.content = comment.content
            feedComment.commentRich = comment.commentRich
            feedComment.commentMediaRich = comment.commentMediaRich
            feedComment.repostContent = comment.repostContent
            feedComment.isRepostToFeed = comment.isRepostToFeed
            // If the draft fails meetToPost and has no manual input, a toast explains it is empty
            // and no event is posted.
            if (!feedComment.meetToPost() && isNoManualInput(comment.content)) {
                ToastUtil.showToast(this.context, this.context.getString(R.string.content_is_empty))
            } else {
                feedComment.resetType()
                // The event carries a bare FeedEntity with only id and uid, taken from
                // replyToFeedId and the target uid.
                val feedEntity = FeedEntity()
                feedEntity.id = replyToFeedId
                feedEntity.uid = toUid
                // The event is tagged with the context's hash code and carries msgUUID in its
                // extra data.
                val event = CommentPostEvent(feedComment, feedEntity, this.context.hashCode(), "")
                        .setUsageType(Util.d(""))
                        .setExtData(mapOf(Util.d("") to msgUUID))
                // Posting goes through the event bus; whatever subscribes to CommentPostEvent does
                // the actual upload.
                EventbusUtil.post(event)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun onSuccess() {
        // The report call's success and error are both ignored, and the success callback below
        // runs without waiting for it.
        RepoHelper.getCbgRepo()?.consultAnswerReport(replyToFeedId)
                ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                }, { e ->
                })
        callJsCallback(true, 200, "")
    }

    /**
     * The error text is the message's local extension entry if non-blank, then forceText, then the
     * reply_failed string. Anything thrown yields an empty string.
     */
    private fun getMsgError(msg: IMMessage, forceText: String? = null): String {
        return try {
            var error: String? =
                    msg.localExtension?.get(Util.d("")) as? String
            if (error.isNullOrBlank()) {
                error = forceText
            }
            if (error.isNullOrBlank()) {
                error = context.getString(R.string.reply_failed)
            }
            error
        } catch (ex: Throwable) {
            null
        }.orEmpty()
    }


    /**
     * With a JS callback, a success or error Result is serialized for it. Without one, a success
     * toast is shown, and an error toast only when errorMsg is non-blank, so blank failures stay
     * silent.
     */
    fun callJsCallback(success: Boolean, errorCode: Int, errorMsg: String?) {
        jsCallbackFunction?.let { func ->
            val replyResult = ResultShowQuickReply(RepoHelper.getUid(), null)
            func.onCallBack(
                    if (success) {
                        X5WebUtils.result2String(Result.SUCCESS(replyResult),
                                object : TypeToken<Result<ResultShowQuickReply>>() {})
                    } else {
                        X5WebUtils.result2String(Result.ERROR(errorCode, errorMsg),
                                object : TypeToken<Result<ResultShowQuickReply>>() {})
                    }
            )
        } ?: kotlin.run {
            if (success) {
                ToastUtil.showToast(this.context,
                        this.context.getString(R.string.reply_success))
            } else if (!errorMsg.isNullOrBlank()) {
                GlToastUtil.toastGLResult(this.context,
                        GLProtoResult.UNKNOWN,
                        errorMsg)
            }
        }
    }

    /**
     * Sends code 40002 with the current editor text, or an empty string if there is no editor.
     * Both closing the panel and dismissing the dialog trigger it.
     */
    fun sentDraftToJs() {
        jsCallbackFunction?.onCallBack(
                X5WebUtils.result2String(
                        Result(
                                40002,
                                "", ResultShowQuickReply(RepoHelper.getUid(),
                                editText?.text?.toString().orEmpty())
                        ), object : TypeToken<Result<ResultShowQuickReply>>() {}
                )
        )
    }

    /**
     * Also hooks dismissal to sentDraftToJs, so the draft goes to JS however the dialog closes.
     * Returns this so calls can be chained.
     */
    fun setJsCallbackFunction(jsCallbackFunction: CallBackFunction): CbgReplyDialog {
        this.jsCallbackFunction = jsCallbackFunction
        setOnDismissListener {
            sentDraftToJs()
        }
        return this
    }

    /**
     * A blank hint falls back to cbg_kol_post_reply_hint, and a non-blank defaultText prefills the
     * input. setOnlyText(true, true) is called before show, with this dialog's listener handling
     * panel events.
     */
    fun start() {
        val replyTarget = ReplyTarget(
                hint?.takeUnless { it.isNullOrBlank() }
                        ?: context.getString(R.string.cbg_kol_post_reply_hint),
                "")
        defaultText?.takeUnless { it.isNullOrBlank() }?.run {
            replyTarget.setContent(this)
        }
        setOnlyText(true, true)
        super.show(replyTarget, null, commentPanelListener)
    }

    /**
     * shareIdMap is static, so every dialog shares it for the life of the process. Keys are the
     * current user's uid, so after an account switch the previous user's share id is not used. It
     * is written inside the Rx map and read in sendChatMsgFeed.
     */
    companion object {
        private val TAG = CbgReplyDialog::class.java.simpleName
        // Share id per user uid
        private val shareIdMap = ConcurrentHashMap<String, String>()
    }
}
