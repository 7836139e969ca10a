package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.db.entity.SearchCompositeAiTop1CardEntity
import com.netease.gl.servicesearch.proto.model.SearchAiTop1CardResult
import com.netease.xcrash.Util

/**
 * Composite search result: the AI top-1 card (icon, title, button) that opens the card's link.
 */
class SearchCompositeAiTop1CardViewHolder private constructor(
    itemView: View,
    private val fragment: Fragment?
) : BaseViewHolder<IFeed>(itemView) {

    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_ai_top1_icon)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_ai_top1_title)
    private val tvButton: TextView = itemView.findViewById(R.id.tv_ai_top1_button)
    private var card: SearchAiTop1CardResult? = null

    init {
        itemView.setOnClickListener {
            val result = card ?: return@setOnClickListener
            if (result.androidLink.isNullOrEmpty() || Utils.isFastClick()) return@setOnClickListener
            logClick(Util.d(""), result, pageId())
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, result.androidLink)
        }
    }

    override fun onBindViewHolder(data: IFeed?, payloads: MutableList<Any>?) {
        val result = (data as? SearchCompositeAiTop1CardEntity)?.compositeData?.aiTop1CardData?.aiTop1CardResult
        card = result
        if (result == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        tvTitle.text = result.title
        tvButton.text = result.buttonText
        tvButton.visibility = if (result.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!result.icon.isNullOrEmpty()) {
            GLImageLoader.build(ivIcon).displayRoundImage(result.icon, 8, false).into(ivIcon)
        }
        logClick(Util.d(""), result, pageId())
    }

    private fun pageId(): String? = PageUtils.findPageId(context)

    companion object {

        @JvmStatic
        fun createItem(parent: ViewGroup, fragment: Fragment? = null): SearchCompositeAiTop1CardViewHolder {
            val view = android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_composite_ai_top1_card, parent, false)
            return SearchCompositeAiTop1CardViewHolder(view, fragment)
        }

        /** One event of the card (shown, clicked, opened directly) with the card and the page. */
        @JvmStatic
        fun logClick(action: String, result: SearchAiTop1CardResult?, pageId: String?) {
            val map = HashMap<String, String>()
            map[Util.d("")] = action
            map[Util.d("")] = result?.id.orEmpty()
            map[Util.d("")] = result?.squareId.orEmpty()
            map[Util.d("")] = pageId.orEmpty()
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }
}
