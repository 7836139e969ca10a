/*
 * Binds one watched-comic history entry into a list row: cover image, title, and a progress line
 * built from episode counts, with colors set by a dark-mode flag fixed at construction. A full
 * bind stores the entry in currentData, which the click listener and exposure logging read later.
 * A payload-only bind refreshes just the checkbox selection from that stored entry. Edit mode is
 * read from a provider on each bind and each click, so a click either reports the row position for
 * selection or logs a click and opens the column video page.
 */
package com.netease.gl.compfeed.comichistory.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.sdk.performance.ImageLoadTrackable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ComicWatchedData
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * The constructor is private, so instances come from create, which also supplies no-op defaults
 * for the edit-mode provider and checkbox callback.
 */
class ComicHistoryFeedHolder private constructor(
    group: ViewGroup,
    private val pageId: String?,
    private val isDarkModeEnabled: Boolean = true,
    private val editModeProvider: () -> Boolean,
    private val onCheckboxClick: (Int) -> Unit,
    private val secondVideoEntranceProvider: () -> String = { Util.d("") }
) : BaseViewHolder<ComicWatchedData>(group, R.layout.item_comic_history_feed), CardLogFeed, ImageLoadTrackable {

    // View references stay null until findViews runs, which is why every use below goes through a
    // safe call.
    private var ivCover: ImageView? = null
    private var ivCheckbox: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvIntroduction: TextView? = null

    companion object {
        private const val TAG = "ComicHistoryFeedHolder"

        /**
         * Passes every argument through by name; with the defaults, edit mode is always off and
         * checkbox clicks do nothing.
         */
        fun create(
            group: ViewGroup,
            pageId: String?,
            isDarkModeEnabled: Boolean = true,
            editModeProvider: () -> Boolean = { false },
            onCheckboxClick: (Int) -> Unit = { },
            secondVideoEntranceProvider: () -> String = { Util.d("") }
        ) = ComicHistoryFeedHolder(
            group = group,
            pageId = pageId,
            isDarkModeEnabled = isDarkModeEnabled,
            editModeProvider = editModeProvider,
            onCheckboxClick = onCheckboxClick,
            secondVideoEntranceProvider = secondVideoEntranceProvider
        )
    }

    override fun findViews() {
        ivCover = itemView.findViewById(R.id.iv_cover)
        ivCheckbox = itemView.findViewById(R.id.iv_checkbox)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvIntroduction = itemView.findViewById(R.id.tv_introduction)
    }

    // Set only by a full bind with non-null data, and kept across payload-only binds; the click
    // handler and logExposure read it at the time they run.
    private var currentData: ComicWatchedData? = null

    override fun getTrackableImageViews(): List<ImageView?> {
        return listOf(ivCover)
    }

    // A row hidden by a null bind reports itself as not a valid log unit.
    override fun isVailLogUnit(): Boolean {
        return itemView.visibility == View.VISIBLE
    }

    override fun logExposure() {
        // Skips exposure logging until a bound entry with a column exists; the position is clamped
        // to 0 because bindingAdapterPosition can be -1 when the holder is detached.
        currentData?.columnDetailEntity?.column ?: return
        ColumnLogHelper.exposureColumnCard(
            currentData?.columnDetailEntity,
            pageId,
            bindingAdapterPosition.coerceAtLeast(0)
        )
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logConsume(time: Long) {
    }

    override fun onBindViewHolder(data: ComicWatchedData?, payloads: List<Any>?) {
        LogUtil.d(Util.d(""), Util.d("") + data + Util.d("") + payloads)
        // A partial update carrying one specific payload token touches only the checkbox and skips
        // rebinding the cover and text.
        if (!payloads.isNullOrEmpty() && payloads.contains(Util.d(""))) {
            // Uses the previously bound entry rather than the passed one, so its isSelected flag
            // must already have been changed by the caller; without a prior full bind nothing
            // happens.
            val data = currentData ?: return
            ivCheckbox?.isSelected = data.isSelected
            LogUtil.d(Util.d(""), Util.d("") + data.isSelected)
            return
        }

        // A null entry hides the whole row instead of showing stale content from a recycled
        // holder.
        if (data == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            itemView.visibility = View.GONE
            return
        }

        currentData = data
        itemView.visibility = View.VISIBLE

        val detailEntity = data.columnDetailEntity
        val column = detailEntity.column

        // Set placeholder with theme support
        val placeholderColor = if (isDarkModeEnabled) {
            ColorDrawable(-0xf0f0f1)
        } else {
            ColorDrawable(-0x80809)
        }

        // Load cover image
        ivCover?.let { imageView ->
            GLImageLoader.build(imageView)
                .displayRoundImage(column.icon, 11)
                .setPlaceHolder(placeholderColor)
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(imageView)
        }

        // Set title
        tvTitle?.let { titleView ->
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            // The margin is changed only when the title sits in a ConstraintLayout; other parents
            // keep their margin.
            val params = titleView.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = DisplayUtil.dip2px(titleView.context, 6f)
            titleView.text = column.columnName ?: ""
        }

        // Set introduction with proper text format
        tvIntroduction?.let { introView ->
            introView.ellipsize = TextUtils.TruncateAt.END
            introView.maxLines = 1
            introView.text = buildIntroductionText(data)
        }

        // Text colors, listener and checkbox state are reapplied on each full bind because
        // recycled views may carry another row's settings.
        applyDarkModeTextColors()
        bindClickListeners()
        updateEditModeState(data)
    }

    private fun applyDarkModeTextColors() {
        if (isDarkModeEnabled) {
            tvTitle?.setTextColor(Color.WHITE)
            tvIntroduction?.setTextColor(ContextCompat.getColor(itemView.context, R.color.white_alpha_60))
        } else {
            tvTitle?.setTextColor(-0xcccccd)
            tvIntroduction?.setTextColor(-0x666667)
        }
    }

    // Replaces any earlier listener on each bind; the listener does not capture data and reads
    // edit mode and currentData when clicked.
    private fun bindClickListeners() {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                // The click is tracked before the fast-click filter, so rapid repeat taps are
                // still recorded but not acted on.
                if (Utils.isFastClick()) {
                    return
                }
                // In edit mode the raw adapter position goes to the callback, and no click log is
                // written and no page opens.
                if (editModeProvider.invoke()) {
                    // Handle checkbox selection in edit mode
                    onCheckboxClick.invoke(bindingAdapterPosition)
                } else {
                    // Handle item click
                    currentData?.let { data ->
                        handleItemClick(data)
                    }
                }
            }
        })
    }

    // Logs the click with the clamped position, then opens the column stream at the last shown
    // episode index, tagged as coming from history.
    private fun handleItemClick(data: ComicWatchedData) {
        val column = data.columnDetailEntity.column
        ColumnLogHelper.clickColumnCard(
            data.columnDetailEntity,
            pageId,
            bindingAdapterPosition.coerceAtLeast(0)
        )

        val context = itemView.context
        val columnStartType = ComicVideoStartParam.builder(context)
            .setColumnId(column.id)
            .setPageKey(Util.d(""))
            .setUtmSource(secondVideoEntranceProvider.invoke())
            .setIndex(data.columnShowIndex)
            .setFrom(ComicVideoStartParam.FromType.History)
            .build()

        FeedColumnVideoHelper.openColumnStreamPage(columnStartType)
    }

    // Chooses the text by case: no episode total shows the raw watched index only when there is
    // progress, a finished column shows a percentage, and any other column shows the percentage
    // with the episode total.
    private fun buildIntroductionText(data: ComicWatchedData): String {
        val totalCount = data.totalEpisodes
        val isFinished = data.columnState == Util.d("")

        // Use the watched index only when there is watch progress
        val currentProgress = if (data.hasWatchProgress) {
            data.columnShowIndex
        } else {
            0
        }

        val progressFromServer = if (totalCount > 0) {
            // Integer ceiling of the watched share, clamped to 1..100; for example index 3 of 7
            // episodes gives (300 + 6) / 7 = 43, and index 0 gives 0, raised to 1.
            val percent = (currentProgress * 100 + totalCount - 1) / totalCount
            percent.coerceIn(1, 100)
        } else {
            1
        }

        return when {
            // The no-total case comes first, so the percentage fallback of 1 is never shown when
            // the total is 0 or negative.
            totalCount <= 0 -> {
                if (data.hasWatchProgress) {
                    Util.d("") + currentProgress + ""
                } else {
                    ""
                }
            }

            // Finished means columnState equals one specific state value; an unfinished column
            // with a positive total falls through to else.
            isFinished -> {
                Util.d("") + progressFromServer + "%"
            }

            else -> {
                Util.d("") + progressFromServer + Util.d("") + totalCount + ""
            }
        }
    }

    // Checkbox visibility follows the edit mode at bind time, so switching mode needs a rebind to
    // show or hide it.
    private fun updateEditModeState(data: ComicWatchedData) {
        val isEditMode = editModeProvider.invoke()

        LogUtil.d(
            Util.d(""),
            Util.d("") + isEditMode + Util.d("") + ivCheckbox
        )
        ivCheckbox?.visibility = if (isEditMode) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Update checkbox selection state based on data
        ivCheckbox?.isSelected = data.isSelected
    }
}
