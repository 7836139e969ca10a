/*
 * Shows a paged list of contribution drafts from SyncCreatedWorkViewModel in a RecyclerView, with
 * more pages fetched as the user scrolls. onCreate registers for events, binds the layout,
 * requests the first page as a refresh and shows a loading dialog. Later pages come through the
 * cached refreshable, which AutoLoadMore calls. Every result, first page or later, reaches
 * loadObserver as a pair of the response and its refresh flag. loadObserver fills or appends to
 * the adapter and sets the empty view and end-of-list state. A SyncThirdFinishedEvent, handled on
 * the main thread, updates the adapter by the event's traceId.
 */
package com.netease.gl.compfeed.feed.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivitySyncCreatedWorkLayoutBinding
import com.netease.gl.compfeed.feed.detail.adapter.SyncCreatedWorkAdapter
import com.netease.gl.compfeed.feed.viewmodel.SyncCreatedWorkViewModel
import com.netease.gl.compfeed.post.event.SyncThirdFinishedEvent
import com.netease.gl.glbase.lifecycle.LiveDataStream
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.refresh.AutoLoadMore
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicefeed.feed.proto.ContributionDraftProto
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SyncCreatedWorkActivity : GLActivity() {

    companion object{
        /**
         * Chosen once, by whether the service build config reports a test build, and opened in the
         * web view when tvAction is clicked.
         */
        private val CONTRIBUTION_TASK_URL = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) StringDecrept.de("") else StringDecrept.de("")
        fun start(context: Context) {
            val intent = Intent(context, SyncCreatedWorkActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySyncCreatedWorkLayoutBinding
    private lateinit var viewModel: SyncCreatedWorkViewModel
    /**
     * Stays null until initView runs, so every use goes through a safe call.
     */
    private var adapter: SyncCreatedWorkAdapter? = null

    private var autoLoadMore: AutoLoadMore? = null

    private fun initView() {
        ToolbarHelper.layoutTitleCenter(this, binding.toolbar, Util.d(""))
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ViewClickTracker.trackClick(p0)
                finish()
            }
        })
        binding.rightAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ViewClickTracker.trackClick(p0)
                Sdks.serviceAccountSdk.ui().startCreatorThirdAuthManagerActivity(this@SyncCreatedWorkActivity)
            }
        })
        binding.tvAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ViewClickTracker.trackClick(p0)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this@SyncCreatedWorkActivity, CONTRIBUTION_TASK_URL)
            }
        })
        // Pull-to-refresh is turned off, so after the first load, new data comes only through
        // load-more.
        binding.refreshLayout.disablePull()
        binding.refreshLayout.setRefreshEnabled(false)
        adapter = SyncCreatedWorkAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Load-more is wired to refreshable, whose loadMore asks the view model for a non-refresh
        // page. setTouchEnd(false) starts with more pages allowed.
        autoLoadMore = AutoLoadMore(binding.recyclerView)
        autoLoadMore?.attachLoadMore(this, refreshable)
        autoLoadMore?.setCheckLastLoadMoreTime(true)
        autoLoadMore?.setTouchEnd(false)
    }

    private fun loadData(isRefresh: Boolean) {
        // The delivered pair carries back the same isRefresh flag, which loadObserver uses to tell
        // a first page from an appended one.
        val rx = viewModel.getContributionDraftRx(isRefresh)
        rx.observe(this , loadObserver)
    }

    /**
     * For example, a successful response with three drafts and a false flag appends three rows and
     * keeps load-more open. A successful response with no drafts and a true flag shows the empty
     * layout and ends load-more.
     */
    val loadObserver: Observer<Pair<ContributionDraftProto?, Boolean>> = object : Observer<Pair<ContributionDraftProto?, Boolean>> {
        override fun onChanged(t: Pair<ContributionDraftProto?, Boolean>) {
            DialogMaker.dismissProgressDialog()
            val data = t.first
            val isRefresh = t.second
            // A null response, or a result that does not report success, is handled the same way
            // as a page with no drafts.
            if (data != null && data.result?.isSuccess() == true) {
                val draftList = data.contributionDraftList
                if (!draftList.isNullOrEmpty()) {
                    binding.layoutEmpty.visibility = View.GONE
                    if (isRefresh) {
                        adapter?.initData(draftList)
                    } else {
                        adapter?.appendData(draftList)
                    }
                    // Re-arms load-more after every non-empty page, so a later scroll can request
                    // the next page.
                    autoLoadMore?.setTouchEnd(false)
                    return
                }
            }
            //没有更多数据
            if (isRefresh) {
                // An empty first page shows the empty layout. An empty later page hides that
                // layout and adds a no-more footer after the existing rows.
                binding.layoutEmpty.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                adapter?.addNoMore()
            }
            binding.refreshLayout.disablePull()
            // Marks the list as ended, so AutoLoadMore stops requesting pages until it is
            // re-armed.
            autoLoadMore?.setTouchEnd(true)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

    private var cachedRefreshable: GLRefreshableLD? = null
    /**
     * Built lazily once, so AutoLoadMore and any other reader share one instance. Both of its
     * methods send their results to loadObserver.
     */
    val refreshable: GLRefreshableLD
        get() {
            if (cachedRefreshable == null) {
                cachedRefreshable = object : GLRefreshableLD() {
                    override fun loadMore(): LiveData<*> {
                        return LiveDataStream.from(viewModel.getContributionDraftRx(false))
                            .observe(this@SyncCreatedWorkActivity, loadObserver)
                            .liveData
                    }

                    override fun refresh(): LiveData<*> {
                        return LiveDataStream.from(viewModel.getContributionDraftRx(true))
                            .observe(this@SyncCreatedWorkActivity, loadObserver)
                            .liveData
                    }
                }
            }
            // Cannot be null here, because the branch above has just assigned it.
            return cachedRefreshable!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sync_created_work_layout)
        viewModel = getViewModel(SyncCreatedWorkViewModel::class.java)
        initView()
        loadData(true)
        // The progress dialog shown here is dismissed by loadObserver on the first delivered
        // result.
        DialogMaker.showLoadingDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncThirdFinishedEvent?) {
        // A null event passes a null traceId to the adapter.
        adapter?.updateDataSyncSuccess(event?.traceId)
    }

}
