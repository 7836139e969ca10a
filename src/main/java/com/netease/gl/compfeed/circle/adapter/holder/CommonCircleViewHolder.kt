/*
 * Inflates one editable circle row and fills it from a CommonCircleItemData, showing the delete
 * button only in edit mode and loading the icon as a small rounded image. The delete button is
 * public, unlike the other views, so code outside the holder can reach it. Both drag callbacks are
 * empty, so selecting or releasing the row during a drag leaves its look unchanged.
 */
package com.netease.gl.compfeed.circle.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CommonCircleItemData
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class CommonCircleViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_editable_common_circle, parent, false)
    ),
    ItemTouchHelperViewHolder  {

    val deleteIv: ImageView = itemView.findViewById(R.id.iv_delete_btn)

    private val nameTv: TextView = itemView.findViewById(R.id.tv_circle_name)

    private val iconIv: ImageView = itemView.findViewById(R.id.iv_circle_icon)

    override fun onItemSelected() {}

    override fun onItemClear() {}

    /**
     * A null item leaves the row untouched, so a recycled view keeps whatever the previous bind
     * set.
     */
    fun bind(itemData: CommonCircleItemData?) {
        itemData?.apply {
            nameTv.text = circleName
            deleteIv.visibility = if (isEditMode) View.VISIBLE else View.GONE
            GLImageLoader.build(iconIv)
                    .displaySmallRoundImage(circleIcon, 8)
                    .into(iconIv)
        }
    }
}
