/*
 * Renders the body text of system messages in a chat list. Most message types carry a JSON client
 * action that becomes tappable link text. getSpannableDisplayText first lets
 * hookHandleSystemMessage match the message's systemMsgType against known keys. A matched type
 * writes bodyTextView itself through one of the span builders (buildMatchSpannableString,
 * setEndSpannableString, buildDraftSpannableString); those spans color the link and pass taps to
 * an ActionListener or post EventbusUtil events. Every method and callback first asks PatchProxy
 * whether a patch takes the call, using a distinct numeric id, and uses the patch's result when it
 * reports the call as supported.
 */
package com.netease.gl.session.system.adapter.vh

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.common.event.SelectFollowTabEvent
import com.netease.gl.business.common.event.SelectHomePageEvent
import com.netease.gl.business.feed.utils.CircleJumpChatGroupRankHelper
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.RankClientAction
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.nim.ChatGroupClientAction
import com.netease.gl.service.base.nim.ChatGroupRankClientAction
import com.netease.gl.service.base.nim.DraftCommandEvent
import com.netease.gl.service.base.nim.FansClientAction
import com.netease.gl.service.base.nim.FollowingTabFeedAction
import com.netease.gl.service.base.nim.GetMedalClientAction
import com.netease.gl.service.base.nim.PostingMsgObject
import com.netease.gl.serviceim.business.feed.model.clientaction.ChatGroupBindSquareClientAction
import com.netease.gl.serviceim.business.system.attach.SystemMsgAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.event.FollowFeedTabInsertFeedEvent
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.session.base.adapter.vh.MsgViewHolderText
import com.netease.gl.session.system.event.CloseSystemMsgPageEvent
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * View holder for system text messages: reuses MsgViewHolderText and replaces how the body text is
 * built and whether it can be selected.
 */
