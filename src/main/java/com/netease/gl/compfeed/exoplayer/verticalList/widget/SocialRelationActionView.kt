/*
 * Shows a social-relation label: the reason text, an optional like marker, up to three user icons,
 * and a click arrow when the label is clickable. canClick, addIcons and setTextLabel write
 * straight to a binding that is bound lazily to the layout inflated in init.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewVideoSocialActionBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.game.game.view.timefilter.dp
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

class SocialRelationActionView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, set, defStyleAttr), VisibleRule {
    companion object {
        const val COMMENT = "";
        const val LIKE = "";
    }

    private lateinit var rootView: View;
    /**
     * Lazy defers binding until first use. This property is initialised before init assigns
     * rootView, so an eager bind would read the unset lateinit. The !! throws if the inflated
     * layout has no binding.
     */
    private val bindingDelegate = lazy {
        DataBindingUtil.bind<ViewVideoSocialActionBinding>(rootView)!!
    }

    private val binding: ViewVideoSocialActionBinding
        get() = bindingDelegate.value

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_video_social_action, this, true)
    }

    var style = RecomTagStyle.DEFAULT
        set(value) {
            field = value;
        }

    /**
     * A null canClick is treated like false: the arrow is removed and any click listener is
     * cleared.
     */
    fun canClick(canClick: Boolean?, onClickListener: OnClickListener) {
        if (canClick == true) {
            binding.clickArrow.visibility = View.VISIBLE
            setOnClickListener(onClickListener)
        } else {
            binding.clickArrow.visibility = View.GONE
            setOnClickListener(null)
        }
    }

    /**
     * With no icons the view uses its own label background and 8dp left padding. With icons the
     * background is removed and the left padding drops to 0.
     */
    fun addIcons(socialReasonIcon: List<String>?) {
        if (socialReasonIcon.isNullOrEmpty()) {
            background = ContextCompat.getDrawable(context, R.drawable.bg_relation_label);
            setPadding(8.dp, 4.dp, 8.dp, 4.dp);
            binding.iconList.visibility = GONE
        } else {
            background = null;
            setPadding(0, 4.dp, 8.dp, 4.dp);
            binding.iconList.visibility = VISIBLE
            // Only the first three URLs are used. Icon slots past the list's size are not touched,
            // so they keep their earlier image and visibility.
            socialReasonIcon.take(3).forEachIndexed { index, icon ->
                when (index) {
                    0 -> loadUserIcon(icon, binding.icon1)
                    1 -> loadUserIcon(icon, binding.icon2)
                    2 -> loadUserIcon(icon, binding.icon3)
                }
            }
        }

    }

    fun setTextLabel(actionType: String?, socialReason: String?) {
        // When actionType equals Util.d's result, the like icon and text show and a Util.d prefix
        // is removed from the reason. Otherwise the reason shows unchanged, and a null reason
        // leaves the text null.
        if (actionType == Util.d("")) {
            binding.likeIcon.visibility = VISIBLE
            binding.likeTv.visibility = VISIBLE
            binding.tvRelation.text = socialReason?.removePrefix(Util.d(""))
        } else {
            binding.likeIcon.visibility = GONE
            binding.likeTv.visibility = GONE
            binding.tvRelation.text = socialReason
        }
    }

    private fun loadUserIcon(url: String, iv: ImageView) {
        GLImageLoader
            .build(iv)
            .displayImage(url)
            .into(iv)
        iv.visibility = VISIBLE
    }

    override val widgetType: WidgetType
        get() = WidgetType.SocialActionView

    /**
     * Each VisibleRule override here returns the interface's default, so only widgetType differs
     * from it.
     */
    override fun invisibleCondition(): Boolean {
        return super.invisibleCondition()
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return super.invisibleWhenTheseViewVisible();
    }

    override fun getView(): View {
        return super.getView()
    }

}
