package com.netease.gl.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.ImSdks
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.feed.comment.CommentUtils
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.databinding.ActivityInteractionNotificationBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicepush.event.CustomNotificationReceiveEvent
import com.netease.gl.session.base.utils.UnreadMessageHelper
import com.netease.gl.ui.activity.vm.NotificationPageActivityVM
import com.netease.gl.ui.adapter.NotificationPageAdapterV2
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InteractionNotificationActivity : NotificationPageActivityVM() {
    private lateinit var binding: ActivityInteractionNotificationBinding
    private lateinit var unreadChangeListener: UnreadMessageHelper.UnreadChangeListener

    private val adapter by lazy {
        NotificationPageAdapterV2(
            defaultViewModel.feedRepo,
            defaultViewModel.followRepo,
            viewModel,
            this
        )
    }
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }
    val feedCommentDialog: FeedCommentDialogV2 by lazy {
        FeedCommentDialogV2(
            this
        )
    }
    var currentFilterType = UN_SET
    private var isRefresh = true
    private val dp30 by lazy { DisplayUtil.dip2px(this, 30f) }
    private val dp36 by lazy { DisplayUtil.dip2px(this, 36f) }

    override fun onResume() {
        super.onResume()
        expChatInterMsg()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_interaction_notification)
        EventbusUtil.register(this)
        currentFilterType = if (intent.getBooleanExtra(EXTRA_SHOW_ALL, true)) UN_SET else intent.getIntExtra(EXTRA_TYPE, UN_SET)
        initView()
    }

    override fun onDestroy() {
        EventbusUtil.unregister(this)
        if (::unreadChangeListener.isInitialized) {
            UnreadMessageHelper.removeUnreadChangeListener(unreadChangeListener)
        }
        super.onDestroy()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

    private fun expChatInterMsg() {
        val data = mutableMapOf<String, String>()
        data[Util.d("")] = PageUtils.findPageId(this)
        data[Util.d("")] = when (currentFilterType) {
            -1 -> Util.d("")
            0 -> Util.d("")
            1 -> Util.d("")
            2 -> Util.d("")
            else -> Util.d("")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    private fun hideFilterView() {
        binding.includeFilterView.root.visibility = View.GONE
    }

    private fun initView() {
        binding.flBack.setOnClickListener {
            onBackPressed()
        }
        unreadChangeListener = object : UnreadMessageHelper.UnreadChangeListener {
            override fun onUnreadChange(count: Int) {
                setToolbarUnreadCount(count)
            }
        }
        UnreadMessageHelper.addUnreadChangeListener(unreadChangeListener)
        updateFilterText()
        binding.tvFilter.setOnClickListener {
            showFilterView()
        }
        binding.recyclerView.apply {
            adapter = this@InteractionNotificationActivity.adapter
            layoutManager = this@InteractionNotificationActivity.layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (viewModel.observeIsHasMore().value != false) {
                            if (this@InteractionNotificationActivity.layoutManager.findLastVisibleItemPosition() + 2 >= this@InteractionNotificationActivity.layoutManager.itemCount) {
                                isRefresh = false
                                loadCurrentFilterData(false)
                            }
                        }
                    }
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = dp30
                    } else {
                        outRect.top = dp36
                    }
                }
            })
        }
        binding.refreshLayout.run {
            attachRefresh(
                this@InteractionNotificationActivity,
                null
            )
            setLoadMore(false)
            setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onPullEnable(enable: Boolean) {}

                override fun onPullDistance(distance: Int) {}

                override fun onRefresh() {
                    isRefresh = true
                    loadCurrentFilterData(true)
                    adapter.updateFooterType(1)
                    binding.refreshLayout.isRefreshing = false
                }
            })
            disablePull()
        }
        binding.layoutEmpty.onStateChanged(2)
        viewModel.observeIsHasMore().observe(this, Observer {
            if (it == false) {
                adapter.updateFooterType(6)
            }
        })
        viewModel.observeIsCompleted().observe(this, Observer {
            if (it == true) {
                val dataList = viewModel.observeNotificationV2().value
                if (isRefresh) {
                    adapter.update(dataList)
                    setNotificationAllRead()
                    if (dataList.isNullOrEmpty()) {
                        showEmptyView(true)
                    } else {
                        showEmptyView(false)
                    }
                } else {
                    adapter.append(dataList)
                }
            }
        })
        loadCurrentFilterData(true)
    }

    private fun loadCurrentFilterData(isRefresh: Boolean) {
        viewModel.loadNotificationV2(isRefresh, currentFilterType)
    }

    private fun logClkInterChangeType(clkPosition: Int) {
        val data = mutableMapOf<String, String>()
        data[Util.d("")] = PageUtils.findPageId(this)
        data[Util.d("")] = when (currentFilterType) {
            -1 -> Util.d("")
            0 -> Util.d("")
            1 -> Util.d("")
            2 -> Util.d("")
            else -> Util.d("")
        }
        data[Util.d("")] = when (clkPosition) {
            -1 -> Util.d("")
            0 -> Util.d("")
            1 -> Util.d("")
            2 -> Util.d("")
            else -> Util.d("")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)
    }

    private fun onFilterSelected(filterType: Int) {
        if (currentFilterType == filterType) {
            hideFilterView()
            return
        }
        logClkInterChangeType(filterType)
        currentFilterType = filterType
        updateFilterText()
        updateFilterCheckState()
        hideFilterView()
        isRefresh = true
        binding.layoutEmpty.onStateChanged(2)
        loadCurrentFilterData(true)
    }

    private fun setNotificationAllRead() {
        if (currentFilterType == -1) {
            // 全部未读清除
            viewModel.setNotificationAllRead(0)
            viewModel.setNotificationAllRead(1)
            viewModel.setNotificationAllRead(2)
        } else {
            // 单个分区未读clear
            viewModel.setNotificationAllRead(currentFilterType)
        }
    }

    private fun setToolbarUnreadCount(unreadCount: Int) {
        val tvBackText = binding.toolbar.findViewById<TextView>(R.id.tv_back_text)
        tvBackText?.let {
            it.visibility = if (unreadCount == 0) View.GONE else View.VISIBLE
            it.text = if (unreadCount > 99) Util.d("") else unreadCount.toString()
        }
    }

    private fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            binding.layoutEmpty.setEmptyText(Util.d(""))
            binding.layoutEmpty.setEmptyImage(R.drawable.pic_nothing)
            binding.layoutEmpty.onStateChanged(4)
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.layoutEmpty.onStateChanged(1)
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun showFilterView() {
        binding.includeFilterView.root.visibility = View.VISIBLE
        updateFilterCheckState()
        binding.includeFilterView.filterMask.setOnClickListener {
            hideFilterView()
        }
        binding.toolbar.setOnClickListener {
            hideFilterView()
        }
        binding.includeFilterView.layoutFilterAll.setOnClickListener {
            onFilterSelected(-1)
        }
        binding.includeFilterView.layoutFilterForMe.setOnClickListener {
            onFilterSelected(0)
        }
        binding.includeFilterView.layoutFilterComment.setOnClickListener {
            onFilterSelected(1)
        }
        binding.includeFilterView.layoutFilterLike.setOnClickListener {
            onFilterSelected(2)
        }
    }

    private fun toErrorToast(defaultToast: String, message: String?): String {
        val toastBuilder = StringBuilder(defaultToast)
        when (message) {
            Util.d(""), Util.d("") -> {
                toastBuilder.append(getString(R.string.main_notification_page_activity_the_comment_has_been_deleted))
                return toastBuilder.toString()
            }
            Util.d("") -> {
                toastBuilder.append(getString(R.string.main_notification_page_activity_the_dynamic_has_been_deleted))
                return toastBuilder.toString()
            }
        }
        if (!TextUtils.isEmpty(message)) {
            return message ?: defaultToast
        }
        return toastBuilder.toString()
    }

    private fun updateFilterCheckState() {
        binding.includeFilterView.apply {
            ivCheckAll.visibility = View.GONE
            ivCheckForMe.visibility = View.GONE
            ivCheckComment.visibility = View.GONE
            ivCheckLike.visibility = View.GONE
            when (this@InteractionNotificationActivity.currentFilterType) {
                -1 -> ivCheckAll.visibility = View.VISIBLE
                0 -> ivCheckForMe.visibility = View.VISIBLE
                1 -> ivCheckComment.visibility = View.VISIBLE
                2 -> ivCheckLike.visibility = View.VISIBLE
            }
        }
    }

    private fun updateFilterText() {
        val filterText = when (this@InteractionNotificationActivity.currentFilterType) {
            -1 -> getString(R.string.all_messages)
            0 -> getString(R.string.main_notification_page_activity___my)
            1 -> getString(R.string.comment_me)
            2 -> getString(R.string.like_me)
            else -> getString(R.string.all_messages)
        }
        binding.tvFilter.text = filterText
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 25) {
            isRefresh = true
            loadCurrentFilterData(true)
        }
        if (feedCommentDialog.isShowing) {
            feedCommentDialog.hookPickerImage(requestCode, resultCode, data)
        }
        ImSdks.compFeedSdk.handleScoreCommentImagePickerResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPostStatusEvent) {
        // Only handle comments posted from this page
        if (event.fromId != hashCode().toLong()) {
            return
        }
        when (event.status) {
            3 -> {
                feedCommentDialog.dismiss()
                ToastUtil.showToast(this, getString(R.string.main_notification_page_activity_comment_success))
                val comment = event.data
                if (comment == null) {
                    CommentUtils.checkAndRepostCommentToFeed(null, comment, null)
                } else {
                    viewModel.queryFeed(comment.feedId, comment.feedUid).observe(this, Observer {
                        CommentUtils.checkAndRepostCommentToFeed(it, comment, null)
                    })
                }
            }
            4, 5, 6 -> {
                feedCommentDialog.dismiss()
                val defaultToast = getString(R.string.main_notification_page_activity_comment_failed)
                GlToastUtil.showFailToast(
                    this,
                    toErrorToast(defaultToast, event.message),
                    getString(R.string.main_notification_page_activity_unconnected_network)
                )
            }
            8 -> {
                feedCommentDialog.dismiss()
                ToastUtil.showLongToast(this, resources.getString(R.string.env_review_fail))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CustomNotificationReceiveEvent) {
        val notificationList = event.mNotificationEntityList
        // Reload when an interaction-related notification arrives
        val hasInteraction = notificationList != null && notificationList.any {
            it.type == 2 || it.type == 20 || it.type == 21 || it.type == 6 || it.type == 4 ||
                it.type == 5 || it.type == 1 || it.type == 32 || it.type == 33
        }
        if (hasInteraction) {
            isRefresh = true
            loadCurrentFilterData(true)
        }
    }

    companion object {
        private const val UN_SET = -1
        private const val EXTRA_TYPE = ""
        private const val EXTRA_SHOW_ALL = ""
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, InteractionNotificationActivity::class.java)
            intent.putExtra(Util.d(""), true)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithType(context: Context, filterType: Int) {
            val intent = Intent(context, InteractionNotificationActivity::class.java)
            intent.putExtra(Util.d(""), filterType)
            intent.putExtra(Util.d(""), false)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
