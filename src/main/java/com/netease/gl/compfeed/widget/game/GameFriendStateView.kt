/*
 * Shows a line of text beside up to three avatar icons, inflating its layout into itself during
 * init. Child views are looked up lazily, so they are found only after that inflation. setIconList
 * maps list positions 0 to 2 onto the three icon views, and setIcon decides each one's visibility
 * and image.
 */
package com.netease.gl.compfeed.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class GameFriendStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Setting null clears the TextView, after which the getter returns an empty string rather than
     * null.
     */
    var content: String?
        get() = tvContent.text.toString()
        set(value) {
            tvContent.text = value
        }
    private val tvContent by lazy {
        findViewById<TextView>(R.id.tv_content)
    }
    private val ivIcon0 by lazy {
        findViewById<ImageView>(R.id.iv_icon_0)
    }
    private val ivIcon1 by lazy {
        findViewById<ImageView>(R.id.iv_icon_1)
    }
    private val ivIcon2 by lazy {
        findViewById<ImageView>(R.id.iv_icon_2)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_game_friend_state_layout, this, true)
    }

    /**
     * There are three cases: null hides the view, an empty string shows the default avatar, and
     * any other string is loaded through GLImageLoader.
     */
    private fun setIcon(iconView: ImageView, url: String?) {
        if (url == null) {
            // not show
            iconView.isVisible = false
        } else if (url.isEmpty()) {
            // default
            iconView.isVisible = true
            iconView.setImageResource(R.drawable.avatar_default_head)
        } else {
            iconView.isVisible = true
            GLImageLoader.build(iconView)
                .displayImage(url)
                .into(iconView)
        }
    }

    /**
     * A null list or a missing position gives null and hides that icon, and entries past the third
     * are ignored. For example, listOf("a", "") loads "a" into the first icon, shows the default
     * avatar in the second and hides the third.
     */
    fun setIconList(icons: List<String?>?) {
        val icon1 = icons?.getOrNull(0)
        val icon2 = icons?.getOrNull(1)
        val icon3 = icons?.getOrNull(2)
        setIcon(ivIcon0, icon1)
        setIcon(ivIcon1, icon2)
        setIcon(ivIcon2, icon3)
    }
}
