/*
 * Hosts the six sub-tab pages of the comic history screen in a ViewPager with a linked TabLayout,
 * and runs one shared edit mode across them. Pages are built lazily by the adapter and cached by
 * position in tabFragments, and the edit, delete and refresh paths look them up there. The follow
 * page is driven by sendEditModeSignal with the bottom bar hidden, while other editable pages are
 * driven through IComicHistoryEditable and report their selection counts back through
 * updateDeleteButtonState. Edit mode ends on a page switch, on losing visibility, on a child's
 * request, or on an H5 follow refresh event from EventBus. The tab strip's scroll state picks
 * which fade mask covers it.
 */
package com.netease.gl.compfeed.comic.fragment.tab

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.ComicFollowH5UrlConfig
import com.netease.gl.compfeed.comichistory.IComicHistoryEditable
import com.netease.gl.compfeed.comichistory.IComicHistoryHost
import com.netease.gl.compfeed.comichistory.dialog.ComicHistoryDeleteConfirmDialog
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryFavoriteFragment
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryFollowFragment
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryLikeFragment
import com.netease.gl.compfeed.comichistory.fragment.ComicHistoryWatchedListFragment
import com.netease.gl.compfeed.comichistory.log.ComicHistoryPageParam
import com.netease.gl.compfeed.databinding.FragmentComicHistoryTabBinding
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.event.FollowAction
import com.netease.gl.servicefeed.feed.event.FollowEventSource
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 漫画足迹 Tab 页容器。
 *
 * 包含 6 个子 Tab（全部/已完结/未完结/关注/收藏/点赞），
 * 管理子 Tab 切换、编辑模式、底部操作栏、删除确认、页面日志上报。
 */
class ComicHistoryTabFragment : GLFragment(), IComicHistoryHost {

