/*
 * Shows a game event card with a promotion strip, a cover image or inline muted video, and the
 * game's icon, name, description and action button. findViews runs once to build the button style
 * and the click listeners, and onBindViewHolder fills the views from the bound GameEventEntity.
 * The list's selection and lifecycle callbacks drive the inline video, which plays only when the
 * bound feed is a media feed and binding has built a VideoInfo. Each click handler opens a web
 * page, the game detail page or the vertical video stream, then reports a click event with the
 * page id and square; logExposure reports exposure the same way.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.ItemGameEventDetailLayoutBinding
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.GameDetailActivityV2
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.log.video.VideoRecorderProvider
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

class GameEventDetailVH(
    parent: ViewGroup?,
    val fragment: Fragment
) : BaseViewHolder<GameEventEntity>(parent, R.layout.item_game_event_detail_layout),
    IVideoItem, CommonCardLog {

    /**
     * Bound on first access to the already inflated itemView; the non-null assertion requires the
     * layout to be a data binding layout.
     */
    private val binding: ItemGameEventDetailLayoutBinding by lazy {
        DataBindingUtil.bind<ItemGameEventDetailLayoutBinding>(itemView)!!
    }

    /**
     * Created in findViews, so findViews must run before onBindGameInfo uses it.
     */
    private lateinit var gameAction: GameActionViewCommon
    /**
     * Rebuilt on each playVideo call and handed to both the view and the player manager.
     */
    private var videoCache: VideoCache? = null
    /**
     * Set only when a media feed with a first media item is bound; playVideo returns early while
     * it is null.
     */
    private var videoInfo: VideoInfo? = null

    override fun findViews() {
        gameAction = GameActionViewCommon(context)
        gameAction.setDescEnable(false)
        val style = GameActionViewStyle.Builder()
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
            .progressTextColor(Color.parseColor(Util.d("")))
            .progressTextSize(12)
            .progressPauseTextColor(Color.parseColor(Util.d("")))
            .build()
        // Page id is taken from the hosting fragment so button events carry the page they happened
        // on.
        gameAction.setLogParams(PageUtils.findPageId(fragment), null)
        gameAction.setCustomStyle(style);
        // Both promotion layouts share one handler, so whichever one is visible opens jumpLink.
        binding.activityLayoutDefault.setOnClickListener { onActivityUrlClick() }
        binding.activityLayoutMount.setOnClickListener { onActivityUrlClick() }
        binding.ivCover.setOnClickListener { onImageClick() }
        binding.video.setOnClickListener { onVideoClick() }
        binding.viewGameClickZone.setOnClickListener { onGameClick() }
    }

    /**
     * Promotion and media views are bound first, then the game row.
     */
    override fun onBindViewHolder(bindData: GameEventEntity, payloads: MutableList<Any>?) {
        onBindGameEvent(bindData)
        onBindGameInfo(bindData)
    }

    private fun onBindGameEvent(entity: GameEventEntity) {
        binding.tvCorner.text = entity.corner
        binding.tvCorner.visibility =
            if (entity.corner.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // isMount picks which of the two promotion layouts shows; both get the same desc and
        // descIcon, only the target views differ.
        if (entity.isMount) {
            binding.activityLayoutDefault.visibility = View.GONE
            binding.activityLayoutMount.visibility = View.VISIBLE
            binding.tvActionDesc.text = entity.promotionContent?.desc
            GLImageLoader.build(context)
                .displayImage(entity.promotionContent?.descIcon)
                .into(binding.ivAction)
        } else {
            binding.activityLayoutDefault.visibility = View.VISIBLE
            binding.activityLayoutMount.visibility = View.GONE
            binding.tvTip.text = entity.promotionContent?.desc
            GLImageLoader.build(context)
                .displayImage(entity.promotionContent?.descIcon)
                .into(binding.ivTip)
        }
        val feed = entity.feed
        // A null feed or null isMediaFeed counts as not video.
        val isVideo = feed?.isMediaFeed?:false
        // Only the first media item is used; an empty or null list gives null and falls back to
        // the cover image.
        val media : Media? = feed?.medias?.getOrNull(0)
        if(isVideo && media!=null){
            // INVISIBLE keeps the cover's layout space while the video is shown.
            binding.ivCover.visibility = View.INVISIBLE
            binding.video.visibility = View.VISIBLE
            videoInfo = VideoInfo(media)
            binding.video.initVideoInfo(videoInfo!!)
        }else{
            // The cover comes from promotionContent.imgUrl, not from the feed.
            binding.ivCover.visibility = View.VISIBLE
            GLImageLoader.build(context)
                .displayImage(entity.promotionContent?.imgUrl)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of2NoCrop)
                .into(binding.ivCover)
            binding.video.visibility = View.GONE
        }
    }

    private fun onBindGameInfo(item: GameEventEntity) {
        // Game info comes from the game center cache by squareId; a cache miss leaves name and
        // description null.
        val gameInfo =
            Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(item.squareId)
        GLImageLoader.build(context)
            .displayImage(gameInfo?.icon)
            .into(binding.ivGameIcon)
        binding.tvGameName.text = gameInfo?.name
        // Marketing text is preferred; abstracts are shown when it is null or empty.
        if (gameInfo?.marketingDesc.isNullOrEmpty()) {
            binding.tvGameDesc.text = gameInfo?.abstracts
        } else {
            binding.tvGameDesc.text = gameInfo?.marketingDesc
        }
        binding.gameActionBtn.init(fragment, gameInfo, gameAction)
    }

    private fun onActivityUrlClick() {
        // Without a jumpLink the click does nothing and no event is logged.
        mBindData?.jumpLink?.let { url ->
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            logClickCard(Util.d(""))
        }
    }

    private fun onGameClick() {
        // Only a non-null squareId opens the detail page and logs the click.
        mBindData!!.squareId?.let {
            GameDetailActivityV2.start(context, it, false)
            logClickCard(Util.d(""))
        }
    }

    private fun onVideoClick() {
        mBindData?.feed?.let {
            // The current playback position is passed so the stream page resumes where the inline
            // video was.
            GlVideoStreamActivityV2.Builder().setSquareId(it.squareId).setFeedEntity(it)
                .setFromVideoProgress(binding.video.currentPosition).setListType(1)
                .startVideoStream(context)
            logClickCard(Util.d(""))
        }
    }

    private fun onImageClick() {
        mBindData?.promotionContent?.imgLink?.let { url ->
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            logClickCard(Util.d(""))
        }
    }

    /**
     * Non-video cards ignore selection.
     */
    override fun onSelected() {
        if(isVideoFeed()){
            playVideo()
        }
    }

    /**
     * Resetting the cover makes the next selection start from the cover view again.
     */
    override fun onUnselected() {
        binding.video.pause()
        binding.video.coverView.resetCover()
    }

    override fun onPause() {
        binding.video.pause()
    }

    override fun onResume() {
        binding.video.restore()
    }

    override fun onRelease() {
        binding.video.release()
    }

    /**
     * Returns 1 for a media feed and 0 otherwise, following isVideoFeed.
     */
    override fun itemType(): Int {
        return if(isVideoFeed()){
            1
        }else{
            0
        }
    }

    /**
     * The key is a fixed prefix plus adapterPosition, so cards at the same position share a key.
     */
    override fun itemKey(): String {
        return Util.d("") + adapterPosition
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun measureView(): View {
        return binding.video
    }

    override fun logConsume(consumeTime: Long) {

    }

    /**
     * A square missing from the cache sends null id and name in the event map.
     */
    override fun logExposure() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(mBindData!!.squareId)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            mapOf(
                Util.d("") to PageUtils.findPageId(fragment),
                Util.d("") to square?.id,
                Util.d("") to square?.name
            )
        )
    }

    /**
     * id is the click source passed by each handler and is added as a fourth entry to the
     * exposure-style parameters.
     */
    private fun logClickCard(id : String) {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(mBindData!!.squareId)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            mapOf(
                Util.d("") to PageUtils.findPageId(fragment),
                Util.d("") to square?.id,
                Util.d("") to square?.name,
                Util.d("") to id
            )
        )
    }

    private fun isVideoFeed() : Boolean{
         return mBindData?.feed?.isMediaFeed?:false
    }

    //播放视频
    private fun playVideo(){
        // Leaves the player untouched when no VideoInfo was built during binding.
        val videoInfo = videoInfo?:return
        // Requires the holder's context to be a FragmentActivity.
        val videoRecorder = VideoRecorderProvider.create(context as FragmentActivity,NetworkQualityRecorder::class.java)
        val logger = DefaultPlayerLogger.Builder()
            .videoRecorder(videoRecorder)
            .videoFeedLogHolder(null)
            .build()
        // Releasing first stops any earlier playback on this view before a new cache is attached.
        binding.video.release()
        // The video plays muted and looping, and ignores the network type.
        videoCache = VideoCache.Builder()
            .mute(true)
            .ignoreNetType(true)//忽略网络提醒
            .continuePlaySame(true)
            .loop(true)//循环
            .build(videoInfo,binding.video.playerReceiver,logger)
        binding.video.setVideoCache(videoCache)
        // The player comes from the manager keyed by this holder's hashCode, so repeated
        // selections of the same holder use the same key.
        GLVideoPlayerManager.getIdleInstanceOrHijackOne(this.hashCode()).startVideo(videoCache!!)
    }

}
