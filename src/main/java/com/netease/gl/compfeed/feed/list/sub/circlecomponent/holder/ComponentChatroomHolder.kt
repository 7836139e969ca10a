/*
 * Shows a chat server's channel list as a card in a RecyclerView, keeps each channel row's
 * latest-message preview current, and anchors the server with the IM SDK while the card is shown.
 * Binding registers a set of IM-service observers and observes ChatroomLogic's LiveData; events
 * for the matching serverId either reload the whole chatroom through the logic or rebuild specific
 * rows through updateChannelItem. Latest messages for the visible rows are requested by
 * fetchVisibleChannelLatestMsg, which is throttled by a config-driven minimum interval and a
 * 3-second retry timer. serverId, isVisible and anchorServer are shared state read by most
 * handlers, and Rx subscriptions are added to the logic's dispose list.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSquareU5ChatroomBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ChatroomLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView.SquareChatroom
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView.SquareChatroomAdapter
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView.SquareChatroomItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.serviceim.api.UserInfoObserver
import com.netease.gl.serviceim.business.chatroom.event.ChatroomNotifySettingEvent
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelGroupMsg
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomUpdateMsg
import com.netease.gl.serviceim.business.cms.model.IMCmsConfig
import com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg
import com.netease.xcrash.Util
import de.MainThreadPoster
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ComponentChatroomHolder(
    parent: ViewGroup,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<ChatroomLogic, ItemSquareU5ChatroomBinding>(
    parent, R.layout.item_square_u5_chatroom, viewModel, pageId, squareId, lifecycleOwner
) {

    /**
     * Starts empty; updateChannelItem replaces its rows in place, and the fetch and exposure code
     * read its current rows by position.
     */
    var adapter = SquareChatroomAdapter(mutableListOf(), 0)
    /**
     * Read by the header action to post a checkout event; while it is null the action only logs
     * the click.
     */
    var chatRoom: Chatroom? = null
    var latestMsgInited = false
    /**
     * Set true on bind and false on recycle; the new-message and message-update observers ignore
     * events while it is false.
     */
    private var isVisible = false
    /**
     * The first non-null entity triggers the initial loadChatroom; the channel observers and
     * promote logging read its config.
     */
    private var circleComponentEntity: CircleComponentEntity? = null
    /**
     * Starts at 0, so the first interval check passes, because the current time in milliseconds
     * far exceeds any interval.
     */
    private var lastFetchMsgTimeStamp = 0L
    /**
     * Each of these three holds the latest request of its kind, which is disposed before a new one
     * starts, so a stale result cannot overwrite a newer one.
     */
    private var fetchChatRoomLastMsgDisposable: Disposable? = null
    private var fetchChatRoomAllLatestMsgDisposable: Disposable? = null
    private var updateChannelItemDisposable: Disposable? = null
    /**
     * Keeps at most one retry timer pending at a time.
     */
    private var delayFetchMsgTaskExist: Boolean = false
    /**
     * Incoming IM events are acted on only when their serverId equals this value.
     */
    var serverId: String? = null
    /**
     * Minimum seconds between latest-message fetches; 0 means it has not been resolved yet.
     */
    private var fetchNewMsgLeastDuration: Float = 0F
    /**
     * The server currently anchored; null or empty makes checkAnchor send the anchor again.
     */
    private var anchorServer: String? = null

    /**
     * Sending an empty list clears the SDK-side anchor, and resetting the field lets the next
     * checkAnchor re-send it.
     */
    private fun cancelAnchor() {
        anchorServer = null
        Sdks.serviceIMSdk.getChatRoomManager().sendServerAnchor(arrayListOf())
    }

    // Anchors the current server once, so that its updates are pushed while it is shown
    internal fun checkAnchor() {
        if (anchorServer.isNullOrEmpty()) {
            val serverIdLocal = serverId
            if (!serverIdLocal.isNullOrBlank()) {
                // Stored before sending, so repeated calls while the card stays shown do not send
                // the anchor again.
                anchorServer = serverId
                Sdks.serviceIMSdk.getChatRoomManager().sendServerAnchor(mutableListOf(anchorServer!!))
            }
        }
    }

    /**
     * Lazy single instances, so removeObserver in onViewRecycled receives the same object that was
     * passed to observe.
     */
    private val channelListObserver: Observer<List<Channel?>> by lazy {
        ChannelListObserver(this)
    }

    private val updateChannelItemObserver: Observer<List<String>> by lazy {
        UpdateChannelItemObserver(this)
    }

    private val chatroomObserver: Observer<Chatroom?> by lazy {
        ChatroomObserver(this)
    }

    /**
     * While LOADING, the content views become invisible, so they keep their layout space, and the
     * skeleton frames are shown; any other state reverses this.
     */
    private val loadingObserver: Observer<LoadingState> =
        Observer {
            val isLoading = it == LoadingState.LOADING
            binding.headerLayout.isInvisible = isLoading
            binding.recyclerView.isInvisible = isLoading
            binding.ivChannelIcon.isInvisible = isLoading
            binding.rlFramework.isVisible = isLoading
            binding.vFramework.isVisible = isLoading
        }

    /**
     * A channel-group change on this server reloads the whole chatroom from config; it is ignored
     * until an entity has been stored.
     */
    private val channelGroupObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomChannelGroupMsg> {
        override fun onEvent(msg: ChatRoomChannelGroupMsg?) {
            if (msg?.serverId == serverId) {
                circleComponentEntity?.config?.let { (logic as ChatroomLogic).loadChatroom(it) }
            }
        }
    }

    /**
     * A channel change on this server reloads the whole chatroom in the same way.
     */
    private val channelObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomChannelMsg> {
        override fun onEvent(msg: ChatRoomChannelMsg?) {
            if (msg?.serverId == serverId) {
                circleComponentEntity?.config?.let { (logic as ChatroomLogic).loadChatroom(it) }
            }
        }
    }

    private val msgRecordObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<List<ChatRoomMsgRecord>> {
        override fun onEvent(list: List<ChatRoomMsgRecord>?) {
            // Keeps records of this server that have a channel id and refreshes those rows in one
            // call; e.g., records for channel a on this server, channel b on another server and a
            // blank id lead to updateChannelItem("a").
            updateChannelItem(*list!!.filter {
                return@filter serverId == it.serverId && !it.channelId.isNullOrBlank()
            }.map { return@map it.channelId!! }.toTypedArray())
        }
    }

    private val memberChangeObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMemberChangeMsg> {
        override fun onEvent(msg: ChatRoomMemberChangeMsg?) {
            // The list is asserted non-null; a row is refreshed only when the current user's uid
            // is among the target accounts, the server matches and the content type is one of the
            // two compared values.
            val accounts: List<String> = msg!!.target
            val chatroomMember = accounts.find { account ->
                account == RepoHelper.getUid()
            }
            if (chatroomMember != null && msg.serverId == serverId && (msg.contentType == Util.d("") || msg.contentType == Util.d(""))) {
                msg.channelId?.let { updateChannelItem(it) }
            }
        }
    }

    private val chatRoomNotifySettingObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatroomNotifySettingEvent> {
        override fun onEvent(event: ChatroomNotifySettingEvent?) {
            // Refreshes the row of every channel listed in the setting change for this server.
            if (event!!.serverId == serverId) {
                event.channelIds?.forEach {
                    updateChannelItem(it)
                }
            }
        }
    }

    private val connectSuccessObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<Void> {
        override fun onEvent(t: Void?) {
            // After a reconnect, the visible rows' latest messages are requested again, subject to
            // the throttle.
            fetchVisibleChannelLatestMsg()
        }
    }

    private val recordInitObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<String> {
        override fun onEvent(t: String?) {
            // Record initialisation for this server triggers the same throttled fetch.
            if (TextUtils.equals(t, serverId)) {
                fetchVisibleChannelLatestMsg()
            }
        }

    }
    private val newMsgObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMsgRecord> {
        override fun onEvent(record: ChatRoomMsgRecord?) {
            // A new message re-runs the visible-row fetch rather than patching a single row.
            if (isVisible && serverId == record?.serverId && !record!!.channelId.isNullOrBlank()) {
                fetchVisibleChannelLatestMsg()
            }
        }

    }

    private val msgUpdateObserver = object : com.netease.gl.coreim.chat.common.interfaces.Observer<Pair<ChatRoomUpdateMsg, String>> {
        override fun onEvent(pair: Pair<ChatRoomUpdateMsg, String>?) {
            // Only the update message in the pair's first slot is inspected; the second value is
            // not used.
            val msg = pair!!.first
            if (isVisible && serverId == msg?.serverId && !msg.channelId.isNullOrBlank()) {
                fetchVisibleChannelLatestMsg()
            }
        }
    }

    private val userInfoObservable = object : UserInfoObserver {
        override fun onUserInfoChanged(list: List<String?>?) {
            // Returns early with no server, because channel membership is looked up per server.
            val serverId = serverId ?: return
            val updateChannels = mutableListOf<String>()
            list?.forEach {
                // For each changed uid, the manager is asked which channels of this server display
                // that user; their ids are collected, with null entries dropped.
                if (it != null && !Sdks.serviceIMSdk.getChatRoomManager().checkUserInfoUpdateChannels(
                        uid = it,
                        serverId = serverId
                    ).isNullOrEmpty()
                ) {
                    updateChannels.addAll(
                        Sdks.serviceIMSdk.getChatRoomManager().checkUserInfoUpdateChannels(
                            uid = it,
                            serverId = serverId
                        )?.filterNotNull() ?: emptyList()
                    )
                }
            }
            // All affected channels are refreshed in one updateChannelItem call instead of one
            // call per user.
            if (updateChannels.isNotEmpty()) {
                updateChannelItem(*updateChannels.toTypedArray<String>())
            }
        }

    }

    /**
     * Disposes any pending rebuild, then on the IO scheduler replaces each SquareChatroomItem
     * whose channel id is listed with a new item built from createChannelMsgData, and redraws the
     * list on the main thread.
     */
    internal fun updateChannelItem(vararg channelIds: String) {
        updateChannelItemDisposable?.dispose()
        updateChannelItemDisposable = Rx2Creator.createObservable<Unit> {
            adapter.dataList?.let { items ->
                for (i in items.indices) {
                    val squareChatroom = items[i]
                    if (squareChatroom is SquareChatroomItem) {
                        // A null channel id compares as the empty string.
                        val id: String = squareChatroom.channel.channelId ?: ""
                        if (channelIds.contains(id)) {
                            // Rows are replaced in the adapter's list rather than mutated, and the
                            // list is redrawn once after the loop.
                            items[i] = SquareChatroomItem(
                                squareChatroom.channel, Sdks.serviceIMSdk.getChatRoomManager().createChannelMsgData(squareChatroom.channel)
                            )
                        }
                    }
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // Errors are dropped by the empty handler that follows.
                adapter.notifyDataSetChanged()
            }, {
            })
            .also {
                (logic as ChatroomLogic).getDisposeList().add(it)
            }
    }

    /**
     * Also runs the view setup: any auth-state change reloads the chatroom for the bound entity,
     * since the channel list depends on login.
     */
    override fun onFindViews() {

        viewModel.globalRepos.authRepo.getAuthState().observe(lifecycleOwner) {
            val entity = mBindData
            entity?.let { (logic as ChatroomLogic).loadChatroom(it.config) }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // When logged in, a row click opens the channel and logs the detail click and a promote
        // click with the row's position; when logged out, it starts login. A null squareId returns
        // before any logging.
        adapter.setOnItemClickListener(object : OnItemClickListener<SquareChatroom> {
            override fun onClick(v: View?, pos: Int, data: SquareChatroom?) {
                if (data is SquareChatroomItem) {
                    val channel = data.channel
                    if (RepoHelper.isLogined()) {
                        Sdks.serviceIMSdk.getChatRoomManager().jumpChannel(context, squareId ?: return, channel)
                        Sdks.serviceIMSdk.chatRoomLogHelper().clkChatRoomDetail(
                            PageUtils.findPageId(fragment?.parentFragment ?: fragment),
                            channel.name,
                            channel.channelId ?: Util.d(""),
                            channel.nameLink ?: Util.d(""),
                            Util.d("")
                        )
                        CardLogger.clk_promote_card_single(JsonUtil.toJsonString(
                                getChannelPromoteInfo(pos, channel.channelId)
                            ), pageId, null)
                    } else {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    }
                }
            }

            override fun onLongClick(v: View?, pos: Int, data: SquareChatroom?): Boolean {
                return false
            }
        })

        // Adds an 8dp top gap above every row except the first.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = DisplayUtil.dip2px(context, 8.0f)
                }
            }
        })
    }

    /**
     * Builds a JSON value from the channel id and the 1-based position, then fills the block
     * promote info's single* fields from the config item at the same position; e.g., pos 0 writes
     * position 1 and uses config item 0. A missing item gives an empty id and name, and a null
     * block info gives null.
     */
    private fun getChannelPromoteInfo(pos: Int, channelId: String?): PromoteInfo? {
        val value = JsonObject().apply {
            addProperty(Util.d(""), channelId)
            addProperty(Util.d(""), pos + 1)
        }
        val jsonString = JsonUtil.toJsonString(value)

        val promoteInfo = getBlockPromoteInfo()
        val appConfigEntity = circleComponentEntity?.config?.getItemList()?.getOrNull(pos)
        promoteInfo?.singleId = appConfigEntity?.id ?: ""
        promoteInfo?.singleName = appConfigEntity?.name ?: ""
        promoteInfo?.singleType = appConfigEntity?.type ?: Util.d("")
        promoteInfo?.singleValue = jsonString
        return promoteInfo
    }

    /**
     * One flag registers or unregisters every IM observer; these are the same field instances each
     * time, so unregistering matches registering.
     */
    private fun registerChatroomObserver(isRegister: Boolean) {
        val chatroomService = Sdks.serviceIMSdk.chatRoomService()
        chatroomService.observeChatRoomChannelGroupMsg(channelGroupObserver, isRegister)
        chatroomService.observeChatRoomChannelMsg(channelObserver, isRegister)
        chatroomService.observeChatRoomMsgRecordChange(msgRecordObserver, isRegister)
        chatroomService.observeChatRoomNotifySettingChange(chatRoomNotifySettingObserver, isRegister)
        chatroomService.observeChatRoomMemberChange(memberChangeObserver, isRegister)
        chatroomService.observeChatRoomConnectSuccessChange(connectSuccessObserver, isRegister)
        chatroomService.observeChatRoomNewMsg(newMsgObserver, isRegister)
        chatroomService.observeChatRoomRecordsInitChange(recordInitObserver, isRegister)
        chatroomService.observeChatRoomUpdateMsg(msgUpdateObserver, isRegister)
        Sdks.serviceIMSdk.nimUIKit().registerUserInfoObserver(userInfoObservable, isRegister)
    }

    /**
     * Only the first entity starts a load; later binds just replace the stored entity, and further
     * reloads come from events and auth changes.
     */
    private fun setCircleComponentEntity(value: CircleComponentEntity?) {
        if (circleComponentEntity == null) {
            value?.config?.let {
                (logic as ChatroomLogic).loadChatroom(it)
            }
        }
        circleComponentEntity = value
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        Log.d(Util.d(""), Util.d("") + visible)
        // Fetches, subject to the throttle, on both transitions; showing then resumes loading and
        // anchors, hiding stops loading and drops the anchor.
        fetchVisibleChannelLatestMsg()
        if (visible) {
            (logic as ChatroomLogic).startLoadChatRoom(false)
            checkAnchor()
        } else {
            (logic as ChatroomLogic).stopLoadChatRoom()
            cancelAnchor()
        }
    }

    override fun getLogicClass(): Class<ChatroomLogic> = ChatroomLogic::class.java

    override fun logExposure() {
        super.logExposure()

        // Each row maps to its channel id, or null for rows that are not channel items, and is
        // logged with its index; dataList is asserted non-null.
        adapter.dataList?.map { it as? SquareChatroomItem }!!.map {
            it?.channel?.channelId
        }.forEachIndexed { pos, id ->
            CardLogger.exposure_promote_card_single(JsonUtil.toJsonString(
                    getChannelPromoteInfo(pos, id)
                ), pageId, null)
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // Visibility and the IM observers are set up before anchoring, so events pushed after the
        // anchor are handled.
        isVisible = true
        registerChatroomObserver(true)
        checkAnchor()

        (logic as ChatroomLogic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
        setCircleComponentEntity(data)
        binding.headerLayout.setTitle(data?.config, Util.d(""))
        val appConfigEntity1 = data?.config
        // Block-level promote info for the header, with the single fields blanked.
        val promoteInfo: PromoteInfo? = appConfigEntity1?.let { appConfigEntity ->
            PromoteInfo(appConfigEntity.id, appConfigEntity.name, appConfigEntity.type).apply {
                this.bdIds = appConfigEntity.bdId ?: ""
                this.singleId = ""
                this.singleValue = ""
                this.singleName = Util.d("")
                this.singleType = Util.d("")
            }

        }
        binding.headerLayout.setActionTextAndFunction(
            true,
            Util.d("")
        ) {
            // Posts a checkout event for the loaded chatroom, if any, and logs the click.
            chatRoom?.let { chatroom ->
                EventbusUtil.post(
                    ChatroomPageCheckoutEvent(
                        chatroom
                    )
                )
            }
            promoteInfo?.let {
                CardLogger.clk_promote_card_single(it, pageId)
            }
        }
        // Exposure of the header block is logged on every bind.
        promoteInfo?.let {
            CardLogger.exposure_promote_card_single(it, false, pageId, null)
        }
        (logic as ChatroomLogic).getChannelListLd().observe(lifecycleOwner, channelListObserver)
        (logic as ChatroomLogic).getChannelMsgChangeLd().observe(lifecycleOwner, updateChannelItemObserver)
        (logic as ChatroomLogic).getChatRoomLd().observe(lifecycleOwner, chatroomObserver)
    }

    /**
     * Unregisters the IM observers; the LiveData observers are tied to lifecycleOwner.
     */
    override fun onDestroy() {
        super.onDestroy()
        registerChatroomObserver(false)
    }

    override fun onViewRecycled() {
        // Undoes the bind: new-message events stop, the anchor is dropped, and the IM and list
        // LiveData observers are removed before the base recycling.
        isVisible = false
        cancelAnchor()
        registerChatroomObserver(false)
        (logic as ChatroomLogic).getChannelListLd().removeObserver(channelListObserver)
        (logic as ChatroomLogic).getChatRoomLd().removeObserver(chatroomObserver)
        (logic as ChatroomLogic).getChannelMsgChangeLd().removeObserver(updateChannelItemObserver)
        super.onViewRecycled()
    }

    // Retries every 3 seconds until the minimum interval between fetches has passed
    private fun delayCheckToFetch() {
        if (!delayFetchMsgTaskExist) {
            // Set before scheduling and cleared when the timer fires, so calls in between schedule
            // nothing.
            delayFetchMsgTaskExist = true
            // With a 5-second interval and a fetch at t=0, a request at t=1 sets a timer for t=4;
            // the check still fails there, so another timer fires at t=7 and fetches, ignoring the
            // interval.
            Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(MainThreadPoster.mainThread())
                .subscribe {
                    delayFetchMsgTaskExist = false
                    if (fetchLatestMsgTimeValid()) {
                        fetchVisibleChannelLatestMsg(true)
                    } else {
                        delayCheckToFetch()
                    }
                }
                .also {
                    (logic as ChatroomLogic).getDisposeList().add(it)
                }
        }
    }

    // The interval comes from the IM config (type 70) and falls back to 3 seconds
    private fun fetchLatestMsgTimeValid(): Boolean {
        // Resolved lazily on the first check from the config's extString parsed as IMCmsConfig.
        if (fetchNewMsgLeastDuration == 0F) {
            val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 70)
            if (configEntity != null) {
                val cmsConfig = JsonUtil.fromJson(
                    configEntity.extString, IMCmsConfig.TYPE_TOKEN
                )
                if (cmsConfig != null) {
                    fetchNewMsgLeastDuration = cmsConfig.channelReloadSecond
                }
            }
        }
        // Once set, including to the fallback, the config is not read again.
        if (fetchNewMsgLeastDuration == 0F) {
            fetchNewMsgLeastDuration = 3F
        }
        // E.g., with 3F, a last fetch at 10000 ms and now at 12500 ms, 2500 is less than 3000, so
        // the check fails.
        return System.currentTimeMillis() - lastFetchMsgTimeStamp >= fetchNewMsgLeastDuration * 1000
    }

    // Collects the visible channels whose latest message is missing and requests it
    private fun fetchVisibleChannelLatestMsg(ignoreTime: Boolean = false) {
        // A throttled call defers to the timer; the timer passes ignoreTime so its own fetch goes
        // through.
        if (!ignoreTime && !fetchLatestMsgTimeValid()) {
            delayCheckToFetch()
        } else {
            // Stamped before the work starts, so calls within the interval after this point are
            // deferred.
            lastFetchMsgTimeStamp = System.currentTimeMillis()
            fetchChatRoomAllLatestMsgDisposable?.dispose()
            fetchChatRoomAllLatestMsgDisposable = Rx2Creator.createObservable {
                val serverId = serverId
                // Whether the server is joined decides both the request contents and the service
                // call.
                val joined = serverId != null && Sdks.serviceIMSdk.getChatRoomManager().isChatRoomJoined(serverId)
                val list = mutableListOf<SpecifyChannelMsg>()
                val manager = binding.recyclerView.layoutManager as? LinearLayoutManager
                val firstVisibleItem = manager?.findFirstVisibleItemPosition() ?: 0
                val lastVisibleItem = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                // With no laid-out rows, both positions are -1 (NO_POSITION), and the index check
                // skips them.
                for (i in firstVisibleItem..lastVisibleItem) {
                    if (i in 0..adapter.dataList.lastIndex) {
                        val squareChatroomItem = adapter.dataList[i] as? SquareChatroomItem
                        if (squareChatroomItem != null) {
                            if (joined) {
                                val channelId = squareChatroomItem.channel.channelId
                                val record =
                                    if (serverId != null && channelId != null) Sdks.serviceIMSdk.getChatRoomManager().checkMsgRecord(serverId, channelId) else null
                                val latestMsg = record?.latestMsg

                                // The highest known id of maxMsgId and readMsgId is requested only
                                // when it exceeds the cached latest message's id; e.g., max 120
                                // and read 100 against a cached 118 adds (channelId, 120), while a
                                // cached 120 adds nothing.
                                val max = max(record?.maxMsgId ?: 0L, record?.readMsgId ?: 0L)
                                if (channelId != null && record != null && max > 0 && max > (latestMsg?.getMsgId()
                                        ?: 0)) {
                                    list += SpecifyChannelMsg(channelId, max)
                                }
                            } else {
                                // When not joined, every visible channel is requested with -1 as
                                // its id.
                                squareChatroomItem.channel.channelId?.let { channelId ->
                                    list += SpecifyChannelMsg(
                                        channelId,-1L
                                    )
                                }
                            }
                        }
                    }
                }
                // The joined flag and the requests go to the main thread as a pair.
                joined to list
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe {
                val joined = it.first
                val pamams = it.second
                if (pamams.isNotEmpty()) {
                    // Joined servers use a batch fetch from the given ids; otherwise any previous
                    // last-message fetch is disposed before a new one starts, and the new one is
                    // tracked in the dispose list.
                    if (joined) {
                        Sdks.serviceIMSdk.chatRoomService().fetchBatchSpecialChatRoomMsg(
                            serverId,
                            pamams,
                            LatestMsgCallback1(this@ComponentChatroomHolder))
                    } else {
                        fetchChatRoomLastMsgDisposable?.dispose()
                        fetchChatRoomLastMsgDisposable =
                            Sdks.serviceIMSdk.chatRoomService().fetchChatRoomLastMsg(
                                serverId,
                                ArrayList(pamams.map { it.channelId }),
                                LatestMsgCallback2(this@ComponentChatroomHolder))
                        fetchChatRoomLastMsgDisposable?.let {
                            (logic as ChatroomLogic).getDisposeList().add(
                                it
                            )
                        }
                    }
                }
            }.also {
                (logic as ChatroomLogic).getDisposeList().add(it)
            }
        }
    }
}