    /**
     * Tab indexes equal ViewPager positions and are shared by getItem, getPageTitle, the edit
     * checks and the log names; TAB_COUNT sets the adapter count, so a new tab needs a new index
     * and a branch in each of these.
     */
    companion object {
        private const val TAG = "ComicHistoryTabFragment"
        private const val TAG_FOLLOW = "SP001_FollowSubTab"
        private const val TAB_COUNT = 6
        private const val TAB_FOLLOW = 3
        private const val TAB_ALL = 0
        private const val TAB_COMPLETED = 1
        private const val TAB_IN_PROGRESS = 2
        private const val TAB_FAVORITE = 4
        private const val TAB_LIKE = 5
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. or let and
     * becomes a no-op while no view exists, for example when an EventBus event arrives after the
     * view is gone.
     */
    private var binding: FragmentComicHistoryTabBinding? = null

    /** 当前选中子 Tab 索引 */
    private var currentTab = TAB_ALL

    /** 是否处于编辑模式 */
    private var isEditMode = false

    /** 子 Tab Fragment 缓存 */
    private val tabFragments = arrayOfNulls<Fragment>(TAB_COUNT)

    /** 是否全选 */
    private var isSelectAll = false

    /**
     * Registration spans onCreate to onDestroy, longer than the view, so onFollowStateChanged can
     * run while binding is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        EventbusUtil.unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_comic_history_tab, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before setupTabLayout calls setupWithViewPager, because the
        // TabLayout builds its tabs from the adapter's count and titles.
        setupViewPager()
        setupEditMode()
        setupTabLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the scroll listener stops the tab strip from calling updateSubTabMask after the
        // view is torn down.
        binding?.subTabLayout?.setOnScrollChangeListener(null)
        binding = null
    }

    /**
     * 配置 ViewPager 及子 Tab 适配器。
     */
    private fun setupViewPager() {
        binding?.let { binding ->
            binding.viewPager.adapter = object : FragmentPagerAdapter(
                childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int = TAB_COUNT

                // FragmentPagerAdapter calls this only when it has no fragment for the position
                // yet, so tabFragments fills in only as pages are built; lookups that find null
                // simply skip their work.
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        TAB_ALL -> ComicHistoryWatchedListFragment.newInstance(TAB_ALL)
                        TAB_COMPLETED -> ComicHistoryWatchedListFragment.newInstance(TAB_COMPLETED)
                        TAB_IN_PROGRESS -> ComicHistoryWatchedListFragment.newInstance(TAB_IN_PROGRESS)
                        TAB_FOLLOW -> ComicHistoryFollowFragment.newInstance(resolveFollowH5Url())
                        TAB_FAVORITE -> ComicHistoryFavoriteFragment()
                        TAB_LIKE -> ComicHistoryLikeFragment()
                        else -> ComicHistoryWatchedListFragment.newInstance(TAB_ALL)
                    }.also {
                        // Each created page is stored at its position so the edit, delete and
                        // refresh code can reach it later.
                        tabFragments[position] = it
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return when (position) {
                        TAB_ALL -> getString(R.string.comic_history_sub_tab_all)
                        TAB_COMPLETED -> getString(R.string.comic_history_sub_tab_completed)
                        TAB_IN_PROGRESS -> getString(R.string.comic_history_sub_tab_in_progress)
                        TAB_FOLLOW -> getString(R.string.comic_history_sub_tab_follow)
                        TAB_FAVORITE -> getString(R.string.comic_history_tab_favorite)
                        TAB_LIKE -> getString(R.string.comic_history_tab_like)
                        else -> ""
                    }
                }
            }

            // With six pages, a limit of 5 keeps every built page alive from any position, so the
            // cached references stay attached; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes
            // only the shown page.
            binding.viewPager.offscreenPageLimit = 5

            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // 切换子 Tab 时退出编辑模式并更新编辑入口显隐
                    if (isEditMode) {
                        // This must run before currentTab changes, because exitEditMode uses
                        // currentTab to decide which page to tell to leave edit mode; swapping the
                        // order would signal the newly selected page instead.
                        exitEditMode()
                    }
                    currentTab = position
                    updateEditButtonVisibility()
                    refreshCurrentSubFragment()

                    // 页面日志：子 Tab 点击
                    ColumnLogHelper.clkHstRecordSedTab(PageUtils.findPageId(this@ComicHistoryTabFragment), getCurrentSubTabName())
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * 配置子 Tab 导航。
     */
    private fun setupTabLayout() {
        binding?.let { binding ->
            binding.subTabLayout.setupWithViewPager(binding.viewPager)

            // The mask is recomputed on every horizontal scroll of the tab strip.
            binding.subTabLayout.setOnScrollChangeListener { _, _, _, _, _ ->
                updateSubTabMask()
            }

            // Posting defers the first check until after layout, when canScrollHorizontally
            // reflects the measured tab widths.
            binding.subTabLayout.post {
                updateSubTabMask()
            }
        }
    }

    /**
     * 初始化编辑模式的交互。
     */
    private fun setupEditMode() {
        binding?.let { binding ->
            binding.tvEdit.setOnClickListener {
                // The same button toggles both ways; only entering edit mode is logged.
                if (isEditMode) {
                    exitEditMode()
                } else {
                    // 页面日志：编辑图标点击
                    ColumnLogHelper.clkHstRecordEditIcon(PageUtils.findPageId(this@ComicHistoryTabFragment))
                    enterEditMode()
                }
            }

            binding.layoutSelectAll.setOnClickListener {
                // The flag and icon flip locally and the new state is forwarded to the current
                // editable page; on the follow or like tab no page is returned, so only the icon
                // changes.
                isSelectAll = !isSelectAll
                binding.ivSelectAll.isSelected = isSelectAll
                getCurrentEditableFragment()?.selectAll(isSelectAll)
            }

            binding.btnDelete.setOnClickListener {
                // 页面日志：删除图标点击
                ColumnLogHelper.clkHstRecordDeleteIcon(PageUtils.findPageId(this@ComicHistoryTabFragment))
                showDeleteConfirmDialog()
            }
        }
    }

    /**
     * 进入编辑模式。
     */
    private fun enterEditMode() {
        // The button shows the finish label while edit mode is on.
        isEditMode = true
        binding?.tvEdit?.text = getString(R.string.finish)

        // The follow page is not reached through IComicHistoryEditable, so it gets a signal and
        // the shared bottom bar stays hidden.
        if (isFollowTab(currentTab)) {
            binding?.editBottomBar?.visibility = View.GONE
            // 关注 Tab：通知关注页进入编辑模式
            (tabFragments[currentTab] as? ComicHistoryFollowFragment)?.sendEditModeSignal(true)
            LogUtil.d(Util.d(""), Util.d(""))
        } else {
            binding?.editBottomBar?.visibility = View.VISIBLE
            getCurrentEditableFragment()?.enterEditMode()
        }
    }

    override fun exitEditMode() {
        // Captured before isEditMode is cleared; if edit mode was already off, the else branch
        // still asks the current editable page to exit.
        val wasFollowTab = isEditMode && isFollowTab(currentTab)
        isEditMode = false
        isSelectAll = false
        binding?.tvEdit?.text = getString(R.string.edit)
        binding?.editBottomBar?.visibility = View.GONE
        binding?.ivSelectAll?.isSelected = false

        // TAB_FOLLOW and currentTab are equal here, since wasFollowTab requires currentTab to be
        // the follow tab.
        if (wasFollowTab) {
            (tabFragments[TAB_FOLLOW] as? ComicHistoryFollowFragment)?.sendEditModeSignal(false)
            LogUtil.d(Util.d(""), Util.d(""))
        } else {
            getCurrentEditableFragment()?.exitEditMode()
        }
        // Resets the delete button to its zero-selection look.
        updateDeleteButtonState(0)
    }

    /**
     * 子 Fragment 选中数量变化回调。
     */
    override fun updateDeleteButtonState(selectedCount: Int) {
        // A count of 3 shows the count-formatted label in opaque red; 0 or less shows the plain
        // delete label in white_alpha_60. The ARGB literal is a Long above Int range, hence toInt.
        binding?.let { binding ->
            if (selectedCount > 0) {
                binding.btnDelete.text = getString(R.string.comic_history_delete_count, selectedCount)
                binding.btnDelete.setTextColor(0xFFFA4A4A.toInt())
            } else {
                binding.btnDelete.text = getString(R.string.delete)
                binding.btnDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_alpha_60))
            }
        }
    }

