package com.netease.gl.business.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.MessageHomeViewModel
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import io.reactivex.disposables.CompositeDisposable

/**
 * The channel list of one chat room tab of the message home: the room's entrance header and its channel
 * groups, with each channel's unread count and latest message.
 */
class ChatRoomMessageTabFragment(
    private val tab: IMsgTab? = null,
    private val homeViewModel: MessageHomeViewModel? = null
) : GLFragment() {

    var chatRoom: Chatroom? = (tab as? ChatRoomTab)?.chatroom
        private set

    var serverId: String? = chatRoom?.serverId
        private set

    val viewModel: ChatRoomMessageTabViewModel by lazy {
        ViewModelProvider(this).get(ChatRoomMessageTabViewModel::class.java)
    }

    var latestMsgInited = false

    private val disposables = CompositeDisposable()
    private val channelAdapter = ChannelListAdapter()
    private var recyclerView: RecyclerView? = null
    private var headerView: TextView? = null

    override fun buildPageInfo(): PageViewInfo = PageViewInfo(MessageHomeParam())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val header = TextView(context)
        header.visibility = View.GONE
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = channelAdapter
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        headerView = header
        recyclerView = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.channelGroupLd().observe(viewLifecycleOwner) { groups ->
            channelAdapter.setGroups(groups)
            recyclerView?.post(ChannelGroupLatestMsgRunnable(this))
        }
        viewModel.channelMsgChangeLd().observe(viewLifecycleOwner) { channelAdapter.notifyDataSetChanged() }
        viewModel.loadFailedLd().observe(viewLifecycleOwner) { failed ->
            if (failed == true && channelAdapter.itemCount == 0) {
                headerView?.visibility = View.VISIBLE
                headerView?.setOnClickListener(RefreshClickListener(this))
            }
        }
        loadChatroom()
    }

    override fun onDestroyView() {
        disposables.clear()
        recyclerView = null
        headerView = null
        super.onDestroyView()
    }

    /** Called when the tab of [chatroom] is shown again: takes the room's current data and reloads its channels if the room changed. */
    fun checkChatroomRole(chatroom: Chatroom?) {
        chatroom ?: return
        val changed = serverId != chatroom.serverId
        chatRoom = chatroom
        serverId = chatroom.serverId
        if (changed && view != null) loadChatroom()
    }

    private fun loadChatroom() {
        headerView?.text = chatRoom?.name
        viewModel.queryChatroomChannelListCache(serverId)
        viewModel.queryChatroomChannelList(serverId)
        disposables.add(
            Rx2Creator.createObservable(ChannelEntranceCallable(chatRoom, this))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ entrance ->
                    val header = headerView ?: return@subscribe
                    when {
                        entrance.showChannelTools -> {
                            header.visibility = View.VISIBLE
                            header.setOnClickListener(ChannelEntranceClickListener(this, entrance))
                        }
                        entrance.showSquareEntrance -> {
                            header.visibility = View.VISIBLE
                            header.setOnClickListener(ChannelSquareClickListener(this))
                        }
                        else -> header.visibility = View.GONE
                    }
                }, { })
        )
    }

    /** Opens the square of this chat room. */
    fun clickSquare(from: String) {
        val context = context ?: return
        val squareId = chatRoom?.squareId
        if (!squareId.isNullOrEmpty()) {
            Sdks.compFeedSdk.openGameCircleWithHomeTab(context, squareId)
        }
    }

    /** Fetches the latest message of the channels on screen: the unread ones of a joined room, every one otherwise. */
    fun fetchVisibleChannelLatestMsg(ignoreInited: Boolean) {
        if (latestMsgInited && !ignoreInited) return
        val room = serverId ?: return
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val last = layoutManager.findLastVisibleItemPosition()
        val channelIds = ArrayList<String>()
        for (i in first..last) {
            channelAdapter.channelAt(i)?.channelId?.let { channelIds.add(it) }
        }
        if (channelIds.isEmpty()) return
        val service = Sdks.serviceIMSdk.chatRoomService() ?: return
        if (ChatRoomManager.isChatRoomJoined(room)) {
            service.fetchBatchSpecialChatRoomMsg(
                room,
                channelIds.map { com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg(it, -1) },
                FetchLatestMsgCallback1(this)
            )
        } else {
            service.fetchChatRoomLastMsg(room, channelIds, FetchLatestMsgCallback2(this))?.let { disposables.add(it) }
        }
    }

    private fun onChannelClick(channel: Channel) {
        if (!RepoHelper.isLogined()) {
            LoginRunnable(this).run()
            return
        }
        ChatRoomManager.jumpChannel(context, chatRoom?.squareId, channel)
    }

    private inner class ChannelListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // a group's name (String) followed by its channels (Channel)
        private val rows = ArrayList<Any>()

        fun setGroups(groups: List<ChannelGroup>?) {
            rows.clear()
            groups?.forEach { group ->
                rows.add(group.groupName ?: "")
                group.channelList?.let { rows.addAll(it) }
            }
            notifyDataSetChanged()
        }

        fun channelAt(position: Int): Channel? = rows.getOrNull(position) as? Channel

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            val row = rows[position]
            if (row is Channel) {
                val data: MessageData? = ChatRoomManager.createChannelMsgData(row, null)
                val unread = data?.unreadCount ?: 0
                text.text = listOfNotNull(
                    data?.title ?: row.name,
                    data?.content?.takeIf { it.isNotEmpty() },
                    if (unread > 0) unread.toString() else null
                ).joinToString("  ")
                text.setOnClickListener { onChannelClick(row) }
            } else {
                text.text = row as String
                text.setOnClickListener(null)
            }
        }
    }
}
