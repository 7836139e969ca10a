/*
 * Shows one tag category's tags in a vertical list, where each row has an add button that selects
 * its tag through a shared PostCbgTagSyncHelper. setData copies the category's tags into mData,
 * which TagAdapter reads for its count and rows. Each TagViewHolder shows a tag name and styles
 * its add button from the helper's selection state. Clicking add checks whether the helper is
 * full, showing a toast if so, and otherwise selects the tag and restyles that row. A helper
 * callback redraws every row when a tag is deselected.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemPostCbgSelectTagAddLayoutBinding
import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicecbg.model.CbgTagCategoryEntity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.xcrash.Util

class PostCbgTagRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var mCbgTagCategoryEntity: CbgTagCategoryEntity? = null
    var mTagSyncHelper: PostCbgTagSyncHelper? = null

    /**
     * The adapter reads this list directly, and TagAdapter.setData changes it in place instead of
     * assigning a new list.
     */
    var mData = ArrayList<CbgTagEntity>()
        set(value) {
            field = value
        }
    var mAdapter = TagAdapter()
        set(value) {
            field = value
        }

    /**
     * mAdapter is declared above this block, so its initializer has already run and the adapter
     * can be attached here.
     */
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = mAdapter
    }

    /**
     * Falls back to an empty string when no category has been set.
     */
    val pageTitle: String
        get() = mCbgTagCategoryEntity?.name ?: ""

    fun refreshData() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A null entity clears the stored category but leaves the current rows as they are.
     */
    fun setData(entity: CbgTagCategoryEntity?) {
        this.mCbgTagCategoryEntity = entity
        entity?.let {
            mAdapter.setData(entity.cbgTagEntities)
        }
    }

    /**
     * Each call registers another callback on the helper, and this code never removes one.
     */
    fun setTagSyncHelper(helper: PostCbgTagSyncHelper?) {
        this.mTagSyncHelper = helper
        mTagSyncHelper?.let {
            mTagSyncHelper?.addCallback(object : PostCbgTagSyncHelper.SelectCallback {
                override fun onChange(isSelect: Boolean, entity: CbgTagEntity, originList: List<CbgTagEntity>) {
                    // Only deselection redraws every row. A selection made from this view restyles
                    // just the clicked row in its click handler.
                    if (!isSelect) {
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ):
                TagViewHolder {
            val binds = DataBindingUtil.inflate<ItemPostCbgSelectTagAddLayoutBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_post_cbg_select_tag_add_layout, parent, false
            )
            return TagViewHolder(binds)
        }

        override fun getItemCount(): Int {
            return this@PostCbgTagRecycleView.mData.size
        }

        override fun onBindViewHolder(
            holder: TagViewHolder,
            position: Int
        ) {
            val tag = this@PostCbgTagRecycleView.mData[position]
            holder.setData(tag)
        }

        /**
         * A null list and an empty list both leave mData empty. A category with three tags gives
         * an item count of three.
         */
        fun setData(list: List<CbgTagEntity>?) {
            if (list != null) {
                mData.clear()
                if (list.isNotEmpty()) {
                    mData.addAll(list)
                }
            } else {
                mData.clear()
            }
            notifyDataSetChanged()
        }
    }

    inner class TagViewHolder(
        binding: ItemPostCbgSelectTagAddLayoutBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        var mBinding: ItemPostCbgSelectTagAddLayoutBinding? = null
        var mTag: CbgTagEntity? = null

        init {
            mBinding = binding
            mBinding?.let {
                // The listener is set once per holder and reads mTag when clicked, so it acts on
                // whichever tag the holder was last bound to.
                it.tvAddTag.setOnClickListener {
                    if (mTag == null) {
                        return@setOnClickListener
                    }

                    mTagSyncHelper?.let {
                        // When the helper is full, the tag is not selected and the row keeps its
                        // current style.
                        if (mTagSyncHelper!!.isFull()) {
                            ToastUtil.showToast(this@PostCbgTagRecycleView.context, Util.d(""))
                            return@setOnClickListener
                        }

                        mTagSyncHelper!!.selectTag(mTag)
                        // Only this row is restyled. Other rows change when the adapter is
                        // notified.
                        setupAddButtonSelectState(mBinding)
                    }
                }
            }
        }

        fun isSelected(feedCbgTag: CbgTagEntity?): Boolean {
            return mTagSyncHelper?.isSelected(feedCbgTag) ?: false
        }

        fun setData(tag: CbgTagEntity) {
            this.mTag = tag
            mBinding?.let {
                it.tvTag.text = tag.name
                setupAddButtonSelectState(it)
            }
        }

        /**
         * A selected tag gets half opacity and the selected background, while an unselected tag
         * gets full opacity and the default background.
         */
        fun setupAddButtonSelectState(binding: ItemPostCbgSelectTagAddLayoutBinding?) {
            binding?.let {
                if (isSelected(mTag)) {
                    it.tvAddTag.text = Util.d("")
                    it.tvAddTag.alpha = 0.5f
                    it.tvAddTag.setBackgroundResource(R.drawable.sh_post_cbg_tag_add_button_selected)
                } else {
                    it.tvAddTag.text = Util.d("")
                    it.tvAddTag.alpha = 1.0f
                    it.tvAddTag.setBackgroundResource(R.drawable.bg_round_fff2f2_17)
                }
            }
        }

    }
}
