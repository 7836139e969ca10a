// Blocks of another version of CircleDualColumFeedFragment with nothing in the program to attach to (social reasons, exposure listener, load-time logger, media list defaults, the parent's account-scope hook); kept apart and out of the build.
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.circle2025.CommunityExposureListener
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList
import com.netease.gl.compfeed.feed.log.loggers.FeedLoadTimeLogger
import com.netease.gl.compfeed.socialreason.SocialReasonDelivery
import com.netease.gl.compfeed.socialreason.SocialReasonFeedHelper
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonHelper
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLResult

abstract class CircleDualColumFeedFragmentOtherVersion : CircleDualColumFeedFragment() {
    private val socialRecommendReasonViewModel by lazy { createSocialRecommendReasonViewModel() }
    private var socialRecommendReasonGeneration = 0L
    private var communityExposureListener: CommunityExposureListener? = null

    private fun reportLoadTime(result: GLResult<*>?, isRefresh: Boolean) {
        if (loadDataStartTimeMs != 0L) {
            val costTimeMs = SystemClock.elapsedRealtime() - loadDataStartTimeMs
            FeedLoadTimeLogger.report(costTimeMs, result?.isSuccess() ?: false, "", isRefresh)
            loadDataStartTimeMs = 0L
        }
    }

    fun onHandleResultBlock() {
        reportLoadTime(result, isRefresh)
    }

    fun initViewBlock() {
        if (isRedBookMode()) {
            val exposureListener = CommunityExposureListener(feedList) {
                view != null && isResumed && isFragmentVisible &&
                        cancelAdaptiveAnchorRestore == null &&
                        FeedLayoutHelper.getSpanCount2(feedList.layoutManager) ==
                        FeedLayoutHelper.columnsForWidth(
                            feedList.width / feedList.resources.displayMetrics.density
                        )
            }
            feedList.setFeedLogScrollListener(exposureListener)
            communityExposureListener = exposureListener
            (feedList as? StaggeredScrollMediaList)?.setBeforeLayoutChildrenCallback {
                val lm = feedList.layoutManager ?: return@setBeforeLayoutChildrenCallback
                val columns = FeedLayoutHelper.columnsForWidth(
                    lm.width / feedList.resources.displayMetrics.density
                )
                if (pendingAdaptiveAnchor != null ||
                    feedList.hasPendingAdapterUpdates() ||
                    lm.childCount <= 0 ||
                    FeedLayoutHelper.getSpanCount2(lm) == columns
                ) {
                    return@setBeforeLayoutChildrenCallback
                }
                // 列数即将变化，先记下当前可见的锚点。
                pendingAdaptiveAnchor = captureVisibleAnchor(lm)
            }
        }
        feedList.setupDefaults()
    }

    fun loadDataWithAuthBlock() {
                postSocialReasons(SocialRecommendReasonHelper.collectFeeds(feeds))
    }

    fun onViewCreatedBlock() {
        socialRecommendReasonViewModel.deliveryLiveData.observe(viewLifecycleOwner) { delivery ->
            onSocialReasonEvent(delivery)
        }
    }

    fun onDestroyViewBlock() {
        communityExposureListener?.release()
        communityExposureListener = null
        (feedList as? StaggeredScrollMediaList)?.setBeforeLayoutChildrenCallback(null)
    }

    fun onFeedDataDiffed(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: android.util.Pair<DiffUtil.DiffResult, List<BaseViewHolderData>>?,
        currentData: List<BaseViewHolderData>,
        oldData: List<BaseViewHolderData>
    ) {
        val oldFeedIds = SocialRecommendReasonHelper.collectFeedIds(oldData)
        if (!isSuccess) return
        if (isRefresh) {
            socialRecommendReasonGeneration++
        }
        val feeds = if (isRefresh) {
            SocialRecommendReasonHelper.collectFeeds(currentData)
        } else {
            SocialRecommendReasonHelper.collectNewFeeds(oldFeedIds, currentData)
        }
        postSocialReasons(feeds)
    }

    private fun createSocialRecommendReasonViewModel(): SocialRecommendReasonViewModel =
        getViewModel(SocialRecommendReasonViewModel::class.java)

    private fun onSocialReasonEvent(delivery: SocialReasonDelivery) {
        if (delivery.scene != SocialRecommendReasonScene.DOUBLE_COL) {
            return
        }
        if (delivery.generation != socialRecommendReasonGeneration) {
            return
        }
        val changedFeedIds = SocialReasonFeedHelper.findChangedFeedIds(feedAdapter?.lastData, delivery)
        if (changedFeedIds.isEmpty()) return
        markSocialReasonChanged(changedFeedIds)
    }

    private fun postSocialReasons(feeds: List<FeedEntity>) {
        if (feeds.isEmpty()) return
        val generation = socialRecommendReasonGeneration
        feedList.post {
            socialRecommendReasonViewModel.requestReasons(
                SocialRecommendReasonScene.DOUBLE_COL,
                feeds,
                generation
            )
        }
    }

    fun topLiveSlotDecisionBlock(sourceAccountScopeKey: String, decided: Boolean, willShow: Boolean) {
            val showLive = willShow
            val showAd = decided && !willShow
            (findParentFragmentOfClass(this, CircleTabFragmentV3::class.java) as CircleTabFragmentV3?)
                ?.onAccountScopeChanged(this, sourceAccountScopeKey, showLive, showAd)
    }

    private fun markSocialReasonChanged(changedFeedIds: Set<String>) {
        val adapter = feedAdapter ?: return
        adapter.dataList.forEachIndexed { position, item ->
            val feed = item.data as? FeedEntity ?: return@forEachIndexed
            val id = feed.id
            if (id != null && id in changedFeedIds) {
                adapter.notifyItemChanged(position, "social_recommend_reason_refresh")
            }
        }
    }
}
