/*
 * Feed block view holder that shows a config's entries as game-activity cards in a ViewPager2,
 * plus a "more" button that opens a dialog with the full list. findViews builds the pager, its
 * adapter, exposure logging on page change, the click handler and EventBus registration, and a
 * fragment lifecycle observer unregisters the holder on destroy. onBindViewHolder sets the title,
 * picks side padding by item count, then either fully refreshes the adapter or dispatches a diff
 * against the previous list. A configuration-change event recomputes the pager height from the
 * padding already set on the pager's inner RecyclerView.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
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
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendGameActivityVH(
    val parent: ViewGroup,
    val fragment: GLFragment
) : AbsConfigBlockVH(parent, R.layout.item_block_game_activity, fragment) {

    private val mVpContent: ViewPager2
        get() = mVpContentDelegate

    /**
     * Looked up on first access and cached for the holder's lifetime.
     */
    private val mVpContentDelegate by lazy {
        getView<ViewPager2>(R.id.view_pager)
    }

    /**
     * Last computed card size in pixels, written and read only inside resize and resizePadding.
     */
    private var mItemWidth: Float? = null
    private var mItemHeight: Float? = null

    private val gameActivityCardAdapter: BaseAdapter<AppConfigEntity>
        get() = gameActivityCardAdapterDelegate

    private val gameActivityCardAdapterDelegate by lazy {
        BaseAdapter<AppConfigEntity>(emptyList())
    }

    /**
     * Reports exposure for one card with the block's shared promote info; called on page selection
     * and for position 0 from logExposure.
     */
    private fun logExpSingle(position: Int) {
        val data = gameActivityCardAdapter.getData(position)
        logExposureSingle(blockPromoteInfo, data)
    }

    /**
     * Keeps whatever padding the pager's inner RecyclerView (child 0) already has and returns
     * untouched if that child is not a RecyclerView. Example: window 1080 px with padding 27 and
     * 105 gives width 948, height 948 / 1.876 ≈ 505 plus the card dimen.
     */
    private fun resize() {
        val view = mVpContent.getChildAt(0) as? RecyclerView ?: return

        mItemWidth = DisplayUtil.getWindowWidth(context)
            .minus(view.paddingLeft)
            .minus(view.paddingRight)
            .toFloat()

        // The Int width ratio divided by the Float height ratio yields a float ratio of about
        // 1.876, so no integer truncation occurs.
        mItemHeight =
            mItemWidth!! / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO) + context.resources.getDimensionPixelSize(
                R.dimen.item_block_game_activity_card_game
            )

        mVpContent.layoutParams?.height = mItemHeight!!.toInt()
    }

    /**
     * The height is applied before the child check, so it changes even when no RecyclerView child
     * is found, but the padding is only set when one is.
     */
    private fun resizePadding(paddingLeft: Float, paddingRight: Float) {
        val left = DisplayUtil.dip2px(context, paddingLeft)
        val right = DisplayUtil.dip2px(context, paddingRight)

        mItemWidth = DisplayUtil.getWindowWidth(context)
            .minus(left)
            .minus(right)
            .toFloat()

        mItemHeight =
            mItemWidth!! / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO) + context.resources.getDimensionPixelSize(
                R.dimen.item_block_game_activity_card_game
            )

        mVpContent.layoutParams?.height = mItemHeight!!.toInt()

        val view = mVpContent.getChildAt(0) as? RecyclerView ?: return
        // With clipping off, neighbouring cards draw inside the padding, so the wider right
        // padding leaves part of the next card visible.
        view.clipToPadding = false
        view.setPadding(left, 0, right, 0)
    }

    override fun findViews() {
        super.findViews()
        // Each findViews call registers again; the only unregister is in the fragment's onDestroy
        // observer below.
        EventbusUtil.register(this)

        // Default padding before any data; onBindViewHolder reapplies it per item count.
        resizePadding(9.0f, 35.0f)

        mVpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                logExpSingle(position)
            }
        })

        gameActivityCardAdapter.setDelegate(object : BaseDelegate<Any>() {
            override fun getItemViewType(t: Any, position: Int): Int {
                return VIEW_TYPE
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
                val itemView = GameActivityCardView(context).apply {
                    // -1 is MATCH_PARENT for both dimensions, as ViewPager2 requires full-size
                    // pages.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }

                return GameActivityCardVH(itemView)
            }

        })

        mVpContent.adapter = gameActivityCardAdapter

        setOnClickListener(R.id.tv_more, View.OnClickListener { view ->
            if (Utils.isFastClick()) {
                // Click tracking is reported on every path, including ignored fast clicks
                ViewClickTracker.trackViewOnClick(view)
                return@OnClickListener
            }
            // The dialog only opens when both the config and the adapter list are present;
            // otherwise only the click is tracked.
            val config = (mBindData as? AppConfigWrapData)?.mConfig
            val data = gameActivityCardAdapter.dataList
            if (config != null && data != null) {
                val dialog = GameActivityMoreDialog(context).apply {
                    setParams(
                        mGLFragment,
                        config,
                        data,
                        blockPromoteInfo
                    )
                }

                dialog.show()
                logCardClickMore()
            }
            ViewClickTracker.trackViewOnClick(view)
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
        logExpSingle(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(data: AppConfigWrapData, payloads: MutableList<Any>) {
        // Skips all work when the new data equals the previously bound data.
        if (mOldBindData == data) return
        val config = data.mConfig
        if (config == null) {
            setText(R.id.tv_title, "")
            return
        }

        setText(R.id.tv_title, config.name)

        val itemList = data.mConfig.itemList

        // A single item gets symmetric 9dp padding; a null list or several items take the 35dp
        // right padding.
        if (itemList?.size == 1) {
            resizePadding(9.0f, 9.0f)
        } else {
            resizePadding(9.0f, 35.0f)
        }

        // Snapshot of the old list taken before the adapter's list is replaced, so the diff
        // compares against the previous contents.
        val result = gameActivityCardAdapter.dataList?.toList()
        gameActivityCardAdapter.dataList = itemList
        // With no previous items there is nothing to diff, so the whole adapter is refreshed.
        if (result.isNullOrEmpty()) {
            gameActivityCardAdapter.notifyDataSetChanged()
        } else {
            val callback = GameActivityDiffCallback(
                mOld = result,
                mNew = itemList
            )
            val diff = DiffUtil.calculateDiff(callback)
            diff.dispatchUpdatesTo(gameActivityCardAdapter)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameFragmentConfigurationChangedEvent) {
        resize()
    }

    /**
     * Inner so it can reach the outer holder's mGLFragment and blockPromoteInfo.
     */
    inner class GameActivityCardVH(
        private val cardView: GameActivityCardView
    ) : BaseViewHolder<AppConfigEntity>(cardView) {
        override fun findViews() {
        }

        override fun onBindViewHolder(entity: AppConfigEntity, payloads: MutableList<Any>) {
            cardView.setData(entity, mGLFragment, blockPromoteInfo)
        }
    }

    class GameActivityDiffCallback(
        mOld: List<AppConfigEntity>?,
        mNew: List<AppConfigEntity>?
    ) : DiffHelper.BaseDiff<AppConfigEntity>(mOld, mNew) {
        /**
         * Items match by id; a missing entry on either side never matches.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = getOldListItem(oldItemPosition)
            val new = getNewListItem(newItemPosition)
            if (old == null || new == null) return false
            return old.id == new.id
        }

        /**
         * Contents always count as the same, so a card whose id is unchanged is not rebound by the
         * diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Card image aspect ratio, width 334 to height 178, used to derive the height from the
         * width.
         */
        private const val ITEM_WIDTH_RATIO = 334
        private const val ITEM_HEIGHT_RATIO = 178f

        private const val VIEW_TYPE = 23001
    }

}
