/*
 * Binds the ask-AI card in composite search results. onBindViewHolder looks up the chat bot config
 * for the entity's squareId; with no config the whole row is hidden, otherwise the guide text
 * shows either the empty-result hint or the normal hint. The click listener set in findViews reads
 * that stored config and opens its link in a web page, with an added query and the search keyword
 * appended as a second query.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchAskAiBinding
import com.netease.gl.compfeed.search.helper.SearchAIHelper
import com.netease.gl.compfeed.search.helper.SearchChatBotConfig
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicesearch.db.entity.SearchAskAICardEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.ps.widget.FetchUrl
import com.netease.xcrash.Util

class SearchCompositeAskAICardViewHolder private constructor(private val binding: ItemSearchAskAiBinding) : BaseViewHolder<Any>(binding.root) {
    /**
     * Set on each bind of a SearchAskAICardEntity and read by the click listener; while it is null
     * the row is hidden and taps do nothing.
     */
    private var askAiConfig: SearchChatBotConfig? = null

    override fun findViews() {
        binding.btnAskAI.setOnClickListener {
            if (null != askAiConfig) {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                // mBindData is cast because the holder is typed Any. If the cast fails or
                // compositeData is null, query is null, and the string template on the next line
                // writes the text "null" after the prefix.
                val query = (mBindData as? SearchAskAICardEntity)?.compositeData?.searchKeyword
                var url = FetchUrl.addToQuery(askAiConfig?.link, Util.d(""))
                url = FetchUrl.addToQuery(url, "${Util.d("")}${query}")
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
        }
    }

    override fun onBindViewHolder(feed: Any?, feedExtParams: MutableList<Any?>?) {
        // Other item types return early, so visibility and askAiConfig keep whatever the previous
        // bind left.
        if (feed !is SearchAskAICardEntity) return
        // A null filterParams passes a null squareId to the lookup.
        askAiConfig = SearchAIHelper.getGameChatBotConfig(feed.filterParams?.squareId)

        if (askAiConfig == null) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // feedIsEmpty selects empty_hint; any other result list gets hint.
            val tipWording = if (feed.feedIsEmpty) {
                askAiConfig?.empty_hint
            } else {
                askAiConfig?.hint
            }
            binding.tvGuide.text = tipWording
        }
    }

    companion object {
        @JvmStatic
        fun createItem(parent: ViewGroup): SearchCompositeAskAICardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ItemSearchAskAiBinding = DataBindingUtil.inflate(inflater, R.layout.item_search_ask_ai, parent, false)
            return SearchCompositeAskAICardViewHolder(binding)
        }
    }
}
