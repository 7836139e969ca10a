/*
 * Binds one comic search result feed into a list card. The card shows a cover sized from the
 * feed's first media, a title with search tokens tinted, and the author's name, avatar and badge
 * loaded asynchronously. It also shows the creation time and a like toggle. onBindViewHolder
 * drives everything: it always stores the data and repaints the like area, but when payloads are
 * present it stops there, so partial updates touch only likes. A full bind disposes earlier
 * subscriptions, resets the like lock, loads the rest and installs a click handler that opens the
 * column stream page. currentData is shared with the logging overrides, which report exposure and
 * clicks through CardLogger once a bind has happened.
 */
package com.netease.gl.compfeed.comicsearch.result.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchResultViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.toTabName
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.DualFeedCoverHelper
import com.netease.gl.compfeed.feed.util.FeedTimeFormatUtil
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchResultFeed
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

/**
 * tokensProvider is read again on every full bind. Its default empty list makes highlightKeywords
 * return the title unchanged.
 */
class ComicSearchResultFeedCardVH(
    group: ViewGroup,
    private val fragment: Fragment,
    private val viewModel: ComicSearchResultViewModel,
    private val tokensProvider: () -> List<String> = { emptyList() }
) : BaseViewHolder<ComicSearchResultFeed>(group, R.layout.item_comic_search_result_feed_card), CardLogFeed {

    companion object {
        private const val HIGHLIGHT_COLOR = -1756108
    }

    private var ivCover: ImageView? = null
    private var ivPlay: ImageView? = null
    private var tvTitle: TextView? = null
    private var avatar: ImageView? = null
    private var nick: TextView? = null
    private var ivTag: ShapeTextView? = null
    private var tvCreateTime: TextView? = null
    private var ivLike: ImageView? = null
    private var tvLikeCount: TextView? = null
    // Set before a like request is sent. Cleared on a result, on an error, or when no request
    // could be built, and also reset by every full bind.
    private var likeActionDoing = false
    // Null until the first non-null bind. logExposure, logFeedLogInfo and getCardInfoLog all
    // return early while it is null.
    private var currentData: ComicSearchResultFeed? = null
    // Collects the like and user-info subscriptions so a full rebind can dispose them before this
    // recycled view shows another feed.
    private val disposables = mutableListOf<Disposable>()

    // 根据实际可用空间动态计算封面宽度：两列布局中每列一半的可用宽度
    private val coverWidth: Int by lazy {
        (DisplayUtil.getWindowWidth(itemView.context) - DisplayUtil.dip2px(
            itemView.context, 26f
        )) / 2
    }

    override fun findViews() {
        ivCover = itemView.findViewById(R.id.iv_cover)
        ivPlay = itemView.findViewById(R.id.iv_play)
        tvTitle = itemView.findViewById(R.id.tv_title)
        avatar = itemView.findViewById(R.id.avatar)
        nick = itemView.findViewById(R.id.nick)
        ivTag = itemView.findViewById(R.id.iv_tag)
        tvCreateTime = itemView.findViewById(R.id.tv_create_time)
        ivLike = itemView.findViewById(R.id.iv_like)
        tvLikeCount = itemView.findViewById(R.id.tv_like_count)
    }

    // Exposure logging treats the card as a valid unit only while its itemView is visible.
    override fun isVailLogUnit() = itemView.isVisible

    override fun logConsume(consume: Long) {}

    override fun logExposure() {
        if (currentData == null) {
            return
        }
        // The page id comes from the parent of the host fragment. requireParentFragment throws if
        // the fragment has no parent.
        CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(fragment.requireParentFragment()))
    }

    // Returns null before any bind, so the loggers receive null info in that state.
    override fun logFeedLogInfo(): FeedLogInfo? {
        val data = currentData ?: return null
        val info = FeedLogInfo()
        info.id = data.id
        info.type = data.type.toString()
        info.airecStrategys = JsonUtil.toJsonString(data.feedRecommentData?.airecStrategys)
        info.cardType = Util.d("")
        info.cardInfo = getCardInfoLog()
        return info
    }

    // Builds nested JSON. An inner object holding id, type, cover url, title and like count is
    // serialized to a string and wrapped with the adapter position. The cover and title choices
    // mirror showCover and onBindViewHolder: type 3 uses the appended cover, other types the media
    // url, and the title falls back to the body text, then to an empty string.
    private fun getCardInfoLog(): String? {
        val data = currentData ?: return null
        val content = data.feedContent
        val body = content.body
        val videoObj = body?.medias.takeIf { body != null }?.firstOrNull()
        val coverUrl = if (videoObj != null) {
            if (content.type == 3) {
                videoObj.getAppendCover()
            } else {
                videoObj.url
            }
        } else {
            null
        }
        val title = if (body?.title.isNullOrEmpty().not()) {
            body?.title
        } else if (body?.text.isNullOrEmpty().not()) {
            body?.text
        } else {
            ""
        }
        val data2cardInfoLog = JsonObject().apply {
            addProperty(Util.d(""), data.id)
            addProperty(Util.d(""), data.type.toString())
            addProperty(Util.d(""), coverUrl)
            addProperty(Util.d(""), title)
            addProperty(Util.d(""), data.likeCount)
        }
        val finalCardInfoLog = JsonObject().apply {
            addProperty(Util.d(""), JsonUtil.toJsonString(data2cardInfoLog))
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
            // currently bound to an adapter.
            addProperty(Util.d(""), bindingAdapterPosition)
        }

        return JsonUtil.toJsonString(finalCardInfoLog)
    }

    override fun onBindViewHolder(data: ComicSearchResultFeed?, payloads: List<Any?>?) {
        if (data == null) {
            return
        }
        currentData = data
        // Runs before the payload check, so a payload-only update still refreshes the like icon,
        // count and click listeners with the new data.
        showLike(data)
        if (!payloads.isNullOrEmpty()) {
            return
        }
        // Disposing first stops late user-info or like callbacks for the previous feed from
        // writing into this reused view.
        disposables.forEach { it.dispose() }
        disposables.clear()
        likeActionDoing = false
        val content = data.feedContent
        val body = content.body
        showCover(data, content)
        // Prefers a non-empty title, then the text. For example, a null title with text "abc"
        // gives "abc", and an empty title with empty text gives an empty string.
        val title = if (!TextUtils.isEmpty(body?.title)) {
            body?.title
        } else if (TextUtils.isEmpty(body?.text)) {
            ""
        } else {
            body?.text
        }
        val keyword = title ?: ""
        tvTitle?.text = highlightKeywords(keyword, tokensProvider())
        showUserInfo(data)
        // Replaced on every full bind, so the listener always captures the feed currently shown.
        itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Fast repeat taps and feeds without column info do nothing, and no click is
                // logged for them.
                if (Utils.isFastClick()) return
                if (data.columnInfo == null) return
                CardLogger.card_click(this@ComicSearchResultFeedCardVH.logFeedLogInfo(), PageUtils.findPageId(this@ComicSearchResultFeedCardVH.fragment.requireParentFragment()))
                // The column index falls back to 0 when columnShowIndex is null. utm source is the
                // name of the view model's current tab.
                val param = ComicVideoStartParam.builder(this@ComicSearchResultFeedCardVH.itemView.context)
                    .setColumnId(data.columnInfo?.columnId)
                    .setIndex(data.columnInfo?.columnShowIndex ?: 0)
                    .setUtmSource(this@ComicSearchResultFeedCardVH.viewModel.currentTab.toTabName())
                    .setPageKey(Util.d(""))
                    .setFrom(ComicVideoStartParam.FromType.SearchResult)
                    .build()
                FeedColumnVideoHelper.openColumnStreamPage(param)
            }

        })
    }

    /**
     * 对文本中的关键词进行高亮显示
     */
    private fun highlightKeywords(text: String, tokens: List<String>): CharSequence {
        // Returns the plain text when there are no tokens, when the text is empty, or when the AB
        // test switch is off.
        if (tokens.isEmpty() || text.isEmpty()) return text
        if (!Sdks.serviceConfigSdk.abtestHelper()
                .isComicSearchResultHighlightEnabled()
        ) {
            return text
        }
        // Matching is case-insensitive: offsets found in the lowercase copy are applied to spans
        // on the original text. For text "Naruto Run" and token "run", the match is at 7, so
        // indices 7 to 10 are tinted.
        val sp = SpannableString(text)
        val lower = text.lowercase()
        tokens.forEach { t ->
            if (t.isNotEmpty()) {
                val tLower = t.lowercase()
                var start = lower.indexOf(tLower)
                while (start >= 0) {
                    val end = start + t.length
                    sp.setSpan(
                        ForegroundColorSpan(HIGHLIGHT_COLOR),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The search resumes at the end of the last match, so overlapping repeats are
                    // not both marked: "aaa" with token "aa" tints only 0 to 2. Different tokens
                    // may add overlapping spans.
                    start = lower.indexOf(tLower, end)
                }
            }
        }
        return sp
    }

    /**
     * 显示封面
     */
    private fun showCover(data: ComicSearchResultFeed, feedContent: FeedContent) {
        val body = feedContent.body
        val videoObj = body?.medias?.firstOrNull()
        // Without media the play badge is hidden and the method returns before any sizing or image
        // load.
        if (videoObj == null) {
            ivPlay?.visibility = View.GONE
            return
        }

        val coverUrl = if (feedContent.type == 3) {
            videoObj.getAppendCover()
        } else {
            videoObj.url
        }
        // The play badge shows only for content type 3, the same type that takes the appended
        // cover.
        ivPlay?.isVisible = feedContent.type == 3
        // The helper supplies the cover height for coverWidth through a callback. The view height
        // is set first, then the image is loaded at exactly coverWidth by that height.
        DualFeedCoverHelper.fitStaggeredCoverV2(
            coverWidth,
            videoObj
        ) { height ->
            ivCover?.layoutParams?.height = height
            ivCover?.requestLayout()
            ivCover?.let {
                GLImageLoader.build(itemView.context)
                    .displayFeedImage(
                        coverUrl,
                        0
                    )
                    .setPlaceHolder(ColorDrawable(0xFF0F0F0F.toInt()))
                    .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                    .setOverrideSize(Pair(coverWidth, height))
                    .into(object : CustomViewTarget<ImageView, Bitmap>(it) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            it.setImageBitmap(resource)
                        }

                        // Glide passes the configured error drawable here, which may be null.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // 加载失败时显示错误占位图
                            it.setImageDrawable(errorDrawable)
                        }

                        // Called when Glide clears the request, for example when the target is
                        // reused, and it restores the placeholder.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            it.setImageDrawable(placeholder)
                        }
                    })
            }
        }
    }

    /**
     * 点赞
     */
    private fun onClickLike(data: ComicSearchResultFeed) {
        // While a request is in flight, further taps on the icon or the count are ignored.
        if (likeActionDoing) return

        // Logged-out users are sent to login. No request is made and the lock stays unset.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(itemView.context))
            return
        }

        // 防止重复点击
        likeActionDoing = true
        // Requests the opposite of the current state: a liked feed sends false to unlike. The icon
        // and count are not changed here and repaint only on the next bind.
        val originLiked = data.isLike(RepoHelper.getUid())
        RepoHelper.getFeedRepo()
            ?.likeByRx(!originLiked, data)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                { result ->
                    likeActionDoing = false
                    // On a non-success result, the server message is shown if it is not blank,
                    // otherwise the server_busy string.
                    if (result?.isSuccess != true) {
                        val message = result?.result?.message
                        if (!message.isNullOrBlank()) {
                            ToastUtil.showToast(itemView.context, message)
                        } else {
                            ToastUtil.showToast(itemView.context, R.string.server_busy)
                        }
                    }
                }, {
                    likeActionDoing = false
                    ToastUtil.showToast(itemView.context, R.string.server_busy)
                }
            )
            ?.also {
                disposables.add(it)
            } ?: run {
            likeActionDoing = false
        }
    }

    private fun showLike(data: ComicSearchResultFeed) {
        // The liked state is decided per current uid and selects both the icon and the count
        // color.
        val isLiked = data.isLike(RepoHelper.getUid())
        ivLike?.setImageResource(
            if (isLiked) R.drawable.ic_redbook_liked else R.drawable.ic_redbook_like_v2
        )
        tvLikeCount?.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (isLiked) R.color.color_FA4A4A else R.color.feed_bottom_text_color
            )
        )
        // A zero count takes the Util.d("") value instead of a formatted number.
        tvLikeCount?.text =
            if (data.likeCount == 0) Util.d("") else ProfileNumberFormatUtil.formatPostInfoNumber(data.likeCount)

        // One listener serves both the icon and the count, and it captures the data bound most
        // recently.
        val clickListener = View.OnClickListener {
            onClickLike(data)
        }
        ivLike?.setOnClickListener(clickListener)
        tvLikeCount?.setOnClickListener(clickListener)
    }

    /**
     * 显示用户信息
     */
    private fun showUserInfo(data: ComicSearchResultFeed) {
        // Resets the nick, avatar and tag before the async load so the recycled view never shows
        // the previous author meanwhile.
        nick?.text = ""
        avatar?.setImageResource(R.drawable.avatar_default_head)
        ivTag?.visibility = View.GONE
        // The result is delivered on the main thread, and the subscription is kept so the next
        // full bind can dispose it.
        RepoHelper.getFeedRepo()?.getUserInfoWithCC(data.uid)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ pair ->
                val userInfo = pair.first
                // When the user info is null, the defaults remain and the creation time is not
                // updated, because showCreateTimeIfNeeded is called only in this branch.
                if (userInfo != null) {
                    nick?.text =
                        Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfo)
                    avatar?.let { a ->
                        GLImageLoader
                            .build(a)
                            .displayTinyAvatar(userInfo.icon)
                            .into(a)
                    }
                    val identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfo)
                    IdentityUiHelper.updateIdentityUi(identityData, null, nick, null, R.color.gl_color_text_63636D)
                    // Only the official identity shows the tag and switches the nick to the tag
                    // color. Any other identity gets the ordinary bottom text color.
                    if (identityData?.data == RecentContactIdentityAuthHelper.IdentityAuth.official) {
                        ivTag?.visibility = View.VISIBLE
                        nick?.setTextColor(itemView.context.getColor(R.color.color_dual_colum_feed_tag))
                    } else {
                        ivTag?.visibility = View.GONE
                        nick?.setTextColor(nick?.resources!!.getColor(R.color.feed_bottom_text_color))
                    }
                    showCreateTimeIfNeeded(data)
                }
            }, { })?.also {
                disposables.add(it)
            }
    }

    /**
     * 显示创建时间
     */
    private fun showCreateTimeIfNeeded(data: ComicSearchResultFeed) {
        val t = data.createTime
        // A zero or negative createTime hides the time view rather than formatting it.
        if (t > 0) {
            tvCreateTime?.text = FeedTimeFormatUtil.formatFeedTime(t)
            tvCreateTime?.visibility = View.VISIBLE
        } else {
            tvCreateTime?.visibility = View.GONE
        }
    }
}
