/*
 * A header row that shows a title and an optional action, each as either text or an image, plus a
 * red dot and an empty-state placeholder. Each pair has a text view and an image view; a setter
 * shows one and hides the other, mostly as INVISIBLE so it keeps its space. Remote images load
 * through GLImageLoader bound to this view and are drawn 24dp tall with their width scaled from
 * the bitmap's aspect ratio. Action setters rewrite background, padding and drawables on every
 * call, so the last call made decides how the action looks.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WelfareAreaHeaderLayoutBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import tracking.ViewClickTracker


class WelfareAreaHeaderLayout @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {


    /**
     * Inflated on first access and attached to this layout, so the child views exist only after
     * the first setter runs.
     */
    private val mBinding: WelfareAreaHeaderLayoutBinding by lazy {
        DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.welfare_area_header_layout, this, true
        )
    }

    /**
     * A null title is shown as an empty string, and the image title stays INVISIBLE so the row
     * height does not change.
     */
    fun setTitle(title: CharSequence?) {
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.ivTitle.visibility = View.INVISIBLE
        mBinding.tvTitle.text = title ?: ""
    }

    /**
     * Only a null url falls back to the text title; a failed load, or a bitmap with a zero side,
     * leaves the image view shown with no new bitmap.
     */
    fun setTitleUrl(url: String?, defaultTitle: CharSequence? = null) {
        mBinding.tvTitle.visibility = View.INVISIBLE
        mBinding.ivTitle.visibility = View.VISIBLE

        if (url != null) {
            GLImageLoader.build(this)
                    .asBitmap()
                    .options()
                    .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {

                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            // Without this guard a zero height would divide by zero in the width
                            // below.
                            if (bitmap.width > 0 && bitmap.height > 0) {
                                // Fixed 24dp height, width follows the image's aspect ratio
                                val width: Float = DisplayUtil.dip2px(context, 24f) * bitmap.width / (1f * bitmap.height)
                                // For example, if 24dp is 72px and the bitmap is 300×100, the
                                // width is 72 × 300 / 100 = 216px. The safe call skips resizing
                                // when layoutParams is null.
                                mBinding.ivTitle.layoutParams?.width = width.toInt()
                                mBinding.ivTitle.setImageBitmap(bitmap)
                            }
                        }
                    })
        } else {
            setTitle(defaultTitle)
        }
    }

    fun setRedDot(visible: Boolean) {
        mBinding.redDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A blank or null text hides the action with GONE. setCompoundDrawables draws only within
     * bounds the drawable already has. This overload never touches the click listener, so a
     * listener set by the other overload stays in place.
     */
    fun setActionText(text: CharSequence?, drawableStart: Drawable? = null) {
        mBinding.tvAction.setCompoundDrawables(drawableStart, null, null, null)
        mBinding.tvAction.visibility = if (text == null || text.isBlank()) View.GONE else View.VISIBLE
        mBinding.tvAction.setBackgroundResource(R.drawable.bg_welfare_area_header_right)
        mBinding.ivAction.visibility = View.GONE
        mBinding.tvAction.text = text ?: ""
        // With a start icon the start padding shrinks from 8dp to 2dp so the icon sits near the
        // edge of the background.
        if (drawableStart == null) {
            mBinding.tvAction.setPadding(DisplayUtil.dp2px(context, 8f), 0, DisplayUtil.dp2px(context, 8f), 0)
        } else {
            mBinding.tvAction.setPadding(DisplayUtil.dp2px(context, 2f), 0, DisplayUtil.dp2px(context, 8f), 0)
        }
    }

    /**
     * Unlike the other overload, this one puts the drawable at the end and clears the background
     * and padding.
     */
    fun setActionText(text: CharSequence?, drawableEnd: Drawable? = null, listener: OnClickListener? = null) {
        mBinding.tvAction.setCompoundDrawables(null, null, drawableEnd, null)
        mBinding.tvAction.visibility = if (text == null || text.isBlank()) View.GONE else View.VISIBLE
        mBinding.tvAction.background = null
        mBinding.ivAction.visibility = View.GONE
        mBinding.tvAction.text = text ?: ""
        mBinding.tvAction.setPadding(0, 0, 0, 0)
        // Every click is passed to ViewClickTracker first, even when listener is null.
        mBinding.tvAction.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                listener?.onClick(view)
            }
        })
    }

    fun setActionUrl(url: String?, defaultAction: CharSequence? = null) {
        mBinding.tvAction.visibility = View.INVISIBLE
        mBinding.ivAction.visibility = View.VISIBLE

        if (url != null) {
            GLImageLoader.build(this)
                    .asBitmap()
                    .options()
                    .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        // On a failed load the action falls back to text, and a blank
                        // defaultAction hides both views.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            setActionText(defaultAction)
                        }

                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            if (bitmap.width > 0 && bitmap.height > 0) {
                                // Fixed 24dp height, width follows the image's aspect ratio
                                val width: Float = DisplayUtil.dp2px(context, 24f) * bitmap.width / (1f * bitmap.height)
                                // Same 24dp sizing as the title. A bitmap with a zero side falls
                                // back to text below.
                                mBinding.ivAction.layoutParams.width = width.toInt()
                                mBinding.ivAction.setImageBitmap(bitmap)
                            } else {
                                setActionText(defaultAction)
                            }
                        }
                    })
        } else {
            setActionText(defaultAction)
        }
    }

    /**
     * The listener goes on the image view, separate from any listener on the text view.
     */
    fun setAction(@DrawableRes iconRes: Int, listener: OnClickListener) {
        mBinding.tvAction.visibility = View.INVISIBLE
        mBinding.ivAction.visibility = View.VISIBLE
        mBinding.ivAction.setImageResource(iconRes)
        mBinding.ivAction.setOnClickListener(listener)
    }

    /**
     * The placeholder and the title and action groups swap with GONE, so the hidden side takes up
     * no space.
     */
    fun setEmptyState(empty: Boolean) {
        if (empty) {
            mBinding.vEmpty.visibility = View.VISIBLE
            mBinding.rlTitleLayout.visibility = View.GONE
            mBinding.clActionLayout.visibility = View.GONE
        } else {
            mBinding.vEmpty.visibility = View.GONE
            mBinding.rlTitleLayout.visibility = View.VISIBLE
            mBinding.clActionLayout.visibility = View.VISIBLE
        }
    }
}
