/*
 * Shows a refreshable, paged list of groups for one square, with its id, name and config group
 * taken from the launching intent. onCreate reads the intent, builds the views, subscribes to the
 * view model's two LiveData streams and then starts loading. Loading is two-step: initData asks
 * for recommended groups, and when they arrive the observer requests page 0 of the group list,
 * whose results fill the adapter. Pull-up loads later pages through a page counter that initData
 * resets. Follow events from the event bus patch matching rows in place, and page-view logging
 * reads the square fields plus a launch source held in the companion object.
 */
package com.netease.gl.compfeed.group.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityGroupListBinding
import com.netease.gl.compfeed.group.GroupFollowEvent
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.model.group.SquareGroup
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupListActivity : GLActivity() {

    companion object {
        private const val EXTRA_SQUARE_NAME = ""
        private const val EXTRA_SQUARE_ID = ""
        private const val EXTRA_CONFIG_GROUP_ID = ""
        /**
         * Held in the companion rather than the intent, so it is shared by every instance: the
         * last call to start decides what buildPageInfo reports, even for an activity that is
         * already open.
         */
        private var source = ""
        @JvmStatic
        fun start(context: Context, squareId: String, squareName: String, configGroup: String, source: String = Util.d("")) {
            val intent = Intent(context, GroupListActivity::class.java)
            GroupListActivity.source = source
            intent.putExtra(Util.d(""), squareName)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), configGroup)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityGroupListBinding
    /**
     * Lazy, so the view model is only fetched on first use, which is the adapter creation in
     * initView.
     */
    private val viewModel by lazy { getViewModel(GroupListViewModel::class.java) }
    private val adapter by lazy { GroupListAdapter(this, viewModel) }
    /**
     * Lazy because it reads binding.recyclerView; touching it before initView assigns binding
     * would throw an uninitialized lateinit error.
     */
    private val logScrollListener by lazy { CommonCardLogScrollListener(binding.recyclerView) }
    private var squareName = ""
    private var squareId = ""
    private var configGroup = ""
    /**
     * Zero-based index of the last page requested; load-more pre-increments it, so the first
     * pull-up asks for page 1.
     */
    private var pageCount = 0

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_list)
        // Reads squareName, so parseIntent must run first, as onCreate does.
        binding.tvTitle.text = getString(R.string.group_title, squareName)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GroupItemDecoration())
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.setOnClickListener(object: DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        })
        // The first argument is a state key; the same keys are passed to onStateChanged below: 16
        // whenever the network is unavailable, 4 when there is nothing to show, 1 once data
        // arrives and 2 just before a retry reload.
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(4, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadWidget.putStateText(4, R.string.no_data)
        // The retry action always moves to state 2 and reloads, even right after setting state 16
        // for a missing network.
        binding.loadWidget.setOnActionClickedListener {
            val isNetOk = NetworkUtil.isNetAvailable(this)
            if (!isNetOk) {
                binding.loadWidget.onStateChanged(16)
            }
            binding.loadWidget.onStateChanged(2)
            initData()
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            binding.loadWidget.onStateChanged(16)
        }

        binding.refreshLayout.attachRefresh(this, null)
        binding.refreshLayout.setOnPullRefreshListener(object :
            SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter(){
            override fun onRefresh() {

                val isNetOk = NetworkUtil.isNetAvailable(this@GroupListActivity)
                if (!isNetOk) {
                    binding.loadWidget.onStateChanged(16)
                }

                // Stops the spinner 300 ms later whatever the request does; the group list
                // observer also stops it when data returns.
                binding.refreshLayout.postDelayed({
                    binding.refreshLayout.isRefreshing = false
                }, 300)

                initData()

                // Delayed by the same 300 ms so exposure logging runs after the list has had time
                // to lay out the new rows.
                binding.refreshLayout.postDelayed({
                    logScrollListener.initVisibleCardAndExposure()
                }, 300)

                binding.refreshLayout.enablePull()
            }
        })
        binding.refreshLayout.setOnPushLoadMoreListener(object: SuperSwipeRefreshLayout.OnPushLoadMoreListener {
            override fun onLoadMore() {
                val isNetOk = NetworkUtil.isNetAvailable(this@GroupListActivity)
                if (!isNetOk) {
                    binding.loadWidget.onStateChanged(16)
                }
                // Uses the current squareId, and unlike initData it keeps groupSet and does not
                // reload recommendations.
                viewModel.loadGroupList(++pageCount, squareId)
            }

            override fun onPushDistance(distance: Int) {
            }

            override fun onPushEnable(enable: Boolean) {
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // Each emission of recommended groups, whatever its value, triggers a fresh request for
        // page 0, which makes this the second half of initData.
        viewModel.recommendGroupsLd.observe(
            this
        ) {
            viewModel.loadGroupList(0, squareId)
        }
        viewModel.groupListLd.observe(this) {
            binding.refreshLayout.postDelayed({
                binding.refreshLayout.isRefreshing = false
            }, 300)
            // Every result, empty or not, ends both the refresh spinner and the load-more
            // indicator.
            binding.refreshLayout.setLoadMore(false)

            if (!it.isNullOrEmpty()) {
                binding.loadWidget.onStateChanged(1)
                // Passes a copy made by toList, so later changes to the emitted collection do not
                // reach the adapter's list.
                adapter.setData(it.toList())
                adapter.notifyDataSetChanged()
                binding.refreshLayout.postDelayed({
                    logScrollListener.initVisibleCardAndExposure()
                }, 300)
            } else {
                if (NetworkUtil.isNetAvailable(this)) {
                    // An empty result only shows the empty state when nothing is listed yet; after
                    // at least one page it means the last page was passed, so a toast is shown
                    // instead.
                    if (adapter.isEmpty()) {
                        binding.loadWidget.onStateChanged(4)
                    } else {
                        ToastUtil.showToast(this, R.string.no_more)
                    }
                } else {
                    binding.loadWidget.onStateChanged(16)
                }
            }
        }
    }

    /**
     * Resetting the counter and clearing groupSet first makes the following page-0 load start from
     * scratch, both on creation and on refresh or retry.
     */
    private fun initData() {
        pageCount = 0
        viewModel.groupSet.clear()
        viewModel.loadRecommendGroupsById(configGroup, squareId)
    }

    private fun parseIntent() {
        squareName = intent.getStringExtra(Util.d("")) ?: ""
        squareId = intent.getStringExtra(Util.d("")) ?: ""
        configGroup = intent.getStringExtra(Util.d("")) ?: ""
    }

    /**
     * The order matters: the title needs the parsed intent, the observers and lazy listener need
     * binding, and initData must come after the observers exist so the first results are not
     * missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
        parseIntent()
        initView()
        initViewModel()
        initData()
    }

    /**
     * Page-view parameters for logging; the source field comes from the shared companion value set
     * by start.
     */
    override fun buildPageInfo(): PageViewInfo {
        val params = SquareGroupListParams(
            key = Util.d(""),
            communityId = squareId,
            communityName = squareName,
            source = source
        )
        return PageViewInfo(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread because it changes adapter items and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupFollowEvent) {
        // Every item is cast to SquareGroup, so the list must hold only such items or the cast
        // throws; the loop does not stop at the first match, so duplicates of the same group id
        // are all updated.
        for (i in 0 until adapter.dataList.size) {
            val data = adapter.dataList[i].data as SquareGroup
            if (event.groupId == data.groupInfo.group.id) {
                if (event.isFollowGroup) {
                    data.groupInfo.followState = Util.d("")
                    // The follower count moves by one per event, so two identical events in a row
                    // change it by two.
                    ++data.groupInfo.record.followersCount
                } else {
                    data.groupInfo.followState = Util.d("")
                    --data.groupInfo.record.followersCount
                }
                adapter.dataList[i].setData(data)
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * Toolbar double-tap detection from the two most recent click times, kept in HITS. Example:
     * clicks at 1000 and 1300 ms leave HITS as [1000, 1300], and 1000 >= 1300 - 500 fires
     * onDoubleClick; a third click at 1400 fires again because 1300 >= 900.
     */
    abstract class DoubleClickListener : View.OnClickListener {
        val HITS = LongArray(2)
        override fun onClick(v: View) {
            //每点击一次，从第二位开始，向左移位，并记录最后一次点击的时间。
            System.arraycopy(HITS, 1, HITS, 0, HITS.size - 1)
            HITS[HITS.size - 1] = SystemClock.uptimeMillis()
            // Before the second click HITS[0] is still 0, so a single click does not fire once
            // uptime is past 500 ms.
            if (HITS[0] >= SystemClock.uptimeMillis() - 500) {
                onDoubleClick(v)
            }
        }

        abstract fun onDoubleClick(v: View?)
    }

    class GroupItemDecoration : RecyclerView.ItemDecoration() {

        private val paint = Paint()
        /**
         * In pixels; getItemOffsets reserves this much space under each row, and onDraw fills a
         * band of the same height.
         */
        private val dividerHeight = 1
        private val margin = 20

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = dividerHeight
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The colour is parsed again on every draw pass, not once when the paint is created.
            paint.color = Color.parseColor(Util.d(""))
            super.onDraw(c, parent, state)
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                // Draws the band just above each visible child's top edge, inset by the margin
                // plus the parent's horizontal padding on both sides.
                c.drawRect(
                    margin.toFloat() + parent.paddingLeft,
                    (view.top - dividerHeight).toFloat(),
                    (parent.width - margin - parent.paddingRight).toFloat(),
                    view.top.toFloat(),
                    paint)
            }
        }
    }

    /**
     * Gson serialises the three optional fields under the snake_case names given; key is passed on
     * to Param.
     */
    class SquareGroupListParams(
        key: String,
        @SerializedName("community_id") val communityId: String? = null,
        @SerializedName("community_name") val communityName: String? = null,
        @SerializedName("source") val source: String? = null
    ) : Param(key)
}
