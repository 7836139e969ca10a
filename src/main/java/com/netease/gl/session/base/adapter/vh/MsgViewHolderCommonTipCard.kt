/*
 * Renders a card-width tip message as a middle item with no avatar or nickname, and sends taps to
 * a web page or to the game-center SDK. inflateContentView caches the card's views, and then
 * bindContentView reads the CommonTipCardAttachment. It stores the attachment with the session's
 * function-service info and fills each view, hiding optional fields that are empty. onItemClick
 * and the exposure hook both read the attachment and service info stored by the last bind. Both
 * click and exposure events go through FunctionServiceLogHelper.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.CommonTipCardAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.log.ExposureLogHelper
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.gl.session.functionservice.FunctionServiceDataCache
import com.netease.gl.session.functionservice.FunctionServiceLogHelper
import com.netease.xcrash.Util

/**
 * 通用提示卡
 */
class MsgViewHolderCommonTipCard(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter),ILogCircle {
    /**
     * Set only by bindContentView; onItemClick does nothing while this is null.
     */
    private var mAttachment: CommonTipCardAttachment? = null
    /**
     * Function-service info for the message's session, passed to the click and exposure logs; it
     * stays null when the cache has nothing for the session.
     */
    private var mServiceInfo: FunctionServiceInfoEntity ?= null
    private var mClRoot: ConstraintLayout? = null
    private var mIvTitleIcon: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvDescTitle: TextView? = null
    private var mTvDesc: TextView? = null
    private var mTvJump: TextView? = null

    override fun bindContentView() {
        (message?.attachment as? CommonTipCardAttachment)?.let {
            mAttachment = it
            //卡宽
            mClRoot?.layoutParams?.width = ScreenUtil.getDisplayWidth(context) - ScreenUtil.dip2px(32f)

            mServiceInfo = FunctionServiceDataCache.getServiceInfo(message.sessionId)
            setTitleIcon(mAttachment?.titleIcon)
            setTitle(mAttachment?.title)
            setContent(mAttachment?.content)
            setDescInfo(mAttachment?.descTitle, mAttachment?.desc)
            setJumpButton(mAttachment?.jump)
        }
    }


    /**
     * This must run before bindContentView, because every setter skips a view whose cached
     * reference is still null.
     */
    override fun inflateContentView() {
        mClRoot = findViewById(R.id.cl_root)
        mIvTitleIcon = findViewById(R.id.iv_title_icon)
        mTvTitle = findViewById(R.id.tv_title)
        mTvContent = findViewById(R.id.tv_content)
        mTvDescTitle = findViewById(R.id.tv_desc_title)
        mTvDesc = findViewById(R.id.tv_desc)
        mTvJump = findViewById(R.id.tv_jump)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_common_tip_card
    }

    override fun onItemClick() {
        super.onItemClick()
        mAttachment?.apply {
            // The when checks branches in order and the first matching type wins. One type opens
            // the jump URL, and three types pass the jump appKey to the game-center SDK. One type
            // opens game management with no jump data, and any other type falls back to the URL.
            when (type) {
                Util.d("") -> {
                    jump?.url?.let {
                        if (it.isNotEmpty()) {
                            ImSdks.serviceH5.webLaunchUtil().launch(context, it)
                            logClick()
                        }
                    }
                }
                Util.d(""),
                Util.d(""),
                Util.d("") -> {
                    // An appKey that is missing or empty launches nothing and logs nothing.
                    jump?.appKey?.let {
                        if (it.isNotEmpty()) {
                            ImSdks.serviceGameCenterSdk.handleGameManagementAndExecuteAction(context, Util.d(""), it)
                            logClick()
                        }
                    }

                }
                Util.d("") -> {
                    // This branch reads no jump data and always logs the click.
                    ImSdks.serviceGameCenterSdk.handleGameManagement(context, Util.d(""))
                    logClick()
                }
                else -> {
                    // Unmatched types behave like the first branch: they open the URL only if it
                    // is non-empty.
                    jump?.url?.let {
                        if (it.isNotEmpty()) {
                            ImSdks.serviceH5.webLaunchUtil().launch(context, it)
                            logClick()
                        }
                    }
                }
            }
        }

    }

    private fun logClick() {
        // Reports the click with the page id found from the context, the message, and the service
        // info from the last bind.
        FunctionServiceLogHelper.logClkChatServiceAccMsg(PageUtils.findPageId(context),message, mServiceInfo, Util.d(""))
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun shouldDisplayNick(): Boolean {
        return false
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    private fun setTitleIcon(url: String?) {
        mIvTitleIcon?.apply {
            // The icon is visible only for a non-empty URL; or-ing with false leaves the URL check
            // as the whole condition.
            visibility = if ((false or (url.isNullOrEmpty())).not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Image loading is skipped entirely when the URL is null or empty.
        if (url.isNullOrEmpty().not()) mIvTitleIcon?.let {
            GLImageLoader.build(context).displayImage(url).into(it)
        }
    }

    private fun setTitle(title: String?) {
        mTvTitle?.apply {
            // Title and content follow the same rule: the view is hidden when the value is null or
            // empty, and its text falls back to an empty string.
            visibility = if ((false or (title.isNullOrEmpty())).not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = title ?: ""
        }
    }

    private fun setContent(content: String?) {
        mTvContent?.apply {
            visibility = if ((false or (content.isNullOrEmpty())).not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = content ?: ""
        }
    }

    private fun setDescInfo(descTitle: String?, desc: String?) {
        mTvDescTitle?.apply {
            // Unlike the other fields, the description title is always made visible, even when its
            // text is empty.
            visibility = View.VISIBLE
            text = descTitle ?: ""
        }
        mTvDesc?.apply {
            visibility = if ((false or (desc.isNullOrEmpty())).not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = desc ?: ""
        }
    }

    private fun setJumpButton(jump: CommonTipCardAttachment.JumpInfo?) {
        mTvJump?.apply {
            // Only the label is set here, and this method never changes the button's visibility.
            text = jump?.text ?: ""
        }
    }

    override fun exposure_pre() {
        // Logs exposure with the service info stored by the last bind, which is null if no bind
        // has run yet.
        FunctionServiceLogHelper.logExpChatServiceAccMsg(PageUtils.findPageId(context),message, mServiceInfo)
    }

    override fun log_consume(startTime: Long, endTime: Long) {}
    override fun getModuleInfo(): String {
        return ""
    }
    override fun isVailLogUnit(): Boolean {
        // ExposureLogHelper decides from the item view whether this holder counts for exposure
        // logging.
        return ExposureLogHelper.isVailLogUnit(view)
    }
}
