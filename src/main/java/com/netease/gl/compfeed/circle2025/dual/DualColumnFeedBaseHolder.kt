/*
 * Binds one feed card in a two-column staggered list: the title, a cover sized to the column
 * width, the author's nickname and avatar with an optional live badge, the like state with its
 * toggle, a creation time on search pages, and a social recommend reason. onBindViewHolder stores
 * the feed in _feed and runs the style, title, author and like steps; subclasses call loadCover
 * and bindDualRecommendReason themselves. Late async results are dropped by comparing the counters
 * liveBindToken and searchCoverGeneration, and by checking that the feed is the same object.
 * release() tears down subscriptions and LiveData observers on recycle and destroy. The logging
 * methods build FeedLogInfo for card events and report recommend-reason exposure at most once per
 * signature.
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import tracking.ViewClickTracker
import com.google.gson.JsonObject
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumFeedBinding
import com.netease.gl.compfeed.discovery.spotlight.FeedOptionActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchStrategyDualFragment
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.CoverPreloader
import com.netease.gl.compfeed.feed.util.DualFeedCoverHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.util.FeedTimeFormatter
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.search.adaptive.SearchAdaptiveHelper
import com.netease.gl.compfeed.search.fragment.ChildSearchComicFragment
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
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CcLiveCardLogParam
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.compfeed.feed.list.interfaces.StaggeredCoverRequestListener
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.Regex
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.servicenet.proto.result.GLResult
import tracking.ImageTrackable

/**
 * The unchecked casts covered here are the Observer<*> to Observer<Any> casts in observeAsync and
 * releaseAsyncCalls, and the Rx result cast to Pair in loadAuthorInfo.
 */
