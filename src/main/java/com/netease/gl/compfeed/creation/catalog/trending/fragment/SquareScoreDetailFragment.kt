/*
 * Runs a ranking item's score detail page: it loads the item through ScoreDetailViewModel, shows
 * loading, error or content states, builds the tab strip and places a SquareScoreFeedFragment in
 * the child container. When a Success state arrives, onDataReady sets up the tabs, the feed
 * fragment, the AI comment header and invite handling, in that order. Tag and summary state is
 * mirrored between a fragment-scoped CommentViewModel, the feed fragment's
 * TrendingCommentViewModel and the process-wide ScoreTagCache. The sticky tag bar shows only when
 * comment tags exist and the feed has scrolled past its top, and this is re-checked on scroll and
 * after each tag or summary change. EventBus handlers, registered in onViewCreated and
 * unregistered in onDestroyView, react to filter, tag, rating, share and screenshot events, while
 * a screenshot listener is held only between onResume and onPause outside capture style.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import tracking.ViewClickTracker
import com.google.gson.reflect.TypeToken
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.creation.catalog.trending.activity.ScoreCommentShareActivity
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailForCaptureActivity
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreDetailDataProvider
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreDetailUiController
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreTagCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreShareActivityUtils
import com.netease.gl.compfeed.creation.catalog.trending.log.SquareScoreLogHelper
import com.netease.gl.compfeed.creation.catalog.trending.log.SharePostLogger
import com.netease.gl.compfeed.creation.catalog.trending.model.LoadState
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailData
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailUiState
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentTagType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag
import com.netease.gl.compfeed.creation.catalog.trending.view.CommentTabWithFilterView
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreTagScrollBar
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.CommentViewModel
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreDetailViewModel
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.TrendingCommentViewModel
import com.netease.gl.compfeed.databinding.FragmentSquareScoreDetailBinding
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.ServiceBaseRouter
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.sdk.base.ScreenshotListener
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.RankingItemTab
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.glbase.dialog.CommonDialog
import events.FilterChangeEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEvent
import events.ScreenshotEvent
import events.TagSelectEvent
import imageformat.ImageFormatSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shareevent.ShareEvent
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Open so a subclass can return true from onCaptureStyle, which skips loading, hides the tab
 * strip, leaves the book icon hidden and never registers for screenshots; the
 * ScoreDetailDataProvider overrides below expose this page's state to helpers such as
 * ScoreDetailUiController.
 */
open class SquareScoreDetailFragment : GLFragment(), ScoreDetailDataProvider {

  companion object {
    /**
     * Duration in milliseconds of the tag bar's fade and slide-in in showScrollBar.
     */
    private const val TAG_SCROLL_BAR_ANIMATION_DURATION = 320L
    /**
     * Id of the synthetic entry that buildCommentTags puts ahead of the server tags whenever an AI
     * summary exists.
     */
    private const val SCORE_COMMENT_AI_SUMMARY_TAG_ID = "score_comment_ai_summary"
    const val EXTRA_START_PARAM = "extra_start_param"

    /**
     * Stores the item id and the optional start parameters in the arguments, from which the lazy
     * itemId and startParam properties read them on first access.
     */
    fun newInstance(itemId: String, startParam: ScoreDetailStartParam?): SquareScoreDetailFragment {
      val fragment = SquareScoreDetailFragment()
      val bundle = Bundle()
      bundle.putString("", itemId)
      bundle.putParcelable(EXTRA_START_PARAM, startParam)
      fragment.arguments = bundle

      return fragment
    }
  }

  lateinit var binding: FragmentSquareScoreDetailBinding

  private val itemId by lazy { arguments?.getString("") ?: "" }
  private val startParam by lazy { arguments?.getParcelable<ScoreDetailStartParam>(EXTRA_START_PARAM) }
  /**
   * Supplies item info, rating info, book state and the share cache that fillCaptureCache copies
   * into ScoreCaptureCache.
   */
  val viewModel by lazy { getSharedViewModel(ScoreDetailViewModel::class.java) }
  /**
   * Scoped to this fragment; holds the header's comment tags, the selected tag and the AI summary
   * text that the observers in setupAiHeader forward to the feed.
   */
  private val aiHeaderViewModel by lazy { ViewModelProvider(this).get(CommentViewModel::class.java) }
  private val uiController by lazy { ScoreDetailUiController(this) }
  private val svgaParser by lazy { SVGAParser(ContextProvider.getGlobalContext()) }
  /**
   * Set by setupFeedFragment once data succeeds; until then any feed-dependent call returns early
   * or does nothing.
   */
  internal var feedFragment: SquareScoreFeedFragment? = null
  /**
   * Copy of the server tabs whose indices match tabLayout positions, so currentTabIndex can be
   * used directly with getOrNull.
   */
  private var tabList: List<ScoreFeedTab> = emptyList()
  /**
   * Set by a tab click and cleared in updateFeedTabByType, so the exposure log can tell a click
   * from a swipe.
   */
  private var isTabClicked = false
  private val shareActivityHelper = ScoreShareActivityUtils()
  private var hasRegisterScreenshot = false
  /**
   * Becomes true only for an active item; onScreenshotTaken shares only after that.
   */
  private var dataReady = false
  private val insetRect = Rect()
  private var maxContentHeight: Int = 0

  /**
   * Kept as one instance so onDestroyView can remove it from the view if it is still queued.
   */
  private val finishTask = java.lang.Runnable {
    finishActivity()
  }

  /**
   * Created once on first access; stays null if the fragment had no context at that moment, and
   * every caller uses it through a null check.
   */
  private val commentTabWithFilter by lazy {
    context ?: return@lazy null
    CommentTabWithFilterView(requireContext())
  }

  open fun onCaptureStyle(): Boolean {
    return false
  }

  override fun itemId(): String {
    return itemId
  }

