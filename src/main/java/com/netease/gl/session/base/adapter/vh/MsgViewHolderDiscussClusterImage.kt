/*
 * Extends the picture message view holder so that an image message with a discussion-cluster
 * attachment also shows a reply-count badge that opens a dialog when tapped. inflateContentView
 * lets the parent inflate first and then finds the badge's text and icon views. bindContentView
 * runs after the parent's binding, checks that this message is the attachment's source, and then
 * styles the badge and sets its click handler. The badge container rlDiscussClusterCount, along
 * with context, message and isVersion2, comes from the parent class and is used by both steps.
 */
package com.netease.gl.session.base.adapter.vh

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.netease.gl.business.discusscluster.DiscussClusterDialogFragment
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class MsgViewHolderDiscussClusterImage(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderPicture(adapter) {
    /**
     * These are null until inflateContentView assigns them, and later code checks each one for
     * null before using it.
     */
    var discussCountTextView: TextView? = null
    var discussCountImageView: ImageView? = null

    override fun inflateContentView() {
        // The parent must inflate first so that view holds the layout searched below.
        super.inflateContentView()
        // 讨论帖数量
        discussCountTextView = view.findViewById<View>(R.id.tv_discuss_cluster_owner_count) as TextView
        discussCountImageView = view.findViewById<View>(R.id.iv_discuss_cluster_owner_count) as ImageView
    }

    override fun bindContentView() {
        super.bindContentView()

        // Messages with any other attachment type get only the parent's picture binding, and
        // nothing here touches the badge.
        if (message?.attachment is DiscussClusterAttachment) {
            val attachment: DiscussClusterAttachment = message?.attachment as DiscussClusterAttachment

            // The badge is set up only when the attachment's sourceId equals this message's
            // serverId or its uuid. If sourceId matches neither, the method returns before the
            // badge is made visible or given a listener. Both casts throw if message is not an
            // IMMessageImpl.
            if (!TextUtils.equals(
                    attachment.sourceId,
                    (message as IMMessageImpl).serverId
                ) && !TextUtils.equals(
                    attachment.sourceId,
                    (message as IMMessageImpl).uuid
                )
            ) {
                return
            }

            handleDiscussClusterCount()


            // A listener is set on every bind, and it replaces the previous one. It captures the
            // attachment from this bind.
            rlDiscussClusterCount.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    var source_id: String = attachment.sourceId
                    val sessionId: String = message.sessionId

                    // The dialog is built from the attachment's sourceId, the message's session id
                    // and session type, and a string from Util.d.
                    val fragment: DialogFragment = DiscussClusterDialogFragment.instance(source_id, sessionId, message.sessionType, Util.d(""))
                    val context = this@MsgViewHolderDiscussClusterImage.context

                    // The dialog needs supportFragmentManager, so it is shown only when the
                    // holder's context is a FragmentActivity. Otherwise the click is only tracked.
                    if (context is FragmentActivity) {
                        fragment.show((context as FragmentActivity).supportFragmentManager, Util.d(""))
                    }
                }

            })

        }
    }

    /**
     * 显示讨论帖数量
     */
    private fun handleDiscussClusterCount() {
        rlDiscussClusterCount.visibility = View.VISIBLE
        // This cast throws ClassCastException unless the badge's layout params are RelativeLayout
        // params.
        val params = rlDiscussClusterCount.layoutParams as RelativeLayout.LayoutParams

        // A negative top margin pulls the badge up over the image. The offset is -8dp in version 2
        // and -6dp otherwise, and left-side messages also get a 5dp left margin.
        if (isVersion2) {
            params.setMargins(0, DisplayUtil.dip2px(context, -8f), 0, 0)
        } else {
            if (isMessageLayoutLeft()) {
                params.setMargins(DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context,-6f), 0,0)
            } else {
                params.setMargins(0, DisplayUtil.dip2px(context, -6f), 0, 0)
            }
        }

        // Assigning the params back applies the new margins to the view.
        rlDiscussClusterCount.layoutParams = params

        if (message?.attachment is DiscussClusterAttachment) {
            if (discussCountTextView != null) {
                // The reply count is formatted with a pattern returned by Util.d.
                discussCountTextView!!.text = String.format(Util.d(""), (message?.attachment as DiscussClusterAttachment).sourceReplyCount)
            }
        }

        // There are three styles. Version 2 always uses the tinted "me" icon with the v2
        // background, whatever the direction. Otherwise, incoming messages use the "others" icon
        // and background, and outgoing ones use the tinted "me" icon and background.
        if (isVersion2) {
            val color = Color.parseColor(Util.d(""))
            // Wrapping through DrawableCompat lets setTint apply the parsed color to the icon.
            val drawable: Drawable = DrawableCompat.wrap(SkinUtils.getDrawable(
                context,
                R.drawable.ic_discuss_cluster_count_me
            ))
            DrawableCompat.setTint(drawable, color)

            if (discussCountTextView != null) {
                discussCountTextView!!.setTextColor(Color.parseColor(Util.d("")))
            }
            if (discussCountImageView != null) {
                discussCountImageView!!.setImageDrawable(drawable)
            }
            rlDiscussClusterCount.setBackgroundResource(R.drawable.bg_discuss_cluster_count_v2)
        } else {
            // Direction is matched by comparing the enum's value fields rather than the enum
            // constants.
            if (message.direct.value == MsgDirectionEnum.In.value) {

                if (discussCountTextView != null) {
                    discussCountTextView!!.setTextColor(Color.parseColor(Util.d("")))
                }
                if (discussCountImageView != null) {
                    discussCountImageView!!.setImageResource(R.drawable.ic_discuss_cluster_count_others)
                }
                rlDiscussClusterCount.setBackgroundResource(R.drawable.bg_discuss_cluster_count_others)
            } else {
                val color = Color.parseColor(Util.d(""))
                val drawable: Drawable = DrawableCompat.wrap(SkinUtils.getDrawable(
                    context,
                    R.drawable.ic_discuss_cluster_count_me
                ))
                DrawableCompat.setTint(drawable, color)

                if (discussCountTextView != null) {
                    discussCountTextView!!.setTextColor(Color.parseColor(Util.d("")))
                }
                if (discussCountImageView != null) {
                    discussCountImageView!!.setImageDrawable(drawable)
                }
                rlDiscussClusterCount.setBackgroundResource(R.drawable.bg_discuss_cluster_count_me)
            }
        }
    }
}
