/*
 * Shows a paged list of bot discussion messages for a team, filtered by a bot id and a keyword
 * list passed in the launching Intent. onCreate reads the extras, builds the views and then asks
 * the view model for the first page. Results come back through two LiveData streams, one for list
 * pages and one for errors, and each result is tagged with whether it answers a refresh or a
 * load-more. A single mLoadingData flag is set in loadData and cleared by either stream, so only
 * one request runs at a time; mAutoLoadMore stops scroll-triggered paging once an empty page
 * arrives. A background config lookup decides whether to show an entrance that opens the team's
 * cbg page.
 */
package com.netease.gl.session.team.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import com.google.gson.annotations.SerializedName
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityTeamCbgMessageBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.api.UserInfoObserver
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo
import com.netease.gl.session.team.adapter.TeamCbgProductMsgAdapter
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.gl.session.team.viewmodel.TeamCbgBotMessageViewModel
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.concurrent.Callable

class TeamCbgBotMessageActivity : GLActivity() {
    companion object {
        const val BOT_ID = ""
        const val TEAM_ID = "teamId"
        const val KEYWORDS = "keywords"

        @JvmStatic
        fun start(context: Context?, teamId: String?, botId: String?, keywords: ArrayList<String>?) {
            context?.let {
                val intent = Intent(it, TeamCbgBotMessageActivity::class.java).apply {
                    putExtra(Util.d(""), botId)
                    putExtra(Util.d(""), teamId)
                    putStringArrayListExtra(Util.d(""), keywords)
                }
                it.startActivity(intent)
            }

        }
    }

    /**
     * Redraws every row whenever user info changes. It uses mAdapter, which initView creates
     * before initObserver registers this observer.
     */
    private val mUserInfoObserver = object : UserInfoObserver {
        override fun onUserInfoChanged(accounts: MutableList<String>?) {
            mAdapter.notifyDataSetChanged()
        }
    }

