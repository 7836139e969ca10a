package com.netease.gl.compfeed.feed.list.sub.cbg

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicecbg.model.CbgTagEntity

/** The zone's product tags over the product list: one may be picked (a second tap on it clears it) to filter the list. */
@SuppressLint("NotifyDataSetChanged")
class CbgCategoryAdapter(list: List<CbgTagEntity>) : BaseAdapter<CbgTagEntity>(list) {

    private var selectedIndex = -1

    private var onSelectedListener: ((CbgTagEntity?) -> Unit)? = null

    fun setOnSelectedListener(listener: (CbgTagEntity?) -> Unit) {
        onSelectedListener = listener
    }

    fun clearSelectedIndex() {
        selectedIndex = -1
    }

    /** The picked tag's id, null when none is picked. */
    fun getSelectedTag(): String? {
        return if (selectedIndex in 0 until itemCount) getData(selectedIndex)?.tagId else null
    }

    inner class CbgCategoryVH(parent: ViewGroup) : BaseViewHolder<CbgTagEntity>(
        parent, R.layout.item_cbg_zone_mutable_item_filter
    ) {
        private val tvName: TextView by lazy {
            itemView.findViewById(R.id.tv_name)
        }

        override fun findViews() {
            itemView.setOnClickListener {
                val old = selectedIndex
                selectedIndex = if (selectedIndex != adapterPosition) adapterPosition else -1
                if (old >= 0) {
                    notifyItemChanged(old)
                }
                if (selectedIndex >= 0) {
                    notifyItemChanged(selectedIndex)
                }
                onSelectedListener?.invoke(if (selectedIndex >= 0) getData(selectedIndex) else null)
            }
        }

        override fun onBindViewHolder(data: CbgTagEntity, payloads: MutableList<Any>?) {
            val isSelected = adapterPosition == selectedIndex
            tvName.background = GradientDrawable().apply {
                cornerRadius = DisplayUtil.dip2px(context, 6f).toFloat()
                setColor((if (isSelected) 0xFFEC4747 else 0xFFF6F6F6).toInt())
            }
            tvName.setTextColor((if (isSelected) 0xFFFFFFFF else 0xFF333333).toInt())
            tvName.text = data.name
        }
    }

    init {
        setDelegate(object : BaseDelegate<CbgTagEntity>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return CbgCategoryVH(parent)
            }
        })
    }
}
