/*
 * Renders one node of a drink check-in sequence as a card. setData picks one of three looks
 * (completed, currently in progress, or not yet reached), each with its own background tint, text
 * color and cup image. Every color comes from the optional ActDrinkInfoExt when it is present and
 * otherwise from a default string, and parseToColor falls back to that same default if the string
 * does not parse. If the node has been applied, a check-in overlay is then added on top of
 * whichever look was chosen, showing the flag and time and dimming the rest of the card.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemTaskDrinkCupBinding
import com.netease.gl.compfeed.immerseVideo.model.ActDrinkInfoExt
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.drink.DrinkNodeInfo
import com.netease.xcrash.Util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * in code or inflated from XML.
 */
class ItemDrinkCupView@JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
): ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * With attachToRoot set to true, the layout's views become children of this ConstraintLayout
     * at construction, so every binding field is ready before setData runs.
     */
    private val binding = DataBindingUtil.inflate<ItemTaskDrinkCupBinding>(LayoutInflater.from(context),
            R.layout.item_task_drink_cup, this, true)

    /**
     * This method only ever makes views visible and lowers alpha; it never sets them back, so
     * their starting values come from the layout.
     */
    fun setData(
        nodeInfo: DrinkNodeInfo,
        curDoingNodeOder: Int?,
        actDrinkInfoExt: ActDrinkInfoExt?
    ) {

        with(binding) {
            tvTitle.text = nodeInfo.title
            tvPrizeName.text = nodeInfo.rewardName
            // Without a rewardIcon, the prize icon keeps whatever visibility it already had.
            if (nodeInfo.rewardIcon != null) {
                GLImageLoader.build(ivPrizeIcon).displayImage(nodeInfo.rewardIcon).into(ivPrizeIcon)
                ivPrizeIcon.visibility = View.VISIBLE
            }

            // Completion is checked first, so a completed node gets the completed look even when
            // its order equals curDoingNodeOder.
            val isCompleted = nodeInfo.completedStatus == DrinkNodeInfo.COMPLETED
            // This is declared outside the branches because the applied block below reuses it for
            // the check-in texts.
            val defaultAvailableTextColor = Util.d("")
            if (isCompleted) {
                val defaultBgColor = Util.d("")
                // SRC_ATOP paints the color only where the background drawable is already drawn,
                // so the card keeps its shape while the fill changes.
                bgContent.background.setColorFilter(PorterDuffColorFilter(
                    (actDrinkInfoExt?.availableBgColor ?: defaultBgColor).parseToColor(defaultBgColor),
                    PorterDuff.Mode.SRC_ATOP
                ))
                GLImageLoader.build(ivCup).displayImage(nodeInfo.nodeIcon).into(ivCup)
                tvTitle.setTextColor((actDrinkInfoExt?.availableTextColor ?: defaultAvailableTextColor)
                    .parseToColor(defaultAvailableTextColor))
                tvPrizeName.setTextColor((actDrinkInfoExt?.availableTextColor ?: defaultAvailableTextColor)
                    .parseToColor(defaultAvailableTextColor))
            } else if (nodeInfo.order == curDoingNodeOder) {
                // This branch runs when the node is not completed and its order equals
                // curDoingNodeOder.
                val defaultBgColor = Util.d("")
                bgContent.background.setColorFilter(PorterDuffColorFilter(
                    (actDrinkInfoExt?.uncompleteBgColor ?: defaultBgColor).parseToColor(defaultBgColor),
                    PorterDuff.Mode.SRC_ATOP
                ))
                GLImageLoader.build(ivCup).displayImage(nodeInfo.nodeIcon).into(ivCup)
                val defaultTextColor = Util.d("")
                tvTitle.setTextColor((actDrinkInfoExt?.uncompleteTextColor ?: defaultTextColor)
                    .parseToColor(defaultTextColor))
                tvPrizeName.setTextColor((actDrinkInfoExt?.uncompleteTextColor ?: defaultTextColor)
                    .parseToColor(defaultTextColor))
            } else {
                val defaultBgColor = Util.d("")
                bgContent.background.setColorFilter(PorterDuffColorFilter(
                    (actDrinkInfoExt?.unavailableBgColor ?: defaultBgColor).parseToColor(defaultBgColor),
                    PorterDuff.Mode.SRC_ATOP
                ))
                // A node that has not been reached shows nodeAntiIcon instead of nodeIcon.
                GLImageLoader.build(ivCup).displayImage(nodeInfo.nodeAntiIcon).into(ivCup)
                val defaultTextColor = Util.d("")
                tvTitle.setTextColor((actDrinkInfoExt?.unavailableTextColor ?: defaultTextColor)
                    .parseToColor(defaultTextColor))
                tvPrizeName.setTextColor((actDrinkInfoExt?.unavailableTextColor ?: defaultTextColor)
                    .parseToColor(defaultTextColor))
            }

            // This check is independent of the three looks above, so any of them can also carry
            // the check-in overlay. Its texts always use the available text color.
            if (nodeInfo.applyStatus == DrinkNodeInfo.APPLIED) {
                GLImageLoader.build(ivCheckInFlag)
                    .displayImage(actDrinkInfoExt?.receivedIcon)
                    .setPlaceHolder(R.drawable.ic_task_check_in)
                    .into(ivCheckInFlag)
                tvCheckInTime.setTextColor((actDrinkInfoExt?.availableTextColor ?: defaultAvailableTextColor)
                    .parseToColor(defaultAvailableTextColor))
                tvCheckIn.setTextColor((actDrinkInfoExt?.availableTextColor ?: defaultAvailableTextColor)
                    .parseToColor(defaultAvailableTextColor))
                ivCheckInFlag.visibility = View.VISIBLE
                tvCheckInTime.visibility = View.VISIBLE
                tvCheckIn.visibility = View.VISIBLE
                // applyTime is taken as epoch milliseconds through Date.time, then formatted with
                // the device's default locale and time zone.
                tvCheckInTime.text = SimpleDateFormat(Util.d(""), Locale.getDefault()).format(Date().apply {
                    time = nodeInfo.applyTime
                })
                // Only the card content is dimmed to half opacity; the check-in flag and its two
                // texts keep full opacity.
                tvPrizeName.alpha = 0.5f
                ivPrizeIcon.alpha = 0.5f
                ivCup.alpha = 0.5f
                tvTitle.alpha = 0.5f
                bgContent.alpha = 0.5f
            }
        }
    }
}
