/*
 * Binds a ranked list of TopicEntity items into hot-topic search rows. The adapter gives no
 * view-holder map and always builds SearchHotTopicViewHolderV4 from an inflated binding, and the
 * holder reads its entity from the base adapter's mData by position. Each bind hides the row when
 * the entity or its topicRecommendData is missing. Otherwise it colours and spaces the rank, shows
 * a hot tag when improve is positive, formats the hot count, and sets a click listener that opens
 * the topic detail and logs the click.
 */
package com.netease.gl.compfeed.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchHotTopicSingleV4Binding
import com.netease.gl.glbase.ui.list.BaseViewHolder
import com.netease.gl.glbase.ui.list.CommonBaseAdapter
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity
import com.netease.xcrash.Util

class HotTopicSearchAdapterV4(context: Context) :
    CommonBaseAdapter<TopicEntity>(context) {
    override fun getViewHolderMapData(): Array<Array<Any>>? {
        return null
    }

    override fun onCreateViewHolderII(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchHotTopicViewHolderV4(
            ItemSearchHotTopicSingleV4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class SearchHotTopicViewHolderV4(binding: ItemSearchHotTopicSingleV4Binding) : BaseViewHolder<ItemSearchHotTopicSingleV4Binding>(binding) {
        private val tvRank: TextView = itemView.findViewById(R.id.tv_rank)
        private val tvTopicName: TextView = itemView.findViewById(R.id.tv_topic_name)
        private val tvHotTag: TextView = itemView.findViewById(R.id.tv_hot_tag)
        private val tvHotValue: TextView = itemView.findViewById(R.id.tv_hot_value)

        override fun bindData(position: Int) {
            super.bindData(position)

            // The cast is nullable, so a null entry hides the row instead of throwing, and run
            // with return leaves bindData early.
            val entity = mData[position] as TopicEntity? ?: run {
                itemView.visibility = View.GONE
                return
            }

            if (entity.topicRecommendData == null) {
                itemView.visibility = View.GONE
                return
            }
            // Holders are recycled, so a row hidden by an earlier bind would stay GONE unless its
            // visibility is set back here.
            itemView.visibility = View.VISIBLE

            val rank = position + 1
            tvRank.text = rank.toString()
            // Positions 0, 1 and 2 each get their own colour, and position 3 onward all share one
            // colour.
            tvRank.setTextColor(itemView.context.getColor(when (position) {
                0 -> R.color.color_FF3A3A
                1 -> R.color.color_EE7D45
                2 -> R.color.color_FD8E00
                else -> R.color.color_FBBC00
            }))

            val params = tvRank.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                // Only single-digit ranks get a 2dp start margin: rank 9 gets it and rank 10 gets
                // 0.
                params.marginStart = if (rank < 10) ScreenUtil.dip2px(2f) else 0
                tvRank.layoutParams = params
            }

            tvTopicName.text = entity.topicName

            // A null improve counts as 0, so the tag shows only for a value above zero.
            val isHot = (entity.topicRecommendData?.improve ?: 0) > 0
            tvHotTag.visibility = if (isHot) View.VISIBLE else View.GONE

            entity.topicRecommendData?.let { tvHotValue.text = formatHotValue(it.hot) }

            // The listener is replaced on every bind and captures this entity, so a recycled row
            // opens and logs the topic it currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    TopicDetailActivity.start(itemView.context, entity.topicName)
                    SearchLogHelper.clkSearchHotWord(PageUtils.findPageId(this@SearchHotTopicViewHolderV4.itemView.context),
                        Util.d("zw==\n"), entity.topicName)
                }
            })
        }

        // Values of 10000 and above are shown in units of ten thousand
        private fun formatHotValue(value: Int): String {
            // For example, 25000 passes 2.5 to the formatter, while 9999 is returned as "9999".
            return if (value >= 10000) String.format(Util.d(""), value / 10000.0) else value.toString()
        }
    }
}
