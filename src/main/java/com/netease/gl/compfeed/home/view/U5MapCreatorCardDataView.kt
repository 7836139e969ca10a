/*
 * Shows one statistic on a creator identity card: a count in a TextView, plus an icon and a
 * description image chosen from the data_type XML attribute. The init block inflates the layout
 * attached to this view. initView then starts an asynchronous font load for the count and reads
 * the type once. setData may be called at any later time and changes only the count text.
 */
package com.netease.gl.compfeed.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemU5MapCreatorCardDataBinding
import com.netease.xcrash.Util

/**
 * 创作工具身份卡片-数据统计View
 */
class U5MapCreatorCardDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: ItemU5MapCreatorCardDataBinding

    /**
     * Assigned once in initView and read only by the when block that follows.
     */
    private var type: Int? = null

    init {
        // attachToRoot is true, so the layout becomes this view's child without a separate addView
        // call.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_u5_map_creator_card_data, this, true
        )

        initView(attrs)
    }

    @SuppressLint("CheckResult")
    private fun initView(attrs: AttributeSet?) {
        // The subscription is not kept, so the typeface is applied whenever the load emits, even
        // after later setData calls. Errors are only printed.
        Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d("")).subscribe(
            { typeface ->
                binding.tvCount.typeface = typeface
            },
            { it.printStackTrace() }
        )

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.U5MapCreatorCardDataView, 0, 0)
        // Defaults to TYPE_FAV when the attribute is absent. Any value without its own branch,
        // such as TYPE_LIKE (2), falls to else and gets the like images.
        type = typedArray.getInt(R.styleable.U5MapCreatorCardDataView_data_type, TYPE_FAV)
        typedArray.recycle()
        when (type) {
            TYPE_FAV -> {
                binding.ivIcon.setImageResource(R.drawable.ic_u5_map_creator_card_homepage_fav)
                binding.ivDesc.setImageResource(R.drawable.u5_creator_card_fav_count)
            }
            TYPE_PLAY -> {
                binding.ivIcon.setImageResource(R.drawable.ic_u5_map_creator_card_homepage_play)
                binding.ivDesc.setImageResource(R.drawable.u5_creator_card_play_count)
            }
            TYPE_SUBSCRIBE -> {
                binding.ivIcon.setImageResource(R.drawable.ic_u5_map_creator_card_homepage_subscribe)
                binding.ivDesc.setImageResource(R.drawable.u5_creator_card_subscribe_count)
            }
            TYPE_SEARCH -> {
                binding.ivIcon.setImageResource(R.drawable.ic_u5_map_creator_card_homepage_search)
                binding.ivDesc.setImageResource(R.drawable.u5_creator_card_search_count)
            }
            else -> {
                binding.ivIcon.setImageResource(R.drawable.ic_u5_map_creator_card_homepage_like)
                binding.ivDesc.setImageResource(R.drawable.u5_creator_card_like_count)
            }
        }
    }

    fun setData(count: String?) {
        // A count equal to one Util.d result is swapped for another Util.d result, and a null or
        // blank count is also replaced. Any other string is shown exactly as given.
        binding.tvCount.text = if (TextUtils.equals(count, Util.d(""))) Util.d("") else (if (count.isNullOrBlank()) Util.d("") else count)
    }

    companion object {
        const val TYPE_FAV = 0
        const val TYPE_PLAY = 1
        const val TYPE_LIKE = 2
        const val TYPE_SUBSCRIBE = 3 //关注
        const val TYPE_SEARCH = 4 //搜索%
    }
}
