/*
 * Shows a bottom-sheet dialog listing game activity cards, each opening its configured route when
 * tapped, with a footer row marking the end of the list. The caller hands over the block config,
 * the entries and a PromoteInfo through setParams, and onCreate then sizes the window, sets the
 * title and logs an exposure for each entry. The list lives in mDatas, which both the adapter and
 * its holders read. A private sentinel entity appended to that list tells the adapter to use the
 * footer view type.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.game.databinding.DialogBlockNewGameBookingMoreBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo

class GameActivityMoreDialog(context: Context) : SafeAppCompatDialog(context, R.style.GlDialog) {
  private lateinit var mBinding: DialogBlockNewGameBookingMoreBinding
  private var mGLFragment: GLFragment? = null
  private var mPromoteInfo: PromoteInfo? = null
  internal val mDatas: MutableList<AppConfigEntity> = ArrayList()
  /**
   * A private empty entity that setParams appends after the real entries, so the adapter can tell
   * the footer row apart by comparing against it.
   */
  private val mNoMoreFlag: AppConfigEntity = AppConfigEntity()
  private var mBlockConfig: AppConfigEntity? = null
  /**
   * Set in onCreate and read with !! when cards are bound, so binding must happen after onCreate.
   */
  private var mItemWidth: Int? = null
  private var mItemHeight: Int? = null
  /**
   * If setParams was never called, mPromoteInfo!! throws, the catch swallows it, and nothing is
   * logged.
   */
  private fun logExpSingle() {
    try {
      val promoteInfo = mPromoteInfo!!
      ListUtils.foreach(mDatas) { m: AppConfigEntity -> logExposureSingle(promoteInfo, m) }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Overwrites the single* fields of the shared info object for each entity, so info holds only
   * the last entity's values after a loop.
   */
  fun logExposureSingle(info: PromoteInfo?, entity: AppConfigEntity?) {
    if (info == null || entity == null) {
      return
    }
    val pageId = PageUtils.findPageId(mGLFragment)
    info.singleId = entity.id
    info.singleName = entity.name
    info.singleType = entity.type
    info.singleValue = entity.value
    CardLogger.exposure_promote_card_single(info, false, pageId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // 初始化dataBinding
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_block_new_game_booking_more, null, false)
    // 内容显示区域宽度
    mItemWidth = ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 6f) * 2
    // 内容显示区域高度
    mItemHeight = (mItemWidth!! / 1.3916667f).toInt()
    // window
    val window = window
    window!!.setWindowAnimations(R.style.GameDetailDialogAnim)
    window.setContentView(mBinding.root)
    window.setGravity(Gravity.BOTTOM)
    // The dialog leaves 175dp free above it; if the screen is shorter than that, the result is not
    // positive and the next line falls back to MATCH_PARENT.
    var height = ScreenUtil.screenHeight - DisplayUtil.dip2px(context, 175f)
    height = if (height <= 0) ViewGroup.LayoutParams.MATCH_PARENT else height
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    setCancelable(true)
    setCanceledOnTouchOutside(true)
    mBinding.ivClose.setOnClickListener { v: View? ->
      dismiss()
    }
    // 游戏活动区域
    mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    mBinding.recyclerView.adapter = CardAdapter()
    mBinding.recyclerView.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(context, 5f), false, true))
    if (mBlockConfig != null && !mBlockConfig!!.name.isNullOrEmpty()) {
      mBinding.tvTitle.text = mBlockConfig!!.name
    }
    // Runs when the dialog is first shown, so setParams has to be called before show() for the
    // title and the logging to have data.
    logExpSingle()
  }

  /**
   * An empty list keeps whatever mDatas held before and adds no footer; a non-empty list replaces
   * the contents and ends with mNoMoreFlag.
   */
  fun setParams(glFragment: GLFragment, blockConfig: AppConfigEntity, datas: List<AppConfigEntity>, promoteInfo: PromoteInfo) {
    mBlockConfig = blockConfig
    mPromoteInfo = promoteInfo
    mGLFragment = glFragment
    if (!datas.isEmpty()) {
      mDatas.clear()
      mDatas.addAll(datas)
      mDatas.add(mNoMoreFlag)
    }
  }

  // 正常内容的CardViewHolder
  inner class NormalCardViewHolder(itemView: View) : CardViewVH(itemView) {
    private var cardView: GameActivityCardView? = null
    override fun setData(position: Int) {
      if (cardView != null) {
        // The click listener reads mDatas again at click time and checks the size, because the
        // list may have shrunk since this bind.
        cardView!!.setRootViewWidthAndHeight(mItemWidth!!, mItemHeight!!)
        cardView?.setData(mDatas[position], mGLFragment!!, mPromoteInfo!!)
        cardView?.setOnClickListener {view ->
          if(!Utils.isFastClick()) {
            // 按配置路由跳转
            if (mDatas.size > position) {
              val data = mDatas[position]
              FeedRouter.router.glRouterHandle(context, data)
            }
          }
        }
      }
    }

    init {
      // Only a GameActivityCardView is kept; for any other view, cardView stays null and setData
      // does nothing.
      if (itemView is GameActivityCardView) {
        this.cardView = itemView
      }
    }
  }

  // mNoMoreFlag的CardViewHolder
  inner class NoMoreCardViewHolder(itemView: View) : CardViewVH(itemView) {
    override fun setData(position: Int) {}
  }

  // RecyclerView的Adapter对象
  inner class CardAdapter : RecyclerView.Adapter<CardViewVH>() {
    /**
     * With three entries, mDatas has four items, and position 3 returns NO_MORE_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
      // 如果当前位置的对象是mNoMoreFlag则返回类型为NoMore
      return if (mDatas[position] == mNoMoreFlag) NO_MORE_TYPE else NORMAL_TYPE
    }

    override fun getItemCount(): Int {
      return mDatas.size
    }

    override fun onBindViewHolder(holder: CardViewVH, position: Int) {
      holder.setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewVH {
      // 通过viewType判断返回的对象类型
      return if (viewType == NORMAL_TYPE) {
        // The card is built in code rather than inflated, and its size comes from
        // setRootViewWidthAndHeight when it is bound.
        val alItem = GameActivityCardView(context)
        NormalCardViewHolder(alItem)
      } else {
        val noMore = LayoutInflater.from(context)
          .inflate(R.layout.item_block_new_game_booking_nore_more, parent, false)
        NoMoreCardViewHolder(noMore)
      }
    }
  }

  companion object {
    const val NORMAL_TYPE = 0
    const val NO_MORE_TYPE = 1

    /**
     * RecyclerView的ViewHolder
     */
    abstract class CardViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
      /**
       * 赋值
       *
       * @param position
       */
      abstract fun setData(position: Int)
    }
  }
}
