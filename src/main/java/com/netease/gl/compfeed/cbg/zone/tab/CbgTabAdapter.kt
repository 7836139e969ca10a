/*
 * Keeps a row of tab buttons in a LinearLayout in step with the fragment pages of a ViewPager,
 * where each tab is identified by a string id. fireInit stores the ordered ids in cbgTabIdList and
 * starts the tab manager, whose onSetupTab rebuilds the buttons in that order, reusing existing
 * CbgTabImpl objects by id. onSetupTabDone then attaches this adapter to the pager or refreshes
 * it. A tab change moves the pager and notifies the leaving and entering ICbgTabPage fragments.
 * Each tab's CbgTab state and flags decide how updateButton draws it: text and icon, or an SVGA
 * animation whose decoded entity is cached by asset path.
 */
package com.netease.gl.compfeed.cbg.zone.tab

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.sdk.CbgTab
import com.netease.gl.compfeed.cbg.sdk.CbgTabState
import com.netease.gl.compfeed.cbg.sdk.ICbgTabPage
import com.netease.gl.compfeed.event.tab.CbgTabId
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLTabManager
import com.netease.gl.service.base.ui.adapter.SVGACallbackAdapter
import com.netease.xcrash.Util
import java.lang.ref.SoftReference

// CbgTab.flags bits: 2 = refresh state, 1 = leave the refresh state on the next button update
open class CbgTabAdapter(
        fm: FragmentManager,
        val tabLayout: LinearLayout,
        val subTab: String? = null)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val KEY_CBG_TAB_ID = ""
    }

    /**
     * Decoded animations keyed by asset path. Soft references let entries be reclaimed under
     * memory pressure, and a cleared reference makes updateButton decode the file again.
     */
    private val svgaPathEntityMap = ArrayMap<String, SoftReference<SVGAVideoEntity>>()

    val svgaParser: SVGAParser by lazy {
        SVGAParser(ContextProvider.getGlobalContext())
    }

    /**
     * Returns the live cache rather than a copy, so changes made through it affect what
     * updateButton finds.
     */
    fun getSvgaPathEntityMap(): ArrayMap<String, SoftReference<SVGAVideoEntity>> = svgaPathEntityMap

    private fun getCbgTab(position: Int): CbgTab? {
        // The cast relies on onSetupTab putting only CbgTabImpl instances into the manager's list.
        if (position in 0 until tabManager.size && tabManager.getTab(position) != null) {
            return (tabManager.getTab(position) as CbgTabImpl).cbgTab
        }
        return null
    }

    /**
     * Linear scan that returns the first tab with a matching id, or null when no tab matches.
     */
    private fun getCbgTab(@CbgTabId cbgTabId: String): CbgTab? {
        for (i in 0 until tabManager.size) {
            getCbgTab(i)?.apply {
                if (TextUtils.equals(cbgTabId, id)) return this
            }
        }
        return null
    }

    inner class CbgTabImpl(private val tabLayout: ViewGroup, val cbgTab: CbgTab) : GLTabManager.WWTab<CbgTabViewHolder>() {

        /**
         * Set by onSetupTab when an existing tab is re-added after its view was removed. While it
         * is true, getButton yields null, so updates skip this tab until onInitButton clears the
         * flag and re-inserts the old holder's view.
         */
        var isReAddButton: Boolean = false

        /**
         * Replaced with a new object on every render that has a stateParam, so an identity check
         * against an earlier value shows whether a newer render has begun.
         */
        var tag: Any? = null

        override fun getButton(): CbgTabViewHolder? {
            return if (isReAddButton) null else super.getButton()
        }

        override fun onAttachClickListener(view: CbgTabViewHolder?, clickListener: View.OnClickListener) {
            view?.itemView?.setOnClickListener(clickListener)
        }

        override fun onInitButton(index: Int): CbgTabViewHolder? {
            isReAddButton = false
            // Reuses the existing holder when there is one; otherwise it inflates a new one.
            val button = (getButton() ?: CbgTabViewHolder(
                    LayoutInflater.from(tabLayout.context).inflate(R.layout.item_cbg_tab_custom, tabLayout, false)))
            tabLayout.addView(button.itemView, index)
            updateButton(button)
            return button
        }

        override fun onActive(index: Int, fromUser: Boolean) {
            super.onActive(index, fromUser)

            cbgTab.let { cbgTab ->
                if (cbgTab.flags and 2 > 0) {
                    cbgTab.state = CbgTabState.SELECTED_REFRESH
                    if (index == tabManager.index) {
                        cbgTab.flags = cbgTab.flags or 1
                    } else {
                        cbgTab.flags = cbgTab.flags and 1.inv()
                    }
                } else {
                    cbgTab.state = CbgTabState.SELECTED
                }

                // Defers drawing to a later turn of the UI message queue instead of drawing inside
                // the activation call.
                tabLayout.post {
                    updateButton()
                }
            }
        }

        override fun onInactive() {
            super.onInactive()

            // Keeps only the refresh bit. For example, flags 3 becomes 2, so a pending refresh
            // comes back on the next activation but a pending reset is dropped.
            cbgTab.flags = cbgTab.flags and 2
            cbgTab.state = CbgTabState.DEFAULT

            updateButton()
        }

        /**
         * Does nothing when there is no holder or no stateParam for the current state. Any running
         * animation is stopped before the new look is applied.
         */
        fun updateButton(holder: CbgTabViewHolder? = getButton()) {
            holder?.run {
                cbgTab.stateParam?.run {
                    stopIconSvga()

                    this@CbgTabImpl.tag = Any()

                    if (svgaPath.isNullOrBlank()) {
                        // Consumes bit 1 here. Example: with state SELECTED_REFRESH and flags 3,
                        // flags become 0 and the state becomes SELECTED, or DEFAULT if the tab is
                        // not current. The parameters of that new state are then drawn instead of
                        // the refresh ones.
                        val isRefreshState = cbgTab.state == CbgTabState.SELECTED_REFRESH
                        val isReset = cbgTab.flags and 1 > 0
                        cbgTab.flags = cbgTab.flags and 1.inv()
                        if (isReset) {
                            cbgTab.flags = cbgTab.flags and 2.inv()
                        }

                        val p = if (isRefreshState && isReset) {
                            cbgTab.state = if (getCurrentCbgTab() === cbgTab) CbgTabState.SELECTED else CbgTabState.DEFAULT
                            cbgTab.stateParam ?: this
                        } else {
                            this
                        }

                        holder.setText(p.title)
                        holder.setTextColor(p.titleColorRes)
                        holder.setIcon(p.iconRes, p.iconUrl)
                    } else {
                        // A cached entity is shown at once. On a miss the file is decoded
                        // asynchronously from assets, and the completion gets this adapter, this
                        // tab and the path.
                        svgaPathEntityMap[svgaPath]?.get().also { entity ->
                            if (entity == null) {
                                svgaParser.decodeFromAssets(svgaPath!!, CbgTabSVGAParseCompletion(this@CbgTabAdapter, this@CbgTabImpl, svgaPath))
                            } else {
                                setSVGAStyle(entity)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Consumes the flags the same way as the static branch in updateButton. Here, though,
         * leaving the refresh state waits for the animation's onFinished, which then draws again.
         * In the other case the captured parameters' static icon is put back when the animation
         * finishes.
         */
        internal fun setSVGAStyle(svgaVideoEntity: SVGAVideoEntity) {
            cbgTab.apply {
                val p = stateParam
                val isRefreshState = state == CbgTabState.SELECTED_REFRESH
                val isReset = flags and 1 > 0
                flags = this.flags and 1.inv()
                if (isReset) {
                    flags = this.flags and 2.inv()
                }

                getButton()?.setIconSvga(SVGADrawable(svgaVideoEntity), object : SVGACallbackAdapter() {
                    override fun onFinished() {
                        if (isRefreshState && isReset) {
                            this@CbgTabImpl.cbgTab.state = if (getCurrentCbgTab() === this@CbgTabImpl.cbgTab) CbgTabState.SELECTED else CbgTabState.DEFAULT
                            updateButton()
                        } else {
                            p ?: return
                            getButton()?.setIcon(p.iconRes, p.iconUrl)
                        }
                    }
                })

                // With no stateParam the animation plays, but no title or title color is set.
                p ?: return
                getButton()?.setText(p.title)
                getButton()?.setTextColor(p.titleColorRes)
            }
        }
    }

    /**
     * Source of stable page ids: each tab id keeps the first number it was given for the life of
     * this adapter, and numbers are never reused.
     */
    private var nextItemId = 0L
    private val cbgTabIdList = ArrayList<String>()
    private val cbgTabIdItemIdMap = HashMap<String, Long>()

    /**
     * True only during a fireInit that reselects the same index, so the manager's callback does
     * not move the pager or notify pages.
     */
    private var isIgnoreOnTabChanged: Boolean = false

    inner class CbgTabManager : GLTabManager<CbgTabViewHolder>(Util.d("")) {

        override fun onSetupTab(tabDataList: MutableList<WWTab<CbgTabViewHolder>>) {
            // Refreshes the existing tabs and indexes them by id, then clears both the views and
            // the list. The list is rebuilt in cbgTabIdList order; an id the factory cannot
            // resolve adds no tab.
            val tmpCbgTabModelMap = HashMap<String, WWTab<CbgTabViewHolder>>()
            tabDataList.forEach {
                if (it is CbgTabImpl) {
                    it.updateButton()
                    tmpCbgTabModelMap[it.cbgTab.id] = it
                }
            }

            tabLayout.removeAllViews()
            tabDataList.clear()
            cbgTabIdList.forEach { cbgTabId ->
                if (tmpCbgTabModelMap.containsKey(cbgTabId)) {
                    (tmpCbgTabModelMap[cbgTabId] as CbgTabImpl?)?.apply {
                        isReAddButton = true
                        tabDataList.add(this)
                    }
                } else {
                    CbgTabDataFactory.acquireCbgTab(cbgTabId)?.run {
                        tabDataList.add(CbgTabImpl(tabLayout, this))
                    }
                }
            }

            onSetupTabDone(tabDataList.size)
        }

        override fun onTabChanged(current: WWTab<CbgTabViewHolder>?, index: Int, prev: Int, fromUser: Boolean, isClick: Boolean) {
            // Keeps every page alive. This runs even when the rest of the callback is suppressed.
            if (viewPager?.offscreenPageLimit != tabManager.size) {
                viewPager?.offscreenPageLimit = tabManager.size
            }

            if (isIgnoreOnTabChanged) {
                return
            }

            // Taken before setCurrentItem, because setPrimaryItem replaces currentFragment once
            // the pager makes the new page primary.
            val prevFragment = currentFragment

            viewPager?.setCurrentItem(index, false)

            val cbgTab = (current as CbgTabImpl).cbgTab

            val fragment = currentFragment
            val findCbgTabId = CbgTabDataFactory.findCbgTabIdFromFragment(fragment)

            // Stops when the primary fragment does not yet belong to the selected tab, so pages
            // are never notified for a mismatched tab.
            if (findCbgTabId.isBlank() || findCbgTabId != cbgTab.id) {
                return
            }

            when {
                // case1-从不同的tab中切换
                index != prev -> {
                    cbgTabChangedListener?.onTabChanged(cbgTab.id)
                    if (prevFragment is ICbgTabPage) {
                        prevFragment.onPageUnselected(isClick)
                    }

                    if ((fragment is ICbgTabPage)) {
                        fragment.onPageSelected(cbgTab, isClick)
                    }
                }
                // case2-在同一tab重选
                else -> {
                    if (fragment is ICbgTabPage) {
                        fragment.onPageReselected(cbgTab, isClick)
                    }
                }
            }
        }
    }

    val tabManager: GLTabManager<CbgTabViewHolder> = CbgTabManager()

    var currentFragment: GLFragment? = null
        private set

    private var viewPager: ViewPager? = null

    var cbgTabChangedListener: CbgTabChangedListener? = null

    fun attachViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
    }

    fun getCurrentCbgTab(): CbgTab? = getCbgTab(tabManager.index)

    override fun getCount(): Int {
        return tabManager.size
    }

    override fun getItem(position: Int): Fragment {
        return CbgTabDataFactory.newCbgTabFragment(cbgTabIdList[position], subTab)
    }

    override fun getItemId(position: Int): Long {
        // Example: ids [a, b] get 0 and 1. After fireInit with [b, c], b keeps 1 and c gets 2. The
        // post-increment returns the value that was just stored.
        return cbgTabIdList[position].let {
            if (cbgTabIdItemIdMap.containsKey(it)) {
                cbgTabIdItemIdMap[it]
            } else {
                cbgTabIdItemIdMap[it] = nextItemId
                nextItemId++
            }!!
        }
    }

    override fun getItemPosition(data: Any): Int {
        // Fragments whose id is no longer listed get POSITION_NONE and are removed by the pager.
        // Others report their new index.
        return CbgTabDataFactory.findCbgTabIdFromFragment(data as Fragment)
                .let {
                    var index = cbgTabIdList.indexOf(it)
                    if (index == -1) {
                        index = POSITION_NONE
                    }
                    index
                }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        // The only place currentFragment changes; it follows the pager's primary page.
        currentFragment = fragment as GLFragment
        super.setPrimaryItem(container, position, fragment)
    }

    fun onSaveInstanceState(outState: Bundle) {
        // fireInit reads this entry back and gives it priority when choosing the focused tab.
        outState.putString(Util.d(""), getCurrentCbgTab()?.id)
    }

    // toCbgTabId: 要选中的
    // outCbgTabIds：要显示的
    // savedInstanceState：上次状态
    fun fireInit(savedInstanceState: Bundle?, outCbgTabIds: List<String>?, toCbgTabId: String?) {
        // True when the lists differ in length or in any element. It stays false when they match,
        // or when outCbgTabIds is null and nothing is stored yet. A null list with stored ids
        // counts as a change and empties the list.
        var hasChanged = false

        if (outCbgTabIds != null || cbgTabIdList.isNotEmpty()) {
            hasChanged = true
            if (outCbgTabIds != null && outCbgTabIds.size == cbgTabIdList.size) {
                hasChanged = false
                for (i in outCbgTabIds.indices) {
                    if (!TextUtils.equals(outCbgTabIds[i], cbgTabIdList[i])) {
                        hasChanged = true
                        break
                    }
                }
            }
        }

        // Focus order: the saved id first, then toCbgTabId, then the currently selected tab.
        var focusCbgTabId = savedInstanceState?.getString(Util.d(""))
        if (focusCbgTabId == null && toCbgTabId != null) {
            focusCbgTabId = toCbgTabId
        }

        // prevIndex is known only when no explicit focus was given. Otherwise it stays -1 and no
        // callbacks are suppressed.
        val currentCbgTab = if (focusCbgTabId == null) getCurrentCbgTab() else null
        val prevIndex = if (currentCbgTab != null) {
            focusCbgTabId = currentCbgTab.id
            tabManager.index
        } else {
            -1
        }

        if (hasChanged) {
            cbgTabIdList.clear()
            outCbgTabIds?.let { cbgTabIdList.addAll(it) }
            // Falls back to the first tab when the focus id is absent from the new list.
            var initialIndex = if (focusCbgTabId != null && cbgTabIdList.contains(focusCbgTabId)) {
                cbgTabIdList.indexOf(focusCbgTabId)
            } else {
                0
            }

            if (prevIndex != -1 && prevIndex == initialIndex) {
                isIgnoreOnTabChanged = true
            }

            // The flag is cleared after the synchronous init, so later user switches run normally.
            tabManager.fireInit(savedInstanceState, initialIndex)

            isIgnoreOnTabChanged = false
        }
    }

    fun fireInit(cbgTabIdList: List<String>?) {
        fireInit(null, cbgTabIdList, null)
    }

    /**
     * The first call attaches the adapter. Later calls make the pager ask getItemPosition again
     * for every existing fragment.
     */
    open fun onSetupTabDone(size: Int) {
        viewPager?.apply {
            if (adapter == null) {
                adapter = this@CbgTabAdapter
            } else {
                this@CbgTabAdapter.notifyDataSetChanged()
            }

            val tabCountInView = size
            setOffscreenPageLimit(tabCountInView)
        }
    }

    /**
     * Sets or clears the refresh bit only when it actually changes. A tab that is not current just
     * keeps the bit until its next onActive, while the current tab is redrawn at once if its state
     * differs.
     */
    fun setTabRefreshState(@CbgTabId cbgTabId: String, refresh: Boolean) {
        var t: CbgTabImpl? = null
        for (i in 0 until tabManager.size) {
            val tabImpl = tabManager.getTab(i) as CbgTabImpl
            if (tabImpl.cbgTab.id == cbgTabId) {
                t = tabImpl
                break
            }
        }
        t?.apply {
            if (refresh && (cbgTab.flags and 2 == 0)) {
                cbgTab.flags = cbgTab.flags or 2
                if (getCurrentCbgTab() !== cbgTab) return
                if (cbgTab.state != CbgTabState.SELECTED_REFRESH) {
                    cbgTab.state = CbgTabState.SELECTED_REFRESH
                    updateButton()
                }
            } else if (!refresh && (cbgTab.flags and 2 > 0)) {
                cbgTab.flags = cbgTab.flags and 2.inv()
                if (getCurrentCbgTab() !== cbgTab) return
                if (cbgTab.state == CbgTabState.SELECTED_REFRESH) {
                    cbgTab.state = CbgTabState.SELECTED
                    updateButton()
                }
            }
        }
    }

    /**
     * Only dark mode sets a text color here, so false changes only icon alpha. One id returned by
     * Util.d keeps its icon alpha untouched.
     */
    fun applyTabDarkMode(@CbgTabId ignoreTabId: String?, darkMode: Boolean) {
        for (i in 0 until tabManager.size) {
            val cbgTab = getCbgTab(i) ?: continue
            if (TextUtils.equals(ignoreTabId, cbgTab.id)) {
                continue
            }

            val button = tabManager.getTabButton(i)
            if (darkMode) {
                button.setTextColor(R.color.gl_color_white_alpha_60)
            }

            if (cbgTab.id != Util.d("")) {
                button.setIconAlpha(if (darkMode) 0.4f else 1f)
            }
        }
    }

    fun updateTabNewCount(cbgTabId: String, count: Int, showRedDot: Boolean) {
        // Assumes cbgTabIdList and the manager's tabs share the same order. It does nothing when
        // the id is absent or the tab has no button.
        val index = cbgTabIdList.indexOf(cbgTabId)
        if (index <= -1) {
            return
        }
        val tabButton = tabManager.getTab(index)?.button ?: return
        tabButton.updateNewCount(count, showRedDot)
    }

    interface CbgTabChangedListener {
        fun onTabChanged(@CbgTabId selectedTabId: String)
    }

}
