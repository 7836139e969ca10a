/*
 * Shows a recommendation reason: a line of text plus up to three overlapping user avatars,
 * optionally clickable with an arrow. The layout is inflated into this LinearLayout at
 * construction through data binding, and setRecommendReason fills in the avatars first and then
 * the text. As a VisibleRule it reports itself as WidgetType.SocialActionView and otherwise keeps
 * the interface's default visibility rules. Each method first asks PatchProxy whether
 * changeQuickRedirect supports the call and, if so, returns early or returns the patch's result.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewRecommendReasonBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.game.game.view.timefilter.dp

class NewRecommendReasonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), VisibleRule {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Caps how many avatars are passed on; given five URLs, only the first three are shown.
         */
        private const val MAX_DISPLAY_AVATARS = 3
    }

    /**
     * With attachToRoot set to true, the inflated layout is added as this view's children at
     * construction, so the binding fields are usable at once.
     */
    private val binding: ViewRecommendReasonBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recommend_reason, this, true)

    fun setRecommendReason(reasonText: String?, userAvatars: MutableList<String>?) {
        if (PatchProxy.proxy(
                arrayOf(reasonText, userAvatars),
                this,
                changeQuickRedirect,
                false,
                35769,
                arrayOf(String::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        setupAvatars(userAvatars)
        binding.tvRecommendReason.text = reasonText
    }

    private fun setupAvatars(userAvatars: MutableList<String>?) {
        if (PatchProxy.proxy(
                arrayOf(userAvatars),
                this,
                changeQuickRedirect,
                false,
                35770,
                arrayOf(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The background and 6dp padding on every side are reapplied on each call, even when there
        // are no avatars.
        background = ContextCompat.getDrawable(context, R.drawable.bg_recommend_reason)
        setPadding(6.dp, 6.dp, 6.dp, 6.dp)
        // A null or empty list hides the avatar row with GONE, so it takes no space.
        if (userAvatars.isNullOrEmpty()) {
            binding.overlappingAvatars.visibility = View.GONE
        } else {
            binding.overlappingAvatars.visibility = View.VISIBLE
            // take keeps list order and copies at most three entries; a two-item list passes
            // through with both entries.
            binding.overlappingAvatars.setAvatars(userAvatars.take(MAX_DISPLAY_AVATARS))
        }
    }

    /**
     * Calls VisibleRule's default getView explicitly, since the interface supplies the
     * implementation.
     */
    override fun getView(): View {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            35771,
            arrayOfNulls<Class<*>>(0),
            View::class.java
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as View
        } else super<VisibleRule>.getView()
    }

    /**
     * Tells the VisibleRule logic which widget kind this view is.
     */
    override val widgetType: WidgetType
        get() = WidgetType.SocialActionView

    /**
     * Both visibility rules here and below keep VisibleRule's defaults unless a patch answers.
     */
    override fun invisibleCondition(): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            35772,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else super.invisibleCondition()
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            35773,
            arrayOfNulls<Class<*>>(0),
            MutableSet::class.java
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Set<WidgetType>
        } else super.invisibleWhenTheseViewVisible()
    }

    /**
     * canClick is nullable, and null is treated the same as false.
     */
    fun setClickable(canClick: Boolean?, onClickListener: OnClickListener?) {
        if (PatchProxy.proxy(
                arrayOf(canClick, onClickListener),
                this,
                changeQuickRedirect,
                false,
                35768,
                arrayOf(Boolean::class.javaObjectType, OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both conditions are required: canClick true with a null listener still takes the
        // non-clickable branch and hides the arrow.
        if (canClick == true && onClickListener != null) {
            binding.clickArrow.visibility = View.VISIBLE
            setOnClickListener(onClickListener)
            isClickable = true
        } else {
            binding.clickArrow.visibility = View.GONE
            setOnClickListener(null)
            // Passing null to setOnClickListener leaves an Android view clickable, so without this
            // line the view would keep consuming taps.
            isClickable = false
        }
    }
}
