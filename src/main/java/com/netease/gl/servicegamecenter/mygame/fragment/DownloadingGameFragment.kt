/*
 * Shows the game manager's list of downloading games. The fragment passes an updatable-first flag
 * from its arguments to DownloadingGameViewModel, then feeds the section list the view model
 * publishes into DownloadingGameAdapter. A loading widget changes state from both the list
 * observer and the view model's loadingState. Install and game center update events from EventBus
 * reload the list. A sticky CPS intent event records where the page was opened from and may resume
 * a download and post a tracking event. EventBus handlers run only between onViewCreated and
 * onDestroyView.
 */
package com.netease.gl.servicegamecenter.mygame.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.log.UtmSchemeEvent
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.cps.event.CpsIntentChangedEvent
import com.netease.gl.servicegamecenter.databinding.FragmentDownloadingGameBinding
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent
import com.netease.gl.servicegamecenter.event.UpdateGameCenterEvent
import com.netease.gl.servicegamecenter.log.param.CpsGameManagerPageParam
import com.netease.gl.servicegamecenter.mygame.adapter.DownloadingGameAdapter
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper
import com.netease.gl.servicegamecenter.mygame.helper.UpdatableGameExposureHelper
import com.netease.gl.servicegamecenter.mygame.viewmodel.DownloadingGameViewModel
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的游戏 - 下载游戏列表 Fragment
 */
class DownloadingGameFragment : GLFragment() {

    private lateinit var binding: FragmentDownloadingGameBinding
    private lateinit var viewModel: DownloadingGameViewModel
    private lateinit var adapter: DownloadingGameAdapter
    /**
     * Nullable because it is created only in initViews; the safe calls below skip exposure logging
     * until then.
     */
    var cardLogScrollListener: CommonCardLogScrollListener? = null

    companion object {
        private const val ARG_UPDATABLE_FIRST = "arg_updatable_first"

        /**
         * 创建 Fragment 实例
         *
         * @param updatableFirst 是否优先展示可更新游戏
         */
        @JvmStatic
        fun newInstance(updatableFirst: Boolean = false): DownloadingGameFragment {
            // Kept in the arguments bundle so the flag survives fragment re-creation and is read
            // back in onViewCreated with the same key.
            return DownloadingGameFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Util.d(""), updatableFirst)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloading_game, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so loaded data outlives view re-creation but not the fragment
        // itself.
        viewModel = ViewModelProvider(this).get(DownloadingGameViewModel::class.java)

        // 从 arguments 中获取参数
        val updatableFirst = arguments?.getBoolean(Util.d(""), false) ?: false

        // Set before loadData so the first load already uses the requested ordering.
        viewModel.setUpdatableFirst(updatableFirst)

        // initViews must run first because the observers in initObserve submit lists to the
        // adapter it creates.
        initViews()
        initObserve()
        loadData()

        markRedDotAsRead()

        // Registering can deliver the sticky CpsIntentChangedEvent at once, so it comes after the
        // view model and adapter are ready.
        EventbusUtil.register(this)
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = DownloadingGameAdapter(requireActivity() as GLActivity, this)
        binding.recyclerView.adapter = adapter

        // 设置展开回调
        adapter.setOnExpandClickListener { moduleType ->
            if (moduleType == DownloadingGameItem.ModuleType.UPDATABLE) {
                // Only the updatable module reacts to expand clicks; other module types are
                // ignored.
                viewModel.expandUpdatable()
            }
        }

        // State 4 is the one the list observer picks for an empty list, so it gets the empty image
        // and text.
        binding.loadingWidget.putImageRes(4, R.drawable.pic_byebye)
        binding.loadingWidget.putStateText(4, R.string.game_manage_empty)

        cardLogScrollListener = CommonCardLogScrollListener(binding.recyclerView)
    }

