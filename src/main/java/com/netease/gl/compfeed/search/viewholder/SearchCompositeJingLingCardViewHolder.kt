/*
 * Renders a search card from a wiki snippet attached to a result. It shows a title and body when
 * both can be extracted from the snippet, and otherwise falls back to a single content line.
 * findViews must run first, because it creates the binding that every later step writes to and
 * installs the click listener. That listener opens a web page built from the bound keyword and
 * square id. The same URL and keyword also feed the exposure and click logs. Exposure is logged
 * once per holder, on its first bind; consume logging does nothing and no FeedLogInfo is supplied.
 */
package com.netease.gl.compfeed.search.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchCompositeJinglingCardBinding
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicesearch.bean.SearchCompositeJingLingEntity
import com.netease.gl.servicesearch.proto.model.SearchJingLingResult
import com.netease.xcrash.Util

class SearchCompositeJingLingCardViewHolder(
    viewParent: ViewGroup,
    val fragment: GLFragment,
    val getSearchKeywordable: GetSearchKeywordable,
) : BaseViewHolder<Any>(viewParent, R.layout.item_search_composite_jingling_card), CardLogFeed {

    private lateinit var itemSearchCompositeJinglingCardBinding: ItemSearchCompositeJinglingCardBinding
    private var jinglingData: SearchJingLingResult? = null
    private var isNeedBindExpose: Boolean = true

    /**
     * Converts HTML to plain text, falling back to the raw source if parsing throws, then splits
     * on a separator. The first piece becomes the title and the remaining pieces are rejoined with
     * a separator between them. For example, pieces [A, B, C] give title A and body "B<sep>C",
     * while a single piece gives an empty body.
     */
    private fun getTitleAndContent(source: String): Pair<String, String> {
        val gmWiki = try {
            Html.fromHtml(source).toString()
        } catch (e: Exception) {
            source
        }
        var text: String
        var title = ""
        // split
        val split = gmWiki.split(Util.d(""))
        if (split.isNotEmpty()) {
            val builder = StringBuilder()
            split.forEachIndexed { index, value ->
                if (index == 0) {
                    title = value
                } else {
                    builder.append(value)
                    if (index < split.size - 1) {
                        builder.append(Util.d(""))
                    }
                }
            }
            text = builder.toString()
        } else {
            text = ""
        }
        return Pair(title, text)
    }

    private fun getUrl(jinglingData: SearchJingLingResult?): String {
        // A missing keyword or square id becomes empty text before concatenation, so the URL is
        // always a non-null string.
        val keyword = jinglingData?.keyword ?: ""
        val squareId = jinglingData?.squareId ?: ""
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("") + keyword + Util.d("") + squareId
        } else {
            Util.d("") + keyword + Util.d("") + squareId
        }
    }

    private fun setVisibility(showTitle: Boolean, showContent: Boolean) {
        itemSearchCompositeJinglingCardBinding.tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        itemSearchCompositeJinglingCardBinding.tvContent.visibility = if (showContent) View.VISIBLE else View.GONE
    }

    override fun findViews() {
        // The non-null assertion throws if the item view has no data-binding layout.
        itemSearchCompositeJinglingCardBinding = DataBindingUtil.bind(itemView)!!

        itemSearchCompositeJinglingCardBinding.root.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, getUrl(jinglingData))
            logClick()
        }
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(duration: Long) {
        // consume not to log
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logExposure() {
        val url = getUrl(jinglingData)
        // Logs a fixed placeholder keyword when there is no data or the keyword is empty, while
        // the URL is still built from the raw values.
        val keyword = if (jinglingData == null || TextUtils.isEmpty(jinglingData?.keyword)) Util.d("")
        else jinglingData?.keyword!!
        SearchLogHelper.exp_search_jl_keyword(PageUtils.findPageId(fragment), keyword, url)
    }

    fun logClick() {
        val url = getUrl(jinglingData)
        val keyword = if (jinglingData == null || TextUtils.isEmpty(jinglingData?.keyword)) Util.d("")
        else jinglingData?.keyword!!
        SearchLogHelper.clk_search_jl_keyword(PageUtils.findPageId(fragment), keyword, url)
    }

    fun onBindViewHolder(data: SearchCompositeJingLingEntity?, payload: List<*>?) {
        // Stored even when null, so later clicks and logs use this bind's data.
        jinglingData = data?.jingLingResult
        data?.jingLingResult?.let {
            val gmWiki = it.gmWiki ?: ""
            val (linkTitle, linkContent) = getTitleAndContent(gmWiki)
            val showTitle = !TextUtils.isEmpty(linkTitle)
            val showContent = !TextUtils.isEmpty(linkContent)
            if (showTitle && showContent) {
                itemSearchCompositeJinglingCardBinding.tvTitle.text = linkTitle
                itemSearchCompositeJinglingCardBinding.tvContent.text = linkContent
                setVisibility(true, true)
            } else if (showContent) {
                itemSearchCompositeJinglingCardBinding.tvContent.text = linkContent
                setVisibility(false, true)
            } else {
                itemSearchCompositeJinglingCardBinding.tvContent.text = it.gmWiki ?: ""
                setVisibility(false, true)
            }
        }
        // The flag is never reset, so a holder rebound to different data does not log exposure
        // again.
        if (isNeedBindExpose) {
            logExposure()
            isNeedBindExpose = false
        }
    }

    /**
     * Casts the generic item and payload and forwards them to the typed overload. A null item
     * leaves the views untouched.
     */
    override fun onBindViewHolder(data: Any?, payload: MutableList<Any?>?): Unit =
        onBindViewHolder(data as SearchCompositeJingLingEntity?, payload as List<*>?)

}
