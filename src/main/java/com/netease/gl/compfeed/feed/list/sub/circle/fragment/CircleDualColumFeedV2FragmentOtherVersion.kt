// Blocks of another version of CircleDualColumFeedV2Fragment with nothing in the program to attach to (social reasons, exposure listener, switch config, match locator, load logger, the parent's account-scope hook); kept apart and out of the build.
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.circle2025.CommunityExposureScrollListener
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList
import com.netease.gl.compfeed.feed.log.loggers.FeedLoadLogger
import com.netease.gl.compfeed.match.locator.MatchLocator
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonCollector
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonDelivery
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonMatcher
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLResult
import pc.CircleSwitchConfig

abstract class CircleDualColumFeedV2FragmentOtherVersion : CircleDualColumFeedV2Fragment() {
    private val socialRecommendReasonViewModel by lazy { getViewModel(SocialRecommendReasonViewModel::class.java) }
    private var socialRecommendReasonGeneration = 0L
    private var communityExposureListener: CommunityExposureScrollListener? = null

    fun onViewCreatedBlock() {
        viewModel.getTabLocateEvent().observe(viewLifecycleOwner) {
            onFirstPairLocate(it)
        }
        socialRecommendReasonViewModel.delivery.observe(viewLifecycleOwner) {
            onSocialReasonReceived(it)
        }
    }

    fun initViewBlock() {
        CommunityCardPreloader.preload(this.context)
        communityExposureListener = CommunityExposureScrollListener(
            feedList = feedList,
            isFragmentVisible = ::isAdaptiveAnchorEligible
        ).also(feedList::setFeedLogScrollListener)
        (feedList as? StaggeredScrollMediaList)?.setBeforeLayoutChildrenCallback(Runnable {
            val layoutManager = feedList.layoutManager ?: return@Runnable
            val targetSpanCount = FeedLayoutHelper.columnsForWidth(
                layoutManager.width / feedList.resources.displayMetrics.density
            )
            // Remember the visible feed before the column count changes, so the position can be restored.
            if (
                pendingAdaptiveAnchor == null &&
                !feedList.hasPendingAdapterUpdates() &&
                layoutManager.childCount > 0 &&
                FeedLayoutHelper.getSpanCount2(layoutManager) != targetSpanCount
            ) {
                pendingAdaptiveAnchor = computeAnchor(layoutManager)
            }
        })
        this.feedList.enableMediaAttach()
    }

    fun initViewModelBlock() {
        LiveDataZipOperate.zipLiveData(
            this,
            viewModel.getSelectedSquareId(),
            viewModel.getTabSwitchEvent(),
            viewModel.getSwitchConfig()
        ) { selectedSquareId: String?, tabEvent: kotlin.Pair<*, *>?, switchConfig: CircleSwitchConfig? ->
            updateFeedFilter(selectedSquareId, tabEvent, switchConfig)
        }
    }

    private fun updateFeedFilter(
        selectedSquareId: String?,
        tabEvent: kotlin.Pair<*, *>?,
        switchConfig: CircleSwitchConfig?
    ) {
        val currentTab = viewModel.currentTabConfig
        if (currentTab?.id == squareId || tabEvent?.first == squareId) {
            dataSourceViewModel.setRoleFilterEnabled(
                viewModel.isRoleFilterForced() ||
                    (switchConfig != null && switchConfig.roleFilterSwitch == 1 && viewModel.getRoleBindStatus() == 1)
            )
            dataSourceViewModel.setServerFilterEnabled(
                viewModel.isRoleFilterForced() ||
                    (switchConfig != null && switchConfig.serverFilterSwitch == 1 && viewModel.getRoleBindStatus() == 1)
            )
            dataSourceViewModel.setTabItemList(viewModel.currentTabConfig?.getItemList())
        }
    }

    private fun onFirstPairLocate(pair: Pair<AppConfigEntity?, *>?) {
        val first = pair?.first ?: return
        if (first.id == squareId) {
            MatchLocator.locate(first, squareId)
        }
    }

    fun onHandleResultBlock() {
        reportLoadDuration(result, isRefresh)
    }

    private fun reportLoadDuration(result: GLResult<*>?, isRefresh: Boolean) {
        if (loadDataStartTimeMs != 0L) {
            FeedLoadLogger.logLoadDuration(
                SystemClock.elapsedRealtime() - loadDataStartTimeMs,
                result?.isSuccess() ?: false,
                "",
                isRefresh
            )
            loadDataStartTimeMs = 0L
        }
    }

    fun onDestroyViewBlock() {
        communityExposureListener?.release()
        communityExposureListener = null
        (feedList as? StaggeredScrollMediaList)?.setBeforeLayoutChildrenCallback(null)
    }

    fun onFeedDataUpdated(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<*, *>?,
        currentData: List<*>,
        oldData: List<*>
    ) {
        val oldIds = SocialRecommendReasonCollector.collectIds(oldData)
        if (isSuccess.not()) {
            return
        }
        if (isRefresh) {
            socialRecommendReasonGeneration += 1L
        }
        postSocialRecommendReason(
            if (isRefresh) {
                SocialRecommendReasonCollector.collectAll(currentData)
            } else {
                SocialRecommendReasonCollector.collectNew(oldIds, currentData)
            },
        )
    }

    private fun postSocialRecommendReason(feeds: List<*>) {
        if (feeds.isEmpty()) {
            return
        }
        val generation = socialRecommendReasonGeneration
        feedList.post {
            socialRecommendReasonViewModel.requestReasons(SocialRecommendReasonScene.DOUBLE_COL, feeds, generation)
        }
    }

    private fun onSocialReasonReceived(delivery: SocialRecommendReasonDelivery) {
        if (delivery.scene != SocialRecommendReasonScene.DOUBLE_COL) {
            return
        }
        // Ignore results requested before the latest refresh.
        if (delivery.generation != socialRecommendReasonGeneration) {
            return
        }
        val changedFeedIds = SocialRecommendReasonMatcher.findChangedFeedIds(feedAdapter?.lastData, delivery)
        if (changedFeedIds.isEmpty()) {
            return
        }
        notifySocialReasonChanged(changedFeedIds)
    }

    private fun notifySocialReasonChanged(changedFeedIds: Set<String>) {
        val adapter = feedAdapter ?: return
        adapter.dataList.forEachIndexed { index, item ->
            val id = (item.data as? FeedEntity)?.id
            if (id != null && changedFeedIds.contains(id)) {
                adapter.notifyItemChanged(index, "social_recommend_reason_refresh")
            }
        }
    }

    fun onFeedListLoadedBlock() {
            postSocialRecommendReason(SocialRecommendReasonCollector.collectAll(feeds))
    }

    fun onSourceAccountChangedBlock(sourceAccountScopeKey: String, willShow: Boolean) {
        findAncestorFragment(this, CircleTabFragmentV3::class.java)
            ?.onSourceAccountChanged(this, sourceAccountScopeKey, willShow, willShow)
    }

    private fun isAdaptiveAnchorEligible(): Boolean {
        if (view != null && isResumed && isFragmentVisible && cancelAdaptiveAnchorRestore == null) {
            if (FeedLayoutHelper.getSpanCount2(feedList.layoutManager) ==
                FeedLayoutHelper.columnsForWidth(feedList.width / feedList.resources.displayMetrics.density)
            ) {
                return true
            }
        }
        return false
    }
}
