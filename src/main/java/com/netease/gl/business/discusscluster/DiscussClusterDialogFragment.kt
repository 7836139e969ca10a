/*
 * Shows one discussion thread from a chat session in a dialog: a root post flagged isLz, then its
 * replies, loaded through DiscussViewModel and drawn by DiscussClusterAdapter in a RecyclerView.
 * instance() packs the ids and options into arguments, onCreate reads them back and registers for
 * EventBus, and onViewCreated runs initView before initViewModel so the adapter exists when the
 * first page arrives. Pull-to-refresh, scrolling near the end, posted replies and IM revoke
 * notifications all edit the adapter's list, and the revoke handlers also edit the fragment's own
 * datas list. Every observer registered with true in initView or initViewModel is registered again
 * with false in onDestroy, which also closes the input dialog and disposes pending timers.
 */
package com.netease.gl.business.discusscluster

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.discusscluster.log.DiscussClusterLogHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.LayoutDiscussClusterDialogBinding
import com.netease.gl.input.DiscussClusterInputDialog
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.discuss.AddDiscussSuccessEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.serviceim.api.UserInfoObserver
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Create it through instance() rather than the constructor, because parseIntent expects discussId
 * and sessionId to be present in the arguments.
 */
class DiscussClusterDialogFragment : LogDialogFragment() {
    
    companion object {
        const val TAG = ""
        /**
         * Minimum time, in milliseconds, that the dialog stays open before an error code 1 closes
         * it. An error at 200 ms waits another 300 ms; an error at 800 ms closes at once.
         */
        private const val MIN_FRAGMENT_DISPLAY_DURATION_WHEN_ERROR = 500L
        
        /**
         * Always stores both ids, but adds the session type, position entity and visit location
         * only when they are non-null, so parseIntent's containsKey checks leave the field
         * defaults for absent values.
         */
        @JvmStatic
        fun instance(
            discussId: String,
            sessionId: String,
            sessionTypeEnum: SessionTypeEnum?,
            discussPositionEntity: DiscussEntity?,
            logVisitLocation: String?
        ): DiscussClusterDialogFragment {
            // parseIntent looks values up with keys built the same way through Util.d, so a key
            // changed here has to change there as well.
            val discussId_ = Util.d("")
            val sessionId_ = Util.d("")
            val fragment = DiscussClusterDialogFragment()
            val args = Bundle()
            args.putString(discussId_, discussId)
            args.putString(sessionId_, sessionId)
            sessionTypeEnum?.let {
                args.putSerializable(Util.d(""), it)
            }
            discussPositionEntity?.let {
                args.putSerializable(Util.d(""), it)
            }
            logVisitLocation?.let {
                args.putString(Util.d(""), it)
            }
            fragment.arguments = args
            return fragment
        }
        
        /**
         * Overload with no position entity: nothing gets highlighted or scrolled to on the first
         * load.
         */
        @JvmStatic
        fun instance(
            discussId: String,
            sessionId: String,
            sessionTypeEnum: SessionTypeEnum?,
            logVisitLocation: String?
        ): DiscussClusterDialogFragment {
            return instance(discussId, sessionId, sessionTypeEnum, null, logVisitLocation)
        }
    }
    
    /**
     * Makes logOnShow run once, on the first list delivery, whether that is a refresh or a later
     * page.
     */
    private var isShowLogAlready = false
    
    private var adapter: DiscussClusterAdapter? = null
    var discussId: String = ""
    private var team: Team? = null
    var sessionId: String = ""
    var sessionTypeEnum: SessionTypeEnum? = null
    /**
     * Reply to highlight and scroll to on the first load. initViewModel sets it to null once used,
     * so later refreshes do not highlight it again.
     */
    var discussPositionEntity: DiscussEntity? = null
    private var logVisitLocation: String? = null
    private val viewModel by lazy {
        ViewModelProvider(this).get(DiscussViewModel::class.java)
    }
    /**
     * Handed to the adapter at construction. The revoke observers scan it to find the root and
     * revoked entries, and onReplyRevoked removes entries from it.
     */
    private val datas = mutableListOf<DiscussHolderDataWrap>()
    internal var binding: LayoutDiscussClusterDialogBinding? = null
    /**
     * Created on first use, which is the adapter setup in initView. It needs an attached activity
     * at that point, because activity!! throws otherwise.
     */
    private val inputDialog by lazy {
        DiscussClusterInputDialog(activity!!)
    }
    internal val compositeDisposable = CompositeDisposable()
    
