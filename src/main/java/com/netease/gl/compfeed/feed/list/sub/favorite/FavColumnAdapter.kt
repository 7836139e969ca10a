/*
 * Shows a RecyclerView list of followed columns on top of AdvancedAdapter. initData replaces the
 * rows with column cards and appendData adds cards after the current rows. setEmpty swaps the list
 * for a single empty-state row, and addNoMore adds a footer row; the special delegate builds both.
 * ColumnHolder draws each card with its cover, title, update time and content count, plus a tag
 * that comes from a CycleGameViewModel LiveData observed against the fragment's lifecycle. Tapping
 * a card opens the column detail screen, and both binding and clicking are logged through
 * ColumnLogHelper.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import androidx.databinding.ViewDataBinding
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemFollowedColumnBinding
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity
import com.netease.gl.compfeed.home.adapter.holder.FollowColumnFooterViewHolder
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.list.EmptyViewHolder
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity
import com.netease.xcrash.Util
import mathutil.FloatMath

class FavColumnAdapter(val fragment: GLFragment, private val cycleGameViewModel: CycleGameViewModel, private val isComic: Boolean = false) : AdvancedAdapter() {

    companion object {
        /**
         * Only the regular delegate set in init handles this view type; the empty and footer types
         * go to the special delegate.
         */
        private const val TYPE_COLUMN = 1
    }

    init {
        val columnDelegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when(viewType){
                    TYPE_COLUMN -> ColumnHolder(parent, R.layout.item_followed_column)
                    else -> null
                }
            }
        }
        // Returns null for any type other than the empty-state and footer types, so those view
        // types are not built here.
        setSpecialDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    // empty view
                    569101 -> EmptyViewHolder(
                        parent, R.layout.item_follow_column_empty,
                        if (this@FavColumnAdapter.isComic) Util.d("") else Util.d("")
                    )
                        .apply {
                            setEmptyViewImageResource(R.drawable.pic_byebye)
                        }
                    // no-more footer
                    569103 -> FollowColumnFooterViewHolder(parent)
                    else -> null
                }
            }
        })
        setDelegate(columnDelegate)
    }

    fun initData(data: List<ColumnCardEntity>?) {
        // A null or empty list returns before clear(), so the rows already shown, including any
        // empty-state or footer row, stay unchanged.
        if (CollectionUtil.isEmpty(data)) return

        clear()
        data?.forEach {
            dataList.add(BaseViewHolderData(TYPE_COLUMN, it))
        }
        notifyDataSetChanged()
    }

    fun appendData(data: List<ColumnCardEntity>?) {
        if (CollectionUtil.isEmpty(data)) return
        // New cards go after whatever dataList already holds, so calling this after addNoMore puts
        // them below the footer.
        data?.forEach {
            dataList.add(BaseViewHolderData(TYPE_COLUMN, it))
        }
        notifyDataSetChanged()
    }

    fun setEmpty() {
        clear()
        // The empty-state row is the only row after this call.
        add(569101, "")
        notifyDataSetChanged()
    }

    fun addNoMore() {
        // The footer entity is keyed by the fragment's hash code.
        add(569103, FooterEntity(fragment.hashCode(), 6))
        notifyDataSetChanged()
    }

    inner class ColumnHolder(parent: ViewGroup, layoutId: Int) : BaseBindingViewHolder<Any, ViewDataBinding>(parent, layoutId) {
        /**
         * Holds the LiveData this holder observes now, so that the next bind can detach from it.
         */
        private var loadGameCycleLd: LiveData<AppConfigEntity>? = null

        private val loadGameCycleObserver = object : Observer<AppConfigEntity?> {
            override fun onChanged(entity: AppConfigEntity?) {
                if (entity != null && !TextUtils.isEmpty(entity.name)) {
                    (mBinding as ItemFollowedColumnBinding).columnTagTv.text = entity.name
                    (mBinding as ItemFollowedColumnBinding).columnTagTv.visibility = View.VISIBLE
                } else {
                    (mBinding as ItemFollowedColumnBinding).columnTagTv.visibility = View.GONE
                }
            }
        }

        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
            onBindViewHolder(data as ColumnCardEntity, payloads)
        }

        fun onBindViewHolder(info: ColumnCardEntity, payloads: MutableList<Any>?) {
            // A recycled holder may still observe the previous card's LiveData. Removing the
            // observer first keeps the old card's tag from overwriting the new card's tag.
            loadGameCycleLd?.removeObserver(loadGameCycleObserver)

            // When column is null, this block is skipped. Cover, title, update time, click
            // listener and tag then keep whatever an earlier bind left on this view.
            info.column?.run {
                GLImageLoader.build((mBinding as ItemFollowedColumnBinding).columnCoverIv)
                    .displaySmallRoundImage(icon, 6).into((mBinding as ItemFollowedColumnBinding).columnCoverIv)
                (mBinding as ItemFollowedColumnBinding).columnTitleTv.text = columnName

                loadGameCycleLd = cycleGameViewModel.loadGameCycleFromCache(squareTag)
                // The fragment is the lifecycle owner, so tag updates only arrive while the
                // fragment is active.
                loadGameCycleLd?.observe(fragment, loadGameCycleObserver)

                (mBinding as ItemFollowedColumnBinding).clColumn.setOnClickListener(object : View.OnClickListener {
                    // Each bind sets a new listener, so a click uses the id and info captured at
                    // the most recent bind.
                    override fun onClick(view: View) {
                        ViewClickTracker.trackClick(view)
                        ColumnDetailActivity.start(itemView.context, id, Util.d("zw==\n"))
                        ColumnLogHelper.clickColumnCard(info, fragment, FloatMath.atLeast(bindingAdapterPosition, 0))
                    }
                })

                (mBinding as ItemFollowedColumnBinding).columnUpdateTimeTv.text = info.getColumnUpdateTimeText()
            }
            // The count is shown only when record is present. feedCount is turned into a string
            // and placed in the column_content_num format.
            if (info.record != null) {
                (mBinding as ItemFollowedColumnBinding).columnNumTv.visibility = View.VISIBLE
                (mBinding as ItemFollowedColumnBinding).columnNumTv.text = String.format(
                    AppProfile.getContext().getString(R.string.column_content_num),
                    info.record.feedCount.toString()
                )
            } else {
                (mBinding as ItemFollowedColumnBinding).columnNumTv.visibility = View.GONE
            }


            // This runs on every bind, so a card scrolled back into view is logged again.
            ColumnLogHelper.exposureColumnCard(info, fragment, FloatMath.atLeast(bindingAdapterPosition, 0))
        }
    }
}
