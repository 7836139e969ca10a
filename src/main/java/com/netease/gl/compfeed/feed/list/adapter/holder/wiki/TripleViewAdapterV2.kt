/*
 * Shows a list of AppConfigEntity items as cells, each with a name and a rounded icon. Each bound
 * item is reported as a promote exposure, and clicks are passed to a listener. The owning holder
 * sets the click listener and promote info after building the adapter; both are read later, at
 * bind or click time. Each overridden method first calls PatchProxy with the shared
 * changeQuickRedirect, and when the returned result isSupported it returns that result instead of
 * running its own body.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import tracking.ViewClickTracker

/**
 * description:triple list vh的adapter
 */
class TripleViewAdapterV2(
    private val mContext: Context,
    private val mItemList: List<AppConfigEntity?>
) :
    RecyclerView.Adapter<TripleViewItemVh>() {
    /**
     * Read when a cell is clicked, not when it is bound, so setting a new listener also affects
     * cells that were bound earlier.
     */
    private var mOnItemClickListener: OnItemClickLister? = null
    /**
     * A single shared object: each bind overwrites its single* fields with the bound item before
     * logging, so it keeps only the most recently bound item's values.
     */
    private var promoteInfo: PromoteInfo? = null
    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(
                0
            ), this, changeQuickRedirect, false, 41619, arrayOfNulls(
                0
            ), Int::class.javaPrimitiveType
        )
        // When the proxy does not take over, an empty list gives 0 cells; otherwise the count is
        // the list size.
        return if (result.isSupported) {
            result.result as Int
        } else if (CollectionUtil.isEmpty(
                mItemList
            )
        ) 0 else mItemList.size
    }

    override fun onBindViewHolder(
        holder: TripleViewItemVh,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, Integer(position)), this,
                changeQuickRedirect, false, 41618,
                arrayOf(TripleViewItemVh::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (CollectionUtil.isNoEmpty(mItemList)) {
            // A null entry skips all binding for this cell, so a recycled holder keeps its
            // previous text, image and click listener.
            val currentItem = mItemList[position]
            if (currentItem != null) {
                holder.desTv.text = currentItem.name
                // Loads the icon with rounded corners (argument 10) into the cover view and shows
                // the shadow drawable until the image arrives.
                GLImageLoader.build(holder.coverIv
                )
                    .displayRoundImage(
                        currentItem.icon, 10
                    )
                    .setPlaceHolder(R.drawable.sh_image_info_shadow)
                    .into(holder.coverIv
                    )
                // The listener captures position and currentItem at bind time, so a click reports
                // the item this holder was bound to.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tracking runs before the proxy check, so the click is counted even when
                        // the proxy handles it.
                        ViewClickTracker.trackClick(v)
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(v), this,
                                changeQuickRedirect, false, 41622,
                                arrayOf(View::class.java), Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // With no listener set, a click is only tracked.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener!!.onItemClick(position, currentItem)
                        }
                    }
                })
                //埋点
                if (promoteInfo != null) {
                    var pageId =
                        ActivityUtils.getCurrentPageItemFragmentPageId(
                            mContext
                        )
                    // These writes must come before the logger call below, which reads the same
                    // shared promoteInfo object.
                    promoteInfo?.singleId = currentItem.id
                    promoteInfo?.singleName = currentItem.name
                    promoteInfo?.singleType = currentItem.type
                    promoteInfo?.singleValue = currentItem.value
                    promoteInfo?.communityId = currentItem.connectedSquareId
                    // Logs on every bind, so an item scrolled back into view is reported again.
                    CardLogger.exposure_promote_card_single(promoteInfo!!, false, pageId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripleViewItemVh {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(parent, Integer(viewType)), this,
            changeQuickRedirect, false, 41617,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
            TripleViewItemVh::class.java
        )
        if (result.isSupported) return result.result as TripleViewItemVh
        val view = LayoutInflater.from(mContext
        )
            .inflate(R.layout.item_game_wiki_triple_vh_item_v2, parent, false)
        return TripleViewItemVh(
            view
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickLister?) {
        mOnItemClickListener = onItemClickListener
    }

    fun setPromoteInfo(promoteInfo: PromoteInfo?) {
        this.promoteInfo = promoteInfo
    }

    interface OnItemClickLister {
        fun onItemClick(pos: Int, currentItem: AppConfigEntity?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
