/*
 * A small drop-down popup that offers two comment orderings, default and latest, and shows a check
 * mark next to the chosen one. The constructor inflates the layout, fixes the popup size and wires
 * a click listener to each row. A caller passes log values through initData, syncs the current
 * ordering with setCurrentFilterType, then calls showAsDropDown. A click on a different row
 * updates currentFilterType, which updateSelection reads, posts a ClickScoreCommentFilterEvent on
 * the event bus and records a click log. Every click then closes the popup.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.event.ClickScoreCommentFilterEvent
import com.netease.gl.compfeed.creation.catalog.trending.log.SquareScoreLogHelper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.databinding.PopupScoreCommentFilterBinding
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

class ScoreCommentFilterPopupWindow(context: Context) : SafePopupWindow(context) {

    private val binding = DataBindingUtil.inflate<PopupScoreCommentFilterBinding>(
        LayoutInflater.from(context),
        R.layout.popup_score_comment_filter, null, false
    )
    /**
     * Starts at DEFAULT until setCurrentFilterType changes it, so the check mark can match the
     * ordering the list actually uses.
     */
    private var currentFilterType = ScoreCommentFilterType.DEFAULT
    private val itemList = ArrayList<FilterItem>()

    /**
     * Both log values are only passed through to the click log; they stay null if initData is
     * never called.
     */
    private var logPageId: String? = null
    private var logFilterType: String? = null

    init {
        contentView = binding.root
        width = DisplayUtil.dip2px(context, 142f)
        height = DisplayUtil.dip2px(context, 124f)
        // A transparent drawable, so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(ColorDrawable(0))
        initFilterItems()
        isOutsideTouchable = true
        isFocusable = true
    }

    private fun initFilterItems(){
        itemList.add(FilterItem(binding.itemDefault, binding.ivDefault, ScoreCommentFilterType.DEFAULT))
        itemList.add(FilterItem(binding.itemLatest, binding.ivLatest, ScoreCommentFilterType.LATEST_TIME))

        // Each listener captures its own item, so a click reports that row's type.
        itemList.forEach{ item ->
            item.itemRoot.setOnClickListener { onItemClicked(item.filterType) }
        }
    }

    private fun onItemClicked(filterType: ScoreCommentFilterType) {
        // Tapping the row that is already selected posts no event and writes no log, but still
        // dismisses the popup below.
        if (currentFilterType != filterType) {
            currentFilterType = filterType
            // The check marks are redrawn before the event goes out, so the popup already shows
            // the new choice when listeners react.
            updateSelection()
            EventbusUtil.post(ClickScoreCommentFilterEvent(filterType))
            SquareScoreLogHelper.clk_ranking_item_function(
                logPageId,
                if (filterType == ScoreCommentFilterType.DEFAULT) Util.d("") else Util.d(""),
                logFilterType
            )
        }
        dismiss()
    }

    private fun updateSelection() {
        itemList.forEach {
            // When currentFilterType matches one of the two rows, exactly one check icon is
            // visible.
            val isSelected = it.filterType == currentFilterType
            it.ivCheck.isVisible = isSelected
        }
    }

    fun initData(pageId: String?, filterType: String?){
        logPageId = pageId
        logFilterType = filterType
    }

    fun setCurrentFilterType(filterType: ScoreCommentFilterType) {
        currentFilterType = filterType
        updateSelection()
    }

    override fun showAsDropDown(anchorView: View) {
        // Redraws the check marks before showing, in case the type changed while the popup was
        // hidden.
        updateSelection()
        super.showAsDropDown(anchorView,
            DisplayUtil.dip2px(ContextProvider.getGlobalContext(), -120f),
            DisplayUtil.dip2px(ContextProvider.getGlobalContext(), -20f),
            Gravity.START)
    }

    /**
     * Ties one row, its check icon and the ordering it selects, so clicks and check marks share
     * one list.
     */
    data class FilterItem(
        val itemRoot: ViewGroup,
        val ivCheck: ImageView,
        val filterType: ScoreCommentFilterType
    )
}
