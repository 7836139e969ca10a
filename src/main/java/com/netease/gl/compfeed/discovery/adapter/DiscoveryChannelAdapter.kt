/*
 * The adapter backs the editable channel grid: a list of wrap items with picked channels, a title
 * row and unpicked ones, plus edit state and host callbacks. startEdit enters edit mode, or starts
 * login when signed out. Add, delete and drags through DiscoveryChanelCallback move items and set
 * isChannelChanged. finishEdit leaves edit mode and, if anything changed, hands the picked
 * channels to the finish listener. Rows are built by DiscoveryChannelDelegate, installed at
 * construction.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.discovery.DiscoveryChannelInfo
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

/**
 * @description 用户自定义发现频道Adapter
 *
 */

@SuppressLint("NotifyDataSetChanged")
class DiscoveryChannelAdapter(
    val context: Context,
    dataList: MutableList<DiscoveryChannelWrapData>
) : BaseAdapter<DiscoveryChannelWrapData>(dataList) {

    /**
     * Only startEdit and finishEdit change this, and each change redraws every row through
     * notifyDataSetChanged.
     */
    var isEditStatus = false
        private set
    /**
     * Add, delete and drag moves set this; finishEdit clears it only after reporting.
     */
    var isChannelChanged: Boolean = false

    private var finishEditListener: ((List<DiscoveryChannelInfo>?) -> Unit)? = null
    private var hideEditClickListener: (() -> Unit)? = null
    private var selectChannelListener: ((DiscoveryChannelWrapData) -> Unit)? = null

    /**
     * This is used only to look up a page id for logging and stays null until attachFragment.
     */
    private var fragment :Fragment? = null

    init {
        setDelegate(DiscoveryChannelDelegate(this))
    }

    /**
     * 辅助logger来丰富入参
     */
    fun attachFragment(fragment: Fragment){
        this.fragment = fragment
    }

    fun setHideEditClickListener(hideListener: () -> Unit) {
        this.hideEditClickListener = hideListener
    }

    fun setFinishEditListener(finishListener: (List<DiscoveryChannelInfo>?) -> Unit) {
        this.finishEditListener = finishListener
    }

    fun setSelectChannelListener(selectChannelListener: (DiscoveryChannelWrapData) -> Unit) {
        this.selectChannelListener = selectChannelListener
    }

    fun performHideEdit() {
        hideEditClickListener?.invoke()
    }

    fun finishEdit() {
        if (isEditStatus) {
            isEditStatus = false
            notifyDataSetChanged()
        }

        if (isChannelChanged) {
            // Picked items are reported in current list order, and items with null channelData are
            // dropped, so the listener may get an empty list.
            val list = dataList.filter { it.isPicked }
                .mapNotNull {
                    it.channelData
                }
            finishEditListener?.invoke(list)
            isChannelChanged = false
            DiscoveryLogger.clkEditChannelPage(PageUtils.findPageId(fragment), Util.d(""))
        }
    }

    fun startEdit() {
        if (RepoHelper.isLogined()) {
            if (!isEditStatus) {
                isEditStatus = true
                notifyDataSetChanged()
            }
        } else {
            val builder = LoginIntentBuilder.with(context)
            Sdks.serviceAccountSdk.ui().startLogin(builder!!)
        }
    }

    fun onChannelSelected(position: Int) {
        val dataList = dataList
        val channelData = dataList.getOrNull(position)
        channelData?.let {
            selectChannelListener?.invoke(it)
        }
        Log.d(Util.d(""), Util.d("") + position)
    }

    fun onChannelDelete(position: Int) {
        // The removed item goes to the end, after the unpicked rows. For example, deleting 1 from
        // [a,b,T,c] gives [a,T,c,b].
        val fromItem = dataList.removeAt(position)
        fromItem.isPicked = false
        dataList.add(fromItem)

        val toPos = dataList.size - 1
        notifyItemMoved(position, toPos)
        // A rebind is needed because the row's isPicked flag changed, and a move alone does not
        // redraw it.
        notifyItemChanged(toPos)
        isChannelChanged = true
        DiscoveryLogger.clkEditChannelPage(PageUtils.findPageId(fragment), Util.d(""))
    }

    fun onChannelAdd(position: Int) {
        val fromItem = dataList.removeAt(position)
        fromItem.isPicked = true

        // Insert right before the first title item
        var toPos = -1
        // The title search runs on the list after removal. For example, adding 3 from [a,T,c,x]
        // searches [a,T,c], finds the title at 1 and yields [a,x,T,c].
        for (i in 0 until (dataList.count())) {
            val it = dataList[i]
            if (it.type == ChannelWrapType.TITLE) {
                toPos = i
                break
            }
        }

        dataList.add(toPos, fromItem)
        notifyItemMoved(position, toPos)
        notifyItemChanged(toPos)
        isChannelChanged = true
        DiscoveryLogger.clkEditChannelPage(PageUtils.findPageId(fragment), Util.d(""))
    }
}
