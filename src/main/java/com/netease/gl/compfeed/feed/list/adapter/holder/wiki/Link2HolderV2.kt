/*
 * Binds one row of a wiki link list from GameWikiWrapData. The row takes the config item at its
 * own index, shows that item's tag and name, and picks a white background whose rounded corners
 * depend on where the row sits in the list. A tap tracks the click and checks canClick. For config
 * type 64 it first pushes video parameters from the root view. It then routes to the item and logs
 * the click. All views are reached through mBinding, which comes from AbsWikiBindingVH.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemGameWikiLink2V2Binding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

class Link2HolderV2(parent: ViewGroup, fragment: Fragment) :
    AbsWikiBindingVH<ItemGameWikiLink2V2Binding>(
        parent,
        R.layout.item_game_wiki_link_2_v2,
        fragment
    ) {

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: MutableList<Any>?) {
        val configList = data?.mConfig?.itemList
        // A null wrapper or a null or empty item list returns before any view is touched, so the
        // row keeps whatever an earlier bind put on it.
        if (data == null || configList == null || configList.size == 0) {
            return
        }
        PageLocationUtils.putInfo(
            mBinding?.getRoot(),
            LocationNode(Util.d(""))
        )
        // ListUtils.getByIndex picks out this row's entry by data.index, and only its first
        // element is used below; the isNoEmpty check skips the text and click setup when nothing
        // comes back.
        val list = ListUtils.getByIndex(configList, data.index, 1)
        // With three items, index 0 gets top-rounded corners, index 2 bottom-rounded corners and
        // index 1 a plain white background; a single item is rounded on all sides.
        if (configList.size == 1) {
            mBinding?.rlContainer?.setBackgroundResource(R.drawable.bg_white_round_20)
        } else if (data.index == 0) {
            mBinding?.rlContainer?.setBackgroundResource(R.drawable.bg_white_top_round_20)
        } else if (data.index == configList.size - 1) {
            mBinding?.rlContainer?.setBackgroundResource(R.drawable.bg_white_bottom_round_20)
        } else {
            mBinding?.rlContainer?.setBackgroundResource(R.drawable.bg_white)
        }
        if (CollectionUtil.isNoEmpty(list)) {
            val appConfigEntity = list!![0]
            // An empty tag hides tvTag completely; otherwise the text is cut down by
            // StringUtil.trimChars before it is shown.
            if (TextUtils.isEmpty(appConfigEntity.content)) {
                mBinding?.tvTag?.visibility = View.GONE
            } else {
                val tagTxt = StringUtil.trimChars(appConfigEntity.content, 4)
                mBinding?.tvTag?.text = tagTxt
                mBinding?.tvTag?.visibility = View.VISIBLE
            }
            mBinding?.tvContent?.text = appConfigEntity.name
            // The listener is replaced on every bind and captures this bind's data and entity, so
            // a recycled row always routes to its latest entry.
            mBinding?.getRoot()?.setOnClickListener(View.OnClickListener { v: View? ->
                ViewClickTracker.trackClick(v)
                // The click is tracked before this gate, so taps rejected by canClick are still
                // recorded by ViewClickTracker.
                if (!canClick(appConfigEntity)) {
                    return@OnClickListener
                }
                //跳转
                if (Sdks.serviceConfigSdk.configManager()
                        .configType(appConfigEntity) == 64 && mBinding != null
                ) {
                    // Only entries of config type 64 push video parameters, and this is done
                    // before routing.
                    VideoParamHelper.pushVideoParam(
                        mBinding!!.root
                    )
                }
                FeedRouter.router.glRouterHandle(context, appConfigEntity)
                // The click is logged after glRouterHandle returns, once per accepted tap.
                logClickSingle(data, appConfigEntity)
            })
        }
    }
}
