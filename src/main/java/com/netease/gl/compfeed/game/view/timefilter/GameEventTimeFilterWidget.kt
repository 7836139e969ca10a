/*
 * A horizontal strip showing a clickable default view at a fixed 56x67 dp on the left, followed by
 * a horizontal RecyclerView of time filters backed by TimeFilterAdapter. setData replaces the
 * filters, shows the strip only when the list is non-empty and rebuilds an index from game event
 * id to filter position. selectAndScrollToPosition uses that index to highlight a filter and
 * center it. Taps on a filter or on the default view reach onClickTimeFilter or onClickDefault,
 * which pass them to the outside listener and log a click. Subclasses can supply their own default
 * view, and every method first lets PatchProxy take the call through the shared
 * changeQuickRedirect.
 */
package com.netease.gl.compfeed.game.view.timefilter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util
import util.ResHelper

open class GameEventTimeFilterWidget : LinearLayout {

    /**
     * Set by setFilterClickListener; while null, taps still scroll, change selection through the
     * adapter and log, but nobody outside is told.
     */
    private var outTimeFilterClickListener: TimeFilterClickListener? = null

    /**
     * Created once with an empty list on first access; initializeViews reaches it during
     * construction when it attaches the adapter.
     */
    private val mAdapterDelegate: TimeFilterAdapter by lazy {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49323,
                arrayOf<Class<*>>(),
                TimeFilterAdapter::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49323,
                arrayOf<Class<*>>(),
                TimeFilterAdapter::class.java
            ) as TimeFilterAdapter
        } else TimeFilterAdapter(listOf())
    }

    /**
     * Returns the dispatched adapter when PatchProxy takes the call, else the single lazy
     * instance, so every caller shares one adapter.
     */
    private val mAdapter: TimeFilterAdapter
        get() {
            val proxy = if (PatchProxy.isSupport(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    49305,
                    arrayOf<Class<*>>(),
                    TimeFilterAdapter::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    49305,
                    arrayOf<Class<*>>(),
                    TimeFilterAdapter::class.java
                )
            } else mAdapterDelegate
            return proxy as TimeFilterAdapter
        }

    /**
     * Assigned in initializeViews, which every constructor calls, so it is set before any public
     * method can run.
     */
    private lateinit var ryTimeLine: RecyclerView

    lateinit var defaultView: View
        /**
         * Only this class and subclasses may replace it; the view added to the layout is the one
         * assigned during construction.
         */
        protected set

    /**
     * Used only to look up the page id sent with the click and exposure logs; it may stay null.
     */
    var fragment: Fragment? = null

    /**
     * Value is the adapter index of the filter whose gameEventList holds that event id; a null id
     * is stored under the empty string.
     */
    private val gameEventIdToPositionMap: MutableMap<String, Int> = mutableMapOf()

    constructor(context: Context) : super(context) {
        initializeViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initializeViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<TimeFilterInfo>) {
        if (PatchProxy.isSupport(
                arrayOf(dataList),
                this,
                changeQuickRedirect,
                false,
                49310,
                arrayOf(List::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(dataList),
                this,
                changeQuickRedirect,
                false,
                49310,
                arrayOf(List::class.java),
                Void.TYPE
            )
        } else {
            // An empty list hides the whole strip, default view included.
            isVisible = dataList.isNotEmpty()
            mAdapter.dataList = dataList
            // The whole list is redrawn, because no per-item changes are known.
            mAdapter.notifyDataSetChanged()
            // Must come after the adapter's dataList is replaced, because buildIndex reads
            // mAdapter.dataList.
            buildIndex()
        }
    }

    fun setFilterClickListener(timeFilterClickListener: TimeFilterClickListener?) {
        if (PatchProxy.isSupport(
                arrayOf(timeFilterClickListener),
                this,
                changeQuickRedirect,
                false,
                49313,
                arrayOf(TimeFilterClickListener::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(timeFilterClickListener),
                this,
                changeQuickRedirect,
                false,
                49313,
                arrayOf(TimeFilterClickListener::class.java),
                Void.TYPE
            )
        } else {
            // The outside listener is only stored. The adapter gets a wrapper that routes each
            // item tap to onClickTimeFilter, so subclass overrides run and the tap is scrolled and
            // logged even when null is passed.
            this.outTimeFilterClickListener = timeFilterClickListener
            mAdapter.setTimeFilterClickListener(object : TimeFilterClickListener {
                override fun onTimeFilterClick(it: TimeFilterInfo, index: Int) {
                    // Inside this anonymous object, this refers to the wrapper, not the widget.
                    if (PatchProxy.isSupport(
                            arrayOf(it, index),
                            this,
                            changeQuickRedirect,
                            false,
                            49325,
                            arrayOf(TimeFilterInfo::class.java, Int::class.javaPrimitiveType),
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatch(
                            arrayOf(it, index),
                            this,
                            changeQuickRedirect,
                            false,
                            49325,
                            arrayOf(TimeFilterInfo::class.java, Int::class.javaPrimitiveType),
                            Void.TYPE
                        )
                    } else onClickTimeFilter(it, index)
                }
            })
        }
    }

    open fun reset() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49316,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49316,
                arrayOf(),
                Void.TYPE
            )
        } else {
            // Clears the adapter's selection, then jumps to the first item with no animation.
            mAdapter.resetSelected()
            ryTimeLine.scrollToPosition(0)
        }
    }

    open fun selectAndScrollToPosition(isRightNow: Boolean, gameEvent: GameEventEntity) {
        if (PatchProxy.isSupport(
                arrayOf(isRightNow, gameEvent),
                this,
                changeQuickRedirect,
                false,
                49317,
                arrayOf(Boolean::class.javaPrimitiveType, GameEventEntity::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(isRightNow, gameEvent),
                this,
                changeQuickRedirect,
                false,
                49317,
                arrayOf(Boolean::class.javaPrimitiveType, GameEventEntity::class.java),
                Void.TYPE
            )
        } else {
            // When isRightNow is true, gameEvent is not looked up and the strip returns to its
            // start.
            if (isRightNow) {
                reset()
            } else {
                val position = getPosition(gameEvent)
                // getPosition returns -1 for an unknown event; then nothing changes and the
                // previous selection stays.
                if (position >= 0) {
                    mAdapter.onSelectedFilter(position)
                    // Animates through CustomSpeedCenterLayoutManager, so the selected filter ends
                    // up centered.
                    ryTimeLine.smoothScrollToPosition(position)
                }
            }
        }
    }

    open fun provideDefaultLayout(): View {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49308,
                arrayOf(),
                View::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49308,
                arrayOf(),
                View::class.java
            ) as View
        }
        // The Space is created with 0x0 params, but initializeViews adds it with 56x67 dp params
        // that replace these, so it still fills a tappable area.
        return Space(context).apply {
            layoutParams = LayoutParams(0, 0)
        }
    }

    open fun onClickTimeFilter(it: TimeFilterInfo, index: Int) {
        if (PatchProxy.isSupport(
                arrayOf(it, index),
                this,
                changeQuickRedirect,
                false,
                49314,
                arrayOf(TimeFilterInfo::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(it, index),
                this,
                changeQuickRedirect,
                false,
                49314,
                arrayOf(TimeFilterInfo::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            )
        } else {
            // The outside listener receives the filter but not its index.
            outTimeFilterClickListener?.onTimeFilterClick(it)
            // Scrolling only centers the tapped item; any selection change is left to the adapter.
            ryTimeLine.smoothScrollToPosition(index)
            clickLog()
        }
    }

    open fun onClickDefault() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49315,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this, changeQuickRedirect, false, 49315, arrayOf(),
                Void.TYPE
            )
        } else {
            // Clears the highlight without scrolling, then tells the outside listener to return to
            // the default state.
            mAdapter.resetSelected()
            outTimeFilterClickListener?.onBackToDefault()
            clickLog()
        }
    }

    private fun initializeViews() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49309,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49309,
                arrayOf(),
                Void.TYPE
            )
        } else {
            // Children are added in this order, so the default view sits on the left and the
            // timeline takes the rest of the row.
            orientation = HORIZONTAL
            // Stays hidden until setData receives a non-empty list.
            isVisible = false
            // This runs inside the superclass constructor, so an override of provideDefaultLayout
            // runs before the subclass's own property initializers.
            defaultView = provideDefaultLayout().apply {
                setOnClickListener { onClickDefault() }

            }
            addView(
                defaultView,
                LayoutParams(
                    (ResHelper.dp2px(
                        context,
                        56f
                    )),
                    (ResHelper.dp2px(
                        context,
                        67f
                    ))
                )
            )
            ryTimeLine = RecyclerView(context).apply {
                layoutManager =
                    CustomSpeedCenterLayoutManager(context, DefaultSpeed)

                adapter = mAdapter
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the list fills the
            // space left after the 56 dp default view.
            addView(ryTimeLine, LayoutParams(-1, -2))
        }
    }

    // Maps each game event id to the position of the time filter that contains it.
    private fun buildIndex() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49312,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49312,
                arrayOf(),
                Void.TYPE
            )
        } else {
            // Cleared first, so ids from the previous list cannot keep stale positions. Example:
            // filters [e1, e2] and [e3] give e1→0, e2→0, e3→1; if e2 also sat in the second
            // filter, the later index wins and e2→1. A filter with a null gameEventList adds
            // nothing.
            gameEventIdToPositionMap.clear()
            mAdapter.dataList.forEachIndexed { index, it ->
                it.gameEventList?.forEach { gameEvent ->

                    gameEventIdToPositionMap[gameEvent.id.orEmpty()] = index
                }
            }
        }
    }

    fun getPosition(gameEvent: GameEventEntity): Int {
        if (PatchProxy.isSupport(
                arrayOf(gameEvent),
                this,
                changeQuickRedirect,
                false,
                49311,
                arrayOf(GameEventEntity::class.java),
                Int::class.javaPrimitiveType
            )
        ) {
            return (PatchProxy.accessDispatch(
                arrayOf(gameEvent),
                this,
                changeQuickRedirect,
                false,
                49311,
                arrayOf(GameEventEntity::class.java),
                Int::class.javaPrimitiveType
            ) as Int).toInt()
        }
        // An id missing from the index, including a null id, yields -1.
        return gameEventIdToPositionMap[gameEvent.id] ?: -1
    }

    fun clickLog() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49319,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49319,
                arrayOf(),
                Void.TYPE
            )
        } else {
            // Sends one tracking event whose single parameter is the page id of fragment, through
            // the service log SDK's event tracker. It runs after every filter tap and every tap on
            // the default view.
            val params = HashMap<String, String>()
            params[Util.d("")] = PageUtils.findPageId(fragment)
            val logManager = Sdks.serviceLogSdk
            logManager.eventTracker().trackEvent(Util.d(""), params)
        }
    }

    fun exposureLog() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49318,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                49318,
                arrayOf(),
                Void.TYPE
            )
        } else {
            // Built the same way as clickLog, but this method is only called from outside the
            // widget.
            val params = HashMap<String, String>()
            params[Util.d("")] = PageUtils.findPageId(fragment)
            val logManager = Sdks.serviceLogSdk
            logManager.eventTracker().trackEvent(Util.d(""), params)
        }
    }

    companion object {
        /**
         * Milliseconds per inch given to CustomSpeedCenterLayoutManager. At 420 dpi this is about
         * 0.48 ms per pixel.
         */
        private const val DefaultSpeed = 200f

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
