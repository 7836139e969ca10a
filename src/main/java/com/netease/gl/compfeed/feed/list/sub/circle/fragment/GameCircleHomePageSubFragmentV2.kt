/*
 * Hosts a game-circle feed list in the common list layout, backed by GameCircleViewModel and
 * reported as type GC_SQUARE. Once the view model is ready, the shared GameCircleDelegate receives
 * the root config, square id, game id and game info view model, and the base list gets that same
 * delegate through getSpecialDelegate. Each data load also refreshes circle info.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import com.netease.gl.compfeed.circle.helper.CircleHelper
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.feed.post.DraftHook
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate

class GameCircleHomePageSubFragmentV2 : GameCircleHomePageSubBaseFragment<FragmentFeedCommonListLayoutBinding, GameCircleViewModel>() {
    override fun modelClass(): Class<GameCircleViewModel> {
        return GameCircleViewModel::class.java
    }

    // 仅排序类型为 1 时挂载草稿
    override fun createDraftHook(): DraftHook? {
        return if (getOrderType() == 1) {
            DraftHook(mHookDraftForList)
        } else {
            null
        }
    }

    /**
     * Runs the base load first and then asks CircleHelper to load circle info, whatever the auth
     * flag is.
     */
    override fun loadDataWithAuth(auth : Boolean) {
        super.loadDataWithAuth(auth)
        CircleHelper.loadCircleInfo()
    }

    override fun onViewModelReady() {
        mGameCircleDelegate.setConfig(this.rootConfig)
        mGameCircleDelegate.setSquareId(this.params?.squareId)
        mGameCircleDelegate.setGameId(parentViewModel?.gameId)
        mGameCircleDelegate.setGameInfoViewModel(this.gameInfoViewModel)
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return mGameCircleDelegate
    }

    /**
     * Created once with this fragment, so getSpecialDelegate hands out the same instance that
     * onViewModelReady configures.
     */
    private val mGameCircleDelegate = GameCircleDelegate(this)

    override fun getType(): Int {
        return FeedListType.GC_SQUARE.type
    }

    companion object {
        private const val EXTRA_PARAMS = "extra_params"

        fun newInstance(bean: CirclePageExtras.Params?): GameCircleHomePageSubFragmentV2 {
            val fragment = GameCircleHomePageSubFragmentV2()
            val args = Bundle()
            args.putParcelable(EXTRA_PARAMS, bean)
            fragment.arguments = args
            return fragment
        }
    }
}
