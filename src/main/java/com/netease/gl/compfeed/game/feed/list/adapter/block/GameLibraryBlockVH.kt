/*
 * Renders a discovery block with a header (icon, title and an optional more link) above a
 * horizontal list of games, and reports clicks and exposures to the event tracker. The outer
 * holder sets up the nested RecyclerView once in findViews. Each bind then pushes the wrapper's
 * game list into a BaseAdapter whose single delegate creates GameLibraryItemVH rows, using
 * DiffUtil when earlier rows exist. Item rows are inner holders, so they read the outer fragment,
 * gameType and getPromoteInfo(), which is rebuilt from the outer block's current config on each
 * call. findViews must run before logExposure, because the scroll listener that logExposure relies
 * on is assigned there.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.discovery.entity.DiscoveryGameLibWrapper
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.DiffHelper
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.xcrash.Util

/**
 * recycledViewPool is optional; when it is given, the nested list draws item views from it instead
 * of from its own pool.
 */
class GameLibraryBlockVH(
    viewGroup: ViewGroup,
    val fragment: GLFragment,
    private val recycledViewPool: RecyclerView.RecycledViewPool?
) :
    AbsConfigBlockVH<DiscoveryGameLibWrapper>(viewGroup, R.layout.item_block_game_library_item, fragment) {

    companion object {
        /**
         * Threshold for the more link: a list of 4 games hides it, and 5 or more shows it.
         */
        const val MAX_COUNT = 5
    }

    /**
     * Created in findViews; the bound data is swapped in onBindViewHolder.
     */
    private lateinit var mSubAdapter: BaseAdapter<GameInfoEntity?>

    /**
     * lateinit: reading it before findViews has run throws UninitializedPropertyAccessException,
     * which is why logExposure depends on that order.
     */
    private lateinit var commonCardLogScrollListener: CommonCardLogScrollListener

    /**
     * Recomputed on every read from the currently bound config, giving an empty string when no
     * data or config is bound; both row log methods send it.
     */
    private val gameType: String
        get() = mBindData?.config?.name.orEmpty()

    private val ivIcon: ImageView
        get() = ivIconDelegate
    private val tvTitle: TextView
        get() = tvTitleDelegate
    private val tvMore: TextView
        get() = tvMoreDelegate
    private val rvMain: RecyclerView
        get() = rvMainDelegate

    /**
     * Each lookup happens once, on first access, and is cached for the life of this holder.
     */
    private val ivIconDelegate by lazy { itemView.findViewById<ImageView>(R.id.iv_title_icon) }
    private val tvTitleDelegate by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvMoreDelegate by lazy { itemView.findViewById<TextView>(R.id.tv_more) }
    private val rvMainDelegate by lazy { itemView.findViewById<RecyclerView>(R.id.rv_main) }

    override fun findViews() {
        super.findViews()

        run {
            // The cast requires the title to sit in a ConstraintLayout; margins are converted from
            // dp so the spacing stays the same across screen densities.
            val layoutParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = DisplayUtil.dip2px(context, 8f)
            layoutParams.topMargin = DisplayUtil.dip2px(context, 16f)
            layoutParams.bottomMargin = DisplayUtil.dip2px(context, 9f)
            tvTitle.layoutParams = layoutParams
        }

        tvMore.setOnClickListener(
            object:View.OnClickListener{
                override fun onClick(v: View) {
                    // Opens the category screen by the config name, then logs the click only when
                    // a config is bound.
                    Sdks.serviceGameCenterSdk.startGameClassifyActivity(context, mBindData?.config?.name)
                    mBindData?.config?.let { logCardClickMore(it) }
                }
            }
        )
        // The shared pool is attached only when one was supplied; otherwise the list keeps its
        // own.
        recycledViewPool?.also {
            rvMain.setRecycledViewPool(it)
        }
        rvMain.addItemDecoration(
            ListSpacesItemDecoration(DisplayUtil.dip2px(context, 8f), true, true)
        )
        rvMain.setHasFixedSize(true)
        rvMain.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Starts empty, so the first bind sees no old rows and takes the full-refresh path.
        mSubAdapter = BaseAdapter<GameInfoEntity?>(emptyList())
        mSubAdapter.setDelegate(object : BaseDelegate<GameInfoEntity?>() {
            override fun getItemViewType(data: GameInfoEntity?, pos: Int): Int {
                // Every item returns the same view type, so all rows share one pool bucket and one
                // holder class.
                return 23001
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<out Any?> {
                return GameLibraryItemVH(parent)
            }
        })
        rvMain.adapter = mSubAdapter
        // Tracks rows in rvMain; logExposure calls into it after the block's own exposure has been
        // logged.
        commonCardLogScrollListener = CommonCardLogScrollListener(rvMain)
    }

    /**
     * Builds a fresh object on every call; info is null while no config is bound.
     */
    fun getPromoteInfo(): PromoteInfoV2 {
        return PromoteInfoV2().apply {
            info = mBindData?.config?.toLogInfo()
        }
    }

    override fun logExposure() {
        super.logExposure()
        commonCardLogScrollListener.initVisibleCardAndExposure()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(
        data: DiscoveryGameLibWrapper?,
        payloads: List<Any?>?
    ) {
        // Rebinding the same wrapper is skipped, so the header and list are not reset.
        if (mOldBindData == data) {
            return
        }
        // Without a config nothing is updated, not even the list.
        if (data?.mConfig == null) {
            return
        }
        val gameList = data.gameList
        // When the list is empty, the header views keep whatever they showed before.
        if (gameList.isNotEmpty()) {
            ivIcon.visibility = View.VISIBLE
            GLImageLoader.build(ivIcon).displayImage(data.config.icon).into(ivIcon)
            tvTitle.text = data.config.name
            if (gameList.size < MAX_COUNT) {
                tvMore.visibility = View.GONE
            } else {
                tvMore.visibility = View.VISIBLE
            }
        }

        // Copied before dataList is replaced, so the diff compares against a snapshot of the
        // earlier rows.
        val old: MutableList<GameInfoEntity?>? = mSubAdapter.dataList?.toMutableList()
        mSubAdapter.dataList = gameList
        // With no earlier rows there is nothing to diff against. For example, a first bind with 6
        // games triggers a full refresh, and a later bind goes through DiffUtil.
        if (old.isNullOrEmpty()) {
            mSubAdapter.notifyDataSetChanged()
        } else {
            // Computed synchronously on the binding thread, then applied as individual insert,
            // remove and move notifications.
            val result = DiffUtil.calculateDiff(GameLibraryDiffCallback(old, gameList))
            result.dispatchUpdatesTo(mSubAdapter)
        }
    }

    /**
     * Click event: page id, game square id, block name and the promote info as JSON, all sent
     * under one event name.
     */
    private fun logCardClickGameLibrary(data: GameInfoEntity, promoteInfo: PromoteInfoV2?) {
        val values: MutableMap<String, String> = HashMap()
        values[Util.d("")] = PageUtils.findPageId(fragment)
        values[Util.d("")] = data.squareId
        values[Util.d("")] = gameType
        values[Util.d("")] = JsonUtil.toJsonString(promoteInfo?.info)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), values)
    }

    /**
     * Starts from a PromoteInfo built with three empty arguments and fills the single fields from
     * the block config; a null bdId becomes an empty string.
     */
    private fun logCardClickMore(config: AppConfigEntity) {
        val promoteInfo = PromoteInfo("","","")
        promoteInfo.singleId = config.id
        promoteInfo.singleName = config.name
        promoteInfo.singleType = config.type
        promoteInfo.singleValue = config.value
        promoteInfo.bdIds = config.bdId.orEmpty()
        CardLogger.clk_promote_card_more(promoteInfo, PageUtils.findPageId(fragment))
    }

    /**
     * Carries the same fields as the click event, sent under its own event name for exposure.
     */
    private fun logCardExpGameLibrary(data: GameInfoEntity, promoteInfo: PromoteInfoV2?) {
        val values: MutableMap<String, String> = HashMap()
        values[Util.d("")] = PageUtils.findPageId(fragment)
        values[Util.d("")] = data.squareId
        values[Util.d("")] = gameType
        values[Util.d("")] = JsonUtil.toJsonString(promoteInfo?.info)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), values)
    }

    class GameLibraryDiffCallback(
        mOld: List<GameInfoEntity?>?,
        mNew: List<GameInfoEntity?>?
    ) : DiffHelper.BaseDiff<GameInfoEntity>(mOld, mNew) {

        /**
         * Rows match by appKey. If either side is null they never match, so such a row is removed
         * and reinserted rather than moved.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldData = getOldListItem(oldItemPosition)
            val newData = getNewListItem(newItemPosition)
            if (oldData != null && newData != null) {
                return oldData.appKey == newData.appKey
            }
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Any pair with equal appKey is treated as unchanged, so DiffUtil dispatches no change
            // event for it and the row keeps its current content.
            return true
        }
    }

    /**
     * Inner, so rows can reach the outer fragment, gameType, getPromoteInfo and log methods;
     * inside this class mBindData is the row's own GameInfoEntity.
     */
    inner class GameLibraryItemVH(parent: ViewGroup) :
        BaseViewHolder<GameInfoEntity>(parent, R.layout.item_block_game_library_item_game_item),
        CommonCardLog {

        private var mIvGameIcon: ImageView? = null
        private var mTvGameName: TextView? = null
        private var mGameActionView: ItemGameActionView? = null
        /**
         * Created with the holder and configured once in findViews, then handed to the action view
         * on every bind.
         */
        private var mGameCenterNew: GameActionViewCommon = GameActionViewCommon(context)

        override fun findViews() {
            mIvGameIcon = itemView.findViewById(R.id.iv_game_library_game_icon)
            mTvGameName = itemView.findViewById(R.id.tv_game_library_game_name)
            mGameActionView = itemView.findViewById(R.id.game_action_view)

            val gameActionViewStyle = GameActionViewStyle.Builder()
                .width(DisplayUtil.dip2px(context, 70f))
                .height(DisplayUtil.dip2px(context, 30f))
                .bookTextSize(12)
                .unBookTextColorRes(ContextCompat.getColorStateList(context, R.color.se_game_btn_discovery_game_text))
                .bookedTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.discovery_game_btn_color_disable
                    )
                )
                .bookBgRes(R.drawable.bg_game_btn_white)
                .downloadBgRes(R.drawable.bg_game_btn_white)
                .downloadTextSize(12)
                .downloadTextColorRes(ContextCompat.getColorStateList(context, R.color.se_game_btn_discovery_game_text))
                .progressRes(R.drawable.bg_game_progress_bar_discovery_game)
                .mergeProgressRes(R.drawable.progress_game_blue_load)
                .showPauseIcon(false)
                .showStartIcon(false)
                .progressTextColor(
                    SkinUtils.getColor(
                        context,
                        R.color.gl_color_text_333440
                    )
                )
                .progressTextSize(12)
                .progressPauseTextColor(
                    SkinUtils.getColor(
                        context,
                        R.color.gl_color_text_333440
                    )
                )
                .build()
            mGameCenterNew.setFrom(12)
            // getPromoteInfo() is evaluated here once per row holder, so these log params reflect
            // the outer config that was bound when the row was set up.
            mGameCenterNew.setLogParams(PageUtils.findPageId(fragment), getPromoteInfo())
            mGameCenterNew.setCustomStyle(gameActionViewStyle)
            mGameCenterNew.setDescEnable(false)
            itemView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View) {
                    // Clicks for which the fast-click check returns true are dropped, so a quick
                    // double tap opens only one detail page.
                    if (Utils.isFastClick()) {
                        return
                    }
                    // Records the visit source before opening the details screen; an unbound row
                    // passes a null square id here and an empty id to the router.
                    GameDetailVisitLogHelper.setVisitLocationInfo(mBindData?.squareId,
                        IGameDetailVisitLogHelper.FROM_GAME_CATE,
                        getPromoteInfo())
                    FeedRouter.router.startGameDetailsActivity(context, mBindData?.squareId.orEmpty())
                    mBindData?.let {
                        logCardClickGameLibrary(it,getPromoteInfo());
                    };
                }
            })
        }

        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isValidHorizontalLogUnit(itemView)
        }

        override fun onBindViewHolder(data: GameInfoEntity, payloads: List<Any?>) {
            // If the entity equals the one from the last bind, the image load, name and action
            // view setup are all skipped.
            if (data != mOldBindData) {
                GLImageLoader.build(fragment)
                    .displaySmallRoundImage(data.icon, 12)
                    .into(mIvGameIcon)
                var name = data.name
                // The name is cut when its weighted length exceeds 8. For example, five characters
                // that each count as two weigh 10, so only the first 4 are kept plus the suffix;
                // eight single-weight characters weigh 8 and stay whole.
                if (stringLength(data.name) > 8) {
                    name = data.name?.substring(0, 4) + Util.d("")
                }
                mTvGameName?.text = name
                // Rebinds the row's action view helper to this game each time the data changes.
                mGameActionView?.init(fragment, data, mGameCenterNew)
            }
        }

        override fun logExposure() {
            // Exposure is logged only for a bound row.
            mBindData?.let {
                logCardExpGameLibrary(it, getPromoteInfo())
            }
        }

        override fun logConsume(duration: Long) {
        }

        /**
         * Sums a weight per character, 2 for each one matching the pattern and 1 otherwise; an
         * empty string gives 0.
         */
        fun stringLength(string: String?): Int {
            var count = 0
            for (i in 0 until string!!.length) {
                val st = string.substring(i, i + 1)
                // characters matching the pattern count as two
                count += if (st.matches(Util.d("").toRegex())) {
                    2
                } else {
                    1
                }
            }
            return count
        }
    }
}
