/*
 * Builds a centred icon-and-text action button. XML attributes give its initial text, icon and
 * text colour, the child layout is inflated into it, and two setters change the icon and text
 * afterwards.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R

class FeedDetailActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resource id 0 means no icon was given, and initView then skips setting one.
     */
    private var actionIcon: Int = 0
    private var actionText: String? = null
    private var actionTextColor: Int = 0
    /**
     * Lazy because the child views exist only once initView has inflated the layout; the first
     * read must come after that.
     */
    private val ivIcon: ImageView by lazy {
        findViewById(R.id.iv_icon)
    }
    private val tvCount: TextView by lazy {
        findViewById(R.id.tv_count)
    }

    /**
     * Attributes are read first because initView applies the values they fill in.
     */
    init {
        initAttrs(context, attrs)
        initView(context)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Without attributes the text stays null, the icon 0 and the colour 0.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.FeedDetailActionButton)
            actionText = attributes.getString(R.styleable.FeedDetailActionButton_action_text)
            actionIcon = attributes.getResourceId(R.styleable.FeedDetailActionButton_action_icon, 0)
            actionTextColor = attributes.getColor(R.styleable.FeedDetailActionButton_action_text_color, resources.getColor(R.color.color_63636D))
            // Recycling returns the TypedArray once all values have been copied out.
            attributes.recycle()
        }
    }

    private fun initView(context: Context) {
        gravity = Gravity.CENTER
        inflate(context, R.layout.item_feed_detail_bottom_action, this)
        actionText?.let {
            tvCount.setText(it)
        }
        if (actionIcon != 0) {
            updateIconDrawable(ivIcon, actionIcon)
        }
        tvCount.setTextColor(actionTextColor)
    }

    private fun updateIconDrawable(view: ImageView, @DrawableRes drawableRes: Int) {
        // A null drawable leaves the current image in place.
        ContextCompat.getDrawable(context, drawableRes)?.let {
            view.setImageDrawable(it)
        }
    }

    /**
     * Changes only the view; the stored actionIcon keeps its XML value.
     */
    fun setActionIcon(@DrawableRes drawableRes: Int) {
        updateIconDrawable(ivIcon, drawableRes)
    }

    fun setActionText(actionText: String) {
        tvCount.setText(actionText)
    }
}
