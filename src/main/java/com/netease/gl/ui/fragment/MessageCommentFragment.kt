/*
 * Shows one team-chat message, found by msgId, with its author header and its comment messages,
 * and lets the user post a new comment under it. onActivityCreated loads the original message and
 * its comment id list on the IO dispatcher, closes the activity if the message is missing or lacks
 * a TimelineAttachment, and otherwise calls initCommentData to fill the header and load the
 * comments into the adapter. A message-status observer, registered in initRecycleView and removed
 * in onDestroy, refreshes the same state when the original message changes. Sending runs
 * sendContent, then the IM send callback, then onSendMsgSuccess, which also posts the text as a
 * feed comment and writes the returned ids back into the sent message.
 */
package com.netease.gl.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.R
import com.netease.gl.business.common.utils.LocalMessageInterceptUtils
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.discusscluster.event.DiscussAddMessageEvent
import com.netease.gl.business.feed.utils.IMFeedEntityUtils
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.databinding.FragmentMessageCommentBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.keyboard.YXEditText
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.base.utils.MessageCommentLogHelper
import com.netease.gl.ui.adapter.MessageCommentAdapter
import com.netease.gl.ui.widget.MsgCommentReplyPanel
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * sessionId is always treated as a team session, and msgId is the key passed to the repository's
 * reply-message and column-id lookups for the original message.
 */
