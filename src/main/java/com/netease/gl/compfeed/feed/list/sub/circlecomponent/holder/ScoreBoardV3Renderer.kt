/*
 * Renders a ranking scoreboard card. Each non-empty inner ranking list becomes one ViewPager tab,
 * backed by a SquareScoreBoardViewPagerFragment. render() inflates the layout once, builds a
 * ScoreBoardFragmentAdapter on the host fragment's child FragmentManager and wires up the tabs,
 * the divider and the "all boards" buttons, then sizes the pager from the configured row count.
 * Clicking a button opens the ranking H5 page and logs a PromoteInfo taken from the tab the user
 * is looking at, found through the adapter's fragment cache. Every method and lazy value first
 * asks PatchProxy whether a patch replaces it, and returns the patched result when isSupported is
 * true.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreBoardViewPagerFragment
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
import com.netease.gl.compfeed.databinding.HolderScoreBoardV3RendererBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentScene
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import callback.ActionCallback

/**
 * Inflates its own view lazily into the container it is given. bindDataProvider is called on each
 * render and each click, so it always reads the current component entity rather than one captured
 * at construction.
 */
class ScoreBoardV3Renderer(
    private val container: ViewGroup,
    private val viewModel: CircleComponentViewModel,
    private val pageId: String,
    private val squareId: String?,
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: Fragment?,
    private val isDarkMode: Boolean,
    private val isRedBookVersion2: Boolean,
    private val bindDataProvider: ActionCallback<CircleComponentEntity?>
) : ScoreBoardContentRenderer {

    /**
     * Taken from the container so that the dp conversions and the layout inflation use the host's
     * resources and theme.
     */
    private val context: Context = container.context
    /**
     * Null until ensureInflated runs and again after release(). Every UI update goes through
     * binding?.run, so those calls do nothing while no view exists.
     */
    private var binding: HolderScoreBoardV3RendererBinding? = null
    private var isInflated = false

    /**
     * PatchProxy reads this static field to find a patch for the methods of this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * True only when the view model's componentScene equals 6. It is read only when building the
     * ranking URL, where it picks the third argument.
     */
    private val isPlayEssentialType by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45730,
            arrayOf(ScoreBoardV3Renderer::class.java),
            java.lang.Boolean.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            viewModel.componentScene == 6
        }
    }

    /**
     * Dimensions are converted from dp to pixels once, on first access, and reused after that. For
     * example, size16 is 16dp, which is 48px on a 3x density screen.
     */
    private val size16 by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45731,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 16f)
        }
    }
    private val size8 by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45732,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 8f)
        }
    }

    /**
     * 49dp is reserved for the tab header. It is one of the terms in the pager height sum in
     * setDiffUIAfterLoaded.
     */
    private val withTabHeaderHeight by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45733,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 49f)
        }
    }

    /**
     * 条目高度
     */
    private val contentItemHeight by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45734,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            context.resources.getDimensionPixelSize(R.dimen.score_board_card_item_height)
        }
    }

    /**
     * 条目间距
     */
    private val contentItemSpace by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45735,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 24f)
        }
    }
    private val contentTopMargin by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45736,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 24f)
        }
    }
    private val contentBottomMargin by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45737,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 0f)
        }
    }

    /**
     * 查看榜单列表按钮高度
     */
    private val viewRankListButtonHeight by lazy {
        val proxy = PatchProxy.proxy(
            arrayOf(this),
            null,
            ScoreBoardV3Renderer.changeQuickRedirect,
            true,
            45738,
            arrayOf(ScoreBoardV3Renderer::class.java),
            Integer.TYPE
        )
        if (proxy.isSupported) {
            proxy.result as Int
        } else {
            DisplayUtil.dip2px(context, 56f)
        }
    }

    /**
     * Idempotent. The flag is set before the inflation, so only the first call after construction
     * or after release() adds a layout to the container.
     */
    private fun ensureInflated() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45723,
                emptyArray(),
                Void.TYPE
            ).isSupported || isInflated
        ) {
            return
        }
        isInflated = true
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false and the view is added by hand right after, so the binding is made
        // from the inflated root itself.
        val view = inflater.inflate(R.layout.holder_score_board_v3_renderer, container, false)
        container.addView(view)
        binding = HolderScoreBoardV3RendererBinding.bind(view)
        // Both loading views stay hidden, because this renderer shows nothing until render has
        // data.
        binding?.layoutLoading?.isVisible = false
        binding?.ivLoadingAllBoard?.isVisible = false
        // The dark-mode branch chosen here sets the pager's top margin to 8dp.
        // setDiffUIAfterLoaded later sets it to 16dp whenever a render reaches it.
        setDiffUITitle()

    }

    override fun logExposure() {
    }

    /**
     * Drops the binding and clears the flag, so the next render inflates a fresh layout.
     */
    override fun release() {
        binding = null
        isInflated = false
    }

    /**
     * rankingData is a list of tabs, and each tab holds a list of ranking rows. themeColorConfigs
     * is not read in this body.
     */
    override fun render(
        rankingData: List<List<SquareRankingInfo>>,
        themeColorConfigs: List<ThemeColorConfig>?
    ) {
        if (PatchProxy.proxy(
                arrayOf(rankingData, themeColorConfigs),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45722,
                arrayOf(List::class.java, List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Empty tabs are dropped before anything is counted. For example, [[a,b],[],[c]] gives 2
        // tabs, so the divider is shown and the tab bar replaces the single title.
        val rankingList =
            rankingData.filter { list: List<SquareRankingInfo> -> list.isNotEmpty() }
        // With no non-empty tab the method returns before inflating, so a card that has never had
        // data adds no view.
        if (rankingList.isEmpty()) {
            return
        }
        ensureInflated()
        binding?.run {
            // The component config is read fresh each time. Its extString JSON carries
            // content_num, the number of rows shown per tab.
            val componentEntity = bindDataProvider.invoke()
            val config = componentEntity?.config
            val c = JsonUtil.fromJson(
                config?.extString,
                ComponentConfigExt::class.java
            )
            val size = c?.contentNum ?: 3
            // The row count is held between 3 and 5. A missing or unparsed config gives 3,
            // content_num 7 gives 5, and content_num 1 gives 3.
            val listSize = size.coerceIn(3, 5)
            // The adapter, tabs, click handlers and sizing are set up only when a host fragment
            // exists. Without one, render stops after inflation and the title setup.
            fragment?.childFragmentManager?.let { fm ->
                val adapter =
                    ScoreBoardFragmentAdapter(
                        fm,
                        rankingList,
                        viewModel.componentScene,
                        listSize,
                        componentEntity?.config,
                        isRedBookVersion2
                    )
                // Setting a new adapter replaces the pages from any earlier render. The tabs are
                // then rebuilt from the adapter's page titles, and the pager goes back to the
                // first tab.
                boardViewPagerV3.adapter = adapter
                tabLayout.setupWithViewPager(boardViewPagerV3)
                boardViewPagerV3.currentItem = 0
                tabLayout.visibility = View.VISIBLE
                // Deferred until after layout so that the tab views have a measured width when the
                // divider is placed.
                tabLayout.post {
                    if (PatchProxy.proxy(
                            arrayOf(),
                            this,
                            ScoreBoardV3Renderer.changeQuickRedirect,
                            false,
                            45745,
                            emptyArray(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return@post
                    }
                    // The divider's start margin is the first tab's measured width plus 4dp. For
                    // example, a 60px tab on a 3x screen gives 60 + 12 = 72px.
                    tabLayout.reCalcTabWidth()
                    if (rankingList.size > 1) {
                        val layoutParams = vTabDivider.layoutParams as? MarginLayoutParams
                        layoutParams?.let {
                            val width = tabLayout.getTabView(0).measuredWidth
                            it.marginStart = width + DisplayUtil.dip2px(context, 4f)
                            vTabDivider.layoutParams = it
                            vTabDivider.isVisible = true
                        }
                    } else {
                        vTabDivider?.isVisible = false
                    }
                }
                // With several tabs the tab bar is shown in place of the title. With one tab the
                // bar becomes INVISIBLE, so it keeps its space while the single title is shown.
                if (rankingList.size > 1) {
                    tabLayout.isVisible = true
                    layoutTitle.isVisible = false
                } else {
                    tabLayout.isInvisible = true
                    layoutTitle.isVisible = true
                }
                // Both buttons run the same handler. setDiffUITitle shows only one of them,
                // depending on dark mode.
                tvAllBoard.setOnClickListener { view ->
                    ViewClickTracker.trackClick(view)
                    if (PatchProxy.proxy(
                            arrayOf(view),
                            this,
                            ScoreBoardV3Renderer.changeQuickRedirect,
                            false,
                            45746,
                            arrayOf(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return@setOnClickListener
                    }
                    openRankingListUrl()
                }
                tvAllBoardForBlock.setOnClickListener { view ->
                    ViewClickTracker.trackClick(view)
                    if (PatchProxy.proxy(
                            arrayOf(view),
                            this,
                            ScoreBoardV3Renderer.changeQuickRedirect,
                            false,
                            45747,
                            arrayOf(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return@setOnClickListener
                    }
                    openRankingListUrl()
                }
                // Called last, after the adapter is set, with the filtered tab count and the
                // clamped row count.
                setDiffUIAfterLoaded(rankingList.size, listSize, componentEntity)

            }
        }
    }

    /**
     * Opens the ranking H5 page. A click is logged only after a launch, and only when the tab on
     * screen yields a PromoteInfo.
     */
    private fun openRankingListUrl() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45727,
                emptyArray(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // When the URL is null or empty, nothing is launched and nothing is logged.
        val url = rankingListUrl
        if (url.isNullOrEmpty()) {
            return
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        // getBlockPromoteInfo reads the tab on screen at click time, so the log describes the
        // board the user was looking at.
        getBlockPromoteInfo()?.run {
            CardLogger.clk_promote_card_general(this, PageUtils.findPageId(fragment))
        }
    }

    /**
     * Chooses which "all boards" button is visible and the pager's first top margin, based on dark
     * mode.
     */
    private fun setDiffUITitle() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45724,
                emptyArray(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        binding?.run {
            if (isDarkMode) {
                tvAllBoard.isVisible = false
                tvAllBoardForBlock.isVisible = true
                val layoutParams = boardViewPagerV3?.layoutParams as? MarginLayoutParams
                layoutParams?.let {
                    it.topMargin = size8
                    boardViewPagerV3.layoutParams = layoutParams
                }
            } else {
                tvAllBoard.isVisible = true
                tvAllBoardForBlock.isVisible = false
                val layoutParams = boardViewPagerV3?.layoutParams as? MarginLayoutParams
                layoutParams?.apply {
                    topMargin = size16
                    boardViewPagerV3.layoutParams = this
                }
            }
        }

    }

    /**
     * Applies colours and the board name, then fixes the pager height so that the tallest allowed
     * list fits without scrolling the card. tabSize is not read in this body.
     */
    private fun setDiffUIAfterLoaded(
        tabSize: Int,
        configListSize: Int,
        bindData: CircleComponentEntity?
    ) {
        if (PatchProxy.proxy(
                arrayOf(tabSize, configListSize, bindData),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45725,
                arrayOf(Integer.TYPE, Integer.TYPE, CircleComponentEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        binding?.run {
            val context = AppProfile.getContext()
            // The pair holds (description colour, title colour). Dark mode takes priority over
            // isRedBookVersion2, and the default palette applies when neither is set.
            val descColorPair = if (isDarkMode) {
                R.color.gl_color_white_alpha_60 to R.color.gl_color_white
            } else if (isRedBookVersion2) {
                R.color.color_3C3C43_alpha_60 to R.color.gl_color_black
            } else {
                R.color.color_283248_alpha_50 to R.color.color_17171B
            }
            val descColor = ContextCompat.getColor(context, descColorPair.first)
            val titleColor = ContextCompat.getColor(context, descColorPair.second)

            tabLayout?.updateTabTextColors(descColor, titleColor)
            tvBoardName?.setTextColor(titleColor)
            // Uses the component config's name, or a fixed fallback when the name is null or
            // empty.
            tvBoardName?.text = bindData?.config?.name.run {
                if (isNullOrEmpty()) Util.d("") else this
            }
            if (isDarkMode) {
                vTabDivider?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gl_color_white_alpha_10
                    )
                )
            } else {
                vTabDivider?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black_alpha_12
                    )
                )
            }
            // The pager's top margin is set to 16dp here in every mode.
            val layoutParams: MarginLayoutParams? =
                boardViewPagerV3?.layoutParams as? MarginLayoutParams
            layoutParams?.apply {
                topMargin = size16
                // Height = rows × (item + 24dp) − 24dp + 24dp top + 0dp bottom + 56dp button +
                // 49dp header. For 3 rows this is 3 × item height + 177dp. The last row needs no
                // trailing gap, which is why one spacing is subtracted.
                height = configListSize * (contentItemHeight + contentItemSpace) -
                        contentItemSpace + contentTopMargin + contentBottomMargin +
                        viewRankListButtonHeight + withTabHeaderHeight
                boardViewPagerV3?.layoutParams = this
            }
        }
    }

    /**
     * Asks the fragment of the selected tab for the ranking it is showing. This is null when there
     * is no binding, the adapter is of another type, the fragment is not cached or is of another
     * type, or the lookup throws.
     */
    private val currentRankingInfo: SquareRankingInfo?
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45729,
                emptyArray(),
                SquareRankingInfo::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as SquareRankingInfo?
            }
            // Any Throwable is printed and turned into null, so a click can never crash while
            // looking up the current ranking.
            return try {
                val binding = binding ?: return null
                val currentItem = binding.boardViewPagerV3.currentItem
                val adapter = binding.boardViewPagerV3.adapter
                // getFragment returns only fragments the adapter has instantiated and not yet
                // destroyed.
                if (adapter is ScoreBoardFragmentAdapter) {
                    val tabFragment: Fragment? = adapter.getFragment(currentItem)
                    if (tabFragment is SquareScoreBoardViewPagerFragment) {
                        tabFragment.getCurrentSquareRankingInfo()
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

    /**
     * 排行榜h5页面url
     */
    private val rankingListUrl: String?
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                ScoreBoardV3Renderer.changeQuickRedirect,
                false,
                45726,
                emptyArray(),
                String::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as String?
            }
            // The URL is built from the square id, or an empty string when there is none. The
            // third argument depends on isPlayEssentialType.
            return ScoreJumpH5Utils.getScoreSquareUrl(
                squareId.orEmpty(),
                "",
                if (isPlayEssentialType) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            )
        }

    /**
     * Builds the PromoteInfo used for the click log. It returns null whenever currentRankingInfo
     * is null.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            ScoreBoardV3Renderer.changeQuickRedirect,
            false,
            45728,
            emptyArray(),
            PromoteInfo::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as PromoteInfo?
        }
        val rankingInfo = currentRankingInfo
        val componentEntity = bindDataProvider.invoke()
        // The id, title and rankingType come from the ranking on screen, and the bd ids come from
        // the live component config, or an empty value when the config is absent.
        return rankingInfo?.run {
            PromoteInfo(id, title, rankingType).apply {
                bdIds = componentEntity?.config?.bdId.orEmpty()
                // The rank type depends on whether the ranking was created by a user.
                rankType = if (rankingInfo.isUserCreate) {
                    Util.d("")
                } else {
                    Util.d("")
                }
                clkPosition = Util.d("")
                displayType = Util.d("")
            }
        }
    }

    /**
     * Gson target for the config's extString. contentNum defaults to 3 when content_num is missing
     * from the JSON.
     */
    class ComponentConfigExt {
        @SerializedName("content_num")
        var contentNum: Int = 3

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * One page per tab list. Each page gets a copy of its list, the scene, the row count, the
     * parent config and a position counted from 1.
     */
    class ScoreBoardFragmentAdapter(
        fm: FragmentManager,
        val rankingInfoList: List<List<SquareRankingInfo>>,
        @CircleComponentScene private val componentScene: Int,
        private val listSize: Int = 3,
        val parentConfig: AppConfigEntity?,
        val redBookVersion2: Boolean
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Maps a position to its fragment while that fragment is alive, so callers can reach a
         * page that the base adapter does not expose.
         */
        private val fragmentCache = hashMapOf<Int, Fragment>()
        fun getFragment(position: Int): Fragment? {
            val proxy = PatchProxy.proxy(
                arrayOf(position),
                this,
                ScoreBoardV3Renderer.ScoreBoardFragmentAdapter.changeQuickRedirect,
                false,
                45742,
                arrayOf(Integer.TYPE),
                Fragment::class.java
            )
            return if (proxy.isSupported) {
                proxy.result as Fragment?
            } else {
                fragmentCache[position]
            }
        }

        /**
         * The base class may restore a saved fragment instead of calling getItem. Caching here,
         * rather than in getItem, therefore covers both cases.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val proxy = PatchProxy.proxy(
                arrayOf(container, position),
                this,
                ScoreBoardV3Renderer.ScoreBoardFragmentAdapter.changeQuickRedirect,
                false,
                45740,
                arrayOf(ViewGroup::class.java, Integer.TYPE),
                Any::class.java
            )
            if (proxy.isSupported) {
                return proxy.result
            }
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentCache[position] = fragment
            }
            return fragment
        }

        /**
         * The entry is dropped after the base class removes the fragment, so getFragment returns
         * null for pages that are off screen and destroyed.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (PatchProxy.proxy(
                    arrayOf(container, position, obj),
                    this,
                    ScoreBoardV3Renderer.ScoreBoardFragmentAdapter.changeQuickRedirect,
                    false,
                    45741,
                    arrayOf(ViewGroup::class.java, Integer.TYPE, java.lang.Object::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            super.destroyItem(container, position, obj)
            fragmentCache.remove(position)
        }

        /**
         * The page count equals the number of non-empty tab lists passed from render.
         */
        override fun getCount(): Int {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                ScoreBoardV3Renderer.ScoreBoardFragmentAdapter.changeQuickRedirect,
                false,
                45743,
                emptyArray(),
                Integer.TYPE
            )
            if (proxy.isSupported) {
                return proxy.result as Int
            } else {
                return rankingInfoList.size
            }
        }

        /**
         * The ArrayList copy gives each page its own list for its arguments. The final argument is
         * position + 1, so the first tab is passed 1.
         */
        override fun getItem(position: Int): Fragment {
            val proxy = PatchProxy.proxy(
                arrayOf(position),
                this,
                ScoreBoardV3Renderer.ScoreBoardFragmentAdapter.changeQuickRedirect,
                false,
                45744,
                arrayOf(Integer.TYPE),
                Fragment::class.java
            )
            return if (proxy.isSupported) {
                proxy.result as Fragment
            } else SquareScoreBoardViewPagerFragment.instance(
                ArrayList(rankingInfoList[position]),
                componentScene,
                listSize,
                parentConfig, redBookVersion2,
                position + 1
            )
        }

        /**
         * The first tab gets its own title, and every later tab shares a second title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) {
                Util.d("")
            } else {
                Util.d("")
            }
        }

    }

}
