/*
 * Builds a search filter panel with up to four option rows (ordering, scope, time window, content
 * type), keeps the chosen index for each row, and turns those indices into a
 * SearchFeedV3Proto.FilterParams request. Construction inflates the panel layout and creates one
 * SearchFilterItem per row, each with a grid adapter that makes holders. A tap flows from the
 * holder's text view to the row's adapter callback, which clears the previous highlight, and then
 * to the row callback here, which stores the index and calls notifySelectChange.
 * notifySelectChange reports all four indices to selectCallBack and refreshes the activated state
 * of the filter icon passed to show. Callers read the selection back through getFilterParams,
 * updateFilterParamsLog and the getCurrent accessors. Almost every method first asks
 * PatchProxy.isSupport and, when it answers true, returns what PatchProxy.accessDispatch gives
 * instead of running its own body.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchFilterNewBinding
import com.netease.gl.compfeed.databinding.ViewSearchFilterNewBinding
import com.netease.gl.compfeed.feed.log.DualSearchLogger
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * Has only secondary constructors. Each one runs the property initializers below before calling
 * initView, so the option lists and the support flags already hold their initial values when the
 * rows are built.
 */
open class SearchFilterViewNew : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Ordering row labels. getFilterParams maps index 0, 1 and 2 to OrderBy DEFAULT, NEW and
     * INTERACT.
     */
    private val majorName = listOf(
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    /**
     * Selected index into majorName. 0 is the default, and it is the value reset restores.
     */
    private var currentMajor = 0

    /**
     * Scope row labels. Index 1 makes getFilterParams send the cached square's id and tag, and
     * index 0 clears them.
     */
    private val scopeName = listOf(
        Util.d(""),
        Util.d("")
    )

    /**
     * Selected scope index. It stays 0 when the scope row is not built, because only that row's
     * callback and reset write it.
     */
    private var currentScope = 0

    /**
     * Time window labels. getFilterParams maps indices 1 to 4 to windows of 7, 30, 182 and 365
     * days, and index 0 to no limit.
     */
    private val timeName = listOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    /**
     * Selected index into timeName. The time row is always built, so this is always user-settable.
     */
    private var currentTime = 0

    /**
     * Content type labels. getFilterParams maps 0 to no feed type, 1 to MEDIA, 2 to RICH and 3 to
     * LONGTEXT.
     */
    private val typeName = listOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    /**
     * Selected type index. It stays 0 when the type row is not built.
     */
    private var currentType = 0

    /**
     * Square whose cached id and tag fill the scope and active-square fields of the request. When
     * it is null or blank, the cache lookup is skipped and those fields come out null.
     */
    var squareId: String? = null

    /**
     * initView reads this during construction, while it still holds true, to decide whether the
     * scope row is built. Later assignments do not add or remove the row; they change only
     * getRangeType, selectCurrentScope, getFilterParams and updateFilterParamsLog.
     */
    var supportScope = true

    /**
     * Read during construction to decide whether the type row is built. Afterwards it only decides
     * whether getFilterParams writes feedType.
     */
    var supportType = true


    /**
     * External icon whose activated state shows whether any row is off its default. show stores
     * it, and the reset button also clears it directly.
     */
    var ivSelectFilter: ImageView? = null

    /**
     * While true, onClose returns at once. This blocks the close button, a tap on flContainer, and
     * the closing branch of show from hiding the panel.
     */
    var loading = false

    /**
     * Receives every change of selection and every close request. It is optional, so all calls go
     * through a safe call.
     */
    var selectCallBack: SelectCallBack? = null

    /**
     * onSelect gets the four current indices in major, scope, time and type order. onClose is
     * called by onClose after the panel is hidden, and by callReset without any change of
     * visibility.
     */
    interface SelectCallBack {
        fun onSelect(major: Int, scope: Int, time: Int, type: Int)
        fun onClose()
    }

    /**
     * Rows in build order: ordering, then scope if built, then time, then type if built.
     * selectCurrentScope relies on the scope row sitting at index 1.
     */
    private var searchFilterItemList = mutableListOf<SearchFilterViewNew.SearchFilterItem>()

    /**
     * Assigned once in initView through setMBinding. Reading it through getMBinding before that
     * throws, because it is lateinit.
     */
    private lateinit var mBinding: ViewSearchFilterNewBinding

    /**
     * Inflates the panel, builds each row with a callback that stores its index, adds the row
     * views to llFilterContainer, wires the reset and close controls, and finally queues the V4
     * layout adjustments.
     */
    private fun initView() {
        // When PatchProxy.isSupport reports true, the dispatched call replaces this whole body and
        // nothing is inflated or wired here.
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 67969, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67969, arrayOf(), Void.TYPE)
            return
        }
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout
        // straight away.
        setMBinding(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_search_filter_new,
                this,
                true
            )
        )
        // The row callbacks act only when the index actually changes. So the automatic selection
        // of position 0 on first bind, where the index is already 0, sends no onSelect.
        searchFilterItemList.add(createSearchFilterItem(context, Util.d(""), majorName) {
            if (PatchProxy.isSupport(
                    arrayOf(this, it), null, changeQuickRedirect, true, 67982,
                    arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(this, it), null, changeQuickRedirect, true, 67982,
                    arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                )
            } else if (currentMajor != it) {
                currentMajor = it
                notifySelectChange()
            }
        })
        // The scope row is built only while supportScope is true, which during construction is
        // always its initial value.
        if (supportScope) {
            searchFilterItemList.add(createSearchFilterItem(context, Util.d(""), scopeName) {
                if (PatchProxy.isSupport(
                        arrayOf(this, it), null, changeQuickRedirect, true, 67983,
                        arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf(this, it), null, changeQuickRedirect, true, 67983,
                        arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                    )
                } else if (currentScope != it) {
                    currentScope = it
                    notifySelectChange()
                }
            })
        }

        // The time row is built unconditionally. This is why getFilterParams always reads
        // currentTime.
        searchFilterItemList.add(createSearchFilterItem(context, Util.d(""), timeName) {
            if (PatchProxy.isSupport(
                    arrayOf(this, it), null, changeQuickRedirect, true, 67984,
                    arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(this, it), null, changeQuickRedirect, true, 67984,
                    arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                )
            } else if (currentTime != it) {
                currentTime = it
                notifySelectChange()
            }
        })

        // The type row is built only while supportType is true.
        if (supportType) {
            searchFilterItemList.add(createSearchFilterItem(context, Util.d(""), typeName) {
                if (PatchProxy.isSupport(
                        arrayOf(this, it), null, changeQuickRedirect, true, 67985,
                        arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf(this, it), null, changeQuickRedirect, true, 67985,
                        arrayOf(SearchFilterViewNew::class.java, Integer.TYPE), Unit::class.java
                    )
                } else if (currentType != it) {
                    currentType = it
                    notifySelectChange()
                }
            })
        }
        // Row views are added in list order. This sets their on-screen order and the child indices
        // that applyV4Styles later walks.
        for (itemView in searchFilterItemList) {
            getMBinding().llFilterContainer.addView(itemView.getView())
        }
        // Reset first moves every row's highlight back to position 0, then clears the icon, then
        // resets the indices. reset notifies only if some index was not 0, and that notification
        // calls updateSelectFilter, which leaves the icon inactive.
        getMBinding().llReset.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 68012, arrayOf(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(it), this, changeQuickRedirect, false, 68012, arrayOf(View::class.java), Void.TYPE)
            } else {
                for (itemView in searchFilterItemList) {
                    itemView.reset()
                }
                ivSelectFilter?.isActivated = false
                reset()
            }
        }
        // The close control goes through onClose, so it is ignored while loading is true.
        getMBinding().llClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 68013, arrayOf(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(it), this, changeQuickRedirect, false, 68013, arrayOf(View::class.java), Void.TYPE)
            } else {
                onClose()
            }
        }
        // The no-op listener makes the filter container clickable. Taps on its blank area are then
        // consumed there and do not reach an enclosing clickable view, such as flContainer, whose
        // click closes the panel.
        getMBinding().llFilterContainer.setOnClickListener {}
        // A tap on the outer container closes the panel, subject to the same loading check as the
        // close button.
        getMBinding().flContainer.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 68014, arrayOf(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(it), this, changeQuickRedirect, false, 68014, arrayOf(View::class.java), Void.TYPE)
            } else {
                onClose()
            }
        }

        // Called last, so the posted task sees every row view already in the container.
        applyV4Styles()
    }

    /**
     * Returns one of two values picked from the current scope label when scope is supported, and a
     * third value when it is not.
     */
    fun getRangeType(): String {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67968,
                arrayOf(),
                String::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67968,
                arrayOf(),
                String::class.java
            ) as String
        } else if (supportScope) {
            if (getCurrentScope() == Util.d("")) Util.d("") else Util.d("")
        } else Util.d("")
    }

    /**
     * Factory for each row, called from initView during construction. An override therefore runs
     * before any subclass fields are initialized. In this class every row is a SearchFilterItemV4.
     */
    open fun createSearchFilterItem(
        context: Context,
        title: String,
        optionList: List<String>,
        onSelect: (Int) -> Unit
    ): SearchFilterViewNew.SearchFilterItem {
        return if (PatchProxy.isSupport(
                arrayOf(context, title, optionList, onSelect),
                this,
                changeQuickRedirect,
                false,
                67971,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    List::class.java,
                    Function1::class.java
                ),
                SearchFilterViewNew.SearchFilterItem::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(context, title, optionList, onSelect),
                this,
                changeQuickRedirect,
                false,
                67971,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    List::class.java,
                    Function1::class.java
                ),
                SearchFilterViewNew.SearchFilterItem::class.java
            ) as SearchFilterViewNew.SearchFilterItem
        } else {
            SearchFilterItemV4(context, title, optionList, onSelect)
        }
    }

    /**
     * Adjusts margins, the bottom bar height and divider visibility for the V4 look after the
     * panel has been built.
     */
    private fun applyV4Styles() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 67970, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67970, arrayOf(), Void.TYPE)
        } else {
            // post defers the changes until the view's message queue runs them, after construction
            // has returned and the row views are in place.
            post {
                if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 68011, arrayOf(), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 68011, arrayOf(), Void.TYPE)
                } else {
                    // The dp values below are multiplied by density and truncated to pixels. At
                    // density 3.0, 16 dp becomes 48 px and 20 dp becomes 60 px.
                    val density = this.context.resources.displayMetrics.density
                    val llContainer = this.findViewById<LinearLayout>(R.id.ll_filter_container)
                    if (llContainer != null) {
                        // The as? cast skips the margin change when the container's params are not
                        // LinearLayout.LayoutParams.
                        val params = llContainer.layoutParams as? LinearLayout.LayoutParams
                        params?.let {
                            val sideMargin = (16 * density).toInt()
                            it.leftMargin = sideMargin
                            it.rightMargin = sideMargin
                            llContainer.layoutParams = it
                        }
                        // Index 0 keeps its own top margin, so only the gaps between rows become
                        // 20 dp.
                        for (index in 0 until llContainer.childCount) {
                            val child = llContainer.getChildAt(index)
                            if (index > 0) {
                                val childParams = child.layoutParams as? LinearLayout.LayoutParams
                                childParams?.let {
                                    it.topMargin = (20 * density).toInt()
                                    child.layoutParams = it
                                }
                            }
                        }
                    }

                    // The bottom bar is resized only when fl_container's first child is a
                    // LinearLayout with at least three children. At density 2.75, 47 dp gives 129
                    // px (129.25 truncated).
                    val containerWrapper = this.findViewById<FrameLayout>(R.id.fl_container)
                    val innerContainer = containerWrapper?.getChildAt(0) as? LinearLayout
                    if (innerContainer != null && innerContainer.childCount >= 3) {
                        val bottomLayout = innerContainer.findViewById<LinearLayout>(R.id.ll_bottom)
                        val bottomParams = bottomLayout.layoutParams as? LinearLayout.LayoutParams
                        bottomParams?.let {
                            it.height = (47 * density).toInt()
                            bottomLayout.layoutParams = it
                        }
                    }

                    // Hides the original divider and shows the V4 divider in its place.
                    getMBinding().divider1.visibility = View.GONE
                    getMBinding().dividerV4.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Performs the reset button's click, including its click tracking, and then tells
     * selectCallBack to close. It neither hides the panel nor checks loading.
     */
    fun callReset() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67973,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67973, arrayOf(), Void.TYPE)
        } else {
            getMBinding().llReset.callOnClick()
            selectCallBack?.onClose()
        }
    }

    /**
     * Toggles the panel: if it is visible it goes through onClose, otherwise it becomes visible
     * and an exposure is logged.
     */
    fun show(ivSelectFilter: ImageView?, fragment: GLFragment) {
        if (PatchProxy.isSupport(
                arrayOf(ivSelectFilter, fragment),
                this,
                changeQuickRedirect,
                false,
                67980,
                arrayOf(ImageView::class.java, GLFragment::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(ivSelectFilter, fragment),
                this,
                changeQuickRedirect,
                false,
                67980,
                arrayOf(ImageView::class.java, GLFragment::class.java),
                Void.TYPE
            )
        } else {
            // Any state other than VISIBLE, including the INVISIBLE that onClose and gone set,
            // counts as closed here.
            if (visibility == View.VISIBLE) {
                onClose()
            } else {
                visibility = View.VISIBLE
                // The exposure is logged only on opening, with the page id found from the given
                // fragment.
                DualSearchLogger.exp_search_filter(PageUtils.findPageId(fragment), Util.d(""))
            }
            // The icon is stored after the toggle. When this call closes the panel, the
            // updateSelectFilter inside onClose acts on the previously stored icon.
            this.ivSelectFilter = ivSelectFilter
        }
    }

    /**
     * Hides the panel, syncs the icon with the current selection and notifies the callback, unless
     * loading is true.
     */
    fun onClose() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67972,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67972, arrayOf(), Void.TYPE)
        } else {
            if (loading) {
                return
            }
            // INVISIBLE keeps the panel's layout space, whereas GONE would not.
            visibility = View.INVISIBLE
            updateSelectFilter()
            selectCallBack?.onClose()
        }
    }

    /**
     * Sets all four indices to 0 and notifies once. When they are already all 0 nothing is sent,
     * so pressing reset twice in a row produces one onSelect.
     */
    private fun reset() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67975,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67975,
                arrayOf(),
                Void.TYPE
            )
        } else if (!isAllDefault()) {
            currentMajor = 0
            currentScope = 0
            currentTime = 0
            currentType = 0
            notifySelectChange()
        }
    }

    /**
     * Hides the panel without checking loading, without touching the icon and without calling the
     * callback.
     */
    fun gone() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67974,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67974, arrayOf(), Void.TYPE)
        } else {
            visibility = View.INVISIBLE
        }
    }

    /**
     * The callback receives the new indices before the icon is refreshed.
     */
    private fun notifySelectChange() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67976,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67976, arrayOf(), Void.TYPE)
        } else {
            selectCallBack?.onSelect(currentMajor, currentScope, currentTime, currentType)
            updateSelectFilter()
        }
    }

    /**
     * The icon is activated when at least one row is off its default. For example, time index 2
     * with the other rows at 0 activates it, and a later reset clears it.
     */
    fun updateSelectFilter() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67981,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67981, arrayOf(), Void.TYPE)
        } else {
            ivSelectFilter?.isActivated = !isAllDefault()
        }
    }

    /**
     * True only when every index is 0, which is the state reset restores.
     */
    fun isAllDefault() = currentScope == 0 && currentMajor == 0 && currentTime == 0 && currentType == 0

    /**
     * Label of the selected ordering option. Positions come from the row built on majorName
     * itself, so the index stays within this list.
     */
    fun getCurrentMajor(): String = if (PatchProxy.isSupport(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67964,
            arrayOf(),
            String::class.java
        )
    ) {
        PatchProxy.accessDispatch(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67964,
            arrayOf(),
            String::class.java
        ) as String
    } else majorName[currentMajor]

    /**
     * Label of the selected scope option. The index stays 0 when the row was not built.
     */
    fun getCurrentScope(): String {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67965,
                arrayOf(),
                String::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67965,
                arrayOf(),
                String::class.java
            ) as String
        } else scopeName[currentScope]
    }

    /**
     * Label of the selected time window option.
     */
    fun getCurrentTime(): String {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67966,
                arrayOf(),
                String::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67966,
                arrayOf(),
                String::class.java
            ) as String
        } else timeName[currentTime]

    }

    /**
     * Label of the selected content type option. The index stays 0 when the row was not built.
     */
    fun getCurrentType(): String {
        return if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67967,
                arrayOf(),
                String::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67967,
                arrayOf(),
                String::class.java
            ) as String
        } else typeName[currentType]
    }

    /**
     * Selects scope option 1 as if it had been tapped, so the usual row callback updates the index
     * and notifies.
     */
    fun selectCurrentScope() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67979,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 67979, arrayOf(), Void.TYPE)
        } else if (supportScope) {
            // Taps position 1 of the row at list index 1. callSelect does nothing when that
            // position has no laid-out view, and the holder's click does nothing when the option
            // is already highlighted.
            searchFilterItemList[1].callSelect(1)
        }
    }

    /**
     * Accessor for the lateinit binding; it throws if called before initView assigns it.
     */
    fun getMBinding(): ViewSearchFilterNewBinding = if (PatchProxy.isSupport(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67962,
            arrayOf(),
            ViewSearchFilterNewBinding::class.java
        )
    ) {
        PatchProxy.accessDispatch(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67962,
            arrayOf(),
            ViewSearchFilterNewBinding::class.java
        ) as ViewSearchFilterNewBinding
    } else mBinding

    /**
     * Only stores the binding. It does not re-run any of the wiring done in initView.
     */
    fun setMBinding(viewSearchFilterNewBinding: ViewSearchFilterNewBinding) {
        if (PatchProxy.isSupport(
                arrayOf(viewSearchFilterNewBinding),
                this,
                changeQuickRedirect,
                false,
                67963,
                arrayOf(ViewSearchFilterNewBinding::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(viewSearchFilterNewBinding),
                this,
                changeQuickRedirect,
                false,
                67963,
                arrayOf(ViewSearchFilterNewBinding::class.java),
                Void.TYPE
            )
        } else {
            mBinding = viewSearchFilterNewBinding
        }
    }

    /**
     * Builds a fresh FilterParams from the current indices and logs the chosen labels.
     * needChangeScope only picks a value passed to the log; it does not affect the request.
     */
    fun getFilterParams(needChangeScope: Boolean, fragment: GLFragment): SearchFeedV3Proto.FilterParams {
        return if (PatchProxy.isSupport(
                arrayOf(needChangeScope, fragment),
                this,
                changeQuickRedirect,
                false,
                67977,
                arrayOf(java.lang.Boolean.TYPE, GLFragment::class.java),
                SearchFeedV3Proto.FilterParams::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(needChangeScope, fragment),
                this,
                changeQuickRedirect,
                false,
                67977,
                arrayOf(java.lang.Boolean.TYPE, GLFragment::class.java),
                SearchFeedV3Proto.FilterParams::class.java
            ) as SearchFeedV3Proto.FilterParams
        } else {
            val result = SearchFeedV3Proto.FilterParams()
            val major = majorName[currentMajor]
            // Compares labels rather than indices. The first equal label, checked in order 0, 1,
            // 2, decides the ordering, and anything unmatched falls back to DEFAULT.
            if (major == majorName[0]) {
                result.orderBy = SearchFeedV3Proto.OrderBy.DEFAULT
            } else if (major == majorName[1]) {
                result.orderBy = SearchFeedV3Proto.OrderBy.NEW
            } else if (major == majorName[2]) {
                result.orderBy = SearchFeedV3Proto.OrderBy.INTERACT
            } else {
                result.orderBy = SearchFeedV3Proto.OrderBy.DEFAULT
            }
            // The square comes from the feed SDK's square cache. A miss leaves it null, so every
            // field filled from it becomes null.
            val square = if (!squareId.isNullOrBlank()) Sdks.serviceFeedSdk.squareCache().getSquare(squareId) else null
            // When scope is not supported, squareId and tagId keep whatever a new FilterParams
            // holds.
            if (supportScope) {
                if (currentScope == 1) {
                    result.squareId = square?.id
                    result.tagId = square?.tag
                } else {
                    result.squareId = null
                    result.tagId = null
                }
            }
            // The active square fields are filled whatever scope is chosen, and also when scope is
            // not supported.
            result.activeSquareId = square?.id
            result.activeTagId = square?.tag
            val timeType = timeName[currentTime]
            // Length of the selected time window in milliseconds; the first option sets no limit
            val timeLimit = when (timeType) {
                timeName[0] -> {
                    0L
                }
                // 86,400 × 1,000 × 7 = 604,800,000, which still fits in an Int before toLong.
                timeName[1] -> {
                    (86400 * 1000 * 7).toLong()
                }
                timeName[2] -> {
                    // The trailing Long factor widens the product. 86,400,000 (an Int) × 30L =
                    // 2,592,000,000, which is above the Int maximum of 2,147,483,647.
                    86400 * 1000 * 30L
                }
                timeName[3] -> {
                    // 86,400,000 × 182 = 15,724,800,000 ms.
                    86400 * 1000 * 182L
                }
                timeName[4] -> {
                    // 86,400,000 × 365 = 31,536,000,000 ms.
                    86400 * 1000 * 365L
                }
                else -> 0L
            }
            // timelimit holds the window's start in epoch milliseconds. With now =
            // 1,700,000,000,000 and the 7-day option it is 1,699,395,200,000. A value of 0 means
            // no lower bound.
            if (timeLimit > 0) {
                result.timelimit = System.currentTimeMillis() - timeLimit
            } else {
                result.timelimit = 0
            }
            // Checks the labels in order 0, 2, 3, 1, where the first match wins. When type is not
            // supported, feedType is not written at all.
            if (supportType) {
                val type = typeName[currentType]
                if (type == typeName[0]) {
                    result.feedType = null
                } else if (type == typeName[2]) {
                    result.feedType = SearchFeedV3Proto.FeedType.RICH
                } else if (type == typeName[3]) {
                    result.feedType = SearchFeedV3Proto.FeedType.LONGTEXT
                } else if (type == typeName[1]) {
                    result.feedType = SearchFeedV3Proto.FeedType.MEDIA
                } else {
                    result.feedType = null
                }
            }
            // These three flags are set on every request, whatever the selection.
            result.skipStrategyCard = true
            result.skipVideoCard = true
            result.isNew = true
            // Logs the chosen labels of all four rows, including rows that were not built, whose
            // index is 0.
            DualSearchLogger.result_search_filter(
                PageUtils.findPageId(fragment),
                Util.d(""),
                if (needChangeScope) Util.d("") else Util.d(""),
                majorName[currentMajor],
                scopeName[currentScope],
                timeName[currentTime],
                typeName[currentType]
            )

            result
        }

    }

    /**
     * Copies the current labels into the view model's log fields. log_rang gets the scope index as
     * a decimal string, for example "1", when scope is supported.
     */
    fun updateFilterParamsLog(vm: SearchViewModel) {
        if (PatchProxy.isSupport(
                arrayOf(vm),
                this,
                changeQuickRedirect,
                false,
                67978,
                arrayOf(SearchViewModel::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(vm),
                this,
                changeQuickRedirect,
                false,
                67978,
                arrayOf(SearchViewModel::class.java),
                Void.TYPE
            )
        } else {
            vm.log_period = timeName[currentTime]
            vm.log_rank_type = majorName[currentMajor]
            vm.log_moment_type = typeName[currentType]
            vm.log_rang = if (supportScope) currentScope.toString() else Util.d("")
        }

    }

    /**
     * One titled row of options in a four-column grid. The highlighted option is tracked by
     * lastPosition together with the activated state of each option's tv_name.
     */
    open class SearchFilterItem(
        context: Context,
        title: String,
        optionList: List<String>,
        onSelect: (Int) -> Unit
    ) {
        private var context: Context = context
        private var title: String = title
        private var optionList: List<String> = optionList
        private var onSelect: (Int) -> Unit = onSelect
        /**
         * Always the same GridLayoutManager that init gives to rvItem, unless setLayoutManager
         * replaces this field.
         */
        private var layoutManager: GridLayoutManager

        /**
         * -1 until the first selection. Afterwards it is the position whose highlight the next
         * selection or reset clears.
         */
        var lastPosition = -1

        private val mBinding: ItemSearchFilterNewBinding

        /**
         * Inflated without a parent. The owning view adds the root returned by getView to its
         * container.
         */
        init {
            mBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_search_filter_new,
                    null,
                    false
                )
            mBinding.tvTitle.text = this.title

            // Four columns: for example, the five time options fill one full grid row plus one
            // option on a second row.
            val gridLayoutManager = GridLayoutManager(this.context, 4)
            this.layoutManager = gridLayoutManager
            mBinding.rvItem.layoutManager = gridLayoutManager
            // createAdapter is open and called from this init block, so an override runs before
            // the subclass's own fields are set.
            val adapter = createAdapter(this.optionList, onSelect)
            mBinding.rvItem.adapter = adapter
            adapter.notifyDataSetChanged()
        }

        /**
         * Root of the row layout, which holds the title and the option grid.
         */
        fun getView(): View =
            if (PatchProxy.isSupport(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    67993,
                    arrayOf(),
                    View::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    67993,
                    arrayOf(),
                    View::class.java
                ) as View
            } else mBinding.root

        /**
         * Moves the highlight back to position 0 without calling onSelect. The owning view resets
         * its indices separately.
         */
        fun reset() {
            if (PatchProxy.isSupport(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    67994,
                    arrayOf(),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    67994,
                    arrayOf(),
                    Void.TYPE
                )
            } else {
                if (lastPosition != -1) {
                    // findViewByPosition returns null for a position without a laid-out view. In
                    // that case that view's highlight is left as it is.
                    val lastInflatedItemView = layoutManager.findViewByPosition(lastPosition)
                    val root = lastInflatedItemView
                    if (root != null) {
                        val itemViewTv = root.findViewById<TextView>(R.id.tv_name)
                        itemViewTv?.isActivated = false
                    }
                }
                val inflatedItemView = layoutManager.findViewByPosition(0)
                val root = inflatedItemView
                if (root != null) {
                    val itemViewTv = root.findViewById<TextView>(R.id.tv_name)
                    itemViewTv?.isActivated = true
                }
                // Set to 0 even when no view was found at position 0.
                lastPosition = 0
            }
        }

        /**
         * Taps the option at the given position through its tv_name. This runs the same holder and
         * adapter logic as a real tap, and does nothing when that position has no laid-out view.
         */
        fun callSelect(position: Int) {
            if (PatchProxy.isSupport(
                    arrayOf(position),
                    this,
                    changeQuickRedirect,
                    false,
                    67995,
                    arrayOf(Integer.TYPE),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(position),
                    this,
                    changeQuickRedirect,
                    false,
                    67995,
                    arrayOf(Integer.TYPE),
                    Void.TYPE
                )
            } else {
                val inflatedItemView = layoutManager.findViewByPosition(position)
                val root = inflatedItemView
                if (root != null) {
                    val itemViewTv = root.findViewById<TextView>(R.id.tv_name)
                    itemViewTv?.callOnClick()
                }
            }
        }

        /**
         * Builds the adapter whose callback clears the old highlight, forwards the position to the
         * row callback, and records it as lastPosition.
         */
        open fun createAdapter(
            optionList: List<String>,
            onSelect: (Int) -> Unit
        ): SearchFilterViewNew.SearchFilterItemAdapter {
            return if (PatchProxy.isSupport(
                    arrayOf(optionList, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67992,
                    arrayOf(List::class.java, Function1::class.java),
                    SearchFilterViewNew.SearchFilterItemAdapter::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(optionList, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67992,
                    arrayOf(List::class.java, Function1::class.java),
                    SearchFilterViewNew.SearchFilterItemAdapter::class.java
                ) as SearchFilterViewNew.SearchFilterItemAdapter
            } else {
                val x = this
                return SearchFilterViewNew.SearchFilterItemAdapter(optionList) {
                    if (PatchProxy.isSupport(
                            arrayOf(x, onSelect, it),
                            null,
                            changeQuickRedirect,
                            true,
                            67996,
                            arrayOf(
                                SearchFilterViewNew.SearchFilterItem::class.java,
                                Function1::class.java,
                                Integer.TYPE
                            ),
                            Unit::class.java
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            arrayOf(x, onSelect, it),
                            null,
                            changeQuickRedirect,
                            true,
                            67996,
                            arrayOf(
                                SearchFilterViewNew.SearchFilterItem::class.java,
                                Function1::class.java,
                                Integer.TYPE
                            ),
                            Unit::class.java
                        )
                    } else {
                        // By this point the holder has already activated the tapped option. For
                        // example, with lastPosition 0 and a tap on 2, option 2 is lit, option 0
                        // is cleared, onSelect(2) runs and lastPosition becomes 2.
                        if (x.lastPosition != -1) {
                            val lastInflatedItemView = x.layoutManager.findViewByPosition(x.lastPosition)
                            val root = lastInflatedItemView
                            if (root != null) {
                                val itemViewTv = root.findViewById<TextView>(R.id.tv_name)
                                itemViewTv?.isActivated = false
                            }
                        }
                        onSelect(it)
                        x.lastPosition = it
                    }

                }
            }
        }

        /**
         * Exposed so subclasses can reach the private field, as SearchFilterItemV4 does.
         */
        fun getLayoutManager(): GridLayoutManager = layoutManager

        fun getContext(): Context = context

        /**
         * Only the field changes. Views already inflated keep the context they were built with.
         */
        fun setContext(context: Context) {
            if (PatchProxy.isSupport(
                    arrayOf(context),
                    this,
                    changeQuickRedirect,
                    false,
                    67987,
                    arrayOf(Context::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(context),
                    this,
                    changeQuickRedirect,
                    false,
                    67987,
                    arrayOf(Context::class.java),
                    Void.TYPE
                )
            } else {
                this.context = context
            }
        }

        fun getTitle(): String = title

        /**
         * Only the field changes. tvTitle keeps the text set in init.
         */
        fun setTitle(title: String) {
            if (PatchProxy.isSupport(
                    arrayOf(title),
                    this,
                    changeQuickRedirect,
                    false,
                    67988,
                    arrayOf(String::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(title),
                    this,
                    changeQuickRedirect,
                    false,
                    67988,
                    arrayOf(String::class.java),
                    Void.TYPE
                )
            } else {
                this.title = title
            }
        }

        fun getOptionList(): List<String> = optionList


        /**
         * Only the field changes. The adapter keeps the list it was built with.
         */
        fun setOptionList(optionList: List<String>) {
            if (PatchProxy.isSupport(
                    arrayOf(optionList),
                    this,
                    changeQuickRedirect,
                    false,
                    67989,
                    arrayOf(List::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(optionList),
                    this,
                    changeQuickRedirect,
                    false,
                    67989,
                    arrayOf(List::class.java),
                    Void.TYPE
                )
            } else {
                this.optionList = optionList
            }
        }

        fun getOnSelect(): (Int) -> Unit = onSelect

        /**
         * Only the field changes. The adapter callback captured the constructor's onSelect, so
         * taps keep calling that function.
         */
        fun setOnSelect(onSelect: (Int) -> Unit) {
            if (PatchProxy.isSupport(
                    arrayOf(onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67990,
                    arrayOf(Function1::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67990,
                    arrayOf(Function1::class.java),
                    Void.TYPE
                )
            } else {
                this.onSelect = onSelect
            }
        }

        /**
         * Only the field that reset, callSelect and the selection callback use is replaced. rvItem
         * keeps the layout manager assigned in init.
         */
        fun setLayoutManager(gridLayoutManager: GridLayoutManager) {
            if (PatchProxy.isSupport(
                    arrayOf(gridLayoutManager),
                    this,
                    changeQuickRedirect,
                    false,
                    67991,
                    arrayOf(GridLayoutManager::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(gridLayoutManager),
                    this,
                    changeQuickRedirect,
                    false,
                    67991,
                    arrayOf(GridLayoutManager::class.java),
                    Void.TYPE
                )
            } else {
                this.layoutManager = gridLayoutManager
            }
        }

        /**
         * Shared by every PatchProxy check in SearchFilterItem; it starts as null.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Adapter over string options with a single view type. Each holder receives the adapter's
     * onSelect at the moment it is created.
     */
    open class SearchFilterItemAdapter(list: List<String>, onSelect: (Int) -> Unit) :
        BaseAdapter<String>(list) {

        /**
         * A second reference to the option list, kept apart from the one handed to BaseAdapter.
         */
        private var list: List<String> = list

        private var onSelect: (Int) -> Unit = onSelect

        /**
         * Open hook for the holder type. SearchFilterItemAdapterV4 returns its styled holder from
         * here.
         */
        open fun createFilterItemHolder(
            inflatedItemView: View,
            onSelect: (Int) -> Unit
        ): BaseViewHolder<*> =
            if (PatchProxy.isSupport(arrayOf(inflatedItemView, onSelect), this, changeQuickRedirect, false, 67999, arrayOf(View::class.java, Function1::class.java), BaseViewHolder::class.java)) {
                PatchProxy.accessDispatch(
                    arrayOf(inflatedItemView, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67999,
                    arrayOf(View::class.java, Function1::class.java),
                    BaseViewHolder::class.java
                ) as BaseViewHolder<*>
            } else SearchFilterViewNew.SearchFilterItemHolder(inflatedItemView, onSelect)

        fun getList(): List<String> = list

        /**
         * Replaces only this field. The list passed to BaseAdapter at construction is not touched
         * here.
         */
        fun setList(list: List<String>) {
            if (PatchProxy.isSupport(
                    arrayOf(list),
                    this,
                    changeQuickRedirect,
                    false,
                    67997,
                    arrayOf(List::class.java as Class<*>),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(list),
                    this,
                    changeQuickRedirect,
                    false,
                    67997,
                    arrayOf(List::class.java as Class<*>),
                    Void.TYPE
                )
            } else {
                this.list = list
            }
        }

        fun getOnSelect(): (Int) -> Unit = onSelect


        /**
         * Holders created afterwards use the new function, while existing holders keep theirs.
         */
        fun setOnSelect(onSelect: (Int) -> Unit) {
            if (PatchProxy.isSupport(
                    arrayOf(onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67998,
                    arrayOf(Function1::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    67998,
                    arrayOf(Function1::class.java),
                    Void.TYPE
                )
            } else {
                this.onSelect = onSelect
            }
        }

        /**
         * The delegate decides the view type and how holders are created, delegating holder
         * construction to createFilterItemHolder.
         */
        init {
            setDelegate(object : BaseDelegate<String>() {
                // All options share view type 0.
                override fun getItemViewType(data: String?, pos: Int): Int {
                    return 0
                }

                override fun onCreateViewHolder(viewGroup: ViewGroup?, type: Int): BaseViewHolder<*> {
                    return if (PatchProxy.isSupport(
                            arrayOf(viewGroup, type),
                            this,
                            changeQuickRedirect,
                            false,
                            68000,
                            arrayOf(ViewGroup::class.java, Integer.TYPE),
                            BaseViewHolder::class.java
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            arrayOf(viewGroup, type),
                            this,
                            changeQuickRedirect,
                            false,
                            68000,
                            arrayOf(ViewGroup::class.java, Integer.TYPE),
                            BaseViewHolder::class.java
                        ) as BaseViewHolder<*>
                    } else {
                        // A parent is required here: a null viewGroup throws at this line.
                        val inflatedItemView = LayoutInflater.from(viewGroup!!.context)
                            .inflate(R.layout.item_item_search_filter_new, viewGroup, false)
                        // getOnSelect is read at creation time, so each holder keeps the callback
                        // that was current when it was made.
                        this@SearchFilterItemAdapter.createFilterItemHolder(inflatedItemView, this@SearchFilterItemAdapter.getOnSelect())
                    }
                }
            })
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holds one option's text view. Its activated state serves as the option's selected flag.
     */
    open class SearchFilterItemHolder(
        inflatedItemView: View,
        onSelect: (Int) -> Unit
    ) : BaseViewHolder<String>(inflatedItemView) {
        /**
         * The click listener reads this property when the tap happens, so setOnSelect changes
         * later taps.
         */
        private var onSelect: (Int) -> Unit = onSelect
        var tvName: TextView? = null
        /**
         * Looks up tv_name inside the item view. The V4 holder styles it after this runs.
         */
        override fun findViews() {
            if (PatchProxy.isSupport(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    68004,
                    arrayOf(),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 68004, arrayOf(), Void.TYPE)
            } else {
                this.tvName = itemView.findViewById(R.id.tv_name)
            }
        }

        /**
         * Shows the label, installs the tap handler and auto-selects position 0.
         */
        override fun onBindViewHolder(data: String?, payloads: MutableList<Any?>?) {
            if (PatchProxy.isSupport(
                    arrayOf(data, payloads),
                    this,
                    changeQuickRedirect,
                    false,
                    68005,
                    arrayOf(String::class.java, List::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(data, payloads),
                    this,
                    changeQuickRedirect,
                    false,
                    68005,
                    arrayOf(String::class.java, List::class.java),
                    Void.TYPE
                )
            } else {
                tvName?.text = data.orEmpty()
                // The listener is set again on every bind and reads adapterPosition when the tap
                // happens.
                tvName?.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    if (PatchProxy.isSupport(
                            arrayOf(it),
                            this,
                            changeQuickRedirect,
                            false,
                            68007,
                            arrayOf(View::class.java),
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(arrayOf(it), this, changeQuickRedirect, false, 68007, arrayOf(View::class.java), Void.TYPE)
                    } else {
                        // A tap on an option that is already highlighted does nothing, so onSelect
                        // is never called twice for the same option in a row.
                        if (!(tvName?.isActivated == true)) {
                            tvName?.isActivated = true
                            onSelect(adapterPosition)
                        }
                    }
                }
                // Binding position 0 taps it, so each row starts with its first option lit. On
                // first bind, lastPosition is -1 so nothing is cleared; the row callback sees
                // index 0 unchanged and sends nothing; lastPosition becomes 0.
                if (adapterPosition == 0) {
                    tvName?.callOnClick()
                }
            }
        }

        fun getOnSelect(): (Int) -> Unit = onSelect

        /**
         * Only the field changes. The next tap picks up the new function.
         */
        fun setOnSelect(onSelect: (Int) -> Unit) {
            if (PatchProxy.isSupport(
                    arrayOf(onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    68003,
                    arrayOf(Function1::class.java),
                    Void.TYPE
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    68003,
                    arrayOf(Function1::class.java),
                    Void.TYPE
                )
            } else {
                this.onSelect = onSelect
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared by every PatchProxy check in SearchFilterViewNew; it starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Row variant whose adapter builds V4 holders. Its selection logic matches SearchFilterItem's.
     */
    class SearchFilterItemV4(
        context: Context,
        title: String,
        optionList: List<String>,
        onSelect: (Int) -> Unit
    ) : SearchFilterItem(context, title, optionList, onSelect) {

        /**
         * Runs during the base init block and reads only its arguments and the layout manager. It
         * reaches the layout manager through getLayoutManager because the field is private to
         * SearchFilterItem.
         */
        override fun createAdapter(
            optionList: List<String>,
            onSelect: (Int) -> Unit
        ): SearchFilterViewNew.SearchFilterItemAdapter =
            if (PatchProxy.isSupport(
                    arrayOf(optionList, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    68009,
                    arrayOf(List::class.java, Function1::class.java),
                    SearchFilterViewNew.SearchFilterItemAdapter::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(optionList, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    68009,
                    arrayOf(List::class.java, Function1::class.java),
                    SearchFilterViewNew.SearchFilterItemAdapter::class.java
                ) as SearchFilterViewNew.SearchFilterItemAdapter
            } else {
                val x = this
                SearchFilterItemAdapterV4(optionList) {
                    if (PatchProxy.isSupport(
                            arrayOf(x, onSelect, it),
                            null,
                            changeQuickRedirect,
                            true,
                            68010,
                            arrayOf(
                                SearchFilterViewNew.SearchFilterItemV4::class.java,
                                Function1::class.java,
                                Integer.TYPE
                            ),
                            Unit::class.java
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            arrayOf(x, onSelect, it),
                            null,
                            changeQuickRedirect,
                            true,
                            68010,
                            arrayOf(
                                SearchFilterViewNew.SearchFilterItemV4::class.java,
                                Function1::class.java,
                                Integer.TYPE
                            ),
                            Unit::class.java
                        )
                    } else {
                        // Same highlight handover as the base adapter callback: clear the old
                        // position, forward the new one, then record it.
                        if (x.lastPosition != -1) {
                            val lastInflatedItemView = x.getLayoutManager().findViewByPosition(x.lastPosition)
                            val root = lastInflatedItemView
                            if (root != null) {
                                val itemViewTv = root.findViewById<TextView>(R.id.tv_name)
                                itemViewTv?.isActivated = false
                            }
                        }
                        onSelect(it)
                        x.lastPosition = it
                    }
                }
            }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Adapter variant that differs only in the holder it creates.
     */
    class SearchFilterItemAdapterV4(list: List<String>, onSelect: (Int) -> Unit) :
        SearchFilterItemAdapter(list, onSelect) {
        override fun createFilterItemHolder(
            inflatedItemView: View,
            onSelect: (Int) -> Unit
        ): BaseViewHolder<*> =
            if (PatchProxy.isSupport(
                    arrayOf(inflatedItemView, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    68002,
                    arrayOf(View::class.java, Function1::class.java),
                    BaseViewHolder::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(inflatedItemView, onSelect),
                    this,
                    changeQuickRedirect,
                    false,
                    68002,
                    arrayOf(View::class.java, Function1::class.java),
                    BaseViewHolder::class.java
                ) as BaseViewHolder<*>
            } else SearchFilterViewNew.SearchFilterItemHolderV4(inflatedItemView, onSelect)
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holder variant that applies the V4 background and text colors to the option text.
     */
    class SearchFilterItemHolderV4(inflatedItemView: View, onSelect: (Int) -> Unit) :
        SearchFilterItemHolder(inflatedItemView, onSelect) {
        override fun findViews() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 68008, arrayOf(), Void.TYPE)) {
                PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    68008,
                    arrayOf(),
                    Void.TYPE
                )
            } else {
                // super.findViews must run first so that tvName is set before it is styled.
                super.findViews()
                tvName?.let {
                    it.setBackgroundResource(R.drawable.se_item_search_filter_new_text_v4)
                    // The getColorStateList overload that takes a theme argument requires API
                    // level 23 or higher.
                    it.setTextColor(it.context.resources.getColorStateList(R.color.se_item_item_filter_new_text_v4, null))
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
