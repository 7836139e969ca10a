/*
 * Shows the channels the user has joined as a list with a letter index, reading them from
 * ChatRoomManager's joined-channel list each time loadData runs. loadData runs on start, when the
 * fragment becomes visible, on loadDataWithAuth and on taps on the empty view. onLoaded then
 * either clears the adapter and shows an empty state picked by network availability, or fills the
 * adapter and posts a ContactsTabSyncEvent. A scroll listener stores the first visible item's
 * letter in lastSelectedLetter, which the LetterView methods read back, and selectLetter scrolls
 * the list the other way. binding is lateinit, so initView and loadData must not run before
 * onCreateView sets it.
 */
package com.netease.gl.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.R
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.databinding.FragmentChannelContactListBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.ui.adapter.ContactChannelAdapter
import com.netease.gl.ui.event.chat.ContactsTabSyncEvent
import com.netease.gl.ui.interfaces.LetterView
import com.netease.xcrash.Util
import org.json.JSONObject

class ContactChannelFragment : GLFragment(), LetterView {

    /**
     * Never reassigned, so getLetters returns the adapter's letters whenever an adapter exists,
     * and update always receives true.
     */
    private val supportLetterList = true

    companion object {
        const val TAG = ""
    }

    /**
     * Built lazily, so context is read at first use in initView rather than at construction, when
     * a fragment has no context yet.
     */
    private val layoutManager: LinearLayoutManager by lazy {
            LinearLayoutManager(context)
        }


    private lateinit var binding: FragmentChannelContactListBinding
    private var adapter: ContactChannelAdapter? = null

    override fun initView() {
        initEmptyStateView()
        adapter = ContactChannelAdapter(this).also {
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = it
        }

        binding.emptyView.setOnClickListener {
            loadData()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition gives -1 when no item is visible, for example on an
                // empty list, and that case reports an empty letter. A null letter from the
                // adapter is also reported as an empty letter.
                if (topItemPosition >= 0) {
                    notifySelected(
                        adapter?.getLetter(topItemPosition)
                            ?: ""
                    )
                } else {
                    notifySelected("")
                }
            }})

    }

    private fun initEmptyStateView() {
        with(binding.emptyView) {
            setEmptyText(Util.d(""))
            setEmptyImage(R.drawable.pic_emmm)
            putImageRes(16, R.drawable.pic_net_error)
            putStateText(16, R.string.report_network_error)
            setPadding(0, 0, 0, 0)
            topMaskView.visibility = View.GONE
            bottomMaskView.visibility = View.GONE
            (imageView.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = DisplayUtil.dip2px(this@ContactChannelFragment.context, 36f)
                imageView.layoutParams = it
            }

            rootLayout.gravity = Gravity.NO_GRAVITY

            // Replaces the loading layout's params outright: full width, wrapped height, and a
            // 96dp top margin.
            val rootLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            rootLayoutParams.topMargin = DisplayUtil.dip2px(this@ContactChannelFragment.context, 96f)
            loadingLayout.layoutParams = rootLayoutParams
            loadingLayout.gravity = Gravity.CENTER
            loadingLayout.orientation = LinearLayout.VERTICAL
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root view
        // itself.
        val binding: FragmentChannelContactListBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_channel_contact_list,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun loadDataWithAuth(auth: Boolean) {
        loadData()
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    /**
     * Synchronous: the current joined list is rendered at once. Each call replaces the whole list,
     * so repeated calls from onStart and setUserVisibleHint are harmless.
     */
    private fun loadData() {
        LogUtil.d(Util.d(""), Util.d(""))
        onLoaded(ChatRoomManager.getJoinedChannelAsList())
    }



    private var lastSelectedLetter: String? = null

    private fun notifySelected(letter: String) {
        // Posts only on a change of letter. Scrolling within the "B" rows posts nothing, while
        // crossing into "C" posts one event. The first "" differs from the initial null, so it
        // posts once.
        if (!TextUtils.equals(letter, lastSelectedLetter)) {
            lastSelectedLetter = letter
            EventbusUtil.post(ContactsTabSyncEvent(6, false))
        }
    }

    private fun onLoaded(newChannels: List < Channel >?) {
        // A null list and an empty list get the same empty-state handling.
        if (newChannels.isNullOrEmpty()) {
            adapter?.clean()
            binding.emptyView.isClickable = false
            // State 16 is the one registered in initEmptyStateView with the network-error image
            // and text.
            if (NetworkUtil.isNetAvailable(context)) {
                binding.emptyView.onStateChanged(4)
            } else {
                binding.emptyView.onStateChanged(16)
            }
        } else {
            binding.emptyView.onStateChanged(1)
            adapter?.update(newChannels, supportLetterList)
            EventbusUtil.post(ContactsTabSyncEvent(6))
        }
    }

    fun onChannelItemClick(item: Channel) {
        // The elvis returns drop the click when either id is null, before any session is opened or
        // event is logged.
        val channelId = item.channelId?:return
        val serverId = item.serverId?:return
        NimUIKit.startChatRoomSession(context, serverId, channelId)
        // The joined chat room may be absent. The attributes that depend on it then fall back to
        // the default string.
        val cr = ChatRoomManager.findJoinedChatRoom(serverId)
        val jb = JSONObject()
        jb.put(Util.d(""), item.name ?: Util.d(""))
        jb.put(Util.d(""), item.channelId ?: Util.d(""))
        jb.put(Util.d(""), cr?.gameServerInfo?.appKey ?: Util.d(""))
        jb.put(Util.d(""), cr?.squareId ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this), Util.d(""), jb.toString())
    }

    override fun getLetters(): Array<String>? {
        return if (adapter != null && supportLetterList) adapter?.letters else null
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    override fun selectLetter(letter: String) {
        adapter?.let {
            // An offset of 0 puts the letter's first row at the very top of the list.
            val position: Int = it.getLetterIndex(letter)
            layoutManager.scrollToPositionWithOffset(position,0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadData()
        }
    }

    /**
     * Returns "" before the first scroll event has recorded a letter.
     */
    override fun getSelectedLetter(): String {
        return lastSelectedLetter ?: ""
    }
}
