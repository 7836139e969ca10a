/*
 * Binds a search-result list item for a repost: the reposting feed's own text on top and, below
 * it, a card for the original feed laid out by that feed's type (picture grid, video, long text or
 * comic, link, vote, or equipment card). onBindViewHolder drives binding. On a full bind, or when
 * the diff payload flags a content update, it sets the text and calls loadRepostContent. That
 * method resets every content section, rejects deleted or unsupported originals, shows the section
 * matching the type and wires its clicks. It then fetches the original author, synchronously or
 * through LiveData, for displayOriginFeedContent. Playback follows the IVideoItem callbacks:
 * onSelected waits for the auto-play setting and then calls startPlayer, which resolves a
 * cloud-music or CC video URL before playVideo builds a VideoCache; GIFs are handed to the
 * fragment's GifManager. LiveData observed during playback is collected in cleanOnDetach and
 * detached in onUnselected.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import com.netease.gl.compfeed.databinding.ItemSearchFeedRepostBinding
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.adapter.diff.DiffConstants
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment
import com.netease.gl.compfeed.feed.list.view.GridImageItem
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.VisitLocationLogHelper
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder
import com.netease.gl.compfeed.widget.ExpandableTextView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import java.util.LinkedList

/**
 * [转发]类型feed的展示
 * 数据设置，宫格图显示，播放视频、gif
 */
