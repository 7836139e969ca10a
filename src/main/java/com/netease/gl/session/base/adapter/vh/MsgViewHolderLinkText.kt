/*
 * Renders a text message that also shows a preview card for the first link in its text, and
 * restyles the body's link spans against a whitelist. On each bind the card is hidden first. It
 * then either shows a preview cached for this message or fetches one on an IO thread and displays
 * the result on the main thread. The fetch's Disposable is kept in a field and disposed before
 * every new bind and on recycle, so a late result cannot fill a holder now showing another
 * message. The card becomes visible only for whitelisted data with a non-blank title.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.netease.gl.ImSdks
import com.netease.gl.business.common.utils.LinkPreviewUtil
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.serviceim.entity.LinkPreviewData
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

class MsgViewHolderLinkText(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderText(adapter) {
    private val TAG: String = Util.d("")

    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var ivIcon: ImageView? = null
    private var previewCardView: View? = null
    /**
     * Replaced on each fetch; disposed at the next bind and on recycle.
     */
    private var fetchLinkDisposable: Disposable? = null

    override fun bindContentView() {
        super.bindContentView()
        // Runs on every bind after the base text binding, so the card state is worked out again
        // for each message a reused holder shows.
        handleLinkPreview()
    }

    override fun inflateContentView() {
        super.inflateContentView()
        // The three sub-views are looked up inside the card; if the card is absent, all four
        // fields stay null and every later ?. call does nothing.
        previewCardView = findViewById(R.id.link_preview_card)
        tvTitle = previewCardView?.findViewById(R.id.tv_title)
        tvDesc = previewCardView?.findViewById(R.id.tv_desc)
        ivIcon = previewCardView?.findViewById(R.id.iv_link)
    }

    private fun handleLinkPreview(
    ) {
        // Cancels a fetch started for the message this holder showed before, so its result cannot
        // land here.
        fetchLinkDisposable?.dispose()

        val text = getMessageText()
        // Hidden up front so that a card left visible by a previous message goes away when there
        // is no link, no cache hit yet, or a failed fetch.
        previewCardView?.visibility = View.GONE
        if (TextUtils.isEmpty(text).not()) {
            val util = LinkPreviewUtil
            val firstLink = util.extractFirstLink(text)
            LogUtil.d(TAG, Util.d("") + firstLink)
            if (!firstLink.isNullOrEmpty()) {
                // The cache is looked up by message, not by URL; a hit renders at once with no
                // network call.
                val cache = util.getLinkPreview(message)
                if (cache != null) {
                    displayLinkPreview(cache)
                } else {
                    fetchLinkPreviewAsync(firstLink)
                }
            }
        }
    }

    private fun fetchLinkPreviewAsync(url: String) {
        fetchLinkDisposable = Rx2Creator.createObservable {
            // A null result is turned into an error, so it reaches the error callback rather than
            // being emitted.
            LinkPreviewUtil.fetchLinkPreview(message, url) ?: throw Exception(Util.d(""))
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ data ->
                displayLinkPreview(data)
            }, {
                // Any failure, including the null case above, keeps the card hidden.
                previewCardView?.visibility = View.GONE
            })
    }


    override fun handleText() {
        super.handleText()
        try {
            val selectableTextView = bodyTextView
            val selectableText = selectableTextView.text
            if (selectableText is Spannable) {
                // With no display text the method returns, leaving the spans that super.handleText
                // produced.
                val displayText = getSpannableDisplayText()?.toString() ?: return
                val newSpannable = MsgLinkUtil.replaceNonWhitelistUrls(
                    selectableText,
                    displayText,
                    object : MsgLinkUtil.WhitelistChecker {
                        override fun isInWhiteList(url: String): Boolean {
                            // Whether a URL counts as whitelisted is decided by the H5 service's
                            // dialog config.
                            return ImSdks.serviceH5.configDialogHelper().isInWhiteList(url)
                        }
                    },
                    getLinkColor(),
                    isLinkUnderline(),
                    object : MsgLinkUtil.Callback {
                        override fun onClickSpan(url: String, widget: View?) {
                            onClickLink(url, widget)
                        }
                    }
                )
                selectableTextView.text = newSpannable
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so the body keeps the text set by the base
            // handling.
            LogUtil.e(TAG, Util.d("") + e.message)
        }
    }

    override fun getLinkColor(): Int {
        return ContextCompat.getColor(context, R.color.black)
    }

    private fun displayLinkPreview(data: LinkPreviewData) {
        // Non-whitelisted data, or a null or blank title, falls through to the hide at the end.
        if (data.isWhiteList) {
            if (!data.title.isNullOrBlank()) {
                previewCardView?.visibility = View.VISIBLE
                tvTitle?.text = data.title

                // An empty description hides that line instead of leaving a blank row.
                if (data.description.isNullOrEmpty()) {
                    tvDesc?.visibility = View.GONE
                } else {
                    tvDesc?.visibility = View.VISIBLE
                    tvDesc?.text = data.description
                }

                ivIcon?.visibility = View.VISIBLE
                ivIcon?.setImageResource(R.drawable.ic_im_msg_link_text)

                // The listener is set again on each display, so a tap opens the URL of the data
                // shown now, with no widget passed.
                previewCardView?.setOnClickListener { onClickLink(data.url, null) }
                return
            }
        }
        previewCardView?.visibility = View.GONE
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        fetchLinkDisposable?.dispose()
    }

}
