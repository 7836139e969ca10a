/*
 * Shows a bottom-anchored dialog that lists one card per config entry passed to setParams,
 * followed by a footer row, and opens an entry's route when its card is tapped. setParams must run
 * before the dialog is created, because onCreate logs exposures from mDatas and the card holders
 * force-unwrap the fragment and promote info it stores. onCreate computes the card size from the
 * screen width, sizes the window, attaches CardAdapter and then logs one exposure per list entry.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.DialogBlockNewGameBookingMoreBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2

class GameActivityMoreDialog(context: Context) : SafeAppCompatDialog(context, R.style.GlDialog) {
    companion object {
        const val NORMAL_TYPE = 0
        const val NO_MORE_TYPE = 1
        abstract class CardViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun setData(position: Int)
        }
    }

    private var mBlockConfig: AppConfigEntity? = null
    private var mPromoteInfo: PromoteInfoV2? = null
    private var mGLFragment: GLFragment? = null
    private var mItemWidth: Int? = null
    private var mItemHeight: Int? = null
    private lateinit var mBinding: DialogBlockNewGameBookingMoreBinding
    /**
     * Holds the entries passed to setParams plus the trailing mNoMoreFlag, and the adapter reads
     * it directly for both count and binding.
     */
    internal var mDatas = mutableListOf<AppConfigEntity>()
    /**
     * Sentinel entry that getItemViewType finds by comparing each entry against it with ==, which
     * selects the footer row instead of a card.
     */
    private var mNoMoreFlag =
        AppConfigEntity()

    fun setParams(
        fragment: GLFragment,
        blockConfig: AppConfigEntity,
        datas: List<AppConfigEntity>,
        promoteInfo: PromoteInfoV2
    ) {
        this.mBlockConfig = blockConfig
        this.mPromoteInfo = promoteInfo
        this.mGLFragment = fragment
        // An empty list returns early, keeping whatever mDatas held before and appending no
        // footer, although the fragment, config and promote info are still replaced.
        if (datas.isEmpty()) return
        // Clearing first keeps repeated calls from duplicating cards or adding a second footer.
        mDatas.clear()
        mDatas.addAll(datas)
        // 在列表之后插入一个结束flag实体,列表中对应显示一个特殊样式,或者只是结束语言
        mDatas.add(mNoMoreFlag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_block_new_game_booking_more,
            null,
            false
        )
        //左右预留一点背景
        val padding = DisplayUtil.dip2px(context, 6f)
        // Example: a 1080 px screen at density 3 gives padding 18 px, width 1044 and height
        // (int)(1044 / 1.3916667) = 750.
        mItemWidth = ScreenUtil.screenWidth - padding * 2
        mItemHeight = (mItemWidth!! / 1.3916667f).toInt()
        val window = window
        window!!.setWindowAnimations(R.style.GameDetailDialogAnim)
        window.setContentView(mBinding.root)
        window.setGravity(Gravity.BOTTOM)
        // Example: a 2340 px screen at density 3 leaves 2340 - 525 = 1815 px; a non-positive
        // result falls back to -1, which is MATCH_PARENT.
        val height =
            ScreenUtil.screenHeight - DisplayUtil.dip2px(context, 175f)
        window.setLayout(-1, if (height <= 0) -1 else height)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = CardAdapter()
        mBinding.recyclerView.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(context, 5f),
                false,
                true
            )
        )

        // The layout's own title text stays unless the block config has a non-empty name.
        mBlockConfig?.let {
            if (!it.name.isNullOrEmpty()) {
                mBinding.tvTitle.text = mBlockConfig?.name
            }
        }
        //弹窗曝光
        logExpSingle()
    }

    /**
     * Logs an exposure for every entry in mDatas once, at creation, whether or not it is scrolled
     * into view; any exception is printed and not rethrown.
     */
    private fun logExpSingle() {
        try {
            ListUtils.foreach(mDatas,
                object : ListUtils.Callback<AppConfigEntity> {
                    // Captures mPromoteInfo once, when the callback is created, rather than on
                    // each hit.
                    private val promoteInfo = mPromoteInfo
                    override fun hit(entity: AppConfigEntity?) {
                        logExposureSingle(promoteInfo, entity)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logExposureSingle(promoteInfo: PromoteInfoV2?, config: AppConfigEntity?) {
        if (promoteInfo == null || config == null) return
        val pageId = PageUtils.findPageId(mGLFragment)
        // Overwrites the info of the shared promote object before each log, so after the loop it
        // holds the last entry's info.
        promoteInfo.info = config.toLogInfo()
        CardLogger.exposure_promote_card_single(promoteInfo, false, pageId)
    }

    inner class CardAdapter : RecyclerView.Adapter<CardViewVH>() {
        override fun getItemViewType(position: Int): Int {
            return if (mDatas[position] == mNoMoreFlag) NO_MORE_TYPE else NORMAL_TYPE
        }

        override fun onBindViewHolder(holder: CardViewVH, position: Int) {
            holder.setData(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewVH {
            // Normal rows get a new GameActivityCardView, whose size is set later in setData.
            return if (viewType == NORMAL_TYPE) NormalCardViewHolder(GameActivityCardView(context))
            else {
                NoMoreCardViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_block_new_game_booking_nore_more, parent, false)
                )
            }
        }

        override fun getItemCount(): Int = mDatas.size
    }

    inner class NoMoreCardViewHolder(view: View) : CardViewVH(view) {
        override fun setData(position: Int) {
        }
    }

    inner class NormalCardViewHolder(view: View) : CardViewVH(view) {
        private var cardView: GameActivityCardView? = null

        init {
            // Only a GameActivityCardView is kept, and if the view is of any other type, setData
            // does nothing.
            if (view is GameActivityCardView) {
                this.cardView = view
            }
        }

        override fun setData(position: Int) {
            cardView?.apply {
                // mItemWidth and mItemHeight are set in onCreate before the adapter is attached,
                // so they are non-null by the time rows bind.
                setRootViewWidthAndHeight(mItemWidth!!, mItemHeight!!)
                cardView?.setData(mDatas[position], mGLFragment!!, mPromoteInfo!!)
                setOnClickListener {
                    // Rapid repeat taps are ignored before any routing happens.
                    if (Utils.isFastClick()) return@setOnClickListener
                    // The position is captured at bind time, so this check stops a click from
                    // reading past the end of a list that has since shrunk.
                    if (mDatas.size <= position) return@setOnClickListener
                    val appConfigEntity = mDatas[position]
                    FeedRouter.router.glRouterHandle(this@GameActivityMoreDialog.context, appConfigEntity)
                }
            }
        }
    }

}
