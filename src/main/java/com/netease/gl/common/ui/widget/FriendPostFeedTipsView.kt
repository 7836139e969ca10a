/*
 * Shows a tip card in a chat screen for a friend's feed post. show() adds the inflated layout
 * once, then binds the cover, title and author label, and wires the click handlers. It also stamps
 * a first-seen time on the poster's P2P recent contact and logs an exposure event. A card click
 * opens the video stream or the feed detail, while the close button hides the view. Either click
 * saves a click time, logs a click event and reports the tip as finished to ComponentViewManager
 * with priority(). The author-info subscriptions are collected in disposableList and disposed on
 * detach.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonObject
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.manager.ComponentViewManager
import com.netease.gl.ImSdks
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.componentview.ChatTipsViewCache
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetFriendPostFeedViewBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

open class FriendPostFeedTipsView : FrameLayout {

    /**
     * Filled by each bindFeed call with the author-info subscription so onDetachedFromWindow can
     * dispose it; entries are never removed.
     */
    private val disposableList = mutableListOf<Disposable>()

    /**
     * Set after the first addView so repeated show() calls reuse the same root instead of adding
     * it a second time.
     */
    var init = false;
    /**
     * Inflated lazily with attachToRoot false, so the root is not a child of this view until
     * show() adds it.
     */
    val mBinding: WidgetFriendPostFeedViewBinding by lazy {
        DataBindingUtil.inflate<WidgetFriendPostFeedViewBinding>(
            LayoutInflater.from(context),
            layoutResId,
            this,
            false
        )
    }

    /**
     * Open so a subclass can supply another layout, which must still provide every id that
     * WidgetFriendPostFeedViewBinding exposes.
     */
    open val layoutResId: Int
        get() = R.layout.widget_friend_post_feed_view

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Picks the image or text layout by feed.type and sets the title, then fills the author label
     * asynchronously.
     */
    private fun bindFeed(feed: FeedEntity) {
        when (feed.type) {
            // Type 3 is treated as video: it uses the media cover rather than the url, shows the
            // play icon and never shows the multi-picture mark.
            2, 3, 6 -> {
                // Resolves to the first media item, or null when the list is null or empty, so
                // thumbUrl can be null.
                val media = if (feed.feedContent.body?.medias != null) feed.feedContent.body?.medias?.run {
                    if (feed.feedContent.body?.medias.isNullOrEmpty()) null else feed.feedContent.body?.medias?.get(0)
                } else null
                val thumbUrl =
                    if (feed.type == 3) media?.cover else media?.url
                GLImageLoader.build(this).displayImage(thumbUrl)
                    .into(mBinding.ivCover)
                if (feed.type == 3) mBinding.ivPlayIcon.visibility =
                    View.VISIBLE else mBinding.ivPlayIcon.visibility = View.GONE
                // 多图标记
                val isMultiPic =
                    if (feed.feedContent.body != null && feed.feedContent.body?.medias != null) feed.feedContent.body?.medias!!.size > 1 else false
                // For example, a type 2 feed with 3 medias shows tvMultiPic, while a type 3 feed
                // with 3 medias keeps it hidden.
                if (isMultiPic && feed.type != 3) mBinding.tvMultiPic.visibility =
                    View.VISIBLE else mBinding.tvMultiPic.visibility = View.GONE
            }
            else -> {
                // Other types get a 64dp-high row converted to pixels, with the cover hidden and
                // the text icon shown in its place.
                mBinding.rootLayout.layoutParams.height = DisplayUtil.dip2px(context, 64f)
                mBinding.ivCover.visibility = View.GONE
                mBinding.ivTextIcon.visibility = View.VISIBLE
            }
        }
        // The decoded default is used whenever buildTitle finds no usable text.
        val feedTitle = buildTitle(feed, Util.d(""))
        mBinding.tvFeedTitle.text = feedTitle
        // The result is delivered on the main thread by Rx2Schedulers; errors are swallowed, so
        // the label keeps its previous state.
        RepoHelper.getFeedRepo()?.getUserInfoWithCC(feed.uid)
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
                {
                    // The cast expects UserInfoEntity as the pair's first element; any other type
                    // throws inside the success callback.
                    val info = it.first as UserInfoEntity
                    if (!TextUtils.isEmpty(info.identityAuthenticInfo)) {
                        mBinding.tvAuthorLabel.visibility = View.VISIBLE
                        mBinding.tvAuthorLabel.text = info.identityAuthenticInfo
                    } else {
                        mBinding.tvAuthorLabel.visibility = View.GONE
                    }
                }, {

                }
            )
            ?.also { d ->
                disposableList.add(d)
            }
    }

    /**
     * The text source is the body title for long-text feeds, otherwise summary, then bodyText.
     * Regex matches and leading whitespace are removed, and defTitle is returned when nothing
     * non-blank remains or the body throws. toRegex runs outside the try.
     */
    private fun buildTitle(feedEntity: FeedEntity?, defTitle: String = ""): CharSequence {
        val pattern = Util.d("")
        val regex = pattern.toRegex()
        try {
            var feedTitle = feedEntity?.summary
            val tit = if (feedEntity?.isLongTextFeed == true) {
                feedEntity.feedContent.body?.title
            } else null
            // A long-text feed with a null body title falls back to summary, and to bodyText if
            // summary is also null.
            feedTitle = if (tit != null) tit else feedTitle ?: feedEntity?.bodyText
            if (feedTitle == null) feedTitle = ""
            if (feedTitle.isNotEmpty()) {
                // If " x" only loses its matches and becomes "  " after trimming, isNotBlank fails
                // and defTitle is returned.
                feedTitle = regex.replace(feedTitle, "")
                feedTitle = feedTitle.trimStart()
                if (feedTitle.isNotBlank()) return feedTitle
            }
        } catch (e: Exception) {
            return defTitle
        }
        return defTitle
    }

    /**
     * Disposing still-active subscriptions stops a late author-info result from writing to the
     * binding after the view leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!disposableList.isEmpty()) {
            disposableList.forEach { d ->
                if (!d.isDisposed) {
                    d.dispose()
                }
            }
        }
    }

    /**
     * Supplies the value passed to ComponentViewManager.onViewFinish, read from the P2P priority
     * cache.
     */
    private fun priority(): Int {
        return ChatTipsViewCache.p2pPriority.getPriority(Util.d(""))
    }

    /**
     * Records the current time as this poster's click time; a null uid does nothing, and query
     * failures or exceptions are ignored.
     */
    private fun saveFriendPostFeedChatDetailClickTime(uid: String?) {
        uid ?: return
        Sdks.serviceIMSdk.msgService()
            .queryRecentContact(uid, SessionTypeEnum.P2P.value, object : RequestCallback<RecentContact?> {
                override fun onSuccess(res: RecentContact?) {
                    // When a P2P recent contact exists, the time goes into its extension rather
                    // than into the user setting.
                    res?.let {
                        RecentContactHelper.saveExtension(
                            it,
                            Util.d(""),
                            System.currentTimeMillis()
                        )
                    } ?: run {
                        // No session yet: keep the click time as a user setting keyed by uid
                        RepoHelper.getUInfoRepo()?.updateSetting(
                            String.format(
                                Util.d(""),
                                uid
                            ),
                            System.currentTimeMillis().toString()
                        )
                    }
                }

                override fun onException(exception: Throwable) {
                }

                override fun onFailed(code: Int) {
                }
            })
    }

    /**
     * Stamps the recent contact once: an existing Number under the key is kept, and a null uid or
     * a missing contact does nothing.
     */
    private fun updateRecentContactPostFeedFlag(uid: String?) {
        uid ?: return

        Sdks.serviceIMSdk.msgService()
            .queryRecentContact(uid, SessionTypeEnum.P2P.value, object : RequestCallback<RecentContact?> {
                override fun onSuccess(res: RecentContact?) {
                    res?.also {
                        val key = Util.d("")
                        val value: Number? =
                            RecentContactHelper.getExtension(it, key) as? Number
                        // A missing value and a non-numeric value both count as absent and are
                        // replaced with the current time.
                        if (value == null) {
                            RecentContactHelper.saveExtension(
                                it,
                                key,
                                System.currentTimeMillis()
                            )
                        }
                    }
                }

                override fun onException(exception: Throwable) {
                }

                override fun onFailed(code: Int) {
                }
            })
    }

    /**
     * activityWrapper.activity must be a FragmentActivity, or the cast throws. Each call rebinds
     * and replaces both click listeners, which then capture this feed.
     */
    fun show(activityWrapper: ActivityWrapper, feed: FeedEntity) {
        val activity = activityWrapper.activity as FragmentActivity
        if (!init) {
            addView(mBinding.root)
            init = true
        }
        bindFeed(feed)
        mBinding.rootLayout.setOnClickListener {
            // Media feeds open the video stream with a VideoParamLog of entrance fields; all other
            // feeds open the feed detail.
            if (feed.isMediaFeed) {
                val log = VideoParamLog()
                log.situation = Util.d("")
                log.firstVideoEntrance = Util.d("")
                log.secondVideoEntrance = Util.d("")
                log.dataSource = Util.d("")
                ImSdks.compFeedSdk.startVideoStreamActivity(
                    activity,
                    feed,
                    log,
                    Util.d("")
                )
            } else {
                ImSdks.compFeedSdk.startFeedDetail(activity, feed)
            }
            // Navigation starts first, then the click time is saved, the event is logged and the
            // tip is reported finished.
            saveFriendPostFeedChatDetailClickTime(feed.uid)
            logClkChattingFeedUserRecord(
                PageUtils.findPageId(activity),
                feed.uid,
                feed.id,
                Util.d("")
            )
            ComponentViewManager.onViewFinish(activityWrapper, priority())
        }
        mBinding.ivClose.setOnClickListener {
            // Close only hides the view; the saved time and the logged event match a card click
            // except for the click position.
            visibility = View.GONE
            saveFriendPostFeedChatDetailClickTime(feed.uid)
            logClkChattingFeedUserRecord(
                PageUtils.findPageId(activity),
                feed.uid,
                feed.id,
                Util.d("")
            )
            ComponentViewManager.onViewFinish(activityWrapper, priority())
        }
        // Runs on every show(), before any click, with the exposure event logged after it.
        updateRecentContactPostFeedFlag(feed.uid)
        logExpChattingFeedUserRecord(PageUtils.findPageId(activity), feed.uid, feed.id)
    }

    /**
     * Skips the event when the uid or feed id is null; otherwise it sends the page id, a JSON user
     * object and the feed id.
     */
    private fun logExpChattingFeedUserRecord(pageId: String, recUid: String?, feedId: String?) {
        if (null == recUid || null == feedId) {
            return
        }
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        val userJson = JsonObject()
        userJson.addProperty(Util.d(""), recUid)
        userJson.addProperty(
            Util.d(""),
            if (ImSdks.serviceUserSdk.followedDataCache().getIsFollow(recUid) == true) Util.d(
                ""
            ) else Util.d("")
        )
        builder.put(Util.d(""), userJson.toString())
        builder.put(Util.d(""), feedId)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Sends the same payload as the exposure event plus clkPos, which tells a card click apart
     * from a close click.
     */
    private fun logClkChattingFeedUserRecord(
        pageId: String,
        recUid: String?,
        feedId: String?,
        clkPos: String
    ) {
        if (null == recUid || null == feedId) {
            return
        }
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        val userJson = JsonObject()
        userJson.addProperty(Util.d(""), recUid)
        userJson.addProperty(
            Util.d(""),
            if (ImSdks.serviceUserSdk.followedDataCache().getIsFollow(recUid) == true) Util.d(
                ""
            ) else Util.d("")
        )
        builder.put(Util.d(""), userJson.toString())
        builder.put(Util.d(""), feedId)
        builder.put(Util.d(""), clkPos)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }
}