    /**
     * 显示删除确认弹窗。
     */
    private fun showDeleteConfirmDialog() {
        // The follow and like tabs, or a page not yet built, yield no editable fragment and so a
        // count of 0, so the dialog never opens there or with nothing selected.
        val count = getCurrentEditableFragment()?.getSelectedCount() ?: 0
        if (count == 0) return
        val ctx = context ?: return

        // 页面日志：删除弹窗曝光
        ColumnLogHelper.expHstRecordDeletePop(PageUtils.findPageId(this))

        val message = getString(R.string.comic_history_delete_confirm_message)
        // The lambda re-queries the current page when it runs, so the ids it logs and the deletion
        // act on whatever tab is current at that moment.
        ComicHistoryDeleteConfirmDialog(
            ctx,
            message,
            {
                // 页面日志：删除按钮点击
                val ids = getCurrentEditableFragment()?.getSelectedColumnIds() ?: emptyList()
                ColumnLogHelper.clkHstRecordDelete(PageUtils.findPageId(this), ids)
                getCurrentEditableFragment()?.deleteSelected()
            }
        ).show()
    }

    /**
     * Returns null for the follow and like tabs, for a position whose page has not been built, and
     * for a page that does not implement IComicHistoryEditable.
     */
    private fun getCurrentEditableFragment(): IComicHistoryEditable? {
        return if (isEditableTab(currentTab)) {
            if (isFollowTab(currentTab)) null else tabFragments[currentTab] as? IComicHistoryEditable
        } else null
    }

    private fun isFollowTab(tab: Int): Boolean = tab == TAB_FOLLOW
    /**
     * Follow counts as editable for the checks here, but getCurrentEditableFragment still excludes
     * it because its edit mode uses a different channel.
     */
    private fun isEditableTab(tab: Int): Boolean = tab == TAB_ALL || tab == TAB_COMPLETED || tab == TAB_IN_PROGRESS || tab == TAB_FAVORITE || tab == TAB_FOLLOW

    /**
     * 子 Tab 主动退出编辑模式时的回调。
     */
    override fun onSubTabEditModeExit() {
        // A child leaving edit mode on its own resets the whole host UI through the same path as
        // the button.
        exitEditMode()
    }

    /**
     * 刷新当前子 Tab 的数据。
     */
    private fun refreshCurrentSubFragment() {
        // A page not yet built is skipped, and the when has no else, so the follow page gets no
        // refresh here.
        val fragment = tabFragments[currentTab] ?: return
        when (fragment) {
            is ComicHistoryWatchedListFragment -> fragment.refreshVisibility()
            is ComicHistoryFavoriteFragment -> fragment.refreshData(true)
            is ComicHistoryLikeFragment -> fragment.refreshData(true)
        }
    }

