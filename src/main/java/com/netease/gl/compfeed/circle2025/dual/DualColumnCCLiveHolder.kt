/*
 * Binds a live-stream card in a two-column staggered feed: onBindViewHolder fills the title,
 * static cover, nickname and avatar, and wires clicks that pass a big-scenes check before logging
 * the click and opening the live room. When the feed selects the item, the animated cover is
 * handed to a GifManager taken from the hosting fragment. That manager's load callback swaps the
 * animated view in over the static cover, and onUnselected releases it and restores the static
 * cover. The manager is null when the fragment is not a FeedListBaseFragment, and then every
 * animation call does nothing.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderStaggeredCcLiveLayoutBinding
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IGifItem
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.interfaces.StaggeredCoverRequestListener
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.GridImageItem
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem
import com.netease.gl.glbase.log.page.core.PageUtils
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
import tracking.ViewClickTracker

class DualColumnCCLiveHolder(val parent: ViewGroup, val glFragment: GLFragment, val squareId: String) :
    FeedSpecialBaseViewHolder<HolderStaggeredCcLiveLayoutBinding, AdCard<AdCcLiveNewData>>(
        parent,
        R.layout.holder_staggered_cc_live_layout,
        glFragment
    ), IStaggeredItem, IGifItem, GifManager.LoadSuccessListener {

    /**
     * Resolved once on first access. The safe cast yields null for any other fragment type, and
     * that null is kept for the holder's lifetime.
     */
    private val mGifManager: GifManager? by lazy {
        (fragment as? FeedListBaseFragment<*, *>)?.getGifManager()
    }

    /**
     * Returns false when there is no manager, so a missing manager never starts playback.
     */
    private fun enablePlay(): Boolean {
        return mGifManager?.enablePlay() == true
    }

    /**
     * One shared listener instance, reused by setupItemClick for the whole item and, when the card
     * has no live info, for the avatar too.
     */
    private val onItemViewClickListener = View.OnClickListener {
        ViewClickTracker.trackClick(it)
        handleCCLiveClick(CCLiveMotiveConstant.LIVECARD_RECOMMENDATION)
    }

    /**
     * Does nothing when nothing is bound or the card has no live info. Logging and navigation run
     * only in the continue callback of the big-scenes check. The user id falls back to a fixed
     * value when the card has no user.
     */
    private fun handleCCLiveClick(motive: String) {
        mBindData?.let {
            val ccLiveInfo = it.obj?.ccLiveInfo ?: return

            val user: UserInfoEntity? = it.obj?.user

            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
                // Left empty, so cancelling the check neither logs nor launches anything.
                override fun hasCancel() {
                }

                override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
                    // Takes the same fields as the exposure log, except that the click motive is
                    // passed as the last argument.
                    Sdks.serviceCCSdk.ccLogHelper().logClkCcvideoCard(
                        CcLiveCardLogParam(
                            ccLiveInfo,
                            if (user != null) user.uid else Util.d(""),
                            PageUtils.findPageId(glFragment),
                            adapterPosition,
                            it.reason,
                            null,
                            motive
                        )
                    )
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                        context, LaunchCCLiveRoomParam().also { param ->
                            param.ccLiveEntity = ccLiveInfo
                            param.motive = motive
                        }
                    )
                }
            })
        }
    }

    /**
     * A null URL and an empty URL both count as having no animated cover.
     */
    private fun hasGif(): Boolean {
        val gifUrl = mBindData?.obj?.ccLiveInfo?.coverGif
        return !TextUtils.isEmpty(gifUrl)
    }

    override fun itemKey(): String {
        // Combines the adapter position with this holder's identity hash, so the key changes when
        // the holder is rebound at another position.
        return Util.d("") + adapterPosition + hashCode()
    }

    override fun itemType(): Int {
        // Recomputed from the currently bound card on every call, so the type changes when a
        // recycled holder is rebound to a card without a GIF.
        return if (hasGif()) 2 else 0
    }

    /**
     * Skipped entirely when the card has no live info. The motive argument is null here, unlike
     * the click log.
     */
    override fun logExposure() {
        super.logExposure()
        mBindData?.let {
            val user: UserInfoEntity? = it.obj?.user
            val ccLiveInfo = it.obj?.ccLiveInfo
            if (ccLiveInfo != null) {
                Sdks.serviceCCSdk.ccLogHelper().logExposeCcvideoCard(
                    CcLiveCardLogParam(
                        ccLiveInfo,
                        if (user != null) user.uid else Util.d(""),
                        PageUtils.findPageId(glFragment),
                        adapterPosition,
                        it.reason,
                        null,
                        null
                    )
                )
            }
        }
    }

    override fun getTrackableImageViews(): MutableList<ImageView> {
        return mutableListOf(binding.ivCover)
    }

    /**
     * initCoverView hides this view with INVISIBLE rather than GONE, so it keeps its laid-out size
     * and can be measured even while hidden.
     */
    override fun measureView(): View {
        return binding.ccLiveCoverGiv
    }

    override fun onSelected() {
        // Both conditions must hold: the card needs a GIF URL, and the manager must allow
        // playback.
        if (hasGif() && enablePlay()) {
            startPlayGif()
        }
    }

    override fun onUnselected() {
        // Runs whenever a GIF URL exists, regardless of enablePlay, so a stop may happen even when
        // playback never started.
        if (hasGif()) {
            stopPlayGif()
        }
    }

    /**
     * setupItemClick reads mBindData rather than the data parameter. initCoverView resets the view
     * visibility, which undoes any GIF swap left over from a previously bound card.
     */
    override fun onBindViewHolder(
        data: AdCard<AdCcLiveNewData>?,
        payloads: MutableList<Any>?
    ) {
        val user: UserInfoEntity? = data?.obj?.user
        val ccLiveInfo = data?.obj?.ccLiveInfo
        binding.tvTitle.text = ccLiveInfo?.title
        initCoverView(ccLiveInfo)
        initUserInfo(user, ccLiveInfo)
        setupItemClick()
    }

    override fun onLoadSuccess(imageItem: GifImageItem?) {
        // The manager may report loads for other items, so only a callback for this holder's own
        // GIF view swaps the views. The state icon is hidden together with the static cover.
        if (imageItem == binding.ccLiveCoverGiv) {
            binding.ccLiveCoverGiv.visibility = View.VISIBLE
            binding.ivCover.visibility = View.INVISIBLE
            binding.ivState.visibility = View.INVISIBLE
        }

    }

    /**
     * Hands the manager exactly one media entry paired with one view, then registers for the load
     * callback that triggers the view swap.
     */
    fun startPlayGif() {
        if (mGifManager != null) {
            val mediaList = ArrayList<Media>()
            val imageItemList: MutableList<GridImageItem?> = java.util.ArrayList()
            val gifImageItem: GridImageItem = binding.ccLiveCoverGiv
            imageItemList.add(gifImageItem)
            val media = Media()
            media.url = mBindData?.obj?.ccLiveInfo?.coverGif
            mediaList.add(media)
            // mGifManager is a val, so the null check above still holds for these two calls.
            mGifManager!!.startPlayGif(mediaList, imageItemList)
            mGifManager!!.addLoadSuccessListener(this)
        }
    }

    /**
     * Releases the whole manager and unregisters this holder. It restores the static cover but
     * leaves ivState as onLoadSuccess set it.
     */
    fun stopPlayGif() {
        if (mGifManager != null) {
            mGifManager!!.release()
            mGifManager!!.removeLoadSuccessListener(this)
            binding.ccLiveCoverGiv.visibility = View.INVISIBLE
            binding.ivCover.visibility = View.VISIBLE
        }
    }

    private fun initCoverView(ccLiveEntity: CCLiveEntity?) {
        // Visibility is reset first so a recycled holder shows the static cover until a new GIF
        // load succeeds. The request listener receives ivState and the cc id.
        binding.ivCover.visibility = View.VISIBLE
        binding.ccLiveCoverGiv.visibility = View.INVISIBLE
        GLImageLoader.build(glFragment)
            .asBitmap()
            .displayFeedImage(ccLiveEntity?.cover, 0)
            .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop1of5)
            .setRequestListener(StaggeredCoverRequestListener(binding.ivState, ccLiveEntity?.ccId))
            .into(binding.ivCover)
    }

    private fun initUserInfo(
        userInfoEntity: UserInfoEntity?,
        ccLiveEntity: CCLiveEntity?,
    ) {
        // Prefers the feed user for the name, avatar and identity badge. Without one it falls back
        // to the live entity's nickname and purl.
        if (userInfoEntity != null) {
            binding.tvNick.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
            GLImageLoader.build(glFragment).displayTinyAvatar(userInfoEntity.icon).into(binding.ivAvatar)
            val cardInfo = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity)
            IdentityUiHelper.updateIdentityUi(cardInfo, null, binding.tvNick, null)
            showLivingSvga()
        } else if (ccLiveEntity != null) {
            binding.tvNick.text = Util.d("") + ccLiveEntity.nickname
            GLImageLoader.build(glFragment).displayTinyAvatar(ccLiveEntity.purl).into(binding.ivAvatar)
            showLivingSvga()
        } else {
            binding.tvNick.text = ""
            binding.ivAvatar.setImageResource(R.drawable.avatar_default_head)
            binding.svgaLiving.stopAnimation()
            binding.svgaLiving.visibility = View.GONE
        }
    }

    private fun setupItemClick() {
        itemView.setOnClickListener(onItemViewClickListener)
        val ccLiveInfo: CCLiveEntity? = mBindData?.obj?.ccLiveInfo
        // When live info exists, an avatar click passes its own motive instead of the
        // recommendation motive used by the item click.
        if (ccLiveInfo != null) {
            binding.ivAvatar.setOnClickListener {
                ViewClickTracker.trackClick(it)
                handleCCLiveClick(Util.d(""))
            }
        } else {
            binding.ivAvatar.setOnClickListener(onItemViewClickListener)
        }
    }

    private fun showLivingSvga() {
        // A new parser is created on each call, so every bind starts its own decode. On success
        // the animation is set, started and shown; on error it is hidden and stopped.
        val svgaLoader = SVGAParser(binding.root.context)
        svgaLoader.decodeFromURL(SvgaParseUtils.getSvgaURL(Util.d("")), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaLiving.setVideoItem(videoItem)
                binding.svgaLiving.startAnimation()
                binding.svgaLiving.visibility = View.VISIBLE
            }


            override fun onError(e: Exception) {
                binding.svgaLiving.visibility = View.GONE
                binding.svgaLiving.stopAnimation(true)
            }
        })
    }
}
