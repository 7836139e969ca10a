/*
 * Shows map search results from mDatas, with three fixed U5MapEntity instances marking a head tip
 * row, a load-more footer and a no-more footer. getItemViewType sends the head tip to
 * HEAD_TIP_ITEM_TYPE and other rows to the superclass, and onCreateViewHolder maps those types to
 * holders. Only map rows are bound. fragment and hookItemClickListener are read when a map holder
 * is created, so set them before holders are built.
 */
package com.netease.gl.compfeed.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchU5MapBinding
import com.netease.gl.compfeed.search.viewholder.SearchNoMoreItemViewHolder
import com.netease.gl.compfeed.search.viewholder.SearchU5MapViewHolder
import com.netease.gl.service.base.list.SimpleViewHolder
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util

class SearchEggMapAdapter : SearchFooterBaseAdapter<U5MapEntity>(), GetSearchKeywordable {
    private val mNoMoreFlag = U5MapEntity()
    private val mLoadMoreFlag = U5MapEntity()
    private val mHeadTipFlag = U5MapEntity(intro = Util.d(""))
    var fragment: Fragment? = null

    interface OnItemClickListener {
        fun onClick(entity: U5MapEntity)
    }

    var keyword: String? = null

    /**
     * Compares with ==, so the entity's equals decides whether a row counts as the head tip.
     */
    private fun isHeadTipItem(t: U5MapEntity?) = t != null && t == mHeadTipFlag

    val headTip: U5MapEntity
        get() = mHeadTipFlag

    fun hasHeadTip() = mDatas.contains(mHeadTipFlag)


    /**
     * Treats the first row as two positions, shifted by one whenever the head tip is anywhere in
     * mDatas. With the tip, positions 1 and 2 are the first row; without it, positions 0 and 1
     * are.
     */
    fun isFirstRow(position: Int): Boolean {
        return if (mDatas.contains(mHeadTipFlag)) {
            position == 1 || position == 2
        } else {
            position == 0 || position == 1
        }
    }

    override fun getLoadMoreFlag(): U5MapEntity = mLoadMoreFlag

    override fun getNoMoreFlag(): U5MapEntity = mNoMoreFlag

    var hookItemClickListener: OnItemClickListener? = null

    /**
     * Indexes mDatas directly, so position must be within the list.
     */
    override fun getItemViewType(position: Int): Int =
        if (isHeadTipItem(mDatas[position])) HEAD_TIP_ITEM_TYPE else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // load-more footer
            2 -> getLoadMoreViewHolder(parent.context, parent)
            // no-more footer
            1 -> SearchNoMoreItemViewHolder.create(
                parent.context,
                parent,
                Util.d("")
            )
            HEAD_TIP_ITEM_TYPE -> SimpleViewHolder(
                parent,
                R.layout.item_post_u5_map_tip_holder
            )
            else ->
                SearchU5MapViewHolder(
                    ItemSearchU5MapBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    this,
                    fragment,
                    hookItemClickListener
                )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tip and footer holders get no binding here.
        if (holder is SearchU5MapViewHolder) {
            holder.bindData(mDatas[position])
        }
    }

    override fun getSearchKeyword(): String = keyword ?: ""

    companion object {
        /**
         * Kept apart from the footer types 2 and 1 handled in onCreateViewHolder.
         */
        const val HEAD_TIP_ITEM_TYPE = 3
    }
}
