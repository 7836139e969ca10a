/*
 * Hosts a video list screen with either one page for a single square or two pages: one built
 * without a square config and one built from the config of a chosen square. The activity reads the
 * square id and single-square flag from its intent, falls back to the last game square when the id
 * is missing or unknown, and passes these into InnerFragment. InnerFragment wires a ViewPager to
 * its Adapter, turns the second tab into a custom view showing the square name and an arrow, and
 * opens square selection when that tab is reselected or has no cached square. A selection result
 * updates squareId, pushes the new config into the existing square page and switches to it.
 */
package com.netease.gl.compfeed.circle.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentTopVideoListBinding
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class TopVideoListActivity : GLActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context?, squareId: String?, singleSquare: Boolean = false) {
            if (context != null) {
                val intent = Intent(context, TopVideoListActivity::class.java)
                intent.putExtra(Util.d(""), squareId)
                intent.putExtra(Util.d(""), singleSquare)
                context.startActivity(intent)
            }
        }
    }

    private var innerFragment: InnerFragment? = null
    private var squareId: String? = null

    /**
     * Starts on the square tab; parseIntent switches it to TAB_ALL when no usable square id
     * arrives.
     */
    private var defaultTab: Int = InnerFragment.TAB_SQUARE

    /**
     * Read lazily from the intent on first access, which is in onCreate after parseIntent; false
     * when the extra is absent.
     */
    private val singleSquare: Boolean by lazy {
        intent.getBooleanExtra(Util.d(""), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusbarHelper.setStatusBarColor(this, Color.TRANSPARENT)

        setContentView(R.layout.activity_top_video_list)

        // Must run before the fragment is built, because it fixes the squareId and defaultTab
        // passed to InnerFragment's constructor.
        parseIntent()

        innerFragment = InnerFragment(defaultTab, squareId, singleSquare)
        replaceFragment(R.id.fl_fragment_container, innerFragment!!)
    }

    fun parseIntent() {
        squareId = intent?.extras?.getString(Util.d(""))
        // Fall back to the last visited game square when the requested one is unknown
        if (squareId.isNullOrBlank() || Sdks.serviceFeedSdk.squareCache()
                .getSquare(squareId) == null
        ) {
            // Example: starting with an id the cache does not know yields the last game square id
            // and TAB_ALL, so the screen opens on the all page while the square tab carries that
            // last square.
            squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
            defaultTab = InnerFragment.TAB_ALL
        }
    }

    class InnerFragment(
        private var defaultTab: Int,
        private var squareId: String?,
        private val singleSquare: Boolean
    ) : GLFragment() {

        companion object {
            const val TAB_ALL = 0
            const val TAB_SQUARE = 1
        }

        /**
         * With this constructor the page opens on TAB_ALL with no square id and two tabs, so the
         * square tab has no config until one is selected.
         */
        constructor() : this(TAB_ALL, null, false)

        lateinit var binding: FragmentTopVideoListBinding

        /**
         * Looked up once from the constructor's squareId when the fragment is built; squareConfig
         * refreshes it whenever squareId moves away from it.
         */
        private var config: AppConfigEntity? =
            Sdks.serviceFeedSdk.squareCache().getSquare(squareId)

        /**
         * Lazy so it is built on first use with this fragment's childFragmentManager.
         */
        private val adapter: Adapter by lazy {
            Adapter(childFragmentManager)
        }

        /**
         * Re-reads the cache only when the held config's id differs from squareId; after
         * onActivityResult sets a new id, the next read fetches that square, while repeated reads
         * for the same id reuse config.
         */
        private val squareConfig: AppConfigEntity?
            get() {
                if (config?.id != squareId) {
                    config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
                }
                return config
            }

        /**
         * Request code 54 must stay equal to the one checked in onActivityResult, or the chosen
         * square is ignored.
         */
        private fun showCircleSelectPage() {
            SelectSquareActivity.startWithType(
                this, 54,
                Util.d("")
            )
        }

        override fun buildPageInfo(): PageViewInfo {
            // Inside a LogActivity the fragment reports the activity's single page info instead of
            // building its own.
            return if (activity is LogActivity) {
                (activity as LogActivity).singlePageInfo
            } else {
                super.buildPageInfo()
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // A cancelled selection or another request code leaves squareId and the pages
            // untouched.
            if (requestCode == 54
                && resultCode == Activity.RESULT_OK
            ) {
                // Replaced even when the extra is missing, in which case it becomes null.
                squareId = data?.getStringExtra(Util.d(""))
                // Updates the existing square page in place, then refreshes the tab title, which
                // reads through squareConfig and so picks up the new id.
                adapter.updateSquareId(squareId)
                binding.tvGameName.text = adapter.getPageTitle(TAB_SQUARE)
                if (binding.viewPager.currentItem != TAB_SQUARE) {
                    binding.viewPager.currentItem = TAB_SQUARE
                }
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding = FragmentTopVideoListBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            binding.ivBack.setOnClickListener {
                activity?.finish()
            }

            binding.viewPager.adapter = adapter

            // With a single square the pager has one page, the tab strip and game tab are hidden
            // and none of the tab listeners below are installed.
            if (singleSquare) {
                binding.tabLayout.isVisible = false
                binding.llTabGame.isVisible = false
            } else {
                binding.tabLayout.indicatorDrawer = GradientIndicatorHelper
                    .Builder()
                    .setColor(R.color.white, R.color.white)
                    .setIndicatorSize(
                        DisplayUtil.dip2px(context, 20F),
                        DisplayUtil.dip2px(context, 3F)
                    )
                    .build(context)
                val tabWidth = DisplayUtil.getWindowWidth(context) / 2
                val tabMarginEnd = DisplayUtil.dip2px(context, 25F)
                binding.tvGameName.text = adapter.getPageTitle(TAB_SQUARE)
                binding.tabLayout.setupWithViewPager(binding.viewPager)
                (binding.llTabGame.parent as? ViewGroup)?.removeView(binding.llTabGame)
                binding.tabLayout.getTabAt(TAB_SQUARE).setCustomView(
                    binding.llTabGame,
                    binding.tvGameName
                )

                binding.tabLayout.setOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: CustomTabLayout.Tab) {
                        // Tapping the already selected square tab reopens square selection.
                        if (tab.position == TAB_SQUARE) {
                            showCircleSelectPage()
                        }
                    }

                    override fun onTabUnselected(tab: CustomTabLayout.Tab) {
                        if (tab.position == TAB_SQUARE) {
                            binding.ivArrow.visibility = View.GONE
                        }
                    }

                    override fun onTabSelected(tab: CustomTabLayout.Tab) {
                        // The arrow marks the selected square tab; if its id has no cached square,
                        // selection opens and the pager goes back to the all page until a square
                        // is picked.
                        if (tab.position == TAB_SQUARE) {
                            binding.ivArrow.visibility = View.VISIBLE
                            if (Sdks.serviceFeedSdk.squareCache()
                                    .getSquare(squareId) == null
                            ) {
                                showCircleSelectPage()
                                binding.viewPager.currentItem = TAB_ALL
                            }
                        }
                    }
                })
            }

            // TAB_ALL is the pager's initial page, so only other tabs need to be set.
            if (defaultTab != TAB_ALL) {
                binding.viewPager.currentItem = defaultTab
            }

            binding.ivScrollToTop.apply {
                // Starts hidden; each page is given the button's own scroll listener in the
                // adapter.
                visibility = View.GONE
                setOnClickListener {
                    skipShowTopDelay()
                    // getItem returns the adapter's lazily held fragment for the current position
                    // rather than creating one; pages that are not a FeedListBaseFragment fail the
                    // safe cast and are skipped.
                    val currentFragment = adapter.getItem(binding.viewPager.currentItem) as? FeedListBaseFragment<*, *>
                    currentFragment?.scrollToTop()
                    binding.ivScrollToTop.visibility = View.GONE
                    binding.ivScrollToTop.isSelected = false
                }
            }
        }

        /**
         * Holds one instance per page in lazy properties, so getItem hands back the same fragment
         * on every call for a position.
         */
        inner class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

            private val fragmentAll: TopVideoListFragment by lazy {
                TopVideoListFragment(true, null).apply {
                    setOnScrollListener(binding.ivScrollToTop.onScrollListener)
                }
            }

            private val fragmentSquare: TopVideoListFragment by lazy {
                // Built with squareConfig as it is on first access; later square changes go
                // through updateSquareId instead of a rebuild.
                TopVideoListFragment(false, squareConfig).apply {
                    setOnScrollListener(binding.ivScrollToTop.onScrollListener)
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                // In single-square mode every position is titled with the square's name; otherwise
                // position 0 gets a fixed title and position 1 the square name, each with a fixed
                // fallback when no config is found.
                return if (singleSquare) {
                    squareConfig?.name ?: Util.d("")
                } else {
                    if (position == TAB_ALL) {
                        Util.d("")
                    } else {
                        squareConfig?.name ?: Util.d("")
                    }
                }
            }

            override fun getCount(): Int {
                return if (singleSquare) {
                    1
                } else {
                    2
                }
            }

            override fun getItem(position: Int): Fragment {
                // With singleSquare the only page is the square page; otherwise 0 maps to the all
                // page and any other position to the square page.
                return if (singleSquare) {
                    fragmentSquare
                } else {
                    if (position == TAB_ALL) {
                        fragmentAll
                    } else {
                        fragmentSquare
                    }
                }
            }

            override fun getItemPosition(obj: Any): Int {
                // POSITION_NONE makes ViewPager treat every existing page as removed whenever a
                // data set change is notified, so pages are requested again from getItem.
                return PagerAdapter.POSITION_NONE
            }

            fun updateSquareId(squareId: String?) {
                // Looks the given id up in the cache directly rather than through squareConfig;
                // touching fragmentSquare here creates it if it was not built yet.
                fragmentSquare.updateConfig(Sdks.serviceFeedSdk.squareCache().getSquare(squareId))
            }
        }
    }
}
