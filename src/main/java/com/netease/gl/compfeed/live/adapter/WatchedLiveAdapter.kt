/*
 * Displays a list of watched live anchors in a RecyclerView, with each row showing an avatar, a
 * nickname and an SVGA animation, and opening the anchor's live room when tapped. Callers push
 * data through updateLiveWatchHistory, which replaces the backing list and redraws every row. The
 * adapter tracks the holders it has created or bound, dropping them when they are recycled, so
 * that pauseAllAnimations and startAllAnimations can reach every attached row. The shared
 * isPlaying flag lets rows that are bound, or that finish loading later, match the current play
 * state. Each holder decodes the animation from one URL held in the companion object.
 */
package com.netease.gl.compfeed.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.databinding.ItemLiveWatchedListBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CCLivingAnchor
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.net.URL

class WatchedLiveAdapter(val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Resolved once, when the companion object is first used, and then shared by every
         * holder's loadSvga call.
         */
        private val svgaUrl: URL =
            SvgaParseUtils.getSvgaURL(StringDecrept.de(""))
        const val TAG = "WatchedLiveAdapter"
    }
    /**
     * Holders are added here on creation and on bind, and removed on recycle. The play and pause
     * methods iterate only this list.
     */
    private val activeViewHolders = mutableListOf<LiveWatchedVH>()
    /**
     * Holds the last state set by start or pauseAllAnimations. It is read on bind and when a
     * decode finishes, so rows that appear later follow it.
     */
    var isPlaying = false

    private var mWatchHistoryListEntity: List<CCLivingAnchor?>? =
        null

    private val dataList = mutableListOf<CCLivingAnchor?>()

    /**
     * Replaces every entry and then calls notifyDataSetChanged, so each visible row is rebound,
     * not just the rows that changed.
     */
    private fun submit(newData: List<CCLivingAnchor?>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Falls back to the position when the entry or its uid is null; for example, a null entry at
     * index 3 yields id 3.
     */
    override fun getItemId(position: Int): Long {
        // 使用数据的唯一标识作为ID（目播主UID）
        return dataList.getOrNull(position)?.anchorUid?.toLong() ?: position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveWatchedListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val vh = LiveWatchedVH(binding)
        activeViewHolders.add(vh) // 缓存active ViewHolder
        return vh
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that was recycled, and so removed from activeViewHolders, can be reused for
        // another position. It is re-added here.
        if (holder is LiveWatchedVH) {
            // 复用的ViewHolder重新加入缓存
            if (!activeViewHolders.contains(holder)) activeViewHolders.add(holder)
            // 根据当前position获取最新数据
            dataList.getOrNull(position)?.let { newEntity ->
                holder.bind(newEntity)
                // 应用当前播放状态
                if (isPlaying) holder.startSvga() else holder.pauseSvga()
            }
        }
    }
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is LiveWatchedVH) {
            // The animation is stopped before the holder leaves the list, because
            // pauseAllAnimations would no longer reach it.
            holder.pauseSvga()
            activeViewHolders.remove(holder) // 从缓存移除
        }
    }

    fun pauseAllAnimations() {
        isPlaying = false
        activeViewHolders.forEach { it.pauseSvga() }
    }

    fun startAllAnimations() {
        isPlaying = true
        activeViewHolders.forEach { it.startSvga() }
    }

    /**
     * 更新历史记录
     */
    fun updateLiveWatchHistory(data: List<CCLivingAnchor?>?) {
        mWatchHistoryListEntity = data
        // A null list clears all rows.
        submit(data ?: emptyList())
    }


    inner class LiveWatchedVH(val binding: ItemLiveWatchedListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind. While it is still null, taps do nothing.
         */
        var entity: CCLivingAnchor? = null
        /**
         * Tracked per holder. Once this is true, later binds of this holder skip decoding.
         */
        var isSvgaLoaded = false

        init {
            // Each tap reads the entity bound at that moment. The room id, channel id and uid each
            // stay null when the source is null. The room is launched first, and then the click is
            // logged with the page id found from the fragment.
            binding.root.setOnClickListener {
                if (entity != null) {
                    Sdks.serviceCCSdk.ccRouter()
                        .launchCCLiveRoom(binding.root.context, LaunchCCLiveRoomParam().also {
                            it.ccLiveEntity = CCLiveEntity().also { ccLiveEntity ->
                                ccLiveEntity.roomId = entity!!.roomId?.toString()
                                ccLiveEntity.channelId = entity!!.channelId?.toString()
                                ccLiveEntity.ccUid = entity!!.anchorUid?.toString()
                            }
                            it.motive = Util.d("")
                        })
                    CCLiveLogger.clkEnterLiveRoom(
                        PageUtils.findPageId(fragment),
                        entity!!.anchorUid?.toString(),
                        entity!!.nickname,
                        entity!!.roomId?.toString(),
                        entity!!.channelId?.toString(),
                        Util.d("")
                    )
                }
            }
        }

        /**
         * Stores the entity for the click handler, loads the avatar and nickname, and starts the
         * decode if it has not yet succeeded. onBindViewHolder applies the play state afterwards.
         */
        fun bind(data: CCLivingAnchor) {
            entity = data
            // 头像
            GLImageLoader.build(binding.ivAvatar).displayImage(data.purl)
                .into(binding.ivAvatar)

            // 昵称
            binding.tvNick.text = data.nickname
            binding.tvNick.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))


            // SVGA加载逻辑...
            if (!isSvgaLoaded) loadSvga()
        }

        private fun loadSvga() {
            // Any exception thrown while starting the decode is logged together with its message,
            // rather than propagated.
            try {
                SVGAParser(binding.root.context).decodeFromURL(
                    svgaUrl,
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            binding.svgaLiving.setVideoItem(videoItem)
                            // This must be set before startSvga runs, because startSvga ignores a
                            // holder that has not loaded yet.
                            isSvgaLoaded = true

                            // 仅在加载完成时，如果当前可见，启动动画
                            if (isPlaying) {
                                startSvga()
                            }
                        }

                        // Only logs. isSvgaLoaded stays false, so the next bind of this holder
                        // tries again.
                        override fun onError(e: Exception) {
                            LogUtil.e(Util.d(""), Util.d(""))
                        }
                    })
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.message)

            }
        }

        fun startSvga() {
            // Does nothing before the decode finishes. onComplete starts the animation later if
            // isPlaying is still true at that point.
            if (isSvgaLoaded) {
                binding.svgaLiving.startAnimation()
            }
        }

        fun pauseSvga() {
            // Runs whether or not the decode has finished.
            binding.svgaLiving.stopAnimation(true)
        }
    }
}
