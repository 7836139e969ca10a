/*
 * A feed block view holder that shows a config entry's item list in a nested RecyclerView, with a
 * "more" icon that opens the game classification screen. Binding builds a new layout manager and
 * adapter, and stores rvContentWidth on the outer holder. The inner item holders read that width
 * when they bind. Clicks and exposures are reported through GameLogger with the page id of the
 * hosting fragment.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.game.widget.GameClassificationLayout
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

class GameClassificationVH(parent: ViewGroup, fragment: GLFragment) :
    AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_block_game_classification, fragment) {

    private var mIvMore: ImageView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null
    private var mOwner: LifecycleOwner? = null
    private var mGameInfoViewModel: GameInfoViewModel? = null
    var rvContentWidth: Int? = null

    override fun findViews() {
        super.findViews()
        mIvMore = getView(R.id.iv_game_classification_more)
        mRecyclerView = getView(R.id.rv_game_classification_content)
        // Each addItemDecoration call adds another decoration, so it is added here rather than on
        // every bind, where the 12dp spacing would stack up.
        mRecyclerView?.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(context, 12f),
                true,
                true
            )
        )
    }

    override fun onBindViewHolder(appConfigWrapData: AppConfigWrapData, payloads: MutableList<Any>) {
        // Rebinding the same data is skipped, with sameness decided by AppConfigWrapData's equals.
        if (mOldBindData != appConfigWrapData) {
            val subBlocks: List<AppConfigEntity>? = appConfigWrapData.mConfig.itemList
            // A null or empty list hides both the list and the more icon. Any adapter from an
            // earlier bind stays attached but hidden.
            if (subBlocks.isNullOrEmpty()) {
                mRecyclerView?.visibility = View.GONE
                mIvMore?.visibility = View.GONE
            } else {
                mRecyclerView?.visibility = View.VISIBLE
                mIvMore?.visibility = View.VISIBLE
                // The width is the smaller screen dimension minus 72dp. For example, with
                // screenMin 1080 px and 72dp converting to 216 px, items get 864 px.
                rvContentWidth = ScreenUtil.screenMin - DisplayUtil.dip2px(context, 72f)
                setOnClickListener(R.id.iv_game_classification_more) {
                    // The fast-click check drops repeated taps, so the screen is not opened twice.
                    if (!Utils.isFastClick()) {
                        Sdks.serviceGameCenterSdk.startGameClassifyActivity(context)
                        GameLogger.clkGameClassification(PageUtils.findPageId(mGLFragment), Util.d(""))
                    }
                }
                // A new layout manager and adapter are created whenever the bound data changes.
                val layoutManager = object : LinearLayoutManager(context) {}
                mRecyclerView?.layoutManager = layoutManager
                mSubAdapter = BaseAdapter(subBlocks)
                mSubAdapter?.setDelegate(object : BaseDelegate<AppConfigEntity>() {

                    // There is a single view type, so every item uses GameClassificationItemVH.
                    override fun getItemViewType(item: AppConfigEntity?, position: Int): Int {
                        return 0
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                        return GameClassificationItemVH(parent)
                    }
                })
                mRecyclerView?.adapter = mSubAdapter
            }
        }
    }

    /**
     * The exposure is logged with only the page id of the hosting fragment.
     */
    override fun logExposure() {
        GameLogger.expGameClassification(PageUtils.findPageId(mGLFragment))
    }

    /**
     * The caller's lifecycle owner and view model are kept in mOwner and mGameInfoViewModel.
     */
    fun setOwnerAndViewModel(owner: LifecycleOwner, viewModel: GameInfoViewModel) {
        mOwner = owner
        mGameInfoViewModel = viewModel
    }

    /**
     * The class is inner so that it can read the outer holder's rvContentWidth and mGLFragment.
     */
    inner class GameClassificationItemVH(parent: ViewGroup) :
        BaseViewHolder<AppConfigEntity>(parent, R.layout.item_game_classification_item) {
        /**
         * The cast requires the item layout's root view to be a GameClassificationLayout.
         * rvContentWidth is passed as it stands and may be null.
         */
        override fun onBindViewHolder(appConfigEntity: AppConfigEntity, payloads: MutableList<Any>) {
            itemView.setOnClickListener {
                if (!Utils.isFastClick()) {
                    val name = appConfigEntity.name
                    // The classification screen is opened for this item's name, and the same name
                    // is logged.
                    Sdks.serviceGameCenterSdk.startGameClassifyActivity(context, name)
                    GameLogger.clkGameClassification(PageUtils.findPageId(mGLFragment), name)
                }
            }
            (itemView as GameClassificationLayout).setAppConfigEntityAndWidth(appConfigEntity, rvContentWidth)
        }

        override fun findViews() {
        }
    }
}
