/*
 * Shows a tip card in a one-to-one chat for one friend's post, filling in the cover, title and
 * author label from a FeedEntity. It also sets up tap and close handlers. Both handlers hide the
 * card, record a click time for that friend, send a click event and tell ComponentViewManager that
 * the view at this card's priority is finished. Each show also stores a first-display time on the
 * friend's recent contact if none is stored yet, and sends an exposure event. The author label
 * loads asynchronously, and its subscription is kept until the view detaches.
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
import com.netease.gl.im.databinding.WidgetFriendPostFeedViewV2Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

class FriendPostFeedTipsViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {
    /**
     * Guards addView so the inflated root is attached only once; later show calls rebind data onto
     * the same views.
     */
    var init = false
    /**
     * Inflates with attachToParent false, so nothing is attached until show adds the root itself;
     * the lazy delegate means inflation happens on first access of mBinding.
     */
    private val bindingLazy = lazy {
        DataBindingUtil.inflate<WidgetFriendPostFeedViewV2Binding>(
            LayoutInflater.from(context),
            R.layout.widget_friend_post_feed_view_v2,
            this,
            false
        )
    }


    val mBinding: WidgetFriendPostFeedViewV2Binding by bindingLazy

    private val disposableList = mutableListOf<Disposable>()

    /**
     * The activity is cast to FragmentActivity, so a wrapper holding any other activity throws
     * ClassCastException here. Listeners are set again on every call, so they always act on the
     * feed from the latest call.
     */
    fun show(activityWrapper: ActivityWrapper, feed: FeedEntity) {
        val activity = activityWrapper.activity as FragmentActivity
        if (!init) {
            addView(mBinding.root)
            init = true
        }
        bindFeed(feed)
        // A tap on a media feed opens the video stream screen; any other feed opens the post
        // detail screen.
        mBinding.rootLayout.setOnClickListener { view ->
            if (feed.isMediaFeed) {
                val videoParamLog = VideoParamLog()
                videoParamLog.situation = Util.d("")
                videoParamLog.firstVideoEntrance = Util.d("")
                videoParamLog.secondVideoEntrance = Util.d("")
                videoParamLog.dataSource = Util.d("")
                ImSdks.compFeedSdk.startVideoStreamActivity(
                    activity,
                    feed,
                    videoParamLog,
                    Util.d("")
                )
            } else {
                ImSdks.compFeedSdk.startFeedDetail(activity, feed)
            }
            // The card is hidden and the manager is notified only after navigation starts, so one
            // tap both opens the post and dismisses the tip.
            visibility = GONE
            saveFriendPostFeedChatDetailClickTime(feed.uid)
            logClkChattingFeedUserRecord(
                PageUtils.findPageId(activity),
                feed.uid,
                feed.id,
                Util.d("")
            )
            // Reports completion at this card's priority so ComponentViewManager can release or
            // replace the slot it holds.
            ComponentViewManager.onViewFinish(activityWrapper, priority())
        }
        // Closing follows the same steps as a tap, minus navigation, so both paths record the same
        // click time and event.
        mBinding.ivClose.setOnClickListener {
            visibility = GONE
            saveFriendPostFeedChatDetailClickTime(feed.uid)
            logClkChattingFeedUserRecord(
                PageUtils.findPageId(activity),
                feed.uid,
                feed.id,
                Util.d("")
            )
            ComponentViewManager.onViewFinish(activityWrapper, priority())
        }
        //保存好友动态消息列表回话展示时间
        updateRecentContactPostFeedFlag(feed.uid)
        // The exposure event is sent on every show call, not only the first, while the stored
        // first-display time is written only once.
        logExpChattingFeedUserRecord(
            PageUtils.findPageId(activity),
            feed.uid,
            feed.id
        )
    }

    /**
     * Sends nothing when uid or feedId is null. The follow state comes from the cached followed
     * data, and an unknown entry counts as not followed.
     */
    private fun logClkChattingFeedUserRecord(
        pid: String,
        uid: String?,
        feedId: String?,
        from: String?
    ) {
        if (uid == null || feedId == null) return
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pid)
        val contextJson = JsonObject()
        contextJson.addProperty(Util.d(""), uid)
        val isFollow =
            ImSdks.serviceUserSdk.followedDataCache().getIsFollow(uid) ?: false
        val isFollowStr =
            if (isFollow) Util.d("") else Util.d("")
        contextJson.addProperty(
            Util.d(""),
            isFollowStr
        )
        builder.put(Util.d(""), contextJson.toString())
        builder.put(Util.d(""), feedId)
        builder.put(Util.d(""), from)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Builds the same context JSON as the click event, but without the source field, and tracks it
     * under its own event name.
     */
    private fun logExpChattingFeedUserRecord(
        pid: String,
        uid: String?,
        feedId: String?
    ) {
        if (uid == null || feedId == null) return
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pid)
        val contextJson = JsonObject()
        contextJson.addProperty(Util.d(""), uid)
        val isExp = ImSdks.serviceUserSdk.followedDataCache().getIsFollow(uid) ?: false
        val isExpStr =
            if (isExp) Util.d("") else Util.d("")
        contextJson.addProperty(
            Util.d(""),
            isExpStr
        )
        builder.put(Util.d(""), contextJson.toString())
        builder.put(Util.d(""), feedId)
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * The priority is looked up from the p2p priority table on each call rather than cached.
     */
    private fun priority(): Int {
        return ChatTipsViewCache.p2pPriority.getPriority(Util.d(""))
    }

    /**
     * Types 2, 3 and 6 are shown with a cover image. For example, a type 2 feed with three medias
     * shows the multi-picture badge, while a type 3 feed with three medias shows the play icon and
     * no badge. Every other type shrinks the root to 64dp, hides the cover and shows the text
     * icon.
     */
    private fun bindFeed(feed: FeedEntity) {
        if ((feed.type == 2 || feed.type == 3) || feed.type == 6
        ) {
            // takeIf keeps get(0) from running on an empty list; a missing list or an empty one
            // leaves media and cover null.
            val media = feed.feedContent.body?.medias?.takeIf { it.isNotEmpty() }?.get(0)
            // Type 3 uses the media's cover field, and the other image types use the media URL
            // itself.
            val cover = if (feed.type == 3) media?.cover else media?.url
            GLImageLoader.build(this)
                .displayRoundImage(cover, 8)
                .into(mBinding.ivCover)
            if (feed.type == 3) {
                mBinding.ivPlayIcon.visibility = VISIBLE
            } else {
                mBinding.ivPlayIcon.visibility = GONE
            }
            val picSize = feed.feedContent.body?.medias?.size ?: 0
            if (picSize > 1 && feed.type != 3) {
                mBinding.tvMultiPic.visibility = VISIBLE
            } else {
                mBinding.tvMultiPic.visibility = GONE
            }
        } else {
            mBinding.rootLayout.layoutParams.height = DisplayUtil.dip2px(context, 64f)
            mBinding.ivCover.visibility = View.GONE
            mBinding.ivTextIcon.visibility = View.VISIBLE
        }
        mBinding.tvFeedTitle.text = buildTitle(feed, Util.d(""))
        // If the repository is null, no request is made and the label keeps its layout default.
        // Errors are ignored, and the user info is read from the first element of the emitted
        // pair.
        RepoHelper.getFeedRepo()?.getUserInfoWithCC(feed.uid)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(
            {
                val userInfo = it.first
                if (!TextUtils.isEmpty(userInfo.identityAuthenticInfo)) {
                    mBinding.tvAuthorLabel.visibility = VISIBLE
                    mBinding.tvAuthorLabel.text = userInfo.identityAuthenticInfo
                } else {
                    mBinding.tvAuthorLabel.visibility = GONE
                }
            }, {

            }
        )
            ?.let {
                // Kept so onDetachedFromWindow can dispose of a request that is still running.
                disposableList.add(it)
            }
    }


    //清理后为空白时使用默认标题
    private fun buildTitle(feedEntity: FeedEntity?, defaultTitle: String = ""): CharSequence {
        // Strips every match of the filter regex, then leading whitespace; a blank result falls
        // back to defaultTitle. Any exception while reading the feed also returns defaultTitle.
        val filterRegex =
            Util.d("")
                .toRegex()
        if (feedEntity != null) {
            try {
                var summary = feedEntity.summary
                val longTextTitle =
                    if (feedEntity.isLongTextFeed) feedEntity.feedContent.body?.title else null
                // Precedence: the long-text title (only for long-text feeds), then summary, then
                // bodyText, then empty. For example, a plain feed with a null summary and bodyText
                // "hi" gives "hi".
                summary = longTextTitle ?: summary ?: feedEntity.bodyText ?: ""
                if (summary.isNotEmpty()) {
                    val trimStart = summary.replace(filterRegex, "").trimStart()
                    return if (!trimStart.isBlank()) trimStart else defaultTitle
                }
            } catch (e: Exception) {
            }
        }
        return defaultTitle
    }

    //保存单聊中好友动态 帖子的最后打开详情的时间
    private fun saveFriendPostFeedChatDetailClickTime(uid: String?) {
        // A null uid means nothing is recorded.
        uid ?: return
        // When a P2P recent contact exists, the current time goes into its extension. When none
        // exists yet, the time is saved as a user setting whose key is built from the uid.
        // Failures and exceptions are ignored, so the time may go unsaved.
        Sdks.serviceIMSdk.msgService().queryRecentContact(
            uid,
            SessionTypeEnum.P2P.value,
            object : RequestCallback<RecentContact> {
                override fun onSuccess(param: RecentContact?) {
                    if (param != null) {
                        val time = System.currentTimeMillis()
                        RecentContactHelper.saveExtension(
                            param,
                            Util.d(""),
                            time
                        )
                    } else {
                        RepoHelper.getUInfoRepo()?.updateSetting(
                            String.format(Util.d(""), uid),
                            System.currentTimeMillis().toString()
                        )
                    }
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            }
        )
    }

    //保存单聊回话中好友动态首次展示的时间
    private fun updateRecentContactPostFeedFlag(uid: String?) {
        uid ?: return
        Sdks.serviceIMSdk.msgService().queryRecentContact(
            uid,
            SessionTypeEnum.P2P.value,
            object : RequestCallback<RecentContact> {
                override fun onSuccess(param: RecentContact?) {
                    if (param != null) {
                        val key = Util.d("")
                        // Writes only when no numeric value is stored, so the first display time
                        // survives later shows. A stored value that is not a Number counts as
                        // missing and is overwritten.
                        if ((RecentContactHelper.getExtension(
                                param,
                                key
                            ) as? Number) == null
                        ) {
                            RecentContactHelper.saveExtension(
                                param,
                                key,
                                System.currentTimeMillis()
                            )
                        }
                    }
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }
            }
        )
    }

    /**
     * Disposes of any author-info request still running, so its callback does not update views
     * after the card leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposableList.isNotEmpty()) {
            disposableList.forEach {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
    }
}
