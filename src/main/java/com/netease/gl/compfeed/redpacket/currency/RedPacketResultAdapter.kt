/*
 * Feeds a RecyclerView showing the outcome of a red packet: an optional summary header at position
 * 0, one row per user who opened a share, an optional closing tip row and a load-more footer. The
 * fragment is expected to call setHeaderData before setLastTipData, because the header step
 * decides showLastTips and the tip step reads it. appendData adds pages of rows and puts the
 * existing footer back after them, while updateFooterType changes the footer status. The lazily
 * built delegate maps each view-type int to a holder class. Every holder reaches back into the
 * fragment for context, typeface, session id and image loading.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedpacketUserBinding
import com.netease.gl.compfeed.entity.RedPacketGainInfoWithUser
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.list.LoadMoreViewHolder
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.serviceim.business.pay.model.RedPacketDetailInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * Holds the fragment so each holder and header string can reach its context, coin typeface and
 * session id.
 */
class RedPacketResultAdapter(val fragment: RedPacketResultFragment) : AdvancedAdapter() {

    /**
     * Set by setHeaderData, true only for the current user's own packet while shares remain
     * unopened; setLastTipData does nothing while it is false.
     */
    var showLastTips: Boolean = false

    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_HEADER = 1
    private val VIEW_TYPE_LAST_TIP = 2
    /**
     * Last status given to updateFooterType, starting at 1; used whenever appendData or
     * updateFooterType has to create a new footer.
     */
    private var footerType = 1

    /**
     * Built lazily because it captures this adapter; the init block forces it at construction by
     * passing it to setDelegate.
     */
    private val delegate: GLAdvancedDelegate by lazy {
        object : GLAdvancedDelegate(this@RedPacketResultAdapter) {

            /**
             * Maps each view type this adapter adds to its holder; any other type falls back to
             * the base delegate.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    VIEW_TYPE_HEADER -> HeaderHolder()
                    VIEW_TYPE_ITEM -> createItemHolder(parent)
                    //加载更多
                    569103 -> LoadMoreViewHolder(parent)
                    VIEW_TYPE_LAST_TIP -> LastTipHolder()
                    else -> super.onCreateViewHolder(parent, viewType)
                }
            }

            /**
             * Defers to the base delegate unchanged.
             */
            override fun getItemViewType(data: BaseViewHolderData?, pos: Int): Int {
                return super.getItemViewType(data, pos)
            }
        }
    }

    init {
        setDelegate(delegate)
    }

    /**
     * Treats duration as seconds and picks units by size: below 60 the seconds alone, below 3600
     * minutes then leftover seconds, otherwise hours then leftover minutes. For example 125 gives
     * 2 and 5, and 3725 gives 1 and (3725 % 3600) / 60 = 2.
     */
    private fun formatRedPacketDuration(duration: Long): String {
        val lastTime: String
        val hourStr = Util.d("")
        val minStr = Util.d("")
        if (duration < 60) {
            lastTime = "${duration}"
        } else if (duration < 3600) {
            lastTime = "${duration / 60}" + minStr + "${duration % 60}"
        } else {
            // Seconds are dropped once the duration reaches an hour.
            lastTime = "${duration / 3600}" + hourStr + "${(duration % 3600) / 60}" + minStr
        }
        return lastTime
    }

