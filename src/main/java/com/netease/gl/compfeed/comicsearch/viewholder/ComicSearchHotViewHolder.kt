package com.netease.gl.compfeed.comicsearch.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemComicSearchHotBinding
import com.netease.gl.compfeed.databinding.LayoutComicSearchHotBinding
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.xcrash.Util

/**
 * 热搜榜：搜索中间页的热门专栏列表，点击进入专栏视频流。
 */
class ComicSearchHotViewHolder(
    private val binding: LayoutComicSearchHotBinding
) : RecyclerView.ViewHolder(binding.root) {

    var pageId: String? = null

    private val innerAdapter = InnerHotAdapter()

    init {
        binding.rvHotList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvHotList.adapter = innerAdapter
    }

    fun setData(items: List<ColumnDetailEntity>) {
        binding.llHotTitle.isVisible = items.isNotEmpty()
        innerAdapter.clear()
        items.forEach { innerAdapter.add(TYPE_HOT_ITEM, it) }
        innerAdapter.notifyDataSetChanged()
    }

    /** The list of hot columns; each row is a [HotItemViewHolder]. */
    inner class InnerHotAdapter : AdvancedAdapter() {
        init {
            setDelegate(InnerHotAdapterDelegate(this))
        }

        fun createItemHolder(parent: ViewGroup): HotItemViewHolder = HotItemViewHolder(parent)
    }

    inner class HotItemViewHolder(parent: ViewGroup) :
        BaseViewHolder<ColumnDetailEntity>(parent, R.layout.item_comic_search_hot) {

        private val item: ItemComicSearchHotBinding = DataBindingUtil.bind(itemView)!!

        override fun onBindViewHolder(data: ColumnDetailEntity?, payloads: List<Any>?) {
            data ?: return
            val position = adapterPosition
            GLImageLoader.build(item.ivCover).displayRoundImage(data.column?.icon, 11)
                .setPlaceHolder(ColorDrawable(0xFF0F0F0F.toInt()))
                .setNosSizeType(NosURLStrategy.SizeType.AutoView)
                .into(item.ivCover)
            item.tvTitle.text = data.column?.columnName ?: ""
            item.tvSubtitle.text = data.description ?: ""
            item.tvSubtitle.isVisible = !data.description.isNullOrEmpty()

            val hotValue = data.recommend?.columnHot ?: 0L
            item.layoutHot.isVisible = hotValue > 0
            if (hotValue > 0) {
                item.tvHotText.text = itemView.context.getString(R.string.column_hot_score, formatHotValue(hotValue))
            }
            val rankLabel = data.recommend?.columnRankList?.firstOrNull { !it.isNullOrBlank() }?.trim()
            item.tvRankLabel.text = rankLabel ?: ""
            item.layoutRankInfo.isVisible = !rankLabel.isNullOrEmpty()

            itemView.setOnClickListener {
                if (!Utils.isFastClick()) {
                    openColumn(data, position)
                }
            }
        }

        private fun openColumn(data: ColumnDetailEntity, position: Int) {
            val column = data.column ?: return
            val source = Util.d("")
            ColumnLogHelper.clickColumnCard(data, pageId, source, position)
            val param = ComicVideoStartParam.builder(itemView.context)
                .setColumnId(column.id)
                .setPageKey(Util.d(""))
                .setFrom(ComicVideoStartParam.FromType.ComicSearchEntry)
                .setFromCircle(false)
                .setUtmSource(source)
                .build()
            FeedColumnVideoHelper.openColumnStreamPage(param)
        }
    }

    companion object {
        private const val TYPE_HOT_ITEM = 1

        /** Below 10,000 the number itself; below 100,000,000 the count of ten thousands. */
        fun formatHotValue(hotValue: Long): String {
            return when {
                hotValue < 10_000 -> hotValue.toString()
                hotValue < 100_000_000 -> (hotValue / 10_000).toString()
                else -> Util.d("")
            }
        }

        fun create(parent: ViewGroup): ComicSearchHotViewHolder {
            val binding = DataBindingUtil.inflate<LayoutComicSearchHotBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_comic_search_hot,
                parent,
                false
            )
            return ComicSearchHotViewHolder(binding)
        }
    }
}
