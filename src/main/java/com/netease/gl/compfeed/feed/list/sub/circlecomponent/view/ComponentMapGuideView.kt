/*
 * Builds a guide bubble. On construction it inflates its data-bound layout into itself and paints
 * an oval red dot and a rounded guide background in code. Callers then drive it through the update
 * methods, which show or hide the red dot, set the guide text, repaint the background from a color
 * string, attach a click handler to the guide area and fill up to three avatar slots. Every method
 * goes through the binding, which the init block sets before any caller can reach it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewMapComponentGuideBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 引导气泡
 */
class ComponentMapGuideView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * declaration order. If it were moved below, it would still be unassigned when initView paints
     * the red dot.
     */
    private val COLOR_RED_DOT = Util.d("")

    private val COLOR_BG_GUIDE = Util.d("")

    private lateinit var mBinding: ViewMapComponentGuideBinding

    private fun getBgRedDot(): GradientDrawable {
        val selfDrawable = GradientDrawable()
        selfDrawable.shape = GradientDrawable.OVAL
        selfDrawable.setColor(COLOR_RED_DOT.parseToColor())
        return selfDrawable
    }

    /**
     * The parsed bgColor is used as the fill, not as a stroke, and the color_3E7FF1 resource is
     * passed as parseToColor's default. Corners are rounded by 30 dp, which is 90 px at a density
     * of 3.
     */
    private fun getBgGuide(bgColor: String?): GradientDrawable {
        val selfDrawable = GradientDrawable()
        val strokeColor = bgColor.parseToColor(getColor(R.color.color_3E7FF1))
        selfDrawable.setColor(strokeColor)
        selfDrawable.cornerRadius = DisplayUtil.dp2px(context, 30f).toFloat()
        return selfDrawable
    }

    /**
     * Resolves the color against the current theme, so a themed color resource takes the theme's
     * value.
     */
    private fun getColor(@ColorRes resId: Int): Int {
        return ResourcesCompat.getColor(resources, resId, context.theme)
    }

    init {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the inflated views become children of this layout, and the
        // backgrounds below can only be set after this call.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_map_component_guide,
            this,
            true
        )
        mBinding.redDot.background = getBgRedDot()
        mBinding.guideView.background = getBgGuide(COLOR_BG_GUIDE)
    }

    fun updateRedDot(visible: Boolean) {
        mBinding.redDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateGuideStr(guideStr: String?) {
        mBinding.tvGuide.text = guideStr
    }

    fun updateBgGuide(bgColor: String?) {
        mBinding.guideView.background = getBgGuide(bgColor)
    }

    /**
     * Only guideView listens, not the whole bubble, and each call replaces the previous listener.
     */
    fun setOnClick(onClick: () -> Unit) {
        mBinding.guideView.setOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * Fills the three avatar slots in order and hides the unused ones. With two URLs, slots 1 and
     * 2 load and slot 3 is hidden. URLs past the third are ignored, and a null or empty list hides
     * all three slots.
     */
    fun updateAvatars(avatars: List<String>?) {
        if (avatars.isNullOrEmpty()) {
            mBinding.rivAvatar1.visibility = View.GONE
            mBinding.rivAvatar2.visibility = View.GONE
            mBinding.rivAvatar3.visibility = View.GONE
            return
        }
        arrayListOf(
            mBinding.rivAvatar1,
            mBinding.rivAvatar2,
            mBinding.rivAvatar3
        ).forEachIndexed { index, imageView ->
            if (index < avatars.size) {
                val avatar = avatars.elementAtOrNull(index)
                if (avatar != null) {
                    imageView.visibility = View.VISIBLE
                    // The same default avatar drawable shows while the image loads and if loading
                    // fails.
                    GLImageLoader.build(
                        this
                    ).displayAvatar(
                        avatar
                    ).setErrorPlaceHolder(
                        R.drawable.ic_egg_party_map_default_avatar
                    ).setLoadingPlaceHolder(
                        R.drawable.ic_egg_party_map_default_avatar
                    ).into(
                        imageView
                    )
                }
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

}