    /**
     * Appends one page of opened-share rows. A null or empty page only switches the footer to
     * status 6. Otherwise the footer entry is taken out, the rows are added, and the same footer
     * data is added again so it sits after them. With no footer yet, a new one is made from
     * footerType. The whole list is then refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendData(data: List<RedPacketGainInfoWithUser>?) {
        if (data.isNullOrEmpty()) {
            updateFooterType(6)
            return
        }
        // The footer is found by its data type, taking the last match.
        val oldFooterHolder: BaseViewHolderData? = dataList.lastOrNull { it.data is FooterEntity }
        oldFooterHolder?.let { dataList.remove(it) }

        data.forEach {
            add(VIEW_TYPE_ITEM, it)
        }

        oldFooterHolder?.let {
            // Re-adds the old footer data under the load-more view type, so its status object is
            // reused rather than rebuilt.
            add(569103, it.data)
        } ?: kotlin.run {
            delegate.addLoadMore(
                fragment.hashCode(),
                footerType,
                mapOf(6 to Util.d("")),
                4
            )
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates one user row and applies the fragment's coin typeface once per holder instead of on
     * every bind.
     */
    fun createItemHolder(parent: ViewGroup): Holder {
        return ItemRedpacketUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            it.tvCoinCount.typeface = fragment.typefaceCoin
            Holder(it)
        }
    }

    /**
     * Builds the summary header. A null detail, a null redPacketInfo or a missing context leaves
     * the list untouched.
     */
    @SuppressLint("StringFormatInvalid")
    fun setHeaderData(redPacketDetail: RedPacketDetailInfo?) {
        if (redPacketDetail == null) {
            return
        }
        redPacketDetail.redPacketInfo?.run {
            val context = fragment.context ?: return
            // Opened means every share is taken; mine means the logged-in uid equals the packet's
            // uid.
            val hasOpened = this.quantity == this.openQuantity
            val isMine = RepoHelper.getUid().equals(this.uid)
            // Example: quantity 10, openQuantity 4, own uid gives hasOpened false and isMine true,
            // so type 3 shows "4" of "10" with openAmount and amount, and showLastTips becomes
            // true.
            val showTipType = if (!hasOpened && !isMine) {
                //不是自己的，未领完
                1
            } else if (hasOpened && !isMine) {
                //不是自己的，已领完
                0
            } else if (!hasOpened && isMine) {
                //自己的，未领完
                3
            } else {
                //自己的，已领完
                2
            }
            // Types 0 and 2 format the same string; both mean the packet is fully opened.
            val headerStr = when (showTipType) {
                0 -> {
                    context.getString(
                        R.string.red_packet_open_summary_no_left,
                        quantity.toString(),
                        amount,
                        formatRedPacketDuration(duration)
                    )
                }
                1 -> {
                    context.getString(
                        R.string.normal_red_packet_open_summary,
                        openQuantity.toString(),
                        quantity.toString()
                    )
                }
                2 -> {
                    context.getString(
                        R.string.red_packet_open_summary_no_left,
                        quantity.toString(),
                        amount,
                        formatRedPacketDuration(duration)
                    )
                }
                3 -> {
                    context.getString(
                        R.string.special_red_packet_open_summary,
                        openQuantity.toString(),
                        quantity.toString(),
                        openAmount,
                        amount
                    )
                }
                else -> {
                    ""
                }
            }
            // Recomputed on every call, so a later setLastTipData follows the latest header state.
            this@RedPacketResultAdapter.showLastTips = !hasOpened && isMine
            // Any previous header is removed first so repeated calls leave a single header,
            // inserted at position 0 above the rows.
            removeByTypeAll(VIEW_TYPE_HEADER)
            if (headerStr.isNotEmpty()) {
                add(VIEW_TYPE_HEADER, headerStr, 0)
            }
        }
    }

    /**
     * Adds the remaining-shares tip row only when showLastTips is set; an earlier tip row is
     * removed first so repeated calls leave one.
     */
    fun setLastTipData() {
        if (!showLastTips){
            return
        }
        removeByTypeAll(VIEW_TYPE_LAST_TIP)
        val context = fragment.context
        val lastTipData = context?.getString(R.string.red_packet_left_tips)
        add(VIEW_TYPE_LAST_TIP, lastTipData)
    }

    /**
     * Stores the status for later footers. When a footer is found past index 0, its status is
     * changed in place and only that row is redrawn. Otherwise a new footer is added with this
     * status and the whole list is refreshed.
     */
    fun updateFooterType(type: Int) {
        footerType = type
        val oldFooterHolder: BaseViewHolderData? = dataList.lastOrNull { it.data is FooterEntity }

        val index = dataList.indexOfLast { it.data is FooterEntity }
        if (oldFooterHolder != null && index > 0) {
            (oldFooterHolder.data as FooterEntity).statusType = type
            notifyItemChanged(index)
        } else {
            delegate.addLoadMore(fragment.hashCode(),
                footerType,
                mapOf(6 to Util.d("")),
                4)
            notifyDataSetChanged()
        }
    }

    /**
     * Binds one opened-share row: avatar, name, open time, amount and the luckiest badge.
     */
    inner class Holder(val binding: ItemRedpacketUserBinding) :
        BaseViewHolder<RedPacketGainInfoWithUser>(
            binding.root
        ) {
        override fun findViews() {
        }

        override fun onBindViewHolder(
            data: RedPacketGainInfoWithUser?,
            payloads: MutableList<Any>?
        ) {
            // Binding stops early when the row data or its opened info is missing.
            if (data == null) return
            val redPacketOpenedInfo = data.redPacketOpenedInfo
            val userInfo = data.userInfo
            if (redPacketOpenedInfo == null) {
                return
            }
            // Without a bundled user, the avatar comes from the IM SDK's user info for the
            // opener's uid. The name comes from the team display name in this session, falling
            // back to the cached user info.
            if (userInfo == null) {
                val neteaseAccid = redPacketOpenedInfo.uid
                val imUserInfo =
                    Sdks.serviceIMSdk.nimUIKit().getUserInfo(neteaseAccid!!) as NimUserInfo?
                GLImageLoader.build(fragment).displayAvatar(imUserInfo?.avatar)
                    .into(binding.ivAvatar)
                val teamService = Sdks.serviceIMSdk.teamHelper()
                var userName =
                    teamService.getDisplayNameWithoutMe(fragment.getSessionId(), neteaseAccid)
                if (userName.isNullOrBlank()) {
                    userName = Sdks.serviceFeedSdk.feedUtil()
                        .getUserNameCompat(
                            Sdks.serviceUserSdk.userInfoCache().getUserInfo(neteaseAccid)?.uinfo
                        )
                }
                binding.tvNick.text = userName

            } else {
                // With a bundled user, its icon is used, and the name prefers the team display
                // name and falls back to the user's own info.
                GLImageLoader.build(fragment).displayAvatar(userInfo.uinfo?.icon)
                    .into(binding.ivAvatar)
                val teamService = Sdks.serviceIMSdk.teamHelper()

                var userName = teamService.getDisplayNameWithoutMe(
                    fragment.getSessionId(),
                    userInfo.uinfo?.uid
                )
                if (userName.isNullOrBlank()) {
                    userName = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo.uinfo)
                }
                binding.tvNick.text = userName
            }
            binding.tvTime.text =
                TimeUtil.getTimeShowString(redPacketOpenedInfo.openTime, TimeUtil.ShowLocation.RED_PACKET)
            binding.tvCoinCount.text = redPacketOpenedInfo.amount.toString()
            // Visibility is set in both directions because recycled rows may still show the badge
            // from an earlier bind.
            binding.tvBastLuck.visibility = if (data.redPacketOpenedInfo.luckiest) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses a TextView built in code as the header; findViews styles it once with the skin text
     * color, 13sp text and padding.
     */
    inner class HeaderHolder : BaseViewHolder<String>(TextView(fragment.context)) {
        private lateinit var textView: TextView
        override fun findViews() {
            textView = ((itemView as TextView).apply {
                setTextColor(
                    SkinUtils.getColor(
                        context,
                        R.color.gl_color_text_A3A0AC
                    )
                )
                textSize = 13f
                // Padding derives from an 8dp base: 16dp left and right, 8 × 1.5 = 12dp top, 8dp
                // bottom.
                val spacePaddingSmall = DisplayUtil.dp2px(context, 8f)
                setPadding(
                    spacePaddingSmall * 2,
                    (spacePaddingSmall * 1.5).toInt(),
                    spacePaddingSmall * 2,
                    spacePaddingSmall
                )

                // A view made in code has no layout params yet, so default ones are created and
                // then forced to full width and wrapped height.
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )).apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            })
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
            textView.text = data
        }
    }

    /**
     * Styled like the header text but centered and without padding, shown as the closing tip row.
     */
    inner class LastTipHolder : BaseViewHolder<String>(TextView(fragment.context)) {
        private lateinit var textView: TextView
        override fun findViews() {
            textView = ((itemView as TextView).apply {
                setTextColor(
                    SkinUtils.getColor(
                        context,
                        R.color.gl_color_text_A3A0AC
                    )
                )
                textSize = 13f
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )).apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                gravity = Gravity.CENTER
            })
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
            textView.text = data
        }
    }

}
