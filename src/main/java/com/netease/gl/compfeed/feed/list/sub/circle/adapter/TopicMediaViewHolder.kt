/*
 * Binds one FeedEntity into a media card with a cover image, a title whose pattern matches get
 * spans, duration, author-and-time subtitle and like count, and opens a vertical video stream when
 * the card is tapped. onBindViewHolder stores the entity in feed, and bunSpan, the logging methods
 * and getCardInfoLog all read that field later. User info is loaded asynchronously, and its
 * Disposable is held in disposableList until onViewRecycled disposes it. Exposure, consume and
 * click logging each build a FeedLogInfo through logFeedLogInfo, so these events share the same
 * id, topic, recommendation and card fields.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import org.json.JSONObject

class TopicMediaViewHolder(
    parent: ViewGroup, private val glFragment: GLFragment,
    @LayoutRes layoutId: Int
) : BaseViewHolder<FeedEntity>(parent, layoutId), ILifeItem, CardLogFeed {
    /**
     * Subscriptions made while binding. onViewRecycled disposes them, so a user-info result that
     * arrives after recycling is not delivered to this holder.
     */
    private val disposableList: MutableList<Disposable> = ArrayList()
    /**
     * LiveData and observer pairs. onViewRecycled detaches each pair and then empties the list.
     */
    private val willRecycleAsyncCalls = ArrayList<Pair<LiveData<*>, Observer<Any>>>()
    /**
     * Supplies clientEventRepo, which logConsume uses to post an extra event for long views.
     */
    private val defaultViewModel: DefaultViewModel = glFragment.defaultViewModel
    private val lifecycle: LifecycleOwner
    private val viewModel: FeedViewModel

    /**
     * The most recently bound entity. Title building and every log bean read it, so they reflect
     * the last onBindViewHolder call.
     */
    private var feed: FeedEntity? = null
    private var cover: ImageView? = null
    private var title: TextView? = null
    private var like: ImageView? = null
    private var likeCount: TextView? = null
    private var tvDuration: TextView? = null
    /**
     * bindUInfoViews passes time.length + 3 to setFixedSize. For a two-character time string that
     * is 5.
     */
    private var subTitle: MiddleEllipsizeTextView? = null

    /**
     * Compiled on first use by getPattern and reused for every later bind of this holder.
     */
    private var pattern: Pattern? = null

    override fun findViews() {
        cover = itemView.findViewById(R.id.cover)
        subTitle = itemView.findViewById(R.id.sub_title)
        likeCount = itemView.findViewById(R.id.tv_like)
        tvDuration = itemView.findViewById(R.id.tv_duration)
        title = itemView.findViewById(R.id.tv_title)
    }

    /**
     * Only the first media counts. A null body, a null list or an empty list all give null, and
     * the caller then hides the cover.
     */
    private fun getMedia(body: FeedContentBody?): Media? {
        return if (body?.medias?.isNotEmpty() == true) {
            body.medias[0]
        } else null
    }

    /**
     * Returns null when the title is null, when no matcher is made, or when anything throws.
     * Otherwise every match that FeedContentUtil turns into a span is marked with
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private val bunSpan: SpannableStringBuilder?
        get() {
            try {
                val title = getTitle(feed)
                return title?.run {
                    val builder = SpannableStringBuilder(this)
                    val matcher = getPattern()?.matcher(this)
                    matcher?.run {
                        var end = 0
                        // Each search resumes at the previous match's end, so matches never
                        // overlap. For example, a match at [4,9) sets a span on those characters,
                        // and the next search starts at 9.
                        while (find(end)) {
                            val group = group()
                            val start = matcher.start()
                            end = matcher.end()
                            val span = FeedContentUtil.getBunSpan(context, group, false)
                            // When getBunSpan returns null, that match stays plain text and the
                            // loop continues.
                            span?.let {
                                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        builder
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    public override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * The consume duration is always logged. An extra client event is posted only when the
     * duration reaches two seconds.
     */
    override fun logConsume(mills: Long) {
        val logInfoBean = logFeedLogInfo()
        CardLogger.card_consume(logInfoBean, mills, PageUtils.findPageId(glFragment))
        // For example, 1999 ms only logs the consume, while 2000 ms also posts the client event
        // with the feed id and the last game square id.
        if (mills >= 2 * 1000 && logInfoBean != null) {
            val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            defaultViewModel.clientEventRepo.postEvent(Util.d(""), feed?.id, lastGameSquareId)
        }
    }

    override fun logExposure() {
        val logInfoBean = logFeedLogInfo()
        CardLogger.card_exposure(logInfoBean, PageUtils.findPageId(glFragment))
    }

    override fun onScrollStatus(status: Boolean) {
    }

    override fun onViewAttach() {
    }

    override fun onViewDetach() {
    }

    /**
     * Observers are removed before the list is cleared so a rebind starts with no leftover
     * registrations. Clearing the cover drawable keeps the previous image from showing while the
     * next load runs.
     */
    override fun onViewRecycled() {
        for (pair in willRecycleAsyncCalls) {
            pair.first.removeObserver(pair.second)
        }
        willRecycleAsyncCalls.clear()
        if (!disposableList.isNullOrEmpty()) {
            for (item in disposableList) {
                if (!item.isDisposed) {
                    item.dispose()
                }
            }
        }
        cover?.setImageDrawable(null)
    }

    /**
     * Builds a fresh bean from the current feed. With no feed bound, id and type become empty
     * strings.
     */
    override fun logFeedLogInfo(): FeedLogInfo {
        val bean = FeedLogInfo()
        bean.id = feed?.id.orEmpty()
        bean.type = feed?.type?.toString().orEmpty()
        bean.cardType = Util.d("")
        // A topic id is set only for a TopicFeedListFragment whose topicEntity is non-null. Every
        // other fragment gets an empty string.
        if (glFragment is TopicFeedListFragment) {
            glFragment.topicEntity?.let {
                bean.topicId = it.id
            }
        } else {
            bean.topicId = ""
        }
        // haveReason is 1 or 0, and recInfo is serialized only when it is 1.
        bean.haveReason = if (feed?.feedReason != null) 1 else 0
        if (bean.haveReason == 1) {
            bean.recInfo = JsonUtil.toJsonString(feed?.feedReason)
        }
        feed?.run {
            if (feedExt != null) {
                val link = feedExt?.contentBodyLink
                if (link != null) {
                    try {
                        // The link type maps to a number from 1 to 5 under one key. An unmatched
                        // type adds no number, but the URL and title are still put.
                        JSONObject().apply {
                            when (link.linkType) {
                                Util.d("") -> {
                                    put(Util.d(""), 1)
                                }
                                Util.d("") -> {
                                    put(Util.d(""), 2)
                                }
                                Util.d("") -> {
                                    put(Util.d(""), 3)
                                }
                                Util.d("") -> {
                                    put(Util.d(""), 4)
                                }
                                Util.d("") -> {
                                    put(Util.d(""), 5)
                                }
                            }

                            // Any exception here leaves adCardInfo unset, and logging continues
                            // with the remaining fields.
                            try {
                                put(Util.d(""), link.linkUrl)
                                put(Util.d(""), link.linkTitle)
                                bean.adCardInfo = toString()
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        if (feed?.feedRecommentData != null) {
            bean.aiInfo = JsonUtil.toJsonString(feed?.feedRecommentData)
            // Strategies are filled only when the bean has none yet. reqId and cardInfo below
            // follow the same rule.
            if (bean.airecStrategys.isNullOrEmpty()) {
                bean.airecStrategys =
                    JsonUtil.toJsonString(feed?.feedRecommentData?.airecStrategys)
            }
        }
        if (feed?.feedProtoExt != null && bean.reqId.isNullOrEmpty()) {
            bean.reqId = feed?.feedProtoExt?.reqId
        }
        if (bean.cardInfo.isNullOrEmpty()) {
            bean.cardInfo = getCardInfoLog()
        }
        return bean
    }

    /**
     * Combines the card content with adapterPosition. adapterPosition is RecyclerView.NO_POSITION
     * (-1) when the holder has no position. Returns null if building or serializing fails.
     */
    private fun getCardInfoLog(): String? {
        return try {
            val obj = JsonObject()
            obj.addProperty(Util.d(""), CardLogger.getCardContent(feed))
            obj.addProperty(Util.d(""), adapterPosition)
            JsonUtil.toJsonString(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reuses the shared log bean and only adds a click type before sending the click event.
     */
    private fun logWhenClickItemView() {
        val logInfoBean = logFeedLogInfo()
        logInfoBean?.clickType = Util.d("")
        CardLogger.card_click(logInfoBean, PageUtils.findPageId(glFragment))
    }

    /**
     * Does nothing when data is null. A missing first media gives a duration of 0 to
     * getRemainingVideoTimeStr.
     */
    private fun bindUInfoViews(userInfoEntity: UserInfoEntity?, data: FeedEntity?) {
        data?.let {
            val media = it.medias?.firstOrNull()
            val duration = media?.duration ?: 0L
            val remainingVideoTimeStr = TimeUtil.getRemainingVideoTimeStr(duration, 0L)
            tvDuration?.text = remainingVideoTimeStr
            val time = TimeUtil.getTimeShowString(
                it.createTime, TimeUtil.Style.ADAPTIVE
            )
            // Null user info, which the error path passes, leaves an empty subtitle. Duration is
            // still shown either way.
            subTitle?.text =
                userInfoEntity?.let { info ->
                    Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(info) + Util.d("") + time
                } ?: ""
            subTitle?.setFixedSize(time.length + 3);
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        if (data != null) {
            PageLocationUtils.putInfo(itemView, LocationNode(Util.d("")))
            feed = data
            //background
            val media = getMedia(data.feedContent.body)
            if (media != null) {
                cover?.visibility = View.VISIBLE
                val url = media.appendCover
                GLImageLoader.build(glFragment).displayFeedImage(url, 0).into(cover)
            } else {
                cover?.visibility = View.GONE
            }

            title?.run {
                val span = bunSpan
                // When span building yields nothing or an empty result, a fixed fallback text is
                // shown instead.
                text = if (TextUtils.isEmpty(span)) Util.d("") else span
            }

            // If getFeedRepo returns null, no request is made and bindUInfoViews is not called for
            // this bind.
            val userObservable = RepoHelper.getFeedRepo()?.getUserInfoWithCC(
                data.uid
            )?.compose(
                Rx2Schedulers.observableIoToMain()
            )
            // Both success and error paths call bindUInfoViews. On error it gets null user info,
            // so duration and time handling still run.
            val disposable: Disposable? = userObservable?.subscribe({
                val data1 = it?.first
                bindUInfoViews(data1, data)
            }, {
                bindUInfoViews(null, data)
            })
            // Kept so onViewRecycled can dispose it.
            disposable?.let { disposableList.add(it) }

            likeCount?.run {
                val record = data.record
                // A missing record or a zero count shows a fallback string. Other counts go
                // through formatPostInfoNumber.
                val count: String = if (record == null || record.likeCount == 0) {
                    Util.d("")
                } else {
                    ProfileNumberFormatUtil.formatPostInfoNumber(record.likeCount)
                }
                text = count
            }
            like?.run {
                setImageResource(
                    if (data.isLike(viewModel.uid))
                        R.drawable.ic_feed_game_liked
                    else
                        R.drawable.ic_feed_game_disable_like
                )
            }

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A fragment that is not a FeedListBaseFragment gives an empty list, so the
                    // stream starts at index 0.
                    val fragment = glFragment as? FeedListBaseFragment<*, *>
                    val videoDataList = fragment?.videoDataList ?: emptyList()
                    // falls back to the first item when the feed is not in the list
                    val index = videoDataList.indexOfFirst { item ->
                        item != null && TextUtils.equals((item as FeedEntity).id, data.id)
                    }.coerceAtLeast(0)
                    // Logging happens before the stream activity is started, so the click event
                    // reads this holder's state.
                    logWhenClickItemView()
                    VideoParamHelper.pushVideoParam(itemView);
                    GlVideoStreamActivityV2.Builder().run {
                        // The stream receives the fragment's whole video list, positioned at this
                        // entity.
                        setFeedList(videoDataList)
                        setDataStart(index)
                        setFetchMore(false)
                        setFromPageKey(PageUtils.getPageKey(glFragment))
                        startVideoStream(context)
                    }
                }
            })
        } else {
            itemView.visibility = View.GONE
        }
    }


    /**
     * Long-text feeds use the body title. If that title is null, or the feed is not long text, it
     * falls back to summary and then bodyText.
     */
    private fun getTitle(feed: FeedEntity?): String? {
        if (feed == null) return null
        var result: String? = null
        if (feed.isLongTextFeed) {
            result = feed.feedContent?.body?.title
        }
        if (result == null) {
            result = feed.summary ?: feed.bodyText
        }
        val spaceRegex = Regex(Util.d(""))
        // Removes every match of spaceRegex, then trims leading whitespace. A null result stays
        // null.
        return result?.replace(spaceRegex, "")?.trimStart()
    }

    private fun getPattern(): Pattern? {
        if (pattern == null) {
            pattern = Pattern.compile(Util.d(""))
        }
        return pattern
    }

    /**
     * The uid used for the like icon comes from this view model. It is taken from the fragment
     * once per holder.
     */
    init {
        viewModel = glFragment.getViewModel(FeedViewModel::class.java)
        lifecycle = glFragment
    }
}