  fun getPageId(): String {
    return PageLogUtil.getPageId(this)
  }

  override fun getCurrentCommentFilterType(): ScoreCommentFilterType {
    return commentTabWithFilter?.getCurrentFilterType() ?: ScoreCommentFilterType.DEFAULT
  }

  override fun myScore(): Int {
    // Returns 0 when no rating info or user record has loaded yet.
    return viewModel.getRatingInfoLd().value?.userRatingRecord?.score ?: 0
  }

  open fun getRankingItemInfo(): SquareRankingItemInfo? {
    return viewModel.getCurrentItemInfo()
  }

  open fun getSquareId(): String? {
    return getRankingItemInfo()?.rankingItem?.squareId
  }

  override fun squareId(): String = getSquareId() ?: ""

  override fun pageId(): String = getPageId()

  override fun getPageSource(): String = startParam?.fromPageSource ?: ""

  override fun getCurrentItemInfo(): SquareRankingItemInfo? = getRankingItemInfo()

  override fun getCurrentTabList(): List<ScoreFeedTab> = tabList

  override fun isOpenFromRankH5(): Boolean = startParam?.openFromRankH5 == true

  override fun postTopicFeed() {
    binding.footerLayout.postTopicFeed()
  }

  override fun buildPageInfo(): PageInfo {
    return PageInfo(ScoreDetailPageParam())
  }

  /**
   * Looked up on each access and scoped to the feed fragment, so it resolves to that fragment's
   * instance; it is null until the feed fragment is added, so posts made earlier are lost, and
   * syncFeedViewModel pushes the current values again once the feed view exists.
   */
  private val commentViewModel: TrendingCommentViewModel?
    get() {
      val fragment = feedFragment ?: return null
      if (!fragment.isAdded) return null
      return ViewModelProvider(fragment).get(TrendingCommentViewModel::class.java)
    }

  private var scrollBar: ScoreTagScrollBar? = null
  // The ranking item's theme, kept for the topic-ad header's accent colour.
  private var headerThemeColorExt: ThemeColorExt? = null
  /**
   * Server tags only, without the summary entry; updateStickyState checks this list, so a summary
   * alone never shows the bar.
   */
  private var currentCommentTags: List<TrendingTag> = emptyList()
  /**
   * Latest AI summary text; a blank or null value removes the summary entry and keeps the summary
   * panel hidden.
   */
  private var currentAiSummary: String? = null
  /**
   * Whether the summary entry is toggled on; it is changed by a click, by the default selection
   * and by the feed's visibility LiveData.
   */
  private var selectedAiSummaryEntry = false
  /**
   * Lets applyDefaultAiSummary select the summary at most once for each fragment instance.
   */
  private var hasAppliedDefaultAiSummarySelection = false

  /**
   * Top inset stacks the status bar, toolbar and tab strip; for example 24 + 56 + 44 gives 124 px,
   * and the footer height becomes the bottom inset.
   */
  override fun getContentInset(): Rect {
    if (insetRect.isEmpty) {
      insetRect.left = 0
      insetRect.right = 0
      insetRect.bottom = binding.footerLayout.height
      insetRect.top =
          DisplayUtil.getStatusBarHeight(context) + binding.toolLayout.height + binding.tabLayout.height
    }
    return insetRect
  }

  /**
   * Computed on the first call that finds it 0 and reused afterwards; for example screen 2000 +
   * status bar 24 − toolbar 56 − tabs 44 − footer 60 gives 1864 px.
   */
  override fun getMaxContentHeight(): Int {
    if (maxContentHeight == 0) {
      maxContentHeight = DisplayUtil.getScreenHeight(context) +
          DisplayUtil.getStatusBarHeight(context) - binding.toolLayout.height -
          binding.tabLayout.height - binding.footerLayout.height
    }
    return maxContentHeight
  }

  /**
   * The book state loads in onCreate, before the view exists; the bookState observer applies it
   * once subscribeToViewModel runs.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!onCaptureStyle()) {
      viewModel.loadBookState(itemId)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_square_score_detail, container, false)

    return binding.root
  }

  /**
   * Listeners and the controller's views are set up before the ViewModel observers, so the first
   * emitted state finds the views ready.
   */
  override fun initView() {
    super.initView()
    setupListeners()
    uiController.setupViews(itemId)
    subscribeToViewModel()
  }

