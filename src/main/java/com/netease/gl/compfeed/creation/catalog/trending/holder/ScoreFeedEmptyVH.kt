/*
 * Empty-state holder that handles the STATUE_NO_SCORE_FEED type itself and passes every other type
 * to FeedEmptyVH. For that type it hides the avatar, action button, center view and empty image,
 * leaving only the title on the primary background. What the title shows depends on the host. A
 * SquareScoreFeedFragment with topic feed config gets spanned text whose clickable part calls that
 * fragment's postTopicFeed. One without that config gets plain text. Any other host leaves the
 * title text unchanged.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.annotation.SuppressLint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreFeedFragment
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.util.LinkMovement
import com.netease.xcrash.Util

class ScoreFeedEmptyVH(parent: ViewGroup,private val glFragment:GLFragment) : FeedEmptyVH(parent) {
    companion object{
        const val STATUE_NO_SCORE_FEED="no_score_feed"
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setDefaultPost(scoreFeedFragment:SquareScoreFeedFragment?) {
        val ss = SpanUtils()
            .append(Util.d(""))
            .append(Util.d(""))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    scoreFeedFragment?.postTopicFeed()

                }

                // Sets the span's color and turns off the underline that ClickableSpan draws by
                // default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Util.d("").parseToColor()
                    ds.isUnderlineText = false
                }
            })
            .append(Util.d(""))
            .create()
        // Routes touches on the title through LinkMovement so the click span can react to taps;
        // the lint suppression above covers this listener.
        tvTitle.setOnTouchListener(LinkMovement.getInstance())
        tvTitle.text = ss
    }

    override fun setEmptyView(type: String?) {
        if(type==STATUE_NO_SCORE_FEED){
            setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF))
            ivAvatar.visibility = View.GONE
            btnAction.visibility = View.GONE
            center.visibility = View.GONE
            ivEmpty.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            (glFragment as? SquareScoreFeedFragment)?.run {
                if(hasTopicFeedConfig()){
                    setDefaultPost(this)
                }else{
                    tvTitle.text=Util.d("")
                }
            }

        }else{
            super.setEmptyView(type)
        }
    }

}
