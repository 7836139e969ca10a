/*
 * Shows interest tags in a RecyclerView and tracks which tag ids the user has selected, with at
 * most three allowed. setData fills both the adapter rows and allTagList, then drops selections
 * that no longer exist. setSelected seeds the selection from entities. A click on a row toggles it
 * through selectItem or unselectItem, which notify only that row, and each of these paths reports
 * the selection size to selectedChangeListener.
 */
package com.netease.gl.business.teammanage.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.coreim.chat.team.model.InterestTagEntity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.xcrash.Util

class TeamInterestTagAdapter : AdvancedAdapter() {
    val allTagList = mutableListOf<InterestTagEntity>()

    /**
     * Holds tag ids, not positions, and binding reads it to choose each row's selected look, so
     * changes to it only show after the affected rows are notified.
     */
    var selectedList = mutableListOf<String>()

    var selectedChangeListener: ((selectedCount: Int) -> kotlin.Unit)? = null

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return InterestTagVH(parent)
            }
        })
    }

    // drops selected ids that are no longer among the available tags
    private fun checkSelectedList() {
        // For example, selected [a, b] with tags [b, c] leaves [b] and reports a count of 1.
        val updateData = selectedList.filter { item ->
            allTagList.any { it.id == item }
        }
        selectedList = updateData.toMutableList()
        selectedChangeListener?.invoke(selectedList.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    @JvmName("setInterestTagList")
    fun setData(data: List<InterestTagEntity>?) {
        // Old rows are only cleared when new data is present, so a null or empty list leaves the
        // current rows in place while allTagList below is still emptied.
        if (!data.isNullOrEmpty()) {
            clear()
        }
        data?.forEach { item ->
            dataList.add(BaseViewHolderData(0, item))
        }
        allTagList.clear()
        if (!data.isNullOrEmpty()) {
            allTagList.addAll(data)
        }

        // Pruning runs after allTagList is refilled because it checks ids against that list.
        checkSelectedList()

        notifyDataSetChanged()
    }

    /**
     * Replaces the selection without notifying any row, so the selected look of rows that are
     * already bound is not redrawn here.
     */
    fun setSelected(data: List<InterestTagEntity>?) {
        selectedList.clear()
        data?.forEach { itemData ->
            selectedList.add(itemData.id)
        }

        selectedChangeListener?.invoke(selectedList.size)
    }

    fun getLogTagList(): String {
        var result = ""
        selectedList.forEach { item ->
            val tag = allTagList.firstOrNull { it.id == item }
            // An id with no matching tag adds the text null followed by the separator.
            result += "${tag?.name}|"
        }
        return result.removeSuffix(Util.d(""))
    }

    fun selectItem(pos: Int, data: InterestTagEntity) {
        // at most three tags can be selected
        if (selectedList.size >= 3) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
            return
        }

        val change = selectedList.add(data.id)
        if (change) {
            notifyItemChanged(pos)
        }
        selectedChangeListener?.invoke(selectedList.size)
    }

    fun unselectItem(pos: Int, data: InterestTagEntity) {
        val change = selectedList.remove(data.id)
        if (change) {
            notifyItemChanged(pos)
        }
        selectedChangeListener?.invoke(selectedList.size)
    }

    inner class InterestTagVH(parent: ViewGroup) :
        BaseViewHolder<InterestTagEntity>(parent, R.layout.item_chat_group_label_layout) {
        var tv_label: TextView? = null
        private var iv_selected: ImageView? = null

        override fun findViews() {
            tv_label = itemView.findViewById(R.id.tv_label)
            iv_selected = itemView.findViewById(R.id.iv_selected)

            itemView.setOnClickListener {
                val pos = adapterPosition
                // The selected state is read from the label view, which onBindViewHolder set from
                // selectedList.
                val isSelected = tv_label!!.isSelected
                if (isSelected) {
                    unselectItem(pos, mBindData!!)
                } else {
                    selectItem(pos, mBindData!!)
                }
            }
        }

        override fun onBindViewHolder(data: InterestTagEntity?, payloads: List<Any?>?) {
            val isSelected = selectedList.contains(data?.id)
            tv_label?.text = data?.name
            tv_label?.isSelected = isSelected
            iv_selected?.visibility = if (!isSelected) View.GONE else View.VISIBLE
        }
    }
}