class MsgViewHolderSystemText(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderText(adapter) {
    /**
     * Called to get the body text; null means hookHandleSystemMessage has already put the text on
     * bodyTextView.
     */
    override fun getSpannableDisplayText(): SpannableString? {
        // The id 130959 and the empty argument and type arrays identify this method to the patch
        // layer; a supported result replaces the whole body below.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            130959,
            arrayOf<Class<*>>(),
            SpannableString::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SpannableString?
        }
        // Reads the holder's current message once so the hook and the fallback see the same
        // object.
        val message: IMMessage = message
        // A handled system type has already set bodyTextView, so null is returned instead of
        // building a second string.
        return if (!hookHandleSystemMessage(message)) {
            // Fallback for unmatched messages: messageText gets face expressions and @ tags
            // recognised, and a tap on a tag raises an ATagClickEvent for this message.
            MoonUtil.identifyFaceExpressionAndATagsWithEvent(
                NimUIKit.getContext(), bodyTextView,
                messageText, 0, ATagClickEvent(this.message)
            )
        } else {
            null
        }
    }

    // 按系统消息类型渲染正文，已处理时返回 true
    private fun hookHandleSystemMessage(message: IMMessage): Boolean {
        // The single argument and its IMMessage class are passed so a patch can replace this
        // dispatch for a given message.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(message),
            this,
            changeQuickRedirect,
            false,
            130960,
            arrayOf<Class<*>>(IMMessage::class.java),
            Boolean::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Only IMMessageImpl messages are inspected; any other IMMessage falls straight to the
        // final false.
        if (message is IMMessageImpl) {
            // Branches test systemMsgType against keys produced by Util.decode in order, and the
            // first equal key wins. In all but the chat-group branch, an attachment that is not a
            // SystemMsgAttachment lets control fall through to false.
            if (TextUtils.equals(message.systemMsgType, Util.decode(""))) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Parses the attachment's clientAction JSON into a PostingMsgObject describing
                    // a draft post and its state.
                    val postingMsgObject = JsonUtil.fromJson(
                        attachment.clientAction,
                        PostingMsgObject::class.java
                    )
                    // The local copy shadows the holder's messageText so the rest of this branch
                    // reads one value.
                    val messageText = messageText
                    if (postingMsgObject != null) {
                        val operationDesc = postingMsgObject.operationDesc
                        // Precondition: messageText and operationDesc must both be non-null here,
                        // because the !! assertions throw a NullPointerException otherwise.
                        bodyTextView.text =
                            buildDraftSpannableString(postingMsgObject, messageText!!, operationDesc!!)
                    } else {
                        // Without a parsed draft object the text still gets faces and @ tags, but
                        // no clickable retry part.
                        MoonUtil.identifyFaceExpressionAndATags(
                            NimUIKit.getContext(),
                            bodyTextView,
                            messageText,
                            0
                        )
                    }
                    // The branch counts as handled once the attachment type matched, whether or
                    // not the JSON parsed.
                    return true
                }
            } else if (TextUtils.equals(message.systemMsgType, Util.decode(""))) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Rank messages: clientAction carries the square, ranking type and cycle type,
                    // plus the link text in operationDesc.
                    val action: RankClientAction? = JsonUtil.fromJson(
                        attachment.clientAction,
                        RankClientAction::class.java
                    )
                    val messageText = messageText
                    if (action != null) {
                        // operationDesc is appended after messageText as a link; the four-argument
                        // overload leaves @ tags unrecognised.
                        setEndSpannableString(bodyTextView,
                            messageText,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                // Each anonymous listener has its own patch slot, separate from
                                // the holder's companion field, so it can be patched on its own.
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    // The click is reported to ViewClickTracker before the patch
                                    // check, so it is tracked even when a patch takes over.
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130972,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        // The rank list opens only when a session listener is
                                        // registered; with none, the tap does nothing.
                                        if (NimUIKitImpl.getSessionListener() != null) {
                                            NimUIKitImpl.getSessionListener().onOpenRankList(
                                                view?.context,
                                                action.squareId,
                                                action.rankingType,
                                                action.cycleType
                                            )
                                        }
                                    }
                                }
                            })
                    } else {
                        // A failed parse shows the raw text with no link.
                        bodyTextView.text = messageText
                    }
                    return true
                }
            } else if (TextUtils.equals(
                    message.systemMsgType,
                    Util.decode("")
                )
            ) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Chat group rank messages parse into ChatGroupRankClientAction, which
                    // supplies the square id for the jump.
                    val action: ChatGroupRankClientAction? = JsonUtil.fromJson(
                        attachment.clientAction,
                        ChatGroupRankClientAction::class.java
                    )
                    val messageText = messageText
                    if (action != null) {
                        // Same end-appended link layout as the rank branch, with a different tap
                        // target.
                        setEndSpannableString(bodyTextView,
                            messageText,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130973,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        // Delegates the jump to the shared helper with the
                                        // holder's context and the square id.
                                        CircleJumpChatGroupRankHelper.getInstance()
                                            .jumpFromSystem(
                                                context,
                                                action.squareId
                                            )
                                    }
                                }
                            })
                    } else {
                        bodyTextView.text = messageText
                    }
                    return true
                }
            } else if (TextUtils.equals(
                    message.systemMsgType,
                    Util.decode("")
                )
            ) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Binding messages: the link text already sits inside messageText, so the
                    // match builder is used instead of appending.
                    val action: ChatGroupBindSquareClientAction? = JsonUtil.fromJson(
                        attachment.clientAction,
                        ChatGroupBindSquareClientAction::class.java
                    )
                    val messageText = messageText
                    if (action != null) {
                        // If operationDesc is not found in messageText, buildMatchSpannableString
                        // returns plain text and no link appears.
                        bodyTextView.text = buildMatchSpannableString(messageText!!,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130974,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        // An empty cgid makes the tap a no-op instead of starting
                                        // a team session with no target.
                                        if (!TextUtils.isEmpty(action.cgid)) {
                                            NimUIKit.startTeamSession(
                                                context,
                                                action.cgid
                                            )
                                        }
                                    }
                                }
                            })
                    } else {
                        bodyTextView.text = messageText
                    }
                    return true
                }
            } else if (TextUtils.equals(
                    message.systemMsgType,
                    Util.decode("")
                )
            ) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Fans messages parse into FansClientAction; only its operationDesc is used,
                    // for the link text.
                    val action: FansClientAction? =
                        JsonUtil.fromJson(attachment.clientAction, FansClientAction::class.java)
                    val messageText = messageText
                    if (action != null) {
                        // Tapping the appended link asks the session listener to switch to the
                        // fans tab.
                        setEndSpannableString(bodyTextView,
                            messageText,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130975,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        // Guarded the same way as the rank branch: nothing happens
                                        // without a session listener.
                                        if (NimUIKitImpl.getSessionListener() != null) {
                                            NimUIKitImpl.getSessionListener()
                                                .goFansTab(context)
                                        }
                                    }
                                }
                            })
                    } else {
                        bodyTextView.text = messageText
                    }
                    return true
                }
            } else if (TextUtils.equals(
                    message.systemMsgType,
                    Util.decode("")
                )
            ) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Following-tab messages parse into FollowingTabFeedAction, whose feedId names
                    // the feed to show.
                    val action: FollowingTabFeedAction? = JsonUtil.fromJson(
                        attachment.clientAction,
                        FollowingTabFeedAction::class.java
                    )
                    val messageText = messageText
                    if (action != null) {
                        // The five-argument overload is called with isIdentifyATag set to true, so
                        // @ tags inside messageText are recognised before the link is appended.
                        setEndSpannableString(bodyTextView,
                            messageText,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130976,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        // The tap does nothing if the feed id is empty or no feed
                                        // repository is available.
                                        if (action != null && !TextUtils.isEmpty(
                                                action.feedId
                                            ) && RepoHelper.getFeedRepo() != null
                                        ) {
                                            // Starts an asynchronous feed lookup; the two empty
                                            // strings are passed as given.
                                            val liveData: LiveData<GLResult<FeedEntity>>? =
                                                RepoHelper.getFeedRepo()
                                                    ?.queryFeedAsyncV2(action.feedId, "", "")
                                            if (liveData != null) {
                                                // observeForever has no lifecycle owner, so the
                                                // observer stays registered until it removes itself.
                                                liveData.observeForever(object :
                                                    Observer<GLResult<FeedEntity>?> {
                                                    var changeQuickRedirect: ChangeQuickRedirect? = null

                                                    override fun onChanged(feedEntityGLResult: GLResult<FeedEntity>?) {
                                                        val proxyResult: PatchProxyResult =
                                                            PatchProxy.proxy(
                                                                arrayOf<Any?>(
                                                                    feedEntityGLResult
                                                                ),
                                                                this,
                                                                changeQuickRedirect,
                                                                false,
                                                                130977,
                                                                arrayOf<Class<*>>(
                                                                    GLResult::class.java
                                                                ),
                                                                Void.TYPE
                                                            )
                                                        if (!proxyResult.isSupported) {
                                                            // Removing the observer on the first emission means
                                                            // the result is handled once. If the LiveData never
                                                            // emits, the observer stays registered.
                                                            liveData.removeObserver(this)
                                                            // A null or unsuccessful result leaves the screen
                                                            // unchanged.
                                                            if (feedEntityGLResult != null && feedEntityGLResult.isSuccess) {
                                                                // Posts four events in sequence: close the system
                                                                // message page, select the home page, select the
                                                                // follow tab, then insert the fetched feed into that
                                                                // tab.
                                                                EventbusUtil.post(
                                                                    CloseSystemMsgPageEvent()
                                                                )
                                                                EventbusUtil.post(
                                                                    SelectHomePageEvent()
                                                                )
                                                                EventbusUtil.post(SelectFollowTabEvent())
                                                                // The fetched FeedEntity travels in the event so the
                                                                // follow tab can insert it.
                                                                EventbusUtil.post(
                                                                    FollowFeedTabInsertFeedEvent(
                                                                        feedEntityGLResult.specific
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                })
                                            }
                                        }
                                    }
                                }
                            },
                            true)
                    } else {
                        // A failed parse shows plain messageText.
                        bodyTextView.text = messageText
                    }
                    return true
                }
            } else if (TextUtils.equals(
                    message.systemMsgType,
                    Util.decode("")
                )
            ) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Unlike the other branches, this one reads messageText before parsing the
                    // action.
                    val messageText = messageText
                    // Chat group messages parse into ChatGroupClientAction, which gives the
                    // session id and whether it is a game group.
                    val action: ChatGroupClientAction? = JsonUtil.fromJson(
                        attachment.clientAction,
                        ChatGroupClientAction::class.java
                    )
                    if (action != null) {
                        setEndSpannableString(bodyTextView,
                            messageText,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130979,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        if (action != null) {
                                            // isGame picks the game gang session; otherwise a
                                            // regular team session opens with the same sessionId.
                                            if (action.isGame) {
                                                NimUIKit.startGameGangSession(
                                                    context,
                                                    action.sessionId
                                                )
                                            } else {
                                                NimUIKit.startTeamSession(
                                                    context,
                                                    action.sessionId
                                                )
                                            }
                                        }
                                    }
                                }
                            })
                    } else {
                        bodyTextView.text = messageText
                    }
                }
                // This return sits outside the attachment check, so a matched key reports handled
                // even when the attachment is not a SystemMsgAttachment.
                return true
            } else if (TextUtils.equals(
                    message.systemMsgType,
                    Util.decode("")
                )
            ) {
                val attachment = message.attachment
                if (attachment is SystemMsgAttachment) {
                    // Medal messages parse into GetMedalClientAction, whose squareId selects the
                    // medal page.
                    val action: GetMedalClientAction? = JsonUtil.fromJson(
                        attachment.clientAction,
                        GetMedalClientAction::class.java
                    )
                    val messageText = messageText
                    if (action != null) {
                        // As in the binding branch, the link is the first occurrence of
                        // operationDesc inside messageText, not appended text.
                        bodyTextView.text = buildMatchSpannableString(messageText!!,
                            action.operationDesc,
                            object : MsgViewHolderSystemText.ActionListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onClick(view: View?) {
                                    ViewClickTracker.trackClick(view)
                                    val proxyResult: PatchProxyResult =
                                        PatchProxy.proxy(
                                            arrayOf<Any?>(view),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            130980,
                                            arrayOf<Class<*>>(
                                                View::class.java
                                            ),
                                            Void.TYPE
                                        )
                                    if (!proxyResult.isSupported) {
                                        // Opens the medal page for the square through the session
                                        // listener.
                                        NimUIKitImpl.getSessionListener()
                                            .jumpCircleMedalPage(
                                                context,
                                                action.squareId
                                            )
                                    }
                                }
                            })
                    } else {
                        // A failed parse shows plain messageText.
                        bodyTextView.text = messageText
                    }
                    return true
                }
            }
        }
        // Reached for non-IMMessageImpl messages, unmatched keys, and most mismatched attachment
        // types; the caller then builds the generic text.
        return false
    }

    /**
     * Yields the patch's value when the patch layer supports id 130965, and false otherwise.
     */
    private val isBelowM: Boolean
        private get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                130965,
                arrayOf<Class<*>>(),
                Boolean::class.java
            )
            return if (proxyResult.isSupported) {
                proxyResult.result as Boolean
            } else false
        }

    /**
     * Decides whether the body text can be selected, using isBelowM.
     */
    override fun updateTextSelectState() {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            130958,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (proxyResult.isSupported) {
            return
        }
        // Text selection is turned off when isBelowM is true and on when it is false.
        if (isBelowM) {
            textSelectable(false)
        } else {
            textSelectable(true)
        }
    }

    /**
     * Builds a SpannableString of displayText in which the first occurrence of operationDesc
     * becomes a link that forwards taps to actionListener.
     */
    fun buildMatchSpannableString(
        displayText: String,
        operationDesc: String,
        actionListener: ActionListener?
    ): SpannableString {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(displayText, operationDesc, actionListener),
            this,
            changeQuickRedirect,
            false,
            130961,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, ActionListener::class.java
            ),
            SpannableString::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SpannableString
        }
        // -1 marks "no link"; the pair keeps that value when operationDesc is empty.
        var start = -1
        var end = -1
        if (!TextUtils.isEmpty(operationDesc)) {
            // Only the first occurrence is linked. Example: displayText "Join the group now" and
            // operationDesc "group" give start 9 and end 14.
            start = displayText.indexOf(operationDesc)
            // When operationDesc is absent, start is -1 but end becomes length - 1, so only start
            // reliably signals "not found".
            end = start + operationDesc.length
        }
        // The string is built from displayText in every case; spans are added only when a match
        // exists.
        val spannableString = SpannableString(displayText)
        // With no match or an empty operationDesc, the plain string is returned unchanged.
        if (!(start == -1 || end == -1)) {
            // Captured in a local so the span's click handler keeps the listener passed to this
            // call.
            val finalActionListener: ActionListener? = actionListener
            spannableString.setSpan(object : ClickableSpan() {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                // Forwards the tap to the listener when one was given; a null listener makes the
                // link look active but do nothing.
                override fun onClick(view: View) {
                    ViewClickTracker.trackClick(view)
                    val proxyResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        130970,
                        arrayOf<Class<*>>(
                            View::class.java
                        ),
                        Void.TYPE
                    )
                    if (!proxyResult.isSupported) {
                        if (finalActionListener != null) {
                            finalActionListener.onClick(view)
                        }
                    }
                }

                // Styles the linked range in the skin's link color with an underline, replacing
                // the default link paint.
                override fun updateDrawState(textPaint: TextPaint) {
                    val proxyResult: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any>(textPaint),
                        this,
                        changeQuickRedirect,
                        false,
                        130971,
                        arrayOf<Class<*>>(
                            TextPaint::class.java
                        ),
                        Void.TYPE
                    )
                    if (!proxyResult.isSupported) {
                        // Resolved through SkinUtils at draw time, so the color follows the
                        // current skin.
                        val linkColor =
                            SkinUtils.getColor(context, R.color.link_color)
                        textPaint.color = linkColor
                        textPaint.isUnderlineText = true
                    }
                }
            },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * 在 displayText 末尾追加可点击的 operationDesc；仅当 isIdentifyATag 为 true 时识别 @ 标签
     */
    fun setEndSpannableString(
        textView: TextView, displayText: String?,
        operationDesc: String,
        actionListener: ActionListener?, isIdentifyATag: Boolean
    ) {
        // The Boolean flag is passed to the patch layer as the byte 1 or 0, while the declared
        // parameter type stays Boolean.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    textView,
                    displayText,
                    operationDesc,
                    actionListener,
                    (if (isIdentifyATag) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                130963,
                arrayOf<Class<*>>(
                    TextView::class.java,
                    String::class.java,
                    String::class.java,
                    ActionListener::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            // Any exception while building the spans falls back to showing displayText unstyled.
            try {
                val sb = SpannableStringBuilder()
                // A null displayText becomes an empty string, so only the link text is shown.
                val text = displayText ?: ""
                // These two values are passed as given to MoonUtil.makeSpannableStringTags,
                // together with a null last argument.
                val textSize = 0.6f
                val maxLineCount = 0
                // With @ tag recognition on, MoonUtil builds the tagged text; otherwise the text
                // is wrapped as is.
                val str =
                    if (isIdentifyATag) MoonUtil.makeSpannableStringTags(
                        NimUIKit.getContext(),
                        text,
                        textSize,
                        maxLineCount,
                        null
                    ) else SpannableString(text)
                // The message text goes first so that the link always ends the line.
                sb.append(str)
                // An empty operationDesc appends nothing, leaving just the message text.
                if (!TextUtils.isEmpty(operationDesc)) {
                    val s = SpannableString(operationDesc)
                    val finalActionListener: ActionListener? = actionListener
                    // The span covers the whole appended text, from 0 to operationDesc.length,
                    // before it is joined to the builder.
                    s.setSpan(object : ClickableSpan() {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        // Same forwarding rule as in buildMatchSpannableString: taps reach
                        // actionListener only when it is non-null.
                        override fun onClick(widget: View) {
                            ViewClickTracker.trackClick(widget)
                            val proxyResult: PatchProxyResult =
                                PatchProxy.proxy(
                                    arrayOf<Any>(widget),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    130981,
                                    arrayOf<Class<*>>(
                                        View::class.java
                                    ),
                                    Void.TYPE
                                )
                            if (!proxyResult.isSupported) {
                                if (finalActionListener != null) {
                                    finalActionListener.onClick(widget)
                                }
                            }
                        }

                        // Uses the skin link color and an underline, matching the match builder's
                        // style.
                        override fun updateDrawState(textPaint: TextPaint) {
                            val proxyResult: PatchProxyResult =
                                PatchProxy.proxy(
                                    arrayOf<Any>(textPaint),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    130982,
                                    arrayOf<Class<*>>(
                                        TextPaint::class.java
                                    ),
                                    Void.TYPE
                                )
                            if (!proxyResult.isSupported) {
                                val linkColor =
                                    SkinUtils.getColor(context, R.color.link_color)
                                textPaint.color = linkColor
                                textPaint.isUnderlineText = true
                            }
                        }
                    }, 0, operationDesc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.append(s)
                }
                // The builder is set on the given TextView directly; this method returns nothing.
                textView.text = sb
            } catch (e: Exception) {
                // Fallback path: the raw text, which may be null, is shown and the stack trace
                // printed.
                textView.text = displayText
                e.printStackTrace()
            }
        }
    }

    /**
     * Shorthand for the five-argument form with @ tag recognition turned off.
     */
    fun setEndSpannableString(
        textView: TextView,
        displayText: String?,
        operationDesc: String,
        actionListener: ActionListener?
    ) {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(textView, displayText, operationDesc, actionListener),
            this,
            changeQuickRedirect,
            false,
            130962,
            arrayOf<Class<*>>(
                TextView::class.java,
                String::class.java,
                String::class.java,
                ActionListener::class.java
            ),
            Void.TYPE
        )
        if (proxyResult.isSupported) {
            return
        }
        // Passing false means displayText is wrapped as a plain SpannableString before the link is
        // appended.
        setEndSpannableString(textView, displayText, operationDesc, actionListener, false)
    }

    /**
     * Builds the text for a draft-post message: a failure text followed by an optional action link
     * whose tap posts a DraftCommandEvent carrying the draft.
     */
    fun buildDraftSpannableString(
        postingMsgObject: PostingMsgObject?,
        displayText: String,
        operationDesc: String
    ): SpannableString {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(postingMsgObject, displayText, operationDesc),
            this,
            changeQuickRedirect,
            false,
            130964,
            arrayOf<Class<*>>(
                PostingMsgObject::class.java, String::class.java, String::class.java
            ),
            SpannableString::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SpannableString
        }
        // The parameter is shadowed by a var because the text may be replaced and extended below.
        var displayText = displayText
        // Records whether operationDesc was appended, which decides if any span is added.
        var hasFailRetry = false
        // An empty displayText is replaced with a string resource, so the message never shows
        // blank.
        if (TextUtils.isEmpty(displayText)) {
            displayText = AppProfile.getContext()
                .getString(R.string.serviceuikit_msg_view_holder_text_network_fluctuation__your_video_upload_failed)
        }
        var failRetryStr = ""
        // The action text is appended only when operationDesc is non-empty; otherwise the result
        // has no link.
        if (!TextUtils.isEmpty(operationDesc)) {
            failRetryStr = operationDesc
            displayText = displayText + "" + failRetryStr
            hasFailRetry = true
        }
        // The span offsets below are taken from this final combined string.
        val spannableString = SpannableString(displayText)
        // A null draft object or an empty state gives plain text, even when an action text was
        // appended.
        if (postingMsgObject != null && !TextUtils.isEmpty(
                postingMsgObject.state
            )
        ) {
            // One state value, compared with a Util.decode key, maps to command 3; any other
            // non-empty state maps to command 4.
            if (postingMsgObject.state == Util.decode("")) {
                val finalStr: String = displayText
                val finalFailRetryStr: String = failRetryStr
                // Without appended action text there is nothing to link, so no span is set.
                if (hasFailRetry) {
                    spannableString.setSpan(
                        object : ClickableSpan() {
                            var changeQuickRedirect: ChangeQuickRedirect? = null

                            override fun onClick(widget: View) {
                                ViewClickTracker.trackClick(widget)
                                val proxyResult: PatchProxyResult =
                                    PatchProxy.proxy(
                                        arrayOf<Any>(widget),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        130966,
                                        arrayOf<Class<*>>(
                                            View::class.java
                                        ),
                                        Void.TYPE
                                    )
                                if (!proxyResult.isSupported) {
                                    // The tap posts the draft and command 3 on EventbusUtil; the
                                    // subscriber decides what to do with it.
                                    EventbusUtil.post(
                                        DraftCommandEvent(
                                            postingMsgObject,
                                            3
                                        )
                                    )
                                }
                            }

                            override fun updateDrawState(textPaint: TextPaint) {
                                val proxyResult: PatchProxyResult =
                                    PatchProxy.proxy(
                                        arrayOf<Any>(textPaint),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        130967,
                                        arrayOf<Class<*>>(
                                            TextPaint::class.java
                                        ),
                                        Void.TYPE
                                    )
                                if (!proxyResult.isSupported) {
                                    textPaint.color = SkinUtils.getColor(
                                        context,
                                        R.color.link_color
                                    )
                                    // Draft links keep the link color but drop the underline,
                                    // unlike the other builders.
                                    textPaint.isUnderlineText = false
                                }
                            }
                        },
                        finalStr.length - finalFailRetryStr.length,
                        finalStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (hasFailRetry) {
                // This branch handles every other non-empty state, and only when action text was
                // appended.
                val finalStr: String = displayText
                val finalFailRetryStr: String = failRetryStr
                spannableString.setSpan(
                    object : ClickableSpan() {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onClick(widget: View) {
                            ViewClickTracker.trackClick(widget)
                            val proxyResult: PatchProxyResult =
                                PatchProxy.proxy(
                                    arrayOf<Any>(widget),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    130968,
                                    arrayOf<Class<*>>(
                                        View::class.java
                                    ),
                                    Void.TYPE
                                )
                            if (!proxyResult.isSupported) {
                                // Same payload as the other branch, but with command 4 for this
                                // state.
                                EventbusUtil.post(
                                    DraftCommandEvent(
                                        postingMsgObject,
                                        4
                                    )
                                )
                            }
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            val proxyResult: PatchProxyResult =
                                PatchProxy.proxy(
                                    arrayOf<Any>(textPaint),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    130969,
                                    arrayOf<Class<*>>(
                                        TextPaint::class.java
                                    ),
                                    Void.TYPE
                                )
                            if (!proxyResult.isSupported) {
                                textPaint.color = SkinUtils.getColor(
                                    context,
                                    R.color.link_color
                                )
                                // Also not underlined, so both draft states look the same and
                                // differ only in the command they post.
                                textPaint.isUnderlineText = false
                            }
                        }
                    },
                    finalStr.length - finalFailRetryStr.length,
                    finalStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Returned to hookHandleSystemMessage, which sets it on bodyTextView.
        return spannableString
    }

    /**
     * Callback the builders' ClickableSpans forward to; each system message type supplies its own
     * tap action.
     */
    interface ActionListener {
        fun onClick(view: View?)
    }

    companion object {
        /**
         * Static patch slot shared by the holder's own methods; anonymous listeners and spans each
         * declare their own slot instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
