/*
 * Loads a work-group chat session and picks between normal chat and a service-hall-only layout,
 * also recording whether the viewer is the session's god user. After initView, initSessionState
 * reads the session from the cache, or from the repository on the IO dispatcher. It then refreshes
 * the list and fills page-tracking info. Blocked messages go through an SCRM send that re-queries
 * the session, and its failure callback handles blacklist failures, hint toasts and a one-time GM
 * flag. The exposure event fires at most once, from whichever of session load or visibility change
 * happens first, with checkInitState shared between them.
 */
package com.netease.gl.session.wework.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceim.business.wework.WeworkSessionCache
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.gl.serviceim.service.IMsgService
import com.netease.gl.session.base.actions.GLImageAction
import com.netease.gl.session.base.actions.VideoAction
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.base.utils.FailWithBlackListHelper
import com.netease.gl.session.base.utils.SilentHelper
import com.netease.gl.session.wework.activity.WeworkMessageActivity
import com.netease.gl.session.wework.viewmodel.WeworkMessageViewModel
import com.netease.gl.session.wework.widget.GLWeworkSessionCustomization
import com.netease.gl.session.wework.widget.WeworkMessageListPanelEx
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeworkMessageFragment : MessageFragment() {
    /**
     * Assigned in initView before initSessionState starts, so showBottomServiceHall can inflate
     * it; reading it earlier throws because it is lateinit.
     */
    private lateinit var serviceHallVS: ViewStub

    /**
     * Keeps the inflated view so the stub is inflated only once, since a ViewStub cannot be
     * inflated a second time.
     */
    private var serviceHallView: View? = null

    /**
     * Starts true and is overwritten in initSessionState by comparing the account id argument with
     * the session's godUid.
     */
    var isGmGuest = true

    /**
     * Keeps updateGmState to one call per fragment instance, even when several sends fail with the
     * same code.
     */
    private var hadGmInvalid = false

    /**
     * Holds a default entity until initSessionState replaces it, and onVisibilityChanged checks
     * its godUid before logging.
     */
    var sessionEntity: WeworkSessionEntity = WeworkSessionEntity()
        set(value) {
            field = value
        }


    /**
     * Read once, on first access, from the fragment arguments, and falls back to an empty string
     * when the arguments or the key are missing.
     */
    private val accountIdLazy: Lazy<String> = lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private fun getAccountId() = accountIdLazy.value
    /**
     * Shared singleton instance, so GM state updates are not scoped to this fragment.
     */
    private val weworkViewModel: WeworkMessageViewModel = WeworkMessageViewModel.INSTANCE

    //切换到只有服务大厅模式
    private fun enterServiceHallMode() {
        // Hides the reply and follow views before showing the service hall panel; the activity
        // call only runs when the host is a WeworkMessageActivity.
        setReplyView(false)
        setFollowView(false)
        showBottomServiceHall()
        (activity as? WeworkMessageActivity)?.showServiceHallAction(false)
    }

    /**
     * Returns a new default entity when the repository is absent or has no session for this
     * account.
     */
    private suspend fun findWeworkSessionEntity(): WeworkSessionEntity {
        return withContext(Dispatchers.IO) {
            RepoHelper.getChatExtRepo()?.queryWeworkSession(getAccountId()) ?: WeworkSessionEntity()
        }
    }

    // 初始化session状态，决定UI表现
    private fun initSessionState() {
        // Runs in lifecycleScope, so the work is cancelled along with the fragment's lifecycle.
        lifecycleScope.launch {
            // A cache hit skips the repository query.
            val entity: WeworkSessionEntity = WeworkSessionCache.getSession(getAccountId())
                ?: findWeworkSessionEntity()
            if (!entity.isChatType) {
                enterServiceHallMode()
            }
            isGmGuest = getAccountId() == entity.godUid
            messageListPanel?.refreshMessageList()
            // Must be assigned before updatePageInfo, which reads sessionEntity rather than the
            // local entity.
            sessionEntity = entity
            updatePageInfo()
            // Handles a fragment that was already visible when the session loaded;
            // onVisibilityChanged handles the reverse order, and the flag stops a second exposure
            // log.
            if (isFragmentVisible() && !checkInitState) {
                checkInitState = true
                logExposure(if (sessionEntity.isChatType) Util.d("") else Util.d(""))
            }
        }
    }

    // 标记位，曝光埋点是否已发送
    @Volatile
    private var checkInitState = false

    //工作群服务大厅(点击事件)
    private fun logClk() {
        // Sends the page id plus a fixed value for the service hall click event.
        val eventParams: MutableMap<String, String> =
            HashMap()
        eventParams[Util.d("")] = PageUtils.findPageId(
            context
        )
        eventParams[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParams)
    }

    //工作群服务大厅、聊天模式(曝光)
    private fun logExposure(location: String) {
        // The location value is chosen by the callers from sessionEntity.isChatType.
        val eventParams: MutableMap<String, String> =
            HashMap()
        eventParams[Util.d("")] = PageUtils.findPageId(
            context
        )
        eventParams[Util.d("")] = location
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParams)
    }

    /**
     * Queries the repository on every send, bypassing WeworkSessionCache, then hands the message
     * and entity to the internal sender.
     */
    private fun sendWeworkScrmMessage(message: IMMessage?) {
        lifecycleScope.launch {
            val entity = findWeworkSessionEntity()
            sendWeworkScrmMessageInternal(message, entity)
        }
    }

    private fun sendWeworkScrmMessageInternal(msg: IMMessage?, entity: WeworkSessionEntity) {
        // A null message is dropped without sending and without calling any callback.
        msg ?: return
        val imService: IMsgService = Sdks.serviceIMSdk.msgService()
        val callback: RequestCallback<Void?> = object : RequestCallback<Void?> {
            // Exceptions are only logged; no toast or state change follows.
            override fun onException(exception: Throwable) {
                LogUtil.e(
                    Util.d(""),
                    Util.d(""),
                    exception
                )
            }

            override fun onFailed(code: Int) {
                LogUtil.d(
                    Util.d(""),
                    Util.d("") + code
                )
                // Lets the blacklist helper react to the failure code for this message first.
                FailWithBlackListHelper(requireContext(), messageListPanel).sendFailWithBlackList(
                    code,
                    msg
                )
                // Only a non-empty String stored under the hint key is shown as a toast; other
                // values are ignored.
                val localExtension: Map<String, Any>? = msg.localExtension
                if (localExtension != null) {
                    if (localExtension[Util.d("")] != null) {
                        val hint: Any = localExtension[Util.d("")] ?: ""
                        if (hint is String && !TextUtils.isEmpty(hint)) {
                            ToastUtil.showToast(context, hint)
                        }
                    }
                }
                // Marks GM state invalid in the view model for the entity used by this send.
                if (code == 4605) {
                    //gm无效
                    // 防止多次调用
                    if (!hadGmInvalid) {
                        hadGmInvalid = true
                        weworkViewModel.updateGmState(entity, true)
                    }
                }
            }

            override fun onSuccess(param: Void?) {
                // Send tracking happens only on success.
                trackSendMsg()
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
        imService.sendWeworkScrmMessage(msg, Util.d(""), entity, callback)
    }


    private fun showBottomServiceHall() {
        // Creates the view on the first call and reuses it on later calls, which only set it
        // visible and re-attach the listener.
        if (serviceHallView == null) {
            serviceHallView = serviceHallVS.inflate()
        }
        serviceHallView?.run {
            this.visibility = View.VISIBLE
            // A tap opens the service hall URL in the web component and then logs the click.
            setOnClickListener {
                WebComponentLaunchUtil.launch(
                    this@WeworkMessageFragment.context,
                    GLWeworkSessionCustomization.getServiceHallUrl()
                )
                logClk()
            }
        }
    }

    // 更新页面埋点的会话信息
    private fun updatePageInfo() {
        // Falls back to an empty contact when conversion returns null, so a missing gm type is
        // written as an empty string.
        val contact = WeworkContactInfo.toContact(sessionEntity) ?: WeworkContactInfo()
        val jsonObject = JsonObject()
        jsonObject.addProperty(Util.d(""), contact.getGodUid())
        jsonObject.addProperty(Util.d(""), contact.displayName)
        jsonObject.addProperty(Util.d(""), contact.gm?.type ?: "")
        (singlePageInfo.param as? WeworkPageParam)?.value = jsonObject.toString()
    }

    override fun buildPageInfo(): PageViewInfo {
        // The param value starts empty and is filled later by updatePageInfo, which only writes it
        // when the param is a WeworkPageParam.
        return PageViewInfo(
            WeworkPageParam(Util.d(""), "")
        )
    }

    override fun createMessageListPanel(
        container: Container?,
        rootView: View?,
        anchor: IMMessage?,
        unreadCount: Int
    ): IMessageListPanelEx {
        return WeworkMessageListPanelEx(
            container,
            rootView,
            anchor,
            unreadCount
        )
    }

    override fun initActionList(container: Container?) {
        // Replaces any existing list with two actions, image then video, both built with the isV2
        // flag.
        actions = ArrayList()
        val imageAction = GLImageAction(isV2())
        val videoAction = VideoAction(isV2())
        actions.add(imageAction)
        actions.add(videoAction)
    }

    override fun initView() {
        super.initView()
        // Must be set before initSessionState, whose coroutine may call enterServiceHallMode and
        // inflate this stub.
        serviceHallVS = rootView.findViewById(R.id.vs_wework_service_hall) as ViewStub
        initSessionState()
    }

    override fun isAllowSendMessage(message: IMMessage): Boolean {
        val sessionTypeEnum = messageSession
        // For a wework P2P session with a non-empty id that the friend service reports as
        // blacklisted, shows a toast and refuses; otherwise the base rule decides.
        if (sessionTypeEnum != null && sessionTypeEnum.isWeworkP2P && !TextUtils.isEmpty(sessionTypeEnum.sessionId)
            && Sdks.serviceIMSdk.friendService().isInBlackListBlock(sessionTypeEnum.sessionId)
        ) {
            ToastUtil.showToast(activity, Util.d(""))
            return false
        }
        return super.isAllowSendMessage(message)
    }

    override fun onMessageFirstLoadFinish() {
        // Only a MessageListPanelEx on an ice-break contact in a wework P2P session triggers the
        // ice-break setup on the reply input.
        messageListPanel ?: return
        messageListPanel.let {
            if (it is MessageListPanelEx) {
                if (it.isIceBreakContact && messageSession.isWeworkP2P) {
                    replyInputLayout.initIceBreakEvent()
                    return
                }
            }
        }
    }

    override fun onSendBlockMsg(message: IMMessage?) {
        // Blocked messages bypass the base send and go through the SCRM path with a re-queried
        // session.
        sendWeworkScrmMessage(message)
    }

    override fun preSendBlockMsg(message: IMMessage): IMMessage? {
        // A silent action in a wework P2P session returns null, which drops the message before the
        // base preprocessing.
        if (messageSession.isWeworkP2P && SilentHelper.getInstance()
                .isSilentAction(context, message.sessionId)
        ) {
            return null
        } else if (messageSession.isWeworkP2P) {
            // A known "not following" state disables push by replacing the message config; an
            // unknown (null) state leaves the config as it is.
            val silentHelper = ImSdks.serviceUserSdk.isFollowMeCache()
            val isFollow = silentHelper.getIsFollow(messageSession.sessionId)
            // 未关注时不推送
            if (isFollow != null && !isFollow) {
                val customMessageConfig = CustomMessageConfig()
                customMessageConfig.enablePush = false
                message.config = customMessageConfig
            }
        }
        return super.preSendBlockMsg(message)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // A non-blank godUid means the session has loaded, so the exposure is logged with the
        // loaded chat type.
        if (visible && !checkInitState && sessionEntity.godUid.isNotBlank()) {
            checkInitState = true
            logExposure(if (sessionEntity.isChatType) Util.d("") else Util.d(""))
        }
    }
}