class FeedSearchRepostHolder(parent: ViewGroup, glFragment: GLFragment, type: Int) : FeedSearchBaseHolder<ItemSearchFeedRepostBinding>(parent, R.layout.item_search_feed_repost, glFragment, type),
    IVideoItem {
    /**
     * The original feed's first media when the original is a video (type 3); loadRepostContent
     * sets it, and every playback method reads it to find the URL, CC info URL and duration.
     */
    var video: Media? = null

    //视频-数据
    private var videoInfo: VideoInfo? = null
    /**
     * Rebuilt on each playVideo call and handed to the player receiver, so it always matches the
     * URL most recently played.
     */
    private var videoCache: VideoCache? = null

    //差量刷新时是否更新内容
    private var needUpdateContent: Boolean = false

    /**
     * Only a FeedListBaseFragment host supplies a GifManager; any other host yields null, and
     * every GIF call goes through a safe call, so GIF playback quietly does nothing there.
     */
    private val gifManagerDelegate: Lazy<GifManager?> = lazy {
        when (glFragment) {
            is FeedListBaseFragment<*, *> -> {
                //from FeedListBaseFragment
                glFragment.getGifManager()
            }
            else -> null
        }
    }

    private val gifManager: GifManager? get() = gifManagerDelegate.value
    /**
     * gifList and gifViewList are parallel: entry i of gifList is the media displayed in
     * gifViewList[i]. findGif fills both, and loadRepostContent clears both on every bind.
     */
    private var gifList: ArrayList<Media> = ArrayList()
    private var gifViewList: ArrayList<GridImageItem> = ArrayList()

    /**
     * 待解除监听的LiveData，在onUnselected时移除观察者
     */
    private val cleanOnDetach = LinkedList<LiveData<*>>()

    /**
     * View references are resolved once per holder and reused across every rebind of a recycled
     * item.
     */
    private val tvRepostContent = rootBinding.tvRepostContent
    private val tvContent = rootBinding.tvContent
    private val imageLayout = rootBinding.includePic
    private val linkLayout = rootBinding.llLinkContentContainer
    private val longTextLayout = rootBinding.includeLongText
    private val videoLayout = rootBinding.includeVideo
    private val voteLayout = rootBinding.voteView
    private val cbgLayout = rootBinding.cbgEquipView

    private val tvVideoState get() = videoLayout.tvFailTip
    private val groupVideoState get() = videoLayout.groupVideoState

    /**
     * The three grid cells in display order; their count caps how many pictures are shown, drives
     * the "+N" counter and bounds the GIF scan in findGif.
     */
    private val ivImages by lazy {
        ArrayList<GridImageItem>().apply {
            add(imageLayout.iv1)
            add(imageLayout.iv2)
            add(imageLayout.iv3)
        }
    }

    init {
        // Each cell gets a minimum height of one third of the window width less 40dp, scaled by
        // 88/112. Example: a 1080px window at density 3 gives (1080 - 120) / 3 = 320, then 320 *
        // 88 / 112 = 251.4, truncated to 251px.
        val height = ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 40f)) / 3f * 88f / 112f).toInt()
        ivImages.forEach {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintMinHeight = height
        }
    }

    //视频信息
    private var ccVideoInfo: CCVideoInfo? = null

    //如果是云音乐视频，记下真实的视频播放地址
    var cloudMusicUrl: String? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun displayOriginFeedContent(originFeed: FeedEntity?, userInfo: UserInfoEntity?, tvOriginContent: TextView?) {
        if (userInfo != null && originFeed != null) {
            // An empty body stands in for a missing one, so the voice-media lookup below needs no
            // null check on the body itself.
            val body = originFeed.feedContent.body ?: FeedContentBody()

            val sb = SpannableStringBuilder()
            sb.append(FeedContentUtil.getPrefixAtNickSpannable(originFeed, glFragment, itemView.context, userInfo.nick, userInfo.nick,
                userInfo.uid, R.color.feed_at_color_search))
            val spaceTextSpan = SpannableString(Util.d("")).apply {
                setSpan(ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color_search)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            sb.append(spaceTextSpan)

            //处理2：内容
            var bodyContent = originFeed.bodyText ?: ""
            // For type 9 the first media's audio tag text is appended on a new line; for example,
            // a body "hi" becomes "hi" + "\n" + the tag text.
            if (originFeed.type == 9) {
                //追加语音tag描述
                body.medias?.let {
                    it.getOrNull(0)?.apply {
                        bodyContent += "\n${this.toAudioTagText()}"
                    }
                }
            }
            bodyContent.let {
                if (!TextUtils.isEmpty(it)) {
                    // A topic-list host masks its own topic name; every other host uses the
                    // default mask. The content colour matches the search at-colour used for the
                    // nickname.
                    val b = FeedClientContent.Builder().also { builder ->
                        builder.fragment(glFragment)
                            .context(context)
                            .source(SpannableString(it))
                            .mask(
                                when (glFragment) {
                                    is TopicFeedListFragment -> {
                                        FeedContentUtil.createTopicMask((glFragment as TopicFeedListFragment).topicName)
                                    }
                                    else -> {
                                        FeedContentUtil.createDefaultMask()
                                    }
                                }
                            )
                            .contentClickColorId(R.color.feed_at_color_search)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .isMediaTagClickable(true)
                            .isLinkTagShowTitle(true)
                            .feedEntity(originFeed)
                    }
                    // hookSource must run on the built content before getGlContent, whose first
                    // element is cast to SpannableString.
                    b.build().apply {
                        hookSource(context, feedViewModel, originFeed)
                    }.let { glContent ->
                        val spannableString = FeedContentUtil.getGlContent(glContent).first as SpannableString
                        // With no separate target view the body joins the nickname text in
                        // tvRepostContent; otherwise the target view becomes expandable and
                        // link-clickable on its own.
                        if (tvOriginContent == null) {
                            sb.append(spannableString)
                        } else {
                            tvOriginContent.text = spannableString
                            setupExpandTextView(tvOriginContent)
                            tvOriginContent.setOnTouchListener(LinkMovement.getInstance())
                            tvOriginContent.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // An empty body hides the separate target view, leaving only the nickname line
                    // in tvRepostContent.
                    tvOriginContent?.visibility = View.GONE
                }
            }

            // tvRepostContent is shown and made expandable and link-touchable whenever a user is
            // present, even when it holds only the nickname prefix.
            tvRepostContent.visibility = View.VISIBLE
            tvRepostContent.text = sb

            setupExpandTextView(tvRepostContent)
            tvRepostContent.setOnTouchListener(LinkMovement.getInstance())
        } else {
            tvRepostContent.visibility = View.GONE
            tvOriginContent?.visibility = View.GONE
        }
    }

    private fun clearRepostContent() {
        //避免重复刷新后，角标及内容重复添加
    }

    //过滤无效的原feed
    private fun filterInValidFeed(originFeed: FeedEntity): Boolean {
        // Returns true only when the original can be rendered normally. Both rejection branches
        // replace the repost text with a centred message and 21dp/16dp padding. A deleted feed's
        // background click shows a toast, while an unsupported one still opens the feed detail
        // page.
        if (originFeed.isInvalidFeed) {
            //feed已删除
            tvRepostContent.apply {
                val vertical = DisplayUtil.dip2px(context, 21f)
                val horizontal = DisplayUtil.dip2px(context, 16f)
                setPadding(horizontal, vertical, horizontal, vertical)
                text = glFragment.context?.getString(R.string.sorry_feed_already_delete) ?: ""
                gravity = Gravity.CENTER
                setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary_opacity_60))
                setLineSpacing(DisplayUtil.dip2px(context, 0f).toFloat(), 1f)
            }
            rootBinding.vRepostBg.setOnClickListener {
                ToastUtil.showToast(context, context.getString(R.string.feed_already_delete))
            }
            return false

        } else if (!originFeed.isValidFeed) {
            //不支持展示
            tvRepostContent.apply {
                val vertical = DisplayUtil.dip2px(context, 21f)
                val horizontal = DisplayUtil.dip2px(context, 16f)
                setPadding(horizontal, vertical, horizontal, vertical)
                setLineSpacing(DisplayUtil.dip2px(context, 0f).toFloat(), 1f)

                text = glFragment.context?.getString(R.string.sorry_feed_unsupport) ?: ""
                gravity = Gravity.CENTER
                setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary_opacity_60))
            }
            rootBinding.vRepostBg.setOnClickListener {
                FeedDetailActivityVM.start(context, originFeed.id, originFeed.uid, FeedListBaseUtils.isCircleTabFragment(glFragment))
            }
            return false
        } else {
            //可以正常展示
            tvRepostContent.setLineSpacing(DisplayUtil.dip2px(tvRepostContent.context, 8f).toFloat(), 1f)
            tvRepostContent.gravity = Gravity.LEFT
            rootBinding.vRepostBg.setOnClickListener(null)
            return true
        }
    }

    override fun createBottomActionHolder(): BottomActions {
        return FeedSearchBaseHolder.DefaultBottomActions(rootBinding.bottomActions)
    }

    override fun createItemLiveView(): ItemLiveView {
        return rootBinding.ccLiveView
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch  = rootBinding.advertisingView

    /**
     * Rebinds the original-feed card. A null original or repost leaves every section hidden, and a
     * rejected original keeps only the message set by filterInValidFeed.
     */
    private fun loadRepostContent(originFeed: FeedEntity?, thisFeed: FeedEntity?) {
        // Shared state is cleared before the early returns so a recycled holder cannot show, or
        // auto-play, media from its previous item.
        ccVideoInfo = null
        gifList.clear()
        gifViewList.clear()
        goneAllContentView()
        clearRepostContent() //避免重复刷新后，角标及内容重复添加

        if (originFeed == null || thisFeed == null) {
            return
        }

        if (!filterInValidFeed(originFeed)) return

        video = null
        var displayView: TextView? = null
        val list = originFeed.feedContent.body?.medias
        // The first media feeds the video (type 3) and the long-text cover (types 6 and 8).
        val media: Media? = list?.getOrNull(0)//默认使用第一个元素作为内容
        when (originFeed.type) {
            2, 5 -> {
                // findGif runs before the grid is filled so the GIF lists line up with the cells
                // populated below.
                findGif(list)
                if (list != null && list.isNotEmpty()) {
                    imageLayout.groupPics.setVisibilityByUser(View.VISIBLE)

                    //三图标识
                    if (list.size > ivImages.size) {
                        // The counter shows how many pictures are hidden; with five pictures it
                        // reads "2". With three or fewer it becomes INVISIBLE rather than GONE, so
                        // the layout keeps its space.
                        imageLayout.tvOtherPicCount.text = "${list.size - ivImages.size}"
                        imageLayout.tvOtherPicCount.visibility = View.VISIBLE
                    } else {
                        imageLayout.tvOtherPicCount.visibility = View.INVISIBLE
                    }

                    for (i in 0 until ivImages.size) {
                        with(ivImages[i]) {
                            if (i < list.size) {
                                visibility = View.VISIBLE
                                setOnClickListener {
                                    // The index is looked up at click time, and the viewer
                                    // receives the original feed's full media list with that
                                    // cell's position.
                                    toImageDetailPage(feedEntity, originFeed.medias, ivImages.indexOf(this))
                                }
                                load(list[i], null)
                            } else {
                                // Unused cells stay INVISIBLE so the remaining cells keep their
                                // one-third width.
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
            3 -> {
                // initVideoInfo reads video, so it must be assigned first. A non-empty media text
                // becomes the title, and displayView then routes the original body into
                // tvVideoContent.
                video = media
                initVideoInfo()
                videoLayout.groupVideo.setVisibilityByUser(View.VISIBLE)
                if (video?.text != null && video?.text?.isNotEmpty() == true) {
                    displayView = videoLayout.tvVideoContent
                    videoLayout.tvVideoTitle.text = video?.text ?: ""
                } else {
                    videoLayout.tvVideoContent.visibility = View.GONE
                    videoLayout.tvVideoTitle.visibility = View.GONE
                }
            }

            6, 8 -> {
                // Type 6 is labelled as long text and type 8 as comic. A title routes the body
                // into tvLongTextContent, and the cover falls back to a placeholder when the first
                // media has no URL.
                longTextLayout.groupLongText.setVisibilityByUser(View.VISIBLE)

                val title = originFeed.feedContent.body?.title
                if (!title.isNullOrEmpty()) {
                    displayView = longTextLayout.tvLongTextContent
                    longTextLayout.tvLongTextTitle.text = title
                } else {
                    longTextLayout.tvLongTextContent.visibility = View.GONE
                    longTextLayout.tvLongTextTitle.visibility = View.GONE
                }

                longTextLayout.tvTagLongText.text = when (originFeed.type) {
                    6 -> context.resources.getString(R.string.long_text)
                    else -> context.resources.getString(R.string.v_commic)
                }

                if (media?.url.isNullOrEmpty()) {
                    longTextLayout.ivLongText.setImageDrawable(ContextCompat.getDrawable(
                        context,
                        R.drawable.placeholder_pic_rectangle
                    ))
                } else {
                    GLImageLoader.build(glFragment).displayFeedImage(media?.url ?: "", 4).into(longTextLayout.ivLongText)
                }
            }

            7 -> {
                // A missing link object leaves the link section hidden. The click always logs the
                // card, but opens the web page only when linkUrl is non-empty.
                originFeed.feedContent.body?.link?.let { link ->
                    linkLayout.ivLinkImg.setImageResource(R.drawable.ic_feed_search_link_default)
                    linkLayout.llLinkContentContainer.setBackgroundResource(R.drawable.se_search_feed_repost_link_bg)
                    linkLayout.root.visibility = View.VISIBLE
                    FeedLinkHolder.displayFeedLink(context, link.linkUrl, link.linkTitle, link.linkSubTitle, link.imgUrl, linkLayout.tvLinkText,
                        linkLayout.tvLinkDesc, linkLayout.ivLinkImg, true)
                    linkLayout.root.setOnClickListener {
                        FeedLogger.clk_moment_card(feedEntity, link)
                        if (!(link.linkUrl?.isEmpty() ?: true)) Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link.linkUrl)
                    }
                }
            }
            10 -> {
                voteLayout.visibility = View.VISIBLE
                // needUpdateContent is forwarded so the vote view can tell a content-refresh diff
                // from a full bind.
                voteLayout.bindData(originFeed, glFragment, context, feedViewModel, disposableList, null, needUpdateContent)
                voteLayout.setRepostStyle()
            }
            11 -> {
                cbgLayout.visibility = View.VISIBLE
                cbgLayout.bindData(originFeed)
                cbgLayout.setSearchBackground(true)
                cbgLayout.setOnClickListener {
                    cbgLayout.toDetailPage(context)
                }
            }
        }

        //默认元素点击事件
        rootBinding.tvRepostContent.setOnClickListener {
            toDetailPage(originFeed)
        }
        rootBinding.vRepostBg.setOnClickListener {
            toDetailPage(originFeed)
        }

        //自动播放
        if (isFirstItem() && (isGifMedia() || isVideoMedia())) {
            onSelected()
        }

        //加载用户信息
        var userInfo: UserInfoEntity? = feedViewModel.queryUserInfo(originFeed.uid)
        if (userInfo != null) {
            displayOriginFeedContent(originFeed, userInfo, displayView)
        } else {
            feedViewModel.queryUserInfoAsync(originFeed.uid).observe((context as GLActivity), object : Observer<UserInfoEntity> {
                override fun onChanged(t: UserInfoEntity?) {
                    displayOriginFeedContent(originFeed, t, displayView)
                }
            })
        }
    }

    private fun goneAllContentView() {
        // Every media section is hidden, including the video error overlay, so exactly one
        // section, or none, is visible after a rebind.
        imageLayout.groupPics.setVisibilityByUser(View.GONE)
        longTextLayout.groupLongText.setVisibilityByUser(View.GONE)
        videoLayout.groupVideo.setVisibilityByUser(View.GONE)
        videoLayout.groupVideoState.visibility = View.GONE
        linkLayout.root.visibility = View.GONE
        voteLayout.visibility = View.GONE
        cbgLayout.visibility = View.GONE
    }

    /**
     * 找出前几张图中的gif图
     */
    private fun findGif(mediaList: List<Media?>?) {
        // Scans only as many media as there are cells. Example: [jpg, gif, gif, gif] yields two
        // GIFs paired with iv2 and iv3; the fourth media is never considered.
        gifList.clear()
        gifViewList.clear()

        if (mediaList != null && mediaList.isNotEmpty()) {
            for (i in 0 until ivImages.size) {
                if (i < mediaList.size) {
                    if (mediaList[i]?.isGif == true) {
                        gifList.add(mediaList[i]!!)
                        gifViewList.add(ivImages[i])
                    }
                }
            }
        }
    }

    /**
     * 媒体元素是否是gif动图
     */
    private fun isGifMedia(): Boolean {
        // iv1 is visible exactly when the picture grid has at least one image, so this is true
        // only for a shown grid that contains a GIF.
        return imageLayout.iv1.visibility == View.VISIBLE && hasGif()
    }

    /**
     * 判断gif组数据是否为空
     */
    private fun hasGif(): Boolean {
        // Reflects the lists built by findGif for the current bind.
        return gifList.isNotEmpty()
    }

    /**
     * 是否是 视频
     */
    private fun isVideoMedia(): Boolean {
        // Reads the view state left by the last loadRepostContent, so it is accurate only after a
        // bind.
        return videoLayout.groupVideo.visibility == View.VISIBLE
    }

    /**
     * 点击了 转发部分，不同类型的跳转
     */
    private fun toDetailPage(feed: FeedEntity?) {
        // Type 6 opens the long-text page and type 8 the comic page; everything else, including
        // null, goes to the generic detail page, which ignores null.
        when (feed?.type) {
            6 -> toLongTextPage(feed)
            8 -> toVComicPage(feed)
            else -> toFeedDetailPage(feed)
        }
    }

    /**
     * 帖子详情
     */
    private fun toFeedDetailPage(feed: FeedEntity?) {
        // Opens the generic detail page for the given feed id and author uid, passing whether the
        // host is the circle tab.
        feed?.apply {
            FeedDetailActivityVM.start(context, id, uid, 0, false, Util.d(""), null,
                FeedListBaseUtils.isCircleTabFragment(glFragment))
        }
    }

    /**
     * 长文详情
     */
    private fun toLongTextPage(feed: FeedEntity?) {
        // Passes the whole feed entity with an empty extra string and targets
        // FeedLongTextActivity.
        feed?.apply {
            FeedDetailActivityVM.start(glFragment.activity, feed, "", false, FeedLongTextActivity::class.java)
        }
    }

    /**
     * 漫画详情
     */
    private fun toVComicPage(feed: FeedEntity?) {
        feed?.apply {
            // An event carrying the feed id, comic id and page id is tracked before navigation.
            // The request id falls back to an empty string, and the last server square id comes
            // from the IM SDK.
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), id)
            builder.put(Util.d(""), feedExt?.verticalComicId)
            builder.put(Util.d(""), PageUtils.findPageId(glFragment))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())

            val reqId = this.feedProtoExt?.reqId ?: ""
            val squareId = Sdks.serviceIMSdk.getLastServerSquareId()

            FeedDetailActivityVM.start(context, this, Util.d(""), reqId,
                squareId, FeedListBaseUtils.isCircleTabFragment(glFragment),
                FeedVComicActivity::class.java)
        }
    }

    /**
     * 点击图片区域，跳转到图片详情页
     * @param imageList 图片集合
     * @param position 当前点击的位置（查看大图，第1张、2张、3张）
     */
    private fun toImageDetailPage(feed: FeedEntity?, imageList: List<Media>?, position: Int) {
        // Screen rects of all three cells are captured, including hidden ones. The shared
        // ImageViewerParamSetter is reset first so parameters from an earlier viewer launch do not
        // carry over.
        if (feed == null) return

        val rects = ArrayList<Rect>(3).apply {
            ivImages.forEach {
                add(Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(it))
            }
        }
        ImageViewerParamSetter.getInstance().apply {
            reset()
            setCurrentPosition(position)
                .setYixinImages(FeedContentUtil.getImageList(imageList ?: ArrayList()))
                .setRects(rects)
                .setFeedEntity(feed)
                .setEntrance(Util.d(""))
            FeedImageViewerActivity.start(context, glFragment, this)
        }
    }

    /**
     * A full bind has no Bundle payload and always reloads. A diff bind reloads only when
     * DIFF_FEED_UPDATE_CONTENT is true; the also stores that flag in needUpdateContent for the
     * vote view and it is cleared after loading. A diff bundle without the flag skips the reload
     * and the timer end.
     */
    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val tag = Util.d("")
        LogTimer.start(this, tag)
        super.onBindViewHolder(data, payloads)
        var bundle: Bundle? = null
        if (payloads?.getOrNull(0) is Bundle) {
            bundle = payloads.getOrNull(0) as Bundle
        }
        if (bundle == null || bundle.getBoolean(DiffConstants.DIFF_FEED_UPDATE_CONTENT, false).also { needUpdateContent = it }) {
            commonSetFeedText(tvContent)
            loadRepostContent(originFeed, feedEntity)
            needUpdateContent = false
            LogTimer.end(this, tag)
        }
    }

    private fun setupExpandTextView(textView: TextView?) {
        // Only an ExpandableTextView gets the feed for logging and the host fragment; any other
        // TextView is left unchanged.
        val expandableTextView = textView as? ExpandableTextView
        expandableTextView?.apply {
            feedLogInfo = this@FeedSearchRepostHolder.feedEntity
            glFragment = this@FeedSearchRepostHolder.glFragment
        }
    }

    override fun itemKey(): String {
        // The key combines the media type, adapter position and this holder's hash code, so a
        // moved or reused holder gets a different key.
        return Util.d("") + itemType() + Util.d("") + adapterPosition + hashCode()
    }

    override fun itemType(): Int {
        // Video is checked before GIF: 1 for video, 2 for GIF, 0 for neither.
        return when {
            isVideoMedia() -> {
                1
            }
            isGifMedia() -> {
                2
            }
            else -> {
                0
            }
        }
    }

    override fun measureView(): View? {
        // Returns the player view for videos and the first grid cell for GIFs; null tells the
        // caller there is nothing to measure.
        return when {
            isVideoMedia() -> {
                videoLayout.glPlayerReceiver
            }
            isGifMedia() -> {
                imageLayout.iv1
            }
            else -> {
                null
            }
        }
    }

    override fun onPause() {
        videoLayout.glPlayerReceiver.pause()
    }

    /**
     * Waits for the first auto-play setting emission, removes the observer and restarts only
     * videos. The resumed flag ensures a second delivery cannot call onSelected twice.
     */
    override fun onResume() {
        var resumed = false
        GlobalSettingHelper.getAutoPlaySetting().also { liveData ->
            liveData.observeForever(object : Observer<String> {
                override fun onChanged(t: String?) {
                    liveData.removeObserver(this)
                    if (resumed) return
                    resumed = true
                    if (isVideoMedia()) {
                        onSelected()
                    }
                }
            })
        }
    }

    /**
     * Clears the cached VideoInfo, CC info and cloud-music URL so getVideoInfo rebuilds them from
     * the current video. It then styles the cover and points both cover taps and player taps at
     * the full-screen video stream.
     */
    private fun initVideoInfo() {
        videoInfo = null
        ccVideoInfo = null
        cloudMusicUrl = null
        videoLayout.glPlayerReceiver.apply {
            coverView.apply {
                hideControlView()
                setEnableVideoTime(true)
                setCoverColor(R.drawable.shape_player_cover_bg)
                setLoadingStatusIcon(R.drawable.ic_common_loading_small)
                setPauseStatusIcon(R.drawable.video_pause)
                setPlayStatusIcon(R.drawable.video_play)
                setPlayStatusIcon(R.drawable.ic_feed_search_play)
                replaceVideoTimeTip(this@FeedSearchRepostHolder.videoLayout.tvVideoTime)
                setCoverListener(object : CoverListener {
                    override fun onCoverClick() {
                        startVideoStreamActivity()
                    }
                })
            }.also {
                setResizeMode(4)
                it.setOnClickListener {
                    startVideoStreamActivity()
                }
            }

            val videoInfo = getVideoInfo(video)
            initVideoInfo(videoInfo)

            // CC video info is prefetched. The observer drops itself after the first result, and
            // the pair is registered in willRecycleAsyncCalls for cleanup when the holder is
            // recycled.
            video?.let {
                it.ccVideoInfoUrl?.apply {
                    RepoHelper.getFeedRepo()?.loadVideoInfo(this)?.let { data ->
                        val observer = object : Observer<GLResult<CCVideoInfo>> {
                            override fun onChanged(result: GLResult<CCVideoInfo>?) {
                                data.removeObserver(this)
                                ccVideoInfo = result?.specific
                            }
                        }
                        data.observe(lifecycle, observer)
                        willRecycleAsyncCalls.add(Pair(data, observer))
                    }
                }
            }

            //加载云音乐真实地址
            originFeed?.apply {
                // cloudMusicUrl starts as the media URL and is overwritten with the resolved
                // address, together with video.url and the cached VideoInfo URL, once the lookup
                // returns.
                if (this.isCloudMusicVideo && (video?.isCloudMusicUrl == true)) {
                    cloudMusicUrl = video?.url
                    feedViewModel.getRealCloudMusicVideoUrl(video!!.url).let { data ->
                        val observer = object : Observer<String> {
                            override fun onChanged(url: String?) {
                                this@FeedSearchRepostHolder.cloudMusicUrl = url
                                video?.url = url
                                getVideoInfo(video).let { videoInfo ->
                                    videoInfo.url = url
                                }
                            }
                        }
                        data.observe(lifecycle, observer)
                        willRecycleAsyncCalls.add(Pair(data, observer))
                    }
                }
            }
        }
    }

    @NonNull
    fun getVideoInfo(media: Media?): VideoInfo {
        // Creates the VideoInfo once from the first media passed in and then returns the cached
        // instance, ignoring later arguments until initVideoInfo clears it.
        if (videoInfo == null) {
            videoInfo = VideoInfo(media)
        }
        return videoInfo!!
    }

    /**
     * Cloud-music videos follow their own path. An empty cloudMusicUrl shows the load error, one
     * equal to video.url triggers a fresh lookup that plays the result, and any other value is
     * played directly. Other videos play their URL when there is no CC info URL, reuse cached CC
     * info, or load it first.
     */
    private fun startPlayer(feed: FeedEntity?) {
        if (feed != null && feed.isCloudMusicVideo && video?.isCloudMusicUrl == true) {
            if (cloudMusicUrl.isNullOrEmpty()) {
                tvVideoState.setText(R.string.video_load_error)
                groupVideoState.visibility = View.VISIBLE
                playVideo("")
                return
            }
            if (cloudMusicUrl.equals(video?.url)) {
                cleanOnDetach.add(feedViewModel.getRealCloudMusicVideoUrl(video?.url).apply {
                    observe(lifecycle, object : Observer<String> {
                        override fun onChanged(url: String?) {
                            cloudMusicUrl = url
                            groupVideoState.visibility = View.GONE
                            playVideo(url)
                        }
                    })
                })
                return
            }
            groupVideoState.visibility = View.GONE
            playVideo(video?.url)
            return
        }
        // The CC info LiveData is added to cleanOnDetach so onUnselected can detach it if the item
        // scrolls away before it answers.
        if (video?.ccVideoInfoUrl.isNullOrEmpty()) {
            playVideo(video?.url)
        } else if (ccVideoInfo != null) {
            handleVideoInfo()
        } else if (!video?.ccVideoInfoUrl.isNullOrEmpty()) {
            RepoHelper.getFeedRepo()?.loadVideoInfo(video?.ccVideoInfoUrl)?.also { data ->
                data.observe(lifecycle, object : Observer<GLResult<CCVideoInfo>> {
                    override fun onChanged(result: GLResult<CCVideoInfo>?) {
                        data.removeObserver(this)
                        ccVideoInfo = result?.specific
                        handleVideoInfo()
                    }
                })
                cleanOnDetach.add(data)
            }
        }
    }

    /**
     * Empty URLs are ignored. The URL is written into the shared VideoInfo, and the logger gets a
     * separate Media carrying just the URL and duration. The receiver is released before the new
     * cache is attached, and the player manager is keyed by this holder's hash code.
     */
    fun playVideo(url: String?) {
        if (url.isNullOrEmpty()) return

        getVideoInfo(video).url = url
        var logMedia: Media? = null
        video?.let {
            logMedia = Media().apply {
                this.url = url
                this.duration = it.duration
            }
        }
        val logger = DefaultPlayerLogger.Builder()
            .videoRecorder(NetworkQualityRecorder.create(context))
            .videoFeedLogHolder(createVideoLogHolder(feedEntity, true, logMedia))
            .build()
        videoLayout.glPlayerReceiver.release()
        videoCache = VideoCache.Builder().build(
            getVideoInfo(video),
            videoLayout.glPlayerReceiver.playerReceiver,
            logger
        )
        videoLayout.glPlayerReceiver.setVideoCache(videoCache)
        videoCache?.let {
            GLVideoPlayerManager.getIdleInstanceOrHijackOne(hashCode()).startVideo(it)
        }
    }

    /**
     * 对应VideoInfo验证
     */
    fun handleVideoInfo() {
        // A state of 6 or more plays the URL from MediaSourceProvider, falling back to the media
        // URL. Any lower state, or missing info (treated as -1), shows the deleted message
        // instead.
        when (ccVideoInfo?.state ?: -1) {
            in 6..Int.MAX_VALUE -> {
                groupVideoState.visibility = View.GONE
                playVideo(MediaSourceProvider.getUrl(ccVideoInfo, video?.url))
            }
            else -> {
                tvVideoState.setText(R.string.video_has_been_deleted)
                groupVideoState.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A video without a URL never starts. Otherwise playback waits for the first auto-play setting
     * emission, after which startPlayer runs. GIFs start only when the GifManager allows playback.
     */
    override fun onSelected() {
        if (isVideoMedia()) {
            if (video?.url.isNullOrEmpty()) return

            GlobalSettingHelper.getAutoPlaySetting().also { liveData ->
                liveData.observeForever(object : Observer<String> {
                    override fun onChanged(t: String?) {
                        liveData.removeObserver(this)
                        startPlayer(feedEntity)
                    }
                })
            }
        } else if (isGifMedia()) {
            if (gifManager?.enablePlay() == true) {
                gifManager?.startPlayGif(gifList, gifViewList)
            }
        }
    }

    /**
     * Pauses the video and resets its cover, then detaches every LiveData collected while starting
     * playback and empties the list. Any GIF playback is released through the manager.
     */
    override fun onUnselected() {
        if (video != null && isVideoMedia()) {
            videoLayout.glPlayerReceiver.pause()
            videoLayout.glPlayerReceiver.coverView.resetCover()
        }
        for (data in cleanOnDetach) {
            data.removeObservers(lifecycle)
        }
        cleanOnDetach.clear()
        if (isGifMedia()) {
            if (hasGif()) {
                gifManager?.release()
            }
        }
    }

    override fun onRelease() {
        // Releasing the receiver frees the player attached to this item; playVideo releases it
        // again before attaching a new cache.
        videoLayout.glPlayerReceiver.release()
    }

    private fun startVideoStreamActivity() {
        // Only an IFeedCommission host supplies a query string. The circle tab, or a feed with a
        // group id, uses the last game square id; otherwise the feed's own square id is used. The
        // current playback position is handed over so the stream continues from there.
        val param = if (glFragment is IFeedCommission) {
            (glFragment as IFeedCommission).getQueryString()
        } else {
            null
        }
        val isCircle = FeedListBaseUtils.isCircleTabFragment(glFragment)
        val squareId = (if (isCircle || !TextUtils.isEmpty(feedEntity?.groupId)) Sdks.serviceFeedSdk.squareCache().getLastGameSquareId() else feedEntity?.squareId)
        GlVideoStreamActivityV2.Builder()
            .setFeedEntity(feedEntity)
            .setFromVideoProgress(videoLayout.glPlayerReceiver.currentPosition)
            .setCcVideoInfo(ccVideoInfo)
            .setFetchMore(true)
            .setFromPageKey(PageUtils.getPageKey(glFragment))
            .setQuery(param)
            .setFeedDetailEntrance(Util.d(""))
            .setResultNo(logFeedLogInfo()?.result_no)
            .setInfo(logFeedLogInfo()?.info)
            .setFromCircle(isCircle)
            .setSquareId(squareId)
            .startVideoStream(context)
    }

    /**
     * Returns null without a feed. Durations under 1000 are multiplied by 1000, so 15 becomes
     * 15000 while 15000 stays unchanged. Author fields default to empty strings and counts to 0
     * when the user or record is absent.
     */
    private fun createVideoLogHolder(feedEntity: FeedEntity?, autoPlay: Boolean, video: Media?): VideoFeedLogHolder? {
        feedEntity ?: return null

        val userInfo = this.userInfo
        var duration = 0L
        var videoUrl: String? = ""
        var authorNick = ""
        var authorId = ""
        var authorUid = ""
        var authorRoleId: String? = ""
        var shareCount = 0
        var likeCount = 0
        var commentCount = 0
        video?.apply {
            videoUrl = this.url
            duration = this.duration
            if (duration < 1000) duration *= 1000
        }
        userInfo?.apply {
            authorNick = this.nick ?: ""
            authorId = this.ursId ?: ""
            authorUid = this.uid ?: ""
        }
        feedEntity.roleEntity?.apply {
            authorRoleId = this.roleId
        }
        feedEntity.record?.apply {
            shareCount = this.repostCount
            likeCount = this.likeCount
            commentCount = this.commentCount
        }
        return VideoFeedLogHolder().apply {
            setFeedId(feedEntity.id)
                .setFeedSquareId(feedEntity.squareId)
                .setFeedAuthorName(authorNick)
                .setFeedAuthorUrs(authorId)
                .setFeedAuthorUid(authorUid)
                .setFeedAuthorRoleid(authorRoleId)
                .setForwardingCount(shareCount)
                .setLikeCount(likeCount)
                .setCommentCount(commentCount)
                .setVideoUrl(videoUrl)
                .setVisitLocation(VisitLocationLogHelper.getClickMomentPicEventVisitLocation(glFragment))
                .setVideoDuration(duration)
                .setPageId(PageUtils.findPageId(glFragment))
                .setIsAutoplay(autoPlay).apply {
                    feedEntity.feedRecommentData?.apply {
                        this.airecStrategys?.apply {
                            setAirecStrategys(this)
                        }
                    }
                }

            // A topic-list host also contributes its topic name, topic type and current tab name
            // to the log.
            pageKey = PageUtils.getPageKey(glFragment)
            if (glFragment is TopicFeedListFragment) {
                (glFragment as TopicFeedListFragment).topicEntity.apply {
                    setTopicName(this.topicName)
                    setTopicType(this.type)
                }
                (glFragment as TopicFeedListFragment).topicTabInfo.apply {
                    setTopicTabName(this.listTypeName)
                }
            }
        }
    }

}