@Suppress("UNCHECKED_CAST")
open class DualColumnFeedBaseHolder(
    private val parent: ViewGroup,
    private val glFragment: GLFragment,
    private val squareId: String?
) : DualColumnThemedHolder<HolderDualColumFeedBinding, FeedEntity>(
    parent,
    R.layout.holder_dual_colum_feed,
    glFragment),
    ImageTrackable, ImageLoadTrackable {
    private var tag = "U5DualColumnFeedBaseHolder"
    /**
     * The feed currently bound. The cover callbacks compare it by identity (===) with the feed
     * they were started for, so a rebind to an equal but different object still counts as a
     * change.
     */
    var _feed: FeedEntity? = null
    /**
     * Holds the frame URL last chosen by loadCover, including for blocked media, which never load
     * an image.
     */
    private var coverUrl: String? = null
    /**
     * Holds at most one user-info subscription at a time, because loadAuthorInfo disposes and
     * clears the list before adding a new one.
     */
    private var disposableList: MutableList<Disposable> = ArrayList()
    /**
     * Used only by toggleLike, to send the like request whose LiveData is then tracked through
     * observeAsync.
     */
    var viewModel: FeedViewModel = glFragment.getViewModel(FeedViewModel::class.java)
    /**
     * Pairs registered by observeAsync. releaseAsyncCalls removes each observer, so results that
     * arrive late never reach a holder that has been recycled or hidden.
     */
    private var willRecycleAsyncCalls: MutableList<Pair<LiveData<*>?, Observer<*>>> = ArrayList()
    /**
     * Busy flag that makes taps ignored while a like request is pending. It is cleared when the
     * result arrives or in releaseAsyncCalls.
     */
    private var likeActionDoing: Boolean = false
    /**
     * Holds "feedId|recommendInfo" from the last recommend exposure that was logged, and lets
     * refresh-triggered exposures skip repeats.
     */
    private var lastGameRecommendExposureSignature: String? = null
    /**
     * Feed id the exposure signature belongs to. When it differs from the current feed's id, the
     * signature is discarded.
     */
    private var exposureBoundFeedId: String? = null
    /**
     * Goes up on every adaptive loadCover call and on every recycle. Each cover callback captures
     * the value it started with and acts only if that value is still current.
     */
    private var searchCoverGeneration = 0
    /**
     * Arguments of the last adaptive cover request, kept so the layout listener in
     * enableAdaptiveCover can replay loadCover when the width changes.
     */
    private var searchCoverData: FeedEntity? = null
    private var searchCoverFailure: ((Int) -> Unit)? = null
    /**
     * Set only by enableAdaptiveCover and never set back to false, so once a holder is bound on a
     * search page it keeps the adaptive cover path for the rest of its life.
     */
    private var searchAdaptiveCover = false
    /**
     * Goes up in loadAuthorInfo and in resetLivingSvga. User-info results and SVGA callbacks carry
     * the value from when they started and are ignored once it has moved on.
     */
    private var liveBindToken = 0

    /**
     * Hook called from the layout listener registered by enableAdaptiveCover with each new
     * positive width. The default does nothing.
     */
    protected open fun onCoverWidthChanged(coverWidth: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * _feed is assigned before the other steps because they read it. applyCoverStyle can switch on
     * adaptive covers before any subclass calls loadCover. The cover image itself is not loaded
     * here.
     */
    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        onPreBind()
        _feed = data
        applyCoverStyle()
        bindTitle(data)
        loadAuthorInfo(data)
        bindLikeState(data)
        onPostBind(data)
        payloads?.isEmpty()
    }

    /**
     * Returns whether the reason view is shown. Exposure is logged here only for a
     * "social_recommend_reason_refresh" payload and only when the signature changed. On that same
     * payload a hidden reason clears the signature, so the reason is logged again if it later
     * reappears.
     */
    protected fun bindDualRecommendReason(payloads: MutableList<Any>? = null): Boolean {
        resetExposureStateIfFeedChanged()
        val reasonView = binding.newRecommendReasonView
        val feed = _feed
        // When no feed is bound, the reason is null and the ownership flag is false.
        val reason = if (feed != null) SocialReasonHelper.getSocialReason(feed, SocialRecommendReasonScene.DOUBLE_COL) else null
        val feedForOwner = _feed
        val result = SocialReasonFormatter.resolveDisplay(
            reason,
            feedForOwner != null &&
                SocialReasonHelper.isBelongCurrentUser(feedForOwner, SocialRecommendReasonScene.DOUBLE_COL)
        )
        if (!result.isVisible()) {
            reasonView.visibility = View.GONE
            if (payloads != null && payloads.contains("social_recommend_reason_refresh")) {
                lastGameRecommendExposureSignature = null
            }
            return false
        }
        reasonView.setRecommendReason(result.getReasonText(), result.getReasonIcon())
        reasonView.visibility = View.VISIBLE
        if (payloads != null && payloads.contains("social_recommend_reason_refresh") && isVailLogUnit()) {
            logGameRecommendExposure(_feed, onlyIfChanged = true)
        }
        return true
    }

    /**
     * Dark mode turns the card background transparent, turns the title and header text white, and
     * tints the official tag.
     */
    override fun applyDarkTheme() {
        binding.apply {
            rootLayout.setBackgroundResource(android.R.color.transparent)
            tvTitle.setTextColor(Color.WHITE)
            tvHeaderTitle.setTextColor(Color.WHITE)
            ivTag.setColorFilter(Color.parseColor("#E59B00"))
        }
    }

    /**
     * Builds the same props as the exposure event, except that recommend_info is built with its
     * last flag false. A missing or blank column id is sent as "-1", and a feed with no reason
     * sends nothing.
     */
    private fun trackGameRecommendClick(data: FeedEntity?) {
        data ?: return
        val reason = SocialReasonHelper.getSocialReason(
            data,
            SocialRecommendReasonScene.DOUBLE_COL
        ) ?: return
        val props = hashMapOf<String, String>()
        PageLogUtil.getPageId(fragment)?.let { props["page_id"] = it }
        data.id?.takeIf { it.isNotBlank() }?.let { props["feed_id"] = it }
        props["column_id"] = data.columnInfo?.columnId?.takeIf { it.isNotBlank() } ?: "-1"
        props["is_comic"] = if (data.columnInfo?.isComicType == true) "1" else "0"
        props["recommend_info"] = SocialReasonFormatter.buildRecommendInfo(
            reason,
            SocialReasonHelper.isBelongCurrentUser(data, SocialRecommendReasonScene.DOUBLE_COL),
            false
        )
        ComponentRegistry.statComponent().tracker().trackEvent("clk_ctn_game_recommend", props)
    }

    /**
     * Nothing is logged when there is no reason or resolveDisplay hides it. For example, feed "42"
     * with info X is logged and stores "42|X". A later refresh with X again is skipped, while a
     * refresh with info Y is logged and stores "42|Y".
     */
    private fun logGameRecommendExposure(data: FeedEntity?, onlyIfChanged: Boolean = false) {
        data ?: return
        val reason = SocialReasonHelper.getSocialReason(
            data,
            SocialRecommendReasonScene.DOUBLE_COL
        ) ?: return
        val isBelongCurrentUser = SocialReasonHelper.isBelongCurrentUser(
            data,
            SocialRecommendReasonScene.DOUBLE_COL
        )
        if (!SocialReasonFormatter.resolveDisplay(reason, isBelongCurrentUser).isVisible()) {
            return
        }
        val recommendInfo = SocialReasonFormatter.buildRecommendInfo(
            reason,
            isBelongCurrentUser,
            true
        )
        val signature = "${data.id}|$recommendInfo"
        if (onlyIfChanged && signature == lastGameRecommendExposureSignature) {
            return
        }
        val props = hashMapOf<String, String>()
        PageLogUtil.getPageId(fragment)?.let { props["page_id"] = it }
        data.id?.takeIf { it.isNotBlank() }?.let { props["feed_id"] = it }
        props["column_id"] = data.columnInfo?.columnId?.takeIf { it.isNotBlank() } ?: "-1"
        props["is_comic"] = if (data.columnInfo?.isComicType == true) "1" else "0"
        props["recommend_info"] = recommendInfo
        ComponentRegistry.statComponent().tracker().trackEvent("exp_ctn_game_recommend", props)
        // The signature is stored on every logged exposure, including the unconditional ones from
        // logExposure, so an identical refresh after them is skipped.
        lastGameRecommendExposureSignature = signature
    }

    /**
     * Opens the detail page first, then logs the card click and the recommend click, both from the
     * data passed in.
     */
    override fun clickItemView(data: FeedEntity) {
        openFeedDetail(context, data, squareId, isJumpFromGameCircle())
        CardLogger.card_click(logFeedLogInfo(), PageLogUtil.getPageId(fragment))
        trackGameRecommendClick(data)
    }

    override fun getTrackableImageViews(): List<ImageView> {
        return arrayListOf<ImageView>(binding.ivCover)
    }

    /**
     * The reset runs before the recommend exposure so that a signature left by an earlier feed in
     * this reused holder can't carry over. This path logs without onlyIfChanged.
     */
    override fun logExposure() {
        CardLogger.card_exposure(logFeedLogInfo(), PageLogUtil.getPageId(fragment))
        resetExposureStateIfFeedChanged()
        logGameRecommendExposure(_feed)
    }

    override fun logConsume(time: Long) {
        CardLogger.card_consume(logFeedLogInfo(), time, PageLogUtil.getPageId(fragment))
    }

    /**
     * Captures the log info and page id now, so a consumption reported later describes the feed
     * bound at capture time even if the holder has been rebound since.
     */
    override fun captureConsumption(): ImageTrackable.Consumption {
        return LogConsumeCallback(logFeedLogInfo(), PageLogUtil.getPageId(fragment))
    }

    override fun onVisible() {
        super.onVisible()
        // The badge is visible only after a successful decode for the current token, so this
        // restarts an animation that onGone stopped.
        if (binding.svgaLiving.visibility == View.VISIBLE) binding.svgaLiving.startAnimation()
    }

    override fun onGone() {
        super.onGone()
        // Passes false so the live token stays the same. The badge stays visible and onVisible can
        // restart it, while the LiveData observers are still removed.
        releaseAsyncCalls(false)
    }

    /**
     * Applies only to two of the three search fragments in isSearchFragment. On all other
     * fragments the avatar keeps its size from the layout.
     */
    private fun adjustAvatarSizeForSearch() {
        if (glFragment is ChildSearchCompositeFragmentV3 || glFragment is ChildSearchStrategyDualFragment) {
            val size = DisplayUtil.dp2px(context, 24f)
            val avatarParams = binding.avatar.layoutParams
            avatarParams.width = size
            avatarParams.height = size
            binding.avatar.layoutParams = avatarParams
            val infoParams = binding.vLayoutInfo.layoutParams
            infoParams.height = size
            binding.vLayoutInfo.layoutParams = infoParams
        }
    }

    /**
     * The token goes up before anything else, so a result still pending from the previous bind is
     * ignored. If the repo or the call yields null, the `?: return` leaves nothing subscribed and
     * the author views keep their earlier content. An error binds an empty Pair, which shows the
     * default avatar and an empty nickname.
     */
    protected fun loadAuthorInfo(data: FeedEntity) {
        val liveToken = ++liveBindToken
        adjustAvatarSizeForSearch()
        disposableList.forEach { it.dispose() }
        disposableList.clear()
        disposableList.add(
            RepoHelper.getFeedRepo()
                ?.getUserInfoWithCC(data.uid)
                ?.observeOn(RxSchedulers.mainThread())
                ?.subscribe({
                    bindAuthorInfo(
                        result = it as Pair<*, *>,
                        data = data,
                        liveToken = liveToken
                    )
                }, { bindAuthorInfo(Pair(null, null), data, liveToken) }) ?: return
        )
    }

    private fun bindAuthorInfo(result: Pair<*, *>, data: FeedEntity, liveToken: Int) {
        // Drops results from an earlier loadAuthorInfo or from before a resetLivingSvga.
        if (liveToken != liveBindToken) {
            return
        }
        binding.apply {
            val user = result.first as UserInfoEntity?
            if (user != null) {
                nick.text = ComponentRegistry.userComponent().nickFormatter().format(user)
                ImageLoader.withFragment(glFragment)
                    .loadUrl(user.icon)
                    .into(avatar)
            } else {
                nick.text = ""
                avatar.setImageResource(R.drawable.avatar_default_head)
            }
            val authData = RecentContactIdentityAuthHelper.getIdentityData(user)
            IdentityUiHelper.updateIdentityUi(
                authData,
                null,
                nick,
                null,
                if (isDarkMode()) R.color.white_alpha_60 else R.color.gl_color_text_63636D
            )
            // The tag icon is shown only for official identity data. A null user gives whatever
            // getIdentityData returns for null.
            if (authData?.getData() == RecentContactIdentityAuthHelper.IdentityAuth.official) {
                ivTag.visibility = View.VISIBLE
            } else {
                ivTag.visibility = View.GONE
            }
            val live = ComponentRegistry.liveComponent().liveStatusRepo().getLiveEntity(data.uid)
            // The living badge and the live-room click are used only when a live entity exists and
            // isJumpFromGameCircle() allows it. Otherwise both clicks go to the normal avatar listener.
            if (live != null && isJumpFromGameCircle()) {
                // The small living-avatar SVGA is decoded on every such bind. The callback carries
                // the same token, so a decode that finishes after a rebind or a release is
                // ignored.
                val parser = SVGAParser(root.context)
                val url = SvgaParseUtils.getSvgaURL("ds_living_avatar_small.svga")
                parser.decodeFromURL(url, LivingSvgaCallback(liveToken, this@DualColumnFeedBaseHolder))
                AvatarClickListener(this@DualColumnFeedBaseHolder, user, live).let {
                    avatar.setOnClickListener(it)
                    nick.setOnClickListener(it)
                }
            } else {
                resetLivingSvga()
                avatar.setOnClickListener(avatarClickListener())
                nick.setOnClickListener(avatarClickListener())
            }
            bindCreateTime(data)
        }
    }

    // Opens the author's home page
    private fun avatarClickListener() = View.OnClickListener {
        _feed?.uid?.let { uid -> HomePageActivity.start(context, uid) }
    }

    private fun resetLivingSvga() {
        // Raising the token invalidates both a pending SVGA decode and any user-info result still
        // in flight.
        liveBindToken++
        binding.svgaLiving.apply {
            visibility = View.GONE
            stopAnimation(true)
        }
    }

    /**
     * Used to pick the cover style and to show the creation time. It covers the comic search
     * fragment, which adjustAvatarSizeForSearch leaves out.
     */
    fun isSearchFragment(): Boolean = (
            glFragment is ChildSearchCompositeFragmentV3
            || glFragment is ChildSearchStrategyDualFragment
            || glFragment is ChildSearchComicFragment
        )

    protected fun bindLikeState(data: FeedEntity) {
        binding.apply {
            // A like count of 0 shows the fixed label instead of a number; any other count goes
            // through formatPostInfoNumber.
            if (data.record.likeCount == 0) {
                tvLikeCount.text = "赞"
            } else {
                tvLikeCount.text = ProfileNumberFormatUtil.formatPostInfoNumber(data.record.likeCount.toLong())
            }

            // A liked feed shows the filled icon in its own colours. An unliked feed is tinted
            // only in dark mode. The count text follows the same three cases.
            val like = data.isLike(RepoHelper.getUid())
            ivLike.setImageResource(if (like) R.drawable.ic_redbook_liked else R.drawable.ic_redbook_like)
            if (like) {
                ivLike.clearColorFilter()
            } else {
                if (isDarkMode()) {
                    ivLike.setColorFilter(ContextCompat.getColor(context, R.color.white_alpha_60))
                } else {
                    ivLike.clearColorFilter()
                }
            }
            tvLikeCount.setTextColor(
                ContextCompat.getColor(context,
                    if (like) R.color.color_FA4A4A else
                        if (isDarkMode()) R.color.white_alpha_60 else R.color.gl_color_text_283248_alpha_30)
            )

            // 添加点击事件
            val clickListener = View.OnClickListener {
                ViewClickTracker.trackViewOnClick(it)
                toggleLike(data)
            }
            ivLike.setOnClickListener(clickListener)
            tvLikeCount.setOnClickListener(clickListener)
        }
    }

    /**
     * Does nothing while a request is pending. If checkAuthState returns false, the request is
     * skipped, and the lambda handed to checkAuthState routes to login. A null result only clears
     * the flag. A failure shows the network message, else the server's message if not blank, else
     * the server-busy text. Success shows nothing here.
     */
    private fun toggleLike(data: FeedEntity) {
        if (likeActionDoing) return
        if (glFragment.checkAuthState(false) {
                ComponentRegistry.loginComponent().loginRouter().login(LoginIntentBuilder.with(context))
        }) {
            likeActionDoing = true
            FeedLogger.log_like(glFragment, _feed)
            observeAsync(viewModel.like(data), Observer<GLResult<Boolean>?> {
                if (null == it) {
                    likeActionDoing = false
                } else {
                    if (!it.isSuccess()) {
                        if (it.isNerWorkFail()) {
                            ToastUtil.show(context, R.string.network_unavailable)
                        } else {
                            val text = it.result?.message ?: ""
                            if (text.isNotBlank()) {
                                ToastUtil.showToast(context, text)
                            } else {
                                ToastUtil.show(context, R.string.server_busy)
                            }
                        }
                    }
                    likeActionDoing = false
                }
            }, glFragment)
        }
    }

    /**
     * Compares ids, not objects, so a rebind to the same feed keeps the signature. A null id
     * matching a stored null also counts as unchanged.
     */
    private fun resetExposureStateIfFeedChanged() {
        val feedId = _feed?.id
        if (exposureBoundFeedId == feedId) {
            return
        }
        exposureBoundFeedId = feedId
        lastGameRecommendExposureSignature = null
    }

    /**
     * release passes true, which hides the badge and invalidates pending decodes. onGone passes
     * false, which only stops the animation.
     */
    private fun releaseAsyncCalls(invalidateLivingSvga: Boolean) {
        if (invalidateLivingSvga) {
            resetLivingSvga()
        } else {
            binding.svgaLiving.stopAnimation()
        }
        willRecycleAsyncCalls.forEach {
            it.run {
                first?.removeObserver((second as Observer<Any>))
            }
        }
        willRecycleAsyncCalls.clear()
        // The like observer was removed above, so no pending result can clear the busy flag.
        likeActionDoing = false
    }

    /**
     * The time row appears only on search fragments and only for a positive createTime. In every
     * other case it is hidden, so a reused holder can't keep an older value.
     */
    protected fun bindCreateTime(data: FeedEntity) {
        if (isSearchFragment()) {
            val createTime = data.createTime
            binding.apply {
                if (createTime > 0) {
                    val formattedTime = FeedTimeFormatter.formatRelativeTime(createTime)
                    tvCreateTime.text = formattedTime
                    tvCreateTime.visibility = View.VISIBLE
                } else {
                    tvCreateTime.visibility = View.GONE
                }
            }
        } else {
            binding.tvCreateTime.visibility = View.GONE
        }
    }

    protected open fun bindTitle(data: FeedEntity) {
        binding.tvTitle.text = buildTitleText(data)
    }

    /**
     * In adaptive mode each call takes a new generation, clears any earlier Glide load on ivCover,
     * and stores its arguments for replay. It returns with no image when the width is not known
     * yet; the layout listener calls it again once ivCover is laid out.
     */
    protected fun loadCover(data: FeedEntity, onFailCallBack: ((Int) -> Unit)?) {
        applyCoverStyle()
        val coverGeneration = if (searchAdaptiveCover) {
            ++searchCoverGeneration
        } else {
            0
        }
        if (searchAdaptiveCover) {
            Glide.with(binding.ivCover.context.applicationContext).clear(binding.ivCover)
            searchCoverData = data
            searchCoverFailure = onFailCallBack
        }
        val coverWidth = resolveCoverWidth()
        if (coverWidth <= 0) {
            return
        }

        // Only the first media is used. A feed without media leaves the cover and the play icon as
        // they were.
        val media = pickFirstMedia(data.feedContent.body) ?: return

        // Type 3 shows the play icon and, unless the feed is still posting, loads appendCover
        // instead of the media URL. For example, a type 3 feed that is posting loads media.url.
        val frameUrl = if (data.type == 3) {
            if (data.isPosting) media.url else media.appendCover
        } else media.url

        binding.ivPlay.visibility = if (data.type == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        coverUrl = frameUrl
        // Blocked media load no image. The failure callback is posted with 0 and, in adaptive
        // mode, runs only if the generation and the feed object are still the same.
        if (media.mediumBlock) {
            itemView.post {
                if (!searchAdaptiveCover || (coverGeneration == searchCoverGeneration && data === getFeed())) {
                    onFailCallBack?.invoke(0)
                }
            }
            return
        }
        // The image is requested at exactly coverWidth by the fitted height, after the four cover
        // views have taken that height.
        DualFeedCoverHelper.fitStaggeredCover(coverWidth, media) { height: Int ->
            applyCoverHeight(height)
            val sizeType = DualFeedCoverHelper.sizeTypeFor(DualFeedCoverHelper.isLongPic(data, media))
            ImageLoader.with(context)
                .load(frameUrl, 0)
                .sizeType(sizeType)
                .stateListener(StaggeredCoverRequestListener(binding.ivState, data.id))
                .overrideSize(Pair(coverWidth, height))
                .intoTarget(object : CustomViewTarget<RoundedImageView, Bitmap>(binding.ivCover) {

                    override fun onResourceCleared(placeholder: Drawable?) {
                        binding.ivCover.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Outside adaptive mode every result is applied. In adaptive mode a bitmap
                        // from an older generation or another feed is discarded.
                        if (!searchAdaptiveCover || (coverGeneration == searchCoverGeneration && data === getFeed())) {
                            binding.ivCover.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (!searchAdaptiveCover || (coverGeneration == searchCoverGeneration && data === getFeed())) {
                            binding.ivCover.setImageDrawable(errorDrawable)
                            val callback = onFailCallBack
                            if (callback != null) {
                                // The check is repeated after the post, because a recycle or
                                // rebind may happen between the failure and the posted run.
                                itemView.post {
                                    if (data === getFeed() && (!searchAdaptiveCover || coverGeneration == searchCoverGeneration)) {
                                        callback.invoke(0)
                                    }
                                }
                            }
                        }
                    }
                })
        }
        // The URL is marked as soon as the request path is reached, whatever the load result; a
        // null URL is skipped.
        frameUrl?.let { CoverPreloader.markCoverLoaded(it) }
    }

    fun getGlFragment(): GLFragment {
        return glFragment
    }

    protected fun getFeed(): FeedEntity? {
        return _feed
    }

    protected fun getCoverUrl(): String? {
        return coverUrl
    }

    /**
     * Passes the current feed, which may be null if nothing is bound.
     */
    override fun onItemLongClicked(view: View) {
        FeedOptionActivity.Companion.show(
            glFragment,
            context,
            view,
            _feed
        )
    }

    protected fun getViewModel2(): FeedViewModel {
        return viewModel
    }

    /**
     * Looks for the first BaseViewHolderData whose data equals the bound feed, removes it, and
     * refreshes the whole adapter. With no adapter, no feed, an empty list or no match, nothing
     * changes.
     */
    protected fun removeFromAdapter() {
        val adapter = adapter ?: return
        val feed = _feed ?: return
        if (null != adapter.dataList && adapter.dataList.size > 0) {
            var adapterItem: BaseViewHolderData? = null
            for (i in 0 until (adapter.dataList.size)) {
                if (adapter.dataList[i] is BaseViewHolderData && (adapter.dataList[i] as BaseViewHolderData).getData() == feed) {
                    adapterItem = adapter.dataList[i] as BaseViewHolderData
                    break
                }
            }
            val item: BaseViewHolderData = adapterItem ?: return
            adapter.dataList.remove(item)
            adapter.notifyDataSetChanged()
        }
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Returns null when no feed is bound; a null id becomes an empty string.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        val feed = _feed ?: return null

        val info = FeedLogInfo()
        info.id = feed.id ?: ""
        info.type = feed.type.toString()
        info.reqId = feed.feedProtoExt?.getReqId()
        info.airecStrategys = JsonUtil.toJsonString(feed.feedRecommentData?.airecStrategys)
        info.recInfo = JsonUtil.toJsonString(feed.feedReason)
        info.cardType = "double_feed"
        info.labelContent = buildLabelJson(_feed)
        info.cardInfo = buildCardInfoJson()
        return info
    }

    /**
     * Returns "" when there is no feed, no reason, no label text, or an empty actionType.
     * Otherwise it returns JSON with recommend_reason_type and label_txt.
     */
    protected fun buildLabelJson(feed: FeedEntity?): String {
        feed ?: return ""
        val reason = feed.newSocialRecommendReason ?: return ""
        val displayInfo = SocialReasonFormatter.buildLabelText(
            reason,
            SocialReasonHelper.isBelongCurrentUser(feed, SocialRecommendReasonScene.DOUBLE_COL)
        )
            ?: return ""
        if (reason.actionType.isNullOrEmpty()) {
            return ""
        }
        return JsonUtil.toJsonString(
            HashMap<Any, Any>().apply {
                put("recommend_reason_type", reason.actionType ?: "")
                put("label_txt", displayInfo)
            }
        )
    }

    /**
     * On the composite search page the position is counted from the first feed. For example,
     * position 7 with start index 3 gives 4. A negative result, such as position 1 with start 3,
     * falls back to the raw position 1.
     */
    private fun buildCardInfoJson(): String {
        var idx = adapterPosition
        if (fragment is ChildSearchCompositeFragmentV3) {
            idx = adapterPosition - (fragment as ChildSearchCompositeFragmentV3).getFeedStartIndex()
        }
        return JsonObject().apply {
            addProperty("card_content", CardLogger.getCardContent(_feed))
            addProperty("card_location", if (idx < 0) adapterPosition else idx)
            // The reason fields are added only while the reason view is visible, which matches
            // what bindDualRecommendReason last decided.
            if (binding.newRecommendReasonView.visibility == View.VISIBLE) {
                addProperty("recommend_reason_type", _feed?.newSocialRecommendReason?.actionType)
                addProperty("label_txt", _feed?.newSocialRecommendReason?.socialReasonNoNick)
            }
        }.let(JsonUtil::toJsonString)
    }

    override fun findViews() {
        super.findViews()
        // Each width change of the parent resizes the cover height through updateAdaptiveSize.
        FeedLayoutHelper.observeWidthChange(parent, itemView) {
            updateAdaptiveSize(it)
        }
    }

    /**
     * Recomputes only the height for the new width; the image is not reloaded. Unbound feeds,
     * feeds without media and blocked media are skipped.
     */
    protected open fun updateAdaptiveSize(coverWidth: Int) {
        val feed = _feed
        val media = pickFirstMedia(feed?.feedContent?.body) ?: return
        if (media.mediumBlock) return
        DualFeedCoverHelper.fitStaggeredCover(coverWidth, media) { calculatedHeight ->
            applyCoverHeight(calculatedHeight)
        }
    }

    /**
     * Search pages use a 12dp radius on all corners and switch on adaptive covers. Other pages
     * round only the top corners by 4dp and use a plain background colour.
     */
    private fun applyCoverStyle() {
        if (isSearchFragment()) {
            enableAdaptiveCover()
            val radius = DisplayUtil.dp2px(context, 12f)
            binding.ivCover.setCornerRadius(radius.toFloat())
            binding.ivState.setBackgroundResource(R.drawable.bg_e0e2ea_round_12)
            binding.flMediaState2.apply {
                setBackgroundResource(R.drawable.bg_e0e2ea_round_12)
                setRadius(radius, radius, radius, radius)
            }
        } else {
            val radius = DisplayUtil.dp2px(context, 4f).toFloat()
            binding.ivCover.setCornerRadius(radius, radius, 0f, 0f)
            binding.ivState.setBackgroundColor(0xFFE0E2EA.toInt())
            binding.flMediaState2.apply {
                setRadius(0, 0, 0, 0)
                setBackgroundColor(0xFFE0E2EA.toInt())
            }
        }
    }

    /**
     * Idempotent, so only one layout listener is ever added per holder. For example, a width going
     * from 0 to 540 calls the hook and replays the cover, while 540 to 540 is ignored.
     */
    fun enableAdaptiveCover() {
        if (searchAdaptiveCover) {
            return
        }
        searchAdaptiveCover = true
        itemView.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val newWidth = right - left
            val oldWidth = oldRight - oldLeft
            if (newWidth <= 0 || newWidth == oldWidth) {
                return@addOnLayoutChangeListener
            }
            onCoverWidthChanged(newWidth)
            val data = searchCoverData ?: return@addOnLayoutChangeListener
            // A replay happens only if the stored request still belongs to the current feed
            // object.
            if (data !== getFeed()) {
                return@addOnLayoutChangeListener
            }
            loadCover(data, searchCoverFailure)
        }
    }

    /**
     * Adaptive mode derives the width from the RecyclerView only for
     * ChildSearchStrategyDualFragment. For example, width 1080 with padding 24 + 24 and 2 spans
     * gives 516 minus the column gap. Otherwise it falls back to ivCover's width, which is 0
     * before layout.
     */
    private fun resolveCoverWidth(): Int {
        if (searchAdaptiveCover) {
            ((glFragment as? ChildSearchStrategyDualFragment)?.let {
                val rv = parent as? RecyclerView ?: return@let null
                val layoutManager = rv.layoutManager as? StaggeredGridLayoutManager ?: return@let null
                if (rv.width <= 0 || layoutManager.spanCount <= 0) return@let null
                val totalInnerWidth = rv.width - rv.paddingLeft - rv.paddingRight
                val baseWidth = totalInnerWidth / layoutManager.spanCount
                val columnGap = SearchAdaptiveHelper.getColumnGap(rv.resources.displayMetrics.density)
                return@let (baseWidth - columnGap).takeIf { width -> width > 0 }
            })?.let { return it }
            return binding.ivCover.width
        }
        // Non-adaptive mode uses FeedLayoutHelper first, then half the parent width minus a 13dp
        // gap, then the screen-based default. For example, a parent of 1080 with a 39px gap gives
        // 520.
        return FeedLayoutHelper.computeColumnWidth(parent) ?: run {
            val parentWidth = parent.width
            if (parentWidth > 0) {
                val columnGap = DisplayUtil.dp2px(context, 13f)
                (parentWidth - columnGap) / 2
            } else {
                defaultCoverWidth
            }
        }
    }

    /**
     * All four cover views take the same height. Their layout params are reassigned only when the
     * width is reliable; otherwise the height field is changed in place and takes effect at the
     * next layout pass.
     */
    private fun applyCoverHeight(calculatedHeight: Int) {
        val binding = this.binding
        val shouldRequestLayout = binding.ivCover.layoutParams.height != calculatedHeight
        val canApplyImmediately = searchAdaptiveCover || FeedLayoutHelper.computeColumnWidth(parent) != null
        listOf(binding.ivCover, binding.bvCoverMask, binding.flMediaState2, binding.tvTranscode).forEach { view ->
            view.layoutParams.apply {
                if (height != calculatedHeight) {
                    height = calculatedHeight
                    if (canApplyImmediately) {
                        view.layoutParams = this
                    }
                }
            }
        }
        // In adaptive mode a posted requestLayout is added only when ivCover's height actually
        // changed.
        if (!searchAdaptiveCover || !shouldRequestLayout) {
            return
        }
        binding.root.post {
            binding.ivCover.requestLayout()
            binding.bvCoverMask.requestLayout()
            binding.flMediaState2.requestLayout()
            binding.tvTranscode.requestLayout()
        }
    }

    /**
     * Computed once per holder from the screen width, for use when the parent has not been
     * measured yet.
     */
    private val defaultCoverWidth: Int by lazy {
        val horizontalSpacing = DisplayUtil.dp2px(context, 13f)
        (DisplayUtil.getScreenWidth(context) - horizontalSpacing) / 2
    }

    protected fun setFeed(data: FeedEntity?) {
        _feed = data
    }

    /**
     * Uses the holder's dark mode, so @ mentions take the matching colour.
     */
    protected fun buildTitleText(feed: IFeed): SpannableString? {
        return (buildSpannableTitle(context, feed, isDarkMode())).apply {
            return this
        }
    }

    /**
     * Returns null for a null body, null medias or an empty list.
     */
    protected fun pickFirstMedia(body: FeedContentBody?): Media? {
        val media = body?.medias ?: return null
        return media.firstOrNull()
    }

    /**
     * The pair is recorded even when liveData is null; releaseAsyncCalls then skips it through the
     * null-safe call.
     */
    protected fun observeAsync(
        liveData: LiveData<*>?,
        observer: Observer<*>,
        lifecycle: LifecycleOwner) {
        liveData?.observe(lifecycle, observer as Observer<Any?>)
        willRecycleAsyncCalls.add(Pair(liveData, observer))
    }

    fun getParent(): ViewGroup {
        return parent
    }

    fun getSquareId(): String? {
        return squareId
    }

    /**
     * The generation bump makes in-flight cover callbacks ignore their results. The replay
     * arguments are dropped so the layout listener can't reload an old feed.
     */
    override fun onViewRecycled() {
        searchCoverGeneration++
        searchCoverData = null
        searchCoverFailure = null
        if (searchAdaptiveCover) {
            Glide.with(binding.ivCover.context.applicationContext).clear(binding.ivCover)
        }
        release()
    }

    /**
     * Invalidates the live token and the badge, removes LiveData observers, resets the like flag,
     * and disposes the user-info subscription.
     */
    open fun release() {
        releaseAsyncCalls(true)
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }

    companion object {
        /**
         * Returns null for anything that is not a FeedEntity. The text is picked from the title,
         * then the summary, then bodyText, skipping empty strings. For example, "#topic# hello"
         * becomes "hello"; if stripping leaves nothing, the trimmed original is used instead.
         */
        fun buildSpannableTitle(context: Context, feed: IFeed, isDarkMode: Boolean = false): SpannableString? {
            val feed1 = feed as? FeedEntity ?: return null
            val content = if (!TextUtils.isEmpty(feed1.feedContent?.body?.title)) feed1.feedContent?.body?.title else null
            val summary = if (!TextUtils.isEmpty(feed1.summary)) feed1.summary else null
            val text = content ?: summary ?: feed1.bodyText
            // Strip topics, inline videos and tags before showing the title
            val displayText = text
                ?.replace(Regex("((?!(#[ ]+?#))(?!#.*?<tag.+?>.*?</tag>.*?#)(#([^#]+?)#))|(<video title=\"([\\s\\S]*?)\">(.+?)</video>)|(<tag(.+?)>(.*?)</tag>)"), "")
                ?.trimStart()
            // Only the first element of getGlContent's Pair is used, cast to SpannableString.
            return FeedContentUtil.replaceTagTypeWithOriginalValue(if (displayText.isNullOrEmpty()) text?.trim() else displayText, true).let {
                FeedContentUtil.getGlContent(FeedClientContent.Builder().context(context).source(SpannableString(it ?: "")).feedEntity(feed as FeedEntity).isMediaTagClickable(true).contentAtColorId(
                    if (isDarkMode) R.color.immersive_video_content_color else R.color.feed_at_color
                ).build()).first as SpannableString
            }
        }

        /**
         * 打开图文详情
         */
        fun openFeedDetail(context: Context, data: FeedEntity, squareId: String?, isJumpFromGameCircle: Boolean) {
            var usedSquareId = squareId
            // Long-text feeds open FeedLongTextActivity, and every other feed opens
            // FeedDetailActivity. For example, a null squareId with a feed square "s1" gives
            // squareId(null) and fromSquareId("s1").
            val clazz: Class<out FeedDetailActivityVM<*>> = if (data.isLongTextFeed()) {
                FeedLongTextActivity::class.java
            } else {
                FeedDetailActivity::class.java
            }
            // squareId keeps the caller's value, even when null. fromSquareId falls back to the
            // feed's own square when the caller gave none.
            val emptySquareId = TextUtils.isEmpty(usedSquareId)
            if (emptySquareId) {
                usedSquareId = data.squareId
            }

            FeedDetailLauncher.with(clazz)
                .squareId(squareId)
                .fromSquareId(usedSquareId)
                .isJumpFromGameCircle(isJumpFromGameCircle)
                .start(context, data)
        }
    }

    /**
     * Holds the holder and the token it was created with. Completion shows and plays the badge,
     * and an error hides it, but only while the token is still current.
     */
    private class LivingSvgaCallback(
        private val liveToken: Int,
        private val holder: DualColumnFeedBaseHolder
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (liveToken != holder.liveBindToken) {
                return
            }
            holder.binding.svgaLiving.apply {
                setVideoItem(videoItem)
                startAnimation()
                visibility = View.VISIBLE
            }
        }

        override fun onError(e: Exception) {
            if (liveToken != holder.liveBindToken) {
                return
            }
            holder.binding.svgaLiving.apply {
                visibility = View.GONE
                stopAnimation(true)
            }
        }
    }

    /**
     * Launches the live room and then logs the click. A null user is logged with uid "-9999", and
     * the position is read when the click happens.
     */
    private class AvatarClickListener(
        private val holder: DualColumnFeedBaseHolder,
        private val userInfoEntity: UserInfoEntity?,
        private val ccLiveEntity: CCLiveEntity) : View.OnClickListener {
        override fun onClick(view: View) {
            ViewClickTracker.trackViewOnClick(view)
            val router = Sdks.serviceCCSdk.ccRouter()
            val context = holder.context
            val param = LaunchCCLiveRoomParam(ccLiveEntity, "clk-3-ccwbym-wyds-shuanglie-dongtai-touxiang")
            router.launchCCLiveRoom(context, param)
            val uid = if (userInfoEntity != null) userInfoEntity.uid else "-9999"
            val pageId = PageLogUtil.getPageId(holder.getGlFragment())
            val logEntity = CcLiveCardLogParam(ccLiveEntity, uid, pageId, holder.adapterPosition, null, null, "clk-3-ccwbym-wyds-shuanglie-dongtai-touxiang")
            Sdks.serviceCCSdk.ccLogHelper().logClkCcvideoCard(logEntity)
        }
    }

    /**
     * Reports consumption with the info and page id captured in captureConsumption, not with the
     * holder's current state.
     */
    private class LogConsumeCallback(private val info: FeedLogInfo?, private val pageId: String?): ImageTrackable.Consumption {
        override fun onConsume(time: Long) {
            CardLogger.card_consume(info, time, pageId)
        }
    }
}