  /**
   * Loads the detail and submits the item; capture style skips both and relies on data it gets
   * elsewhere.
   */
  override fun loadDataWithAuth(auth: Boolean) {
    super.loadDataWithAuth(auth)
    if (!onCaptureStyle()) {
      viewModel.loadData(itemId)
      viewModel.submitItem(itemId)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * Unregisters from EventBus to match onViewCreated, drops a queued finish, and empties
   * ScoreTagCache because that cache is shared and would otherwise carry this page's tags and
   * pending tag onward.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    EventBusHelper.unregister(this)
    view?.removeCallbacks(finishTask)
    shareActivityHelper.release()
    ScoreTagCache.setCommentTags(emptyList())
    ScoreTagCache.clear()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: FilterChangeEvent) {
    feedFragment?.scrollToPositionAndTabByType(ScoreFeedTab.Type.Reply)
    scrollFeedToTop()
    commentTabWithFilter?.setCurrentFilterType(event.type)
    if (!NetworkUtil.isNetworkAvailable(context)) {
      ToastUtil.showToast(context, "无网络，请开启网络连接")
      return
    }
    commentViewModel?.setFilterType(event.type)
  }

  /**
   * Screenshot detection is paused while the page is not in front and is restored in onResume.
   */
  override fun onPause() {
    super.onPause()
    if (hasRegisterScreenshot && !onCaptureStyle()) {
      unregisterScreenshot()
    }
  }

  override fun onResume() {
    super.onResume()
    if (!hasRegisterScreenshot && !onCaptureStyle()) {
      registerScreenshot()
    }
    applyPendingTagSelection()
  }

  /**
   * Applies a tag id left pending in ScoreTagCache, but only when it differs from the current
   * selection and matches a loaded tag; the cache is cleared only after a match, so an unmatched
   * id stays pending for a later resume.
   */
  private fun applyPendingTagSelection() {
    val pendingId = ScoreTagCache.getPendingTagId() ?: return
    val current = aiHeaderViewModel.selectedTagLd.value
    if (current?.id == pendingId) return
    val tags = aiHeaderViewModel.commentTagsLd.value ?: return
    val tag = tags.firstOrNull { it.id == pendingId } ?: return
    aiHeaderViewModel.selectedTagLd.postValue(tag)
    commentViewModel?.selectedTagLd?.postValue(tag)
    ScoreTagCache.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    EventBusHelper.register(this)

    setupBlurBackground()
  }

  /**
   * Maps UI states onto loadWidget codes, picks the error code by network availability so offline
   * failures show differently, and refreshes the page log parameters after every state.
   */
  open fun subscribeToViewModel() {
    viewModel.getUiState().observe(tryGetLifecycleOwner()) { state ->
      when (state) {
        ScoreDetailUiState.Loading -> binding.loadWidget.onStateChanged(2)
        is ScoreDetailUiState.Error, is ScoreDetailUiState.Error808 -> {
          if (NetworkUtil.isNetworkAvailable(context)) {
            binding.loadWidget.onStateChanged(8)
          } else {
            binding.loadWidget.onStateChanged(16)
          }
        }

        is ScoreDetailUiState.Success -> {
          binding.loadWidget.onStateChanged(1)
          onDataReady(state.data)
        }
      }
      reportPageParams()
    }
    viewModel.getRatingInfoLd().observe(tryGetLifecycleOwner()) { info ->
      binding.vScoreHeader.setUserScoreInfo(info)
      // A missing record gives -1, so is_score is "1" only for a positive score.
      val score = info?.userRatingRecord?.score ?: -1
      getPageParam()?.apply {
        is_score = if (score > 0) "1" else "0"
        board_value = binding.vScoreHeader.getTopicScoreForLog()
      }
    }

    viewModel.itemInfoLd.observe(tryGetLifecycleOwner()) { info ->
      info ?: return@observe
      commentTabWithFilter?.setCommentCount(info.rankingItemRecord?.commentCount ?: 0)
      // Only a createType of "USER_CREATE" is logged as draft; every other value, null included,
      // is logged as official.
      getPageParam()?.topic_type = if (info.rankingItem?.createType == "USER_CREATE") "draft" else "official"
    }

    // A null pair hides the icon; when the pair's first flag is true the icon is set without a
    // toast, and when it is false booking plays the SVGA animation with a toast and unbooking
    // shows a toast.
    viewModel.bookState.observe(tryGetLifecycleOwner()) { pair ->
      if (pair == null) {
        binding.ivBook.visibility = View.GONE
      } else {
        if (!onCaptureStyle()) {
          binding.ivBook.visibility = View.VISIBLE
        }
        if (pair.second) {
          if (pair.first) {
            binding.ivBook.setImageResource(R.drawable.ic_score_rank_booked)
          } else {
            svgaParser.decodeFromAssets("", SvgaBookCallback(binding.ivBook))
            ToastUtil.showToast(context, "")
          }
        } else {
          binding.ivBook.setImageResource(R.drawable.ic_score_rank_book)
          if (!pair.first) {
            ToastUtil.showToast(context, "")
          }
        }
      }
    }

    // The share helper is initialised on every emission, null included, before the null guard; the
    // icons and text then fall back to local resources when the config leaves them empty.
    viewModel.fissionExtraConfigLd.observe(tryGetLifecycleOwner()) { info ->
      if (!onCaptureStyle()) {
        shareActivityHelper.init(viewModel, tryGetLifecycleOwner(), binding.llShareActivity)
      }
      info ?: return@observe
      if (!info.guideIcon.isNullOrEmpty()) {
        // A URL such as "banner.GIF" lowercases to contain "gif" and is loaded as a non-animating
        // GIF, while other URLs load as static images.
        if (info.guideIcon?.lowercase(Locale.getDefault())?.contains("gif") == true) {
          ImageLoader.with(binding.ivShareActivity)
              .asGif()
              .format(ImageFormatSelector.DEFAULT.getDecodeFormat() as DecodeFormat)
              .dontAnimate()
              .loadGif(info.guideIcon)
              .into(binding.ivShareActivity)
        } else {
          ImageLoader.with(binding.ivShareActivity)
              .load(info.guideIcon)
              .into(binding.ivShareActivity)
        }
      } else {
        binding.ivShareActivity.setImageResource(R.drawable.ic_score_share_red_packet)
      }

      if (!info.guideTextRanking.isNullOrEmpty()) {
        binding.tvShareActivity.text = info.guideTextRanking
      } else {
        binding.tvShareActivity.text = "问问朋友的看法"
      }

      if (!info.shareIcon.isNullOrEmpty()) {
        if (info.shareIcon?.lowercase(Locale.ROOT)?.contains(".gif") == true) {
          ImageLoader.with(binding.ivShare).asGif().dontAnimate().loadGif(info.shareIcon).into(binding.ivShare)
        } else {
          ImageLoader.with(binding.ivShare).load(info.shareIcon).into(binding.ivShare)
        }
      } else {
        binding.ivShare.setImageResource(R.drawable.ic_feed_detail_share_menu)
      }
      reportActId(info.actId)
      // "-9999" is logged in place of any missing id, title or activity id.
      val rankingItemId = getRankingItemInfo()?.rankingItem?.id ?: "-9999"
      val rankingItemTitle = getRankingItemInfo()?.rankingItem?.title ?: "-9999"
      SharePostLogger.exposure_share_poster_button(
          rankingItemId,
          rankingItemTitle,
          info.actId ?: "-9999")
    }
  }

  /**
   * The blur samples the activity's decor view, so it is skipped when the fragment has no activity
   * window.
   */
  private fun setupBlurBackground() {
    val decorView: View? = activity?.window?.decorView
    val decorGroup = decorView as? ViewGroup ?: return
    // Below API 31 the blur is not drawn, so the frame is darkened instead.
    val frameBackground: Int =
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) resources.getColor(R.color.black_alpha_85)
      else 0

    binding.blurView.setupWith(decorGroup)
      .setOverlayColor(frameBackground)
      .setBlurRadius(10f)
      .setBlurAutoUpdate(true)
  }

