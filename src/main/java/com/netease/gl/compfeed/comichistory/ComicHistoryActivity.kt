/*
 * Hosts a four-tab pager of comic history lists (watched, favorite, like, follow) under a toolbar,
 * and runs one shared edit mode for the tab on screen. Setup reads the requested tab and follow
 * source from the intent, builds the pager, then wires the edit, select-all and delete controls.
 * Edit state lives in the activity; each control forwards to whichever fragment implements
 * IComicHistoryEditable, found by a tag built from the pager's view id and position. Fragments
 * report back through IComicHistoryHost with selection counts or an exit of their own. Page-view
 * logging reads the current tab at the moment it is requested.
 */
package com.netease.gl.compfeed.comichistory

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.dialog.ComicHistoryDeleteConfirmDialog
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryFavoriteFragment
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryFollowFragment
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryLikeFragment
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryWatchedFragment
import com.netease.gl.compfeed.comichistory.log.ComicHistoryPageParam
import com.netease.gl.compfeed.databinding.ActivityComicHistoryBinding
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ComicHistoryActivity : GLActivity(), IComicHistoryHost {

    companion object {
        const val TAB_WATCHED = 0
        const val TAB_FAVORITE = 1
        const val TAB_LIKE = 2
        const val TAB_FOLLOW = 3

        private const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        private const val EXTRA_FOLLOW_ANCHOR_SOURCE = "extra_follow_anchor_source"

        /**
         * Both arguments have defaults, so callers can pass only a context to open the watched
         * tab.
         */
        fun start(context: Context, initialTab: Int = TAB_WATCHED, followAnchorSource: String = Util.d("")) {
            val intent = Intent(context, ComicHistoryActivity::class.java)
            intent.putExtra(Util.d(""), initialTab)
            intent.putExtra(Util.d(""), followAnchorSource)

            context.startActivity(intent)
        }

        /**
         * Tabs that support edit mode (watched=0, favorite=1, follow=3)
         */
        private fun isEditableTab(tab: Int): Boolean {
            return tab == TAB_WATCHED || tab == TAB_FAVORITE || tab == TAB_FOLLOW
        }

        private const val TAB_COUNT = 4
    }

    /**
     * Assigned in onCreate before init, so every setup method and listener below may touch it.
     */
    private lateinit var binding: ActivityComicHistoryBinding

    /**
     * Edit mode, select-all and the current tab are shared by the toolbar, bottom bar, pager
     * listener and host callbacks, and each exit path resets the first two together.
     */
    private var isEditMode = false
    private var isSelectAll = false
    private var currentTab = TAB_WATCHED
    private var followAnchorSource = Util.d("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init runs, because every setup step reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comic_history)
        GLActivity.setSystemBarColor(this, statusBarColor)
        setSystemUiFullScreen()
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        init()
    }

    override fun getStatusBarColor(): Int {
        return R.color.gl_color_black
    }

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
     * paint its own bar colors, so the black navigation bar set at the end takes effect, while the
     * layout flags let content extend under the status bar.
     */
    private fun setSystemUiFullScreen() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setBackgroundDrawable(null)
        window.navigationBarColor = Color.BLACK
    }

    private fun init() {
        // parseIntent must come first: setupViewPager reads currentTab for the starting page and
        // followAnchorSource when the follow fragment is created.
        parseIntent()
        setupToolbar()
        setupViewPager()
        setupEditMode()
    }

    private fun parseIntent() {
        currentTab = intent.getIntExtra(Util.d(""), TAB_WATCHED)
        // A missing or blank extra is replaced by a fixed default rather than kept as blank.
        followAnchorSource = intent.getStringExtra(Util.d("")).orEmpty().ifBlank { Util.d("") }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_comic_history_back)
        binding.toolbar.setNavigationOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            onBackPressed()
        }
    }

    private fun setupViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state; the others stay started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = TAB_COUNT

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    TAB_WATCHED -> ComicHistoryWatchedFragment()
                    TAB_FAVORITE -> ComicHistoryFavoriteFragment()
                    TAB_LIKE -> ComicHistoryLikeFragment()
                    // followAnchorSource is passed once, when the adapter first creates this
                    // fragment; later changes to the field do not reach a fragment that already
                    // exists.
                    TAB_FOLLOW -> ComicHistoryFollowFragment.newInstance(
                        ComicFollowH5UrlConfig.getFollowListUrl(),
                        followAnchorSource
                    )
                    else -> ComicHistoryWatchedFragment()
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    TAB_WATCHED -> getString(R.string.comic_history_tab_watched)
                    TAB_FAVORITE -> getString(R.string.comic_history_tab_favorite)
                    TAB_LIKE -> getString(R.string.comic_history_tab_like)
                    TAB_FOLLOW -> getString(R.string.comic_history_tab_follow)
                    else -> ""
                }
            }
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit of three with four pages keeps every created page attached, so getFragmentAt can
        // find any tab's fragment by its tag, not just the neighbours of the current one.
        binding.viewPager.offscreenPageLimit = TAB_COUNT - 1
        // Set before the page listener is added, so the starting tab does not fire onPageSelected;
        // the explicit visibility update at the end covers it instead.
        binding.viewPager.currentItem = currentTab

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Edit mode is left before currentTab changes, so exitEditMode clears the fragment
                // being swiped away, not the one arriving.
                if (isEditMode) {
                    exitEditMode()
                }
                currentTab = position
                updateEditButtonVisibility()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        updateEditButtonVisibility()
    }

    private fun setupEditMode() {
        binding.tvEdit.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (isEditMode) {
                exitEditMode()
            } else {
                ColumnLogHelper.clkHstRecordEditIcon(PageUtils.findPageId(this@ComicHistoryActivity))
                enterEditMode()
            }
        }

        binding.layoutSelectAll.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // Select-all is a toggle kept by the activity; the icon and the fragment get the same
            // new value.
            isSelectAll = !isSelectAll
            binding.ivSelectAll.isSelected = isSelectAll
            getCurrentEditableFragment()?.selectAll(isSelectAll)
        }

        binding.btnDelete.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            ColumnLogHelper.clkHstRecordDeleteIcon(PageUtils.findPageId(this@ComicHistoryActivity))
            showDeleteConfirmDialog()
        }
    }

    /**
     * Fills the logging param created by buildPageInfo with the current tab's name each time it is
     * asked; the sub-tab name comes from the fragment only on the watched tab and is null on the
     * others.
     */
    override fun getSinglePageInfo(): PageViewInfo? {
        val pageViewInfo = super.getSinglePageInfo()
        val historyParam = pageViewInfo?.param as? ComicHistoryPageParam
        if (historyParam != null) {
            historyParam.tabName = when (currentTab) {
                TAB_WATCHED -> Util.d("")
                TAB_FAVORITE -> Util.d("")
                TAB_LIKE -> Util.d("")
                TAB_FOLLOW -> Util.d("")
                else -> Util.d("")
            }
            historyParam.subTabName = if (currentTab == TAB_WATCHED) {
                getCurrentEditableFragment()?.getCurrentSubTabName() ?: Util.d("")
            } else {
                null
            }
        }
        return pageViewInfo
    }

    override fun buildPageInfo(): PageViewInfo? {
        return PageViewInfo(ComicHistoryPageParam())
    }

    override fun onBackPressed() {
        if (isEditMode) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    private fun enterEditMode() {
        isEditMode = true
        binding.tvEdit.text = getString(R.string.finish)
        // The follow tab has no bottom bar, so there the edit button only switches the fragment's
        // own mode, with no select-all or delete controls.
        binding.editBottomBar.visibility = if (currentTab == TAB_FOLLOW) View.GONE else View.VISIBLE

        getCurrentEditableFragment()?.enterEditMode()
    }

    /**
     * Resets every edit control, tells the current fragment to leave edit mode, and sets the
     * delete label back to its zero-count state.
     */
    override fun exitEditMode() {
        isEditMode = false
        isSelectAll = false
        binding.tvEdit.text = getString(R.string.edit)
        binding.editBottomBar.visibility = View.GONE
        binding.ivSelectAll.isSelected = false

        getCurrentEditableFragment()?.exitEditMode()
        updateDeleteButtonState(0)
    }

    /**
     * Used when a fragment leaves edit mode by itself: it resets the same controls as exitEditMode
     * but does not call back into the fragment, which would repeat that exit.
     */
    override fun onSubTabEditModeExit() {
        isEditMode = false
        isSelectAll = false
        binding.tvEdit.text = getString(R.string.edit)
        binding.editBottomBar.visibility = View.GONE
        binding.ivSelectAll.isSelected = false
        updateDeleteButtonState(0)
    }

    override fun updateDeleteButtonState(selectedCount: Int) {
        // Any count above zero shows a labelled count in a fixed opaque color; zero or a negative
        // count restores the plain label in the dimmed white.
        if (selectedCount > 0) {
            binding.btnDelete.text = getString(R.string.comic_history_delete_count, selectedCount)
            binding.btnDelete.setTextColor(0xFFFA4A4A.toInt())
        } else {
            binding.btnDelete.text = getString(R.string.delete)
            binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.white_alpha_60))
        }
    }

    private fun showDeleteConfirmDialog() {
        val currentEditable = getCurrentEditableFragment()
        val count = currentEditable?.getSelectedCount() ?: 0
        // With nothing selected, or no editable fragment, the button does nothing beyond the click
        // log already recorded.
        if (count == 0) return

        ColumnLogHelper.expHstRecordDeletePop(PageUtils.findPageId(this))
        val message = getString(R.string.comic_history_delete_confirm_message)
        val dialog = ComicHistoryDeleteConfirmDialog(this, message, {
            // The fragment is looked up again when the user confirms, and the selected IDs are
            // logged before deleteSelected runs.
            val selectedIdList = getCurrentEditableFragment()?.getSelectedColumnIds().orEmpty()
            ColumnLogHelper.clkHstRecordDelete(PageUtils.findPageId(this@ComicHistoryActivity), selectedIdList)
            getCurrentEditableFragment()?.deleteSelected()
        })
        dialog.show()
    }

    /**
     * Returns the currently visible fragment if it supports edit mode, or null.
     * Only Watched(0), Favorite(1) and Follow(3) tabs are editable.
     */
    private fun getCurrentEditableFragment(): IComicHistoryEditable? {
        val fragment = when (currentTab) {
            TAB_WATCHED -> getFragmentAt(TAB_WATCHED)
            TAB_FAVORITE -> getFragmentAt(TAB_FAVORITE)
            TAB_FOLLOW -> getFragmentAt(TAB_FOLLOW)
            else -> null
        }
        // The safe cast also yields null when the fragment has not been created yet or does not
        // implement the interface.
        return fragment as? IComicHistoryEditable
    }

    private fun updateEditButtonVisibility() {
        // The edit button shows only for editable tabs; on the like tab it is hidden.
        binding.tvEdit.visibility = if (isEditableTab(currentTab)) View.VISIBLE else View.GONE
    }

    /**
     * The tag is a prefix followed by the pager's view id, a colon and the position, so it returns
     * null until the adapter has added that page.
     */
    private fun getFragmentAt(position: Int) = supportFragmentManager.findFragmentByTag(
        Util.d("") + binding.viewPager.id + ":" + position)
}