    private fun initObserve() {
        viewModel.sectionListLiveData.observe(viewLifecycleOwner) { sectionList ->
            if (sectionList.isEmpty()) {
                binding.loadingWidget.onStateChanged(4)
            } else {
                binding.loadingWidget.onStateChanged(1)
                adapter.submitList(sectionList)
                // Posted so exposure is measured after the submitted list is laid out, and only
                // while the fragment is visible.
                binding.recyclerView.post {
                    if (isFragmentVisible) {
                        cardLogScrollListener?.initVisibleCardAndExposure()
                    }
                }
                // Runs on every non-empty update, so the same updatable games can reach the helper
                // more than once.
                markUpdatableGamesAsExposed()
            }
        }
        // The view model can also set the widget state directly, apart from the list observer.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.loadingWidget.onStateChanged(it)
        }
    }

    private fun loadData() {
        // State 2 stays until one of the two observers replaces it.
        binding.loadingWidget.onStateChanged(2)
        viewModel.loadAllData()
    }

    /**
     * 标记红点为已读
     */
    private fun markRedDotAsRead() {
        MyGameRedDotHelper.markRedDotV2AsRead()
    }

    private fun markUpdatableGamesAsExposed() {
        val updatableGames = viewModel.updatableGames
        if (updatableGames.isNotEmpty()) {
            UpdatableGameExposureHelper.markUpdatableGamesAsExposed(updatableGames)
        }
    }

    override fun onStop() {
        super.onStop()
        // Repeats the read mark from onViewCreated each time the fragment stops.
        markRedDotAsRead()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInstallSuccessEvent?) {
        if (event != null) {
            // 刷新所有数据
            viewModel.loadAllData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateGameCenterEvent?) {
        if (event != null) {
            when (event.status) {
                // Only statuses 1, 2 and 3 reload; any other status leaves the list as it is.
                1, 2, 3 -> {
                    // 刷新数据
                    viewModel.loadAllData()
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CpsIntentChangedEvent?) {
        // The sticky copy is removed before handling, so a later registration does not receive the
        // same intent again.
        EventbusUtil.removeSticky(CpsIntentChangedEvent::class.java)
        if (event != null) {
            handleIntentChanged(event)
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        cardLogScrollListener?.logWhenPagerCheckoutVisible(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so no handler touches binding after the
        // view is gone.
        EventbusUtil.unregister(this)
    }

    private fun handleIntentChanged(event: CpsIntentChangedEvent) {
        // A fromPushVersion of 0 gives false; any other value, such as 3, gives true and enables
        // the download lookup below.
        val fromOpenGame = event.fromPushVersion != 0
        (singlePageInfo.param as CpsGameManagerPageParam).apply {
            // The cast relies on buildPageInfo creating a CpsGameManagerPageParam; openFrom takes
            // one of two values depending on fromOpenGame.
            openFrom = if (fromOpenGame) Util.d("") else Util.d("")
        }
        if (fromOpenGame) {
            // If the app key is not in the cache, nothing is traced or resumed.
            val gameInfoEntity = GameCenterCache.getInstance().getByAppkey(event.appKey)
            if (gameInfoEntity != null) {
                // The downloading entry is looked up by the game's apkDownload1 and traced only
                // when found.
                val item = GLGameDownloader.getInstance()
                    .getDownloadingGame(gameInfoEntity.apkDownload1)
                if (item != null) {
                    traceInstall(item, event.fromPushVersion)
                }
                if (event.isResume) {
                    GLGameDownloader.getInstance().start(item)
                }
            }
        }
    }

    private fun traceInstall(
        gameInfo: GameInfoEntity, fromPushVersion: Int
    ) {
        // If either record is missing, tracing stops without posting an event.
        val gameDownloadTaskRecordEntity = gameInfo.downloadTaskRecordEntity ?: return
        val gameDownloadInfo = gameInfo.downloadInfo ?: return
        // Gathers download status, task type, click id, square id, start mode and fromPushVersion,
        // then posts them as a JSON string in a UtmSchemeEvent.
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            Util.d(""), gameDownloadInfo.status
        )
        jsonObject.addProperty(
            Util.d(""), gameDownloadTaskRecordEntity.getTaskTypeNotBlank()
        )
        jsonObject.addProperty(
            Util.d(""), gameDownloadTaskRecordEntity.clkDownloadId
        )
        jsonObject.addProperty(
            Util.d(""), gameDownloadTaskRecordEntity.squareId
        )
        jsonObject.addProperty(Util.d(""), Util.d(""))
        jsonObject.addProperty(
            Util.d(""),
            gameDownloadTaskRecordEntity.startDownloadMode
        )
        jsonObject.addProperty(Util.d(""), fromPushVersion)
        EventbusUtil.post(
            UtmSchemeEvent(
                Util.d(""),
                JsonUtil.toJsonString(jsonObject)
            )
        )
    }

    /**
     * Provides the page parameter that handleIntentChanged later casts and updates.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            CpsGameManagerPageParam(
                Util.d(""),
                Util.d(""),
                Util.d("")
            )
        )
    }
}
