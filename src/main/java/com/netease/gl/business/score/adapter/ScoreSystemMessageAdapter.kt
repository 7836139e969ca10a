/*
 * Shows IM system messages as score notification rows, each given one of eight row types. A
 * delegate set up in the constructor first maps each message to a view type, then builds the
 * holder for that type, so both methods must agree on the constants in the companion object. A
 * message with an empty session id becomes a done-tips row. A message whose attachment subtype
 * matches no listed value becomes an unknown-tips row. Every data-bound holder receives the
 * activity passed to the constructor.
 */
package com.netease.gl.business.score.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.business.score.adapter.vh.ScoreExcellentSystemMessageViewHolder
import com.netease.gl.business.score.adapter.vh.ScoreFeedbackSystemMessageViewHolder
import com.netease.gl.business.score.adapter.vh.ScoreFissionSystemMessageViewHolder
import com.netease.gl.business.score.adapter.vh.ScorePublishSystemMessageViewHolder
import com.netease.gl.business.score.adapter.vh.ScoreSubscribeSystemMessageViewHolder
import com.netease.gl.business.score.adapter.vh.ScoreSystemMessageViewHolder
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreFissionNotifyBinding
import com.netease.gl.im.databinding.ItemScoreNotifyBinding
import com.netease.gl.im.databinding.ItemScoreNotifyExcellentBinding
import com.netease.gl.im.databinding.ItemScoreNotifyFeedbackBinding
import com.netease.gl.im.databinding.ItemScoreNotifyPublishBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class ScoreSystemMessageAdapter(data: List<IMMessage>, activity: GLActivity) :
    BaseAdapter<IMMessage>(data) {

    init {
        delegate = object : BaseDelegate<IMMessage>() {
            override fun getItemViewType(data: IMMessage?, position: Int): Int {
                // A null message or an empty or null session id is checked before the attachment
                // is looked at, so such rows are always EMPTY_VIEW_TYPE, whatever attachment they
                // carry.
                if (TextUtils.isEmpty(data?.sessionId)) return EMPTY_VIEW_TYPE
                // If the attachment is not a GameCreationSystemMsgAttachment, the safe cast yields
                // null. The branches are tested from top to bottom and the first matching subtype
                // wins. Any subtype that matches none of them falls to UNKNOWN_VIEW_TYPE.
                return when ((data?.attachment as? GameCreationSystemMsgAttachment)?.subType) {
                    Util.d("") -> CREATE_FEEDBACK_VIEW_TYPE
                    Util.d("") -> SUBSCRIBE_VIEW_TYPE
                    Util.d("") -> PUBLISH_VIEW_TYPE
                    Util.d("") -> EXCELLENT_VIEW_TYPE
                    // These two subtypes use the normal layout
                    Util.d("") -> NORMAL_VIEW_TYPE
                    Util.d("") -> NORMAL_VIEW_TYPE
                    Util.d("") -> FISSION_VIEW_TYPE
                    else -> UNKNOWN_VIEW_TYPE
                }
            }

            // Builds a holder for each view type returned above. A new type constant needs its own
            // branch here, or it drops into the final else and gets the normal layout and holder.
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                return if (viewType == EMPTY_VIEW_TYPE) {
                    // Both tip rows inflate from the parent's context and force-unwrap parent, so
                    // a null parent throws here. The data-bound rows below inflate from the
                    // activity instead.
                    DoneTipsHolder(
                        LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_u5_map_done_tips, parent, false)
                    )
                } else if (viewType == UNKNOWN_VIEW_TYPE) {
                    UnknownTipsHolder(
                        LayoutInflater.from(parent!!.context)
                            .inflate(R.layout.item_u5_map_unknown_tips, parent, false)
                    )
                } else if (viewType == PUBLISH_VIEW_TYPE) {
                    val dataBinding = DataBindingUtil.inflate<ItemScoreNotifyPublishBinding>(
                        LayoutInflater.from(activity),
                        R.layout.item_score_notify_publish,
                        parent, false
                    )
                    ScorePublishSystemMessageViewHolder(dataBinding, activity)
                } else if (viewType == SUBSCRIBE_VIEW_TYPE) {
                    // Subscribe rows share the item_score_notify layout and binding with normal
                    // rows and differ only in their holder class.
                    val dataBinding = DataBindingUtil.inflate<ItemScoreNotifyBinding>(
                        LayoutInflater.from(activity),
                        R.layout.item_score_notify,
                        parent, false
                    )
                    ScoreSubscribeSystemMessageViewHolder(dataBinding, activity)
                } else if (viewType == CREATE_FEEDBACK_VIEW_TYPE) {
                    val dataBinding = DataBindingUtil.inflate<ItemScoreNotifyFeedbackBinding>(
                        LayoutInflater.from(activity),
                        R.layout.item_score_notify_feedback,
                        parent, false
                    )
                    ScoreFeedbackSystemMessageViewHolder(dataBinding, activity)
                } else if (viewType == FISSION_VIEW_TYPE) {
                    val dataBinding = DataBindingUtil.inflate<ItemScoreFissionNotifyBinding>(
                        LayoutInflater.from(activity),
                        R.layout.item_score_fission_notify,
                        parent, false
                    )
                    ScoreFissionSystemMessageViewHolder(dataBinding, activity)
                } else if (viewType == EXCELLENT_VIEW_TYPE) {
                    val dataBinding = DataBindingUtil.inflate<ItemScoreNotifyExcellentBinding>(
                        LayoutInflater.from(activity),
                        R.layout.item_score_notify_excellent,
                        parent, false
                    )
                    ScoreExcellentSystemMessageViewHolder(dataBinding, activity)
                } else {
                    // Reached for NORMAL_VIEW_TYPE and for any other value not handled by the
                    // branches above.
                    val dataBinding = DataBindingUtil.inflate<ItemScoreNotifyBinding>(
                        LayoutInflater.from(activity),
                        R.layout.item_score_notify,
                        parent, false
                    )
                    ScoreSystemMessageViewHolder(dataBinding, activity)
                }
            }
        }
    }

    /**
     * These are the view type ids. The values only need to be distinct, because getItemViewType
     * and onCreateViewHolder compare them by equality alone.
     */
    companion object {
        const val NORMAL_VIEW_TYPE = 0
        const val EMPTY_VIEW_TYPE = 1
        const val UNKNOWN_VIEW_TYPE = 2
        const val PUBLISH_VIEW_TYPE = 3
        const val SUBSCRIBE_VIEW_TYPE = 4
        const val FISSION_VIEW_TYPE = 5
        const val CREATE_FEEDBACK_VIEW_TYPE = 6
        const val EXCELLENT_VIEW_TYPE = 7
    }

    /**
     * A row with no per-message content. Binding does nothing, and the only setup is the padding
     * applied once the views are found.
     */
    class DoneTipsHolder(itemView: View) : BaseViewHolder<IMMessage>(itemView) {
        override fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>?) {
        }

        override fun findViews() {
            // Converts 24 dp to pixels for the screen density, for example 72 px at density 3.0.
            // The same value is applied to all four sides of tv_done.
            val padding = DisplayUtil.dpToPx(context, 24f)
            (itemView.findViewById<View>(R.id.tv_done) as TextView).setPadding(
                padding,
                padding,
                padding,
                padding
            )
        }
    }

    /**
     * A row for unrecognised subtypes that shows only the message time, formatted for notification
     * and feed lists.
     */
    class UnknownTipsHolder(private val view: View) : BaseViewHolder<IMMessage>(view) {

        override fun findViews() {

        }

        override fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>?) {
            // A null message leaves tv_time holding whatever text it already had.
            data?.let {
                view.findViewById<TextView>(R.id.tv_time).text =
                    TimeUtil.getTimeShowString(it.time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
            }
        }

    }


}