    private var mBotId: String? = null
    private var mTeamId: String? = null
    private var mKeywords: List<String>? = null
    private lateinit var mViewModel: TeamCbgBotMessageViewModel
    private lateinit var mAdapter: TeamCbgProductMsgAdapter
    /**
     * Set by loadData and cleared by both LiveData observers. While it is true, further refresh,
     * load-more and scroll requests are dropped.
     */
    private var mLoadingData = false
    /**
     * Cleared by onNoMore once a load-more returns an empty page, and set again by any refresh
     * result, so scrolling stops asking for pages past the end.
     */
    private var mAutoLoadMore = true
    private lateinit var mBinding: ActivityTeamCbgMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTeamCbgMessageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The order matters: parseIntent fills mTeamId before checkCbgEntrance in initView reads
        // it, and initView creates mAdapter before the observers in initData and initObserver use
        // it.
        parseIntent()
        initView()
        initData()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes false for the same observer that initObserver registered with true.
        NimUIKit.getUserInfoObservable().registerObserver(mUserInfoObserver, false)
    }

    private fun parseIntent() {
        intent?.run {
            mBotId = getStringExtra(Util.d(""))
            mTeamId = getStringExtra(Util.d(""))
            mKeywords = getStringArrayListExtra(Util.d(""))
        }
        // mTeamId may stay null here. Only a missing bot id or keyword list ends the screen with
        // an error toast.
        if (mBotId == null || mKeywords == null) {
            ToastUtil.showToast(this, R.string.unknown_error)
            finish()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        val team: Team? = NimUIKit.getTeamProvider().getTeamById(mTeamId)
        val squareId = TeamExtraHelper.getTeamSquareId(team)
        // When the square id is null or empty, the value from Util.d is used instead.
        val templateId =
            if (TextUtils.isEmpty(squareId)) Util.d("") else squareId
        val pageViewInfo: TeamCbgPageParam =
            TeamCbgPageParam(Util.d(""), mTeamId, templateId)
        return PageViewInfo(pageViewInfo)
    }

    /**
     * Page-view parameter. The Gson annotations serialize groupId as group_id and communityId as
     * community_id, and key is handed to Param.
     */
    class TeamCbgPageParam(
        key: String?,
        @SerializedName("group_id") var groupId: String?,
        @SerializedName("community_id") var communityId: String?
    ) : Param(key)

    private fun initData() {
        /**
         * Assigned before the network check so that loadData, which the retry action or pull
         * gestures can reach later, finds it initialized.
         */
        mViewModel = getViewModel(TeamCbgBotMessageViewModel::class.java)
        if (!NetworkUtil.isNetAvailable(this)) {
            // On an offline start no observers are attached and no request is made; the widget
            // switches to the no-network state.
            updateRefreshStatus(true)
            mBinding.loadingWidget.onStateChanged(16)
        } else {
            mViewModel.getBotMsgListLd().observe(
                this,
                Observer<Pair<Boolean, List<TeamBotDiscussInfo.BotDiscuss>>?> { botMsgList ->
                    botMsgList?.run {
                        mLoadingData = false
                        val refresh = first
                        val msgList = second

                        updateRefreshStatus(refresh)
                        when {
                            // An empty page means there is nothing at all on a refresh, so the
                            // empty state shows. On a load-more it means the end of the list, so
                            // onNoMore runs.
                            msgList.isNullOrEmpty() -> {
                                if (refresh) {
                                    mBinding.loadingWidget.onStateChanged(4)
                                } else {
                                    onNoMore()
                                }
                            }
                            // A refresh replaces the adapter's contents, while a load-more appends
                            // after the existing rows.
                            refresh -> {
                                mAdapter.refreshData(msgList)
                            }
                            else -> {
                                mAdapter.appendData(msgList)
                            }
                        }
                    }
                })

            mViewModel.getErrorLd().observe(this, Observer<Pair<Boolean, String?>?> { errorInfo ->
                errorInfo?.run {
                    mLoadingData = false
                    val refresh = first
                    updateRefreshStatus(refresh)
                    // Only a failed refresh swaps the list for the error state. A failed load-more
                    // keeps the shown rows, and either kind toasts the message when one is
                    // present.
                    if (refresh) {
                        mBinding.loadingWidget.onStateChanged(8)
                    }
                    val message = second
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(this@TeamCbgBotMessageActivity, message)
                    }
                }
            })
            loadData(true)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Drops the call while a request is outstanding. A null bot id, keyword list or team id is
        // sent as an empty value rather than skipping the request.
        if (!mLoadingData) {
            mLoadingData = true
            mViewModel.loadBotMsgList(isRefresh, mBotId ?: "", mKeywords ?: ArrayList(), mTeamId ?: "")
        }
    }

    private fun initObserver() {
        NimUIKit.getUserInfoObservable().registerObserver(mUserInfoObserver, true)
    }

    private fun initView() {

        mBinding.backIv.setOnClickListener {
            ViewClickTracker.clickTrack(it)
            finish()
        }

        with(mBinding) {
            // Loading widget states: 16 = no network, 8 = load error, 4 = empty
            loadingWidget.putImageRes(8, R.drawable.pic_defeat)
            loadingWidget.putImageRes(16, R.drawable.pic_net_error)
            loadingWidget.putImageRes(4, R.drawable.pic_byebye)

            loadingWidget.putActionText(16, R.string.retry)
            loadingWidget.putActionText(8, R.string.retry)
            loadingWidget.putStateText(16, R.string.not_net_tip)
            loadingWidget.putStateText(8, R.string.load_system_busy_retry)
            loadingWidget.putStateText(
                4,
                R.string.team_cbg_recent_no_discuss,
            )

            loadingWidget.onStateChanged(2)
            // Retry on either error state runs a fresh refresh.
            loadingWidget.setOnActionClickedListener { loadData(true) }
            refreshLayout.setLoadMore(false)
            refreshLayout.attachRefresh(this@TeamCbgBotMessageActivity, null)
            refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onPullEnable(enable: Boolean) {}

                override fun onPullDistance(distance: Int) {}

                override fun onRefresh() {
                    loadData(true)
                }
            })

            refreshLayout.setOnPushLoadMoreListener(object : SuperSwipeRefreshLayout.OnPushLoadMoreListener {
                override fun onPushEnable(enable: Boolean) {}

                override fun onPushDistance(distance: Int) {}

                override fun onLoadMore() {
                    loadData(false)
                }
            })
            mAdapter = TeamCbgProductMsgAdapter()
            recyclerView.layoutManager = LinearLayoutManager(this@TeamCbgBotMessageActivity)
            recyclerView.adapter = mAdapter
            // Every scroll event checks whether the end of the list is near; autoLoadMore filters
            // out most of them.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    autoLoadMore()
                }
            })
        }
        checkCbgEntrance()
    }

    private fun checkCbgEntrance() {
        // The Callable runs on the io scheduler and its result is delivered on the main thread
        // through observableIoToMain. When mTeamId is null no check runs, and the entrance keeps
        // the visibility set in its layout.
        var disposable: Observable<Boolean>
        mTeamId?.let {
            disposable =
                Rx2Creator.createObservable(Callable<Boolean> {
                    val teamInfo = NimUIKit.getTeamProvider().getTeamById(it)
                    val teamSquareId = TeamExtraHelper.getTeamSquareId(teamInfo)
                    val entityList = ImSdks.serviceConfigSdk.configManager()
                        .getConfigEntityList(
                            AppProfile.getContext(),
                            108
                        )

                    val entity = QuickEntryHelper.getMatchConfigEntity(entityList, teamSquareId)

                    // True only when a config entity matches the team's square id and its
                    // extString contains this team id. No match or a null extString gives false.
                    return@Callable entity?.let { teamCbgConfig ->
                        return@let teamCbgConfig.extString?.contains(it) == true
                    } ?: false
                }).compose(
                    Rx2Schedulers.observableIoToMain()
                )
            addDispose(disposable.subscribe(Consumer { isCbgTeam: Boolean ->
                if (isCbgTeam) {
                    mBinding.layoutCbgEntrance.visibility = View.VISIBLE
                } else {
                    mBinding.layoutCbgEntrance.visibility = View.GONE
                }
            }))
        }

        // The click listener is set whatever the check returns, and it looks the team up again at
        // click time.
        mBinding.layoutCbgEntrance.setOnClickListener {
            ViewClickTracker.clickTrack(it)
            val teamInfo = NimUIKit.getTeamProvider().getTeamById(mTeamId)
            QuickEntryHelper().goCbgPage(this, teamInfo!!)
        }
    }

    private fun autoLoadMore() {
        val listCount = mAdapter.itemCount
        if (mBinding.recyclerView.layoutManager is LinearLayoutManager && mAutoLoadMore && !mLoadingData) {
            // Example: with 10 rows and row 7 last visible, 7 + 3 >= 10, so the next page loads.
            // Lists of 2 or fewer rows never page from scrolling.
            if ((mBinding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 3 >= listCount && listCount > 2) {
                loadData(false)
            }
        }
    }

    /**
     * Called for every result and error. A refresh re-enables pull, stops the refresh spinner and
     * resets mAutoLoadMore, while a load-more only ends the refresh layout's load-more state.
     */
    private fun updateRefreshStatus(refresh: Boolean) {
        mBinding.loadingWidget.onStateChanged(1)
        if (refresh) {
            mAutoLoadMore = true
            mBinding.refreshLayout.enablePull()
            mBinding.refreshLayout.isRefreshing = false
        } else {
            mBinding.refreshLayout.setLoadMore(false)
        }
    }

    /**
     * Disables pull on the refresh layout, adds the adapter's no-more marker and stops scroll
     * paging until the next refresh result sets mAutoLoadMore again.
     */
    private fun onNoMore() {
        mBinding.refreshLayout.disablePull()
        mAdapter.addNoMore()
        mAutoLoadMore = false
    }
}
