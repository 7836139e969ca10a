/*
 * A RecyclerView adapter that lists category entries and highlights the one at mSelectedIndex with
 * a larger, coloured style. Data arrives through setCategory, which replaces the whole list. A tap
 * only reports the bound entry to mCategorySelectListener and does not move the highlight. The
 * highlight moves only when setNowSelectedCategory is called, and each change redraws every row.
 */
package com.netease.gl.servicegamecenter.cps.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameCategoryBinding

class PlatformGameCategoryAdapter : RecyclerView.Adapter<PlatformGameCategoryAdapter.CategoryViewHolder>() {

    var mData: ArrayList<AppConfigEntity> = ArrayList()
    var mCategorySelectListener: CategorySelectListener? = null
    /**
     * setCategory does not reset this, so after a shorter list is loaded it can point past the
     * end.
     */
    var mSelectedIndex = 0

    override fun getItemCount(): Int {
        return mData.size
    }

    fun getSelectedCategory(): AppConfigEntity? {
        return try {
            // With 3 entries, an index of 3 or -1 yields null instead of throwing.
            if (mSelectedIndex < 0 || mSelectedIndex >= mData.size) null else mData[mSelectedIndex]
        } catch (e: Exception) {
            null
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = mData[position]
        holder.setData(category, position == mSelectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemPlatformGameCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    fun setCategory(category: List<AppConfigEntity>?) {
        mData.clear()
        // A null or empty input leaves the list empty.
        category?.takeIf {
            it.isNotEmpty()
        }?.let {
            mData.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setNowSelectedCategory(category: AppConfigEntity) {
        try {
            // Matching uses AppConfigEntity equality. An entry not in the list gives -1, which
            // keeps the old selection while rows are still redrawn.
            val index = mData.indexOf(category)
            if (index >= 0 && index < mData.size) {
                mSelectedIndex = index
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class CategoryViewHolder(binding: ItemPlatformGameCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemPlatformGameCategoryBinding? = binding
        var category: AppConfigEntity? = null

        init {
            // The listener is attached once per holder and reads category at tap time, so a
            // recycled holder reports the entry it was last bound to.
            binding.root.setOnClickListener {
                category?.let { c ->
                    mCategorySelectListener?.onCategorySelected(c)
                }
            }
        }

        fun setData(category: AppConfigEntity, isSelected: Boolean) {
            this.category = category
            binding?.tvContent?.text = category.name ?: ""
            setSelectedStyle(isSelected)
        }

        fun setSelectedStyle(isSelected: Boolean) {
            if (null != binding) {
                // The unselected state uses INVISIBLE rather than GONE, so the icon's space stays
                // reserved and rows keep the same width in both states.
                if (isSelected) {
                    binding!!.icSelected.visibility = View.VISIBLE
                    binding!!.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    binding!!.tvContent.setTextColor(SkinUtils.getColor(binding!!.tvContent.context, R.color.color_fa4a4a))
                    binding!!.llRoot.setBackgroundColor(SkinUtils.getColor(binding!!.llRoot.context, R.color.gl_color_bg_primary_FFFFFF))
                } else {
                    binding!!.icSelected.visibility = View.INVISIBLE
                    binding!!.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    binding!!.tvContent.setTextColor(SkinUtils.getColor(binding!!.tvContent.context, R.color.gl_color_text_666666))
                    binding!!.llRoot.setBackgroundColor(SkinUtils.getColor(binding!!.llRoot.context, R.color.gl_color_bg_F9F9F9))
                }
            }
        }
    }

    interface CategorySelectListener {
        fun onCategorySelected(category: AppConfigEntity)
    }
}
