/*
 * Shows one tab per CCLiveEntity, with an avatar, a nickname and an optional Lottie animation, and
 * keeps track of one selected position. setData replaces the list and clamps the starting
 * selection. Tab clicks and the selectedPosition setter move the selection by notifying the old
 * and new items with a payload, so those items only toggle their selected state instead of being
 * fully rebound. Each full bind adds the holder's Lottie view to lottieViews and recycling removes
 * it, so pauseAnimations and resumeAnimations act only on the views registered at that moment.
 */
package com.netease.gl.compfeed.match.adapter

import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.match.view.CornerCircleImageView
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.xcrash.Util

class MatchZoneLiveTabAdapter : RecyclerView.Adapter<MatchZoneLiveTabAdapter.TabViewHolder>() {

    companion object {
        private const val PAYLOAD_SELECTION = "selection"
    }

    private var liveList = listOf<CCLiveEntity>()

    // Only a different position inside the list moves the selection; both items are refreshed with a payload
    var selectedPosition = 0
        set(position) {
            if (position == field || position < 0 || position >= liveList.size) return
            val oldPosition = field
            field = position
            val payload = Util.d("")
            notifyItemChanged(oldPosition, payload)
            notifyItemChanged(position, payload)
        }
    /**
     * Holds the Lottie views of bound, not yet recycled holders; it is filled by full binds and
     * emptied by onViewRecycled.
     */
    private val lottieViews = mutableListOf<LottieAnimationView>()

    private var anchorLiveAnimColor: Int? = null

    var onTabClickListener: ((position: Int, live: CCLiveEntity) -> Unit)? = null

    /**
     * A full rebind is needed because the colour is applied only inside TabViewHolder.bind; null
     * adds no colour callback.
     */
    fun setAnchorLiveAnimColor(color: Int?) {
        anchorLiveAnimColor = color
        notifyDataSetChanged()
    }

    fun setData(list: List<CCLiveEntity>, initialPosition: Int = 0) {
        liveList = list
        // Clamps the start position to the new list: with 3 items, 5 becomes 2 and -1 becomes 0.
        // For an empty list the setter rejects 0, so the previous value stays.
        selectedPosition = initialPosition.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_match_zone_tab_button, parent, false)
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        // The empty payload list sends this path to a full bind.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int, payloads: List<Any>) {
        val isActive = position == selectedPosition

        // 如果只有选中状态变化，直接更新UI
        if (payloads.contains(Util.d(""))) {
            holder.updateSelection(isActive)
        } else {
            // 完整绑定
            holder.bind(liveList[position], isActive, anchorLiveAnimColor)
            // 收集所有 lottieView
            holder.lottiePlaying?.let { lottieView ->
                if (!lottieViews.contains(lottieView)) {
                    lottieViews.add(lottieView)
                }
            }

            holder.itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, because
                // items can move after binding; NO_POSITION means the holder is being removed.
                val adapterPos = holder.bindingAdapterPosition
                if (adapterPos == RecyclerView.NO_POSITION) return@setOnClickListener

                // The selection moves, with its payload notifications, before the listener runs,
                // so the listener sees the new selectedPosition.
                if (adapterPos != selectedPosition) {
                    selectedPosition = adapterPos
                }

                onTabClickListener?.invoke(adapterPos, liveList[adapterPos])
            }
        }
    }

    override fun onViewRecycled(holder: TabViewHolder) {
        super.onViewRecycled(holder)
        // Dropping the view keeps later pause or resume calls off views that are no longer shown.
        holder.lottiePlaying?.let { lottieViews.remove(it) }
    }

    override fun getItemCount() = liveList.size

    fun pauseAnimations() {
        lottieViews.forEach { it.pauseAnimation() }
    }

    fun resumeAnimations() {
        lottieViews.forEach { it.playAnimation() }
    }


    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: CornerCircleImageView = itemView.findViewById(R.id.iv_avatar)
        private val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        /**
         * Nullable because findViewById returns null if the inflated layout has no such view; all
         * Lottie handling is skipped then.
         */
        val lottiePlaying: LottieAnimationView? = itemView.findViewById(R.id.lottie_playing)

        fun bind(live: CCLiveEntity, isActive: Boolean, lottieColor: Int?) {
            updateSelection(isActive)

            // An empty url or nickname leaves that view untouched.
            if (!live.purl.isNullOrEmpty()) {
                GLImageLoader.build(ivAvatar)
                    .options()
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .load(live.purl)
                    .into(ivAvatar)
            }

            if (!live.nickname.isNullOrEmpty()) {
                tvNickname.text = live.nickname
            }

            lottiePlaying?.apply {
                // Playback starts on every full bind, whether or not resumeAnimations was called.
                playAnimation()
                if (lottieColor != null) {
                    addValueCallback(
                        KeyPath(Util.d(""), Util.d("")),
                        LottieProperty.COLOR_FILTER,
                        object : SimpleLottieValueCallback<ColorFilter> {
                            override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
                                // Every frame gets a filter in the same colour, captured from the
                                // bind call.
                                return SimpleColorFilter(lottieColor)
                            }
                        }
                    )
                }
            }

        }

        fun updateSelection(isActive: Boolean) {
            // The selected flag lets the item's selector drawables show the active tab.
            itemView.setSelected(isActive)
        }
    }
}