class MessageCommentFragment(
    val sessionId: String,
    val msgId: String
) : GLFragment() {

    companion object{
        @JvmStatic
        fun newInstance(sessionId: String, msgId: String) =
            MessageCommentFragment(sessionId, msgId)
    }

    /**
     * Inflated lazily from the fragment's layoutInflater; onCreateView returns this root, so every
     * later binding access works on the same view tree.
     */
    private val mBinding: FragmentMessageCommentBinding by lazy {
        FragmentMessageCommentBinding.inflate(layoutInflater)
    }

    private val mAdapter: MessageCommentAdapter by lazy {
        MessageCommentAdapter(this@MessageCommentFragment)
    }

    /**
     * Both the reply panel and the edit text stay null if initReplyView cannot find the edit text
     * or the send button.
     */
    private var mForwardReplyPanel: MsgCommentReplyPanel? = null
    private var editTextMessage: YXEditText? = null
    /**
     * Null until the load in onActivityCreated finishes; initCommentData returns early while it is
     * null.
     */
    private var originMessage: IMMessage? = null
    private var commentIdList: List<String>? = null

    /**
     * Reacts only to status events whose uuid matches the original message. It re-reads the
     * comment id list on IO, keeps the event's message as the new original and lets
     * initCommentData reload the comments only when the id list changed.
     */
    private val messageStatusObserver = object : Observer<IMMessage> {
        override fun onEvent(message: IMMessage?) {
            if (message != null) {
                if (TextUtils.equals(message.uuid, originMessage?.uuid)) {
                    lifecycleScope.launch {
                        val newCommentIdList = withContext(Dispatchers.IO) {
                            RepoHelper.getChatExtRepo()?.queryColumnMsgIds(
                                message.sessionId,
                                message.sessionType.value,
                                msgId
                            )
                        }
                        // Compares string forms, so [a, b] against [a, b, c] counts as a change
                        // and equal lists do not. A null new list prints as "null", which never
                        // equals a null previous value, so that case still counts as a change.
                        val commentIdChange = !TextUtils.equals(
                            newCommentIdList.toString(),
                            commentIdList?.toString()
                        )
                        // The fields are updated before initCommentData because it reads
                        // originMessage and commentIdList rather than taking them as arguments.
                        originMessage = message
                        commentIdList = newCommentIdList
                        // originMessage was just assigned the non-null event message, so the
                        // assertion holds here.
                        mAdapter.updateOriginMsg(originMessage!!)
                        initCommentData(commentIdChange)
                    }
                }
            }
        }
    }

    /**
     * Page-logging parameter whose feed_id is filled by updatePageParam from the timeline
     * attachment id.
     */
    inner class MessageCommentParam : Param(Util.d("")) {
        var feed_id: String? = null
    }

    override fun buildPageInfo() = PageViewInfo(MessageCommentParam())

    /**
     * initRecycleView also registers the status observer, so events can arrive before the original
     * message has loaded; the observer ignores them until then, because a null uuid never matches
     * an event.
     */
    override fun initView() {
        super.initView()
        initCommonView()
        initRecycleView()
        initReplyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleScope.launch {
            originMessage = withContext(Dispatchers.IO) {
                RepoHelper.getChatExtRepo()?.queryMessageByReplyMessageId(
                    sessionId,
                    SessionTypeEnum.Team.value,
                    msgId
                )
            }
            // toList copies the query result, and the observer later compares against this list's
            // string form.
            commentIdList = withContext(Dispatchers.IO) {
                RepoHelper.getChatExtRepo()?.queryColumnMsgIds(
                    sessionId,
                    SessionTypeEnum.Team.value,
                    msgId
                )?.toList()
            }
            // Two failure cases both close the activity and show a toast: no message found, or a
            // message whose attachment is not a TimelineAttachment. Only a valid message reaches
            // initCommentData(true).
            if (originMessage == null) {
                finishActivity()
                ToastUtil.showToast(context, Util.d(""))
                return@launch
            }
            if (originMessage?.attachment !is TimelineAttachment) {
                // reply消息必然是TimelineAttachment，若不是，数据有问题
                finishActivity()
                ToastUtil.showToast(context, Util.d(""))
                return@launch
            }
            initCommentData(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    /**
     * Refreshes the header (page param, avatar, identity badge, nickname, time) on every call, and
     * reloads the comment list only when updateComment is true.
     */
    private fun initCommentData(updateComment: Boolean) {
        val msg = this.originMessage ?: return
        val attachment = msg.attachment
        updatePageParam((attachment as? TimelineAttachment)?.id)

        mBinding.userAvatar.loadBuddyAvatar(msg)
        mBinding.userAvatar.setOnClickListener {
            NimUIKitImpl.getSessionListener().onAvatarClicked(context, msg)
            MessageCommentLogHelper.clkMergeFeedComment(PageUtils.findPageId(this), Util.d(""))
        }

        RepoHelper.getUserRepos()?.let {
            val authInfo= RecentContactIdentityAuthHelper.getIdentityData(it.uInfoRepo,msg)
            // The badge is only ever made visible here and is never hidden again, so a later
            // refresh without authentication leaves it as it was.
            if (authInfo!=null&&authInfo.isIdentityAuthed()) {
                mBinding.ivIconV.visibility=View.VISIBLE
                mBinding.ivIconV.setImageDrawable(
                        SkinUtils.getDrawable(context,authInfo.data!!.identityDrawable ))

            }
        }
        mBinding.tvNick.text = TeamHelper.getDisplayNameWithoutMe(msg.sessionId, msg.fromAccount)
        mBinding.tvTime.text = TimeUtil.getTimeShowString(msg.time, TimeUtil.ShowLocation.CHAT_DETAIL_LIST) + Util.d("")

        if (updateComment) {
            lifecycleScope.launch {
                // Each comment id is looked up one by one on IO. Missing or revoked messages are
                // dropped and the rest are sorted by ascending time. For example, ids c3, c1, c2
                // with times 30, 10, 20 and c2 revoked give c1, c3.
                val commentList = withContext(Dispatchers.IO) {
                    val list = mutableListOf<IMMessage>()
                    // This reads the field again instead of msg. If the attachment is not a
                    // TimelineAttachment, the list stays empty and the adapter is cleared of
                    // comments.
                    if ((originMessage?.attachment as? TimelineAttachment) != null) {
                        commentIdList?.forEach {
                            val commentMsg =
                                RepoHelper.getChatExtRepo()?.queryMessageByReplyMessageId(
                                    sessionId,
                                    SessionTypeEnum.Team.value,
                                    it
                                )
                            if (commentMsg != null && commentMsg.status != MsgStatusEnum.revoke) {
                                list.add(commentMsg)
                            }
                        }
                    }
                    list.sortedBy { item -> item.time }
                }
                // Passes the msg captured at the start of the call, even if originMessage has been
                // replaced while the query ran.
                mAdapter.setData(msg, commentList)
            }
        }
    }

    private fun initCommonView() {
        mBinding.ivClose.setOnClickListener {
            finishActivity()
        }
    }

    private fun initRecycleView() {
        mBinding.RecyclerView.adapter = mAdapter
        mBinding.RecyclerView.layoutManager = LinearLayoutManager(mBinding.RecyclerView.context)
        // The true flag registers the observer; onDestroy passes false with the same instance to
        // remove it.
        Sdks.serviceIMSdk.msgService().msgServiceObserve?.observeMsgStatus(messageStatusObserver, true)
    }

    private fun initReplyView() {
        // If either view is missing, the method returns before any listener is set, so sending and
        // back handling stay inactive.
        mBinding.chatReply.barLayout.findViewById<YXEditText>(R.id.editTextMessage).apply {
            editTextMessage = this ?: return
            val buttonSendMessage = mBinding.chatReply.barLayout.findViewById<TextView>(R.id.buttonSendMessage) ?: return
            mForwardReplyPanel = MsgCommentReplyPanel(mBinding.chatReply, editTextMessage!!)
            // The IME done action reuses the send button's click, so the empty-text check in
            // sendContent applies to both paths.
            editTextMessage?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    buttonSendMessage.performClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            editTextMessage?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Keeps the send button enabled only while the field has text. Clearing the
                    // field after a successful send disables it again.
                    buttonSendMessage.isEnabled = !TextUtils.isEmpty(s)
                }
            })
            buttonSendMessage.setOnClickListener {
                sendContent(editTextMessage?.text.toString())
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the panel is null or does not handle back.
        return (mForwardReplyPanel?.handleBackPressed()) == true
    }

    /**
     * The feed comment is posted only when both repositories exist, the original has a
     * TimelineAttachment and the sent message carries a CommentAttachment. The early return for a
     * missing CommentAttachment also skips the log call at the end.
     */
    private fun onSendMsgSuccess(message: IMMessage) {
        val chatRepo = RepoHelper.getChatRepo()
        val feedRepo = RepoHelper.getFeedRepo()
        if (chatRepo != null && feedRepo != null) {
            val msg = originMessage
            if (msg?.attachment is TimelineAttachment) {
                val feed = IMFeedEntityUtils.getAttachmentFeedEntity(msg?.attachment as? TimelineAttachment)
                val draftComment = Comment.buildFeedCommentDraft(feed.uid, feed.id)

                val attachment = message.attachment as? CommentAttachment ?: return
                draftComment.content = attachment.text
                feedRepo.postComment(
                    feed, draftComment, hashCode().toLong(),
                    context
                ).observe(this) {
                    if (it != null && (it.isSuccess) && (it.specific != null)) {
                        val comment = it.specific
                        attachment.feedCommentId = comment.id
                        attachment.feedId = feed.id
                        attachment.feedUid = feed.uid
                        message.attachment = attachment

                        // The updated attachment is saved to the database and then announced
                        // through onNotify, so observers can see the feed comment id.
                        Sdks.serviceIMSdk.msgService().saveIMMessageDB(message)
                        Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(1,
                            message)
                    }
                }
            }
        }

        MessageCommentLogHelper.clkMergeFeedComment(PageUtils.findPageId(this), Util.d(""))
    }

    /**
     * Blank input, a missing reply target or a local intercept all return before the loading
     * dialog appears, so nothing needs to be dismissed on those paths.
     */
    private fun sendContent(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }

        // The right-hand sessionId still refers to the property, because the new local name is not
        // in scope inside its own initializer.
        val sessionId = MessageSession(sessionId, SessionTypeEnum.Team)
        val replyMessage = ReplyMessageHelper.getMessageComment(originMessage)
        if (replyMessage != null) {
            val message = CustomMessageBuilder.createCommentMessage(
                sessionId,
                content,
                replyMessage
            )
            if (!LocalMessageInterceptUtils.canSend(message)) {
                return
            }
            // send message to server and update ui
            DialogMaker.showLoadingDialog(context)
            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(
                message, false, Util.d(""), "", false,
                object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        LogUtil.d(javaClass.simpleName, Util.d(""))
                        DialogMaker.dismissProgressDialog()
                        // Clearing the text also triggers the text watcher, which disables the
                        // send button. onSendMsgSuccess runs last, after the UI has been reset.
                        editTextMessage?.setText("")
                        EventbusUtil.post(DiscussAddMessageEvent(message))
                        KeyboardUtils.hideKeyboard(editTextMessage)
                        onSendMsgSuccess(message)
                    }

                    override fun onFailed(code: Int) {
                        // After the network toast, a non-empty string stored in the message's
                        // localExtension under this key is shown as an extra toast.
                        val errorTipKey = Util.d("")
                        try {
                            DialogMaker.dismissProgressDialog()
                            if (!NetworkUtil.isNetworkConnected(this@MessageCommentFragment.context)) {
                                ToastUtil.showToast(this@MessageCommentFragment.context, R.string.network_fail)
                            }
                            LogUtil.d(javaClass.simpleName, Util.d("") + code)
                            val extensionMap: Map<String?, Any?>? = message.localExtension
                            if (extensionMap != null && extensionMap[errorTipKey] != null) {
                                val tip = extensionMap[errorTipKey]
                                if (tip is String && !TextUtils.isEmpty(tip)) {
                                    ToastUtil.showToast(this@MessageCommentFragment.context, tip)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Dismisses the dialog and, when offline, shows the network toast. Any
                    // exception thrown while doing so is swallowed.
                    override fun onException(exception: Throwable) {
                        try {
                            DialogMaker.dismissProgressDialog()
                            Log.e(javaClass.simpleName, Util.d(""), exception)
                            if (!NetworkUtil.isNetworkConnected(this@MessageCommentFragment.context)) {
                                ToastUtil.showToast(this@MessageCommentFragment.context, R.string.network_fail)
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer registered in initRecycleView.
        Sdks.serviceIMSdk.msgService().msgServiceObserve?.observeMsgStatus(messageStatusObserver, false)
    }

    private fun updatePageParam(feedId: String?) {
        (singlePageInfo.param as? MessageCommentParam)?.apply {
            this.feed_id = feedId
        }
    }

    /**
     * Simulates a click on the input field and does nothing while editTextMessage is null.
     */
    fun showInputKeyboard() {
        editTextMessage?.performClick()
    }
}
