/*
 * A full-screen dialog, anchored to the bottom, for typing replies inside a discussion cluster. A
 * reply click stores the tapped item and looks up its original message on a computation thread.
 * The result is delivered on the main thread, which sets the hint and shows the dialog with the
 * keyboard. Pressing send may first pass the text through the environment SDK's word review, whose
 * callback chooses between sending the typed text, sending a replacement text, or only showing a
 * toast. sendContent builds a MessageReply, sends a discuss-cluster message through the IM
 * service, and on success clears the input, posts an event and dismisses. setMessageSession must
 * have been called first.
 */
package com.netease.gl.input

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.annotation.WorkerThread

import com.netease.gl.ImSdks
import com.netease.gl.business.common.utils.ChatEnvSdkHelper
import com.netease.gl.business.common.utils.LocalMessageInterceptUtils
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.discusscluster.ClusterReplyHolder
import com.netease.gl.business.discusscluster.DiscussHolderDataWrap
import com.netease.gl.business.discusscluster.event.DiscussAddMessageEvent
import com.netease.gl.business.discusscluster.log.DiscussClusterLogHelper
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.common.model.MessageReply
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageDiscussClusterInputViewBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.sdk.environment.bean.ReviewResult
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.xcrash.Util

import java.util.ArrayList

/**
 * Implements OnReplyClick so a ClusterReplyHolder can pass the tapped item straight to
 * onReplyClick, which opens this dialog.
 */
