/*
 * Adapts CommonNotifyView for an alert about an excellent comment. After the base binding, it
 * restyles the content text and shows the alert icon as a rounded avatar sized 40 by 40. It
 * renders no buttons. A tap on the main content opens the score detail screen for the commented
 * object. The tap handler reads a GameCreationSystemMsgAttachment from the alert's extraData and
 * does nothing when extraData holds anything else.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import density.toPX

class ScoreExcellentCommentAlertView : CommonNotifyView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun bindData(alert: Any?) {
        // The styling runs after super.bindData, so these values are the ones left on tvContent.
        super.bindData(alert)
        binding.tvContent.apply {
            setTextColor(ContextCompat.getColor(this@ScoreExcellentCommentAlertView.context,R.color.black))
            setTextSize(12f)
            maxLines = 2
            paint?.setFakeBoldText(true)
        }
    }

    override fun onClickMainContent(alert: AppAlertEntity) {
        (alert.extraData as? GameCreationSystemMsgAttachment)?.let {
            // Example: a sub comment with parentID P and commentID C yields commentId P and
            // subCommentId C. A top-level comment with commentID C yields commentId C and
            // subCommentId null.
            val parentId = if (it.isSubComment) it.parentID else it.commentID
            val commentId = if (it.isSubComment) it.commentID else null
            val param = ScoreDetailStartParam(it.objectID).apply {
                this.commentId = parentId
                this.subCommentId = commentId
                this.isFromExcellent = true
            }
            SquareScoreDetailActivity.start(context, param)
        }
    }

    override fun showIconView(alert: AppAlertEntity) {
        alert.run {
            // A null icon is passed on as an empty string, with the default head drawable as the
            // placeholder.
            GLImageLoader.build(binding.ivUserAvatar)
                .displayRoundImage(icon ?: "", 5)
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(binding.ivUserAvatar)
            binding.ivUserAvatar.visibility =  View.VISIBLE
            // The size is written into the existing layout params, so nothing changes if the view
            // has none.
            binding.ivUserAvatar.layoutParams?.apply {
                width = context.toPX(40f)
                height = context.toPX(40f)
            }
        }

    }

    /**
     * The empty body replaces whatever button rendering the base class does in renderButtons.
     */
    override fun renderButtons(alert: AppAlertEntity) {
    }
}
