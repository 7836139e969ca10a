/*
 * Shows a chat room's channel list inside a feed card and keeps each channel row's message data
 * current. On bind, the holder registers chat-room service observers and ChatroomLogic LiveData
 * observers. The chatroom LiveData supplies serverId, and the service observers compare incoming
 * events against it. A match either rebuilds rows through updateChannelItem or re-requests latest
 * messages through fetchVisibleChannelLatestMsg, which is throttled by a configured minimum
 * interval and retried on a 3-second timer. A server anchor is sent while the card is bound and
 * visible and cleared when it is recycled or hidden, and every Rx subscription is handed to
 * logic.disposeList.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemRedBookSquareU5ChatroomBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ChatroomLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView.SquareChatroom
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView.SquareChatroomAdapter
import com.netease.gl.compfeed.widget.SquareChatroomEntranceView.SquareChatroomItem
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Open so that subclasses can replace the row spacing, the adapter and the header setup while
 * reusing the observer wiring below.
 */
open class RedBookChatroomHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<ChatroomLogic, ItemRedBookSquareU5ChatroomBinding>(
    parent,
    R.layout.item_red_book_square_u5_chatroom,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Gap above every row except the first, applied by the item decoration in onFindViews; 8dp is
     * converted to pixels lazily because it needs the holder's context.
     */
    open val itemMarginTop: Int by lazy {
        DisplayUtil.dip2px(context, 8f)
    }

    /**
     * While LOADING, the real content is made INVISIBLE, so it keeps its layout space, and the
     * placeholder views are shown; any other state shows the content and removes the placeholders
     * with GONE.
     */
    private val loadingObserver = Observer<LoadingState> {
        val isLoading = it == LoadingState.LOADING

        binding.headerLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.recyclerView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.ivChannelIcon.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.rlFramework.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.vFramework.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.vFramework2.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private var circleComponentEntity: CircleComponentEntity? = null
        set(value) {
            // The chatroom is loaded only when the field goes from null to an entity with a
            // config, so rebinding with another entity just swaps the field; binding null data
            // resets it, and the next non-null bind loads again.
            if (field == null) {
                value?.config?.let {
                    logic.loadChatroom(it)
                }
            }

            field = value
        }

    /**
     * A channel-group change on this server reloads the whole chatroom from the current config,
     * because the set of channels may have changed.
     */
    private val channelGroupObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomChannelGroupMsg> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomChannelGroupMsg> {
            override fun onEvent(msg: ChatRoomChannelGroupMsg?) {
                if (msg?.serverId == serverId) {
                    circleComponentEntity?.config?.let { logic.loadChatroom(it) }
                }
            }
        }

    /**
     * Same handling as the channel-group observer, for single-channel changes.
     */
    private val channelObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomChannelMsg> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomChannelMsg> {
            override fun onEvent(msg: ChatRoomChannelMsg?) {
                if (msg?.serverId == serverId) {
                    circleComponentEntity?.config?.let { logic.loadChatroom(it) }
                }
            }
        }

    /**
     * Collects the non-blank channel ids of records that belong to this server and refreshes those
     * rows in a single pass rather than one pass per record.
     */
    private val msgRecordObserver =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<List<ChatRoomMsgRecord>> {
            override fun onEvent(list: List<ChatRoomMsgRecord>?) {
                val newList = ArrayList<String>()
                list!!.forEach { record: ChatRoomMsgRecord ->
                    if (serverId == record.serverId) {
                        val channelId = record.channelId
                        if (!channelId.isNullOrBlank()) {
                            newList.add(channelId)
                        }
                    }
                }
                updateChannelItem(*newList.toTypedArray())
            }
        }

    private val memberChangeObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMemberChangeMsg> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMemberChangeMsg> {
            override fun onEvent(msg: ChatRoomMemberChangeMsg?) {
                // Acts only when the current user's uid is among the targets and the event is for
                // this server; a matching content type then refreshes just that channel's row.
                if (msg!!.target.firstOrNull { it == RepoHelper.getUid() } != null
                    && msg.serverId == serverId
                ) {
                    when (msg.contentType) {
                        Util.d("") -> {
                            msg.channelId?.let { updateChannelItem(it) }
                        }

                        Util.d("") -> {
                            msg.channelId?.let { updateChannelItem(it) }
                        }
                    }
                }
            }
        }

    private val chatRoomNotifySettingObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<ChatroomNotifySettingEvent> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatroomNotifySettingEvent> {
            override fun onEvent(event: ChatroomNotifySettingEvent?) {
                // Notification-setting changes refresh every listed channel row of this server,
                // since the row data is rebuilt from the manager's current state.
                if (event!!.serverId == serverId) {
                    event.channelIds?.forEach { channelId ->
                        updateChannelItem(channelId)
                    }
                }
            }
        }

    private val connectSuccessObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<Void> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<Void> {
            // After a reconnect, visible rows may be stale, so latest messages are requested
            // again, still subject to the fetch throttle.
            override fun onEvent(v: Void?) {
                fetchVisibleChannelLatestMsg()
            }
        }

    private val recordInitObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<String> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<String> {
            override fun onEvent(serverId: String?) {
                // The parameter shadows the field, so the qualified this is what compares the
                // event against the holder's own serverId.
                if (TextUtils.equals(serverId, this@RedBookChatroomHolder.serverId)) fetchVisibleChannelLatestMsg()
            }
        }

    private val newMsgObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMsgRecord> =
        object : com.netease.gl.coreim.chat.common.interfaces.Observer<ChatRoomMsgRecord> {
            override fun onEvent(msg: ChatRoomMsgRecord?) {
                // New messages matter only while the holder is bound and only for a non-blank
                // channel of this server; bursts are coalesced by the throttle in
                // fetchVisibleChannelLatestMsg.
                if (isVisible && serverId == msg?.serverId &&
                    !msg?.channelId.isNullOrBlank()
                ) {
                    fetchVisibleChannelLatestMsg()
                }
            }
        }

    private val msgUpdateObserver: com.netease.gl.coreim.chat.common.interfaces.Observer<Pair<ChatRoomUpdateMsg, String>> =
        object :
            com.netease.gl.coreim.chat.common.interfaces.Observer<Pair<ChatRoomUpdateMsg, String>> {
            override fun onEvent(stringObjectPair: Pair<ChatRoomUpdateMsg, String>?) {
                val first = stringObjectPair!!.first
                // Only the first element of the pair is checked, with the same bound, server and
                // channel filter as for new messages.
                if (isVisible && serverId == first?.serverId && !first.channelId.isNullOrBlank()) {
                    fetchVisibleChannelLatestMsg()
                }
            }
        }

    private val userInfoObservable: UserInfoObserver = object : UserInfoObserver {
        // For each changed account, asks the chat room manager which channels of this server
        // depend on that user, gathers them, and refreshes the affected rows once if there are
        // any.
        override fun onUserInfoChanged(accounts: List<String>?) {
            val channelIds = ArrayList<String>()
            accounts?.forEach { account ->
                account?.let {
                    val interestingChannels = Sdks.serviceIMSdk.getChatRoomManager().checkUserInfoUpdateChannels(account, serverId.orEmpty())
                    if (!interestingChannels.isNullOrEmpty()) {
                        channelIds.addAll(Sdks.serviceIMSdk.getChatRoomManager().checkUserInfoUpdateChannels(account, serverId.orEmpty())?.toList()?: emptyList())
                    }
                }
            }
            if (channelIds.isNotEmpty()) {
                updateChannelItem(*channelIds.toTypedArray())
            }
        }

    }

    /**
     * Its dataList is rebuilt by channelListObserver and patched in place by updateChannelItem;
     * the click listener and the decoration are attached in onFindViews.
     */
    open var adapter = SquareChatroomAdapter(ArrayList(), 1)

    @JvmField
    var serverId: String? = null
    var chatRoom: Chatroom? = null

    private var updateChannelItemDisposable: Disposable? = null
    private var fetchChatRoomAllLatestMsgDisposable: Disposable? = null   //过滤不在屏幕范围内的频道

    /**
     * Server id most recently anchored; while it is set, checkAnchor sends nothing, so an anchor
     * is sent at most once until cancelAnchor clears it.
     */
    private var anchorServer: String? = null
    /**
     * Keeps at most one pending 3-second retry timer.
     */
    private var delayFetchMsgTaskExist = false

    private fun cancelAnchor() {
        anchorServer = null
        // Sending an empty list replaces any anchor this holder set.
        Sdks.serviceIMSdk.getChatRoomManager().sendServerAnchor(ArrayList())
    }

    fun checkAnchor() {
        if (!anchorServer.isNullOrEmpty()) {
            return
        }
        // A null or blank serverId sends nothing here; chatroomObserver calls this again once the
        // chatroom supplies the id.
        serverId?.let {
            if(it.isNotBlank()) {
                anchorServer = it
                Sdks.serviceIMSdk.getChatRoomManager().sendServerAnchor(mutableListOf(it))
            }
        }
    }

    private fun delayCheckToFetch(){
        if(!delayFetchMsgTaskExist){
            delayFetchMsgTaskExist = true
            // The timer ticks once after 3 seconds on the main thread. If the interval has passed,
            // it fetches with ignoreTime set so the check is not repeated; otherwise it schedules
            // another 3-second wait.
            logic.disposeList.add(
                Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    delayFetchMsgTaskExist = false

                    if(fetchLatestMsgTimeValid()) {
                        fetchVisibleChannelLatestMsg(true)
                    }else{//不满足时间要求，继续尝试
                        delayCheckToFetch()
                    }
                })
        }
    }
    /**
     * Starts at 0, so the first check always passes.
     */
    private var lastFetchMsgTimeStamp = 0L
    private var fetchNewMsgLeastDuration = 0f
    private fun fetchLatestMsgTimeValid():Boolean{
        // A duration of 0 means not yet read, so the configuration entity with id 70 is parsed for
        // channelReloadSecond until a non-zero value is cached.
        if(fetchNewMsgLeastDuration == 0f){
            val cmsCircleConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 70)
            cmsCircleConfigEntity?.let {
                val imConfig =
                    JsonUtil.fromJson<IMCmsConfig>(it.extString, IMCmsConfig.TYPE_TOKEN)
                imConfig?.let {
                    fetchNewMsgLeastDuration = it.channelReloadSecond
                }
            }
        }

        // Falls back to 3 seconds when the config is missing, fails to parse or gives 0, which
        // also stops the config from being re-read on later calls.
        if(fetchNewMsgLeastDuration == 0f){
            fetchNewMsgLeastDuration = 3f
        }

        // With a 3-second duration and a last fetch at 10,000 ms, a call at 12,500 ms gives 2,500
        // < 3,000 and returns false; a call at 13,000 ms returns true.
        return System.currentTimeMillis() - lastFetchMsgTimeStamp >= fetchNewMsgLeastDuration*1000
    }
    private var fetchChatRoomLastMsgDisposable: Disposable? = null
    private fun fetchVisibleChannelLatestMsg(ignoreTime:Boolean = false) {
        // A call that comes too soon is not dropped: it leaves a pending retry and returns. Any
        // call that proceeds records its start time first, so calls made while it runs are
        // throttled.
        if(!ignoreTime && !fetchLatestMsgTimeValid()){
            delayCheckToFetch()
            return
        }else{
            lastFetchMsgTimeStamp = System.currentTimeMillis()
        }

        // Only the newest computation may deliver, so any earlier one still pending is disposed.
        fetchChatRoomAllLatestMsgDisposable?.dispose()
        fetchChatRoomAllLatestMsgDisposable = Rx2Creator.createObservable {
            val joined = Sdks.serviceIMSdk.getChatRoomManager().isChatRoomJoined(serverId.orEmpty())
            //并未全部订阅，屏幕可视内全部重新获取
            val fetchList = ArrayList<SpecifyChannelMsg>()
            // A missing LinearLayoutManager gives the range 0..0. With no items, RecyclerView
            // reports -1 for both positions, and the bounds check below skips that index.
            val firstPos = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?: 0
            val lastPos = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()?: 0
            for (i in firstPos..lastPos) {
                if (i >= adapter.dataList.size || i < 0) {
                    continue
                }
                (adapter.dataList[i] as? SquareChatroomItem)?.let {
                    // When joined, a channel is requested from the larger of maxMsgId and
                    // readMsgId, and only if that id is past the cached latest message. For
                    // example, max 120, read 100 and latest 110 requests from 120, while latest
                    // 120 skips the channel.
                    if (joined) {
                        val channelId = it.channel.channelId
                        val record =
                            Sdks.serviceIMSdk.getChatRoomManager().checkMsgRecord(serverId.orEmpty(), channelId.orEmpty())
                        val maxReadMsgId = max(record?.maxMsgId ?: 0L, record?.readMsgId ?: 0L)
                        if (channelId != null
                            && record != null
                            && maxReadMsgId > 0
                            && maxReadMsgId > (record.latestMsg?.msgId ?: 0L)
                        ) {
                            fetchList.add(SpecifyChannelMsg(channelId, maxReadMsgId))
                        }
                    } else {
                        // When not joined, there are no usable records, so every visible channel
                        // is requested with -1 as its message id.
                        it.channel.channelId?.let { channelId -> fetchList.add(SpecifyChannelMsg(channelId, -1)) }
                    }
                }
            }
            // Carries the joined flag with the request list so that the subscriber can choose
            // between the batch fetch and the last-message fetch.
            kotlin.Pair(joined, fetchList)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe {
            // An empty list sends no request.
            if (it.second.isNotEmpty()) {
                if (it.first) {
                    // Joined servers use the per-channel message ids; success marks
                    // latestMsgInited, and failures are ignored, leaving the rows unchanged.
                    Sdks.serviceIMSdk.chatRoomService().fetchBatchSpecialChatRoomMsg(
                        serverId,
                        it.second,
                        object : RequestCallback<List<IMMessage>> {
                            override fun onSuccess(param: List<IMMessage>?) {
                                latestMsgInited = true
                            }

                            override fun onFailed(code: Int) {
                            }

                            override fun onException(exception: Throwable?) {
                            }
                        }
                    )
                } else {
                    // Not-joined servers need only the channel ids; a previous last-message
                    // request is disposed before the new one is tracked.
                    fetchChatRoomLastMsgDisposable?.dispose()
                    fetchChatRoomLastMsgDisposable = Sdks.serviceIMSdk.chatRoomService()
                        .fetchChatRoomLastMsg(
                            serverId,
                            it.second.map { it.channelId },
                            object : RequestCallback<List<IMMessage>> {
                                override fun onSuccess(param: List<IMMessage>?) {
                                    latestMsgInited = true
                                }

                                override fun onFailed(code: Int) {
                                }

                                override fun onException(exception: Throwable?) {
                                }
                            }
                        )
                    fetchChatRoomLastMsgDisposable?.let { logic.disposeList.add(it) }
                }
            }
        }
        // Tracking it in logic.disposeList ties the subscription to the logic's disposal as well
        // as to the next call.
        fetchChatRoomAllLatestMsgDisposable?.let { logic.disposeList.add(it) }
    }

    @JvmField
    var latestMsgInited = false

    override fun getLogicClass(): Class<ChatroomLogic> {
        return ChatroomLogic::class.java
    }

    override fun onFindViews() {
        // A login-state change reloads the chatroom from the bound config, since channel
        // visibility and read state can depend on the account.
        viewModel.globalRepos.authRepo.authState.observe(lifecycleOwner) {
            mBindData?.let {
                logic.loadChatroom(it.config)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener<SquareChatroom?> {
            override fun onClick(
                v: View?,
                pos: Int,
                data: SquareChatroom?
            ) {
                // Only channel items react. A logged-in user jumps to the channel and the click is
                // logged twice, as a chat room detail and as a promote card; a logged-out user is
                // sent to login instead.
                val item = data ?: return
                if (item is SquareChatroomItem) {
                    val channel = item.channel
                    if (RepoHelper.isLogined()) {
                        Sdks.serviceIMSdk.getChatRoomManager().jumpChannel(
                            context,
                            squareId.orEmpty(),
                            channel
                        )
                        Sdks.serviceIMSdk.chatRoomLogHelper().clkChatRoomDetail(
                            PageUtils.findPageId(fragment?.parentFragment ?: fragment),
                            channel.name,
                            channel.channelId ?: Util.d("") ,
                            channel.nameLink ?: Util.d("") ,
                            Util.d("")
                        )

                        CardLogger.clk_promote_card_single(JsonUtil.toJsonString(getChannelPromoteInfo(pos, channel.channelId)), pageId, null)
                    } else {
                        Sdks.serviceAccountSdk.ui()
                            .startLogin(LoginIntentBuilder.with(context))
                    }
                }
            }

            override fun onLongClick(
                v: View?,
                pos: Int,
                data: SquareChatroom?
            ): Boolean {
                return false
            }
        })
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 gets no top offset, so the gap appears only between rows.
                val position = parent.getChildLayoutPosition(view) //第几项
                if (position != 0) {
                    outRect.top = itemMarginTop
                }
            }
        })
    }

    private var isVisible: Boolean = false
    override fun fragmentVisibleChange(visible: Boolean) {
        // Both branches refresh the visible rows' latest messages; becoming visible also resumes
        // chatroom loading and anchors the server, and becoming hidden stops loading and clears
        // the anchor.
        Log.d(Util.d(""), Util.d("") + visible)
        if (visible) {
            fetchVisibleChannelLatestMsg()
            logic.startLoadChatRoom(false)
            checkAnchor()
        } else {
            fetchVisibleChannelLatestMsg()
            logic.stopLoadChatRoom()
            cancelAnchor()
        }
    }

    private fun getChannelPromoteInfo(pos: Int, channelId: String?): PromoteInfo? {
        // The single value is a JSON object holding the channel id and a 1-based position, so pos
        // 0 is logged as 1.
        val jsonObject = JsonObject()
        jsonObject.addProperty(Util.d(""), channelId)
        jsonObject.addProperty(Util.d(""), pos + 1)
        val single = JsonUtil.toJsonString(jsonObject)
        // The block-level info is filled in with the config item at the same position; an
        // out-of-range position leaves the id and name empty, and if there is no block info the
        // result is null.
        val promoteInfo = getBlockPromoteInfo()
        val singleItem = circleComponentEntity?.config?.itemList?.getOrNull(pos)
        promoteInfo?.singleId = singleItem?.id ?: ""
        promoteInfo?.singleName = singleItem?.name ?: ""
        promoteInfo?.singleType = singleItem?.type ?: Util.d("")
        promoteInfo?.singleValue = single
        return promoteInfo
    }

    override fun logExposure() {
        super.logExposure()
        // Rows that are not channel items give a null channel id but still log an exposure at
        // their index.
        val list = adapter.dataList.map {
            (it as? SquareChatroomItem)?.channel?.channelId
        }
        list.forEachIndexed { index, s ->
            CardLogger.exposure_promote_card_single(JsonUtil.toJsonString(getChannelPromoteInfo(index, s)), pageId, null)
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, extra: MutableList<Any>?) {
        super.onBindViewHolder(data, extra)
        // Marks the holder bound and registers the service observers before the entity is set,
        // because setting it may start the first chatroom load whose results those observers and
        // the LiveData below receive.
        isVisible = true
        registerChatroomObserver(true)
        checkAnchor()
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        circleComponentEntity = data
        setHeader(data)
        // These observers are attached on every bind and removed in onViewRecycled, so each bind
        // is paired with one removal.
        logic.getChannelListLd().observe(lifecycleOwner, channelListObserver)
        logic.getChannelMsgChangeLd().observe(lifecycleOwner, updateChannelItemObserver)
        logic.getChatRoomLd().observe(lifecycleOwner, chatroomObserver)
    }

    // Rebuilds the channel items from the loaded channel list
    private val channelListObserver: Observer<List<Channel>> by lazy {
        Observer<List<Channel>> { channels ->
            adapter.dataList.clear()
            channels?.forEach { channel ->
                adapter.dataList.add(
                    SquareChatroomItem(channel, Sdks.serviceIMSdk.getChatRoomManager().createChannelMsgData(channel))
                )
            }
            // A full refresh is used because the whole list was replaced; the following fetch then
            // requests latest messages for the rows now on screen.
            adapter.notifyDataSetChanged()
            fetchVisibleChannelLatestMsg()
        }
    }
    private val updateChannelItemObserver: Observer<List<String>> by lazy {
        // Receives the ids of channels whose message data changed and rebuilds only those rows.
        Observer<List<String>> { channelIds ->
            channelIds?.let { updateChannelItem(*it.toTypedArray()) }
        }
    }
    private val chatroomObserver: Observer<Chatroom> by lazy {
        // The chatroom supplies the serverId that every service observer filters on, and the
        // anchor can be sent only once that id is known.
        Observer<Chatroom> { chatroom ->
            chatRoom = chatroom
            serverId = chatroom?.serverId
            checkAnchor()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the service observers in case the holder is destroyed without being recycled
        // first.
        registerChatroomObserver(false)
    }

    override fun onViewRecycled() {
        // Clearing isVisible first makes new-message and update events stop triggering fetches
        // while the observers are being removed.
        isVisible = false
        cancelAnchor()
        registerChatroomObserver(false)
        logic.getChannelListLd().removeObserver(channelListObserver)
        logic.getChatRoomLd().removeObserver(chatroomObserver)
        logic.getChannelMsgChangeLd().removeObserver(updateChannelItemObserver)
        super.onViewRecycled()
    }

    private fun registerChatroomObserver(register: Boolean) {
        // One switch handles both registering and unregistering, so bind and recycle or destroy
        // always touch the same set of observers.
        Sdks.serviceIMSdk.chatRoomService().run {
            this.observeChatRoomChannelGroupMsg(channelGroupObserver, register)
            this.observeChatRoomChannelMsg(channelObserver, register)
            this.observeChatRoomMsgRecordChange(msgRecordObserver, register)
            this.observeChatRoomNotifySettingChange(chatRoomNotifySettingObserver, register)
            this.observeChatRoomMemberChange(memberChangeObserver, register)
            this.observeChatRoomConnectSuccessChange(connectSuccessObserver, register)
            this.observeChatRoomNewMsg(newMsgObserver, register)
            this.observeChatRoomRecordsInitChange(recordInitObserver, register)
            this.observeChatRoomUpdateMsg(msgUpdateObserver, register)
        }
        Sdks.serviceIMSdk.nimUIKit().registerUserInfoObserver(userInfoObservable, register)
    }

    open fun setHeader(data: CircleComponentEntity?) {
        binding.headerLayout.setTitle(data?.config, Util.d(""))
        val blockConfig = data?.config
        // Block-level promote info with empty single fields is built only when both the data and
        // its config exist; it is used for the header's click and exposure logs.
        val promoteInfo: PromoteInfo? = if (data == null || blockConfig == null) {
            null
        } else {
            PromoteInfo(
                blockConfig.id,
                blockConfig.name,
                blockConfig.type
            ).apply {
                this.singleId = ""
                this.singleValue = ""
                this.singleName = Util.d("")
                this.singleType = Util.d("")
                this.bdIds = blockConfig.bdId ?: ""
            }
        }

        // The header action posts a checkout event only once a chatroom has been loaded, but it
        // logs the click whenever promote info exists.
        binding.headerLayout.setActionTextAndFunction(true, Util.d("")) {
            chatRoom?.let {
                EventbusUtil.post(ChatroomPageCheckoutEvent(it))
            }
            promoteInfo?.let {
                CardLogger.clk_promote_card_single(it, pageId)
            }
        }

        // The header exposure is logged on every setHeader call, which means on every bind.
        promoteInfo?.let {
            CardLogger.exposure_promote_card_single(it, false, pageId, null)
        }
    }

    fun updateChannelItem(vararg channelIds: String) {
        // A new call disposes any update still pending and scans the whole list, replacing each
        // item whose channel id is listed with one rebuilt from the manager; a null channel id is
        // compared as an empty string.
        updateChannelItemDisposable?.dispose()
        updateChannelItemDisposable = Rx2Creator.createObservable {
            val dataList = adapter.dataList
            if (dataList != null) {
                for (i in 0 until dataList.size) {
                    val chatroom = dataList[i]
                    if (chatroom is SquareChatroomItem) {
                        val channelId = chatroom.channel.channelId?:""
                        if (channelIds.contains(channelId)) {
                            val itemData =
                                Sdks.serviceIMSdk.getChatRoomManager().createChannelMsgData(chatroom.channel)
                            dataList[i] = SquareChatroomItem(chatroom.channel, itemData)
                        }
                    }
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe(
            { adapter.notifyDataSetChanged() }, { })
        updateChannelItemDisposable?.let { logic.disposeList.add(it) }
    }
}
