/*
 * Shows a search-result card that offers to ask a chat bot about the current keyword. Each bind
 * looks up a bot config by the entity's square id and stores it in the holder. The card is hidden
 * when no config is found; otherwise its guide text switches between two hints depending on
 * whether the feed is empty. A click combines the stored config with the bound entity to build a
 * link and opens it through the web launcher, so clicks do nothing until a bind has set a config.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchAskAiV4Binding
import com.netease.gl.compfeed.search.helper.SearchAIHelper
import com.netease.gl.compfeed.search.helper.SearchChatBotConfig
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.db.entity.SearchAskAICardEntity
import com.netease.ps.widget.FetchUrl
import com.netease.xcrash.Util

class SearchCompositeAskAICardViewHolderV4 private constructor(
    private val binding: ItemSearchAskAiV4Binding
) : BaseViewHolder<Any>(binding.root) {

    private var askAiConfig: SearchChatBotConfig? = null

    override fun findViews() {
        binding.btnAskAI.setOnClickListener {
            // Ignores taps before a config is bound, and taps that the fast-click check rejects.
            if (askAiConfig == null || Utils.isFastClick()) return@setOnClickListener
            val searchKeyword = (mBindData as? SearchAskAICardEntity)?.compositeData?.searchKeyword
            // Two query parts are appended in turn to the config link, and the second carries the
            // search keyword. A null keyword is concatenated as the text "null".
            val url = FetchUrl.addToQuery(
                FetchUrl.addToQuery(askAiConfig?.link, Util.d("")),
                Util.d("") + searchKeyword
            )
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }
    }

    fun onBindViewHolder(data: IFeed?, payload: List<Any?>?) {
        if (data !is SearchAskAICardEntity) return
        // Read again on every bind, so a recycled holder picks up the config for the new entity's
        // square id.
        askAiConfig = SearchAIHelper.getGameChatBotConfig(data.filterParams?.squareId)
        if (askAiConfig == null) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            binding.tvGuide.text = if (data.feedIsEmpty) askAiConfig?.empty_hint else askAiConfig?.hint
        }
    }

    /**
     * Casts the generic item and payload and forwards them to the typed overload. A null item
     * passes the cast and is then ignored there.
     */
    override fun onBindViewHolder(data: Any?, payload: MutableList<Any?>?): Unit =
        onBindViewHolder(data as IFeed?, payload as List<Any?>?)

    companion object {

        @JvmStatic
        fun createItem(parent: ViewGroup): SearchCompositeAskAICardViewHolderV4 {
            val binding = DataBindingUtil.inflate<ItemSearchAskAiV4Binding>(
                LayoutInflater.from(parent.context), R.layout.item_search_ask_ai_v4, parent, false
            )
            return SearchCompositeAskAICardViewHolderV4(binding)
        }
    }
}
