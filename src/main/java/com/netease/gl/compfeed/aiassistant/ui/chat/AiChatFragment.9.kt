package com.netease.gl.compfeed.aiassistant.ui.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AiAssistantManager
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.bridge.BridgeResult
import com.netease.gl.compfeed.aiassistant.image.PendingSnapshotStore
import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.sub.gamedetail.RolePickerLauncher
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import gl.AuthLogContext
import com.netease.gl.glbase.log.page.param.Param
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tb.AiChatHost
import ai.assistant.model.AiChatLaunchParams
import yk.RoleSelectEvent

class AiChatFragment : GLFragment(), AiChatHost {

    companion object {
        fun newInstance(args: Bundle): AiChatFragment =
            AiChatFragment().apply {
                // Copies the caller's Bundle so that removing the one-shot flags in onViewCreated
                // does not change the caller's Bundle.
                this.arguments = Bundle(args)
            }

        /**
         * 将 [AiChatLaunchParams] 序列化为 argument Bundle。
         */
        fun toBundle(params: AiChatLaunchParams): Bundle = Bundle().apply {
            params.sessionId?.let { putString("arg_session_id", it) }
            params.sessionTitle?.let { putString("arg_session_title", it) }
            params.question?.let { putString("arg_question", it) }
            params.squareId?.let { putString("arg_square_id", it) }
            params.sendSource?.let { putString("arg_send_source", it.name) }
            params.schedulerId?.let { putString("arg_scheduler_id", it) }
        }
    }

    /**
     * bindRole 跳转角色选择弹窗时的上下文。
     * 由 [openBindRolePicker] 写入，[onEvent] 收到 [RoleSelectEvent] 后消费。
     */
    private data class PendingBindRoleRequest(
        val askToolId: String,
        val appKey: String,
        val selectedResult: AiRoleInfo?
    )

