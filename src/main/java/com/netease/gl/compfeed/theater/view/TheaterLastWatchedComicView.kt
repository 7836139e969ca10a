/*
 * Shows a dismissible card for the first feed column, with its cover, name and progress as show
 * index over feed count, and opens that column's stream page when tapped. setData does all the
 * binding: it hides the card if the current uid is already in the shared shownUids set or the list
 * has no column, and otherwise styles it, logs an exposure, binds text, cover and click listeners,
 * starts a 10 second auto-hide and records the uid. Every click hides the card and logs a click
 * event, and the action and layout clicks also open the video stream. The auto-hide runnable is
 * removed on hide and on detach.
 */
package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetTheaterLastComicLayoutBinding
import com.netease.gl.compfeed.entity.ComicColumnCacheState
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class TheaterLastWatchedComicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyle: Int= 0) :
    FrameLayout(context, attrs,defStyle) {

    private val binding = WidgetTheaterLastComicLayoutBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Written by each setData call and read only when a click opens the video, so the latest
     * call's value is used.
     */
    private var isFromCircle = false

    /**
     * Opens the stream page with the given column id, marked as coming from LatestWatched, and
     * passes the current circle flag.
     */
    private fun buildAndOpenVideo(columnId: String) {
        FeedColumnVideoHelper.openColumnStreamPage(
            ComicVideoStartParam.builder(context)
                .setColumnId(columnId)
                .setPageKey(Util.d(""))
                .setFrom(ComicVideoStartParam.FromType.LatestWatched)
                .setFromCircle(isFromCircle)
                .build()
        )
    }

    /**
     * Sends one click event with the page id, column id, column log info and clkType, and each of
     * the three listeners passes its own type string.
     */
    private fun clkProgressCard(firstColumn: FeedColumnInfo, clkType: String, pageId: String) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), firstColumn.columnId)
        builder.put(Util.d(""), ColumnLogHelper.getFeedColumnInfoLog(firstColumn))
        builder.put(Util.d(""), clkType)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Has the same fields as the click event but no click type, and is sent once for each setData
     * call that reaches the display path.
     */
    private fun expProgressCard(firstColumn: FeedColumnInfo, pageId: String) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), firstColumn.columnId)
        builder.put(Util.d(""), ColumnLogHelper.getFeedColumnInfoLog(firstColumn))

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    // Hides the card once it has been shown for 10 seconds
    private val delayed10SecondsRunnable = Runnable {
        binding.root.isVisible = false
    }

    /**
     * Removing the pending runnable first stops a later timer from acting on a card that was
     * already hidden or shown again.
     */
    private fun hideView() {
        removeCallbacks(delayed10SecondsRunnable)
        binding.root.isVisible = false
    }

    /**
     * Dark mode uses a 262626 fill with white title and action text and a 60% white hint, and
     * light mode uses a white fill, black text and a 60% alpha hint color.
     */
    fun applyDarkModeStyle(isTheaterDarkMode: Boolean) {
        val bgFill = ContextCompat.getColor(
            context, if (isTheaterDarkMode) R.color.color_262626 else R.color.white
        )
        val textColor = ContextCompat.getColor(
            context, if (isTheaterDarkMode) R.color.white else R.color.black
        )
        val txtHintColor = ContextCompat.getColor(
            context, if (isTheaterDarkMode) R.color.white_alpha_60 else R.color.color_3C3C43_alpha_60
        )
        binding.tvTitle.setTextColor(textColor)
        binding.tvAction.setTextColor(textColor)
        binding.tvAction.background = ContextCompat.getDrawable(
            context, if (isTheaterDarkMode) R.drawable.bg_round_29ffffff_24 else R.drawable.bg_round_f5f5f9_24
        )
        binding.tvHint.setTextColor(txtHintColor)
        // The fill goes to rootShadow through setLayoutBackground, not to this view's background.
        binding.rootShadow.setLayoutBackground(bgFill)
    }

    /**
     * A runnable still pending after detach would otherwise run on a view that is no longer
     * attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(delayed10SecondsRunnable)
    }

    fun setData(
        result: List<FeedEntity>,
        comicColumnCache: ComicColumnCacheState,
        pageId: String,
        isFromCircle: Boolean = false,
        isTheaterDarkMode: Boolean = false,
    ) {
        this.isFromCircle = isFromCircle
        val uid = RepoHelper.getUid()
        // The card is shown only once per user
        if (shownUids.contains(uid)) {
            binding.root.isVisible = false
            return
        }
        // Only the first entity is used, so an empty list and a null columnInfo both hide the
        // card.
        val firstColumn = result.firstOrNull()?.columnInfo
        if (firstColumn == null) {
            hideView()
            return
        }
        binding.root.isVisible = true
        applyDarkModeStyle(isTheaterDarkMode)
        LogUtil.d(Util.d(""), Util.d("") + firstColumn.columnId + Util.d("") + firstColumn.columnShowIndex)
        expProgressCard(firstColumn, pageId)
        binding.tvTitle.text = firstColumn.columnName
        // The show index and feed count are joined by a slash inside the surrounding text, so
        // index 3 of 20 gives 3/20.
        binding.tvHint.text = Util.d("") + firstColumn.columnShowIndex + "/" + firstColumn.columnFeedCount + ""
        // Each setData call replaces these listeners, and they capture this call's firstColumn and
        // pageId.
        binding.ivClose.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // A fast repeated tap is dropped before anything is hidden, opened or logged.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            hideView()
            clkProgressCard(firstColumn, Util.d(""), pageId)
        }
        binding.tvAction.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            hideView()
            // The stream opens with the cache state's column id, not firstColumn.columnId.
            buildAndOpenVideo(comicColumnCache.columnId)
            clkProgressCard(firstColumn, Util.d(""), pageId)
        }
        binding.llLayout.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            hideView()
            buildAndOpenVideo(comicColumnCache.columnId)
            clkProgressCard(firstColumn, Util.d(""), pageId)
        }
        GLImageLoader.build(binding.ivCover).displayImage(firstColumn.columnInfo.icon).into(binding.ivCover)
        // 10 * 1000L is 10000 ms, after which the runnable hides the root.
        postDelayed(delayed10SecondsRunnable, 10 * 1000L)
        // The uid is added only on this full display path, so the early returns never mark a user
        // as shown.
        shownUids.add(uid!!)
    }

    companion object {
        // Users for whom the card has already been shown
        val shownUids = mutableSetOf<String>()
    }


}
