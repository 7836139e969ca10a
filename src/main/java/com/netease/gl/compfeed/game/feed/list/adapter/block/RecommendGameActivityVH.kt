/*
 * Shows a row of activity cards in a ViewPager2, each page sized from the window width with a
 * 334:178 ratio plus a fixed dimension. findViews wires the card adapter, per-page exposure
 * logging, the "more" dialog, and EventBus registration that is removed when the fragment is
 * destroyed. onBindViewHolder sets the title, chooses side padding by card count, and refreshes
 * the card list. It uses a full refresh when the previous list was empty and an id-based diff
 * otherwise. Configuration-change events resize the pager from the padding already set on its
 * inner RecyclerView.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.event.GameFragmentConfigurationChangedEvent
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.DiffHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FriendInformationInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendGameActivityVH(val parent: ViewGroup, val fragment: GLFragment) : AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_block_game_activity, fragment) {
    private val mVpContent: ViewPager2 by lazy {
        getView(R.id.view_pager)
    }
    /**
     * Width is the window width minus both side paddings in pixels, and height is width*178/334
     * plus a dimension. For example, a 1080px window with 27px and 105px padding gives 948px width
     * and about 505px height before the dimension is added.
     */
    private var mItemWidth: Float? = null
    private var mItemHeight: Float? = null
    private val gameActivityCardAdapter: BaseAdapter<AppConfigEntity> by lazy {
        BaseAdapter(emptyList())
    }

    /**
     * Read only when a card view is created, so card views that already exist keep the value they
     * were built with.
     */
    private var showFriendStatus = false


    override fun findViews() {
        super.findViews()
        // Paired with the unregister in the lifecycle observer below; without that, the bus would
        // keep this holder registered.
        EventbusUtil.register(this)

        // Starts with the multi-card padding until a bind shows there is just one card.
        resizePadding(9f, 35f)
        mVpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (isVailLogUnit()) {
                    logExpSingle(position)
                }
            }
        })

        gameActivityCardAdapter.setDelegate(object : BaseDelegate<AppConfigEntity>() {
            override fun getItemViewType(data: AppConfigEntity?, pos: Int): Int {
                // Every card uses the same view type, so this is one fixed constant.
                return 23001
            }

            override fun onCreateViewHolder(parent: ViewGroup, payloads: Int): BaseViewHolder<*> {
                return GameActivityCardVH(GameActivityCardView(context).also {
                    it.showFriendStatus = showFriendStatus
                    // ViewPager2 rejects pages that do not fill it, so both dimensions must be
                    // MATCH_PARENT.
                    it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                })
            }

        })
        mVpContent.adapter = gameActivityCardAdapter

        setOnClickListener(R.id.tv_more, View.OnClickListener {
            if (Utils.isFastClick()) return@OnClickListener
            // The dialog opens only when bound data, its config and the adapter list are all
            // non-null. The click is logged after the dialog is shown.
            mBindData?.let { wrapData ->
                wrapData.mConfig?.let { appConfig ->
                    gameActivityCardAdapter.dataList?.let { dataList ->
                        GameActivityMoreDialog(context).apply {
                            setParams(mGLFragment, appConfig, dataList, getBlockPromoteInfoV2())
                            show()
                        }
                        logCardClickMore()
                    }
                }
            }
        })

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                EventbusUtil.unregister(this@RecommendGameActivityVH)
            }
        })
    }

    override fun logExposure() {
        super.logExposure()
        // Only the page currently shown is logged on block exposure; later pages are logged on
        // selection.
        logExpSingle(mVpContent.currentItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(data: AppConfigWrapData, payload: MutableList<Any>) {
        // Skips rebinding when the data equals the previous bind, which keeps the pager position
        // and the card views.
        if (mOldBindData == data) return
        data.mConfig?.let { appConfig ->
            setText(R.id.tv_title, appConfig.name)
            val configList = appConfig.itemList
            // Must be set before the list changes so views created by the refresh below copy the
            // new value.
            showFriendStatus = appConfig.ext?.showFriendStatus ?: false
            // One card gets symmetric 9dp padding. Several cards get 35dp on the right, and with
            // clipToPadding off the next page shows in that space.
            if (configList != null && configList.size == 1) {
                resizePadding(9f, 9f)
            } else {
                resizePadding(9f, 35f)
            }
            // Copied before the list is replaced so the diff still has the old items.
            val oldList = gameActivityCardAdapter.dataList?.toMutableList()

            gameActivityCardAdapter.dataList = configList
            if (oldList.isNullOrEmpty()) {
                gameActivityCardAdapter.notifyDataSetChanged()
            } else {
                val diffResult = DiffUtil.calculateDiff(GameActivityDiffCallback(oldList, configList))
                diffResult.dispatchUpdatesTo(gameActivityCardAdapter)
            }
        } ?: let {
            // With no config only the title is cleared; the card list is left as it was.
            setText(R.id.tv_title, "")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameFragmentConfigurationChangedEvent) {
        resize()
    }

    private fun resize() {
        (mVpContent.getChildAt(0) as? RecyclerView)?.let {
            mItemWidth = DisplayUtil.getWindowWidth(context) - it.paddingLeft - it.paddingRight.toFloat()
            mItemHeight = mItemWidth!! / (334 / 178f) + context.resources.getDimensionPixelSize(R.dimen.item_block_game_activity_card_game)
            mVpContent.layoutParams?.let { layoutParams ->
                layoutParams.height = mItemHeight!!.toInt()
            }
        }
    }

    private fun resizePadding(left: Float, right: Float) {
        val leftS = DisplayUtil.dip2px(context, left)
        val rightS = DisplayUtil.dip2px(context, right)
        mItemWidth = DisplayUtil.getWindowWidth(context) - leftS - rightS.toFloat()
        mItemHeight = mItemWidth!! / (334 / 178f) + context.resources.getDimensionPixelSize(R.dimen.item_block_game_activity_card_game)
        mVpContent.layoutParams?.let {
            it.height = mItemHeight!!.toInt()
        }
        (mVpContent.getChildAt(0) as? RecyclerView)?.let {
            // Lets neighbouring pages draw inside the padding instead of being clipped.
            it.clipToPadding = false
            it.setPadding(leftS, 0, rightS, 0)
        }
    }

    /**
     * Logs one card. It puts the card's log info on the block promote info and adds friend info
     * from the on-screen card view, if one is found.
     */
    private fun logExpSingle(position: Int) {
        gameActivityCardAdapter.getData(position)?.let { appConfigVO ->
            val promoteInfoV2 = getBlockPromoteInfoV2()
            promoteInfoV2?.let {
                it.info = appConfigVO.toLogInfo()
                var friendInfo = ""
                // The friend text is taken from the RecyclerView child at index position when it
                // is a GameActivityCardView; otherwise an empty string is logged.
                if (mVpContent.childCount == 1) {
                    (mVpContent.getChildAt(0) as? ViewGroup)?.let { gvContent ->
                        if (gvContent.childCount >= position) {
                            (gvContent.getChildAt(position) as? GameActivityCardView)?.let {
                                friendInfo = it.friendInfo
                            }
                        }
                    }
                }
                CardLogger.exposure_promote_card_single(it, false, getPageId(), FriendInformationInfo(friendInfo))
            }
        }
    }

    /**
     * Inner so that binding can pass the outer holder's fragment and block promote info to each
     * card.
     */
    inner class GameActivityCardVH(private val cardView: GameActivityCardView) : BaseViewHolder<AppConfigEntity>(cardView) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: AppConfigEntity, payloads: MutableList<Any>) {
            cardView.setData(data, this@RecommendGameActivityVH.mGLFragment, getBlockPromoteInfoV2())
        }
    }


    class GameActivityDiffCallback(mOld: List<AppConfigEntity>?, mNew: List<AppConfigEntity>?) :
        DiffHelper.BaseDiff<AppConfigEntity>(mOld, mNew) {
        /**
         * Matched items always count as unchanged, so the diff dispatches only inserts, removes
         * and moves, and matched cards are not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Items match by id; a null entry on either side never matches.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCardGame = getOldListItem(oldItemPosition)
            val newCardGame = getNewListItem(newItemPosition)
            if (oldCardGame != null && newCardGame != null) {
                return oldCardGame.id == newCardGame.id
            } else {
                return false
            }
        }
    }

    companion object {
        private const val ITEM_WIDTH_RATIO = 334
        private const val ITEM_HEIGHT_RATIO = 178f
    }
}
