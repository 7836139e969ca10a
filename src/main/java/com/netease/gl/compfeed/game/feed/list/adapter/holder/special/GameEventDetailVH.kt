/*
 * Binds one game-event card in a feed list: a corner label, one of two activity areas, a cover
 * image or inline video, and a game row with an action button. findViews builds the action button
 * and click wiring once, and onBindViewHolder fills the views from the bound entity through
 * onBindGameEvent, then onBindGameInfo. The list drives inline video through the IVideoItem
 * callbacks, which use the videoInfo stored during binding. friendInfo is shared state:
 * updateShowPlayFriendNum writes it, and it is handed to the action button and sent with exposure
 * and click logs.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.holder.special

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemGameEventDetailLayoutBinding
import com.netease.gl.compfeed.game.game.GameDetailActivityV2
import com.netease.gl.compfeed.game.game.viewModel.GameEventViewModel
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

class GameEventDetailVH(
    parent: ViewGroup?,
    val fragment: Fragment,
    val gameEventViewModel: GameEventViewModel
) : BaseViewHolder<GameEventEntity>(parent, R.layout.item_game_event_detail_layout), IVideoItem, CommonCardLog {

    /**
     * Lazy, so the binding attaches to itemView on first use; the !! means first access throws if
     * the layout yields no binding.
     */
    private val binding: ItemGameEventDetailLayoutBinding by lazy {
        DataBindingUtil.bind<ItemGameEventDetailLayoutBinding>(itemView)!!
    }
    /**
     * Holds the cache built by the latest playVideo call and is replaced on each call.
     */
    private var videoCache: VideoCache? = null
    /**
     * Assigned only when a bind finds a media feed with a first media; playVideo returns early
     * while it is null.
     */
    private var videoInfo: VideoInfo? = null

    /**
     * Passed to the action button in findViews and again after every updateShowPlayFriendNum, and
     * sent as a field in exposure and click logs.
     */
    var friendInfo: String = Util.d("")
    /**
     * showPlayFriendNum, appKey and desc are written only in the non-mount branch of
     * onBindGameEvent. After a mount bind they keep whatever an earlier bind left.
     * updateShowPlayFriendNum reads them.
     */
    var showPlayFriendNum = false
    var appKey: String? = null
    var desc: String? = null


    /**
     * Assigned in findViews; onBindGameInfo and updateShowPlayFriendNum throw if they run before
     * it.
     */
    private lateinit var gameAction: GameActionViewCommon

    /**
     * Recomputed from the bound entity on each read, so it follows rebinds. It is false when no
     * entity or no feed is bound.
     */
    private val isVideoFeed: Boolean
        get() = mBindData?.feed?.isMediaFeed ?: false

    override fun findViews() {
        gameAction = GameActionViewCommon(context)
        gameAction.setDescEnable(false)
        val style: GameActionViewStyle = GameActionViewStyle.Builder()
            .width(DisplayUtil.dip2px(context, 70f))
            .height(DisplayUtil.dip2px(context, 30f))
            .bookTextSize(12)
            .unBookTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
            .bookedTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color_disable))
            .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
            .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
            .downloadTextSize(12)
            .downloadTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
            .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
            .mergeProgressRes(R.drawable.progress_game_blue_load)
            .showPauseIcon(false)
            .showStartIcon(false)
            .progressTextColor(SkinUtils.getColor(context, R.color.gl_color_text_game_btn_progress))
            .progressTextSize(12)
            .progressPauseTextColor(SkinUtils.getColor(context, R.color.gl_color_text_game_btn_progress))
            .build()
        // Action-button logs carry the page id of the hosting fragment.
        gameAction.setLogParams(PageUtils.findPageId(fragment), null)
        gameAction.setFriendInfo(friendInfo)
        gameAction.setFrom(16)
        gameAction.setCustomStyle(style)
        // Each of the four overridden action callbacks records a card click; any other callbacks
        // keep the wrapper's behaviour.
        gameAction.setActionListener(object : ActionClickListenerWrapper() {
            override fun onClickDownload() {
                logClickCard(Util.d(""))
            }

            override fun onClickLaunch() {
                logClickCard(Util.d(""))
            }

            override fun onClickInstall() {
                logClickCard(Util.d(""))
            }

            override fun onClickSandboxLaunch() {
                logClickCard(Util.d(""))
            }

        })

        // Both activity layouts share one handler, since isMount decides which of them is visible.
        binding.activityLayoutDefault.setOnClickListener {_ ->
            onActivityUrlClick()
        }
        binding.activityLayoutMount.setOnClickListener {_ ->
            onActivityUrlClick()
        }
        binding.ivCover.setOnClickListener {_ ->
            onImageClick()
        }
        binding.video.setOnClickListener {_ ->
            onVideoClick()
        }
        binding.viewGameClickZone.setOnClickListener {_ ->
            onGameClick()
        }
        (fragment as? GLFragment)?.let {
            // Only a GLFragment host gets this observer. Each emission re-renders the tip text
            // from the current fields. It is tied to the fragment's lifecycle owner, not to this
            // holder.
            gameEventViewModel.userFriendPlayUpdateLd().observe(it.tryGetLifecycleOwner()) {
                updateShowPlayFriendNum()
            }
        }
    }

    /**
     * Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(data: GameEventEntity, payloads: List<Any>?) {
        onBindGameEvent(data)
        onBindGameInfo(data)
    }


    private fun onBindGameEvent(data: GameEventEntity) {
        binding.tvCorner.text = data.corner
        // Hidden when the corner text is null or empty.
        binding.tvCorner.visibility = if (data.corner.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The mount layout shows only the promotion text and icon in ivAction. The friend-count
        // tip is not refreshed in this branch.
        if (data.isMount) {
            binding.activityLayoutDefault.visibility = View.GONE
            binding.activityLayoutMount.visibility = View.VISIBLE

            binding.tvActionDesc.text = data.promotionContent?.desc

            GLImageLoader.build(context).displayImage(data.promotionContent?.descIcon).into(binding.ivAction)

        } else {
            binding.activityLayoutDefault.visibility = View.VISIBLE
            binding.activityLayoutMount.visibility = View.GONE
            showPlayFriendNum = data.showPlayFriendNum
            // Null when the game center cache has no game for this squareId.
            appKey = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(data.squareId)?.appKey
            desc = data.promotionContent?.desc
            // Must run after the three fields above are set, because it reads them.
            updateShowPlayFriendNum()

            GLImageLoader.build(context).displayImage(data.promotionContent?.descIcon).into(binding.ivTip)

        }

        val feed = data.feed
        val isVideo = feed?.isMediaFeed ?: false
        val media = feed?.medias?.getOrNull(0)
        // Video needs both the media-feed flag and a first media item; a media feed with no medias
        // falls back to the cover image. INVISIBLE keeps the cover's layout space while the video
        // shows.
        if (isVideo && media != null) {
            binding.ivCover.visibility = View.INVISIBLE
            binding.video.visibility = View.VISIBLE
            videoInfo = VideoInfo(media)
            // This only prepares the player view; playback starts when the list calls onSelected.
            binding.video.initVideoInfo(videoInfo!!)

        } else {
            binding.ivCover.visibility = View.VISIBLE
            GLImageLoader.build(context).displayImage(data.promotionContent?.imgUrl)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of2NoCrop).into(binding.ivCover)

            binding.video.visibility = View.GONE
        }
    }

    private fun onBindGameInfo(data: GameEventEntity) {
        // A missing cache entry leaves the icon, name and description set from null values.
        val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(data.squareId)
        GLImageLoader.build(context).displayImage(gameInfo?.icon).into(binding.ivGameIcon)
        binding.tvGameName.text = gameInfo?.name
        // The marketing description is preferred; abstracts is used when it is null or empty.
        if (gameInfo?.validMarketingDesc.isNullOrEmpty()) {
            binding.tvGameDesc.text = gameInfo?.abstracts
        } else {
            binding.tvGameDesc.text = gameInfo?.validMarketingDesc
        }
        // The button reuses the gameAction styled and wired in findViews.
        binding.gameActionBtn.init(fragment, gameInfo, gameAction)
    }


    private fun onGameClick() {
        // With no squareId, nothing opens and no click is logged.
        val squareId = mBindData.squareId ?: return
        // Sets the visit source for the detail page first, then opens it and logs the click.
        GameDetailVisitLogHelper.setVisitLocationInfo(
            squareId,
            IGameDetailVisitLogHelper.FROM_GAME_EVENT_DETAIL,
            null
        )
        GameDetailActivityV2.start(context, squareId, false)
        logClickCard(Util.d(""))
    }

    private fun onActivityUrlClick() {
        // A null jumpLink does nothing. Otherwise the click is logged after launch, with the link
        // as its content id.
        val jumpLink = mBindData?.jumpLink
        if (jumpLink != null) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpLink)
            logClickCard(Util.d(""), jumpLink)
        }
    }

    private fun onImageClick() {
        // Opens imgLink, not the imgUrl displayed in ivCover, and logs it as the content id.
        val url = mBindData?.promotionContent?.imgLink ?: return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        logClickCard(Util.d(""), url)
    }

    private fun onVideoClick() {
        val feed = mBindData?.feed ?: return

        // The current inline position is passed so the stream screen resumes from where the card
        // was playing.
        GlVideoStreamActivityV2.Builder()
            .setSquareId(feed.squareId)
            .setFeedEntity(feed)
            .setFromVideoProgress(binding.video.currentPosition)
            .setListType(1)
            .startVideoStream(context)

        logClickCard(Util.d(""))
    }

    override fun onSelected() {
        // Only video feeds start playback on selection.
        if (isVideoFeed) {
            playVideo()
        }
    }

    override fun onUnselected() {
        // Resetting the cover shows the cover again once the item is unselected.
        binding.video.pause()
        binding.video.coverView.resetCover()
    }

    override fun onResume() {
        // onResume, onPause and onRelease forward host lifecycle events straight to the video
        // view.
        binding.video.restore()
    }

    override fun onPause() {
        binding.video.pause()
    }

    override fun onRelease() {
        binding.video.release()
    }

    override fun measureView(): View {
        // The video view is the view returned for measuring this item.
        return binding.video
    }

    private fun playVideo() {
        val videoInfo = videoInfo ?: return
        val logger: DefaultPlayerLogger = DefaultPlayerLogger.Builder()
            .videoRecorder(NetworkQualityRecorder.create(context))
            .videoFeedLogHolder(null)
            .build()
        // Earlier player state is released before a new cache is attached to the same view.
        binding.video.release()
        // Playback is muted and looping and ignores network type.
        videoCache = VideoCache.Builder()
            .mute(true)
            .ignoreNetType(true)
            .continuePlaySame(true)
            .loop(true)
            .build(videoInfo, binding.video.playerReceiver, logger)
        binding.video.setVideoCache(videoCache)
        // The player is requested with this holder's hashCode as key; videoCache cannot be null
        // here because it was just assigned.
        GLVideoPlayerManager.getIdleInstanceOrHijackOne(this.hashCode()).startVideo(videoCache!!)
    }

    // Shows the friend play count in tvTip when one is cached, otherwise the promotion description.
    fun updateShowPlayFriendNum() {
        // The friend-count cache is consulted only when the bound entity enabled
        // showPlayFriendNum.
        val info = if (showPlayFriendNum) {
            UserFriendPlayCountCache.getCache(appKey)
        } else {
            null
        }
        // Both the entry and its num must be non-null. For example, with num 3 and non-empty desc,
        // tvTip shows 3 followed by appended text, plus one more appended piece because desc is
        // non-empty, and desc moves to tvTip2. Otherwise tvTip2 is hidden and tvTip shows desc
        // alone, or clears it when desc is null.
        if (info != null && info.num != null) {
            var text =  "${info.num}${Util.d("")}"
            if (!desc.isNullOrEmpty()) {
                text += Util.d("")
            }
            binding.tvTip.text = text
            friendInfo = Util.d("")
            binding.tvTip2.visibility = View.VISIBLE
            binding.tvTip2.text = desc
        } else {
            binding.tvTip2.visibility = View.GONE
            binding.tvTip.text = desc
            friendInfo = Util.d("")
        }
        // The button receives the friendInfo value from this update.
        gameAction.setFriendInfo(friendInfo)
    }

    override fun isVailLogUnit(): Boolean {
        // Whether this card counts as a log unit is decided by FeedContentUtil from itemView.
        val localVisible = FeedContentUtil.isVailLogUnit(itemView)
        return localVisible
    }

    override fun logExposure() {
        val squareId = mBindData.squareId
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        // Nulls are joined as the text "null", so a card with only a jumpLink yields "null"
        // followed by the separator and the link.
        val url = listOf(
            mBindData?.promotionContent?.imgLink,
            mBindData?.jumpLink
        ).joinToString(Util.d(""))
        // Besides the url, the event carries the page id, the square's id and name from the square
        // cache, friendInfo and the entity id, or a fallback when the id is null.
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            mapOf(
                Util.d("") to PageUtils.findPageId(fragment),
                Util.d("") to square?.id,
                Util.d("") to square?.name,
                Util.d("") to friendInfo,
                Util.d("") to (mBindData?.id ?: Util.d("")),
                Util.d("") to url
            )

        )
    }

    override fun logConsume(time: Long) {

    }

    /**
     * clkContentId is added only when non-null, so image and activity clicks carry their link and
     * the other clicks do not.
     */
    private fun logClickCard(clkLocation: String, clkContentId: String? = null) {
        val squareId = mBindData.squareId
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val map = mutableMapOf(
            Util.d("") to PageUtils.findPageId(fragment),
            Util.d("") to square?.id,
            Util.d("") to square?.name,
            Util.d("") to friendInfo,
            Util.d("") to clkLocation,
            Util.d("") to (mBindData?.id ?: Util.d(""))
        )
        if (clkContentId != null) map[Util.d("")] = clkContentId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    override fun itemType(): Int {
        // 1 marks a video card and 0 an image card.
        return if (isVideoFeed) 1 else 0
    }

    override fun itemKey(): String {
        // The key comes from the adapter position, so it changes when the item moves.
        return "${Util.d("")}${adapterPosition}"
    }
}
