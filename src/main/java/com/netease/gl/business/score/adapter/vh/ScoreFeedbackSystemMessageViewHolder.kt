/*
 * Shows a game-creation IM message as a submission notification row, with its content text,
 * formatted time, cover and avatar. On each bind the row's click listener is replaced. A tap
 * builds an H5 address from the square ID and object ID, chooses the base by whether the build is
 * a test build, opens it through the web launcher and then logs the click. The address takes one
 * of two forms: a rank page when an object ID exists, otherwise a create page that needs only the
 * square ID.
 */
package com.netease.gl.business.score.adapter.vh

import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemScoreNotifyFeedbackBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

/**
 * 投稿
 */
class ScoreFeedbackSystemMessageViewHolder(
    var binding: ItemScoreNotifyFeedbackBinding,
    val activity: GLActivity
) : BaseViewHolder<IMMessage>(
    binding.root,
) {
    companion object {
        private const val CLICK_TYPE_MESSAGE = "message_click"
        private const val BASE_URL_PROD = ""
        private const val BASE_URL_DEV = ""

    }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: IMMessage?, payloads: List<Any>) {
        val msgAttachment = data?.attachment
        // Returning before the binding is touched leaves a recycled row showing its previous
        // message.
        val attachment = msgAttachment as? IGameCreationMsgAttachment ?: return

        binding.apply {
            tvContent.text = attachment.getContent()
            tvTime.text =
                TimeUtil.getTimeShowString(data.time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)

            loadImages(attachment)
            setupClickListener(attachment)
        }
    }

    private fun loadImages(attachment: IGameCreationMsgAttachment) {
        binding.apply {
            GLImageLoader.build(context)
                .displayImage(attachment.getImageUrl())
                .setPlaceHolder(R.drawable.ic_score_cover_default)
                .into(ivScore)

            GLImageLoader.build(context)
                .displayCircleImage(attachment.getAvatar())
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(ivAvatar)
        }
    }

    private fun setupClickListener(attachment: IGameCreationMsgAttachment) {
        binding.root.setOnClickListener {
            // The IDs are read when the row is tapped, from the attachment captured at bind time.
            val squareId = attachment.getSquareID()
            // orEmpty makes a null object ID fall into the create branch, the same as an empty
            // one.
            val objectId = attachment.getObjectID().orEmpty()

            // For example, object ID "42" gives the rank URL with 42 as its tab ID, while a null
            // or "" object ID gives the create URL with only the square ID.
            val url = if (objectId.isNotEmpty()) {
                buildCustomRankUrl(squareId, objectId)
            } else {
                buildCustomRankCreateUrl(squareId)
            }

            // The page opens with the view holder's context, and the click is logged after the
            // launch call returns.
            ImSdks.serviceH5.webLaunchUtil().launch(context, url)
            logClick(attachment)
        }
    }

    private fun buildCustomRankCreateUrl(squareId: String): String {
        // The base comes from the test-build flag, and the square ID is appended last, after a
        // fixed path segment.
        val baseUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        return baseUrl + Util.d("") + squareId
    }

    /**
     * The tabId passed in here is the attachment's object ID, so the square and tab are joined by
     * fixed separators onto the chosen base.
     */
    private fun buildCustomRankUrl(squareId: String, tabId: String): String {
        val baseUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        return baseUrl + Util.d("") + squareId + Util.d("") + tabId
    }

    /**
     * Every map value here is fixed except the page ID and the object ID, which is empty unless
     * the attachment is a GameCreationSystemMsgAttachment.
     */
    private fun logClick(attachment: IGameCreationMsgAttachment) {
        val argsMap = buildMap {
            put(Util.d(""), PageUtils.findPageId(activity))
            put(Util.d(""), Util.d(""))
            put(Util.d(""),
                (attachment as? GameCreationSystemMsgAttachment)?.objectId ?: ""
            )
            put(Util.d(""), Util.d(""))
        }
        Sdks.serviceOtherSdk.trackEvent(Util.d(""), argsMap)
    }
}
