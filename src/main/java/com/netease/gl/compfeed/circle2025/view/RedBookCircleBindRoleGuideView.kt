/*
 * Shows a guide card that prompts the user to bind a role. bindData fills the card from a
 * CircleRedBookTabExtConfig: an icon, a title and a horizontal strip of gift images. It also wires
 * the button to performBindRole. GiftAdapter sends every gift URL to GiftDelegate, which inflates
 * a GiftViewHolder that loads one image. The layout is inflated and attached once, at
 * construction, so bindData only updates existing views.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.CircleRedBookTabExtConfig
import com.netease.gl.compfeed.databinding.ViewRedBookCircleBindRoleGuideLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class RedBookCircleBindRoleGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout as soon
     * as the view is constructed.
     */
    private val binding =
        DataBindingUtil.inflate<ViewRedBookCircleBindRoleGuideLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.view_red_book_circle_bind_role_guide_layout,
            this,
            true
        )

    fun bindData(
        fragment: GLFragment,
        viewModel: GameDetailViewModel,
        config: CircleRedBookTabExtConfig,
    ) {
        GLImageLoader.build(this)
            .displayImage(config.bindRoleIcon)
            .into(binding.ivBindRoleIcon)

        // When the config has no title, the text is set to the result of Util.d, so the previous
        // text is not kept.
        binding.tvBindRoleText.text = config.bindRoleTitle ?: Util.d("")

        // The listener captures the fragment and view model from this call, so a later bindData
        // call replaces them with the newer pair.
        binding.btnBindRole.setOnClickListener {
            performBindRole(fragment, viewModel)
        }

        val giftLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Items get a left gap of 8dp, converted by DisplayUtil.dip2px, except the first. For
        // example, three gifts get offsets 0, 8dp and 8dp, so the strip starts flush with its
        // edge.
        binding.recyclerGift.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view without
                // a position, and since that is not 0, such a view also gets the gap.
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition != 0) {
                    outRect.left = DisplayUtil.dip2px(context, 8f)
                }
            }
        })
        binding.recyclerGift.layoutManager = giftLayoutManager
        // A null gift list becomes an empty adapter, which leaves the strip blank.
        binding.recyclerGift.adapter = GiftAdapter(config.bindRoleGiftIcon ?: emptyList())
    }

    /**
     * Because the function is declared external, its body is bound from native code when it is
     * called, and a call with no native implementation loaded throws UnsatisfiedLinkError.
     */
    private external fun performBindRole(
        fragment: GLFragment,
        viewModel: GameDetailViewModel,
    )

    /**
     * Every item goes to the single GiftDelegate that is set in init.
     */
    class GiftAdapter(list: List<String>) : BaseAdapter<String>(list) {
        init {
            setDelegate(GiftDelegate())
        }
    }

    class GiftDelegate : BaseDelegate<String, GiftViewHolder>() {
        /**
         * There is only one row type, so every position reports 0.
         */
        override fun getItemViewType(data: String, pos: Int): Int = 0

        /**
         * The row is inflated with attachToParent false, because the RecyclerView attaches it
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int) =
            GiftViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(
                        R.layout.view_red_book_circle_bind_role_guide_gift_holder,
                        parent,
                        false
                    ))
    }

    class GiftViewHolder(val view: View) : BaseViewHolder<String>(view) {
        /**
         * This stays null until findViews assigns it from iv_gift, and onBindViewHolder loads into
         * whatever it holds.
         */
        var imageView: ImageView? = null
        override fun findViews() {
            imageView = view.findViewById(R.id.iv_gift)
        }

        /**
         * data is the gift image URL, and diff payloads are not used, so every bind reloads the
         * whole image.
         */
        override fun onBindViewHolder(data: String, diff: MutableList<Any>?) {
            GLImageLoader.build(imageView)
                .displayImage(data)
                .into(imageView)
        }
    }
}
