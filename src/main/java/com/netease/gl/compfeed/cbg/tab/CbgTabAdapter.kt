/*
 * Connects a ViewPager of tab fragments to a row of custom tab buttons in a LinearLayout, with
 * every tab keyed by a string id. fireInit compares a new id list with the current one, picks
 * which tab to select (saved state, then default id, then current tab) and hands that index to the
 * tab manager. The manager's onSetupTab hook rebuilds the buttons, reusing old ones by id, and
 * onSetupTabDone attaches or refreshes the pager. Tab switches flow through
 * CbgTabManager.onTabChanged, which moves the pager and notifies the pages and the listener. Bits
 * 1 and 2 of CbgTab.flags, together with CbgTabState, decide whether updateButton draws a static
 * title and icon or an SVGA animation, and parsed SVGA entities are cached behind soft references.
 */
package com.netease.gl.compfeed.cbg.tab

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
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.fragment.ICbgTabPage
import com.netease.gl.compfeed.event.tab.CbgTabId
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLTabManager
import com.netease.gl.service.base.ui.adapter.SVGACallbackAdapter
import com.netease.xcrash.Util
import java.lang.ref.SoftReference

open class CbgTabAdapter(
    fm: FragmentManager,
    val tabLayout: LinearLayout,
    val subTab: String? = null
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Counter for stable item ids; it only grows, so no two tab ids ever share an item id within
     * one adapter.
     */
    private var nextItemId:Long = 0
    /**
     * The parser is built on the first read of svgaParser, using the global context.
     */
    private val svgaParserLazy = lazy {
        SVGAParser(ContextProvider.getGlobalContext())
    }
    /**
     * Parsed animations keyed by svga path, held softly so they can be reclaimed under memory
     * pressure; updateButton decodes again when get() returns null.
     */
    val svgaPathEntityMap = ArrayMap<String, SoftReference<SVGAVideoEntity>>()
    val svgaParser: SVGAParser
        get() {
            return svgaParserLazy.value
        }
    private var viewPager: ViewPager? = null
    var cbgTabChangedListener: CbgTabChangedListener? = null
    /**
     * Order defines pager positions: getItem, getItemId, getItemPosition and updateTabNewCount all
     * index into this list.
     */
    private val cbgTabIdList = mutableListOf<String>()
    /**
     * An id keeps its item id even after the tab is removed and added back, so
     * FragmentPagerAdapter, which names fragments by item id, finds the same fragment again.
     */
    private val cbgTabIdItemIdMap = HashMap<String, Long>()
    /**
     * True only during tabManager.fireInit when the selected index does not move, so onTabChanged
     * skips its callbacks.
     */
    private var isIgnoreOnTabChanged = false
    val tabManager: GLTabManager<CbgTabViewHolder> = CbgTabManager()

    /**
     * Null when the manager's index is out of range or has no tab there.
     */
    val currentCbgTab: CbgTab?
        get() {
            return getCbgTab(tabManager.index)
        }

    /**
     * Written by setPrimaryItem; onTabChanged reads it before and after moving the pager.
     */
    var currentFragment: GLFragment? = null
        private set

    fun attachViewPager(vp: ViewPager?) {
        viewPager = vp
    }

    fun fireInit(list: List<String>?) {
        fireInit(null, list, null)
    }

    /**
     * Rebuilds only when the ids differ from the current list. For example, passing [a,b,c] while
     * the list is already [a,b,c] changes nothing, and a null list with an empty current list also
     * does nothing.
     */
    fun fireInit(savedInstanceState: Bundle?, list: List<String>?, defaultTabId: String?) {
        // A null list with a non-empty current list still triggers a rebuild, which empties the
        // list.
        var shouldFireInitManager = (list != null || !cbgTabIdList.isEmpty())
        if (shouldFireInitManager && list?.size == cbgTabIdList.size) {
            var isSame = true
            list?.let {
                for (index in list.indices) {
                    if (!TextUtils.equals(list[index], cbgTabIdList[index])) {
                        isSame = false
                        break
                    }
                }
            }
            shouldFireInitManager = !isSame
        }
        // The saved id takes priority over defaultTabId.
        var currentCbgTabId = savedInstanceState?.getString(Util.d(""))
        if (currentCbgTabId == null && defaultTabId != null) {
            currentCbgTabId = defaultTabId
        }
        var oldIndex = -1
        // Falls back to the tab shown now; oldIndex is recorded only in this case, so the
        // suppression below applies only when keeping the current tab.
        if (currentCbgTabId == null) {
            val currentCbgTab = currentCbgTab
            if (currentCbgTab != null) {
                currentCbgTabId = currentCbgTab.id
                oldIndex = tabManager.index
            }
        }

        if (shouldFireInitManager) {
            cbgTabIdList.clear()
            if (list != null) {
                cbgTabIdList.addAll(list)
            }
            var index = 0
            // An id missing from the new list selects index 0; e.g. list [x,y] with saved id z
            // gives 0.
            if (currentCbgTabId != null && cbgTabIdList.contains(currentCbgTabId)) {
                index = cbgTabIdList.indexOf(currentCbgTabId)
            }
            // Example: current tab y at index 1, new list [x,y,z] keeps y at 1, so listener and
            // page callbacks are suppressed while the manager reinitialises.
            if (oldIndex != -1 && oldIndex == index) {
                isIgnoreOnTabChanged = true
            }
            tabManager.fireInit(savedInstanceState, index)
            // Cleared right away so later user switches notify normally.
            isIgnoreOnTabChanged = false
        }
    }

    /**
     * Follows the tab manager's size rather than the id list, since ids without tab data are
     * skipped in onSetupTab.
     */
    override fun getCount(): Int {
        return tabManager.size
    }

    override fun getItem(position: Int): Fragment {
        return CbgTabDataFactory.newCbgTabFragment(cbgTabIdList[position], subTab)
    }

    /**
     * Example: the first calls for a and b give 0 and 1, and a later call for a returns 0 again.
     */
    override fun getItemId(position: Int): Long {
        var itemId:Long
        val cbgTabId = cbgTabIdList[position]
        if(cbgTabIdItemIdMap.containsKey(cbgTabId)){
            itemId = cbgTabIdItemIdMap[cbgTabId]!!
        }else{
            cbgTabIdItemIdMap[cbgTabId] = nextItemId
            itemId = nextItemId
            nextItemId++
        }
        return itemId
    }

    /**
     * POSITION_NONE makes the ViewPager drop the fragment after notifyDataSetChanged; otherwise
     * the fragment moves to its id's new index.
     */
    override fun getItemPosition(data: Any): Int {
        val cbgTabId = CbgTabDataFactory.findCbgTabIdFromFragment(data as Fragment)
        val index = cbgTabIdList.indexOf(cbgTabId)
        if (index == -1) {
            // fragment 已经不存在了
            return POSITION_NONE
        }
        return index
    }

    interface CbgTabChangedListener {
        fun onTabChanged(@CbgTabId cbgTabId: String?)
    }

    /**
     * The cast requires every page fragment to be a GLFragment.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentFragment = `object` as GLFragment
        super.setPrimaryItem(container, position, `object`)
    }

    /**
     * Stores the current id under the same key fireInit reads back; a null id is stored when no
     * tab is current.
     */
    fun onSaveInstanceState(outState: Bundle) {
        val cur = currentCbgTab
        val cbgTabId = if (cur == null) null else cur.id
        outState.putString(Util.d(""), cbgTabId)
    }

    /**
     * The first call sets the adapter and later calls only notify. Setting offscreenPageLimit to
     * the tab count keeps every page alive.
     */
    open fun onSetupTabDone(size: Int) {
        viewPager?.apply {
            if (adapter == null) {
                adapter = this@CbgTabAdapter
            } else {
                notifyDataSetChanged()
            }
            offscreenPageLimit = size
        }
    }

    inner class CbgTabManager : GLTabManager<CbgTabViewHolder>(
        Util.d("")
    ) {
        /**
         * Old tabs are matched by id and reused. isReAddButton hides their detached view from
         * getButton until onInitButton puts it back, and ids that acquireCbgTab cannot resolve are
         * skipped.
         */
        override fun onSetupTab(oldList: MutableList<WWTab<CbgTabViewHolder>>) {
            val oldTabButtonMap = mutableMapOf<String, WWTab<CbgTabViewHolder>>()
            for (tab in oldList) {
                if (tab is CbgTabImpl) {
                    // Redraws the old button with the current state before its view is removed.
                    tab.updateButton()
                    oldTabButtonMap[tab.cbgTab.id] = tab
                }
            }

            tabLayout.removeAllViews()
            oldList.clear()
            for (cbgTabId in cbgTabIdList) {
                if (oldTabButtonMap.containsKey(cbgTabId)) {
                    val cbgTabImpl = oldTabButtonMap[cbgTabId] as CbgTabImpl?
                    if (cbgTabImpl != null) {
                        cbgTabImpl.isReAddButton = true
                    }
                    if (cbgTabImpl != null) {
                        oldList.add(cbgTabImpl)
                    }
                } else {
                    val cbgTab = CbgTabDataFactory.acquireCbgTab(cbgTabId)
                    if (cbgTab != null) {
                        val cbgTabImpl = CbgTabImpl(tabLayout,cbgTab)
                        oldList.add(cbgTabImpl)
                    }
                }
            }
            onSetupTabDone(oldList.size)
        }

        /**
         * oldFragment is taken before setCurrentItem, which normally calls setPrimaryItem and
         * replaces currentFragment. If the pager has not populated the page yet, the id check
         * below returns early and no callbacks run.
         */
        override fun onTabChanged(
            tab: WWTab<CbgTabViewHolder>?, index: Int, preIndex: Int,
            fromClick: Boolean, byScroll: Boolean
        ) {
            // The page limit is kept in sync even when callbacks are suppressed, because this runs
            // before the ignore check.
            viewPager?.apply {
                if (offscreenPageLimit != tabManager.size) {
                    offscreenPageLimit = tabManager.size
                }
            }
            if (isIgnoreOnTabChanged) {
                return
            }
            val oldFragment = currentFragment
            viewPager?.setCurrentItem(index, false)
            val cbgTabImpl = tab as CbgTabImpl
            val c = currentFragment
            val cbgTabId = CbgTabDataFactory.findCbgTabIdFromFragment(c)
            // Callbacks go only to the fragment whose id matches the chosen tab.
            if (cbgTabId.isNullOrBlank() || cbgTabId != cbgTabImpl.cbgTab.id) {
                return
            }
            if (index == preIndex) {
                // reselected
                if (c is ICbgTabPage) {
                    (c as ICbgTabPage).onPageReselected(cbgTabImpl.cbgTab, byScroll)
                }
            } else {
                // 记录，切换标签
                cbgTabChangedListener?.onTabChanged(cbgTabImpl.cbgTab.id)
                if (oldFragment is ICbgTabPage) {
                    oldFragment.onPageUnselected(byScroll)
                }
                if (c is ICbgTabPage) {
                    c.onPageSelected(cbgTabImpl.cbgTab, byScroll)
                }
            }
        }
    }

    /**
     * The tab whose id is passed keeps its look. Others get dimmed text in dark mode, but their
     * text colour is not restored here when leaving dark mode. One id, compared through Util.d,
     * keeps its icon alpha.
     */
    fun applyTabDarkMode(@CbgTabId cbgTabId: String?, isDarkMode: Boolean) {
        for (index in 0 until tabManager.size) {
            val tab = getCbgTab(index)
            if (tab != null && !TextUtils.equals(cbgTabId, tab.id)) {
                val button = tabManager.getTabButton(index)
                if (isDarkMode) {
                    button.setTextColor(R.color.gl_color_white_alpha_60)
                }
                if (tab.id != Util.d("")) {
                    button.setIconAlpha(if (isDarkMode) 0.4f else 1.0f)
                }
            }
        }
    }

    /**
     * Bit 2 persists the refresh mode. Example: flags 0 with isRefresh true gives flags 2. Only
     * the current tab is redrawn as SELECTED_REFRESH at once, and other tabs pick it up in
     * onActive.
     */
    fun setTabRefreshState(@CbgTabId cbgTabId: String, isRefresh: Boolean) {
        var impl: CbgTabImpl? = null
        for (index in 0 until tabManager.size) {
            // The cast assumes every managed tab is a CbgTabImpl.
            val tab = tabManager.getTab(index) as CbgTabImpl
            if (tab.cbgTab.id == cbgTabId) {
                impl = tab
                break
            }
        }
        if (impl == null) {
            return
        }
        // flag bit 2 marks a tab that is kept in the refresh state
        if (isRefresh && (impl.cbgTab.flags and 2) == 0) {
            impl.cbgTab.flags = impl.cbgTab.flags or 2
            if (currentCbgTab == impl.cbgTab) {
                if (impl.cbgTab.state != CbgTabState.SELECTED_REFRESH) {
                    impl.cbgTab.state = CbgTabState.SELECTED_REFRESH
                    impl.updateButton()
                }
            }
        } else if (!isRefresh && impl.cbgTab.flags and 2 > 0) {
            impl.cbgTab.flags = impl.cbgTab.flags and 2.inv()
            if (currentCbgTab == impl.cbgTab) {
                if (impl.cbgTab.state == CbgTabState.SELECTED_REFRESH) {
                    impl.cbgTab.state = CbgTabState.SELECTED
                    impl.updateButton()
                }
            }
        }
    }

    /**
     * Wraps one CbgTab and its button, and converts activation changes into state and flag updates
     * before redrawing.
     */
    inner class CbgTabImpl(private val tabLayout: ViewGroup, val cbgTab: CbgTab) : GLTabManager.WWTab<CbgTabViewHolder>() {
        var tag: Any? = null
        var isReAddButton: Boolean = false

        /**
         * Returns null while the button is detached during onSetupTab, so updateButton and other
         * callers skip it.
         */
        override fun getButton(): CbgTabViewHolder? {
            if (isReAddButton) {
                return null
            }
            return super.getButton()
        }

        /**
         * Clearing the flag first lets getButton return a reused holder; a holder is inflated only
         * when none exists, and the view is inserted at the manager's index.
         */
        override fun onInitButton(index: Int): CbgTabViewHolder {
            isReAddButton = false
            var tabButton = getButton()
            if (tabButton == null) {
                val v = LayoutInflater.from(tabLayout.context)
                    .inflate(R.layout.item_cbg_tab_custom, tabLayout, false)
                tabButton = CbgTabViewHolder(v)
            }// 新建
            tabLayout.addView(tabButton.itemView, index)
            updateButton(tabButton)
            return tabButton
        }

        override fun onAttachClickListener(
            item: CbgTabViewHolder?,
            onClickListener: View.OnClickListener
        ) {
            item?.itemView?.setOnClickListener(onClickListener)
        }

        /**
         * Example: flags 2 with index equal to the manager's index gives flags 3 and state
         * SELECTED_REFRESH. The redraw is posted so it runs after the current message on the
         * layout's thread.
         */
        override fun onActive(index: Int, forceRefresh: Boolean) {
            super.onActive(index, forceRefresh)
            if (cbgTab.flags and 2 > 0) {
                cbgTab.state = CbgTabState.SELECTED_REFRESH
                // 主动记录是否标签重置了 (flag bit 1)
                if (index == tabManager.index) {
                    cbgTab.flags = cbgTab.flags or 1
                } else {
                    cbgTab.flags = cbgTab.flags and 1.inv()
                }
            } else {
                cbgTab.state = CbgTabState.SELECTED
            }
            tabLayout.post(object: Runnable {
                override fun run() {
                    updateButton()
                }
            })
        }

        /**
         * Keeps only bit 2: flags 3 becomes 2, so refresh mode survives deactivation but the reset
         * mark does not.
         */
        override fun onInactive() {
            super.onInactive()
            cbgTab.flags = cbgTab.flags and 2
            cbgTab.state = CbgTabState.DEFAULT
            updateButton()
        }

        /**
         * The default argument is evaluated at each call, and nothing happens if there is no
         * holder or stateParam is null.
         */
        fun updateButton(holder: CbgTabViewHolder? = getButton()) {
            holder?.apply {
                cbgTab.stateParam?.let { param ->
                    stopIconSvga()
                    var actualParam = param
                    this@CbgTabImpl.tag = Any()
                    if (param.svgaPath.isNullOrBlank()) {
                        // Static drawing: bit 1 is always cleared. If it was set, bit 2 is cleared
                        // too, and a tab in SELECTED_REFRESH falls back to SELECTED, or to DEFAULT
                        // when not current, with stateParam read again for the new state. Example:
                        // flags 3 gives flags 0.
                        val delayReset = (cbgTab.state == CbgTabState.SELECTED_REFRESH)
                        val killReset = (cbgTab.flags and 1) > 0
                        cbgTab.flags = cbgTab.flags and 1.inv()
                        if (killReset) {
                            // 忽略了重置
                            cbgTab.flags = cbgTab.flags and 2.inv()
                        }
                        if (delayReset && killReset) {
                            cbgTab.state = if (currentCbgTab == cbgTab) CbgTabState.SELECTED else CbgTabState.DEFAULT
                            actualParam = cbgTab.stateParam ?: param
                        }
                        setText(actualParam.title)
                        setTextColor(actualParam.titleColorRes)
                        setIcon(actualParam.iconRes, actualParam.iconUrl)
                    } else {
                        // A cache hit draws at once; otherwise decoding is handed to
                        // CbgTabSVGAParseCompletion with this adapter and tab.
                        val reference = svgaPathEntityMap[param.svgaPath]
                        val svgaVideoEntity = reference?.get()
                        if (svgaVideoEntity == null) {
                            svgaParser.decodeFromAssets(param.svgaPath!!, CbgTabSVGAParseCompletion(this@CbgTabAdapter,this@CbgTabImpl,param.svgaPath))
                        } else {
                            setSVGAStyle(svgaVideoEntity)
                        }
                    }
                }
            }
        }

        /**
         * Same flag handling as the static path, but the state fallback waits until the animation
         * finishes. Otherwise the finished animation is replaced by the static icon captured
         * before playback.
         */
        internal fun setSVGAStyle(svgaVideoEntity: SVGAVideoEntity) {
            val params = cbgTab.stateParam

            val isRefreshState = (cbgTab.state == CbgTabState.SELECTED_REFRESH)
            val isReset = (cbgTab.flags and 1) > 0
            cbgTab.flags = cbgTab.flags and 1.inv()
            if (isReset) {
                // 忽略了重置
                cbgTab.flags = cbgTab.flags and 2.inv()
            }
            getButton()?.setIconSvga(
                SVGADrawable(svgaVideoEntity),
                object : SVGACallbackAdapter() {
                    override fun onFinished() {
                        if (isRefreshState && isReset) {
                            cbgTab.state = if (currentCbgTab == cbgTab) CbgTabState.SELECTED else CbgTabState.DEFAULT
                            updateButton()
                        } else {
                            params?.apply {
                                getButton()?.setIcon(iconRes, iconUrl)
                            }
                        }
                    }
                }
            )
            params?.apply {
                getButton()?.setText(params.title)
                getButton()?.setTextColor(params.titleColorRes)
            }
        }
    }

    /**
     * Guards the range and null tabs before casting to CbgTabImpl.
     */
    private fun getCbgTab(position: Int): CbgTab? {
        if (position >= 0 && position < tabManager.size && tabManager.getTab(position) != null) {
            return (tabManager.getTab(position) as CbgTabImpl).cbgTab
        }
        return null
    }

    /**
     * Uses the id list position as the manager index, and ids that are not in the list are
     * ignored.
     */
    fun updateTabNewCount(cbgTabId: String, newCount: Int, animate: Boolean) {
        val indexOf: Int = cbgTabIdList.indexOf(cbgTabId)

        indexOf.takeIf { it > -1 }?.let {
           tabManager.getTab(it)?.button?.updateNewCount(newCount,animate)
        }
    }

    /**
     * Linear search by id over the manager's tabs.
     */
    private fun getCbgTab(@CbgTabId cbgTabId: String): CbgTab? {
        for (i in 0 until tabManager.size) {
            val tab = getCbgTab(i)
            if (tab != null && TextUtils.equals(cbgTabId, tab.id)) {
                return tab
            }
        }
        return null
    }

    private companion object {
        @Deprecated("")
        private const val KEY_CBG_TAB_ID: String = ""
    }
}
