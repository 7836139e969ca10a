/*
 * Binds one feed card in a search result list: it parses the feed text into a keyword-highlighted
 * spannable, loads the author and live info on a background thread, sets up an optional
 * advertising card, and fills the bottom row with date and counts. Subclasses supply the bottom
 * row through createBottomActionHolder and may supply ad and live views; these factories run from
 * base-class property initializers during construction, so overrides cannot rely on the subclass's
 * own properties yet. Every bind adds subscriptions that onViewRecycled disposes, and each logging
 * call builds a fresh FeedLogInfo from the current entity and hosting fragment.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedFragment
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchStrategyFragment
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchVideoFragment
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.log.interfaces.CardLogCommonFeed
import com.netease.gl.compfeed.widget.ExpandableTextView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.model.FeedRich
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * The type constructor value is only a starting value; onBindViewHolder overwrites it with the
 * adapter fragment's type whenever the adapter is a FeedAdapter with a fragment.
 */
abstract class FeedSearchBaseHolder<Binding : ViewDataBinding>(parent: ViewGroup, layoutId: Int,
                                                               glFragment: GLFragment,
                                                               var type: Int) : BaseViewHolder<Any>(
        parent, layoutId), ILifeItem, CardLogCommonFeed {


    /**
     * Starts as the constructor fragment and is replaced on bind by the FeedAdapter's fragment;
     * context, image loading, mask choice and every log field read it, so it must be updated
     * before parsing.
     */
    var glFragment: GLFragment = glFragment

    var lifecycle: LifecycleOwner = glFragment

    /**
     * Each pair keeps the exact LiveData and Observer instances so onViewRecycled can remove the
     * same observer it registered.
     */
    var willRecycleAsyncCalls: ArrayList<Pair<LiveData<*>, Observer<*>>> = arrayListOf()

    /**
     * initUserInfo adds one subscription per bind; all are disposed and the list emptied on
     * recycle.
     */
    var disposableList: ArrayList<Disposable> = arrayListOf()

    var feedContentSpannable: SpannableString? = null

    var feedRich: FeedRich? = null

    //包含转发的原feed
    var originFeed: FeedEntity? = null

    var userInfo: UserInfoEntity? = null

    var feedEntity: FeedEntity? = null

    /**
     * Binds lazily on first use; the !! throws if itemView was not inflated from a data binding
     * layout matching Binding.
     */
    val rootBinding by lazy {
        DataBindingUtil.bind<Binding>(itemView)!!
    }

    /**
     * Resolved once on first access, so it stays tied to the fragment current at that moment even
     * if glFragment is later replaced.
     */
    val feedViewModel by lazy {
        this.glFragment.getViewModel<FeedViewModel>(FeedViewModel::class.java)
    }

    /**
     * 定制广告卡
     */
    var itemAdvertisingView: ItemAdvertisingView? = createItemAdvertisingView()

    /**
     * Null unless a subclass overrides createItemLiveView; bindUserInfoViews skips it when null.
     */
    var itemLiveView: ItemLiveView? = createItemLiveView()

    /**
     * 卡片底部组件(可定制)
     */
    var bottomActions: BottomActions = createBottomActionHolder()

    /**
     * These views are read from bottomActions once at construction; assigning a new bottomActions
     * later does not update them.
     */
    val avatarView: HeadImageView = bottomActions.avatarView

    val ivVip: ImageView = bottomActions.ivVip

    val tvName: TextView = bottomActions.nameTextView

    val tvDate: TextView = bottomActions.dateTextView

    val tvRepost: TextView = bottomActions.repostTextView

    val tvComment: TextView = bottomActions.commentTextView

    val tvLike: TextView = bottomActions.likeTextView

    abstract fun createBottomActionHolder(): BottomActions

    open fun createItemAdvertisingView(): ItemAdvertisingView? = null

    open fun createItemLiveView(): ItemLiveView? = null

    /**
     * True only while the entity is still being posted; a null entity counts as not filtered.
     */
    override fun isFilterType(): Boolean = feedEntity?.isPosting == true

    override fun exposureMoreThan8s() {
    }

    override fun onViewDetach() {
    }

    override fun onViewAttach() {

    }

    override fun findViews() {
    }

    override fun onScrollStatus(isScrolling: Boolean) {
    }

    /**
     * Observers are removed before the list is cleared, then the ad view and the Rx subscriptions
     * are released, so a recycled holder receives no late callbacks for its old feed.
     */
    override fun onViewRecycled() {
        for (liveDataAsyncCall in willRecycleAsyncCalls) {
            // The cast is needed because the stored observer is star-projected and removeObserver
            // needs a concrete type.
            liveDataAsyncCall.first.removeObserver(liveDataAsyncCall.second as Observer<in Any?>)
        }
        willRecycleAsyncCalls.clear()
        itemAdvertisingView?.dispose()
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }

    /**
     * Casts the item to FeedEntity?; null passes through, any other item type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(o: Any?, list: MutableList<Any>?) {
        onBindViewHolder(o as FeedEntity?, list as List<Any>?)
    }

    /**
     * Fields are set and the fragment switched first because parseFeedContent, getGlContent and
     * the ad view all read feedEntity and glFragment.
     */
    open fun onBindViewHolder(feedEntity: FeedEntity?, payloads: List<Any>?) {
        this.feedEntity = feedEntity
        // For a repost this is the original feed, and the ad view prefers it over the repost
        // itself.
        originFeed = feedEntity?.feedContent?.body?.origin
        ((adapter as? FeedAdapter)?.fragment)?.let {
            glFragment = it
            lifecycle = it
            type = it.type
        }

        parseFeedContent()
        initUserInfo(feedEntity)
        initAdvertisingView(originFeed ?: feedEntity)
        // Styling only applies when setData left the ad view visible; feed type 4 takes the
        // selected background, all other types the plain one.
        itemAdvertisingView?.takeIf { it.visibility == View.VISIBLE }?.let {
            val resource =
                    if (feedEntity?.type == 4) R.drawable.sh_item_search_ad_selected else R.drawable.sh_item_search_ad
            itemAdvertisingView?.setBackgroundResource(resource)
            itemAdvertisingView?.setProductViewBackground(resource)
            itemAdvertisingView?.setProductViewRoundDp(4f)
        }
        showBottomInfos()

        val root = rootBinding.root
        // The click opens detail only for a present, already posted feed; otherwise the listener
        // is cleared so a recycled view never keeps an earlier feed's click.
        if (feedEntity != null && feedEntity.isPosting == false) {
            root.setOnClickListener {
                handleEnterDetailPage()
                logWhenClickItemView()
            }
        } else {
            root.setOnClickListener(null)
        }
    }

    /**
     * 初始化定制广告卡片样式
     */
    private fun initAdvertisingView(feed: FeedEntity?) {
        itemAdvertisingView?.run {
            setData(feed, glFragment)
        }
    }

    /**
     * Packs the card content and adapter position into a JSON string; logFeedLogInfo calls it
     * inside runCatching.
     */
    private fun getCardInfoLog(): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty(Util.d(""), CardLogger.getCardContent(feedEntity))
        jsonObject.addProperty(Util.d(""), adapterPosition)
        return JsonUtil.toJsonString(jsonObject)
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun commonSetFeedText(tvContent: TextView) {
        // TextUtils.isEmpty is true for null, so a feed whose parsing produced nothing hides the
        // text view.
        if (!TextUtils.isEmpty(feedContentSpannable)) {
            tvContent.text = feedContentSpannable
            (tvContent as? ExpandableTextView)?.let {
                it.setFeedLogInfo(feedEntity)
                it.glFragment = glFragment
            }
            // The shared LinkMovement touch listener lets the clickable spans in the content react
            // to taps.
            tvContent.setOnTouchListener(LinkMovement.getInstance())
            tvContent.visibility = View.VISIBLE
        } else {
            tvContent.text = ""
            tvContent.visibility = View.GONE
        }
    }

    /**
     * Topic list fragments get a mask built from the topic name, all others the default mask;
     * words from feedEntity.keyWordList are highlighted before the rich content is built, and the
     * result pairs the display spannable with its parsed FeedRich.
     */
    fun getGlContent(contentText: String): Pair<SpannableString, FeedRich> {
        val mask = if (glFragment is TopicFeedListFragment) {
            FeedContentUtil.createTopicMask((glFragment as TopicFeedListFragment).topicName)
        } else {
            FeedContentUtil.createDefaultMask()
        }
        val content = FeedClientContent.Builder()
                .fragment(glFragment)
                .context(glFragment.context)
                .source(
                        SearchMatchHelper.getMultiHighlightKeyword(
                                glFragment.context,
                                contentText,
                                feedEntity?.keyWordList
                        )
                )
                .mask(mask)
                .contentClickColorId(R.color.feed_at_color_search)
                .isMediaTagClickable(true)
                .isLinkTagShowTitle(true)
                .linkDrawableId(R.drawable.ic_feed_link_icon)
                .feedEntity(feedEntity)
                .build()
        // Runs before FeedContentUtil.getGlContent so the built content reflects the hooked
        // source.
        content.hookSource(context, feedViewModel, feedEntity)
        return FeedContentUtil.getGlContent(content)
    }

    /**
     * A null user only resets the avatar to the default image; name and VIP views keep whatever
     * they showed before.
     */
    open fun bindUserInfoViews(userInfoEntity: UserInfoEntity?, ccLiveEntity: CCLiveEntity?) {
        if (userInfoEntity == null) {
            avatarView.setImageResource(R.drawable.avatar_default_head)
        } else {
            tvName.text = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity)
            GLImageLoader.build(glFragment).displayTinyAvatar(userInfoEntity.icon).into(avatarView)
            IdentityUiHelper.updateIdentityUi(
                    RecentContactIdentityAuthHelper.getIdentityData(
                            userInfoEntity
                    ), null, tvName, ivVip, R.color.search_feed_user_name
            )
        }
        // Runs in both success and error paths; on error the live view receives a null CC entity.
        itemLiveView?.initData(glFragment, feedEntity, ccLiveEntity)
    }

    /**
     * The user lookup runs on IO and delivers on the main thread; an error binds nulls, and the
     * disposable is tracked so recycling cancels a pending lookup. If the repo is null no user
     * views are updated at all.
     */
    open fun initUserInfo(feedEntity: FeedEntity?) {
        feedEntity?.let {
            // v: compose, V0: subscribe
            RepoHelper.getFeedRepo()
                    ?.getUserInfoWithCC(it.uid)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe(
                            {
                                bindUserInfoViews(it.first, it.second)
                            },
                            {
                                bindUserInfoViews(null, null)
                            }
                    )?.apply {
                        disposableList.add(this)
                    }

            // Copies the entity's attached topic onto its content only when it is non-empty,
            // leaving an existing value otherwise.
            if (!TextUtils.isEmpty(it.attachTopic)) {
                it.feedContent.attachTopic = it.attachTopic
            }
        }
    }

    /**
     *  处理进入详情页操作
     */
    open fun handleEnterDetailPage() {
        // A missing entity only shows a toast; the let below then does nothing.
        if (feedEntity == null) {
            ToastUtil.showToast(context, Util.d(""))
        }
        feedEntity?.let {
            // The source value sent to the detail page depends on whether the hosting context is
            // HomePageActivity.
            val source =
                    if (context is HomePageActivity) Util.d("") else Util.d("")
            // Falls back to an empty request id when the feed carries no proto extension.
            val reqId = it.feedProtoExt?.reqId ?: ""
            // logFeedLogInfo is built twice here, once for result_no and once for info.
            FeedDetailActivityVM.start(
                    context, it, 0, false, source, reqId, null, FeedListBaseUtils.isCircleTabFragment(glFragment),
                    logFeedLogInfo()?.result_no,
                    logFeedLogInfo()?.info
            )
        }
    }


    /**
     * The consume log is always sent; the client event is posted only when time reaches 2000 ms
     * and the type is neither excluded value. For example time 1500 returns right after the
     * consume log, while 2500 with another type posts the event with the last game square id.
     */
    override fun logConsume(time: Long) {
        val info = logFeedLogInfo()
        CardLogger.card_consume(info, time, PageUtils.findPageId(glFragment))
        if (time < 2000L || info == null || Util.d("") == info.type || Util.d("") == info.type
        ) {
            return
        }
        val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        RepoHelper.getClientEventRepo()?.postEvent(Util.d(""), feedEntity?.id, lastGameSquareId)
    }

    /**
     * clickType is set on the fresh log object before card_click; any exception from the search
     * log check is printed and swallowed so the click still proceeds.
     */
    open fun logWhenClickItemView() {
        val logFeedLogInfo = logFeedLogInfo()?.apply {
            clickType = Util.d("")
        }
        CardLogger.card_click(logFeedLogInfo, PageUtils.findPageId(glFragment))

        try {
            SearchLogHelper.isNeedLogForSearch(glFragment)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun logExposure() {
        CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(glFragment))
    }

    /**
     * Built anew on every call, so it always reflects the current entity, fragment and adapter
     * position.
     */
    override fun logFeedLogInfo(): FeedLogInfo {
        val feedLogInfo = FeedLogInfo()
        feedLogInfo.id = feedEntity?.id ?: ""
        feedLogInfo.type = feedEntity?.type?.toString() ?: ""
        feedLogInfo.cardType = Util.d("")
        // In a topic fragment with a null topicEntity, topicId is left at its default instead of
        // being set to an empty string.
        if (glFragment is TopicFeedListFragment) {
            if ((glFragment as TopicFeedListFragment).topicEntity != null) {
                feedLogInfo.topicId = (glFragment as TopicFeedListFragment).topicEntity.id
            }
        } else {
            feedLogInfo.topicId = ""
        }
        feedLogInfo.gameCircleName =
                if (glFragment is GameCircleFeedListFragment) {
                    (glFragment as GameCircleFeedListFragment).circleName
                } else ""
        feedLogInfo.tab = if (glFragment is GameCircleFeedListFragment) {
            (glFragment as GameCircleFeedListFragment).name
        } else ""
        feedLogInfo.subTab = if (glFragment is GameCircleFeedListFragment) {
            (glFragment as GameCircleFeedListFragment).subTab
        } else ""
        // haveReason is 1 when the feed has a recommendation reason, and only then is the reason
        // serialized into recInfo.
        feedLogInfo.haveReason = if (feedEntity?.feedReason != null) 1 else 0
        if (feedLogInfo.haveReason == 1) {
            feedLogInfo.recInfo = JsonUtil.toJsonString(feedEntity?.feedReason ?: "")
        }
        // search card feed log
        if (glFragment is ChildSearchCompositeFragmentV3) {
            // result_no is 1-based: adapter position 0 gives "1", and RecyclerView's NO_POSITION
            // of -1 gives "0".
            feedLogInfo.result_no = (adapterPosition + 1).toString()
            feedLogInfo.aiInfo = (glFragment as ChildSearchCompositeFragmentV3).getApiReportData()
        }

        if (glFragment is ChildSearchFeedFragment) {
            feedLogInfo.result_no = (adapterPosition + 1).toString()
            feedLogInfo.aiInfo = (glFragment as ChildSearchFeedFragment).apiReportData
        }

        if (glFragment is ChildSearchVideoFragment) {
            feedLogInfo.result_no = (adapterPosition + 1).toString()
            feedLogInfo.aiInfo = (glFragment as ChildSearchVideoFragment).apiReportData
        }

        if (glFragment is ChildSearchStrategyFragment) {
            feedLogInfo.result_no = (adapterPosition + 1).toString()
            feedLogInfo.aiInfo = (glFragment as ChildSearchStrategyFragment).apiReportData
        }

        // 打点相关
        feedEntity?.feedExt?.contentBodyLink?.let { cardLinkInfo ->
            try {
                // A known link type maps to a code from 1 to 5; an unmatched or empty type simply
                // omits that key, while URL and title are always added.
                val materialCard = JSONObject()
                cardLinkInfo.linkType?.let { error ->
                    if (!TextUtils.isEmpty(error)) {
                        when (error) {
                            Util.d("") -> materialCard.put(Util.d(""), 1)
                            Util.d("") -> materialCard.put(Util.d(""), 2)
                            Util.d("") -> materialCard.put(Util.d(""), 3)
                            Util.d("") -> materialCard.put(Util.d(""), 4)
                            Util.d("") -> materialCard.put(Util.d(""), 5)
                        }
                    }
                }
                materialCard.put(Util.d(""), cardLinkInfo.linkUrl)
                materialCard.put(Util.d(""), cardLinkInfo.linkTitle)
                feedLogInfo.adCardInfo = materialCard.toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // 打点上报内容的更新
        feedEntity?.feedRecommentData?.let {
            // Runs after the search fragment branches, so recommendation data overrides any aiInfo
            // they set.
            feedLogInfo.aiInfo = JsonUtil.toJsonString(it)
            feedLogInfo.airecStrategys = JsonUtil.toJsonString(it.airecStrategys)
        }
        feedEntity?.feedProtoExt?.let {
            feedLogInfo.reqId = it.reqId
        }

        // Overrides the cardType set at the start whenever the circle tab is in the foreground.
        if (FeedRouter.router.isCircleCirCleTabForeground()) {
            feedLogInfo.cardType = Util.d("")
        }
        if (feedEntity?.isCbgEquipType() == true) {
            feedLogInfo.moment_info = feedEntity!!.momentInfo
        }
        // A failure building card info leaves cardInfo unset instead of breaking logging.
        runCatching {
            feedLogInfo.cardInfo = getCardInfoLog()
        }
        return feedLogInfo
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Both fields are cleared first so an entity without text leaves them null and
     * commonSetFeedText hides the view; a lottery feed with no text still gets content built from
     * an empty string.
     */
    fun parseFeedContent() {
        feedContentSpannable = null
        feedRich = null

        feedEntity?.let { entity ->
            val feedContent: FeedContent = entity.feedContent
            val feedContentBody = feedContent.body
            if (feedContentBody != null && !TextUtils.isEmpty(feedContentBody.text)) {
                val glContent = getGlContent(feedContent.body.text)
                feedContentSpannable = glContent.first
                feedRich = glContent.second
            } else if (entity.hasLuckDraw()) {
                val glContent = getGlContent("")
                feedContentSpannable = glContent.first
                feedRich = glContent.second
            }
        }
    }

    /**
     * Lets each subclass supply the bottom-row views from whatever layout it uses.
     */
    interface BottomActions {
        val avatarView: HeadImageView

        val ivVip: ImageView

        val nameTextView: TextView
        val dateTextView: TextView
        val repostTextView: TextView
        val commentTextView: TextView
        val likeTextView: TextView
    }

    /**
     * Backs the bottom row with the shared included search bottom layout binding.
     */
    class DefaultBottomActions(val binding: IncludeSearchFeedBottomBinding) :
            BottomActions {
        override val avatarView: HeadImageView
            get() = binding.avatar
        override val ivVip: ImageView
            get() = binding.ivVip
        override val nameTextView: TextView
            get() = binding.tvName
        override val dateTextView: TextView
            get() = binding.tvDate
        override val repostTextView: TextView
            get() = binding.tvRepost
        override val commentTextView: TextView
            get() = binding.tvComment
        override val likeTextView: TextView
            get() = binding.tvLike
    }

    /**
     * With an entity, counts are formatted by ProfileNumberFormatUtil and the date by the search
     * list time format; without one, repost, comment and like share one placeholder and the date
     * is empty.
     */
    open fun showBottomInfos() {
        val date: String
        val reposts: String
        val comments: String
        val likes: String
        val entity = feedEntity
        if (entity != null) {
            date = TimeUtil.getTimeShowString(
                    entity.createTime, TimeUtil.ShowLocation.SEARCH_FEED_LIST
            )
            reposts = ProfileNumberFormatUtil.formatPostInfoNumber(entity.displayRepostCount)
            comments = ProfileNumberFormatUtil.formatPostInfoNumber(entity.commentCount)
            likes = ProfileNumberFormatUtil.formatPostInfoNumber(entity.likeCount)
        } else {
            comments = Util.d("")
            date = ""
            reposts = comments
            likes = comments
        }
        tvDate.text = date
        tvRepost.text = context.getString(R.string.search_feed_card_repost, reposts)
        tvComment.text = context.getString(R.string.search_feed_card_comment, comments)
        tvLike.text = context.getString(R.string.search_feed_card_like, likes)
    }
}
