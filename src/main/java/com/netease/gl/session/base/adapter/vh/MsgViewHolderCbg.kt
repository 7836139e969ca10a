/*
 * Renders a message carrying a CBGMessageAttachment: a body text, an optional clickable link row,
 * and either a rounded banner image or an activity caption. isVersion2() picks both the layout and
 * the bubble backgrounds. inflateContentView must run before bindContentView, because binding
 * dereferences rootView and linkTextView with !!. bindContentView saves the attachment's reference
 * in a field, and onItemClick reads it later to open a web component, so a click acts on the most
 * recently bound message.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.MsgMiniProgramUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceim.business.cbg.attach.CBGMessageAttachment
import com.netease.xcrash.Util

class MsgViewHolderCbg(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    /**
     * Empty means no link row is shown and clicks do nothing; a message without an attachment
     * keeps the value from the previous binding.
     */
    var reference: String = ""
    var bodyTextView: TextView? = null
    var linkTextView: TextView? = null
    var bannerView: ImageView? = null
    var activityTextView: TextView? = null
    var rootView: View? = null

    /**
     * Both layouts must contain every id looked up in inflateContentView.
     */
    override fun getContentResId(): Int =
            if (isVersion2()) R.layout.nim_message_item_cbg_v2 else R.layout.nim_message_item_cbg

    override fun inflateContentView() {
        bannerView = view.findViewById(R.id.iv_banner)
        linkTextView = view.findViewById(R.id.tv_link)
        activityTextView = view.findViewById(R.id.tv_activity_text)
        bodyTextView = view.findViewById(R.id.nim_message_item_text_body)
        rootView = view.findViewById(R.id.ll_message_item_cbg)
    }

    override fun bindContentView() {
        layoutDirection()
        val attachment = message.attachment ?: return
        // The cast is unchecked, so binding assumes the attachment is a CBGMessageAttachment.
        val attach = attachment as CBGMessageAttachment

        val text = attach.text ?: ""
        val activityText = attach.activityText ?: ""
        reference = attach.reference ?: ""
        val banner = attach.banner ?: ""

        // The link row's text comes from Util.d, not from the attachment; reference only decides
        // whether the row is filled.
        val spannableString = SpannableString(Util.d(""))
        if (!TextUtils.isEmpty(reference)) {
            MsgLinkUtil.convert(
                    spannableString,
                    getLinkColor(),
                    object : MsgLinkUtil.Callback {
                        // A non-null tag on the clicked view swallows exactly one click and is
                        // then cleared; otherwise the URL goes to the session listener if one is
                        // registered.
                        override fun onClickSpan(originUrl: String, view: View) {
                            if (view.tag != null) {
                                view.tag = null
                            } else if (NimUIKitImpl.getSessionListener() != null) {
                                NimUIKitImpl.getSessionListener()
                                        .webLinkClicked(view.context, null, originUrl)
                            }
                        }
                    }
            )
            // Short links are converted after ordinary links on the same spannable, and emoji
            // rendering then sets the final text.
            MsgMiniProgramUtil.convertShortLink(context, spannableString, getLinkColor())
            EmotionUtil.setTextWithEmotion(linkTextView!!, spannableString)
        } else {
            linkTextView?.visibility = View.GONE
        }
        bodyTextView?.text = text
        // Banner wins over activity text: with both non-empty only the banner shows, and with
        // neither both views are hidden.
        if (!TextUtils.isEmpty(banner)) {
            GLImageLoader.build(bannerView).displayRoundImage(banner, 6)
                    .into(bannerView)
            bannerView?.visibility = View.VISIBLE
            activityTextView?.visibility = View.GONE
        } else if (!TextUtils.isEmpty(activityText)) {
            activityTextView?.text = activityText
            activityTextView?.visibility = View.VISIBLE
            bannerView?.visibility = View.GONE
        } else {
            activityTextView?.visibility = View.GONE
            bannerView?.visibility = View.GONE
        }
    }

    override fun leftBackground(): Int {
        // Version 2 uses the same rounded drawable on both sides; otherwise the left comes from
        // the base class and the right is 0.
        return if(isVersion2()) R.drawable.bg_round_f7f7f7_12 else super.leftBackground()
    }

    override fun rightBackground(): Int {
        return if(isVersion2()) R.drawable.bg_round_f7f7f7_12 else 0
    }

    override fun onItemClick() {
        if(!TextUtils.isEmpty(reference)) WebComponentLaunchUtil.launch(context, reference)
    }

    /**
     * Runs before the attachment check, so even an empty message clears the root background and
     * sets the body margin to dip2px(67) + dip2px(68), each value converted and rounded on its
     * own.
     */
    private fun layoutDirection() {
        rootView!!.background = null
        setViewMargin(
                bodyTextView,
                ScreenUtil.dip2px(67f) + ScreenUtil.dip2px(68f)
        )
    }
}
