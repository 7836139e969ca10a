/*
 * Shows a search-result row whose button opens an AI chat page for the current circle. The create
 * factory inflates the data-bound layout and passes in the circle ID, which stays reassignable
 * afterwards. On each click the holder looks up the chat bot config for the current squareId. It
 * ignores the click if no config exists or if the click came too soon after the last one.
 * Otherwise it appends a query to the config link and opens it through the H5 service's web
 * launcher, using the row's context.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchAskAiV4Binding
import com.netease.gl.compfeed.search.helper.SearchAIHelper
import com.netease.gl.compfeed.search.helper.SearchChatBotConfig
import com.netease.gl.mkey.util.Utils
import com.netease.ps.widget.FetchUrl
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 搜索推荐问问AI
 */
class RecommendAskAIViewHolderV4 private constructor(
    private val binding: ItemSearchAskAiV4Binding, squareId: String
) : RecyclerView.ViewHolder(
    binding.root
) {
    // 所属圈子的ID
    var squareId: String = squareId
        set(squareId) {
            // When PatchProxy reports the call as supported, the assignment is skipped and
            // squareId keeps its old value.
            if (PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false,
                    67117, arrayOf<Class<*>>(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = squareId
        }
    /**
     * Reloaded on each click that gets past the proxy check, so it matches the squareId at click
     * time rather than at construction.
     */
    private var askAiConfig: SearchChatBotConfig? = null

    init {
        binding.tvGuide.setVisibility(View.GONE)
        binding.btnAskAI.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tracking runs before every early return, so clicks ignored below are still
                // recorded.
                ViewClickTracker.track(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false,
                        67119, arrayOf<Class<*>>(View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                askAiConfig = SearchAIHelper.getGameChatBotConfig(squareId)
                // With no config for this circle there is no link to open, so the click does
                // nothing.
                if (askAiConfig == null) {
                    return
                }
                // Checked after the config lookup, so a rapid second click still refreshes
                // askAiConfig but opens nothing.
                if (Utils.isFastClick()) {
                    return
                }
                val link: String = FetchUrl.addToQuery(
                    askAiConfig?.link, Util.d("")
                )

                Sdks.serviceH5Sdk.webLaunchUtil().launch(itemView.context, link)
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Inflates with attachToParent false because RecyclerView attaches item views itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup, squareId: String): RecommendAskAIViewHolderV4 {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(parent, squareId), this, changeQuickRedirect, false, 67120, arrayOf<Class<*>>(ViewGroup::class.java, String::class.java), RecommendAskAIViewHolderV4::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as RecommendAskAIViewHolderV4
            }
            return RecommendAskAIViewHolderV4(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_search_ask_ai_v4, parent, false
                ), squareId
            )
        }
    }
}