    private lateinit var viewModel: AiChatViewModel
    private var searchEntryAnchor: SearchAnchor? = null
    private var pendingBindRoleRequest: PendingBindRoleRequest? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleSelectEvent?) {
        val pending = pendingBindRoleRequest ?: return
        // Events for another appKey, and events with no pending request, are ignored and leave the
        // pending request unchanged.
        if (event == null || event.appKey != pending.appKey) return
        // 事件带有 RoleEntity 时按该角色绑定，否则按 appKey 绑定
        val roleEntity = event.roleEntity
        // Any roleEntity that is not a RoleEntity falls back to binding by appKey. The selected
        // role is then looked up locally instead of being set directly.
        val modelEntity = roleEntity as? RoleEntity
        val bindSuccess = if (modelEntity != null) {
            viewModel.applyBindRole(pending.askToolId, modelEntity)
        } else {
            viewModel.applyBindRoleByAppKey(pending.askToolId, pending.appKey)
        }
        if (!bindSuccess) {
            context?.let { ToastUtil.show(it, "网络错误，请稍后重试") }
            return
        }
        if (modelEntity != null) {
            viewModel.applySelectedRole(modelEntity)
        } else if (!viewModel.selectRoleByAppKey(pending.appKey)) {
            Logger.w("AiChatFragment", "syncSelectedRoleContextFromLocal failed, appKey=${pending.appKey}")
        }
        // Cleared only after a successful bind. On failure the request stays, so a later event for
        // the same appKey can retry it.
        pendingBindRoleRequest = null
    }

    override fun onNetworkReconnected() {
        super.onNetworkReconnected()
        // Queued sends are retried as soon as the network returns.
        viewModel.flushPendingSends()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = viewLifecycleOwner.lifecycle
        // Evaluated on each call, so it reflects the current added, hidden and lifecycle state of
        // this view.
        viewModel.setChatHostVisibleProvider {
            isAdded && !isHidden && host.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
        viewModel.setChatLogPageId(PageLogUtil.getPageId(this))
        setupRecyclerView()
        setupScrollListener()
        observeJumpButtonShown()
        onViewBound(view)
        // 需要定位到最新一条用户消息时，只消费一次该标志
        if (arguments?.getBoolean("arg_anchor_latest_user") == true) {
            // 清除标志，Fragment 重建后不再重复定位
            arguments?.remove("arg_anchor_latest_user")
            val question = arguments?.getString("arg_question")
            // Anchoring waits for the entry question only when one will be sent.
            anchorToLatestUser(waitForEntryQuestion = !question.isNullOrBlank())
        }
        observeViewModel()

        // 从 argument Bundle 中提取启动参数（语义契约为 AiChatLaunchParams）
        val sessionId = arguments?.getString("arg_session_id") ?: ""
        val sessionTitle = arguments?.getString("arg_session_title")
        val question = arguments?.getString("arg_question")
        val squareId = arguments?.getString("arg_square_id")
        val sendSource = arguments?.getString("arg_send_source")
            ?.let { runCatching { AiSendSourceType.valueOf(it) }.getOrNull() }
        val schedulerId = arguments?.getString("arg_scheduler_id")
        val querySendPageId = arguments?.getString("arg_query_send_page_id")

        val sessionSnapshot = buildSessionSnapshot(sessionId, sessionTitle, squareId)
        viewModel.initialize(sessionSnapshot, question)

        // image draft：PendingSnapshotStore 携带的图片 + traceId 直接走 sendImageQuestion，
        // 用户原话作问题文本；同时跳过文本入口问题，避免重复发送。
        val imageDraft = arguments?.getBoolean("arg_image_draft") == true
        // When this flag is set, the text entry question below is always skipped. If the store
        // holds no images, nothing is sent at all.
        if (imageDraft) {
            // One-shot flag, removed so that recreating the fragment does not send the images
            // again.
            arguments?.remove("arg_image_draft")
            val image = PendingSnapshotStore.take()
            if (image != null && image.items.isNotEmpty()) {
                viewModel.sendImageQuestion(
                    text = question.orEmpty(),
                    images = image.items,
                    traceId = image.traceId,
                    squareId = squareId,
                    sendSource = sendSource,
                    schedulerId = schedulerId,
                    querySendPageId = querySendPageId
                )
                viewModel.markEntryQuestionConsumed()
            }
        }

        // 处理入口问题自动发送，通过标志位防重入
        val entryQuestion = question
            ?.takeIf { !imageDraft && it.isNotBlank() && !viewModel.isEntryQuestionConsumed() }
        entryQuestion?.let {
            // Marked before sending, so a second pass through here cannot send the entry question
            // twice.
            viewModel.markEntryQuestionConsumed()
            sendEntryQuestion("入口问题", it, squareId, sendSource, schedulerId, querySendPageId)
        }

        // 已有 sessionId 视作历史对话场景；用户未同意使用须知时弹出授权弹窗
        if (sessionId.isNotBlank() && !AiAssistantManager.isUserNoticeAgreed()) {
            AiAssistantManager.showAuthDialog(
                activity = requireActivity(),
                typeDesc = "历史对话",
                pageName = pageName,
                onCancel = { activity?.finish() },
                onConfirm = { }
            )
        }
    }

    private data class OverflowAnchor(val position: Int, val topThresholdPx: Int)

    fun openBindRolePicker(param: String?, callback: (BridgeResult) -> Unit) {
        val request = viewModel.resolveAskUserOpenRolePickerRequest(param)
        if (request == null) {
            callback.invoke(BridgeResult.networkError(-1, "网络错误，请稍后重试"))
            return
        }
        /**
         * The picker is refused with code -2 once the fragment manager has saved state. Code -1
         * means the param could not be resolved, and -3 means opening threw.
         */
        val canOpen = isPickerAllowed() && !parentFragmentManager.isStateSaved
        if (!canOpen) {
            callback.invoke(BridgeResult.networkError(-2, "网络错误，请稍后重试"))
            return
        }
        val authLogContext = AuthLogContext.of(
            traceId = request.card.traceId,
            sessionId = request.card.sessionId
        )
        try {
            if (!viewModel.hasRoleForApp(request.appKey)) {
                // 本地没有该游戏的角色：记下待绑定请求并打开角色选择弹窗，结果在 [onEvent] 中处理
                pendingBindRoleRequest = PendingBindRoleRequest(
                    askToolId = request.card.askToolId,
                    appKey = request.appKey,
                    selectedResult = request.selectedResult
                )
                ComponentRegistry.provider().navigator().openRoleSelectDialog(
                    fragment = this,
                    appKey = request.appKey,
                    dialogTag = "roleSelectDialog",
                    requestCode = 29089,
                    authLogContext = authLogContext
                )
                // 实际选择结果经 EventBus 异步回传
                callback.invoke(BridgeResult.pending())
                return
            }
            RolePickerLauncher.open(
                activity = null,
                fragment = this,
                appKey = request.appKey,
                dialogTag = "",
                initialRole = request.selectedResult?.roleId,
                authLogContext = authLogContext
            ) { selected ->
                // 先绑定选中的角色，成功后回写为当前选中角色
                val bindSuccess = viewModel.applyBindRole(request.card.askToolId, selected)
                if (!bindSuccess) {
                    context?.let { ToastUtil.show(it, "网络错误，请稍后重试") }
                } else {
                    viewModel.applySelectedRole(selected)
                }
            }
            // The bridge gets pending at once. Binding happens later in the picker callback.
            callback.invoke(BridgeResult.pending())
        } catch (e: RuntimeException) {
            Logger.e("AiChatFragment", "open bindRole picker failed: ${e.message}")
            callback.invoke(BridgeResult.networkError(-3, "网络错误，请稍后重试"))
        }
    }

    fun selectSearchResult(param: String?, callback: (BridgeResult) -> Unit) {
        if (!isPickerAllowed() || parentFragmentManager.isStateSaved) {
            callback.invoke(BridgeResult.networkError(-2, "网络错误，请稍后重试"))
            return
        }
        val selection = viewModel.resolveAskToolChooseSelection(param) ?: run {
            callback.invoke(BridgeResult.networkError(-1, "网络错误，请稍后重试"))
            return
        }
        // Success reports pending. Failure passes through the code and message from
        // submitAskToolChoose.
        viewModel.submitAskToolChoose(selection) { success, code, message, _ ->
            callback(if (success) BridgeResult.pending() else BridgeResult.networkError(code, message))
        }
    }

    fun dismissSearchEntryAnchor() {
        searchEntryAnchor?.reset()
        searchEntryAnchor = null
    }

    /**
     * 聊天页的页面埋点信息，携带当前会话的 session_id / session_title / entry_source。
     */
    private class AiChatSessionEvent(private val snapshotProvider: () -> ChatScopeSnapshot) :
        Param("266") {
        override fun toJsonString(): String = JsonObject().run {
            // The snapshot is read when serialized, so the log carries the current session. Null
            // id or title is logged as an empty string.
            val snapshot = snapshotProvider()
            addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            addProperty("session_title", snapshot.sessionTitle ?: "")
            addProperty("entry_source", AiEntrySourceMapper.toSourceName(snapshot.entrySource))
            this
        }.toString()
    }
}
