/*
 * Shows a live-stream card in a two-column feed and opens the live room when the card or avatar is
 * tapped. onBindViewHolder fills the title, static cover, streamer info, live badge and click
 * handlers from the bound AdCard. A cover GIF plays only when the holder is selected, the card has
 * a GIF URL and the fragment's shared GifManager allows playback; onLoadSuccess then swaps the
 * static cover for the GIF view. An SVGA animation starts on attach and stops on detach, with its
 * decoded entity cached softly between runs. Clicks and exposures are logged through the CC log
 * helper.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderStaggeredCcLiveLayoutV2Binding
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.interfaces.IGifItem
import com.netease.gl.compfeed.feed.list.interfaces.StaggeredCoverRequestListener
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.PlazaFragment
import com.netease.gl.compfeed.feed.list.view.GridImageItem
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CcLiveCardLogParam
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import java.lang.ref.SoftReference
import java.util.ArrayList

class DualColumnCCLiveHolderV2(
    val parent: ViewGroup,
    val glFragment: GLFragment,
    val squareId: String
) : DualColumnFeedSpecialBaseHolder<HolderStaggeredCcLiveLayoutV2Binding, AdCard<AdCcLiveNewData>>(parent, R.layout.holder_staggered_cc_live_layout_v2, glFragment), IGifItem, GifManager.LoadSuccessListener {

    /**
     * Holds the SVGA entity decoded from assets so that later attaches reuse it; a SoftReference
     * lets the system reclaim it under memory pressure, which leads to a fresh decode.
     */
    private var svgaVideoEntityRef: SoftReference<SVGAVideoEntity?>? = null

    private val tag = Util.d("")

    /**
     * Resolves the fragment's shared GifManager on first access. Lazy also caches a null result,
     * so if the fragment is absent or not a FeedListBaseFragment at that moment, GIF playback
     * stays off for this holder's lifetime.
     */
    private val mGifManagerLazy = lazy { fragment?.let {
        if (it is FeedListBaseFragment<*, *>) {
            return@lazy it.gifManager
        }
        return@lazy null
    } }

    /**
     * Same resolve-once rule as the GIF manager: a null parser is cached, and startSvgaAnim then
     * does nothing.
     */
    private val svgaParserLazy = lazy { fragment?.let {
        if (it is FeedListBaseFragment<*, *>) {
            return@lazy it.svgaParser
        }
        return@lazy null
    } }
    private val mSvgaParser: SVGAParser?
        get() = svgaParserLazy.value

    /**
     * The motive sent with the click depends on whether the card sits in a PlazaFragment;
     * otherwise the live-card recommendation constant is used.
     */
    override var onItemViewClickListener: View.OnClickListener? = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val motive = if (fragment is PlazaFragment) Util.d("") else CCLiveMotiveConstant.LIVECARD_RECOMMENDATION
            handleCCLiveClick(motive)
        }
    }

    /**
     * Does nothing unless the bound card carries ccLiveInfo. It runs the big-scenes check first,
     * and only the continue callback logs the click and launches the room, so a cancel leaves no
     * click log and no navigation.
     */
    private fun handleCCLiveClick(motive: String) {
        val adCard = mBindData as? AdCard<AdCcLiveNewData>
        val adCcLiveNewData = adCard?.obj as? AdCcLiveNewData
        val ccLiveInfo = adCcLiveNewData?.ccLiveInfo
        ccLiveInfo?.let {
            val liveCard = mBindData as? AdCard<AdCcLiveNewData>
            val adData = mBindData as? AdCard<AdCcLiveNewData>
            val ownerUserInfo = (adData?.obj as? AdCcLiveNewData)?.user
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
                    // When the card is null a fallback reason string is used, and the owner uid
                    // falls back the same way when the user is missing.
                    val params = CcLiveCardLogParam(ccLiveInfo, ownerUserInfo?.uid ?: Util.d(""), PageUtils.findPageId(glFragment), adapterPosition, if (liveCard == null) Util.d("") else liveCard.reason, null, motive)
                    Sdks.serviceCCSdk.ccLogHelper().logClkCcvideoCard(params)
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, LaunchCCLiveRoomParam().apply {
                        this.ccLiveEntity = ccLiveInfo
                        this.motive = motive
                    })
                }

                override fun hasCancel() {}

            })
        }
    }

    private fun getMGifManager(): GifManager? {
        return mGifManagerLazy.value
    }

    /**
     * Only the static cover is reported for tracking; the GIF view is not included.
     */
    override fun getTrackableImageViews(): List<ImageView> {
        return listOf(binding.ivCover)
    }

    private fun switchSvgaAnimator(isOpen: Boolean) {
        LogUtil.i(tag, Util.d("") + isOpen + Util.d("") + adapterPosition)
        if (isOpen) {
            startSvgaAnim(binding.svgaAnimator)
        } else {
            binding.svgaAnimator.stopAnimation()
        }
    }

    /**
     * Returns false when no GifManager could be resolved, which blocks GIF playback in onSelected.
     */
    private fun enablePlay(): Boolean {
        return getMGifManager()?.enablePlay() ?: false
    }

    /**
     * Combines the adapter position with this holder's hash code, so the same position in two
     * holder instances gives different keys.
     */
    override fun itemKey(): String {
        return Util.d("") + adapterPosition + hashCode()
    }

    /**
     * Returns 2 for cards whose live info has a non-empty cover GIF and 0 otherwise; the value
     * follows hasGif on every call, so it changes when the bound data changes.
     */
    override fun itemType(): Int {
        return if (hasGif()) {
            2
        } else {
            0
        }
    }

    /**
     * Exposure is logged only when the card has ccLiveInfo. Outside PlazaFragment the motive is
     * null, unlike clicks, which send the recommendation constant.
     */
    override fun logExposure() {
        super.logExposure()
        val card = mBindData as? AdCard<AdCcLiveNewData>
        val userInfo = (card?.obj as? AdCcLiveNewData)?.user
        (card?.obj as? AdCcLiveNewData)?.ccLiveInfo?.let {
            val motive = if (fragment is PlazaFragment) Util.d("") else null
            val params = CcLiveCardLogParam(it, userInfo?.uid ?: Util.d(""), PageUtils.findPageId(glFragment), adapterPosition, card?.reason, null, motive)
            Sdks.serviceCCSdk.ccLogHelper().logExposeCcvideoCard(params)
        }
    }

    /**
     * The GIF view is measured even while hidden; initCoverView sets it to INVISIBLE rather than
     * GONE, so it keeps its layout size.
     */
    override fun measureView(): View = binding.ccLiveCoverGiv

    /**
     * True only when card, payload and live info are all present and coverGif is neither null nor
     * empty.
     */
    private fun hasGif(): Boolean {
        val adCard = mBindData as? AdCard<AdCcLiveNewData>
        val adCcLiveNewData = adCard?.obj as? AdCcLiveNewData
        val ccLiveInfo = adCcLiveNewData?.ccLiveInfo
        val coverGif = if (adCard != null && adCcLiveNewData != null && ccLiveInfo != null) {
             ccLiveInfo.coverGif
        } else {
            null
        }
        return !TextUtils.isEmpty(coverGif)
    }

    private fun initLiveTag() {
        binding.layoutLiveTag.visibility = View.VISIBLE
    }

    /**
     * Each bind resets to the static cover and hides the GIF view, so a GIF left visible by a
     * recycled holder does not show over new data. The request listener gets ivState and the ccId.
     */
    private fun initCoverView(ccLiveInfo: CCLiveEntity?) {
        binding.ivCover.visibility = View.VISIBLE
        binding.ccLiveCoverGiv.visibility = View.INVISIBLE
        GLImageLoader.build(glFragment)
                .asBitmap()
                .displayFeedImage(ccLiveInfo?.cover, 0)
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop1of5)
                .setRequestListener(StaggeredCoverRequestListener(binding.ivState, ccLiveInfo?.ccId))
                .into(binding.ivCover)
    }

    /**
     * Prefers the user entity, falls back to the live info's nickname and avatar URL, and
     * otherwise clears the nick and shows the default avatar. The living SVGA is started only in
     * the first two cases.
     */
    private fun initUserInfo(userInfoEntity: UserInfoEntity?, ccLiveInfo: CCLiveEntity?) {
        if (userInfoEntity != null) {
            binding.tvNick.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
            GLImageLoader.build(glFragment)
                    .displayTinyAvatar(userInfoEntity.icon)
                    .into(binding.ivAvatar)

            val identityUserData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity)
            IdentityUiHelper.updateIdentityUi(identityUserData, null, binding.tvNick, null)
            showLivingSvga()
        } else if (ccLiveInfo != null) {
            binding.tvNick.text = Util.d("") + ccLiveInfo.nickname
            GLImageLoader.build(glFragment)
                    .displayTinyAvatar(ccLiveInfo.purl)
                    .into(binding.ivAvatar)
            showLivingSvga()
        } else {
            binding.tvNick.text = ""
            binding.ivAvatar.setImageResource(R.drawable.avatar_default_head)
        }
    }

    /**
     * With live info present, an avatar tap goes straight to the room with its own motive; without
     * it, the avatar reuses the item listener, which also finds no live info and does nothing.
     */
    private fun setupItemClick() {
        itemView.setOnClickListener(onItemViewClickListener)
        val card = mBindData as? AdCard<AdCcLiveNewData>
        val adCcLiveNewData = card?.obj as? AdCcLiveNewData
        val ccLiveInfo = adCcLiveNewData?.ccLiveInfo
        if (ccLiveInfo != null) {
            binding.ivAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // 优先点击头像跳房间
                    handleCCLiveClick(Util.d(""))
                }
            })
        } else {
            binding.ivAvatar.setOnClickListener(onItemViewClickListener)
        }
    }

    /**
     * Builds a new parser and decodes from a URL on every call, so each bind with user data starts
     * a fresh network decode. On failure the view is hidden and its animation stopped.
     */
    private fun showLivingSvga() {
        val parser = SVGAParser(binding.root.context)
        parser.decodeFromURL(SvgaParseUtils.getSvgaURL(Util.d("")), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaLiving.setVideoItem(videoItem)
                binding.svgaLiving.startAnimation()
                binding.svgaLiving.visibility = View.VISIBLE
            }

            override fun onError(e: java.lang.Exception) {
                binding.svgaLiving.visibility = View.GONE
                binding.svgaLiving.stopAnimation(true)
            }

        })
    }

    /**
     * Wraps the entity in a new drawable each time, so a cached entity can be replayed without
     * decoding again.
     */
    private fun updateSVGADrawable(svgaView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity) {
        svgaView.visibility = View.VISIBLE
        val svgaDrawable = SVGADrawable(svgaVideoEntity)
        svgaView.setImageDrawable(svgaDrawable)
        svgaView.startAnimation()
    }

    /**
     * A cleared or never-set soft reference triggers an asset decode. The result is cached before
     * it is drawn; a decode error only prints the stack trace and leaves the view unchanged.
     */
    private fun startSvgaAnim(svgaView: SVGAImageView) {
        val svgaVideoEntity = svgaVideoEntityRef?.get()
        if (svgaVideoEntity == null) {
            mSvgaParser?.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaVideoEntityRef = SoftReference(videoItem)
                    updateSVGADrawable(svgaView, videoItem)
                }

                override fun onError(e: java.lang.Exception) {
                    e.printStackTrace()
                }
            })
        } else {
            updateSVGADrawable(svgaView, svgaVideoEntity)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(data: AdCard<AdCcLiveNewData>?, payloads: MutableList<Any>?) {
        // Both values are null-safe, so a null card yields an empty title and runs the fallback
        // branches in the init methods.
        val userInfoEntity = (data as? AdCard<AdCcLiveNewData>?)?.obj?.user
        val ccLiveInfo = (data as? AdCard<AdCcLiveNewData>?)?.obj?.ccLiveInfo
        // 文本
        binding.tvTitle.text = ccLiveInfo?.title
        // 封面图片
        initCoverView(ccLiveInfo)
        // 用户信息
        initUserInfo(userInfoEntity, ccLiveInfo)
        // 直播Badge
        initLiveTag()
        // 点击事件
        setupItemClick()
        // Runs after initUserInfo, so this color replaces any nick color set earlier in the bind.
        binding.tvNick.setTextColor(binding.tvNick.resources.getColor(R.color.feed_bottom_text_color))
    }

    /**
     * The GifManager is shared by the fragment's holders, so only a load for this holder's own GIF
     * view swaps the cover; loads for other holders' views are ignored.
     */
    override fun onLoadSuccess(imageItem: GifImageItem?) {
        if (imageItem == binding.ccLiveCoverGiv) {
            binding.ccLiveCoverGiv.visibility = View.VISIBLE
            binding.ivCover.visibility = View.INVISIBLE
            binding.ivState.visibility = View.INVISIBLE
        }
    }

    /**
     * Playback needs both a GIF URL and the manager's permission, while stopping needs only the
     * URL.
     */
    override fun onSelected() {
        if (hasGif() && enablePlay()) {
            startPlayGif()
        }
    }

    override fun onUnselected() {
        if (hasGif()) {
            stopPlayGif()
        }
    }

    /**
     * Attach and detach drive the SVGA animator, so it runs only while the item view is attached.
     */
    override fun onViewAttach() {
        super.onViewAttach()
        switchSvgaAnimator(true)
    }

    override fun onViewDetach() {
        super.onViewDetach()
        switchSvgaAnimator(false)
    }

    /**
     * Passes one media item and one view, paired by index, to the shared manager. The URL is null
     * when live info is missing; only hasGif in onSelected keeps that case from being reached.
     */
    fun startPlayGif() {
        if (getMGifManager() == null) return
        val mediaList: MutableList<Media> = ArrayList()
        val imgList = ArrayList<GridImageItem>()
        imgList.add(binding.ccLiveCoverGiv)
        val media = Media().apply {
            val card = mBindData as? AdCard<AdCcLiveNewData>
            val adCcLiveNewData = card?.obj as? AdCcLiveNewData
            val ccLiveInfo = adCcLiveNewData?.ccLiveInfo
            val coverGif = if (card != null && adCcLiveNewData != null && ccLiveInfo != null) {
                ccLiveInfo.coverGif
            } else {
                null
            }
            url = coverGif
        }
        mediaList.add(media)
        getMGifManager()!!.startPlayGif(mediaList, imgList)
        // The listener is registered after playback starts, and onLoadSuccess performs the swap to
        // the GIF view.
        getMGifManager()!!.addLoadSuccessListener(this)
    }

    /**
     * Releases the shared manager, unregisters this holder and restores the static cover, the
     * reverse of the onLoadSuccess swap. ivState is not made visible again here.
     */
    fun stopPlayGif() {
        if (getMGifManager() == null) {
            return
        }
        getMGifManager()!!.release()
        getMGifManager()!!.removeLoadSuccessListener(this)
        binding.ccLiveCoverGiv.visibility = View.INVISIBLE
        binding.ivCover.visibility = View.VISIBLE
    }

}
