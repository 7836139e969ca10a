/*
 * Fills the result list for a circle red packet: an optional header summary at position 0, one row
 * per open record, and an optional tip row at the end. submitData clears the list, builds the
 * header from the packet info, adds each record and refreshes the whole list. setLastTipData is a
 * separate call that adds the tip only when the last setHeaderData found the packet unfinished and
 * sent by the current user, so it depends on showLastTips being set first. The delegate maps
 * view-type numbers back to the holder classes defined here.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedpacketUserBinding
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketOpenInfo
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.max

class CircleRedPacketResultAdapter(
    val fragment: CircleRedPacketResultFragment
) : AdvancedAdapter() {

    private companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_LAST_TIP = 2
    }

    /**
     * Lazy, but the init block forces it at construction when it registers it with the base
     * adapter.
     */
    private val delegate by lazy {
        CircleRedPacketResultDelegate(this)
    }

    /**
     * Only setHeaderData sets this. It is true when the packet is unfinished and the current user
     * sent it, and setLastTipData reads it to decide whether to add a tip row.
     */
    var showLastTips = false

    init {
        setDelegate(delegate)
    }

    fun createItemHolder(parent: ViewGroup): Holder {
        val binding = ItemRedpacketUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Applies the fragment's coin typeface once per holder, at inflation, not on each bind.
        binding.tvCoinCount.typeface = fragment.typefaceCoin
        return Holder(binding)
    }

    @SuppressLint("StringFormatInvalid")
    fun setHeaderData(basicInfo: SquareRedPacketInfo?) {
        if (basicInfo == null) return
        // Finished means every share has been opened: a quantity of 5 with openQuantity 5 counts
        // as finished.
        val openFinish = basicInfo.quantity == basicInfo.openQuantity
        val isMyRed = RepoHelper.getUid() == basicInfo.uid
        // 1: not all opened yet, +2: sent by the current user
        val status = (if (openFinish) 0 else 1) + (if (isMyRed) 2 else 0)
        // Lifetime in whole seconds, floored at 1. With createTime 1000 and endTime 61000 it is
        // 60. A missing or non-positive endTime gives 0 before the floor, so the result is 1.
        val timeCount = max(1L, (basicInfo.endTime ?: 0.toLong()).takeIf { it > 0 }
            ?.minus(basicInfo.createTime)?.let { it / 1000 } ?: 0)
        val amount = CircleRedPacketHelper.formatAmount(basicInfo.amount)
        val openAmount = CircleRedPacketHelper.formatAmount(basicInfo.openAmount)
        val afterDuration = Util.d("")
        val afterAmount = Util.d("")
        val afterQuantity = Util.d("")
        val openedPrefix = Util.d("")
        val duration = formatRedPacketDuration(timeCount)
        // Statuses 0 and 2 (all opened) share one layout with the duration. Statuses 1 and 3
        // (still open) show the opened count against the total, and 3 also adds the opened and
        // total amounts for the sender.
        val text = when (status) {
            0 -> "${basicInfo.quantity}$afterQuantity$amount$afterAmount$duration$afterDuration"
            1 -> "$openedPrefix${basicInfo.openQuantity}${basicInfo.quantity}${Util.d("")}"
            2 -> "${basicInfo.quantity}$afterQuantity$amount$afterAmount$duration$afterDuration"
            3 -> "$openedPrefix${basicInfo.openQuantity}${basicInfo.quantity}${Util.d("")}$openAmount$amount${Util.d("")}"
            else -> ""
        }
        // Only records the flag; setLastTipData adds the tip row itself later.
        showLastTips = (!openFinish && isMyRed)
        // Drops any earlier header so repeated calls leave at most one. A non-empty text is
        // inserted at index 0 so it stays above the records.
        removeByTypeAll(VIEW_TYPE_HEADER)
        if (text.isNotEmpty()) {
            add(VIEW_TYPE_HEADER, text, 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(basicInfo: SquareRedPacketInfo?, data: List<SquarePacketOpenInfo>?) {
        // Clearing also removes any tip row, so setLastTipData must be called again after each
        // submit if the tip is wanted.
        clear()
        setHeaderData(basicInfo)
        data?.forEach {
            add(VIEW_TYPE_ITEM, it)
        }
        // Refreshes the whole list, since clearing and re-adding the header can change every
        // position.
        notifyDataSetChanged()
    }

    fun setLastTipData() {
        if (!showLastTips) return
        // Removing earlier tips first keeps repeated calls to a single tip row.
        removeByTypeAll(VIEW_TYPE_LAST_TIP)
        // Appended at the end, after the records. A fragment without a context gives null text
        // here.
        add(VIEW_TYPE_LAST_TIP, fragment.context?.getString(R.string.red_packet_left_tips))
    }

    /**
     * Under a minute, returns the bare seconds (45 gives 45). Under an hour, gives minutes and
     * leftover seconds (125 gives 2 and 5). Otherwise gives hours and leftover minutes, dropping
     * the seconds (3725 gives 1 and 2).
     */
    private fun formatRedPacketDuration(duration: Long): String {
        if (duration < 60) return "$duration"
        val hoursSuffix = Util.d("")
        val minutesSuffix = Util.d("")
        return when {
            duration < 3600 -> "${duration / 60}${minutesSuffix}${duration % 60}"
            else ->  "${duration / 3600}${hoursSuffix}${duration % 3600 / 60}${minutesSuffix}"
        }
    }

    inner class Holder(val binding: ItemRedpacketUserBinding) :
        BaseViewHolder<SquarePacketOpenInfo>(binding.root) {

        override fun findViews() {
        }

        /**
         * Needs a record. The avatar and nickname come from the attached userInfo when present;
         * otherwise they come from the IM SDK's user info and the user cache, both keyed by
         * record.uid.
         */
        override fun onBindViewHolder(data: SquarePacketOpenInfo?, payloads: MutableList<Any?>?) {
            if (data == null) return
            val record = data.record
            val userInfo = data.userInfo
            if (record == null) return
            if (userInfo == null) {
                val chatUserInfo = Sdks.serviceIMSdk.nimUIKit().getUserInfo(record.uid.orEmpty()) as NimUserInfo?
                GLImageLoader.build(fragment)
                    .displayAvatar(chatUserInfo?.avatar)
                    .into(binding.ivAvatar)
                binding.tvNick.text = Sdks.serviceFeedSdk.feedUtil()
                    .getUserNameCompat(Sdks.serviceUserSdk.userInfoCache().getUserInfo(record.uid)?.uinfo)
            } else {
                GLImageLoader.build(fragment)
                    .displayAvatar(userInfo.uinfo?.icon)
                    .into(binding.ivAvatar)
                binding.tvNick.text = Sdks.serviceFeedSdk.feedUtil()
                    .getUserNameCompat(userInfo.uinfo)
            }
            binding.tvTime.text =
                TimeUtil.getTimeShowString(record.openTime, TimeUtil.ShowLocation.RED_PACKET)
            binding.tvCoinCount.text = "${CircleRedPacketHelper.formatAmount(record.amount)}"
            // Set on every bind, so a recycled row shows the luckiest mark only for its current
            // record.
            binding.tvBastLuck.isVisible = record.luckiest
        }
    }

    /**
     * Builds its own TextView instead of inflating a layout. findViews stores the view in
     * textView, so it must run before onBindViewHolder uses it.
     */
    inner class HeaderHolder : BaseViewHolder<String>(TextView(fragment.context)) {

        private lateinit var textView: TextView

        override fun findViews() {
            (itemView as TextView).run {
                textView = this
                setTextColor(Color.parseColor(Util.d("")))
                textSize = 13f
                val dp8 = DisplayUtil.dp2px(context, 8f)
                // Padding is 16dp on the sides, 12dp on top and 8dp at the bottom.
                setPadding(dp8 * 2, (dp8 * 1.5).toInt(), dp8 * 2, dp8)
                // Reuses existing layout params if present, and in either case forces full width
                // with wrapped height.
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any?>?) {
            textView.text = data
        }

    }

    /**
     * Uses the same self-built TextView as HeaderHolder, but centred and with no padding.
     */
    inner class LastTipHolder : BaseViewHolder<String>(TextView(fragment.context)) {

        private lateinit var textView: TextView

        override fun findViews() {
            (itemView as TextView).run {
                textView = this
                setTextColor(Color.parseColor(Util.d("")))
                textSize = 13f
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                gravity = Gravity.CENTER
            }
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any?>?) {
            textView.text = data
        }

    }
}
