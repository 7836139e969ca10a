package com.netease.gl.business.score.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.score.adapter.ScoreSystemMessageAdapter
import com.netease.gl.business.score.videmodel.ScoreSystemMessageViewModel
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivitySquareScoreSystemMessageBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

/**
 * The score system account's messages: a paged list of its notifications, newest first, with the like
 * state of each commented work. Built like the game map's system message page, which shares the
 * notification attachments.
 */
class ScoreSystemMessageActivity : GLActivity() {

    lateinit var binding: ActivitySquareScoreSystemMessageBinding
    lateinit var viewModel: ScoreSystemMessageViewModel

    private var contactId: String = ""
    var anchor: IMMessage? = null
    private val LOAD_MSG_COUNT = 20
    var loading = false
    var refreshing = false
    var adapter = ScoreSystemMessageAdapter(ArrayList(), this)
    var hasMore: Boolean = true
    var doneTips = MessageEntity().toIMMessage()

    private val msgObserver = object : Observer<List<IMMessage>> {
        override fun onEvent(messages: List<IMMessage>) {
            val validMessages = messages.filter {
                TextUtils.equals(it.sessionId, contactId)
                        && it.sessionType.value == SessionTypeEnum.ObsaTor.value
            }
            if (validMessages.isNotEmpty()) {
                Sdks.serviceIMSdk.msgService().clearUnread(SessionTypeEnum.ObsaTor, contactId)
            }
            for (message in validMessages) {
                // Older than the oldest loaded message: offline messages, so reload the list
                if (message.time < (adapter.dataList.lastOrNull()?.time ?: 0)) {
                    refresh()
                    return
                }
            }
            val sortMessages = validMessages.sortedByDescending { it.time }
            if (sortMessages.isEmpty()) {
                return
            }
            adapter.dataList.addAll(0, sortMessages)
            adapter.notifyItemRangeInserted(0, sortMessages.size)
            binding.emptyView.onStateChanged(1)
        }
    }

    companion object {
        /** The id a work's comment is liked under. */
        @JvmStatic
        fun concatObjectId(objectId: String?, commentId: String?): String {
            return "${Util.d("")}$objectId.$commentId"
        }
    }

    fun checkLoadMore() {
        if (!loading && hasMore) {
            val itemCount: Int = adapter.itemCount
            val lastVisibleItemPosition = (binding.rvMessage.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            if (lastVisibleItemPosition + 3 >= itemCount && itemCount > 2) {
                loadMore()
            }
        }
    }

    fun initView() {
        binding.emptyView.setEmptyText(Util.d(""))
        binding.emptyView.setEmptyImage(R.drawable.pic_nothing)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.ivSetting.visibility = View.GONE
        binding.rvMessage.adapter = adapter
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onPullDistance(distance: Int) {
            }

            override fun onPullEnable(enable: Boolean) {
            }
        })
        binding.refreshLayout.attachRefresh(this, null)
        binding.refreshLayout.setOnPushLoadMoreListener(object : SuperSwipeRefreshLayout.OnPushLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }

            override fun onPushDistance(distance: Int) {
            }

            override fun onPushEnable(enable: Boolean) {
            }
        })
        binding.rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore()
                }
            }
        })
        refresh()
        Sdks.serviceIMSdk.msgService().msgServiceObserve.observeReceiveMessage(msgObserver, true)
    }

    fun loadMore() {
        if (!hasMore) {
            onLoadMoreFinish(null)
            return
        }
        if (loading) {
            binding.refreshLayout.setLoadMore(false)
            return
        }
        loading = true
        Sdks.serviceIMSdk.msgService().queryMessageList(
            SessionTypeEnum.ObsaTor.value, anchor, QueryDirectionEnum.QUERY_OLD,
            LOAD_MSG_COUNT, false, object : RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, result: List<IMMessage>?, error: Throwable?) {
                    if (result == null || result.size < LOAD_MSG_COUNT) {
                        hasMore = false
                        binding.refreshLayout.disablePull()
                    }
                    loading = false
                    onLoadMoreFinish(result)
                }
            })
    }

    fun onLoadMoreFinish(result: List<IMMessage>?) {
        if (result != null) {
            if (result.isNotEmpty()) {
                anchor = result[result.size - 1]
            }
            adapter.dataList.remove(doneTips)
            adapter.dataList.addAll(result)
            if (!hasMore) {
                adapter.dataList.add(doneTips)
            }
            adapter.notifyDataSetChanged()
        }
        binding.refreshLayout.setLoadMore(false)
        setLikeState(result)
    }

    fun refresh() {
        if (refreshing) {
            return
        }
        val anchor = MessageEntity()
        anchor.id = contactId
        anchor.sessionType = SessionTypeEnum.ObsaTor.value
        hasMore = true
        binding.refreshLayout.enablePull()
        Sdks.serviceIMSdk.msgService().queryMessageList(
            SessionTypeEnum.ObsaTor.value, anchor.toIMMessage(), QueryDirectionEnum.QUERY_OLD,
            LOAD_MSG_COUNT, false, object : RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, result: List<IMMessage>?, error: Throwable?) {
                    if (result == null || result.size < LOAD_MSG_COUNT) {
                        hasMore = false
                        binding.refreshLayout.disablePull()
                    }
                    loading = false
                    refreshing = false
                    onRefreshFinish(result)
                }
            })
        loading = true
        refreshing = true
    }

    fun onRefreshFinish(result: List<IMMessage>?) {
        adapter.dataList.clear()
        binding.refreshLayout.isRefreshing = false
        if (result.isNullOrEmpty()) {
            binding.emptyView.onStateChanged(4)
            adapter.notifyDataSetChanged()
        } else {
            binding.emptyView.onStateChanged(1)
            adapter.dataList.addAll(result)
            anchor = result[result.size - 1]
            if (!hasMore) {
                adapter.dataList.add(doneTips)
            }
            adapter.notifyDataSetChanged()
            setLikeState(result)
        }
    }

    private fun setLikeState(messages: List<IMMessage>?) {
        addDispose(viewModel.likeInfoObservable(messages).compose(Rx2Schedulers.observableIoToMain()).subscribe({ likes ->
            messages?.forEach { item ->
                (item.attachment as? IGameCreationMsgAttachment)?.apply {
                    val like = likes.firstOrNull {
                        TextUtils.equals(it.objectId, concatObjectId(objectID, commentID))
                    }
                    if (like != null && isLike != (like.flag == 1)) {
                        setLikeState(like.flag == 1)
                        adapter.notifyItemChanged(adapter.dataList.indexOf(item))
                        (this as? MsgAttachment)?.apply attachment@{
                            (item as? IMMessageImpl)?.messageEntity?.apply {
                                attach = this@attachment.toJson(false)
                                Sdks.serviceIMSdk.msgService().saveMessageEntityDBNotUpdateSession(this)
                            }
                        }
                    }
                }
            }
        }, {
        }))
    }

    override fun onResume() {
        super.onResume()
        Sdks.serviceIMSdk.msgService().clearUnread(SessionTypeEnum.ObsaTor, contactId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactId = intent.getStringExtra(Util.d("")) ?: ""
        viewModel = getViewModel(ScoreSystemMessageViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_square_score_system_message)
        initView()
    }

    override fun onDestroy() {
        Sdks.serviceIMSdk.msgService().msgServiceObserve.observeReceiveMessage(msgObserver, false)
        super.onDestroy()
    }
}