  private fun setupListeners() {
    binding.ivBack.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)
      finishActivity()
    }

    // An empty listener makes the toolbar clickable, so it consumes taps that would otherwise
    // reach views beneath it.
    binding.toolLayout.setOnClickListener {}

    // isBooked is read at click time; unbooking goes through a confirmation dialog, while booking
    // is sent at once.
    binding.ivBook.setOnClickListener {
      ViewClickTracker.trackViewOnClick(it)
      val isBooked = viewModel.bookState.value?.second ?: false
      if (isBooked) {
        val dialog = CommonDialog(requireContext())
        dialog.setContent("")
        dialog.setLeftAction("") { dialog.dismiss() }
        dialog.setRightAction("") {
          viewModel.updateBookState(itemId, !isBooked)
          dialog.dismiss()
        }
        dialog.show()
      } else {
        viewModel.updateBookState(itemId, !isBooked)
      }
    }

    // 计算折叠Tab的高度
    binding.toolLayout.post {
      // Posted so the toolbar has been measured before its height becomes the collapse limit.
      val toolbarHeight = binding.toolLayout.height
      binding.refreshLayout.setMinExpandHeight(toolbarHeight)
    }
    // 折叠Tab展开Tab之间的渐变
    binding.refreshLayout.expandScaleListener = scaleListener@{ expandScale: Float ->
      if (isActivityFinishing) return@scaleListener
      // The toolbar background appears as soon as expandScale is above 0, but the title appears
      // only above 0.1; for example 0.05 shows the background with the title hidden.
      if (expandScale == 0f) {
        binding.ivToolBg.alpha = 0f
      } else if (expandScale > 0f) {
        binding.ivToolBg.alpha = 1f
      }
      if (expandScale <= 0.1f) {
        binding.tvTitle.alpha = 0f
      } else if (expandScale > 0.1f) {
        binding.tvTitle.alpha = 1f
      }
    }
  }

  /**
   * Any exception while reading the page info leaves the parameters as far as they had been
   * filled.
   */
  private fun reportPageParams() {
    try {
      val logParam = getSinglePageInfo().param as? ScoreDetailPageParam
      logParam?.moment_id = itemId
      val rankingItem = getRankingItemInfo()?.rankingItem
      logParam?.board_name = rankingItem?.title
      logParam?.page_exposure_extra = buildPageExtraLogMap()
      logParam?.page_source = startParam?.fromPageSource
      logParam?.ai_searchid = startParam?.aiSearchId
    } catch (e: Exception) {
    }
  }

  /**
   * Returns null for a missing or empty string; otherwise parses the JSON object into a map for
   * page exposure logging.
   */
  private fun buildPageExtraLogMap(): Map<String?, Any>? {
    val extraLogStr = startParam?.pageExposureExtra
    return if (extraLogStr.isNullOrEmpty()) {
      null
    } else {
      JsonUtil.fromJson<Map<String?, Any>>(extraLogStr, object : TypeToken<Map<String?, Any>>() {}.type)
    }
  }

  /**
   * An inactive or missing item shows a toast and finishes the activity, posted through the view
   * when one exists, and leaves dataReady false; otherwise the tabs are set up before the feed
   * fragment, and the theme is parsed before the AI header needs it.
   */
  open fun onDataReady(data: ScoreDetailData) {
    val rankingItem = data.itemInfo.rankingItem
    if (rankingItem?.active != true) {
      ToastUtil.showToast(context, "当前评分不存在，请查看其他内容")
      view?.post(finishTask) ?: finishActivity()
      return
    }
    this.dataReady = true

    setupTabs(data.tabList)
    setupFeedFragment(
      rankingItem.schemeAnswerTabName,
      rankingItem.topicName,
      rankingItem.tab,
      rankingItem.squareId,
      rankingItem)

    uiController.onDataReady(data)

    startParam?.answerId?.let {
      // The base is chosen by the test build flag, then the reply path with the answer id and
      // full-screen query is appended.
      var url = if (ComponentRegistry.get().buildConfigHelper().isTest) {
        ""
      } else {
        ""
      }

      url = url + "/creation/ranking-reply/${it}?wvFullScreen=true&wvStatusBarStyle=black"

      WebComponentLaunchUtil.launch(context, url, true, true)
      try {
        activity?.overridePendingTransition(R.anim.anim_split_enter, R.anim.activity_no_anim)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    val themeColorExt = JsonUtil.fromJson(rankingItem.themeColorExt, ThemeColorExt::class.java)
    headerThemeColorExt = themeColorExt
    setupAiHeader(rankingItem.squareId, itemId, rankingItem.id, themeColorExt)

    val squareId = rankingItem.squareId
    val inviteCode = startParam?.inviteCode
    tryHandleInvite(squareId, inviteCode)
  }

  /**
   * Adds a fresh observer on every call, and defers the invite request until the fragment is
   * resumed.
   */
  private fun tryHandleInvite(squareId: String?, inviteCode: String?) {
    viewModel.getRatingInviteResultLd().observe(tryGetLifecycleOwner()) {
      showPairToast(it)
    }
    lifecycleScope.launchWhenResumed { viewModel.loadRatingInvite(squareId, inviteCode) }
  }

  /**
   * Toasts only a non-blank message, then drops the invite code from startParam so it is not
   * reused.
   */
  private fun showPairToast(pair: Pair<Boolean, String?>) {
    if (pair.second.isNullOrBlank().not()) {
      ToastUtil.showToast(context, pair.second)
    }
    startParam?.inviteCode = null
  }

  /**
   * tabList is stored before the capture-style return, so getCurrentTab and getCurrentTabList
   * still work when the strip is hidden.
   */
  private fun setupTabs(tabs: List<ScoreFeedTab>) {
    this.tabList = ArrayList(tabs)

    val labels = tabs.map { it.name }

    if (onCaptureStyle()) {
      binding.tabLy.visibility = View.GONE
      return
    }
    binding.tabLy.visibility = View.VISIBLE
    binding.tabLayout.setTitles(labels, 0)
    binding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
      override fun onTabClicked(tab: CustomTabLayout.Tab) {
        isTabClicked = true

        val selectTab = tabs.getOrNull(tab.position) ?: return
        val currentTabPosition = binding.tabLayout.currentTabIndex
        // Tapping the already selected Reply tab opens its filter instead of scrolling; any other
        // tap collapses the header and scrolls the feed after the strip has laid out.
        if (tab.position >= 0 && currentTabPosition >= 0 && tab.position == currentTabPosition) {
          if (selectTab.type == ScoreFeedTab.Type.Reply) {
            commentTabWithFilter?.triggerFilterClick()
            SquareScoreLogHelper.clk_socre_page_tab(this@SquareScoreDetailFragment, tab.text?.toString())
            return
          }
        }
        binding.refreshLayout.hideHeader()
        binding.tabLayout.post { feedFragment?.scrollToPositionAndTabByType(selectTab.type) }
        SquareScoreLogHelper.clk_socre_page_tab(this@SquareScoreDetailFragment, tab.text?.toString())
      }
    })
    attachCommentTabFilter(tabs)
    uiController.checkSchemeRedDot(tabs)
    SquareScoreLogHelper.exp_score_page_tab(this, "", "swipe")
  }

  /**
   * Only a Reply first tab hosts the filter view; the view is detached from any earlier parent
   * first, because Android refuses to add a view that already has a parent.
   */
  private fun attachCommentTabFilter(tabs: List<ScoreFeedTab>) {
    if (tabs.firstOrNull()?.type != ScoreFeedTab.Type.Reply) return
    val tabItem = binding.tabLayout.getTabAt(0) ?: return
    val filter = commentTabWithFilter ?: return

    val commentCount = viewModel.getCurrentItemInfo()?.rankingItemRecord?.commentCount ?: 0
    (filter.parent as? ViewGroup)?.removeView(filter)
    tabItem.setCustomView(filter, null)
    filter.initData(getPageId(), "original")
    filter.setCommentCount(commentCount)
    filter.bindTabLayout(binding.tabLayout)
    filter.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
  }

  /**
   * Replaces whatever feed fragment the container held; the transaction commits asynchronously, so
   * feedList is not available straight away, which is why later feed access is posted or delayed.
   */
  private fun setupFeedFragment(
    schemeName: String?,
    topicName: String?,
    configTab: RankingItemTab?,
    squareId: String?,
    rankingItemInfo: RankingItemInfo?
  ) {
    val fragment = SquareScoreFeedFragment.instance(SquareScoreFeedParam(
        itemId,
        topicName,
        configTab,
        schemeName,
        rankingItemInfo).also {
      it.squareId = squareId
      it.catpureStyle = onCaptureStyle()
      it.commentId = startParam?.commentId
      it.subCommentId = startParam?.subCommentId
    })
    this.feedFragment = fragment

    childFragmentManager.beginTransaction()
        .replace(R.id.fl_child, fragment)
        .commit()
  }

  /**
   * Posts the tag to both ViewModels, records it as pending in ScoreTagCache, and sets the bar's
   * highlight directly, since postValue delivers only later.
   */
  private fun selectTag(tagData: TrendingTag?) {
    aiHeaderViewModel.selectedTagLd.postValue(tagData)
    commentViewModel?.selectedTagLd?.postValue(tagData)
    ScoreTagCache.setPending(tagData?.id, tagData?.tagType)
    scrollBar?.selectedTag = tagData?.id
  }

  /**
   * AI Header
   */
  private var commentAiHeaderView: View? = null
  /**
   * Mirrors the last updateStickyState result; a tag click while sticky first scrolls the feed
   * back to its top.
   */
  private var isStickyNow = false

  /**
   * Inflates the header hidden, places it below the tab strip and wires the tag bar and the three
   * header observers; the observers recompute the display list with buildCommentTags and route
   * empty or non-empty results to the cache, the feed ViewModel and the bar.
   */
  private fun setupAiHeader(
    squareId: String?,
    rankingId: String?,
    topicId: String?,
    themeColorExt: ThemeColorExt?
  ) {
    val context = context ?: return
    // Guards against a second header and a second set of observers when data arrives more than
    // once.
    if (commentAiHeaderView != null) return
    ScoreTagCache.setCommentTags(emptyList())
    ScoreTagCache.clear()
    commentAiHeaderView = LayoutInflater.from(context)
      .inflate(R.layout.layout_score_detail_comment_ai_header, binding.contentLayout, false)
      .apply {
        id = View.generateViewId()
        visibility = View.GONE
      }
    // The bar's click listener gives the summary entry to handleSummaryTagClick, which toggles it,
    // before treating the click as a tag selection.
    scrollBar = commentAiHeaderView?.findViewById(R.id.widget_scroll_bar)
    scrollBar?.setLogPageId(PageLogUtil.getPageId(this))
    val params = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      addRule(RelativeLayout.BELOW, R.id.tab_ly)
    }
    binding.contentLayout.addView(commentAiHeaderView, params)
    // The theme's gradient (hot-rank card linear colours) gives the bar's start and end colours.
    val gradient = themeColorExt?.getHotRankCardLinearColor()
    scrollBar?.setThemeColors(gradient?.firstOrNull(), gradient?.lastOrNull())
    scrollBar?.setOnTagClickListener { tag ->
      if (handleSummaryTagClick(tag)) return@setOnTagClickListener
      if (isStickyNow) {
        feedFragment?.feedList?.smoothScrollToPosition(0)
      }
      selectTag(tag)
    }

    aiHeaderViewModel.commentTagsLd.observe(tryGetLifecycleOwner()) { tags ->
      currentCommentTags = tags ?: emptyList()

      val commentTags = buildCommentTags()
      if (commentTags.isEmpty()) {
        ScoreTagCache.setCommentTags(emptyList())
        ScoreTagCache.clear()
        commentViewModel?.commentTagsLd?.postValue(emptyList())
        scrollBar?.setTags(emptyList())
        updateStickyState()
      } else {
        ScoreTagCache.setCommentTags(currentCommentTags)
        commentViewModel?.commentTagsLd?.postValue(currentCommentTags)
        scrollBar?.setTags(commentTags)
        bindFeedListToTab()
        updateStickyState()
        applyDefaultAiSummary()
      }
    }
    aiHeaderViewModel.selectedTagLd.observe(tryGetLifecycleOwner()) { tag ->
      scrollBar?.selectedTag = tag?.id
      updateStickyState()
      updateAiSummaryState()
    }
    aiHeaderViewModel.aiSummaryLd.observe(tryGetLifecycleOwner()) { summary ->
      currentAiSummary = summary
      commentViewModel?.aiSummaryLd?.postValue(summary)
      val commentTags = buildCommentTags()
      if (commentTags.isEmpty()) {
        ScoreTagCache.setCommentTags(emptyList())
        ScoreTagCache.clear()
        commentViewModel?.commentTagsLd?.postValue(emptyList())
        scrollBar?.setTags(emptyList())
        updateStickyState()
      } else {
        commentViewModel?.commentTagsLd?.postValue(currentCommentTags)
        scrollBar?.setTags(commentTags)
        bindFeedListToTab()
        updateStickyState()
        applyDefaultAiSummary()
      }
      updateAiSummaryState()
    }
    observeFeedAiState()

    subscribeScrollListener()
  }

  /**
   * Posted so the feed list has laid out before its top position is measured.
   */
  private fun bindFeedListToTab() {
    binding.tabLy.post {
      val feedList = feedFragment?.feedList ?: return@post
      updateAtTop(feedList)
    }
  }

  /**
   * Clears any comment wrapper so the capture shows the whole page; before the data is ready it
   * only shows a toast.
   */
  open fun onScreenshotTaken() {
    if (dataReady) {
      ScoreCaptureCache.shareCommentWrapper = null
      startSharePost()
    } else {
      ToastUtil.showToast(requireContext(), "")
    }
  }

  /** Fills ScoreCaptureCache from this page's state (as ScoreCommentHolder's share does) and opens the capture page. */
  fun startSharePost() {
    fillCaptureCache()
    SquareScoreDetailForCaptureActivity.start(requireContext(), itemId, getSquareId())
  }

  /**
   * Each field keeps its earlier cache value when the live value is null, so a later state change
   * does not erase a capture that is already filled.
   */
  private fun fillCaptureCache() {
    val cache = viewModel.shareCache
    cache.data = (viewModel.getUiState().value as? ScoreDetailUiState.Success)?.data ?: cache.data
    cache.ratingInfo = viewModel.getRatingInfoLd().value ?: cache.ratingInfo
    ScoreCaptureCache.shareCache = cache
    ScoreCaptureCache.rankingItemInfo = viewModel.getCurrentItemInfo()
    ScoreCaptureCache.ratingsFissionConfig = viewModel.fissionExtraConfigLd.value
  }

  /**
   * The listener unregisters itself before handling, so one screenshot starts one share flow;
   * onResume registers it again.
   */
  fun registerScreenshot() {
    ServiceBaseRouter.router.getScreenshotHelper().registerScreenshotListener(requireContext(), "square_score_detail", object : ScreenshotListener {
      override fun onScreenshotEvent(path: String?) {
        unregisterScreenshot()
        onScreenshotTaken()
      }
    })
    hasRegisterScreenshot = true
  }

  fun unregisterScreenshot() {
    ServiceBaseRouter.router.getScreenshotHelper().unRegisterScreenListener(requireContext(), "square_score_detail")
    hasRegisterScreenshot = false
  }

  fun hideBlurView() {
    binding.blurView.visibility = View.GONE
  }

  fun showBlurView() {
    binding.blurView.visibility = View.VISIBLE
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ScoreRatePostEvent) {
    // Only a rating posted for this page's item triggers a resubmit.
    val itemId = event.itemId ?: return
    if (itemId == this.itemId) {
      viewModel.submitItem(this.itemId)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: TagSelectEvent) {
    // An id with no matching tag passes null, which clears the selection in both ViewModels and in
    // the bar.
    selectTag(currentCommentTags.firstOrNull { it.id == event.tag })
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ShareEvent) {
    // Only the resumed instance responds, so pages held in the background do not open the share
    // screen too.
    if (isResumed) {
      fillCaptureCache()
      ScoreCommentShareActivity.start(context, getSquareId(), ScoreCaptureCache.tryGetActivityUrl())
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ScreenshotEvent) {
    hideBlurView()
  }

  private fun subscribeScrollListener() {
    // Delayed 300 ms to give the child fragment time to create its list; if the list is still null
    // then, no scroll listener is attached.
    binding.tabLy.postDelayed({
      val feedList = feedFragment?.feedList ?: return@postDelayed
      feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          updateAtTop(recyclerView)
        }
      })
      updateAtTop(feedList)
    }, 300)
  }

  override fun getCurrentTab(): ScoreFeedTab? {
    val index = binding.tabLayout.currentTabIndex
    return tabList.getOrNull(index)
  }

  /**
   * Syncs the tab strip to the section the feed has reached: it returns early when the tab already
   * matches, shows the post view only for Feed, and logs the exposure as a click or a swipe
   * according to isTabClicked.
   */
  override fun updateFeedTabByType(type: ScoreFeedTab.Type?) {
    type ?: return
    val currentTabPosition = binding.tabLayout.currentTabIndex
    if (currentTabPosition < 0) return
    val currentTab = tabList.getOrNull(currentTabPosition) ?: return
    if (currentTab.type == type) {
      isTabClicked = false
      return
    }
    binding.footerLayout.showPostView(type == ScoreFeedTab.Type.Feed)
    tabList.forEachIndexed { index, tab ->
      if (tab.type == type) {
        binding.tabLayout.selectTab(index)
        SquareScoreLogHelper.exp_score_page_tab(this, if (type == ScoreFeedTab.Type.Reply) "" else tab.name, if (isTabClicked) "" else "swipe")
      }
    }
    isTabClicked = false
    if (type == ScoreFeedTab.Type.SchemeReply) uiController.dismissSchemeRedDotIfNeed()
  }

  /**
   * Scrolls to the anchor tab from the start parameters only when such a tab exists and the page
   * is not in capture style.
   */
  override fun initAnchorTabIfNeed() {
    val anchorTab = startParam?.anchorTabType
    if (anchorTab == null || onCaptureStyle()) return
    if (tabList.firstOrNull { it.type == anchorTab } != null) {
      binding.refreshLayout.hideHeader()
      binding.tabLayout.post {
        feedFragment?.scrollToPositionAndTabByType(anchorTab)
        scrollFeedToTop()
      }
    }
  }

  fun hideFooter() {
    binding.footerLayout.visibility = View.GONE
  }

  /**
   * Returns null instead of throwing when the page info cannot be read.
   */
  private fun getPageParam(): ScoreDetailPageParam? {
    try {
      return getSinglePageInfo().param as? ScoreDetailPageParam
    } catch (ignore: Throwable) {
      return null
    }
  }

  private fun reportActId(actId: String?) {
    try {
      (getSinglePageInfo().param as? ScoreDetailPageParam)?.activity_id = actId
    } catch (ignore: Exception) {
    }
  }

  /**
   * Re-measures the top state now, after one and two posted frames, and after 120 ms, so the
   * sticky state settles after a programmatic scroll; with no list yet it waits one tab-strip
   * frame.
   */
  private fun scrollFeedToTop() {
    val feedList = feedFragment?.feedList
    if (feedList == null) {
      binding.tabLy.post {
        val recyclerView = feedFragment?.feedList ?: return@post
        updateAtTop(recyclerView)
      }
      return
    }
    feedList.post {
      updateAtTop(feedList)
      feedList.post {
        updateAtTop(feedList)
      }
    }
    feedList.postDelayed({ updateAtTop(feedList) }, 120)
  }

  /**
   * The feed counts as at top when the first item's visible bottom is below the tab strip's
   * bottom; for example a strip at y 200 with height 48 gives 248, and a bottom of 300 means at
   * top. Without a first item view, a scroll offset of 0 decides.
   */
  private fun updateAtTop(feedList: RecyclerView) {
    val atTop = feedFragment?.getFirstItemView()?.let { child ->
      val location = IntArray(2)
      binding.tabLy.getLocationInWindow(location)
      val tabHeight = location[1] + binding.tabLy.height
      val rect = Rect()
      child.getGlobalVisibleRect(rect) && rect.bottom > tabHeight
    } ?: (feedList.computeVerticalScrollOffset() == 0)
    commentViewModel?.setAiExpandBarVisible(atTop)
    updateStickyState()
  }

  /**
   * With a summary and two tags the result has three entries, the summary entry first; without a
   * summary it is the server list unchanged.
   */
  private fun buildCommentTags(): List<TrendingTag> {
    val summary = currentAiSummary
    val summaryItem = if (!summary.isNullOrBlank()) {
      TrendingTag(
        SCORE_COMMENT_AI_SUMMARY_TAG_ID,
        "",
        ScoreCommentTagType.SUMMARY_ENTRY)
    } else {
      null
    }
    return if (summaryItem == null) currentCommentTags else listOf(summaryItem) + currentCommentTags
  }

  /**
   * Returns true only for the summary entry, which toggles the panel while the bar keeps
   * highlighting the real selected tag.
   */
  private fun handleSummaryTagClick(tag: TrendingTag?): Boolean {
    if (tag?.tagType != ScoreCommentTagType.SUMMARY_ENTRY) return false
    selectedAiSummaryEntry = !selectedAiSummaryEntry
    scrollBar?.selectedTag = aiHeaderViewModel.selectedTagLd.value?.id
    updateStickyState()
    updateAiSummaryState()
    return true
  }

  private fun updateAiSummaryState() {
    val visible = !currentAiSummary.isNullOrBlank() && selectedAiSummaryEntry
    commentViewModel?.setAiSummaryVisible(visible)
  }

  /**
   * Animates only when the bar becomes visible: it starts transparent and 10 dp higher, then fades
   * and slides into place over 320 ms.
   */
  private fun showScrollBar(scrollBar: ScoreTagScrollBar) {
    val needSetVisibleBefore = commentAiHeaderView?.visibility != View.VISIBLE
    commentAiHeaderView?.visibility = View.VISIBLE
    if (scrollBar.visibility == View.VISIBLE && !needSetVisibleBefore) return
    scrollBar.run {
      animate().cancel()
      clearAnimation()
      visibility = View.VISIBLE
      alpha = 0f
      translationY = -DisplayUtil.dpToPx(context, 10f).toFloat()
      post {
        animate().alpha(1f).translationY(0f).setDuration(TAG_SCROLL_BAR_ANIMATION_DURATION).start()
      }
    }
  }

  /**
   * Hides the header and the bar at once, with no animation, and resets alpha and offset so the
   * next showScrollBar starts clean.
   */
  private fun hideScrollBar(scrollBar: ScoreTagScrollBar) {
    commentAiHeaderView?.run {
      animate().cancel()
      translationY = 0f
      visibility = View.GONE
    }
    if (scrollBar.visibility == View.GONE) return
    scrollBar.run {
      animate().cancel()
      clearAnimation()
      alpha = 1f
      translationY = 0f
      visibility = View.GONE
    }
  }

  /**
   * With no feed ViewModel the feed counts as at top, so the bar stays hidden; otherwise it shows
   * when tags exist and the expand bar is not visible.
   */
  private fun updateStickyState() {
    val scrollBar = scrollBar ?: return
    val hasTags = currentCommentTags.isNotEmpty()
    val isAtTopOfFeed = commentViewModel?.aiExpandBarVisibleLd?.value ?: true
    val shouldShow = hasTags && !isAtTopOfFeed
    if (shouldShow) {
      showScrollBar(scrollBar)
    } else {
      hideScrollBar(scrollBar)
    }
    isStickyNow = shouldShow
  }

  /**
   * Runs for each feed view lifecycle owner; null arrives when the feed's view is destroyed. It
   * re-pushes the current state and then follows the feed's summary visibility, selected tag and
   * expand-bar state.
   */
  private fun bindFeedObservers(owner: LifecycleOwner?) {
    if (owner == null) return
    val feedVm = commentViewModel ?: return
    syncFeedViewModel(feedVm)
    feedVm.aiSummaryVisibleLd.observe(owner) { visible ->
      onAiSummaryVisibleChanged(visible)
    }
    feedVm.selectedTagLd.observe(owner) { tag ->
      onSelectedTagChanged(tag)
    }
    feedVm.aiExpandBarVisibleLd.observe(owner) {
      refreshTagsOnSummary()
    }
  }

  /**
   * Selects the summary once, only when a summary exists and neither a pending tag nor a selected
   * tag is waiting.
   */
  private fun applyDefaultAiSummary() {
    if (hasAppliedDefaultAiSummarySelection) return
    if (currentAiSummary.isNullOrBlank()) return
    if (ScoreTagCache.getPendingTagId() != null) return
    if (aiHeaderViewModel.selectedTagLd.value != null) return
    hasAppliedDefaultAiSummarySelection = true
    selectedAiSummaryEntry = true
    scrollBar?.selectedTag = aiHeaderViewModel.selectedTagLd.value?.id
    updateStickyState()
    updateAiSummaryState()
  }

  private fun syncFeedViewModel(feedVm: TrendingCommentViewModel?) {
    feedVm ?: return
    feedVm.commentTagsLd.postValue(currentCommentTags)
    feedVm.aiSummaryLd.postValue(currentAiSummary)
    feedVm.setAiSummaryVisible(!currentAiSummary.isNullOrBlank() && selectedAiSummaryEntry)
    bindFeedListToTab()
  }

  /**
   * Feed-side visibility changes flow back into the entry flag, keeping the header and the feed in
   * agreement.
   */
  private fun onAiSummaryVisibleChanged(visible: Boolean?) {
    selectedAiSummaryEntry = visible == true
    scrollBar?.selectedTag = aiHeaderViewModel.selectedTagLd.value?.id
  }

  private fun refreshTagsOnSummary() {
    updateStickyState()
  }

  /**
   * While the summary entry is on, feed tag changes do not move the bar's highlight.
   */
  private fun onSelectedTagChanged(tag: TrendingTag?) {
    if (selectedAiSummaryEntry) {
      return
    }
    scrollBar?.selectedTag = tag?.id
  }

  /**
   * Observes the feed fragment's view lifecycle once, so a recreated feed view binds its observers
   * again.
   */
  private fun observeFeedAiState() {
    if (hasObservedFeedAiState) return
    val feed = feedFragment ?: return
    hasObservedFeedAiState = true
    feed.viewLifecycleOwnerLiveData
        .observe(tryGetLifecycleOwner()) { owner -> bindFeedObservers(owner) }
  }

  private var hasObservedFeedAiState = false

  /**
   * Holds the icon weakly so a parse that completes after the view is gone does nothing; the
   * animation plays once and ends on the booked icon, and a parse error shows the booked icon
   * directly.
   */
  private class SvgaBookCallback(ivBook: SVGAImageView) : SVGAParser.ParseCompletion {
    private val ivBookWeakRef: WeakReference<SVGAImageView> = WeakReference(ivBook)

    override fun onComplete(videoItem: SVGAVideoEntity) {
      val ivBook = ivBookWeakRef.get()
      if (ivBook != null) {
        ivBook.setImageDrawable(SVGADrawable(videoItem))
        ivBook.loops = 1
        ivBook.callback = object : SVGACallback {
          override fun onPause() {
          }

          override fun onFinished() {
            ivBook.setImageResource(R.drawable.ic_score_rank_booked)
          }

          override fun onRepeat() {
          }

          override fun onStep(frame: Int, percentage: Double) {
          }
        }
        ivBook.startAnimation()
      }
    }

    override fun onError(e: Exception) {
      val ivBook = ivBookWeakRef.get()
      ivBook?.setImageResource(R.drawable.ic_score_rank_booked)
    }
  }
}
