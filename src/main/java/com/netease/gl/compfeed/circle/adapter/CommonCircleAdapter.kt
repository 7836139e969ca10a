/*
 * Shows a list of circles kept in its own copy. initCircleData replaces that copy and redraws
 * everything, while the add and remove methods change one row and notify only that position.
 * Clicks go to the host layout's callback: the delete icon acts only in edit mode and the row only
 * outside it. Neither click changes the list itself.
 */
package com.netease.gl.compfeed.circle.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.circle.adapter.holder.CommonCircleViewHolder
import com.netease.gl.compfeed.circle.entity.CommonCircleItemData
import com.netease.gl.compfeed.circle.view.CommonCircleLayout

class CommonCircleAdapter(
    private val mHostLayout: CommonCircleLayout
) : RecyclerView.Adapter<CommonCircleViewHolder>() {

    private val commonCircleList = mutableListOf<CommonCircleItemData>()

    fun initCircleData(sourceList: MutableList<CommonCircleItemData>?) {
        commonCircleList.clear()
        sourceList?.let { commonCircleList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * 获取当前圈子id列表
     */
    fun getCurrentCircleIdList(): ArrayList<String> {
        // Skips null or empty ids and returns a new list on each call.
        val circleIdList = ArrayList<String>()
        for (circle in commonCircleList) {
            if (!TextUtils.isEmpty(circle.circleId)) {
                circleIdList.add(circle.circleId)
            }
        }
        return circleIdList
    }

    fun notifyCommonCircleAdded(circle: CommonCircleItemData?) {
        if (null == circle) {
            return
        }
        val findCircle = commonCircleList.find {
            TextUtils.equals(it.circleId, circle.circleId)
        }
        // Skips empty ids and ids already present; appending to a list of 3 items notifies
        // position 3.
        if (!TextUtils.isEmpty(circle.circleId) && null == findCircle) {
            commonCircleList.add(circle)
            notifyItemInserted(commonCircleList.size - 1)
        }
    }

    fun notifyCommonCircleRemoved(circleId: String?) {
        if (TextUtils.isEmpty(circleId)) {
            return
        }

        // Only the first matching row is removed, and its index is found before removal so the
        // notified position is correct.
        val foundDeleteIndex = commonCircleList.indexOfFirst { it.circleId == circleId }

        if (foundDeleteIndex != -1) {
            commonCircleList.removeAt(foundDeleteIndex)
            notifyItemRemoved(foundDeleteIndex)
        }
    }

    override fun getItemCount(): Int {
        return commonCircleList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonCircleViewHolder {
        return CommonCircleViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CommonCircleViewHolder, position: Int) {
        val data = commonCircleList[position]
        holder.bind(data)
        holder.deleteIv.setOnClickListener {
            // Edit mode is read when the icon is clicked, not when the row is bound, and a null
            // callback drops the click.
            if (data.isEditMode) {
                mHostLayout.getCallback()?.onCircleDelete(data)
            }
        }
        holder.itemView.setOnClickListener {
            if (!data.isEditMode) {
                mHostLayout.getCallback()?.onCircleClick(data)
            }
        }
    }
}
