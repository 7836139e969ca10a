/*
 * Maps a view tag name to one of six skin-aware view classes, built from the given context and
 * attributes, and returns null for any other name. Every key comes from Util.d and is computed
 * again on each call.
 */
package com.netease.gl.serviceskin.skin.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.serviceskin.SkinCompatRecyclerView
import com.netease.gl.serviceskin.SkinEmojiAppCompatTextView
import com.netease.xcrash.Util
import skin.support.widget.SkinCompatTextView
import skin.support.app.SkinLayoutInflater

class GlSkinInflater : SkinLayoutInflater {
    override fun createView(
        context: Context,
        name: String,
        attrs: AttributeSet
    ): View? {
        // The name is checked against the keys from top to bottom and the first equal key picks
        // the view, so a name matching several keys gets the earliest one.
        return when (name) {
            Util.d("") -> SkinCallbackFixEmotionTextView(
                context,
                attrs
            )
            Util.d("") -> GLSkinEmojiEditorText(
                context,
                attrs
            )
            Util.d("") -> SkinCompatTextView(
                context,
                attrs
            )
            Util.d("") -> SkinCompatRecyclerView(
                context,
                attrs
            )
            Util.d("") -> SkinEmojiAppCompatTextView(
                context,
                attrs
            )
            Util.d("") -> SkinEllipsisTextView(
                context,
                attrs
            )
            else -> null
        }
    }
}
