/*
 * Shows a tappable row on a feed page that offers QR code images imported for a feed, and decides
 * off the main thread whether the row may appear at all. checkAndShowWidget runs shouldShowQrCode
 * on an IO coroutine. It then either shows the row at once or waits for the activity's
 * AsyncWidgetVisibleManager to allow it. showWidget stores the import config that a later click
 * reads: one url opens a web page with the feed id added, and several open a dialog. needShow
 * keeps the last outcome so that updateVisibilityIfNeed can hide or restore the row.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig
import com.netease.gl.servicefeed.feed.model.QrCodeImgInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedQrCodeInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), VisibleRule {

    /**
     * The lookups are lazy, so they run on first use, after init has inflated the merge layout
     * into this view.
     */
    private val ivQrCodeLazy: ImageView by lazy {
        findViewById(com.netease.gl.compfeed.R.id.iv_qr_code)
    }
    private val tvTipLazy: TextView by lazy {
        findViewById(com.netease.gl.compfeed.R.id.tv_qrcode_tip)
    }
    private val ivMoreLazy: ImageView by lazy {
        findViewById(com.netease.gl.compfeed.R.id.iv_more)
    }

    /**
     * Set by shouldShowQrCode on the worker thread; openUrl and showQrCodeInfoDialog read its id.
     */
    private var feed: FeedEntity? = null
    /**
     * Null until showWidget runs, so a click before that opens nothing but is still logged.
     */
    private var importConfig: ImportQrCodeConfig? = null
    private var pageId: String? = null
    /**
     * True only after showWidget found at least one non-empty image url, and cleared when the
     * check fails.
     */
    var needShow = false
        private set

    private val ivQrCode: ImageView
        get() = ivQrCodeLazy
    private val tvTip: TextView
        get() = tvTipLazy
    private val ivMore: ImageView
        get() = ivMoreLazy

    init {
        LayoutInflater.from(context)
                .inflate(com.netease.gl.compfeed.R.layout.merge_feed_qr_code_info, this, true)
        // The whole row is the click target.
        setOnClickListener {
            onClickQrCode()
        }
    }

    private fun logClick() {
        Sdks.serviceLogSdk
                .eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
    }

    private fun onClickQrCode() {
        // Null or empty urls are dropped first, so the count covers only usable images: zero opens
        // nothing, one opens its url directly, and two or more open the dialog.
        val list = importConfig?.imgList?.filter { !it.url.isNullOrEmpty() }
        val size = list?.size ?: 0
        if (size != 0) {
            if (size == 1) {
                val url = list?.first()?.url
                openUrl(url)
            } else {
                showQrCodeInfoDialog(importConfig, list)
            }
        }
        // Logging happens on every click, including when nothing was opened.
        logClick()
    }

    // Puts the feed id into the url's query, replacing an existing value for the same key.
    private fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(url)
        val queryParameterNames = uri.queryParameterNames
        val builder = uri.buildUpon()
        val feedIdParam = Util.d("")
        // Example: for a query of a=1 plus the feed-id key set to old, with feed id 42, the query
        // is cleared and rebuilt in its original key order with that key now 42. A url lacking the
        // key just gets it appended. getQueryParameter returns one value per name, so a repeated
        // key keeps only its first value.
        if (queryParameterNames.contains(feedIdParam)) {
            builder.clearQuery()
            for (queryKey in queryParameterNames) {
                if (queryKey == feedIdParam) {
                    builder.appendQueryParameter(feedIdParam, feed?.id ?: "")
                } else {
                    val queryValue = uri.getQueryParameter(queryKey)
                    if (queryValue != null) {
                        builder.appendQueryParameter(queryKey, queryValue)
                    }
                }
            }
        } else {
            builder.appendQueryParameter(feedIdParam, feed?.id ?: "")
        }
        val newUrl = builder.build().toString()
        Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, newUrl)
    }

    /**
     * Records the feed, then returns false at the first missing piece: an empty square id, no
     * attribute of the matching type, no non-empty image url, no config item for the square id, or
     * an unset open flag. Only the open flag comes from remote config; the images come from the
     * feed itself.
     */
    @WorkerThread
    private fun shouldShowQrCode(feed: FeedEntity?): Boolean {
        this.feed = feed
        val squareId = feed?.squareId
        if (TextUtils.isEmpty(squareId)) {
            return false
        }
        val info =
            feed?.attributeInfoList?.find { it?.type == Util.d("") } ?: return false
        val qrCodeConfig =
            info.externalData?.importQrCodeData?.imgList?.filter { !it.url.isNullOrEmpty() }
                .orEmpty()
        if (qrCodeConfig.isEmpty()) {
            return false
        }
        val list = Sdks.serviceConfigSdk
                .configManager()
                .getConfigEntity(ContextProvider.getGlobalContext(), 216)
                ?.itemList
        // An item matches when its value equals the square id. Its extString is parsed as
        // ImportQrCodeConfig, and a null result or a null open flag gives false.
        return list?.find { it?.value == squareId }?.let {
            val config = JsonUtil.fromJson(it.extString, ImportQrCodeConfig::class.java)
            config?.open
        }
                ?: false
    }

    private fun showQrCodeInfoDialog(
            qrCodeConfig: ImportQrCodeConfig?,
            urlList: List<QrCodeImgInfo>?,
    ) {
        if (qrCodeConfig == null) {
            return
        }
        if (urlList.isNullOrEmpty()) {
            return
        }
        // Without a FragmentActivity context there is no fragment manager, so the dialog is
        // skipped.
        val activity = (context as? FragmentActivity) ?: return
        val manager = activity.supportFragmentManager
        FeedQrCodeInfoDialog.getInstance(qrCodeConfig, urlList, this.feed?.id, pageId)
                .show(manager, Util.d(""))
    }

    /**
     * Does nothing when the feed or the owner is null, leaving the row's visibility as it was.
     */
    fun checkAndShowWidget(feed: FeedEntity?, lifecycleOwner: LifecycleOwner?) {
        if (feed == null || lifecycleOwner == null) {
            return
        }
        val activity = context as? FeedDetailActivity
        val manager = activity?.getAsyncWidgetVisibleManager()
        // The page id is resolved before the coroutine starts and is later used by click logging
        // and the dialog. Owners that are neither a Fragment nor an Activity keep the previous
        // page id.
        when (lifecycleOwner) {
            is Fragment -> {
                pageId = PageUtils.findPageId(lifecycleOwner)
            }
            is Activity -> {
                pageId = PageUtils.findPageId(lifecycleOwner)
            }
        }
        // The check runs on the IO dispatcher, and its result is applied in the owner's
        // lifecycleScope context, where the view changes happen.
        CoroutineScope(Dispatchers.IO).launch {
            val shouldShow = shouldShowQrCode(feed)
            withContext(lifecycleOwner.lifecycleScope.coroutineContext) {
                if (shouldShow) {
                    // Outside FeedDetailActivity there is no manager, so the row is shown straight
                    // away; with a manager, showWidget waits for onAllowedToShow.
                    if (manager == null) {
                        showWidget(feed)
                    } else {
                        manager.ready2Show(this@FeedQrCodeInfoView,
                                object : AsyncWidgetVisibleManager.ShowCallback {
                                    override fun onAllowedToShow() {
                                        showWidget(feed)
                                    }
                                })
                    }
                } else {
                    // A negative check reports the failure to the manager, if any, then clears
                    // needShow and hides the row.
                    manager?.notifyLoadFailed(this@FeedQrCodeInfoView, Util.d(""))
                    needShow = false
                    visibility = View.GONE
                }
            }
        }
    }

    override val widgetType: WidgetType get() = WidgetType.FeedQrCodeInfoView

    /**
     * Only SocialActionView is listed for this widget under VisibleRule.
     */
    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return setOf(WidgetType.SocialActionView)
    }

    /**
     * Tints the tip and the QR icon white and swaps the arrow image; nothing here restores the
     * earlier colours.
     */
    fun setWhiteTheme() {
        tvTip.setTextColor(Color.WHITE)
        ivQrCode.setColorFilter(Color.WHITE)
        ivMore.setImageResource(com.netease.gl.compfeed.R.drawable.ic_more_arrow_right)
    }

    /**
     * Reads the config from the passed feed rather than the stored one, and sets the tip text even
     * when the row ends up hidden.
     */
    fun showWidget(feed: FeedEntity?) {
        val info =
            feed?.attributeInfoList?.find { it?.type == Util.d("") }
        importConfig = info?.externalData?.importQrCodeData
        tvTip.text = importConfig?.feedDetailTip
        val list = importConfig?.imgList?.filter { !it.url.isNullOrEmpty() }
        val size = list?.size ?: 0
        needShow = size >= 1
        visibility = if (size < 1) View.GONE else View.VISIBLE
    }

    fun updateVisibilityIfNeed(isShow: Boolean) {
        // Both flags are needed: for example, isShow true with needShow false still gives GONE.
        this.visibility = if (isShow && needShow) View.VISIBLE else View.GONE
    }
}
