package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.content.Context
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.match.adapter.SurfaceTextureAdapter
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicecc.ICCPlayerCallback
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.xcrash.Util

/**
 * The community live card: the live's cover and title over a player frame that the CC player
 * plays into while the card is active, a close button, the gesture guide and the live room's
 * activity entrance. A tap enters the live room. The squares of the card's experiment (isTarget)
 * get the same card.
 */
class CommunityLiveCardContainer(context: Context, isTarget: Boolean) : FrameLayout(context) {

    var cCLiveView: FrameLayout? = null
        private set
    private var ivCover: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvGuide: TextView? = null
    private var fragment: Fragment? = null
    private var squareId: String? = null
    private var liveEntity: CCLiveEntity? = null
    private var actEntranceLink: String? = null
    private var playerAttached = false
    private var playing = false

    private var onClose: (() -> Unit)? = null
    private var onGuideClick: (() -> Unit)? = null
    private var onUnavailable: (() -> Unit)? = null
    private var onExposureClick: (() -> Unit)? = null

    fun bindFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun initView() {
        val height = DisplayUtil.dp2px(context, 180f)
        val player = FrameLayout(context)
        addView(player, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        addView(cover, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        val title = TextView(context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(0xFFFFFFFF.toInt())
        }
        val margin = DisplayUtil.dp2px(context, 8f)
        addView(title, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            setMargins(margin, margin, margin, margin)
        })
        val guide = TextView(context).apply {
            setText(R.string.cc_live_card_guide)
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0x99000000.toInt())
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        addView(guide, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        val closeSize = DisplayUtil.dp2px(context, 20f)
        val close = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) }
        addView(close, LayoutParams(closeSize, closeSize, Gravity.END or Gravity.TOP).apply {
            setMargins(0, margin, margin, 0)
        })
        player.setOnClickListener { enterLiveRoom() }
        guide.setOnClickListener { onGuideClick?.invoke() }
        close.setOnClickListener { onClose?.invoke() }
        title.setOnClickListener {
            val link = actEntranceLink
            if (link.isNullOrEmpty()) enterLiveRoom() else Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
        }
        cCLiveView = player
        ivCover = cover
        tvTitle = title
        tvGuide = guide
    }

    /** The card offers no float window, so the two float-window callbacks are never called. */
    fun setChromeCallbacks(
        onClose: () -> Unit,
        onGuideClick: () -> Unit,
        onUnavailable: () -> Unit,
        onFloatWindowStart: () -> Unit,
        onFloatWindowClose: () -> Unit,
        onExposureClick: () -> Unit
    ) {
        this.onClose = onClose
        this.onGuideClick = onGuideClick
        this.onUnavailable = onUnavailable
        this.onExposureClick = onExposureClick
    }

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    /**
     * Shows a live, or with null clears the card and stops its player. The muted card player
     * shows no danmaku and offers no float window or match jump; a tap enters the live room.
     */
    fun bindLive(entity: CCLiveEntity?, enableDanmu: Boolean = false, supportPip: Boolean = false, jumpToMatch: Boolean = false) {
        val restart = playing && entity != null && entity != liveEntity
        if (entity == null || restart) {
            releasePlayer()
        }
        liveEntity = entity
        tvTitle?.text = entity?.title
        ivCover?.let { cover ->
            cover.visibility = View.VISIBLE
            GLImageLoader.build(cover).displayImage(entity?.cover).into(cover)
        }
        if (restart) setPlayerActive(true)
    }

    fun setActEntranceFromHttp(entrance: String) {
        actEntranceLink = entrance
    }

    fun setGuideShowing(showing: Boolean) {
        tvGuide?.visibility = if (showing) View.VISIBLE else View.GONE
    }

    /** The guide is drawn inside the card, so it moves with the list by itself. */
    fun followGuideScroll() {
    }

    fun setPlayerActive(active: Boolean) {
        val live = liveEntity
        if (!active || live == null) {
            stopPlayer()
            return
        }
        if (playing) return
        playing = true
        val transfer = Sdks.serviceCCSdk.businessTransfer()
        transfer.initCCLivePlugin(context, {
            transfer.playerAttach(context, cCLiveView, object : SurfaceTextureAdapter() {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    if (playing) startPlay(live, surface)
                }
            })
            playerAttached = true
        }, true)
    }

    fun releasePlayer() {
        stopPlayer()
        if (playerAttached) {
            playerAttached = false
            Sdks.serviceCCSdk.businessTransfer().playerDetach(context)
        }
    }

    fun destroy() {
        releasePlayer()
        removeAllViews()
        cCLiveView = null
        fragment = null
        liveEntity = null
    }

    private fun startPlay(live: CCLiveEntity, surface: SurfaceTexture) {
        Sdks.serviceCCSdk.businessTransfer().playerStart(
            context, live.ccId, live.ccUid, live.roomId, live.channelId, Util.d(""),
            CCLiveMotiveConstant.buildPlayerEntrance(Util.d("")), live.gameType, surface,
            object : ICCPlayerCallback {
                override fun onEvent(what: Int, arg1: Int, arg2: Int, obj: Any?) {
                    when (what) {
                        // The first frame is drawn: the cover gives way to the video.
                        1 -> post { ivCover?.visibility = View.GONE }
                        // The video size changed.
                        5 -> Sdks.serviceCCSdk.businessTransfer().playerResize(context, arg1, arg2, true)
                        // The live cannot be played: the card hides.
                        100 -> post { onUnavailable?.invoke() }
                    }
                }
            })
        Sdks.serviceCCSdk.businessTransfer().playerMute(context, true)
    }

    private fun stopPlayer() {
        if (playing) {
            playing = false
            Sdks.serviceCCSdk.businessTransfer().playerStop(context)
            ivCover?.visibility = View.VISIBLE
        }
    }

    private fun enterLiveRoom() {
        val live = liveEntity ?: return
        onExposureClick?.invoke()
        Sdks.serviceCCSdk.ccLogHelper().clk_ccvideo_house(PageUtils.findPageId(fragment), live)
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, LaunchCCLiveRoomParam().also { param ->
            param.ccLiveEntity = live
            param.motive = Util.d("")
            param.appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
        })
    }
}
