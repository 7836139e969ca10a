/*
 * Shows watched comic history as a three-page pager with a tab strip. Each page is a list fragment
 * built with a type code, and edit commands from the host go to whichever page is showing.
 * onViewCreated wires the adapter, a page-change listener and the tabs. The binding lives from
 * onCreateView until onDestroyView clears it, so every access is null-safe. isEditMode and
 * currentSubTab are shared by the interface methods and the listener: switching pages while
 * editing ends edit mode on the page being left and tells the host.
 */
package com.netease.gl.compfeed.comichistory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.IComicHistoryEditable
import com.netease.gl.compfeed.comichistory.IComicHistoryHost
import com.netease.gl.compfeed.databinding.FragmentComicHistoryWatchedBinding
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class ComicHistoryWatchedFragment : GLFragment(), IComicHistoryEditable {

    private var binding: FragmentComicHistoryWatchedBinding? = null

    private var isEditMode: Boolean = false
    /**
     * Last selected page position, starting at the first page; only onPageSelected updates it.
     */
    private var currentSubTab: Int = SUB_TAB_ALL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here because the root is returned to the fragment
        // framework instead.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comic_history_watched,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager gets its adapter first because setupWithViewPager builds the tabs from the
        // adapter's count and titles.
        setupViewPager()
        setupTabLayout()
    }

    private fun setupViewPager() {
        binding?.viewPager?.adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return SUB_TAB_COUNT
                }

                override fun getItem(position: Int): Fragment {
                    // Position 1 gives type 1, position 2 gives type 2, and any other position
                    // gives type 0.
                    val type = when (position) {
                        SUB_TAB_COMPLETED -> 1
                        SUB_TAB_IN_PROGRESS -> 2
                        else -> 0
                    }
                    return ComicHistoryWatchedListFragment.newInstance(type)
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return when (position) {
                        SUB_TAB_ALL -> getString(R.string.comic_history_sub_tab_all)
                        SUB_TAB_COMPLETED -> getString(R.string.comic_history_sub_tab_completed)
                        SUB_TAB_IN_PROGRESS -> getString(R.string.comic_history_sub_tab_in_progress)
                        else -> ""
                    }
                }
            }

        // With three pages, a limit of 2 keeps every page's fragment in place, so
        // getListFragmentAt can still find the page just left.
        binding?.viewPager?.offscreenPageLimit = 2

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Runs before currentSubTab is updated, so it still names the old page; moving
                // from page 0 to page 2 while editing ends edit mode on page 0.
                if (isEditMode) {
                    getListFragmentAt(currentSubTab)?.exitEditMode()
                    isEditMode = false
                    findHost()?.onSubTabEditModeExit()
                }
                val tabName = when (position) {
                    SUB_TAB_COMPLETED -> Util.d("")
                    SUB_TAB_IN_PROGRESS -> Util.d("")
                    else -> Util.d("")
                }
                // Logs the tab switch against the page id found for the hosting activity.
                ColumnLogHelper.clkHstRecordSedTab(PageUtils.findPageId(activity), tabName)
                currentSubTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun setupTabLayout() {
        binding?.subTabLayout?.setupWithViewPager(binding?.viewPager)
        // Posted so the tab background styling runs after the current setup pass on the tab
        // layout's queue.
        binding?.subTabLayout?.post {
            updateTabLayout()
        }
    }

    private fun updateTabLayout() {
        binding?.subTabLayout?.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.textView?.setBackgroundResource(R.drawable.se_comic_tab_bg)
            }
        }
    }

    private fun getCurrentListFragment(): ComicHistoryWatchedListFragment? {
        // Uses the pager's live current item, which matches currentSubTab once onPageSelected has
        // run.
        return binding?.viewPager?.let { getListFragmentAt(it.currentItem) }
    }

    private fun getListFragmentAt(position: Int): ComicHistoryWatchedListFragment? {
        // Page fragments are found by the tag the pager adapter gives them: prefix, pager id and position
        val tag = Util.d("") + binding?.viewPager?.id + ":" + position
        val fragment = childFragmentManager.findFragmentByTag(tag)
        // Null when that page has no fragment yet or it is another type; callers then do nothing
        // or fall back to 0 or an empty list.
        return fragment as? ComicHistoryWatchedListFragment
    }

    override fun enterEditMode() {
        // The flag is set even when no current list page is found.
        isEditMode = true
        getCurrentListFragment()?.enterEditMode()
    }

    override fun exitEditMode() {
        isEditMode = false
        getCurrentListFragment()?.exitEditMode()
    }

    override fun selectAll(isSelectAll: Boolean) {
        getCurrentListFragment()?.selectAll(isSelectAll)
    }

    override fun getSelectedCount(): Int {
        return getCurrentListFragment()?.getSelectedCount() ?: 0
    }

    override fun deleteSelected() {
        getCurrentListFragment()?.deleteSelected()
    }

    override fun getSelectedColumnIds(): List<String> {
        return getCurrentListFragment()?.getSelectedColumnIds() ?: emptyList()
    }

    override fun getCurrentSubTabName(): String {
        // Follows currentSubTab, so the name matches the last page reported by the listener.
        return when (currentSubTab) {
            SUB_TAB_COMPLETED -> Util.d("")
            SUB_TAB_IN_PROGRESS -> Util.d("")
            else -> Util.d("")
        }
    }

    override fun isInEditMode(): Boolean {
        return isEditMode
    }

    /**
     * Checks the parent, then the grandparent, then the activity; the first implementing
     * IComicHistoryHost wins, and with none the exit notice is skipped.
     */
    private fun findHost(): IComicHistoryHost? {
        return parentFragment as? IComicHistoryHost
            ?: (parentFragment?.parentFragment as? IComicHistoryHost) ?: (activity as? IComicHistoryHost)
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment stops holding views after they are destroyed; later null-safe
        // calls then do nothing.
        binding = null
    }

    companion object {
        /**
         * These values are both pager positions and when-branch keys; SUB_TAB_COUNT must stay
         * equal to the number of positions handled.
         */
        private const val SUB_TAB_ALL = 0
        private const val SUB_TAB_COMPLETED = 1
        private const val SUB_TAB_IN_PROGRESS = 2
        private const val SUB_TAB_COUNT = 3
    }
}