    /**
     * Shared by the scroll listener and by the delayed scroll check in initViewModel.
     */
    internal val layout: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }
    
    /**
     * Wires close buttons, the list, pull-to-refresh, the reply button and revoke observers. It
     * needs binding to be inflated already, which onCreateView guarantees before onViewCreated
     * calls it.
     */
    private fun initView() {
        binding?.clkClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.ivClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Item animations are turned off, since the data observers rebuild the list with
        // notifyDataSetChanged.
        binding?.list?.setLayoutManager(layout)
        RecyclerViewUtil.closeAnimator(binding?.list)
        // The adapter gets the same view model and input dialog, so replies started from a row go
        // through the same dialog as the bottom reply button.
        adapter = DiscussClusterAdapter(datas, sessionId, viewModel, inputDialog).also {
            it.logPageId = PageUtils.findPageId(this)
        }
        binding?.list?.adapter = adapter
        binding?.list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    // An empty list returns at once, which also keeps findLastVisibleItemPosition
                    // from being asked while nothing is laid out.
                    if (adapter.itemCount == 0) {
                        return
                    }
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    val l = layout.findLastVisibleItemPosition()
                    LogUtil.i(Util.d(""), Util.d("") + l + Util.d("") + layout.itemCount)
                    // Loads more once scrolling stops with one of the last two items visible. With
                    // 25 items and last visible position 23, 23 >= 23 and a page is requested.
                    val b = l >= layout.itemCount - 2
                    if (b) {
                        val discussDataWrap = this@DiscussClusterDialogFragment.adapter!!
                            .getLastDiscussData()
                        // The createTime of the last discuss row is the paging anchor. When it is
                        // missing or 0, no request is sent, so a list without a dated last entry
                        // never pages further.
                        val anchor: Long = discussDataWrap?.createTime ?: 0
                        if (anchor > 0) {
                            viewModel.loadDetailMoreData(discussId, anchor, sessionId)
                        }
                    }
                }
            }
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Position 0 holds the root post and position 1 the inserted marker row, so the
                // sticky header appears only after both have scrolled out of view.
                if (layout.findFirstVisibleItemPosition() >= 2) {
                    // 展示顶部全部回复
                    binding?.tvTitleAllReply?.visibility = View.VISIBLE
                } else {
                    binding?.tvTitleAllReply?.visibility = View.GONE
                }
            }
        })
        binding?.refreshLayout?.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onRefresh() {
                // 下拉刷新，获取最新数据
                viewModel.loadDetailRefreshData(discussId, sessionId)
            }
            
            override fun onPullDistance(distance: Int) {}
            override fun onPullEnable(enable: Boolean) {}
        })
        // State 4 is set up as the empty-list look that initViewModel uses when the first page has
        // no items. State 2 is the initial state until the data or error observers switch to 1, 4
        // or 8.
        binding?.loadWidget?.putImageRes(4,
        R.drawable.pic_byebye)
        binding?.loadWidget?.putStateText(4, R.string.load_system_busy_retry)
        binding?.loadWidget?.onStateChanged(2)
        // Post a reply to the discuss
        binding?.tvPostReply?.setOnClickListener {
            val discussDataWraps = adapter?.dataList
            if (discussDataWraps != null && discussDataWraps.isNotEmpty()) {
                // A new reply from this button targets the first isLz entry, the root post. If
                // there is none, the dialog still opens with whatever target it already had.
                val firstDiscussDataWrap = discussDataWraps.filterIsInstance<DiscussHolderDataWrap>()
                    .firstOrNull() {
                        it.discussEntity?.isLz ?: false
                    }
                firstDiscussDataWrap?.let {
                    inputDialog.onReplyClick(it)
                    // Logging is wrapped so that a missing discussEntity or logger failure cannot
                    // stop the input dialog from showing.
                    try {
                        DiscussClusterLogHelper.logClkChatMsgInput(
                            PageUtils.findPageId(this),
                            RepoHelper.getUid(),
                            it.discussEntity!!.discussId,
                            it.discussEntity!!.clientMsgId,
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            inputDialog.show()
        }
        // Runs here because it hands binding.tvPostReply to the input dialog.
        setupInputDialog()
        // Both revoke observers are registered with true here and with false in onDestroy; the two
        // calls must stay paired.
        Sdks.serviceIMSdk.msgService().msgServiceObserve
            .observeRevokeMessage(revokeMessageObserver, true)
        Sdks.serviceIMSdk.msgService().msgServiceObserve
            .observeNoLocalMessageRevoked(noLocalMessageRevokedObserver, true)
    }
    
    /**
     * Logs the reply exposure for the first isLz entry. Any exception is printed and swallowed, so
     * logging cannot break the first data delivery that calls this.
     */
    private fun logOnShow() {
        try {
            adapter?.dataList?.let { discussDataWraps ->
                if (discussDataWraps.isNotEmpty()) {
                    discussDataWraps.filterIsInstance<DiscussHolderDataWrap>()
                        .firstOrNull {
                            it.discussEntity?.isLz ?: false
                        }?.let {
                            DiscussClusterLogHelper.logClkChatDiscussReply(
                                PageUtils.findPageId(this),
                                RepoHelper.getUid(),
                                it.discussEntity!!.discussId,
                                it.discussEntity!!.replyUid,
                                it.discussEntity!!.clientMsgId,
                            )
                        }
                        
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Handles revokes of messages in this session whose attachment is a discuss cluster. An entry
     * matches when its clientMsgId equals the message's serverId or its uuid.
     */
    private val revokeMessageObserver: Observer<RevokeMsgNotification> = object : Observer<RevokeMsgNotification> {
        override fun onEvent(notification: RevokeMsgNotification?) {
            if (notification != null && notification.message != null) {
                if (notification.message.sessionType == notification.message.sessionType)
                    if (notification.message.sessionId == this@DiscussClusterDialogFragment.sessionId) {
                        val messageNotification = notification.message
                        if (messageNotification.attachment is DiscussClusterAttachment) {
                            var isRevoked = false // 消息被撤回
                            var revokedDiscussHolderDataWrap: DiscussHolderDataWrap? = null // 被撤回消息
                            var lastLazDiscussHolderDataWrap: DiscussHolderDataWrap? = null // 楼主消息
                            
                            // Records the first isLz entry. It stops at once when the root itself
                            // is revoked, or as soon as a revoked reply is found and the root is
                            // already known. If the root comes after the revoked reply, scanning
                            // goes on until the root is reached.
                            for (discussDataWrap in datas) {
                                val discussEntity = discussDataWrap.discussEntity
                                    ?: continue
                                if (lastLazDiscussHolderDataWrap == null && discussEntity.isLz) {
                                    lastLazDiscussHolderDataWrap = discussDataWrap
                                }
                                if (discussEntity.clientMsgId == (notification.message as IMMessageImpl).serverId
                                    || discussEntity.clientMsgId == notification.message.uuid) {
                                    // 找到被撤回消息
                                    revokedDiscussHolderDataWrap = discussDataWrap
                                    if (discussEntity.isLz) {
                                        // 楼主被撤回
                                        isRevoked = true
                                        break
                                    }
                                    // 被撤回消息为回复，找到楼主消息即可
                                    isRevoked = true
                                }
                                if (isRevoked && lastLazDiscussHolderDataWrap != null) {
                                    break
                                }
                            }
                            
                            // The revoked root closes the whole dialog. A revoked reply is
                            // removed, and the root found, which may be null, becomes the new
                            // reply target.
                            if (isRevoked) {
                                if (revokedDiscussHolderDataWrap == lastLazDiscussHolderDataWrap) {
                                    onLzRevoked()
                                } else if (revokedDiscussHolderDataWrap != null) {
                                    onReplyRevoked(revokedDiscussHolderDataWrap, lastLazDiscussHolderDataWrap)
                                }
                            }
                        }
                    }
            }
        }
    }
    
    /**
     * Closes the dialog first, then shows the notice that the root post was withdrawn.
     */
    private fun onLzRevoked() {
        // 楼主被撤回
        dismissAllowingStateLoss()
        showRevokedDialog(true)
    }
    
    /**
     * Removes the reply from the adapter list and from datas. Only when the input dialog was
     * replying to that entry is it pointed back at the root (null if no root was found), closed,
     * and a notice shown.
     */
    private fun onReplyRevoked(
        revokedDiscussHolderDataWrap: DiscussHolderDataWrap,
        lzDiscussHolderDataWrap: DiscussHolderDataWrap?
    ) {
        // 回复被撤回
        adapter?.dataList?.let { dataWraps ->
            val revokedIndex = dataWraps.indexOf(revokedDiscussHolderDataWrap)
            adapter?.notifyItemRemoved(revokedIndex)
            adapter?.dataList?.remove(revokedDiscussHolderDataWrap)
        }
        datas.remove(revokedDiscussHolderDataWrap)
        val inputDiscuss = inputDialog.discussDataWrap
        // 调整回复相关
        if (inputDiscuss?.discussEntity == revokedDiscussHolderDataWrap.discussEntity) {
            inputDialog.setReplyMessage(lzDiscussHolderDataWrap?.discussEntity)
            inputDialog.dismiss()
            showRevokedDialog(false)
        }
    }
    
    private val noLocalMessageRevokedObserver: Observer<MutableList<Pair<String, String>>> = object : Observer<MutableList<Pair<String, String>>> {
        override fun onEvent(uuids: MutableList<Pair<String, String>>) {
            // Merges both strings of every pair into one set of ids, skipping null halves, so an
            // entry matches if its clientMsgId equals either id of any pair.
            val uuids = uuids.fold(mutableSetOf<String>()) { acc, pair ->
                pair.first?.let {
                    acc.add(it)
                }
                pair.second?.let {
                    acc.add(it)
                }
                acc
            }
            var isLzRevoked = false // 楼主被撤回
            var lzDiscussHolderDataWrap: DiscussHolderDataWrap? = null // 楼主消息
            val revokedList = mutableListOf<DiscussHolderDataWrap>()
            
            // Unlike the other observer, this keeps the last isLz entry seen rather than the
            // first. With datas [root, r1, r2] and an id set holding r2's id, revokedList becomes
            // [r2] with root as the target.
            for (discussDataWrap in datas) {
                val discussEntity = discussDataWrap.discussEntity ?: continue
                if (discussEntity.isLz) {
                    lzDiscussHolderDataWrap = discussDataWrap
                }
                if (uuids.contains(discussEntity.clientMsgId)) {
                    // 找到被撤回消息
                    if (discussEntity.isLz) {
                        // 楼主被撤回
                        isLzRevoked = true
                        break
                    }
                    // 被撤回消息为回复，找到楼主消息即可
                    revokedList.add(discussDataWrap)
                }
            }
            
            // When the root is revoked the loop has already stopped, but replies collected before
            // it are still removed below.
            if (isLzRevoked) {
                onLzRevoked()
            }
            
            // Removal happens after the scan of datas ends, because onReplyRevoked removes entries
            // from datas and would otherwise change the list during iteration.
            for (dataWrap in revokedList) {
                onReplyRevoked(dataWrap, lzDiscussHolderDataWrap)
            }
        }
    }
    
    /**
     * Missing ids fall back to empty strings. sessionId is also used as a team id, and team stays
     * null when no team is found, which later leaves communityId null.
     */
    private fun parseIntent() {
        if (arguments == null) {
            return
        }
        val bundle = arguments
        discussId = bundle?.getString(Util.d("")) ?: ""
        sessionId = bundle?.getString(Util.d("")) ?: ""
        team = NimUIKit.getTeamProvider().getTeamById(sessionId)
        if (bundle != null) {
            val key = Util.d("")
            if (bundle.containsKey(key)) {
                sessionTypeEnum = bundle.getSerializable(key) as SessionTypeEnum?
            }
            val key2 = Util.d("")
            if (bundle.containsKey(key2)) {
                discussPositionEntity = bundle.getSerializable(key2) as DiscussEntity?
            }
            val key3 = Util.d("")
            if (bundle.containsKey(key3)) {
                // A stored but null visit location is read as an empty string.
                logVisitLocation = bundle.getString(key3,
                "")
            }
        }
    }
    
    /**
     * Must run after binding is inflated, because the tips view comes from binding.
     */
    private fun setupInputDialog() {
        inputDialog.setMessageSession(sessionId, sessionTypeEnum)
        inputDialog.setTipsView(binding?.tvPostReply)
        inputDialog.setLogPageId(PageUtils.findPageId(this))
    }
    
    /**
     * requireActivity throws if the fragment is no longer attached when this is called.
     */
    private fun showRevokedDialog(isLz: Boolean) {
        val dialog = CommonDialog(requireActivity())
        dialog.setContent(if (isLz) {
            Util.d("")
        } else {
            Util.d("")
        })
        dialog.setLeftAction(R.string.ok) {
            dialog.dismiss()
        }
        dialog.show()
    }
    
    /**
     * Appends a local placeholder for a reply that was just posted, rebinds everything and scrolls
     * to the last position. It does nothing until initView has created the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addDiscussToLast(discussDetailEntity: DiscussEntity) {
        // 添加假数据
        adapter.apply {
            val adapter = this ?: return@apply
            adapter
                .addFakeDiscussToLast(discussDetailEntity)
            adapter.notifyDataSetChanged()
            binding?.list?.scrollToPosition(adapter.itemCount - 1)
        }
    }
    
    /**
     * The page info starts with empty visit location, group and community fields. updatePageInfo
     * fills them in after the view is created.
     */
    override fun buildPageInfo(): PageViewInfo {
        val contentId = Util.d("")
        return PageViewInfo(DiscussClusterParam(contentId, "", "", ""))
    }
    
    /**
     * showTime marks the start of the error-delay window. The first refresh is requested before
     * the observers are attached, and LiveData still delivers its latest value once they are.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initViewModel() {
        val showTime = System.currentTimeMillis()
        viewModel.loadDetailRefreshData(discussId, sessionId) // 首次刷新
        viewModel.getDiscussDataListLd().observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { pair ->
                if (pair.first) {
                    // First
                    adapter?.dataList?.clear()
                    // A target equal to the root post is not treated as a target. Otherwise the
                    // first matching reply is highlighted, its index is kept, and the target is
                    // cleared.
                    var shouldPositionEntity = discussPositionEntity != null && !DiscussEntity.isSame(
                        discussPositionEntity,
                        viewModel.lzDiscussInfo)
                    var scrollPosition = 0
                    for (i in 0.until(pair.second.size)) {
                        val discussDataWrap = DiscussHolderDataWrap(pair.second[i])
                        if (shouldPositionEntity) {
                            if (DiscussEntity.isSame(discussPositionEntity,
                            pair.second[i])) {
                                discussDataWrap.isHighlight = true
                                discussPositionEntity = null
                                shouldPositionEntity = false
                                scrollPosition = i
                            }
                        }
                        adapter?.dataList?.add(discussDataWrap)
                    }
                    if (pair.second.isEmpty()) {
                        binding?.loadWidget?.onStateChanged(4)
                    } else {
                        binding?.loadWidget?.onStateChanged(1)
                        if (pair.second.size >= 1) {
                            // Add a sign to distinguish discuss and reply
                            adapter?.dataList?.add(1, DiscussHolderDataWrap(null, 1)) // Place a fake header for list
                            // +1 for the fake header
                            if (scrollPosition > 0) {
                                scrollPosition++ // 加占位之后需要滚到对应的位置
                            }
                            
                            // The target was not in this page, so it is inserted near the top as a
                            // placeholder linked to the root's clientMsgId, and the scroll goes
                            // there instead.
                            if (shouldPositionEntity) {
                                // 加一条假详情
                                discussPositionEntity!!.replyClientMsgId = viewModel.lzDiscussInfo?.clientMsgId
                                // +1 for the lz header and +1 for the sign
                                adapter?.addFakeDiscussToFirst(discussPositionEntity!!)
                                scrollPosition = 2
                                discussPositionEntity = null
                            }
                        }
                        // A refresh page of up to 20 items counts as the end, while an appended
                        // page counts as the end only below 20. A later page of exactly 20 still
                        // allows another load.
                        if (pair.second.size <= 20) {
                            // 展示到底了
                            adapter?.addNoMore()
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // Waits 300 ms for layout, then scrolls only when the target lies below the
                    // last visible row. A target already on screen causes no jump.
                    binding?.list?.postDelayed({
                        if (scrollPosition > layout.findLastVisibleItemPosition()) {
                            binding?.list?.scrollToPosition(scrollPosition)
                        }
                    }, 300)
                    
                } else {
                    // Placeholders and the end footer are dropped before appending real rows, and
                    // the footer is added back if this page was short.
                    adapter?.removeFake()
                    adapter?.removeNoMore()
                    for (ent in pair.second) {
                        adapter?.dataList?.add(DiscussHolderDataWrap(ent))
                    }
                    if (pair.second.size < 20) {
                        // 展示到底了
                        adapter?.addNoMore()
                    }
                    adapter?.notifyDataSetChanged()
                }
                if (!isShowLogAlready) {
                    logOnShow()
                    isShowLogAlready = true
                }
                // Every delivery stops the refresh spinner, whether it came from pull-to-refresh,
                // the first load or paging.
                binding?.refreshLayout?.stopRefreshing()
            })
        viewModel.getDiscussBaseDataErrorLd().observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { errorTip ->
                val errorCode = errorTip.first
                val errorMsg = errorTip.second
                // Error code 1 closes the dialog and shows a toast, with the close delayed until
                // the dialog has been visible for the minimum duration; an error at 120 ms waits
                // 380 ms. Other codes keep the dialog open and show the message in state 8.
                if (errorCode == 1) {
                    val currentTime = System.currentTimeMillis()
                    val aliveDuration = currentTime - showTime
                    if (aliveDuration > MIN_FRAGMENT_DISPLAY_DURATION_WHEN_ERROR) {
                        dismissAllowingStateLoss()
                    } else {
                        val disposable = Observable.timer(
                            MIN_FRAGMENT_DISPLAY_DURATION_WHEN_ERROR - aliveDuration,
                            TimeUnit.MILLISECONDS,
                        )
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                dismissAllowingStateLoss()
                            }
                        // Adding the timer here lets onDestroy cancel a pending close.
                        compositeDisposable.add(
                            disposable
                        )
                    }
                    ToastUtil.showToast(requireActivity().application,
                    Util.d(""))
                } else {
                    binding?.loadWidget?.putImageRes(8,
                    R.drawable.pic_byebye)
                    binding?.loadWidget?.putStateText(8, errorMsg)
                    binding?.loadWidget?.onStateChanged(8)
                }
            })
        // Registered with true here and with false in onDestroy.
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true)
    }
    
    @SuppressLint("NotifyDataSetChanged")
    private val userInfoObserver = object: UserInfoObserver {
        override fun onUserInfoChanged(accounts: MutableList<String>?) {
            adapter?.let {
                it.notifyDataSetChanged()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismisses when there is no activity, but the rest of onCreate still runs.
        if (activity == null) {
            dismiss()
        }
        setStyle(STYLE_NORMAL, R.style.dialog_discuss_cluster)
        // Arguments are parsed before any view exists, so initView and initViewModel see the ids
        // and options.
        parseIntent()
        EventbusUtil.register(this)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
        R.layout.layout_discuss_cluster_dialog,
        container,
        false)
        return binding?.root
    }
    
    /**
     * Reverses what initView, initViewModel and onCreate set up, then disposes every timer added
     * to compositeDisposable.
     */
    override fun onDestroy() {
        super.onDestroy()
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false)
        Sdks.serviceIMSdk.msgService().msgServiceObserve
            .observeRevokeMessage(revokeMessageObserver, false)
        Sdks.serviceIMSdk.msgService().msgServiceObserve
            .observeNoLocalMessageRevoked(noLocalMessageRevokedObserver, false)
        inputDialog.dismiss()
        EventbusUtil.unregister(this)
        compositeDisposable.dispose()
    }
    
    /**
     * Delivered on the main thread. A reply posted elsewhere is appended as a placeholder through
     * addDiscussToLast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: AddDiscussSuccessEvent?) {
        event?.discussDetailEntity?.let {
            addDiscussToLast(it)
        }
    }
    
    /**
     * initView must come before initViewModel, because the data observers write through the
     * adapter that initView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initView()
        initViewModel()
        setUserVisibleHint(true)
        updatePageInfo()
    }
    
    /**
     * Fills the page parameter built by buildPageInfo with the visit location, the session id as
     * group id, and the team's squareId. Any exception is printed and ignored.
     */
    fun updatePageInfo() {
        try {
            val viewInfo = getSinglePageInfo()
            if (viewInfo != null && viewInfo.param is DiscussClusterParam) {
                (viewInfo.param as DiscussClusterParam).let {
                    it.visitLocation = logVisitLocation
                    it.groupId = sessionId
                    it.communityId = team?.squareId
                }
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    class DiscussClusterParam(key: String?, visitLocation: String?, groupId: String?, communityId: String?) : Param(key) {
        
        @SerializedName("visit_location")
        var visitLocation: String? = null
        
        @SerializedName("group_id")
        var groupId: String? = null
        
        @SerializedName("community_id")
        var communityId: String? = null
        
        init {
            this.visitLocation = visitLocation
            this.groupId = groupId
            this.communityId = communityId
        }
        
        companion object {
            const val VISIT_LOCATION_REPLY = ""
            const val VISIT_LOCATION_REPLY_QUOTE = ""
            const val VISIT_LOCATION_STORE_LIST = ""
        }
    }
}
