/*
 * A fragment shows a paged list of interaction notifications that can be filtered by type, tracks
 * which rows are seen, and handles the outcome of comments posted from its rows. The filter type
 * comes from the arguments in onCreate or applyArguments. onViewCreated registers for events and
 * builds the comment dialog, then initViews wires the list, observers and listeners and sends the
 * first request. Every load goes through requestNotifications to the view model, and the isRefresh
 * field decides whether the completed result replaces the list (and marks it read) or is appended
 * to it. onDestroyView undoes each registration made while the view was set up.
 */
package com.netease.gl.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.R
import com.netease.gl.ActivityResultHelper
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.viewmodel.NotificationViewModel
import com.netease.gl.compfeed.feed.comment.CommentHelper
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialog
import com.netease.gl.compfeed.log.listener.ExposureListener
import com.netease.gl.compfeed.log.RxSingleResult
import com.netease.gl.compfeed.post.event.CommentEvent
import com.netease.gl.databinding.InteractionNotificationBinding
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.window.GLInsetsSpecModel
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.session.base.utils.OnValueChange
import com.netease.gl.ui.adapter.holder.CommentSource
import com.netease.gl.ui.adapter.holder.NotificationPageViewHolderV2
import com.netease.gl.ui.adapter.InteractionNotificationAdapter
import com.netease.gl.glbase.log.page.param.Param
import listing.ExposureItem
import ts.NotificationListEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements CommentSource, and the adapter receives this fragment twice, so rows can read the
 * comment dialog, filter type and id back from here.
 */
class InteractionNotificationFragment : GLFragment(), CommentSource {
    /**
     * Scoped to this fragment and created on first access, so it outlives view recreation.
     */
    private val viewModel: NotificationViewModel by lazy {
        ViewModelProvider(this).get(NotificationViewModel::class.java)
    }
    private var utmSource: String? = null
    /**
     * Not saved to the instance state bundle, so it resets only when the fragment itself is
     * recreated.
     */
    private var guideShown: Boolean = false
    private var unreadChangeListener: OnValueChange.Listener? = null
    /**
     * Created lazily the first time initViews attaches it, then reused by later views of the same
     * fragment.
     */
    private val adapter: InteractionNotificationAdapter by lazy {
        InteractionNotificationAdapter(
            defaultViewModel.feedRepo,
            defaultViewModel.followRepo,
            viewModel,
            this,
            this
        )
    }
    private var messageExposureListener: ExposureListener? = null
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private lateinit var binding: InteractionNotificationBinding
    /**
     * Starts as UN_SET, which is -1, the same value the "all" filter option uses, so an unset
     * filter and "all" are treated identically everywhere.
     */
    private var currentFilterType = UN_SET
    private var feedCommentDialog: FeedCommentDialog? = null
    /**
     * When true, the next completed load replaces the list and marks notifications read. When
     * false, the result is appended. It also blocks load-more while a refresh is pending.
     */
    private var isRefresh = true
    /**
     * Lazy because requireContext needs an attached fragment; both values are first read inside
     * the item decoration.
     */
    private val dp30 by lazy { DisplayUtil.dpToPx(requireContext(), 30f) }
    private val dp36 by lazy { DisplayUtil.dpToPx(requireContext(), 36f) }

    /**
     * The badge is looked up inside the toolbar and left untouched if absent. For example, 0 hides
     * it, 42 shows "42", and 150 shows "99+".
     */
    private fun updateUnreadBadge(unreadCount: Int) {
        val badge = binding.toolbar.findViewById<TextView>(R.id.tv_back_text)
        if (badge != null) {
            badge.visibility = if (unreadCount == 0) View.GONE else View.VISIBLE
            val text = if (unreadCount > 99) "99+" else unreadCount.toString()
            badge.text = text
        }
    }

