/*
 * Shows a mini program card message: a title and a rounded cover image, and opens the attachment's
 * URL in the H5 launcher when tapped. The attachment is cast from message.attachment by
 * findAttachment, which stores the result in a field and returns that field on later calls.
 * Binding logs an exposure event, and each click logs a click event. Both events carry the page
 * id, the message uuid and the URL.
 */
package com.netease.gl.session.base.adapter.vh

import android.widget.ImageView
import android.widget.TextView

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

import java.util.HashMap

class MsgViewHolderMiniProgramCard (adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter){

    /**
     * Filled lazily by findAttachment.
     */
    private var attachment: MiniProgramCardAttachment? = null

    private var tvTitle: TextView? = null
    private var ivCover: ImageView? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_mini_program
    }

    override fun inflateContentView() {
        // Views are found on the item view directly; the base inflateContentView is not called.
        tvTitle = view.findViewById(R.id.tv_title)
        ivCover = view.findViewById(R.id.iv_cover)
    }

    override fun bindContentView() {
        val attachment = this.findAttachment()
        if (attachment != null){
            // A missing data object or title shows an empty string.
            tvTitle?.text = attachment.data?.title ?: ""

            ivCover?.let {
                // Empty when data or icon is missing; the same value goes to both
                // displayRoundImage (radius 4) and load, and the placeholder drawable is set.
                val icon = attachment.data?.icon ?: ""
                GLImageLoader
                    .build(it)
                    .displayRoundImage(icon, 4)
                    .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(icon).into(it)

                // Logged on every bind, but only when the cover view was found.
                logExposure()
            }
        }
    }

    override fun onItemClick() {
        super.onItemClick()
        val attachment = this.findAttachment()

        val url = attachment?.data?.url ?: ""
        // A missing or blank URL skips the launch, but the click is still logged below.
        if (!url.isBlank()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }

        logClk()
    }

    private fun findAttachment(): MiniProgramCardAttachment? {
        // Assigns only while the field is null, so after a successful cast later calls return the
        // stored value without reading message again; a failed cast yields null and is retried on
        // the next call.
        if (this.attachment == null) this.attachment = message.attachment as? MiniProgramCardAttachment
        return this.attachment
    }

    /**
     * In version 2 both sides use the same rounded background.
     */
    override fun leftBackground() = if(isVersion2()) R.drawable.bg_round_f7f7f7_12 else super.leftBackground()
    override fun rightBackground() = if(isVersion2()) R.drawable.bg_round_f7f7f7_12 else super.rightBackground()

    /**
     * Sends three parameters: the page id from the context, the message uuid, and the attachment
     * URL, with missing values as empty strings.
     */
    private fun logExposure() {
        val params = HashMap<String, String>()
        params[Util.d("")] = PageUtils.findPageId(context)
        params[Util.d("")] = message.uuid?: ""
        params[Util.d("")] = findAttachment()?.data?.url?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /**
     * Builds the same three parameters as logExposure and sends them through the same event
     * tracker on each click.
     */
    private fun logClk() {
        val params = HashMap<String, String>()
        params[Util.d("")] = PageUtils.findPageId(context)
        params[Util.d("")] = message.uuid?: ""
        params[Util.d("")] = findAttachment()?.data?.url?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

}
