/*
 * Binds one feed entity into a two-column card and reports what the user sees and taps.
 * onBindViewHolder runs onPreBind, stores the feed, then fills the title, the author row and the
 * like row, and ends with onPostBind. loadCover, removeFromAdapter and bindDualRecommendReason are
 * protected helpers that this class never calls itself. liveBindToken, disposableList and
 * willRecycleAsyncCalls together keep late async results away from a holder that has been rebound,
 * detached or recycled. Card logs and the game-recommend events are built from the current feed at
 * the moment they fire, and the last exposure signature suppresses repeats where that is asked
 * for.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumFeedV2Binding
import com.netease.gl.compfeed.discovery.spotlight.FeedOptionActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.CoverPreloader
import com.netease.gl.compfeed.feed.util.DualFeedCoverHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.socialreason.SocialReasonFormatter
import com.netease.gl.compfeed.socialreason.SocialReasonHelper
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.roundedimageview.RoundedImageView
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.sdk.performance.ImageLoadTrackable
import com.netease.gl.servicecc.LaunchCCLiveRoomParam
import com.netease.gl.servicecc.entity.CcLiveCardLogParam
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.Media
import tracking.ImageTrackable
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import io.reactivex.disposables.Disposable
import com.netease.gl.compfeed.feed.list.interfaces.StaggeredCoverRequestListener
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM

/**
 * The parent view group serves as the width source for cover sizing, and squareId is handed to the
 * detail launcher. As ImageTrackable and ImageLoadTrackable, the holder exposes its cover view and
 * a consumption callback that already carries its log data.
 */