    /**
     * Only called after a refresh completes, never after an append, so empty state reflects the
     * first page alone.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.layoutEmpty.setEmptyText("暂无通知")
            binding.layoutEmpty.setEmptyImage(R.drawable.pic_nothing)
            binding.layoutEmpty.setState(4)
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.layoutEmpty.setState(1)
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the filter overlay and reattaches its listeners each time it opens. Tapping the mask
     * or toolbar only closes it, while each option passes its filter value (-1, 0, 1, 2) to
     * onFilterSelected.
     */
    private fun initFilterView() {
        binding.includeFilterView.root.visibility = View.VISIBLE
        updateFilterChecks()
        binding.includeFilterView.filterMask.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            hideFilterView()
        }
        binding.toolbar.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            hideFilterView()
        }
        binding.includeFilterView.layoutFilterAll.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            onFilterSelected(-1)
        }
        binding.includeFilterView.layoutFilterForMe.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            onFilterSelected(0)
        }
        binding.includeFilterView.layoutFilterComment.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            onFilterSelected(1)
        }
        binding.includeFilterView.layoutFilterLike.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            onFilterSelected(2)
        }
    }

    /**
     * Known error codes append a deleted-comment or deleted-feed string to the default text. Any
     * other non-empty message replaces the default entirely, and a null or empty one yields the
     * default alone. For example, "FEED_NOT_FOUND" gives default plus deleted-feed, while
     * "timeout" gives just "timeout".
     */
    private fun buildCommentFailMessage(defaultToast: String, resMsg: String?): String {
        val failToast = StringBuilder(defaultToast)
        when (resMsg) {
            "FEED_COMMENT_PARENT_NOT_FOUND" -> {
                failToast.append(getString(R.string.main_notification_page_activity_the_comment_has_been_deleted))
                return failToast.toString()
            }

            "FEED_COMMENT_NOT_FOUND" -> {
                failToast.append(getString(R.string.main_notification_page_activity_the_comment_has_been_deleted))
                return failToast.toString()
            }

            "FEED_NOT_FOUND" -> {
                failToast.append(getString(R.string.main_notification_page_activity_the_dynamic_has_been_deleted))
                return failToast.toString()
            }

            else -> {
                if (!TextUtils.isEmpty(resMsg)) {
                    return resMsg ?: defaultToast
                }
                return failToast.toString()
            }
        }
    }

    /**
     * Clears every check mark and then shows the one for the current type; a value outside -1..2
     * leaves all of them hidden.
     */
    private fun updateFilterChecks() {
        binding.includeFilterView.ivCheckAll.visibility = View.GONE
        binding.includeFilterView.ivCheckForMe.visibility = View.GONE
        binding.includeFilterView.ivCheckComment.visibility = View.GONE
        binding.includeFilterView.ivCheckLike.visibility = View.GONE
        when (getCommentType()) {
            -1 -> binding.includeFilterView.ivCheckAll.visibility =
                View.VISIBLE

            0 -> binding.includeFilterView.ivCheckForMe.visibility =
                View.VISIBLE

            2 -> binding.includeFilterView.ivCheckLike.visibility =
                View.VISIBLE

            1 -> binding.includeFilterView.ivCheckComment.visibility =
                View.VISIBLE
        }
    }

    /**
     * Any value other than 0, 1 or 2 falls back to the all-messages label.
     */
    private fun updateFilterText() {
        val text = when (getCommentType()) {
            -1 -> getString(R.string.all_messages)
            0 -> getString(R.string.main_notification_page_activity___my)
            1 -> getString(R.string.comment_me)
            2 -> getString(R.string.like_me)
            else -> getString(R.string.all_messages)
        }
        binding.tvFilter.text = text
    }

    /**
     * If findParentSecondaryPaneHost returns a host, only this page is closed through
     * closeCurrentPage; otherwise the whole host activity is finished.
     */
    private fun closeSelf() {
        if (findParentSecondaryPaneHost() != null) {
            closeCurrentPage()
        } else {
            activity?.finish()
        }
    }

    private fun initViews() {
        binding.flBack.setOnClickListener { view: View? ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            closeSelf()
        }
        // Kept in a field so onDestroyView can unregister the very same instance.
        unreadChangeListener = object : OnValueChange.Listener {
            override fun onValueChange(count: Int) {
                updateUnreadBadge(count)
            }
        }
        OnValueChange.register(unreadChangeListener!!)

        updateFilterText()
        binding.tvFilter.setOnClickListener { view: View ->
            ViewClickTracker.trackViewOnClick(
                view
            )
            initFilterView()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // Counts a row as seen only while the fragment is both resumed and visible; onPause and
        // onResume also toggle its page visibility.
        messageExposureListener =
            object : ExposureListener(binding.recyclerView) {
                override val isParentVisible: Boolean
                    get() = this@InteractionNotificationFragment.isResumed &&
                            this@InteractionNotificationFragment.isVisible

                // Notification holders report their own key; anything else is its own key
                override fun getExposureKey(feed: ExposureItem): Any {
                    return (feed as? NotificationPageViewHolderV2)?.getItemKey() ?: feed
                }
            }
        // Any layout change of the list re-runs the exposure check.
        binding.recyclerView.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int -> messageExposureListener?.checkExposure() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load-more runs only when scrolling stops, no refresh is pending and hasMore is
                // not false; a null hasMore still allows it. For example, with 20 items and the
                // last visible at position 18, 18 + 2 >= 20 triggers the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isRefresh || viewModel.exposedIsHasMore.value == false) {
                        return
                    }

                    val position = layoutManager.findLastVisibleItemPosition()
                    if (position + 2 >= layoutManager.itemCount) {
                        isRefresh = false
                        requestNotifications(false)
                    }
                }
            }
        })
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first row gets a 30dp top gap and every other row 36dp; NO_POSITION (-1)
                // also takes 36dp.
                when (parent.getChildAdapterPosition(view)) {
                    0 -> outRect.top = dp30
                    else -> outRect.top = dp36
                }
            }
        })

        binding.refreshLayout.attachRefresh(viewLifecycleOwner, null)
        binding.refreshLayout.setLoadMore(false)
        binding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onPullEnable(enable: Boolean) {
            }

            override fun onPullDistance(distance: Int) {
            }

            // Reloads in replace mode, resets the adapter load state and stops the spinner at once
            // rather than waiting for the result.
            override fun onRefresh() {
                isRefresh = true
                requestNotifications(true)
                adapter.setLoadState(1)
                binding.refreshLayout.setRefreshing(false)
            }
        })
        binding.refreshLayout.disablePull()

        // Set again by onFilterSelected before each new request. updateEmptyState later moves it
        // to state 4 or 1.
        binding.layoutEmpty.setState(2)
        // Only a false value acts here; a later true does not undo load state 6, whereas onRefresh
        // sets load state 1.
        viewModel.exposedIsHasMore.observe(
            viewLifecycleOwner
        ) { value: Boolean? ->
            if (value == false) {
                adapter.setLoadState(6)
            }
        }
        // Reads whatever exposedNotificationV2 holds when loading completes. A refresh replaces
        // the list, marks it read, updates empty state and clears isRefresh, so later loads
        // append.
        viewModel.exposedIsCompleted.observe(
            viewLifecycleOwner
        ) { value: Boolean? ->
            if (value == true) {
                val notifications = viewModel.exposedNotificationV2.value
                if (isRefresh) {
                    adapter.update(notifications)
                    markCurrentRead()
                    updateEmptyState(notifications.isNullOrEmpty())
                    isRefresh = false
                } else {
                    adapter.append(notifications)
                }
                // Re-check exposure once the new items have been laid out
                binding.recyclerView.doOnNextLayout {
                    messageExposureListener?.checkExposure()
                }
            }
        }
        // First load for the current filter; without it the list stays empty until a filter
        // change, event or activity result.
        isRefresh = true
        requestNotifications(true)
    }

    /**
     * Sent on every resume. msg_type maps filter -1→"1", 0→"2", 1→"3", 2→"4", and anything else to
     * "-1".
     */
    private fun trackPageExposure() {
        val props: MutableMap<String, String> = LinkedHashMap()
        props["page_id"] = PageLogUtil.pageId(this)
        props["msg_type"] = when (getCommentType()) {
            -1 -> "1"
            0 -> "2"
            1 -> "3"
            2 -> "4"
            else -> "-1"
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent("exp_chat_inter_msg", props)
    }

    private fun hideFilterView() {
        binding.includeFilterView.root.visibility = View.GONE
    }

    /**
     * The parameter shadows the field and does not change it, so callers set the isRefresh field
     * themselves before calling.
     */
    private fun requestNotifications(isRefresh: Boolean) {
        viewModel.loadNotifications(isRefresh, getCommentType())
    }

    override fun getCommentInput(): FeedCommentDialog? {
        return feedCommentDialog
    }

    /**
     * Called before setFilterType, so msg_type records the old filter and clk_position the new
     * one. For example, moving from all (-1) to 2 sends msg_type "1" and clk_position "4".
     */
    private fun trackFilterChange(clkPosition: Int) {
        val props: MutableMap<String, String> = LinkedHashMap()
        props["page_id"] = PageLogUtil.pageId(this)
        props["msg_type"] = when (getCommentType()) {
            -1 -> "1"
            0 -> "2"
            1 -> "3"
            2 -> "4"
            else -> "-1"
        }
        props["clk_position"] = when (clkPosition) {
            -1 -> "1"
            0 -> "2"
            1 -> "3"
            2 -> "4"
            else -> "-1"
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_inter_changetype", props)
    }

    /**
     * Picking the current filter only closes the overlay. Otherwise tracking runs first, while the
     * old type is still stored, and then UI and data switch and a replace-mode load starts.
     */
    private fun onFilterSelected(filterType: Int) {
        if (getCommentType() == filterType) {
            hideFilterView()
            return
        }
        trackFilterChange(filterType)
        setFilterType(filterType)
        updateFilterText()
        updateFilterChecks()
        hideFilterView()
        isRefresh = true
        binding.layoutEmpty.setState(2)
        requestNotifications(true)
    }

    /**
     * Reverses what onViewCreated and initViews registered. A failure while dismissing the
     * progress dialog is printed and does not stop the rest of the teardown. The dialog is
     * dismissed if showing, its owner is cleared and the field dropped so it keeps no link to the
     * destroyed view.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        messageExposureListener?.release()
        messageExposureListener = null
        try {
            DialogMaker.dismissProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (unreadChangeListener != null) {
            OnValueChange.unregister(unreadChangeListener!!)
        }
        unreadChangeListener = null
        val commentInput = getCommentInput()
        if (commentInput != null) {
            if (commentInput.isShowing) {
                commentInput.dismiss()
            }
            commentInput.setOwner(null)
        }
        feedCommentDialog = null
        super.onDestroyView()
    }

    override fun getCommentType(): Int {
        return currentFilterType
    }


    /**
     * Returns the utm source read from the arguments; this is null when the arguments lacked it.
     */
    override fun getCommentId(): String? {
        return utmSource
    }

    /**
     * Builds a fresh FeedPageInfo on each call from the current utmSource.
     */
    override fun buildPageInfo(): PageInfo {
        val pageInfo = FeedPageInfo()
        pageInfo.setUtmSource(utmSource)
        return PageInfo(pageInfo)
    }

    /**
     * Asks for adaptive insets on the bottom edge only.
     */
    override fun getAdaptiveInsetsSpec(): GLInsetsSpecModel {
        return GLInsetsSpecModel(setOf(GLInsetsSpecModel.Edge.BOTTOM))
    }

    /**
     * extra_type counts only when extra_show_all is explicitly false. For example, show_all
     * missing or true gives UN_SET; false with type 1 gives 1; false with no type gives UN_SET.
     */
    private fun readFilterType(args: Bundle): Int {
        val extraShowAll = args.getBoolean("extra_show_all", true)
        return if (!extraShowAll) args.getInt("extra_type", UN_SET) else UN_SET
    }

    /**
     * With no filter, types 0, 1 and 2 are each marked read; otherwise only the current type is.
     */
    private fun markCurrentRead() {
        if (getCommentType() == UN_SET) {
            viewModel.markAllRead(0)
            viewModel.markAllRead(1)
            viewModel.markAllRead(2)
        } else {
            viewModel.markAllRead(getCommentType())
        }
    }

    /**
     * Safe to call before the view exists: it then only stores the type, and initViews later
     * displays and loads it. utmSource is always overwritten, even with null. A reload happens
     * only when the type actually changes.
     */
    fun applyArguments(args: Bundle) {
        utmSource = args.getString("extra_utm_source")
        val newFilterType = readFilterType(args)
        if (newFilterType != getCommentType()) {
            setFilterType(newFilterType)
            isRefresh = true
            if (view != null) {
                updateFilterText()
                requestNotifications(true)
            }
        }
    }

    /**
     * Request code 25 forces a replace-mode reload. The result reaches the comment dialog only
     * while it is showing, and it always reaches ActivityResultHelper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 25) {
            isRefresh = true
            requestNotifications(true)
        }
        val commentInput = getCommentInput()
        if (commentInput != null && commentInput.isShowing) {
            commentInput.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
        ActivityResultHelper.instance().onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Arguments are read once here. Later changes must go through applyArguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            utmSource = args.getString("extra_utm_source")
            setFilterType(readFilterType(args))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_interaction_notification,
            container,
            false
        )
        return binding.root
    }

    /**
     * The comment dialog is created before initViews, so it already exists when the adapter is
     * first built and rows ask for getCommentInput.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBusHelper.register(this)
        val commentDialog = FeedCommentDialog(requireContext())
        commentDialog.setOwner(this)
        feedCommentDialog = commentDialog
        initViews()
        // Shown once per fragment instance, since guideShown survives view recreation but not
        // fragment recreation.
        if (!guideShown) {
            guideShown = true
            RxSingleResult.show(requireContext(), "第一时间获取朋友的点赞评论", "1")
        }
    }

    /**
     * Handles only events whose fromId equals this fragment's hashCode, so comment results from
     * other screens are ignored. Statuses 4, 5 and 6 show a failure toast, 3 shows success, and 8
     * shows the review-fail text; any other status does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentEvent) {
        if (event.fromId != hashCode()) {
            return
        }
        when (event.status) {
            4, 5, 6 -> {
                getCommentInput()?.dismiss()
                GlToastUtil.showFailToast(
                    context,
                    buildCommentFailMessage(
                        getString(R.string.main_notification_page_activity_comment_failed),
                        event.message
                    ),
                    getString(R.string.main_notification_page_activity_unconnected_network)
                )
            }

            3 -> {
                getCommentInput()?.dismiss()
                ToastUtil.showSuccess(
                    context,
                    getString(R.string.main_notification_page_activity_comment_success)
                )
                val comment = event.data
                // With no comment data, publication is reported with null feed and comment.
                // Otherwise the feed is fetched first, and the report is tied to the view
                // lifecycle so it is dropped if the view dies.
                if (comment == null) {
                    CommentHelper.onCommentPublished(
                        null,
                        comment,
                        null
                    )
                } else {
                    viewModel.fetchFeed(comment.feedId, comment.feedUid)
                        .observe(viewLifecycleOwner) { feed ->
                            CommentHelper.onCommentPublished(feed, comment, null)
                        }
                }
            }

            8 -> {
                getCommentInput()?.dismiss()
                context?.let { ToastUtil.showFail(it, resources.getString(R.string.env_review_fail)) }
            }
        }
    }

    /**
     * Exposure stops before the pause so rows are not counted while hidden.
     */
    override fun onPause() {
        messageExposureListener?.setPageVisible(false)
        super.onPause()
    }

    /**
     * The visibility flag is posted so it runs after pending layout. The checks skip it if the
     * view is gone or the list was replaced by a newer view meanwhile.
     */
    override fun onResume() {
        super.onResume()
        trackPageExposure()
        if (view != null) {
            val recycler = binding.recyclerView
            recycler.post {
                if (view == null) {
                    return@post
                }
                if (binding.recyclerView === recycler) {
                    messageExposureListener?.setPageVisible(true)
                }
            }
        }
    }

    /**
     * A batch triggers at most one replace-mode reload: the return stops on the first entity whose
     * type is in the list or which is a danmaku interaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotificationListEvent) {
        val notificationEnityList = event.mNotificationEntityList
        if (notificationEnityList != null) {
            for (notificationEntity in notificationEnityList) {
                if (notificationEntity.type == 2
                    || notificationEntity.type == 20
                    || notificationEntity.type == 21
                    || notificationEntity.type == 6
                    || notificationEntity.type == 4
                    || notificationEntity.type == 5
                    || notificationEntity.type == 1
                    || notificationEntity.type == 32
                    || notificationEntity.type == 33
                    || notificationEntity.type == 34
                    || notificationEntity.type == 35
                    || notificationEntity.type == 36
                    || notificationEntity.isDanmakuInteractionNotification
                ) {
                    isRefresh = true
                    requestNotifications(true)
                    return
                }
            }
        }
    }

    /**
     * Carries the utm source for page logging; buildPageInfo creates a new instance each time.
     */
    class FeedPageInfo : Param("246") {
        private var utm_source: String? = null
        fun setUtmSource(utm_source: String?) {
            this.utm_source = utm_source
        }
    }


    /**
     * Only stores the value. Callers update the label, checks and data themselves.
     */
    fun setFilterType(currentFilterType: Int) {
        this.currentFilterType = currentFilterType
    }

    companion object {
        const val EXTRA_TYPE: String = "extra_type"
        const val EXTRA_SHOW_ALL: String = "extra_show_all"
        const val EXTRA_UTM_SOURCE: String = "extra_utm_source"

        /**
         * Shares its value with the "all" filter option, which is why every mapping treats them
         * the same.
         */
        private const val UN_SET = -1

        /**
         * For example, newArgs(false, 1, null) makes readFilterType return 1, while newArgs(true,
         * 2, "x") yields UN_SET. A null utmSource is left out, so getString later returns null.
         */
        fun newArgs(showAll: Boolean, filterType: Int, utmSource: String?): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_SHOW_ALL, showAll)
            bundle.putInt(EXTRA_TYPE, filterType)
            if (utmSource != null) {
                bundle.putString(EXTRA_UTM_SOURCE, utmSource)
            }
            return bundle
        }

    }
}
