/*
 * Shows the apply notices for one chatroom server id, fetching them through a shared view model
 * and rendering them in a recycler view with an empty-state view and a refresh layout. onCreate
 * reads the server id and view model, onCreateView inflates the binding, and onActivityCreated
 * wires the views and adapter and then starts the first load, so init must run before load. Each
 * load signals true to an optional callback and fetches through Rx; onResult then signals false,
 * picks the empty or content state and hands the list to the adapter. On pause, unread state is
 * cleared and the read time is taken from the first listed item.
 */
package com.netease.gl.business.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.chatroom.adapter.ChatroomApplyNoticeAdapter
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatroomApplyNoticeHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomApplyNoticeViewModel
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentChatroomApplyNoticeBinding
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class ChatroomApplyNoticeFragment : GLFragment() {
    private lateinit var mBinding: FragmentChatroomApplyNoticeBinding
    private lateinit var mViewModel: ChatroomApplyNoticeViewModel
    private lateinit var mAdapter: ChatroomApplyNoticeAdapter
    private var mServerId: String? = null
    /**
     * Receives true when a load starts and false when its result arrives; calls are skipped while
     * no callback has been set.
     */
    private var mOnLoadCallback: ((Boolean) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mServerId = arguments?.getString(Util.d(""))
        mViewModel = this.getSharedViewModel(ChatroomApplyNoticeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<FragmentChatroomApplyNoticeBinding>(inflater, R.layout.fragment_chatroom_apply_notice, container, false)
        return mBinding.root
    }

    private fun init() {
        mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.chatroom_apply_no_notice))
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye)
        // Tapping the empty view reruns the same load, as a retry.
        mBinding.emptyView.setOnClickListener {
            load()
        }
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.attachRefresh(this, null)
        mBinding.refreshLayout.setOnPullRefreshListener(
            object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onPullEnable(enable: Boolean) {
                }

                override fun onPullDistance(distance: Int) {
                }

                // A refresh reuses load, so the refresh and the empty view share one result path.
                override fun onRefresh() {
                    load()
                }
            })
        // Built in init, so mAdapter exists only after onActivityCreated; onPause reads it.
        mAdapter = ChatroomApplyNoticeAdapter(
            requireContext(),
            mViewModel,
            ChatRoomManager.getChatRoomCache(mServerId)
        )
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        load()
    }

    private fun load() {
        mOnLoadCallback?.invoke(true)
        // Skips setting the loading state again when it is already showing, for example on a
        // repeated refresh.
        if (!mBinding.emptyView.isLoading) {
            // 2: loading state
            mBinding.emptyView.onStateChanged(2)
        }
        mViewModel.getChatroomApplyList(mServerId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer { t -> onResult(t) })
    }

    private fun onResult(list: List<ChatroomApplyEntity>) {
        mOnLoadCallback?.invoke(false)
        // 4: empty state, 1: content shown
        mBinding.emptyView.onStateChanged(
            if (list.isEmpty()) {
                4
            } else {
                1
            }
        )
        // The refresh indicator is stopped for both the empty and the non-empty result.
        mBinding.refreshLayout.setRefreshing(false)
        mAdapter.setData(list)
    }

    override fun onPause() {
        // Unread state is cleared even when the list is empty and no read time follows.
        ChatroomApplyNoticeHelper.clearUnreadAndNotify(mServerId)
        //更新通知已读时间为当前列表第一条的创建时间
        if (mAdapter.dataList.isNotEmpty()
            && mAdapter.dataList[0].data is ChatroomApplyEntity
        ) {
            (mAdapter.dataList[0].data as ChatroomApplyEntity).createTime?.toLong()?.let {
                // Only the first item counts, and a null createTime leaves the read time
                // unchanged.
                ChatroomApplyNoticeHelper.updateReadTime(mServerId, it)
            }
        }
        super.onPause()
    }

    fun setOnLoadCallback(callback: (Boolean) -> Unit) {
        // Replaces any callback set earlier.
        this.mOnLoadCallback = callback
    }
}
