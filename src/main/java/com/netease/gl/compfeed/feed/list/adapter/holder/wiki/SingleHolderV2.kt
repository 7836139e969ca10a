/*
 * Shows one wiki entry from a game wiki config as a card: an image loaded through GLImageLoader,
 * an optional caption, and a click on the whole item that routes through FeedRouter and then logs.
 * findViews caches the two views. onBindViewHolderInner picks the entry for data.index through
 * ListUtils.getByIndex, sets which views are visible and sets up the click. canClick checks each
 * click by config type and required fields, and shows a toast when it refuses.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData

class SingleHolderV2(parent: ViewGroup, fragment: Fragment) :
    AbsWikiVH(parent, R.layout.item_game_wiki_single_v2, fragment) {

    private var ivBg: ImageView? = null
    private var tvBottom: TextView? = null


    /**
     * Called by the click listener below before routing; it returns false after showing a toast.
     */
    override fun canClick(entity: AppConfigEntity?): Boolean {
        val configType = Sdks.serviceConfigSdk.configManager()
            .configType(entity)
        // Type 49 is checked before the field validation, so such entries pass even with an empty
        // value or type.
        if (configType == 49) {
            return true
        }
        // An entry missing its value or type cannot be routed, so the click is refused with a
        // configuration error toast.
        if (entity == null || TextUtils.isEmpty(entity.getValue()) || TextUtils.isEmpty(entity.type)) {
            ToastUtil.showToast(
                ContextProvider.getGlobalContext(),
                ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_configuration_error)
            )
            return false
        }
        // Type 1000 gets an upgrade prompt instead of navigation.
        if (configType == 1000) {
            ToastUtil.showToast(
                ContextProvider.getGlobalContext(),
                ContextProvider.getGlobalContext().getString(R.string.main_game_wiki_fragment_the_current_version_is_too_low__please_upgrade_to_latest_version)
            )
            return false
        }
        return true
    }

    override fun findViews() {
        ivBg = itemView.findViewById(R.id.iv_bg)
        tvBottom = itemView.findViewById(R.id.tv_bottom)
    }

    /**
     * Drops the wrap data and forwards only the config to the single-argument overload.
     */
    override fun logClickSingle(data: GameWikiWrapData, config: AppConfigEntity?) {
        logClickSingle(config)
    }

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: MutableList<out Any>?) {
        // Returns without touching any view, so views keep whatever state an earlier bind left.
        if (data == null || data.mConfig == null) {
            return
        }
        val filter = ListUtils.getByIndex(data.mConfig.getItemList(), data.index, 1)
        // With no entry at this index, both the image and the caption are hidden.
        if (filter == null || filter.size <= 0) {
            ivBg?.setVisibility(View.GONE)
            tvBottom?.setVisibility(View.GONE)
        } else {
            ivBg?.setVisibility(View.VISIBLE)
            GLImageLoader.build(ivBg)
                .displayRoundImage(
                    filter[0].icon,
                    10
                ).into(ivBg)
            // The listener captures filter[0] from this bind, so a recycled holder routes to the
            // entry it was last bound with.
            itemView.setOnClickListener {
                if (canClick(filter[0])) {
                    FeedRouter.router
                        .glRouterHandle(context, filter[0])
                    logClickSingle(data, filter[0])
                }
            }
            // hidePicAndText hides only the caption here; the image stays visible.
            if (data.mConfig != null && data.mConfig.hidePicAndText) {
                tvBottom?.setVisibility(View.GONE)
            } else {
                tvBottom?.setVisibility(View.VISIBLE)
                tvBottom?.setText(filter[0].name)
            }
        }
    }
}
