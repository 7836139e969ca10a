/*
 * A chat message view holder that renders an image-text attachment as a cover image, a title, a
 * description and at most one action button, and writes exposure and click logs. bindContentView
 * casts the message attachment, sizes the cover, fetches the session's cached service info and
 * then fills each view; if the attachment is not an ImageTextAttachment, no view is touched.
 * Tapping the item opens the attachment url, and tapping the button dispatches on the button's
 * type. The exposure and click logs use mServiceInfo, so they report the value from the most
 * recent bind.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.View
import android.widget.TextView
import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.log.ExposureLogHelper
import com.netease.gl.service.base.roundedimageview.RoundedImageView
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ImageTextButton
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.gl.session.functionservice.FunctionServiceDataCache
import com.netease.gl.session.functionservice.FunctionServiceLogHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class MsgViewHolderImageTextWithButton(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter), ILogCircle {

    private var mIvCover: RoundedImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvDesc: TextView? = null
    private var mTvButton: TextView? = null

    private var mAttachment: ImageTextAttachment? = null
    /**
     * Fetched again on each successful bind from FunctionServiceDataCache by session id, and stays
     * null until then.
     */
    private var mServiceInfo: FunctionServiceInfoEntity? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_image_text_with_button
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun inflateContentView() {
        mIvCover = findViewById(R.id.riv_cover)
        mTvTitle = findViewById(R.id.tv_title)
        mTvDesc = findViewById(R.id.tv_content)
        mTvButton = findViewById(R.id.tv_action)
    }

    override fun bindContentView() {
        mAttachment = message?.attachment as? ImageTextAttachment
        mAttachment?.let {
            // The cover width is the display width minus 54dp, for example 1080px minus 162px at
            // density 3, giving 918px.
            mIvCover?.layoutParams?.width = ScreenUtil.getDisplayWidth(context) - ScreenUtil.dip2px(54f)
            mServiceInfo = FunctionServiceDataCache.getServiceInfo(message.sessionId)
            setCover(mAttachment?.imgUrl)
            setTitle(mAttachment?.title)
            setDesc(mAttachment?.brief)
            setButton()
        }
    }

    override fun onItemClick() {
        super.onItemClick()
        ImSdks.serviceH5.webLaunchUtil().launch(context, mAttachment?.url)
        // This logs after the launch call, with the same arguments as the button click log but
        // without a button text.
        FunctionServiceLogHelper.logClkChatServiceAccMsg(PageUtils.findPageId(context), message, mServiceInfo, Util.d(""))
    }

    override fun shouldDisplayNick(): Boolean {
        return false
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun getModuleInfo(): String {
        return ""
    }

    override fun log_consume(startTime: Long, endTime: Long) {}

    override fun isVailLogUnit(): Boolean {
        return ExposureLogHelper.isVailLogUnit(view)
    }

    override fun exposure_pre() {
        FunctionServiceLogHelper.logExpChatServiceAccMsg(PageUtils.findPageId(context), message, mServiceInfo)
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    private fun setCover(url: String?) {
        mIvCover?.let { imageView ->
            GLImageLoader.build(imageView.context)
                .displayImage(url)
                .into(imageView)
        }
    }

    private fun setTitle(title: String?) {
        // A null or empty title hides the view, and the text is still reset to "" so a recycled
        // holder never keeps an earlier title.
        mTvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        mTvTitle?.text = title ?: ""
    }

    private fun setDesc(desc: String?) {
        mTvDesc?.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        mTvDesc?.text = desc ?: ""
    }

    private fun setButton() {
        // Only the first button whose isValid is true is used, and any later buttons are ignored;
        // with no such button, the view is hidden.
        val firstEnableBtn = mAttachment?.buttons?.firstOrNull { it.isValid }
        mTvButton?.visibility = if (firstEnableBtn != null) View.VISIBLE else View.GONE
        mTvButton?.text = firstEnableBtn?.text
        // The listener captures firstEnableBtn from this bind, so a rebind replaces it with the
        // current message's button.
        mTvButton?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            handelButtonClick(firstEnableBtn)
            // The click log is written even when handelButtonClick returns early.
            FunctionServiceLogHelper.logClkChatServiceAccMsg(PageUtils.findPageId(it.context), message, mServiceInfo, Util.d(""),
                    firstEnableBtn?.text)
        }
    }

    private fun handelButtonClick(button: ImageTextButton?) {
        // A null button or a tap that Utils.isFastClick flags ends the method with no action.
        if (button == null || Utils.isFastClick()) {
            return
        }
        // 7 and 8 are event codes passed on to the adapter's listener
        when (button.type) {
            // Each branch compares the type with a value from Util.d; only the first matching
            // branch runs, and an unmatched type does nothing.
            Util.d("") -> {
                msgAdapter?.eventListener?.onViewHolderEvent(mTvButton, view, message, 7)
            }
            Util.d("") -> {
                // This branch opens the button's own url, not the attachment url used by the item
                // click.
                ImSdks.serviceH5.webLaunchUtil().launch(context, button.url)
            }
            Util.d("") -> {
                msgAdapter?.eventListener?.onViewHolderEvent(mTvButton, view, message, 8)
            }
        }
    }
}
