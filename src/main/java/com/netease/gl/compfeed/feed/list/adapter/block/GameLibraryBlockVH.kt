/*
 * Shows one discovery feed block: a titled header and a horizontal row of games taken from a
 * DiscoveryGameLibWrapper, with a "more" link that opens the game classification screen. findViews
 * runs once per holder; it sets the header margins, wires the "more" click, and builds the
 * horizontal adapter, whose single view type creates GameLibraryItemVH. onBindViewHolder fills the
 * header, then swaps the game list into that adapter. The first fill uses a full refresh; later
 * fills use DiffUtil, which matches games by appKey. Each inner item holder shows the icon, a
 * shortened name and a game action button, logs an exposure, and opens game details on click.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.discovery.entity.DiscoveryGameLibWrapper
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.DiffHelper
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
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
import com.netease.xcrash.Util.d

class GameLibraryBlockVH(
  viewGroup: ViewGroup,
  val fragment: GLFragment,
  private val recycledViewPool: RecyclerView.RecycledViewPool?,
) : AbsConfigBlockVH(viewGroup, R.layout.item_block_game_library_item, fragment) {

  /**
   * Created in findViews, so findViews must have run before onBindViewHolder touches it.
   */
  private lateinit var mSubAdapter: BaseAdapter<GameInfoEntity>

  private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_title_icon) }
  private val rvMain by lazy { itemView.findViewById<RecyclerView>(R.id.rv_main) }
  private val tvMore by lazy { itemView.findViewById<TextView>(R.id.tv_more) }
  private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

  /**
   * Read from the currently bound wrapper at call time; when nothing is bound, or it has no
   * config, it falls back to an empty string.
   */
  private val gameType: String
    get() = (mBindData as DiscoveryGameLibWrapper?)?.config?.name ?: ""

  /**
   * Sends a click event with the fragment's page id, the game's squareId and the block's gameType.
   */
  private fun logCardClickGameLibrary(entity: GameInfoEntity) {
    val params = HashMap<String, String>()
    params[d("")] = PageUtils.findPageId(fragment)
    params[d("")] = entity.squareId
    params[d("")] = gameType
    Sdks.serviceLogSdk.eventTracker().trackEvent(d(""), params)
  }

  /**
   * Copies the config's id, name, type and value into a PromoteInfo for the "more" click log.
   */
  private fun logCardClickMore(entity: AppConfigEntity) {
    val promoteInfo = PromoteInfo("", "", "")
    promoteInfo.singleId = entity.id
    promoteInfo.singleName = entity.name
    promoteInfo.singleType = entity.type
    promoteInfo.singleValue = entity.value
    CardLogger.clk_promote_card_more(promoteInfo, PageUtils.findPageId(fragment))
  }

  /**
   * Builds the same fields as the click log but sends a separate event; each item bind of a new
   * entity calls it.
   */
  private fun logCardExpGameLibrary(entity: GameInfoEntity) {
    val params = HashMap<String, String>()
    params[d("")] = PageUtils.findPageId(fragment)
    params[d("")] = entity.squareId
    params[d("")] = gameType
    Sdks.serviceLogSdk.eventTracker().trackEvent(d(""), params)
  }

  override fun findViews() {
    super.findViews()
    val px8 = DisplayUtil.dip2px(context, 8f)
    val px16 = DisplayUtil.dip2px(context, 16f)
    val px9 = DisplayUtil.dip2px(context, 9f)

    // The cast assumes tvTitle sits inside a ConstraintLayout; any other parent throws
    // ClassCastException here.
    val marginLP: ViewGroup.MarginLayoutParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
    marginLP.marginStart = px8
    marginLP.topMargin = px16
    marginLP.bottomMargin = px9
    tvTitle.layoutParams = marginLP

    // mBindData is read when the click happens, so the latest bound wrapper is used; with no
    // config the name passed is null and nothing is logged.
    tvMore.setOnClickListener {
      Sdks.serviceGameCenterSdk
        .startGameClassifyActivity(context, (mBindData as DiscoveryGameLibWrapper?)?.config?.name)
      (mBindData as DiscoveryGameLibWrapper?)?.config?.let { logCardClickMore(it) }
    }
    // A shared pool lets several blocks reuse item holders; without one the RecyclerView keeps its
    // own.
    if (null != recycledViewPool) {
      rvMain.setRecycledViewPool(recycledViewPool)
    }
    rvMain.addItemDecoration(ListSpacesItemDecoration(px8, true, true))
    rvMain.setHasFixedSize(true)
    val lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    rvMain.setLayoutManager(lm)
    mSubAdapter = BaseAdapter(emptyList<GameInfoEntity>())
    // Every item gets view type 23001 whatever its data, so the delegate always creates
    // GameLibraryItemVH.
    mSubAdapter.setDelegate(object : BaseDelegate<Any>() {
      override fun getItemViewType(data: Any?, pos: Int): Int {
        //游戏库子项的 view type
        return 23001
      }

      override fun onCreateViewHolder(parent: ViewGroup, payloads: Int): BaseViewHolder<*> {
        return GameLibraryItemVH(parent)
      }
    })
    rvMain.setAdapter(mSubAdapter)
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onBindViewHolder(wrapper: DiscoveryGameLibWrapper?, payloads: List<Any?>?) {
    // Binding the same wrapper again (by equals) returns early, so no image reload and no diff
    // happen.
    if (mOldBindData == wrapper) return

    val config = wrapper?.mConfig
    // When the wrapper or its mConfig is null, nothing is bound and the views keep their previous
    // content.
    if (config != null) {
      val list = wrapper.gameList
      // The header is only updated for a non-empty list; an empty list still replaces the adapter
      // data below.
      if (list.isNotEmpty()) {
        ivIcon.setVisibility(View.VISIBLE)
        GLImageLoader.build(ivIcon).displayImage(wrapper.config.icon).into(ivIcon)
        tvTitle.setText(wrapper.config.name)
        // For example, 4 games hide "more" and 5 or more show it.
        if (list.size < MAX_COUNT) tvMore.setVisibility(View.GONE) else tvMore.setVisibility(
          View.VISIBLE
        )
      }
      // A copy is taken before dataList is replaced, so the diff compares the old items rather
      // than the new list.
      val oldDataList = mSubAdapter.dataList?.toList()
      mSubAdapter.dataList = list
      // No earlier items means there is nothing to diff against, so a full refresh is used.
      if (oldDataList.isNullOrEmpty()) {
        mSubAdapter.notifyDataSetChanged()
      } else {
        val diffResult: DiffUtil.DiffResult =
          DiffUtil.calculateDiff(GameLibraryDiffCallback(oldDataList, list))
        diffResult.dispatchUpdatesTo(mSubAdapter)
      }
    }
  }

  /**
   * Items count as the same game when their appKey values are equal; a null item at either
   * position never matches.
   */
  class GameLibraryDiffCallback(mOld: List<GameInfoEntity>, mNew: List<GameInfoEntity>) :
    DiffHelper.BaseDiff<GameInfoEntity>(mOld, mNew) {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem = getOldListItem(oldItemPosition)
      val newItem = getNewListItem(newItemPosition)
      return if (oldItem == null || newItem == null) {
        false
      } else oldItem.appKey == newItem.appKey
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      // Matched items are always reported unchanged, so the diff moves, inserts and removes them
      // but sends no change updates for them.
      return true
    }
  }

  /**
   * Inner, so it can reach the outer fragment and the logging methods.
   */
  inner class GameLibraryItemVH(parent: ViewGroup) :
    BaseViewHolder<GameInfoEntity>(parent, R.layout.item_block_game_library_item_game_item) {
    private var mGameActionView: ItemGameActionView? = null
    /**
     * Created once per holder and configured in findViews, then handed to the action view on each
     * bind.
     */
    private var mGameCenterNew = GameActionViewCommon(context)
    private var mIvGameIcon: ImageView? = null
    private var mTvGameName: TextView? = null
    override fun findViews() {
      mIvGameIcon = itemView.findViewById(R.id.iv_game_library_game_icon)
      mTvGameName = itemView.findViewById(R.id.tv_game_library_game_name)
      mGameActionView = itemView.findViewById(R.id.game_action_view)
      val style =
        GameActionViewStyle.Builder()
          .width(DisplayUtil.dip2px(context, 70f))
          .height(DisplayUtil.dip2px(context, 30f))
          .bookTextSize(12)
          .unBookTextColorRes(
            ContextCompat.getColorStateList(
              context, R.color.se_game_btn_discovery_game_text))
          .bookedTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color_disable))
          .bookBgRes(R.drawable.bg_game_btn_white)
          .downloadBgRes(R.drawable.bg_game_btn_white)
          .downloadTextSize(12)
          .downloadTextColorRes(
            ContextCompat.getColorStateList(
              context, R.color.se_game_btn_discovery_game_text))
          .progressRes(R.drawable.bg_game_progress_bar_discovery_game)
          .mergeProgressRes(R.drawable.progress_game_blue_load)
          .showPauseIcon(false)
          .showStartIcon(false)
          .progressTextColor(Color.parseColor(d("")))
          .progressTextSize(12)
          .progressPauseTextColor(Color.parseColor(d("")))
          .build()
      mGameCenterNew.setFrom(12)
      mGameCenterNew.setLogParams(PageUtils.findPageId(fragment), null)
      mGameCenterNew.setCustomStyle(style)
      //关闭item描述
      mGameCenterNew.setDescEnable(false)
      itemView.setOnClickListener {
        // Repeated taps within the fast-click window are ignored; the game is read from mBindData
        // at tap time.
        if (Utils.isFastClick()) return@setOnClickListener
        FeedRouter.router.startGameDetailsActivity(context, (mBindData as GameInfoEntity?)?.squareId)
        (mBindData as GameInfoEntity?)?.let { logCardClickGameLibrary(it) }
      }
    }

    override fun onBindViewHolder(entity: GameInfoEntity, payloads: List<Any?>) {
      // Rebinding the same entity skips the image load, the action view init and the exposure log.
      if (entity != mOldBindData) {
        GLImageLoader.build(fragment).displaySmallRoundImage(entity.icon, 12).into(mIvGameIcon)
        // Names whose weighted length is above 8 are cut to their first 4 characters plus a
        // suffix. For example, 9 characters with no pattern match give a length of 9, which is
        // then cut. The shortened name is written back into the entity.
        if (stringLength(entity.name) > 8) {
          val gameName = entity.name.substring(0, 4)
          entity.name = gameName + d("")
        }
        mTvGameName?.text = entity.name
        mGameActionView?.init(fragment, entity, mGameCenterNew)
        // Logged each time a different entity is bound, including after recycling.
        logCardExpGameLibrary(entity)
      }
    }

    /**
     * Each character is tested on its own against the pattern: a match adds 2 and anything else
     * adds 1, so "ab" with no match gives 2. A null value throws NullPointerException through the
     * !! below.
     */
    fun stringLength(value: String?): Int {
      var valueLength = 0
      val pattern = d("")
      //与正则匹配的字符长度记为2，否则为1
      for (i in value!!.indices) {
        //获取一个字符
        val temp = value.substring(i, i + 1)
        if (temp.matches(pattern.toRegex())) {
          valueLength += 2
        } else {
          valueLength += 1
        }
      }
      return valueLength
    }
  }

  companion object {
    /**
     * The game count at which the "more" link becomes visible in the header.
     */
    const val MAX_COUNT = 5
  }
}
