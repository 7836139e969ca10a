/*
 * Fills a single row with one tappable icon-and-title view per entry in the bound config's
 * itemList. The child views are built in code inside ll_quick_entry and kept in cachedViews across
 * binds: more are inflated when needed, and surplus ones are hidden. With fewer than five entries,
 * the usable row width is split evenly. Otherwise each child wraps its content. A tap opens the
 * entry's value through the H5 launcher and sends a click event. Exposure sends the entry names as
 * a JSON array string.
 */
package com.netease.gl.compfeed.theater.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.compfeed.theater.model.TheaterQuickEntryData
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import org.json.JSONArray

class TheaterQuickEntryHolder(
    parent: ViewGroup,
    private val pageId: String?
) : BaseViewHolder<TheaterQuickEntryData>(parent, R.layout.widget_theater_quick_entry), CardLogFeed {

    companion object {
        // 条目少于该数量时均分整行宽度
        private const val GRID_THRESHOLD = 5

        fun create(parent: ViewGroup, pageId: String?): TheaterQuickEntryHolder {
            return TheaterQuickEntryHolder(parent, pageId)
        }
    }

    private val llQuickEntry = itemView.findViewById<LinearLayout>(R.id.ll_quick_entry)
    private val itemSpacing by lazy { DisplayUtil.dip2px(context, 8f) }
    private val itemHeight by lazy {
        DisplayUtil.dip2px(context, 33f)
    }
    /**
     * This is computed once at construction: the screen width minus a 16dp inset on each side.
     */
    private val availableWidth: Int =
        ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 16f) * 2
    /**
     * Entries map to these views by index. The list only grows and mirrors the children added to
     * llQuickEntry.
     */
    private val cachedViews = mutableListOf<View>()

    override fun findViews() {
        // no-op — 代码创建子项
    }

    override fun onBindViewHolder(data: TheaterQuickEntryData?, payloads: List<Any>) {
        val config = data?.config
        val itemList = config?.itemList
        // A null config, null list or empty list collapses the whole item.
        if (itemList.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // For example, 3 entries give true (even split), while 5 or more give false (wrap
        // content).
        val showMode = itemList.size < GRID_THRESHOLD
        ensureChildViews(itemList.size)

        itemList.forEachIndexed { index, entry ->
            bindEntryView(
                cachedViews[index],
                entry,
                index,
                showMode,
                itemList.size
            )
        }
        // 隐藏多余子项
        for (i in itemList.size until cachedViews.size) {
            cachedViews[i].visibility = View.GONE
        }
    }

    /**
     * This never removes views, so a later bind with fewer entries relies on the hiding loop in
     * onBindViewHolder.
     */
    private fun ensureChildViews(count: Int) {
        val inflater = LayoutInflater.from(itemView.context)
        while (cachedViews.size < count) {
            val child =
                inflater.inflate(R.layout.item_theater_quick_entry, llQuickEntry, false)
            llQuickEntry.addView(child)
            cachedViews.add(child)
        }
    }

    private fun bindEntryView(
        entryView: View,
        entry: AppConfigEntity,
        index: Int,
        isGridMode: Boolean,
        itemCount: Int
    ) {
        entryView.visibility = View.VISIBLE
        val layoutParams: ViewGroup.MarginLayoutParams
        if (isGridMode) {
            // 可用宽度由 itemCount 个子项均分
            val childWidth = (availableWidth - itemSpacing * (itemCount - 1)) / itemCount
            layoutParams = LinearLayout.LayoutParams(childWidth, itemHeight)
        } else {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                itemHeight
            )
        }
        // Only the first child lacks a start margin, so there are itemCount - 1 gaps, which
        // matches the width formula above.
        if (index > 0) {
            layoutParams.marginStart = itemSpacing
        }
        // New params are set on every bind, so a reused view switches correctly between the
        // even-split and wrap modes.
        entryView.layoutParams = layoutParams

        val ivIcon = entryView.findViewById<ImageView>(R.id.iv_entry_icon)
        val tvTitle = entryView.findViewById<TextView>(R.id.tv_entry_title)

        GLImageLoader.build(ivIcon)
            .displayImage(entry.icon)
            .into(ivIcon)
        tvTitle.text = entry.name

        // The listener is replaced on each bind, so it always captures the entry currently shown.
        entryView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                val value = entry.value
                // With a null or empty value nothing is opened, but the click event below is still
                // sent.
                if (!value.isNullOrEmpty()) {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                        .launch(itemView.context, value)
                }

                clk_comic_cinema_function_area(entry)

            }
        })
    }

    private fun clk_comic_cinema_function_area(entry: AppConfigEntity) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), entry.name)
        builder.put(Util.d(""), entry.value)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Consumption time is not reported for this card.
     */
    override fun logConsume(time: Long) {

    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Any exception here is swallowed, so exposure logging never affects the UI.
     */
    override fun logExposure() {
        try {
            // Entries with a null name are dropped. Missing data gives an empty list, and then no
            // event is sent.
            val list = (this.mBindData as TheaterQuickEntryData?)?.config?.itemList
                ?.mapNotNull { it.name } ?: ArrayList()
            if (!list.isNullOrEmpty()) {
                exp_comic_cinema_function_area(list)
            }
        } catch (e: Exception) {
        }
    }

    private fun exp_comic_cinema_function_area(itemNames: List<String>) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), JSONArray(itemNames).toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * This card supplies no FeedLogInfo.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }
}
