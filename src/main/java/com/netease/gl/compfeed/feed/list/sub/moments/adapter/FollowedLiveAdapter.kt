/*
 * Shows followed anchors who are live as a RecyclerView list. Each row has an avatar, a nickname
 * and an SVGA animation, and tapping it opens that anchor's live room. updateLiveWatchHistory
 * replaces the whole list and redraws it. A shared isPlaying flag, set by startAllAnimations and
 * pauseAllAnimations, decides whether a row plays or pauses its animation when it is bound or when
 * its SVGA finishes loading. The adapter tracks created holders so those two calls can reach rows
 * already on screen.
 */
package com.netease.gl.compfeed.feed.list.sub.moments.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.databinding.ItemLiveFollowedListBinding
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

class FollowedLiveAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var mLiveFollowedListWrap: List<CCLivingAnchor>? = null
  /**
   * Every holder reads this at bind time and again after its animation finishes decoding, so a
   * late load still follows the latest start or pause.
   */
  private var isPlaying = false
  private val dataList: MutableList<CCLivingAnchor> = mutableListOf()
  /**
   * Holders are added in onCreateViewHolder and dropped in onViewRecycled. The bulk start and
   * pause calls iterate this list.
   */
  private val activeViewHolders = mutableListOf<LiveFollowedVH>()

  private fun submit(newData: List<CCLivingAnchor>) {
    dataList.clear()
    dataList.addAll(newData)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = dataList.size

  /**
   * The id is the anchor uid. A missing row or a null uid falls back to the position, so index 3
   * gives id 3.
   */
  override fun getItemId(position: Int): Long =
    dataList.getOrNull(position)?.anchorUid?.toLong() ?: position.toLong()

  @SuppressLint("NotifyDataSetChanged")
  fun updateLiveWatchHistory(data: List<CCLivingAnchor>?) {
    this.mLiveFollowedListWrap = data
    // Null input empties the list.
    submit(data ?: emptyList())
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is LiveFollowedVH) {
      val item = dataList.getOrNull(position)
      item?.let {
        holder.bind(it)
        if (isPlaying) {
          holder.startSvga()
        } else {
          holder.pauseSvga()
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemLiveFollowedListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val holder = LiveFollowedVH(binding)
    activeViewHolders.add(holder)
    return holder
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    if (holder is LiveFollowedVH) {
      holder.pauseSvga()
      activeViewHolders.remove(holder)
    }
  }

  fun pauseAllAnimations() {
    isPlaying = false
    activeViewHolders.forEach {
      it.pauseSvga()
    }
  }

  fun startAllAnimations() {
    isPlaying = true
    activeViewHolders.forEach {
      it.startSvga()
    }
  }

  inner class LiveFollowedVH(
    internal val binding: ItemLiveFollowedListBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    private var entity: CCLivingAnchor? = null
    private var isSvgaLoaded = false

    init {
      binding.root.setOnClickListener {
        // Clicks are ignored until bind has set entity.
        if (entity == null) return@setOnClickListener
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
          itemView.context, LaunchCCLiveRoomParam().apply {
            ccLiveEntity = CCLiveEntity().apply {
              roomId = entity!!.roomId?.toString()
              channelId = entity!!.channelId?.toString()
              ccUid = entity!!.anchorUid?.toString()
            }
            motive = Util.d("")
          }
        )

        // Each tap also logs the room entry, using the page id found from the hosting fragment.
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

    private fun loadSvga() {
      try {
        // Decoding is asynchronous. The callback marks the holder as loaded and starts playback
        // only if the adapter is still in the playing state.
        SVGAParser(binding.root.context).decodeFromURL(svgaUrl, object : SVGAParser.ParseCompletion {
          override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.svgaLiving.setVideoItem(videoItem)
            isSvgaLoaded = true
            if (this@FollowedLiveAdapter.isPlaying) {
              startSvga()
            }
          }

          override fun onError(e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""))
          }
        })
      } catch (e: Exception) {
        LogUtil.e(Util.d(""), Util.d("") + e.message)
      }
    }

    fun bind(data: CCLivingAnchor) {
      this.entity = data
      GLImageLoader.build(binding.ivAvatar).displayImage(data.purl).into(binding.ivAvatar)
      binding.tvNick.text = data.nickname

      // Each holder decodes the animation once, and later binds reuse the loaded video item.
      if (!isSvgaLoaded) {
        loadSvga()
      }
    }

    fun startSvga() {
      // Before decoding completes this does nothing. onComplete starts playback later if isPlaying
      // is still true.
      if (isSvgaLoaded) {
        binding.svgaLiving.startAnimation()
      }
    }

    fun pauseSvga() {
      binding.svgaLiving.stopAnimation(true)
    }
  }

  companion object {
    const val TAG = "LiveFollowedAdapter"
    /**
     * This URL is computed once and shared by every holder.
     */
    private val svgaUrl = SvgaParseUtils.getSvgaURL(StringDecrept.de(""))
  }
}