    /**
     * On becoming visible the current page refreshes; on hiding, an active edit mode ends so it is
     * not left open in the background.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            refreshCurrentSubFragment()
        } else {
            // 不可见时退出编辑模式
            if (isEditMode) exitEditMode()
        }
    }

    // ==================== 日志与页面信息 ====================

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(ComicHistoryPageParam())
    }

    /**
     * Fills the page parameters from currentTab each time they are read; subTabName is set only
     * for the three watched-list positions and is null elsewhere, and nothing changes unless the
     * param is a ComicHistoryPageParam.
     */
    override fun getSinglePageInfo(): PageViewInfo? {
        val pageViewInfo = super.getSinglePageInfo()
        val pageParam = pageViewInfo?.param as? ComicHistoryPageParam
        if (pageParam != null) {
            pageParam.tabName = when (currentTab) {
                TAB_ALL, TAB_COMPLETED, TAB_IN_PROGRESS -> Util.d("")
                TAB_FOLLOW -> Util.d("")
                TAB_FAVORITE -> Util.d("")
                TAB_LIKE -> Util.d("")
                else -> Util.d("")
            }
            pageParam.subTabName = when (currentTab) {
                TAB_ALL -> Util.d("")
                TAB_COMPLETED -> Util.d("")
                TAB_IN_PROGRESS -> Util.d("")
                else -> null
            }
        }
        return pageViewInfo
    }

    /** 获取当前子 Tab 名称（用于日志上报） */
    private fun getCurrentSubTabName(): String = when (currentTab) {
        TAB_ALL -> Util.d("")
        TAB_COMPLETED -> Util.d("")
        TAB_IN_PROGRESS -> Util.d("")
        TAB_FOLLOW -> Util.d("")
        TAB_FAVORITE -> Util.d("")
        TAB_LIKE -> Util.d("")
        else -> Util.d("")
    }

    // ==================== 关注 Tab 编辑模式 ====================

    /** 关注页 URL（通过 ComicFollowH5UrlConfig 解析） */
    private fun resolveFollowH5Url(): String = ComicFollowH5UrlConfig.getFollowListUrl()

    /**
     * H5 关注页刷新完成时，若关注 Tab 处于编辑模式则退出编辑模式。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateChanged(event: FollowStateChangedEvent?) {
        // Only a refresh-finished event from the H5 source counts, and edit mode ends only if it
        // is on while the follow tab is shown; other events pass through.
        if (event == null) return
        if (event.action == FollowAction.REFRESH_FINISHED
                && event.source == FollowEventSource.H5) {
            LogUtil.d(Util.d(""), Util.d("") + currentTab + Util.d("") + isEditMode)
            // follow tab 处于编辑模式时，H5 操作完成后退出编辑模式
            if (isEditMode && isFollowTab(currentTab)) {
                exitEditMode()
            }
        }
    }

    // ==================== Tab 可见性 ====================

    private fun updateEditButtonVisibility() {
        // The like tab has no editable page, so its edit button is hidden; INVISIBLE rather than
        // GONE keeps the button's space in the layout.
        val visibility = if (currentTab == TAB_LIKE) View.INVISIBLE else View.VISIBLE
        binding?.tvEdit?.visibility = visibility

        // 编辑按钮显隐变化后重新更新遮罩
        binding?.subTabLayout?.post {
            // The mask is checked again after the next layout pass, once the visibility change has
            // taken effect.
            updateSubTabMask()
        }
    }

    /**
     * 根据 TabLayout 的横向可滚动状态切换遮罩。
     */
    private fun updateSubTabMask() {
        binding?.let { binding ->
            val canScrollLeft = binding.subTabLayout.canScrollHorizontally(-1)
            val canScrollRight = binding.subTabLayout.canScrollHorizontally(1)
            // Example: tabs wider than the strip and scrolled to the start give left false and
            // right true, so the right mask is used; if everything fits, both are false and a
            // solid black drawable is set.
            when {
                canScrollLeft && canScrollRight -> {
                    // 左右都可滚动
                    binding.subTabMaskLayout.setMask(R.drawable.mask_logo_mid)
                }
                canScrollLeft -> {
                    // 仅可向左滚动
                    binding.subTabMaskLayout.setMask(R.drawable.mask_logo_left)
                }
                canScrollRight -> {
                    // 仅可向右滚动
                    binding.subTabMaskLayout.setMask(R.drawable.mask_logo_right)
                }
                else -> {
                    // 内容完整可见：纯黑遮罩
                    binding.subTabMaskLayout.setMask(ColorDrawable(Color.BLACK))
                }
            }
        }
    }

}
