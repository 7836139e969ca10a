/*
 * Shows a bottom sheet with three "not interested" choices for a live card. Building it sets the
 * inflated layout, applies the slide animation, wires the rows and logs an exposure, in that
 * order. A tap on any row sends that row's visible text as the reason to the feed repository, logs
 * the click, posts a removal event for the card and closes the sheet.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.gl.compfeed.exoplayer.event.VideoAdCardRemoveEvent
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.NotInterestLive
import com.netease.glbase.R
import com.netease.xcrash.Util

/**
 * The context is force-unwrapped, so passing null throws before any view is inflated.
 */
class LiveFeedbackDialog(
        context: Context?,
        val ccId: String?,
        val id: String?,
        val pageId: String?,
        val videoParamLog: VideoParamLog?
) : SafeBottomSheetDialog(context!!, R.style.easy_dialog_style) {

    private var rlReduce: RelativeLayout? = null
    private var tvReduce: TextView? = null
    private var rlDislikeUser: RelativeLayout? = null
    private var tvDislikeUser: TextView? = null
    private var rlDislikeLive: RelativeLayout? = null
    private var tvDislikeLive: TextView? = null

    /**
     * Property initializers run before the init block below, so root already exists when
     * setContentView is called.
     */
    private var root: View? = LayoutInflater.from(context)
            .inflate(com.netease.gl.compfeed.R.layout.dialog_live_feedback, null)

    init {
        // This must come before initViews, because findViewById searches this content; otherwise
        // every row would be null and no listener would be attached.
        setContentView(root!!)
        window?.setWindowAnimations(com.netease.gl.compfeed.R.style.bottomDialogStyle)
        initViews()
        logExp()
    }


    private fun initViews() {
        rlReduce = findViewById(com.netease.gl.compfeed.R.id.rl_reduce)
        tvReduce = findViewById(com.netease.gl.compfeed.R.id.tv_reduce)
        rlDislikeUser = findViewById(com.netease.gl.compfeed.R.id.rl_dislike_user)
        tvDislikeUser = findViewById(com.netease.gl.compfeed.R.id.tv_dislike_user)
        rlDislikeLive = findViewById(com.netease.gl.compfeed.R.id.rl_dislike_live)
        tvDislikeLive = findViewById(com.netease.gl.compfeed.R.id.tv_dislike_live)
        // All three rows run the same four steps and differ only in which label becomes the
        // reason; a missing label yields a null reason.
        rlReduce?.setOnClickListener {
            sendFeedback(tvReduce?.text?.toString())
            logCardFeedback(Util.d(""))
            // The removal event is keyed by id, while the feedback request and logs use ccId.
            EventbusUtil.post(VideoAdCardRemoveEvent(id, Util.d("")))
            dismiss()
        }

        rlDislikeUser?.setOnClickListener {
            sendFeedback(tvDislikeUser?.text?.toString())
            logCardFeedback(Util.d(""))
            EventbusUtil.post(VideoAdCardRemoveEvent(id, Util.d("")))
            dismiss()
        }

        rlDislikeLive?.setOnClickListener {
            sendFeedback(tvDislikeLive?.text?.toString())
            logCardFeedback(Util.d(""))
            EventbusUtil.post(VideoAdCardRemoveEvent(id, Util.d("")))
            dismiss()
        }
        setCancelable(true)
    }

    private fun logCardFeedback(type: String?) {
        // The click log passes the fixed value 99 and empty strings along with the page, type,
        // ccId and video parameters.
        CardLogger.clk_card_feedback(pageId, type, ccId, 99, "", videoParamLog, "")
    }

    private fun logExp() {
        CardLogger.exp_card_feedback(pageId, ccId, 99, videoParamLog)
    }

    private fun sendFeedback(reason: String?) {
        // Each tap builds one NotInterestLive with a single-element reason list, which holds null
        // when the label was missing.
        val live = NotInterestLive(ccId, listOf(reason))
        // If no feed repository is returned, nothing is sent, but the log, removal event and
        // dismiss in the listener still happen.
        RepoHelper.getFeedRepo()?.notInterestLives(listOf(live))
    }
}
