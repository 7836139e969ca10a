/*
 * Applies freshly loaded page data to a GameFragmentV2 as a Runnable, resetting the header to
 * collapsed, filling the banner, syncing pull offsets, rebuilding tabs and restoring the header.
 */
package com.netease.gl.compfeed.game.game.fragment

import com.netease.gl.compfeed.game.viewModel.GameFragmentViewModel

/**
 * @ClassName PageDataRestoreTask
 * @Description 用加载到的页面数据刷新banner与tab列表，并恢复头部状态
 */
class PageDataRestoreTask(private val fragment: GameFragmentV2, private val loadData: GameFragmentViewModel.FragmentV2LoadData) : Runnable {
    override fun run() {
        // The task may run after the fragment is detached or its view destroyed, and binding would
        // then be unusable.
        if (!fragment.isAdded() || fragment.view == null) {
            return
        }
        fragment.currentHeaderStyle = GameFragmentV2.HeaderStyle.COLLAPSED
        fragment.updateViewPagerSwipeEnabled()
        fragment.binding.bannerContainer.resetPullExtraHeight()
        fragment.binding.bannerContainer.setData(loadData.bannerCards)
        // The spacer and overlay offset are synced after setData because they follow the new
        // banner state.
        fragment.syncPullContentSpacerForBannerState()
        fragment.syncPullRefreshOverlayOffset()
        fragment.initTabList(loadData.tabList)
        // needResetOffset false keeps the current scroll offset; refresh ends only once restoring
        // completes and only if still refreshing.
        fragment.restoreHeaderState(fragment.binding.viewpager.currentItem, needResetOffset = false, onComplete = {
            if (fragment.isRefreshing) {
                fragment.finishRootRefresh()
            }
        })
    }
}
