/*
 * Binds a search-result feed item that shows a link card. onBindViewHolder runs the base bind and
 * then initView, which sets the post text and either resets the card to a default or fills in the
 * link's title and image and attaches the click listener. A click logs an event with the feed id
 * and link details as JSON, then opens the link URL through the H5 launcher. Every method first
 * hands its arguments to PatchProxy.proxy with changeQuickRedirect, and when that reports
 * isSupported it skips its own body or returns the proxy's result instead.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tracking.ClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchFeedLinkBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import org.json.JSONException
import org.json.JSONObject

/**
 * The holder type and the item_search_feed_link layout go to FeedSearchBaseHolder; rootBinding,
 * context and feedEntity used below are not declared here and come from that base.
 */
class FeedSearchLinkHolder(parent: ViewGroup, glFragment: GLFragment, type: Int) :
    FeedSearchBaseHolder<ItemSearchFeedLinkBinding>(parent, R.layout.item_search_feed_link, glFragment, type) {
    /**
     * One listener instance serves every bind; it is attached to the link container only when
     * initView finds a link.
     */
    private val listener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Click tracking runs before the proxy check, so the click is recorded even when the
            // proxy takes over the handler.
            ClickTracker.trackClick(view)
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 40703, arrayOf<Class<*>>(View::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            // Resolves to null when feedEntity, its body or its link is missing, which makes the
            // click do nothing.
            val link =
                if (feedEntity == null || feedEntity!!.feedContent!!.body == null || feedEntity!!.feedContent!!.body!!.link == null) null else feedEntity!!.feedContent!!.body!!.link
            // Both a context and a link are required; otherwise nothing is logged and no page
            // opens.
            if (context != null && link != null) {
                val map = IEventTracker.MapBuilder()
                map.put(Util.d(""),
                    if (feedEntity == null) null else feedEntity!!.id)
                // The JSON carries the link URL, the link title and the feed body text; a
                // JSONException is only printed, so the event is still sent with whatever keys
                // were added before the failure.
                val loggedInMap = JSONObject()
                try {
                    loggedInMap.put(Util.d(""), link.linkUrl)
                    loggedInMap.put(Util.d(""), link.linkTitle)
                    loggedInMap.put(Util.d(""),
                        if (feedEntity == null) null else feedEntity!!.bodyText)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The whole JSON object goes into the event map as a single string value.
                map.put(Util.d(""), loggedInMap.toString())
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map.build())
                // The page is launched only after the event has been tracked, using the same URL
                // and title that were logged.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link.linkUrl, link.linkTitle, true)
            }
        }
    }

    /**
     * Unpacks the link into its fields for the overload below; link is dereferenced with !!, so
     * callers must pass a non-null link, as initView does after its null check.
     */
    private fun displayFeedLink(
        context: Context,
        link: FeedContentBodyLink?,
        tvLinkTitle: TextView,
        tvLinkSubTitle: TextView?,
        ivLinkImg: ImageView,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, link, tvLinkTitle, tvLinkSubTitle, ivLinkImg),
                this,
                changeQuickRedirect,
                false,
                40697,
                arrayOf<Class<*>>(
                    Context::class.java,
                    FeedContentBodyLink::class.java,
                    TextView::class.java,
                    TextView::class.java,
                    ImageView::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }

        displayFeedLink(context,
            link!!.linkUrl,
            link.linkTitle,
            link.linkSubTitle,
            link.imgUrl,
            tvLinkTitle,
            tvLinkSubTitle,
            ivLinkImg)
    }

    private fun displayFeedLink(
        context: Context,
        linkUrl: String?,
        linkTitle: String?,
        linkSubTitle: String?,
        imgUrl: String?,
        tvLinkTitle: TextView,
        tvLinkSubTitle: TextView?,
        ivLinkImg: ImageView,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(context,
                linkUrl,
                linkTitle,
                linkSubTitle,
                imgUrl,
                tvLinkTitle,
                tvLinkSubTitle,
                ivLinkImg),
                this,
                changeQuickRedirect,
                false,
                40698,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    TextView::class.java,
                    TextView::class.java,
                    ImageView::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // With no image URL, any pending load on this view is cancelled so an earlier request
        // cannot later replace the default drawable.
        if (imgUrl.isNullOrEmpty()) {
            GLImageLoader.clearRequest(ivLinkImg)
            ivLinkImg.setImageDrawable(SkinUtils.getDrawable(context,
                R.drawable.ic_feed_search_link_default))
        } else {
            // Loads a rounded image with radius 24 and shows the default link drawable while it
            // loads.
            GLImageLoader.build(ivLinkImg)
                .displayRoundImage(imgUrl,
                    24,
                    false)
                .setPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_feed_search_link_default).into(ivLinkImg)
        }
        // An empty title falls back to the link URL
        tvLinkTitle.text = if (linkTitle.isNullOrEmpty()) linkUrl ?: "" else linkTitle
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                40696,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported
        ) {
            return
        }
        // The post text is set on every bind, whether or not a link is present.
        commonSetFeedText(rootBinding.tvContent)
        val feedContent =
            if (feedEntity == null) null else feedEntity!!.feedContent
        // A missing feed content and a missing link both reset the card, so nothing from a
        // previously bound item stays visible.
        if (feedContent == null) {
            setDefaultLinkContent()
        } else {
            val link = feedContent.body!!.link
            if (link == null) {
                setDefaultLinkContent()
            } else {
                // displayFeedLink sets this view's text again, falling back to the URL when the
                // title is null or empty.
                rootBinding.tvLinkText.text = link.linkTitle
                displayFeedLink(context, link, rootBinding.tvLinkText, null, rootBinding.ivLinkImg)
                rootBinding.llLinkContentContainer.setOnClickListener(listener)
            }
        }
    }

    private fun setDefaultLinkContent() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                40700,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported
        ) {
            return
        }
        // The pending image request is cancelled only while the hosting activity is still alive;
        // the default image and the cleared title are applied in either case.
        val activity = ActivityUtils.scanForActivity(context)
        if (activity != null && !activity.isDestroyed) {
            GLImageLoader.clearRequest(rootBinding.ivLinkImg)
        }
        rootBinding.ivLinkImg.setImageResource(R.drawable.ic_feed_search_link_default)
        rootBinding.tvLinkText.text = null
    }

    /**
     * Uses the proxy's result when it handles the call; otherwise wraps the bottomActions view
     * from the binding.
     */
    override fun createBottomActionHolder(): BottomActions {
        val result = PatchProxy.proxy(arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            40694,
            arrayOf<Class<*>>(),
            BottomActions::class.java)
        return if (result.isSupported) result.result as BottomActions else DefaultBottomActions(rootBinding.bottomActions)
    }

    /**
     * Returns the advertising view from the binding unless the proxy supplies one.
     */
    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        val result = PatchProxy.proxy(arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            40692,
            arrayOf<Class<*>>(),
            ItemAdvertisingViewSearch::class.java)
        return if (result.isSupported) result.result as ItemAdvertisingViewSearch else rootBinding.advertisingView
    }

    /**
     * Returns the live view from the binding unless the proxy supplies one.
     */
    override fun createItemLiveView(): ItemLiveView {
        val result = PatchProxy.proxy(arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            40693,
            arrayOf<Class<*>>(),
            ItemLiveView::class.java)
        return if (result.isSupported) result.result as ItemLiveView else rootBinding.ccLiveView
    }

    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, payloads),
                this,
                changeQuickRedirect,
                false,
                40691,
                arrayOf<Class<*>>(
                    FeedEntity::class.java,
                    List::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }

        val name = Util.d("")
        // The same name is passed to start and end, so the timing covers both the base bind and
        // initView.
        LogTimer.start(this, name)
        // The base bind runs first because initView reads feedEntity and context afterwards.
        super.onBindViewHolder(data, payloads)
        initView()
        LogTimer.end(this, name)
    }

    override fun onViewRecycled() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                40695,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Dropping the drawable keeps a recycled holder from showing the old link image before its
        // next bind.
        super.onViewRecycled()
        rootBinding.ivLinkImg.setImageDrawable(null)
    }

    /**
     * Fills a link card from vertical comic data; with a null subtitle view it returns before
     * drawing anything, so the image and the title are left unchanged too.
     */
    fun displayFeedPostVerticalComicData(
        postVerticalComicData: PostVerticalComicData,
        tvLinkTitle: TextView,
        tvLinkSubTitle: TextView?,
        ivLinkImg: ImageView,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(postVerticalComicData, tvLinkTitle, tvLinkSubTitle, ivLinkImg),
                this,
                changeQuickRedirect,
                false,
                40699,
                arrayOf<Class<*>>(
                    PostVerticalComicData::class.java,
                    TextView::class.java,
                    TextView::class.java,
                    ImageView::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        if (tvLinkSubTitle == null) {
            return
        }
        GLImageLoader.build(ivLinkImg)
            .displayRoundImage(postVerticalComicData.iconUrl,
                24,
                false)
            .setPlaceHolder(com.netease.gl.compfeed.R.drawable.placeholder_pic_round_1_1).into(ivLinkImg)
        // A null title is shown as an empty string.
        tvLinkTitle.text = if (postVerticalComicData.title == null) "" else postVerticalComicData.title
        // FeedLinkHolder.setupSubTitle receives the description together with both the subtitle
        // and title views.
        FeedLinkHolder.setupSubTitle(postVerticalComicData.desc, tvLinkSubTitle, tvLinkTitle)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
