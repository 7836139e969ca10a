/*
 * Shows the ask-AI button in a search list row with its guide text hidden. A tap looks up the chat
 * bot config for the holder's squareId at that moment and, if a config exists and the tap is not a
 * fast repeat, opens the config's link with an added query in a web page. Instances are made only
 * through create, which inflates the row layout.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchAskAiBinding
import com.netease.gl.compfeed.search.helper.SearchAIHelper
import com.netease.gl.compfeed.search.helper.SearchChatBotConfig
import com.netease.gl.mkey.util.Utils
import com.netease.ps.widget.FetchUrl
import com.netease.xcrash.Util

class RecommendAskAIViewHolder private constructor(private val binding: ItemSearchAskAiBinding, squareId: String) : RecyclerView.ViewHolder(binding.root) {
    private var askAiConfig: SearchChatBotConfig? = null
    /**
     * This is a var and the click listener reads it on every tap, so assigning a new value changes
     * which config the next tap looks up.
     */
    var squareId: String = squareId

    init {
        initView()
    }

    fun initView() {
        binding.tvGuide.setVisibility(View.GONE)
        binding.btnAskAI.setOnClickListener {
            // The config is looked up again on each tap rather than once at construction, so a
            // config that appears later is still picked up.
            askAiConfig = SearchAIHelper.getGameChatBotConfig(squareId)
            if (askAiConfig == null) {
                return@setOnClickListener
            }
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            val url = FetchUrl.addToQuery(askAiConfig?.link, Util.d(""))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(itemView.context, url)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, squareId: String): RecommendAskAIViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding: ItemSearchAskAiBinding = DataBindingUtil.inflate(inflater, R.layout.item_search_ask_ai, parent, false)
            return RecommendAskAIViewHolder(binding, squareId)
        }
    }
}
