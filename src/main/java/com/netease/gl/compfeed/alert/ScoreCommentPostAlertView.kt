/*
 * A global-scope alert view that shows a title and, when its root layout is tapped, posts a
 * PostScoreCommentShareClickEvent on the event bus. initView inflates feed_post_alert_view into
 * this view. The lazily found tvTitle, layoutRoot and ivFeed all rely on that inflation, so
 * initView must run before bindData. bindData sets the title, attaches the click listener and
 * hides the image. stay() returns false, so a container's removal timer is allowed to take it
 * away.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.event.PostScoreCommentShareClickEvent
import com.netease.gl.compfeed.feed.post.event.FeedPostResultAlertEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.xcrash.Util

class ScoreCommentPostAlertView : AbsAlertView {

    var alert : FeedPostResultAlertEvent?=null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val tvTitle : TextView by lazy {
        findViewById(R.id.tvTitle)
    }

    private val layoutRoot : ConstraintLayout by lazy {
        findViewById(R.id.layoutRoot)
    }

    private val ivFeed : ImageView by lazy {
        findViewById(R.id.ivFeed)
    }

    private fun bindClick(){
        layoutRoot.setOnClickListener {
            // Taps for which Utils.isFastClick returns true are dropped, so rapid repeated taps do
            // not each post the share event.
            if(!Utils.isFastClick()){
                EventbusUtil.post(PostScoreCommentShareClickEvent())
            }
        }
    }

    private fun setTitle(title : String?){
        kotlin.run {
            if(title.isNullOrEmpty()){
                tvTitle.text = Util.d("")
            }else{
                tvTitle.text = title
            }
        }
    }

    override fun bindData(text: Any?) {
        // Any argument that is not a String becomes null here and takes the same branch as an
        // empty title.
        setTitle(text as? String)
        bindClick()
        ivFeed.visibility = View.GONE
    }

    override fun onViewShow() {

    }

    override fun onSwipeOut() {

    }

    override fun scope() = AlertScope.GLOBAL

    override fun initView() {
        addView(layoutInflater.inflate(R.layout.feed_post_alert_view, this, false))
    }

    override fun onViewDismiss() {
        // Dismissal only hides the view. It stays attached to its parent.
        visibility = View.GONE
    }

    override fun stay() = false
}