class DiscussClusterInputDialog(context: Context): SafeAppCompatDialog(context, R.style.input_dialog_discuss_cluster),
    ClusterReplyHolder.OnReplyClick {

    /**
     * Inflated on first access with no parent, so the root takes its size from the window
     * attributes set in onCreate.
     */
    val mBinding: NimMessageDiscussClusterInputViewBinding by lazy {
        NimMessageDiscussClusterInputViewBinding.inflate(LayoutInflater.from(this.context), null, false)
    }

    private var mTipsViews: View? = null

    fun setTipsView(view: View?) {
        mTipsViews = view
    }

    /**
     * Set only by setMessageSession with a non-empty id and a non-null type; sendContent stops
     * with a toast while this is null.
     */
    private var mMessageSession: MessageSession? = null
    /**
     * Page id passed to both DiscussClusterLogHelper calls, for the reply click and for the send.
     */
    private var logPageId: String? = null

    fun getLogPageId(): String? = logPageId

    fun setLogPageId(logPageId: String?) {
        this.logPageId = logPageId
    }

    /**
     * Replaced on every onReplyClick, even with null; sendContent reads it for the fallback reply
     * and for send logging.
     */
    private var mDiscussDataWrap: DiscussHolderDataWrap? = null
    /**
     * Assigned by setReplyMessage on a worker thread only when a lookup finds a message; when set,
     * sendContent builds the reply from it instead of from the entity.
     */
    private var mReplyMessage: IMMessage? = null

    val discussDataWrap: DiscussHolderDataWrap?
        get() = mDiscussDataWrap

    /**
     * Returns an empty string unless both account and session id are non-empty, so a missing
     * session yields an empty nick or hint suffix.
     */
    private fun getNameText(account: String?, sessionId: String?): String {
        return if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(sessionId)) {
            TeamHelper.getDisplayNameWithoutMe(sessionId, account)
        } else ""
    }

    /**
     * A disabled button is also dimmed to alpha 0.2, so its look matches its clickability.
     */
    private fun setSendButtonEnable(isEnable: Boolean) {
        mBinding.buttonSendMessage.isEnabled = isEnable
        if (isEnable) {
            mBinding.buttonSendMessage.alpha = 1.0f
        } else {
            mBinding.buttonSendMessage.alpha = 0.2f
        }
    }

    /**
     * Checks the raw text, so whitespace-only input enables the button; the send handler then
     * rejects it after trimming.
     */
    private fun syncBtn(edit: EditText) {
        if (TextUtils.isEmpty(edit.text)) {
            setSendButtonEnable(false)
        } else {
            setSendButtonEnable(true)
        }
    }

    val editText: EditText
        get() = mBinding.editTextMessage

    /**
     * Limit is compared against StringUtil.counterChars, not the raw string length.
     */
    private val maxInputTextLength = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            // These attributes are applied after setGravity, so the final gravity is BOTTOM and
            // the window fills the screen.
            window.attributes = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
            // ADJUST_RESIZE shrinks the layout above the soft keyboard, keeping the input row
            // visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The surrounding layout fills the full-screen window, so a tap on it dismisses the dialog
        // like a tap outside it.
        mBinding.textMessageLayout.setOnClickListener {
            dismiss()
        }

        mBinding.buttonSendMessage.setOnClickListener {
            // The trimmed copy is used only for the emptiness check; sendText keeps the untrimmed
            // text, so "  hi " is sent as "  hi ".
            val content = mBinding.editTextMessage.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(context, context.getString(R.string.can_not_send_empty_text))
            } else {
                val sendText = mBinding.editTextMessage.text?.toString() ?: ""
                // With the environment SDK off, the text is sent without review.
                if (!ChatEnvSdkHelper.isEnvSdkEnable()) {
                    sendContent(sendText)
                } else {
                    // Codes 100, 200, 201 and 207 send the typed text, and 202 only shows a toast.
                    // Code 206 sends reviewResult.message in its place, or an empty string when
                    // the result is null.
                    ImSdks.serviceEnvironmentSdk.reviewWordsAsync(sendText, Util.d(""), Util.d(""), 0, PageUtils.findPageId(
                        context
                    ), object : EnvCheckCallBack {
                        override fun is100() {
                            sendContent(sendText)
                        }

                        override fun is200() {
                            sendContent(sendText)
                        }

                        override fun is201(reviewResult: ReviewResult?) {
                            sendContent(sendText)
                        }

                        override fun is202(reviewResult: ReviewResult?) {
                            ToastUtil.showToast(context, R.string.envir_201_202_error)
                        }

                        override fun is206(reviewResult: ReviewResult?) {
                            val sendReplaceText = reviewResult?.message ?: ""
                            sendContent(sendReplaceText)
                        }

                        override fun is207(reviewResult: ReviewResult?) {
                            sendContent(sendText)
                        }
                    })
                }
            }
        }
        // beforeTextChanged records preCount, the last length at which the text was within the
        // limit, and afterTextChanged cuts the text back to it. Example: 998 chars plus 5 appended
        // gives 1003 > 1000, and with preCount 998 the call delete(998, 1003) restores the earlier
        // text.
        editText.addTextChangedListener(object : TextWatcher {

            private var start = 0
            private var count = 0
            override fun afterTextChanged(s: Editable) {
                syncBtn(editText)
                // The watcher detaches itself before s.delete, so the deletion does not re-enter
                // afterTextChanged, and reattaches afterwards.
                editText.removeTextChangedListener(this)
                val editable = s.toString()
                val length1 = StringUtil.counterChars(editable)
                // Cut back to the last length that was within the limit
                if (length1 > maxInputTextLength && preCount >= 0 && preCount < s.length) {
                    // The preCount < s.length guard keeps the delete range valid; the cut always
                    // removes the tail, even when the text was inserted mid-string.
                    s.delete(preCount, s.length)
                }
                editText.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val length1 = StringUtil.counterChars(s.toString())
                if (length1 <= maxInputTextLength) {
                    preCount = s.length
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
            }

        })
        // Starts disabled because the edit text is empty when the dialog is created.
        setSendButtonEnable(false)
    }

    @SuppressLint("CheckResult")
    override fun onReplyClick(dataWrap: DiscussHolderDataWrap?) {
        mDiscussDataWrap = dataWrap
        dataWrap?.run {
            discussEntity?.let { entity ->
                Rx2Creator.createFlowable<Boolean> {
                    setReplyMessage(entity)
                    true
                }.compose(Rx2Schedulers.flowableComputationToMain())
                    .subscribe(
                        {
                            // A logging failure is caught so it cannot stop the dialog from
                            // showing.
                            try {
                                DiscussClusterLogHelper.logClkChatDiscussReply(logPageId, RepoHelper.getUid(),
                                    entity.discussId, entity.replyUid, entity.clientMsgId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mBinding.run {
                                // An isLz entity gets a fixed hint. Other entities get a prefix
                                // plus the display name of entity.uid, and that name is empty when
                                // no session is set.
                                if (entity.isLz) {
                                    editTextMessage.hint = Util.d("")
                                } else {
                                    val nameText = getNameText(entity.uid, mMessageSession?.sessionId ?: "")
                                    editTextMessage.hint = Util.d("") + nameText
                                }
                            }
                            show()
                            // Called after show() so the edit text is attached to a visible window
                            // when the keyboard is requested.
                            KeyboardUtils.showKeyboard(mBinding.editTextMessage)
                        },
                        {
                        }
                    ) ?: ToastUtil.showToast(context, Util.d(""))
            } ?: ToastUtil.showToast(context, Util.d(""))
        } ?: ToastUtil.showToast(context, Util.d(""))
    }

    /**
     * Shared between beforeTextChanged and afterTextChanged of the watcher in onCreate; it holds a
     * string length, not a counterChars value.
     */
    private var preCount = 0

    fun sendContent(sendText: String) {
        val messageSession = mMessageSession
        if (messageSession == null) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        // 消息回复
        var reply: MessageReply? = null
        // With no looked-up message, the reply is built from the discussion entity. Both replyId
        // and replyClientMsgId take clientMsgId, and replyMsgTime is the send time rather than the
        // original message time.
        if (mReplyMessage == null) {
            mDiscussDataWrap?.run {
                discussEntity?.run {
                    reply = MessageReply()
                    val uid = this.uid
                    reply!!.replyBrief = this.content
                    reply!!.replyClientMsgId = this.clientMsgId
                    reply!!.replyId = this.clientMsgId
                    reply!!.uid = uid
                    reply!!.nick = getNameText(uid, mMessageSession?.sessionId)
                    reply!!.replyInitContent = this.content
                    // 回复文本消息或图片消息
                    if (StringUtil.safeEquals(this.contentType, Util.d(""))) {
                        reply!!.msgType = MsgTypeEnum.text.value
                    } else if (StringUtil.safeEquals(this.contentType, Util.d(""))) {
                        reply!!.msgType = MsgTypeEnum.image.value
                    }
                    reply!!.sourceId = this.discussId
                    reply!!.replyMsgTime = System.currentTimeMillis()
                }
            }
        } else reply = ReplyMessageHelper.getMessageReply(mReplyMessage)

        // The reply stays null only when there is neither a looked-up message nor an entity; then
        // a toast is shown and nothing is sent.
        reply?.run {
            mDiscussDataWrap?.run {
                discussEntity?.run {
                    try {
                        DiscussClusterLogHelper.logClkChatMsgSend(logPageId, RepoHelper.getUid(), discussId, clientMsgId)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val message =
                CustomMessageBuilder.createDiscussClusterMessage(messageSession, sendText.toString(), reply)
            // When LocalMessageInterceptUtils.canSend rejects the message, nothing is sent and no
            // toast is shown here.
            if (LocalMessageInterceptUtils.canSend(message)) {
                // The loading dialog opened here is dismissed in each of the three callbacks.
                DialogMaker.showLoadingDialog(context)
                Sdks.serviceIMSdk.msgService()
                    .sendGodLikeMessage(message, false, Util.d(""), "", false, object : RequestCallback<Void> {
                            // On success the input is cleared and a DiscussAddMessageEvent
                            // carrying the sent message is posted before the dialog is dismissed.
                            override fun onSuccess(param: Void?) {
                                LogUtil.d(javaClass.simpleName, Util.d(""))
                                DialogMaker.dismissProgressDialog()
                                ToastUtil.showToast(context, Util.d(""))
                                mBinding.editTextMessage.setText("")
                                EventbusUtil.post(DiscussAddMessageEvent(message))
                                this@DiscussClusterInputDialog.dismiss()
                            }

                            // On failure the dialog stays open with its text. A network toast
                            // appears when offline, and any non-empty string stored in the
                            // message's local extension under extKey is shown as a toast too.
                            override fun onFailed(code: Int) {
                                val extKey = Util.d("")
                                try {
                                    DialogMaker.dismissProgressDialog()
                                    if (!NetworkUtil.isNetworkConnected(context)) {
                                        ToastUtil.showToast(context, R.string.network_fail)
                                    }
                                    LogUtil.d(javaClass.simpleName, Util.d("") + code)
                                    val localExtension = message.getLocalExtension()
                                    if (localExtension[extKey] != null) {
                                        val o = localExtension[extKey]
                                        if (o is String && !TextUtils.isEmpty(o)) {
                                            ToastUtil.showToast(context, o)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // Any exception thrown while handling the send exception is swallowed,
                            // so this callback cannot throw back into the IM SDK.
                            override fun onException(exception: Throwable) {
                                try {
                                    DialogMaker.dismissProgressDialog()
                                    Log.e(javaClass.simpleName, Util.d(""), exception)
                                    if (!NetworkUtil.isNetworkConnected(context)) {
                                        ToastUtil.showToast(context, R.string.network_fail)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        })
            }
        } ?: ToastUtil.showToast(context, Util.d(""))
    }

    /**
     * Invalid input is ignored and any earlier session is kept.
     */
    fun setMessageSession(sessionId: String?, sessionTypeEnum: SessionTypeEnum?) {
        if (!TextUtils.isEmpty(sessionId) && sessionTypeEnum != null) {
            mMessageSession = MessageSession(sessionId, sessionTypeEnum)
        }
    }

    /**
     * Runs blocking queries, so it must not be called on the main thread. It looks the clientMsgId
     * up as a uuid first, then as a server id, and keeps the first message found.
     */
    @WorkerThread
    fun setReplyMessage(discussEntity: DiscussEntity?) {
        discussEntity?.clientMsgId?.let {
            val uuids = ArrayList<String?>()
            uuids.add(it)
            Sdks.serviceIMSdk!!.msgService()?.let {
                var messageList = it.queryGodLikeMessagesByUuidBlock(uuids)
                if (CollectionUtil.isNoEmpty(messageList)) {
                    mReplyMessage = messageList[0]
                } else {
                    messageList = it.queryGodLikeMessagesByServerIdBlock(uuids)
                    if (CollectionUtil.isNoEmpty(messageList)) {
                        mReplyMessage = messageList[0]
                    }
                }
            }

        }
    }
}
