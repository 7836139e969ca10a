/*
 * Backs a list of followed columns on BaseListAdapter through two view-holder delegates. A special
 * delegate builds holders for the codes 569103 and 569101, the latter being the empty state. The
 * main delegate builds ColumnViewHolder for TYPE_COLUMN. appendColumns and replaceColumns wrap
 * each ColumnCardEntity as a TYPE_COLUMN row. showEmptyState replaces the contents with a single
 * 569101 row. Each column row binds its cover, title, update time and record count, and fills its
 * tag from a cached LiveData observed with the fragment as owner. It logs exposure on each bind
 * and a click on each tap.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemFollowedColumnBinding
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity
import com.netease.gl.compfeed.home.adapter.holder.SpecialItemViewHolder
import com.netease.gl.compfeed.log.ComicLog
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.BaseListAdapter
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.util.CollectionUtils
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.list.EmptyViewHolder
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo

/**
 * 已关注的合集
 */
class FollowedColumnAdapter(
    private val fragment: GLFragment,
    private val cycleGameViewModel: CycleGameViewModel,
    private val isComic: Boolean = false,
) : BaseListAdapter<Any>() {

    companion object {
        /**
         * This is the view type given to every row built by appendColumns and replaceColumns, and
         * the main delegate matches it.
         */
        private const val TYPE_COLUMN = 1
    }

    init {
        // The special delegate handles only the fixed codes below and returns null for any other
        // type.
        setSpecialDelegate(object : ViewHolderDelegate {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): AdapterViewHolder<*>? {
                return when (viewType) {
                    569103 -> SpecialItemViewHolder(parent)
                    // 空态
                    569101 -> EmptyViewHolder(
                        parent, R.layout.item_follow_column_empty,
                        if (isComic) "您还没有收藏任何漫剧喔" else "您还没有收藏任何合集喔")
                        .apply {
                            setEmptyViewImageResource(R.drawable.pic_byebye)
                        }
                    else -> null
                }
            }
        })
        setDelegate(object : ViewHolderDelegate {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): AdapterViewHolder<*>? {
                return when (viewType) {
                    TYPE_COLUMN -> {
                        ColumnViewHolder(parent, R.layout.item_followed_column)
                    }
                    else -> null
                }
            }
        })
    }

    /**
     * Holders are recycled across rows, so each one keeps a single observer and a reference to the
     * LiveData it currently watches.
     */
    inner class ColumnViewHolder(
        parent: ViewGroup, layoutId: Int,
    ) : BaseBindingViewHolder<ColumnCardEntity, ItemFollowedColumnBinding>(parent, layoutId) {

        /**
         * A single observer instance per holder lets a rebind remove it from the previous row's
         * LiveData by identity.
         */
        private val loadGameCycleObserver = TagObserver()
        private var loadGameCycleLd: LiveData<AppConfigEntity>? = null

        inner class TagObserver : Observer<AppConfigEntity> {
            override fun onChanged(tag: AppConfigEntity?) {
                updateTag(tag)
            }

            fun updateTag(entity: AppConfigEntity?) {
                // A null entity or an empty name hides the tag view, so a row without a tag does
                // not keep the text of a recycled row.
                if (entity != null && !TextUtils.isEmpty(entity.name)) {
                    mBinding.columnTagTv.text = entity.name
                    mBinding.columnTagTv.visibility = View.VISIBLE
                } else {
                    mBinding.columnTagTv.visibility = View.GONE
                }
            }
        }

        inner class ColumnClickListener(
            private val column: ColumnInfo,
            private val info: ColumnCardEntity,
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackViewOnClick(v)
                ColumnDetailActivity.start(itemView.context, column.id, "3")
                // The position is clamped to 0 because bindingAdapterPosition is NO_POSITION (-1)
                // while the holder is not bound to an adapter position.
                ComicLog.trackColumnClick(info, fragment, bindingAdapterPosition.coerceAtLeast(0))
            }
        }

        override fun onBindViewHolder(info: ColumnCardEntity, payload: List<Any>?) {
            // Detaching first stops an emission for the previous row's tag from overwriting this
            // row's tag.
            loadGameCycleLd?.removeObserver(loadGameCycleObserver)
            // When column is null, the cover, title, click listener and update time keep their
            // previous values, and no tag is observed.
            info.column?.let {
                ImageLoader.with(mBinding.columnCoverIv).load(it.icon, 6)
                    .into(mBinding.columnCoverIv)

                mBinding.columnTitleTv.text = it.columnName

                val tag = it.squareTag
                loadGameCycleLd = cycleGameViewModel.loadGameCycleFromCache(tag)
                loadGameCycleLd?.observe(fragment, loadGameCycleObserver)

                mBinding.clColumn.setOnClickListener(ColumnClickListener(it, info))
                mBinding.columnUpdateTimeTv.text = info.formatUpdateTime()
            }
            // 已收藏合集：仅展示合集更新记录数
            if (info.record != null) {
                mBinding.columnNumTv.visibility = View.VISIBLE
                mBinding.columnNumTv.text = String.format(
                    AppContextHolder.getContext().getString(R.string.column_content_num),
                    info.record.feedCount.toString()
                )
            } else {
                mBinding.columnNumTv.visibility = View.GONE
            }
            // Exposure is logged on every bind, so rebinding the same row logs it again.
            ComicLog.trackColumnExposure(info, fragment, bindingAdapterPosition.coerceAtLeast(0))
        }
    }

    /**
     * A null or empty list returns without a refresh. Otherwise the new rows go after the current
     * contents and the whole list is redrawn.
     */
    fun appendColumns(columns: List<ColumnCardEntity>?) {
        if (CollectionUtils.isEmpty(columns)) return
        if (null != columns) {
            for (column in columns) {
                dataList.add(BaseViewHolderData(TYPE_COLUMN, column))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty list returns before clear(), so the old rows, or the empty state, stay in
     * place.
     */
    fun replaceColumns(columns: List<ColumnCardEntity>?) {
        if (CollectionUtils.isEmpty(columns)) return
        clear()
        if (null != columns) {
            for (column in columns) {
                dataList.add(BaseViewHolderData(TYPE_COLUMN, column))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The single row carries an empty string, and the special delegate turns it into the
     * EmptyViewHolder.
     */
    fun showEmptyState() {
        clear()
        add(569101, "")
        notifyDataSetChanged()
    }
}