open class DualColumnFeedBaseHolderV2(
    val parent: ViewGroup,
    val glFragment: GLFragment,
    val squareId: String?,
) : DualColumnThemedHolder<HolderDualColumFeedV2Binding, FeedEntity>(
    parent,
    R.layout.holder_dual_colum_feed_v2,
    glFragment
), ImageTrackable, ImageLoadTrackable {

    private var tag = "U5DualColumnFeedBaseHolderV2"

    protected var feed: FeedEntity? = null
    /**
     * Only loadCover writes this. For a type 3 feed that is not posting, it holds the media's
     * appendCover; in every other case it holds the media url.
     */
    protected var coverUrl: String? = null
        private set

    // Bumped on every author bind or svga reset so that stale async callbacks are ignored.
    private var liveBindToken: Int = 0
    /**
     * Feed id for which lastGameRecommendExposureSignature is valid. When the holder is reused for
     * a different feed, updateExposureBoundFeed clears the signature, so the new feed's recommend
     * exposure is not mistaken for a duplicate.
     */
    private var exposureBoundFeedId: String? = null
    /**
     * Signature in the form "feedId|recommendInfo" of the last game-recommend exposure sent. With
     * onlyIfChanged, an identical signature such as "42|x" after "42|x" sends nothing.
     */
    private var lastGameRecommendExposureSignature: String? = null

    protected val viewModel = glFragment.getViewModel(FeedViewModel::class.java)
    /**
     * Only subscribeAuthor adds to this list, and it disposes every earlier entry first, so the
     * list holds at most the latest author subscription.
     */
    private val disposableList = mutableListOf<Disposable>()
    /**
     * LiveData and observer pairs registered through observeAndTrack. Detach, recycle and destroy
     * all remove them, so a like result cannot reach a view that is no longer bound.
     */
    private val willRecycleAsyncCalls = mutableListOf<Pair<LiveData<*>, Observer<*>>>()
    /**
     * Blocks repeated like taps while a request is pending. unbindAsyncCalls resets it, because
     * once the observer is removed its own reset can no longer run.
     */
    private var likeActionDoing = false

    /**
     * Full release on recycle. Besides removing observers and subscriptions, it hides the live
     * avatar and bumps liveBindToken, so any author or SVGA callback still in flight is ignored.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        release()
    }

    /**
     * Same release as on recycle, without calling the parent's onDestroy.
     */
    override fun onDestroy() {
        release()
    }

    /**
     * Detach only pauses the live avatar and leaves it visible, so visibility is what tells this
     * method whether to restart the animation.
     */
    override fun onViewAttach() {
        super.onViewAttach()
        if (binding.svgaLiving.visibility == View.VISIBLE) binding.svgaLiving.startAnimation()
    }

    override fun onViewDetach() {
        super.onViewDetach()
        // Passing false keeps the SVGA item and its visibility for onViewAttach, but still drops
        // the like observer and resets the like guard.
        unbindAsyncCalls(false)
    }

    /**
     * Order: observers are removed and the live avatar reset first, then the Rx subscriptions are
     * disposed. Subclasses that override this must call super to keep both steps.
     */
    open fun release() {
        unbindAsyncCalls(true)
        disposeAll()
    }

    private fun disposeAll() {
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun unbindAsyncCalls(invalidateLivingSvga: Boolean) {
        // true hides the animation and bumps the token, so every pending author or SVGA callback
        // becomes stale. false only stops the animation and keeps it ready to resume.
        if (invalidateLivingSvga) hideLivingSvga() else binding.svgaLiving.stopAnimation()
        willRecycleAsyncCalls.forEach { observeAndTrack ->
            observeAndTrack.first.removeObserver(observeAndTrack.second as Observer<in Any>)
        }
        willRecycleAsyncCalls.clear()
        likeActionDoing = false
    }

    /**
     * Registers the observer against the owner's lifecycle and records the pair for later removal
     * in unbindAsyncCalls. The pair is recorded even when liveData is null, in which case nothing
     * is observed.
     */
    protected fun <T> observeAndTrack(
        liveData: LiveData<T>?,
        observer: Observer<T>,
        owner: LifecycleOwner
    ) {
        if (null != liveData) {
            liveData.observe(owner, observer)
        }
        willRecycleAsyncCalls.add(Pair<LiveData<*>, Observer<*>>(liveData, observer))
    }

    /**
     * onPreBind runs while this.feed still holds the previous item. The new feed is stored before
     * the bind steps, because the author click listener and the log builders read this.feed rather
     * than the data argument. Every call does the full bind, with or without payloads.
     */
    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        onPreBind()
        this.feed = data
        bindTitle(data)
        subscribeAuthor(data)
        bindLikeState(data)
        onPostBind(data)
        if (payloads.isNullOrEmpty()) {

        } else {

        }
    }

    /**
     * Finds the first adapter wrapper whose data equals the current feed (by equals, not
     * identity), removes it and notifies that index. For example, a match at index 3 is removed
     * and notifyItemRemoved(3) is called. The method returns without change when there is no
     * adapter, no feed, an empty list or no match.
     */
    protected fun removeFromAdapter() {
        val adapter = adapter ?: return
        val data = feed ?: return
        if (adapter.dataList.isNullOrEmpty()) return
        var removeIndex = -1
        var adapterItem: BaseViewHolderData? = null
        for (i in 0 until adapter.dataList.size) {
            if (adapter.dataList[i] is BaseViewHolderData) {
                val item = adapter.dataList[i] as BaseViewHolderData
                if (item.getData() == data) {
                    removeIndex = i
                    adapterItem = item
                    break
                }
            }
        }
        if (adapterItem != null) {
            adapter.dataList.remove(adapterItem)
            if (removeIndex >= 0) adapter.notifyItemRemoved(removeIndex)
            else adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the first media is used, and the method does nothing when there is none. The failure
     * callback always receives 0 and always runs through a post on itemView.
     */
    protected fun loadCover(data: FeedEntity, onFailCallBack: ((Int) -> Unit)?) {
        val media = getFirstMedia(data.feedContent.body) ?: return
        var showCoverUrl = media.url
        // Type 3 gets the play icon. Its cover switches from media.url to appendCover only when
        // the feed is not posting.
        if (data.type == 3) {
            if (!data.isPosting) {
                showCoverUrl = media.appendCover
            }
            binding.ivPlay.visibility = View.VISIBLE
        } else {
            binding.ivPlay.visibility = View.GONE
        }
        this.coverUrl = showCoverUrl
        // For blocked media, no request is made and the cover height is not changed; only the
        // failure callback is posted. coverUrl and the play icon have already been set at this
        // point.
        if (media.mediumBlock) {
            itemView.post(CoverFailRunnable(onFailCallBack))
            return
        }
        // The helper derives a height from the column width and the media. The four cover views
        // are resized before the image request, and the request asks for exactly that width and
        // height. A failed request goes through CoverImageTarget, which checks that the feed is
        // still current.
        DualFeedCoverHelper.fitStaggeredCoverV2(
            getCoverWidth(),
            media
        ) { height ->
            updateCoverHeight(height)
            val sizeType = DualFeedCoverHelper.sizeTypeFor(DualFeedCoverHelper.isLongPic(data, media))
            ImageLoader.withContext(context)
                .load(showCoverUrl, 0)
                .sizeType(sizeType)
                .listener(StaggeredCoverRequestListener(binding.ivState, data.id))
                .overrideSize(Pair(getCoverWidth(), height))
                .into(CoverImageTarget(onFailCallBack, data, binding.ivCover))
        }
        // Runs as soon as fitStaggeredCoverV2 returns, so the URL is marked whether or not the
        // image has finished loading.
        showCoverUrl?.let { CoverPreloader.markCoverLoaded(it) }
    }

    /**
     * Hides the title view when the built text is null or empty, so a title left from a previous
     * bind never stays visible.
     */
    protected open fun bindTitle(data: FeedEntity) {
        val title = buildTitleSpannable(data)
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.GONE
        }
    }

    protected fun buildTitleSpannable(feed: IFeed): SpannableString? {
        return buildTitle(context, feed, isDarkMode())
    }

    // Opens the author's home page
    private val authorClickListener = View.OnClickListener {
        feed?.uid?.let { uid -> HomePageActivity.start(context, uid) }
    }

    protected fun subscribeAuthor(data: FeedEntity) {
        // The token is taken before anything else. For example, bind A gets token 5 and a rebind
        // to B makes it 6; when A's user info arrives late, it sees 5 != 6 and returns without
        // touching the views.
        val liveToken = ++liveBindToken
        disposeAll()
        // When there is no repo, or the user-info call returns null, nothing is subscribed or
        // added to disposableList.
        val repo = RepoHelper.getFeedRepo() ?: return
        val disposable = repo.getUserInfoWithCC(data.uid)?.observeOn(RxSchedulers.mainThread())
            ?.subscribe({ userInfo ->
                if (liveToken != liveBindToken) {
                    return@subscribe
                }
                // first is the user entity and may be null. In that case the nick is emptied and
                // the default avatar is shown.
                val userInfoEntity = userInfo.first
                if (userInfoEntity != null) {
                    binding.nick.text = ComponentRegistry.userComponent().nickProvider().getNick(userInfoEntity)
                    ImageLoader.withFragment(glFragment).load(userInfoEntity.icon).into(binding.avatar)
                } else {
                    binding.nick.text = ""
                    binding.avatar.setImageResource(R.drawable.avatar_default_head)
                }
                val identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity)
                // Any nick color that updateIdentityUi applies is replaced by the setTextColor
                // calls in both branches below.
                IdentityUiHelper.updateIdentityUi(identityData, null, binding.nick, null, R.color.gl_color_text_63636D)
                // An official identity shows the tag and uses the highlight nick color: a fixed
                // hex value in dark mode, a resource otherwise. All other identities hide the tag
                // and use the muted color for the current theme.
                if (identityData?.data == RecentContactIdentityAuthHelper.IdentityAuth.official) {
                    binding.ivTag.visibility = View.VISIBLE
                    binding.nick.setTextColor(
                        if (isDarkMode()) Color.parseColor("#E59B00")
                        else context.getColor(R.color.color_dual_colum_feed_tag)
                    )
                } else {
                    binding.ivTag.visibility = View.GONE
                    binding.nick.setTextColor(
                        binding.nick.resources.getColor(
                            if (isDarkMode()) R.color.white_alpha_60 else R.color.feed_bottom_text_color
                        )
                    )
                }
                val mCCLiveEntity = ComponentRegistry.liveComponent().liveCache().getLiveByUid(data.uid)
                // The live avatar animation and the room click are used only when the author has a
                // cached live entry and isJumpFromGameCircle() is set. Otherwise the animation is cleared
                // and the plain author click is restored.
                if (mCCLiveEntity != null && isJumpFromGameCircle()) {
                    // Parsing is asynchronous. Both callbacks compare the token, so a rebind,
                    // recycle or hideLivingSvga in the meantime leaves the SVGA view alone.
                    SVGAParser(binding.root.context).decodeFromURL(
                        SvgaParseUtils.getSvgaURL("ds_living_avatar_small.svga"),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (liveToken != liveBindToken) {
                                    return
                                }
                                binding.svgaLiving.setVideoItem(videoItem)
                                binding.svgaLiving.startAnimation()
                                binding.svgaLiving.visibility = View.VISIBLE
                            }

                            override fun onError(e: Exception) {
                                if (liveToken != liveBindToken) {
                                    return
                                }
                                binding.svgaLiving.visibility = View.GONE
                                binding.svgaLiving.stopAnimation(true)
                            }
                        })
                    // Opens the room from the cached live entry and logs the click with the
                    // adapter position read at click time. The uid becomes "-9999" when no user
                    // entity was loaded.
                    val clickListener = View.OnClickListener {
                        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, LaunchCCLiveRoomParam().apply {
                            ccLiveEntity = mCCLiveEntity
                            motive = "clk-3-ccwbym-wyds-shuanglie-dongtai-touxiang"
                        })
                        val uid = if (userInfoEntity != null) userInfoEntity.uid else "-9999"
                        val pageId = PageLogUtil.getPageId(glFragment)
                        val event = CcLiveCardLogParam(
                            mCCLiveEntity,
                            uid,
                            pageId,
                            adapterPosition,
                            null,
                            null,
                            "clk-3-ccwbym-wyds-shuanglie-dongtai-touxiang"
                        )
                        Sdks.serviceCCSdk.ccLogHelper().logClkCcvideoCard(event)
                    }
                    binding.avatar.setOnClickListener(clickListener)
                    binding.nick.setOnClickListener(clickListener)
                } else {
                    // The author has no cached live entry, or this is not a game-circle jump.
                    // Hiding bumps the token, which also cancels any SVGA parse still pending from
                    // an earlier bind.
                    hideLivingSvga()
                    binding.avatar.setOnClickListener(authorClickListener)
                    binding.nick.setOnClickListener(authorClickListener)
                }
            }, {
                if (liveToken == liveBindToken) {
                    binding.nick.text = ""
                    binding.avatar.setImageResource(R.drawable.avatar_default_head)
                    binding.ivTag.visibility = View.GONE
                    hideLivingSvga()
                    binding.avatar.setOnClickListener(authorClickListener)
                    binding.nick.setOnClickListener(authorClickListener)
                }
            }) ?: return
        disposableList.add(disposable)
    }

    /**
     * A like count of 0 shows a fixed text label; any other count is formatted, so 0 never appears
     * as a number. The icon, its tint and the text color follow the liked state, and only the
     * unliked state changes with the theme.
     */
    protected fun bindLikeState(data: FeedEntity) {
        val likeCount = data.record.likeCount
        if (likeCount == 0) {
            binding.tvLikeCount.text = "赞"
        } else {
            binding.tvLikeCount.text = ProfileNumberFormatUtil.formatPostInfoNumber(likeCount.toLong())
        }
        // Liked state is derived from the feed's likes checked against the current account uid.
        val isLike = data.isLike(RepoHelper.getUid())
        binding.ivLike.setImageResource(if (isLike) R.drawable.ic_redbook_liked else R.drawable.ic_redbook_like_v2)

        if (isLike) {
            // Liked icons keep their own colors, so any tint left from an earlier unliked
            // dark-mode bind is cleared.
            binding.ivLike.colorFilter = null
        } else {
            if (isDarkMode()) {
                binding.ivLike.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.white_alpha_60
                    )
                )
            } else {
                binding.ivLike.colorFilter = null
            }

        }
        binding.tvLikeCount.setTextColor(
            ContextCompat.getColor(
                context,
                if (isLike) {
                    R.color.color_FA4A4A

                } else {
                    if (isDarkMode()) {
                        R.color.white_alpha_60
                    } else {
                        R.color.feed_bottom_text_color
                    }
                }
            )
        )
        // Both listeners capture this bind's data, so a tap sends the like for the feed that was
        // bound when the listener was set.
        binding.ivLike.setOnClickListener {
            doLike(data)
        }
        binding.tvLikeCount.setOnClickListener {
            doLike(data)
        }
    }

    /**
     * Width order: FeedLayoutHelper's column width if it has one; else half of the parent width
     * minus 26dp; else, when the parent is unmeasured (width 0), the screen-based value. For
     * example, a 1080px parent at density 3 gives (1080 - 78) / 2 = 501.
     */
    private fun getCoverWidth(): Int {
        return FeedLayoutHelper.computeColumnWidth(parent) ?: if (parent.width > 0) {
            (parent.width - DisplayUtil.dp2px(context, 26F)) / 2
        } else {
            legacyCoverWidth
        }
    }

    /**
     * Computed on first use and then kept for the holder's life, so a later screen-size change
     * does not update it.
     */
    private val legacyCoverWidth by lazy {
        (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(
            context,
            26F
        )) / 2
    }

    override fun findViews() {
        super.findViews()
        // Cover heights follow column width changes through updateAdaptiveSize, without a rebind
        // or an image reload.
        FeedLayoutHelper.observeWidthChange(parent, itemView, this::updateAdaptiveSize)
    }

    /**
     * Only resizes the cover views for the new width. It does nothing when there is no feed, no
     * first media, or the media is blocked, which matches the cases where loadCover sets no
     * height.
     */
    protected open fun updateAdaptiveSize(width: Int) {
        val media =
            getFirstMedia(feed?.feedContent?.body) ?: return
        if (media.mediumBlock) {
            return
        }
        DualFeedCoverHelper.fitStaggeredCoverV2(
            width,
            media
        ) { height ->
            updateCoverHeight(height)
        }
    }

    /**
     * Returns null for a null body, a null media list or an empty list; otherwise the element at
     * index 0.
     */
    protected fun getFirstMedia(body: FeedContentBody?): Media? {
        if (body?.medias != null) {
            if (body.medias.isNotEmpty()) {
                return body.medias[0]
            }
        }
        return null
    }

    /**
     * Bumping the token here also invalidates a pending user-info result, so a recycle before that
     * result arrives leaves the author row untouched.
     */
    private fun hideLivingSvga() {
        liveBindToken++
        binding.svgaLiving.visibility = View.GONE
        binding.svgaLiving.stopAnimation(true)
    }

    /**
     * All four views must share one height so the mask, state overlay and transcode layer line up
     * with the cover. Layout params are reassigned only when the height differs, which avoids an
     * extra layout pass.
     */
    private fun updateCoverHeight(heightVal: Int) {
        listOf(
            binding.ivCover,
            binding.bvCoverMask,
            binding.flMediaState2,
            binding.tvTranscode
        )
            .forEach { view ->
                val params = view.layoutParams
                if (params.height != heightVal) {
                    params.height = heightVal
                    view.layoutParams = params
                }
            }
    }

    /**
     * -1 is opaque white as an ARGB int. The tag gets the same highlight color that
     * subscribeAuthor uses for official nicks in dark mode, over a translucent fill of that color.
     */
    override fun applyDarkTheme() {
        binding.tvTitle.setTextColor(-1)
        binding.ivTag.setTextColor(Color.parseColor("#E59B00"))
        binding.ivTag.setShapeSolidColor(Color.parseColor("#33E59B00"))
    }

    /**
     * Passes the current feed, which can be null if the holder was never bound.
     */
    override fun onItemLongClicked(view: View) {
        FeedOptionActivity.show(glFragment, context, view, feed)
    }

    /**
     * Opens the detail page, then logs the card click, then sends the recommend click. The last
     * step sends nothing when the feed has no social reason for the double-column scene.
     */
    override fun clickItemView(data: FeedEntity) {
        openDetail(
            context,
            data,
            squareId,
            isJumpFromGameCircle()
        )
        CardLogger.card_click(
            logFeedLogInfo(),
            PageLogUtil.getPageId(fragment)
        )
        trackRecommendClick(data)
    }

    /**
     * updateExposureBoundFeed runs before the recommend exposure, so a different feed starts with
     * a cleared signature. That exposure is sent without onlyIfChanged, so each card exposure logs
     * it again while the reason is displayable.
     */
    override fun logExposure() {
        CardLogger.card_exposure(
            logFeedLogInfo(),
            PageLogUtil.getPageId(fragment)
        )
        updateExposureBoundFeed()
        logGameRecommendExposure(feed)
    }

    override fun logConsume(time: Long) {
        CardLogger.card_consume(
            logFeedLogInfo(),
            time,
            PageLogUtil.getPageId(fragment)
        )
    }

    /**
     * Log info and page id are captured now, so a consume reported later is attributed to the feed
     * shown at capture time even if the holder has been rebound since.
     */
    override fun captureConsumption(): ImageTrackable.Consumption {
        val info = logFeedLogInfo()
        val pageId = PageLogUtil.getPageId(fragment)
        return object : ImageTrackable.Consumption {
            override fun onConsume(time: Long) {
                CardLogger.card_consume(info, time, pageId)
            }
        }
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Returns an empty string when there is no feed, no new social reason, no label text, or an
     * empty action type. Otherwise it returns a JSON object holding the reason type and the label
     * text.
     */
    protected fun buildLabelJson(feed: FeedEntity?): String {
        if (feed == null) return ""
        val reason = feed.newSocialRecommendReason ?: return ""
        val labelText =
            SocialReasonFormatter.buildLabelText(
                reason,
                SocialReasonHelper.isBelongCurrentUser(feed, SocialRecommendReasonScene.DOUBLE_COL)
            ) ?: return ""
        if (reason.actionType.isNullOrEmpty()) return ""
        return JsonUtil.toJsonString(
            hashMapOf(
                "recommend_reason_type" to (reason.actionType ?: ""),
                "label_txt" to labelText
            )
        )
    }

    /**
     * In the search composite fragment, the location is counted from the feed start index, and the
     * raw adapter position is used if that count is negative. For example, position 7 with start 3
     * gives 4, and with start 9 it gives -2, so 7 is used. Reason fields are added only while the
     * reason view is visible.
     */
    private fun buildCardInfo(): String {
        val cardInfo = JsonObject()
        cardInfo.addProperty("card_content", CardLogger.getCardContent(feed))
        val index = if (fragment is ChildSearchCompositeFragmentV3) {
            adapterPosition - (fragment as ChildSearchCompositeFragmentV3).getFeedStartIndex()
        } else {
            adapterPosition
        }
        cardInfo.addProperty("card_location", if (index < 0) adapterPosition else index)
        if (!binding.newRecommendReasonView.isVisible) {
            return JsonUtil.stringify(cardInfo)
        }
        cardInfo.addProperty("recommend_reason_type", feed?.newSocialRecommendReason?.actionType)
        cardInfo.addProperty("label_txt", feed?.newSocialRecommendReason?.socialReasonNoNick)
        return JsonUtil.stringify(cardInfo)
    }

    override fun getTrackableImageViews(): List<ImageView> = listOf(binding.ivCover)

    /**
     * Returns null when nothing is bound, so card logging has no info before the first bind.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        feed ?: return null

        return FeedLogInfo().apply {
            id = this@DualColumnFeedBaseHolderV2.feed?.id ?: ""
            type = this@DualColumnFeedBaseHolderV2.feed?.type.toString()
            reqId = this@DualColumnFeedBaseHolderV2.feed?.feedProtoExt?.getReqId()
            airecStrategys = JsonUtil.toJsonString(this@DualColumnFeedBaseHolderV2.feed?.feedRecommentData?.airecStrategys)
            recInfo = JsonUtil.toJsonString(this@DualColumnFeedBaseHolderV2.feed?.feedReason)
            cardType = "double_feed"
            labelContent = buildLabelJson(this@DualColumnFeedBaseHolderV2.feed)
            cardInfo = buildCardInfo()
        }
    }

    /**
     * Updates the exposure binding first, so a new feed clears the old signature before any
     * comparison. Returns whether the reason is shown. With the refresh payload, a hidden reason
     * clears the signature so its next appearance logs again; a visible reason logs only if its
     * signature changed and the item counts as a valid log unit.
     */
    protected fun bindDualRecommendReason(payloads: MutableList<Any>? = null): Boolean {
        updateExposureBoundFeed()
        val recommendReason = binding.newRecommendReasonView
        val uiState = SocialReasonFormatter.resolveDisplay(
            feed?.let { SocialReasonHelper.getSocialReason(it, SocialRecommendReasonScene.DOUBLE_COL) },
            feed?.let { SocialReasonHelper.isBelongCurrentUser(it, SocialRecommendReasonScene.DOUBLE_COL) } == true
        )
        if (!uiState.isVisible()) {
            recommendReason.isGone = true
            if (payloads?.contains("social_recommend_reason_refresh") == true) {
                lastGameRecommendExposureSignature = null
            }
            return false
        }
        recommendReason.setRecommendReason(uiState.getReasonText(), uiState.getReasonIcon())
        recommendReason.isGone = false
        if (payloads?.contains("social_recommend_reason_refresh") == true) {
            if (isVailLogUnit()) {
                logGameRecommendExposure(feed, true)
            }
        }
        return true
    }

    /**
     * Sends nothing without a feed or a double-column social reason. column_id falls back to "-1"
     * when it is missing or blank, and is_comic is "1" or "0". recommend_info is built with false
     * here, while the exposure event passes true.
     */
    private fun trackRecommendClick(feed: FeedEntity?) {
        val snapshot = feed ?: return
        val reason = SocialReasonHelper.getSocialReason(
            snapshot,
            SocialRecommendReasonScene.DOUBLE_COL
        ) ?: return
        val params = hashMapOf<String, String>()
        PageLogUtil.getPageId(fragment)?.let { params["page_id"] = it }
        snapshot.id?.takeIf { it.isNotBlank() }?.let { params["feed_id"] = it }
        params["column_id"] =
            snapshot.columnInfo?.columnId?.let { if (it.isBlank()) null else it }
                ?: "-1"
        params["is_comic"] = if ((snapshot.columnInfo?.isComicType() == true)) "1" else "0"
        params["recommend_info"] = SocialReasonFormatter.buildRecommendInfo(
            reason,
            SocialReasonHelper.isBelongCurrentUser(
                snapshot,
                SocialRecommendReasonScene.DOUBLE_COL
            ),
            false
        )
        ComponentRegistry.logComponent().tracker().trackEvent("clk_ctn_game_recommend", params)
    }

    /**
     * Skips when there is no feed, no reason, or the reason would not be displayed. The signature
     * is stored only after the event is sent, so a skipped call leaves the previous one in place.
     */
    private fun logGameRecommendExposure(feed: FeedEntity?, onlyIfChanged: Boolean = false) {
        val snapshot = feed ?: return
        val reason = SocialReasonHelper.getSocialReason(
            snapshot,
            SocialRecommendReasonScene.DOUBLE_COL
        ) ?: return
        val isGameRecommend = SocialReasonHelper.isBelongCurrentUser(
            snapshot,
            SocialRecommendReasonScene.DOUBLE_COL
        )
        if (!SocialReasonFormatter.resolveDisplay(reason, isGameRecommend).isVisible()) {
            return
        }
        val recommendInfo = SocialReasonFormatter.buildRecommendInfo(
            reason,
            isGameRecommend,
            true
        )
        val signature = "${snapshot.id}|$recommendInfo"
        if (onlyIfChanged && signature == lastGameRecommendExposureSignature) {
            return
        }
        val params = hashMapOf<String, String>()
        PageLogUtil.getPageId(fragment)?.let { params["page_id"] = it }
        snapshot.id?.takeIf { it.isNotBlank() }?.let { params["feed_id"] = it }
        params["column_id"] =
            snapshot.columnInfo?.columnId?.let { if (it.isBlank()) null else it }
                ?: "-1"
        params["is_comic"] = if ((snapshot.columnInfo?.isComicType() == true)) "1" else "0"
        params["recommend_info"] = recommendInfo
        ComponentRegistry.logComponent().tracker().trackEvent("exp_ctn_game_recommend", params)
        lastGameRecommendExposureSignature = signature
    }

    /**
     * Clears the signature only when the bound feed id actually changes, including a change to or
     * from null. Rebinding the same id keeps it, so duplicate suppression still works.
     */
    private fun updateExposureBoundFeed() {
        val currentFeedId = feed?.id
        if (exposureBoundFeedId == currentFeedId) {
            return
        }
        exposureBoundFeedId = currentFeedId
        lastGameRecommendExposureSignature = null
    }

    /**
     * The guard prevents overlapping requests. The request goes out only when checkAuthState
     * returns true; the lambda given to it starts login. The result is observed on glFragment and
     * tracked for removal. A null result only clears the guard. Success changes no views here, a
     * network failure shows the network toast, and any other failure shows the API message or, if
     * that is blank, the server-busy text.
     */
    private fun doLike(data: FeedEntity) {
        if (likeActionDoing) {
            return
        }
        if (glFragment.checkAuthState(false) {
                ComponentRegistry.loginComponent().loginRouter().startLogin(LoginIntentBuilder.with(context))
            }) {
            likeActionDoing = true
            FeedLogger.log_like(glFragment, feed)
            observeAndTrack(
                viewModel.like(data), Observer { result ->
                    if (result == null) {
                        likeActionDoing = false
                        return@Observer
                    }

                    when {
                        result.isSuccess() -> {
                            // like success
                        }

                        result.isNerWorkFail() -> ToastUtil.show(context, R.string.network_unavailable)
                        else -> {
                            val apiError = result.result?.message ?: ""
                            if (apiError.isNotBlank()) {
                                ToastUtil.showToast(context, apiError)
                            } else {
                                ToastUtil.show(context, R.string.server_busy)
                            }
                        }
                    }
                    likeActionDoing = false
                }, glFragment
            )
        }
    }

    /**
     * Glide target that puts the bitmap into the cover view. On failure it posts a check that
     * reports 0 only while the holder still shows the same feed object.
     */
    inner class CoverImageTarget(
        private val onFailCallBack: ((Int) -> Unit)?,
        private val data: FeedEntity,
        view: RoundedImageView
    ) :
        CustomViewTarget<RoundedImageView, Bitmap>(view) {

        override fun onResourceCleared(placeholder: Drawable?) {
            binding.ivCover.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The error drawable is shown at once. The callback is posted and checked later, so a
            // holder rebound in between reports nothing.
            binding.ivCover.setImageDrawable(errorDrawable)
            if (onFailCallBack != null) {
                itemView.post(FailCallbackRunnable(data, this@DualColumnFeedBaseHolderV2, onFailCallBack))
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.ivCover.setImageBitmap(resource)
        }

        // Only reports the failure if the holder still shows the same feed.
        private inner class FailCallbackRunnable(
            private val data: FeedEntity,
            private val holder: DualColumnFeedBaseHolderV2,
            private val callback: (Int) -> Unit
        ) :
            Runnable {
            override fun run() {
                // An identity comparison: an equal but different entity from a rebind does not
                // trigger the callback.
                if (data === holder.feed) {
                    callback.invoke(0)
                }
            }
        }
    }

    /**
     * Used for blocked media. Unlike FailCallbackRunnable, it does not check that the holder still
     * shows the same feed before invoking the callback.
     */
    private inner class CoverFailRunnable(private val onFailCallBack: ((Int) -> Unit)?) : Runnable {
        override fun run() {
            onFailCallBack?.invoke(0)
        }
    }

    companion object {
        /**
         * Returns null for any IFeed that is not a FeedEntity. Text source order: a non-empty
         * title, then a non-empty summary, then bodyText. The regex strips #topic# markers, video
         * elements and tag elements, then trims leading space. For example, "#Game# hello" becomes
         * "hello", while "#Game#" alone strips to empty and falls back to the trimmed original.
         */
        fun buildTitle(
            context: Context,
            feed: IFeed,
            darkMode: Boolean
        ): SpannableString? {
            if (feed is FeedEntity) {
                val titleText =
                    if (!TextUtils.isEmpty(feed.feedContent?.body?.title)) feed.feedContent?.body?.title else null
                val summary = if (!TextUtils.isEmpty(feed.summary)) feed.summary else null
                val text = titleText ?: summary ?: feed.bodyText
                val regex =
                    Regex("((?!(#[ ]+?#))(?!#.*?<tag.+?>.*?</tag>.*?#)(#([^#]+?)#))|(<video title=\"([\\s\\S]*?)\">(.+?)</video>)|(<tag(.+?)>(.*?)</tag>)")
                val title = text?.let { regex.replace(it, "") }?.trimStart()
                return FeedContentUtil.getGlContent(
                    FeedClientContent.Builder()
                        .context(context)
                        .source(SpannableString(FeedContentUtil.replaceTagTypeWithOriginalValue(if (title.isNullOrEmpty()) text?.trim() else title, true) ?: ""))
                        .feedEntity(feed)
                        .isTopicShowIcon(true)
                        .isLinkShowDrawable(false)
                        .contentAtColorId(if (darkMode) R.color.immersive_video_content_color else R.color.feed_at_color)
                        .build()
                ).first as SpannableString?
            }
            return null
        }

        /**
         * Long-text feeds open FeedLongTextActivity and all others open FeedDetailActivity. The
         * source square id falls back to the feed's own squareId when the given one is null or
         * empty.
         */
        fun openDetail(
            context: Context,
            data: FeedEntity,
            squareId: String?,
            isJumpFromGameCircle: Boolean
        ) {
            val cls: Class<out FeedDetailActivityVM<*>> = if (data.isLongTextFeed)
                FeedLongTextActivity::class.java
            else FeedDetailActivity::class.java
            FeedDetailLauncher.with(cls)
                .squareId(squareId)
                .fromSquareId(if (TextUtils.isEmpty(squareId)) data.squareId else squareId)
                .isJumpFromGameCircle(isJumpFromGameCircle)
                .start(context, data)
        }
    }
}
