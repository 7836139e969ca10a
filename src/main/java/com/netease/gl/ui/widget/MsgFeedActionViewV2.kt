/*
 * Variant of MsgFeedActionView that supplies its own layout, like and unlike drawables, and a
 * divider view taken from that layout.
 */
package com.netease.gl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.R

class MsgFeedActionViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MsgFeedActionView(context, attrs, defStyleAttr) {


    /**
     * Resolved on first access, so it finds v_divider only once the layout has been inflated.
     */
    private val vDivider by lazy { findViewById<View>(R.id.v_divider) }


    override fun getActionDivider(): View {
        return vDivider
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_message_feed_action_v2
    }

    override fun getFeedLikedResId(): Int {
        return R.drawable.ic_like_24_fa4a4a
    }

    override fun getFeedUnLikeResId(): Int {
        return R.drawable.ic_unlike_24_993c3c43
    }
}
