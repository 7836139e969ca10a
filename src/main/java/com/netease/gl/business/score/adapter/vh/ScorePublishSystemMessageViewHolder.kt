/*
 * Binds a score-comment notification whose attachment implements IGameCreationMsgAttachment into
 * an ItemScoreNotifyPublishBinding row and wires up two actions. Tapping the row opens the score
 * detail at the referenced comment and logs a click event, and tapping tvPublish starts a feed
 * post that shares that comment. The Any-typed onBindViewHolder casts the item and forwards it to
 * the typed overload, which works out the comment and sub-comment IDs once and captures them in
 * both listeners. Each entry point first consults PatchProxy and skips its body when a patch
 * handles the call.
 */
package com.netease.gl.business.score.adapter.vh

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreNotifyPublishBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.LinkedHashMap

class ScorePublishSystemMessageViewHolder(
    binding: ItemScoreNotifyPublishBinding,
    val activity: GLActivity,
) : BaseViewHolder<Any>(binding.root) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val CLICK_TYPE_MESSAGE = "message_click"
    }

    /**
     * The backing field is assigned only when PatchProxy does not report the call as supported.
     */
    var binding: ItemScoreNotifyPublishBinding = binding
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    9001,
                    arrayOf<Class<*>>(ItemScoreNotifyPublishBinding::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    override fun findViews() = Unit

    /**
     * Builds the event parameters from the hosting activity's page ID, a fixed value, the
     * attachment's object ID and the given click type, then sends them with trackEvent.
     */
    fun logClick(attachment: IGameCreationMsgAttachment, clkType: String) {
        if (PatchProxy.proxy(
                arrayOf(attachment, clkType),
                this,
                changeQuickRedirect,
                false,
                9003,
                arrayOf<Class<*>>(IGameCreationMsgAttachment::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // LinkedHashMap keeps the parameters in insertion order, and toMap below passes trackEvent
        // a read-only copy.
        val params: MutableMap<String, String?> = LinkedHashMap()
        params[Util.d("")] = PageUtils.findPageId(activity)
        params[Util.d("")] = Util.d("")
        // Only GameCreationSystemMsgAttachment supplies objectId here, so any other
        // implementation, or a null objectId, logs an empty string.
        params[Util.d("")] = when (attachment) {
            is GameCreationSystemMsgAttachment -> attachment.objectId ?: ""
            else -> ""
        }
        params[Util.d("")] = clkType
        Sdks.serviceOtherSdk.trackEvent(
            Util.d(""),
            params.toMap()
        )
    }

    fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf(data, payloads),
                this,
                changeQuickRedirect,
                false,
                9002,
                arrayOf<Class<*>>(IMMessage::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val binding = binding
        // as? binds tighter than ?:, so a null message and an attachment of another type both end
        // the bind here.
        val attachment = data?.getAttachment() as? IGameCreationMsgAttachment ?: return
        binding.tvComment.text = attachment.getContent()
        binding.tvTime.text =
            TimeUtil.getTimeShowString(data.getTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
        // For a reply the detail page targets the parent comment and passes the reply as the
        // sub-comment. For example, a reply with parentID P and commentID C gives commentId P and
        // subCommentId C, while a top-level comment C gives commentId C and subCommentId null,
        // which is later sent as an empty string.
        val commentId = if (attachment.isSubComment) attachment.parentID else attachment.commentID
        val subCommentId = if (attachment.isSubComment) attachment.commentID else null
        binding.root.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9005,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // If the router is null nothing opens, but the click is still logged below.
            ServiceIMSdkImpl.getImTalmeLinRouter()?.launchScoreDetailWithReply(
                context,
                attachment.getObjectID(),
                commentId,
                subCommentId.orEmpty(),
                false
            )
            // Logging runs after the navigation call and uses this bind's attachment.
            logClick(attachment, Util.d(""))
        }
        GLImageLoader.build(context)
            .displayImage(attachment.getImageUrl())
            .setPlaceHolder(R.drawable.ic_score_cover_default)
            .into(binding.ivScore)
        // Unlike the cover, the avatar falls back to avatar_default_head while it loads.
        GLImageLoader.build(context)
            .displayCircleImage(attachment.getAvatar())
            .setPlaceHolder(R.drawable.avatar_default_head)
            .into(binding.ivAvatar)
        // tvPublish has its own click listener, so it consumes its taps and they neither open the
        // detail page nor reach logClick.
        binding.tvPublish.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    9006,
                    arrayOf<Class<*>>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // This call gets the activity instead of the view's context, along with the square and
            // object IDs and the same comment IDs as the detail page.
            ImSdks.compFeedSdk.startPostFeedFromRankingCommentShare(
                activity,
                attachment.getSquareID(),
                attachment.getObjectID(),
                commentId,
                subCommentId.orEmpty(),
            )
        }
    }

    override fun onBindViewHolder(o: Any?, list: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf(o, list),
                this,
                changeQuickRedirect,
                false,
                9004,
                arrayOf<Class<*>>(Any::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Non-IMMessage items throw ClassCastException here, and null is forwarded so the typed
        // overload returns early.
        onBindViewHolder(o as IMMessage?, list)
    }
}
