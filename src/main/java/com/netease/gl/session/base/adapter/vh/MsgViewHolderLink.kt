/*
 * Renders a chat message that carries a link attachment as one of two card layouts, and handles
 * taps, exposure logging and a server-side state update. refresh parses the attachment's ext JSON
 * into linkAttachmentExt before the base refresh runs, so bindContentView and the background
 * methods can see whether a msgUi block exists: with it the v2 card is shown, without it the v1
 * card. A tap opens the URL, logs the click, attempts a state update, and registers a lifecycle
 * observer that retries the update when the host resumes after a pause. Each state update runs on
 * an IO coroutine in the host's lifecycle scope and writes the returned status back through the
 * message service.
 */
package com.netease.gl.session.base.adapter.vh

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.attach.LinkAttachmentExt
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageItemLinkV1Binding
import com.netease.gl.im.databinding.NimMessageItemLinkV2Binding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.ExposureLogHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

open class MsgViewHolderLink(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter), ILogCircle {
    //v1
    private var linkLayoutV1: View? = null
    /**
     * Both bindings are created once in inflateContentView, and each bind shows one card and hides
     * the other by toggling visibility.
     */
    private var bindingV1: NimMessageItemLinkV1Binding? = null
    //v2
    private var linkLayoutV2: View? = null
    private var bindingV2: NimMessageItemLinkV2Binding? = null

    protected var attachment: MsgAttachment? = null
    /**
     * Reassigned only in refresh, and only when the attachment is a LinkAttachment.
     */
    private var linkAttachmentExt: LinkAttachmentExt? = null

    /**
     * A non-null observer means a retry after return is pending; hasPaused records whether the
     * host has left RESUMED since it was registered.
     */
    private var resumeObserver: LifecycleEventObserver? = null
    private var hasPaused: Boolean = false

    override fun bindContentView() {
        attachment = linkAttachment
        if (attachment is LinkAttachment) {
            val link = attachment as LinkAttachment
            // The v2 card needs refresh to have already parsed ext into an object that has msgUi;
            // any other case falls back to v1.
            if (linkAttachmentExt != null && linkAttachmentExt!!.msgUi != null) {
                bindLinkContentV2(linkAttachmentExt!!)
            } else {
                bindLinkContentV1(link)
            }
        }
    }

    /**
     * Reading this property also overwrites the attachment field as a side effect.
     */
    open val linkAttachment: MsgAttachment?
        get() {
            attachment = message.attachment
            return attachment
        }

    override fun inflateContentView() {
        //v1
        linkLayoutV1 = view.findViewById(R.id.link_layout_v1)
        // The non-null assertions require the content layout to contain both link_layout_v1 and
        // link_layout_v2; a missing id throws here.
        bindingV1 = DataBindingUtil.bind(linkLayoutV1!!)
        //v2
        linkLayoutV2 = view.findViewById(R.id.link_layout_v2)
        bindingV2 = DataBindingUtil.bind(linkLayoutV2!!)
    }

    private fun bindLinkContentV1(link: LinkAttachment) {
        bindingV1?.root?.visibility = View.VISIBLE
        bindingV2?.root?.visibility = View.GONE
        // Cover priority: an icon URL if present, then a fixed image for assistant messages, then
        // the default link image.
        if (!TextUtils.isEmpty(link.icon)) {
            bindingV1?.ivCover?.loadAsUrl(link.icon, R.drawable.nim_message_item_round_bg, R.drawable.ic_link_default, R.drawable.placeholder_pic_rectangle)
        } else {
            if (link.isFromAssistant){
                bindingV1?.ivCover?.setImageResource(R.drawable.ic_user_guide_login)
            }else{
                bindingV1?.ivCover?.loadAsResource(R.drawable.ic_link_default, R.drawable.nim_message_item_round_bg)
            }
        }
        bindingV1?.tvMessageTitle?.text = link.title
        // When there is no description, the URL is shown in its place.
        if (!TextUtils.isEmpty(link.desc)) {
            bindingV1?.tvMessageContent?.text = link.desc
        } else {
            bindingV1?.tvMessageContent?.text = link.url
        }
    }

    private fun bindLinkContentV2(linkExt: LinkAttachmentExt){
        // Returns before touching visibility, so a missing msgUi leaves the cards as they were.
        val msgUi = linkExt.msgUi ?: return
        bindingV1?.root?.visibility = View.GONE
        bindingV2?.root?.visibility=View.VISIBLE
        //description
        bindingV2?.tvDesc?.text = msgUi.cardName
        //图片
        GLImageLoader.build(context)
                .displayImage(msgUi.cardImg)
                .into(bindingV2?.ivImage)

        GLImageLoader.build(context)
                .displayImage(msgUi.cardIcon)
                .into(bindingV2?.ivMiniIcon)

        val stateName = msgUi.stateName
        if (stateName.isNullOrEmpty()){
            bindingV2?.tvTitle?.text = msgUi.cardTitle
        }else{
            // Example: stateName "Done" and cardTitle "Pay" give "Done Pay"; both spans cover
            // indices 0 to 4, so only the badge text is styled and the trailing space stays plain
            // as a gap.
            val head = "$stateName "
            val title = head + msgUi.cardTitle
            val builder = SpannableStringBuilder(title)
            val start = 0
            val end = start + stateName.length
            // Two dp converted to pixels and passed as both padding arguments of the rounded
            // background span.
            val padding = DisplayUtil.dip2px(context, 2f)
            builder.setSpan(AbsoluteSizeSpan(10, true),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The badge background is parsed from a color string and its text is drawn in white.
            builder.setSpan(RoundBackgroundColorSpan(
                    (Util.d("").parseToColor()),
                    Color.WHITE, padding, padding), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            bindingV2?.tvTitle?.text = builder
        }
    }

    override fun refresh() {
        attachment = linkAttachment
        if (attachment is LinkAttachment) {
            val link = attachment as LinkAttachment
            linkAttachmentExt = JsonUtil.fromJson(link.ext, LinkAttachmentExt::class.java)
            // Normalising a null stateName to empty means a present msgUi always has a non-null
            // stateName after refresh.
            if (linkAttachmentExt?.msgUi?.stateName == null){
                linkAttachmentExt?.msgUi?.stateName = ""
            }
            // Messages whose attachment is not a LinkAttachment skip the base refresh entirely.
            super.refresh()
        }
    }

    override fun getContentResId(): Int = R.layout.nim_message_item_link

    override fun onItemClick() {
        super.onItemClick()
        // The fast-click guard comes after super.onItemClick, so base click handling still runs on
        // rapid taps.
        if (Utils.isFastClick()) {
            return
        }
        val attachment = this.attachment
        if (attachment is LinkAttachment) {
            // Registered before the page is launched, so the pause caused by leaving the screen is
            // observed and the update retries on return.
            markPendingRefresh()
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, attachment.url, "")
            clickMsgLog(attachment, linkAttachmentExt)
            // This immediate attempt plus the retry on resume can send the state update twice for
            // one tap.
            tryUpdateMsgState(linkAttachmentExt)
        }
    }

    override fun rightBackground(): Int {
        // The ext card background is used only when isVersion2 holds and msgUi exists; otherwise
        // the base or fixed selectors apply.
        return if(isVersion2()){
            if(linkAttachmentExt?.msgUi != null) R.drawable.sh_link_ext_message_bg else super.rightBackground()
        }else{
            R.drawable.nim_message_item_right_2_selector
        }
    }

    override fun leftBackground(): Int {
        return if(isVersion2()){
            if(linkAttachmentExt?.msgUi != null) R.drawable.sh_link_ext_message_bg else super.leftBackground()
        }else{
            R.drawable.nim_message_item_left_selector
        }
    }

    override fun isSupportShark(): Boolean {
        return true
    }

    /**
     * Exposure is logged only for link attachments, with the same fields as the generic click
     * event.
     */
    override fun exposure_pre() {
        val attachment = this.attachment
        if (attachment is LinkAttachment) {
            exposeMsgLog(attachment, linkAttachmentExt)
        }
    }

    private fun clickMsgLog(linkAttachment: LinkAttachment, linkExt: LinkAttachmentExt?) {
        // Assistant messages also get an attributed event carrying the message uuid, the
        // description and the URL wrapped in a JSON ext.
        if (linkAttachment.isFromAssistant){
            val ext = JsonObject()
            ext.addProperty(Util.d(""), linkAttachment.url)
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                message.uuid, Util.d(""),
                linkAttachment.desc,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                ext.toString()
            )
        }
        // The generic click event holds the page id, the URL, and the serialised ext when it was
        // parsed.
        val map: MutableMap<String, String> = mutableMapOf()
        map[Util.d("")] = PageUtils.findPageId(context)
        map[Util.d("")] = linkAttachment.url
        linkExt?.let {
            map[Util.d("")] = JsonUtil.toJsonString(it)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    private fun exposeMsgLog(linkAttachment: LinkAttachment, linkExt: LinkAttachmentExt?) {
       // runCatching swallows any exception thrown while building or sending the exposure event;
       // the click log has no such guard.
       runCatching {
           val map: MutableMap<String, String> = mutableMapOf()
           map[Util.d("")] = PageUtils.findPageId(context)
           map[Util.d("")] = linkAttachment.url
           linkExt?.let {
               map[Util.d("")] = JsonUtil.toJsonString(it)
           }
           Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
       }
    }

    override fun getModuleInfo(): String {
        val attachment = attachment
        // Returns an empty string when the attachment is not a link or there is no message.
        return if (attachment !is LinkAttachment || message == null) {
            ""
        } else {
            val extra = JsonObject()
            extra.addProperty(Util.d(""), message.uuid)
            extra.addProperty(Util.d(""), attachment.desc)
            extra.toString()
        }
    }

    override fun isVailLogUnit(): Boolean {
        return ExposureLogHelper.isValidInsideLogUnit(view)
    }

    override fun log_consume(startTime: Long, endTime: Long) {
        // Circle exposure is reported only for assistant sessions.
        if (message != null && GLAssistantHelper.isAssistant(message.sessionId)) {
            ExposureLogHelper.logCircleExpose(Util.d(""), "", moduleInfo, startTime, endTime)
        }
    }

    /**
     * Prefers the chat room message id and falls back to the id the message service reports.
     */
    private val messageId: String?
        get() {
            val chatRoomInfo = message.chatRoomInfo
            return chatRoomInfo?.msgId?.toString()
                ?: Sdks.serviceIMSdk.msgService().getMessageId(message)
        }

    /**
     * Non-chatroom types use the enum name uppercased, for example Team becomes TEAM; Locale.ROOT
     * keeps the casing independent of the device locale.
     */
    private val msgType: String
        get() = if (message.sessionType == SessionTypeEnum.Chatroom) {
            Util.d("")
        } else {
            message.sessionType.name.uppercase(Locale.ROOT)
        }

    private fun markPendingRefresh() {
        // At most one observer is registered at a time, so repeated taps before returning do not
        // stack observers.
        if (resumeObserver != null) return
        val lifecycleOwner = context as? LifecycleOwner ?: return
        // If the host is already below RESUMED at registration, hasPaused starts true and the next
        // ON_RESUME triggers the update.
        hasPaused = !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        resumeObserver = LifecycleEventObserver { owner, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    hasPaused = true
                }

                Lifecycle.Event.ON_RESUME -> {
                    // A resume with no pause since registration is ignored and the observer stays
                    // registered.
                    if (hasPaused) {
                        tryUpdateMsgState(linkAttachmentExt)
                        removeResumeObserver()
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Destruction removes the observer without retrying the update.
                    removeResumeObserver()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(resumeObserver!!)
    }

    /**
     * Removes the observer through the current context's lifecycle and resets both fields so a
     * later tap can register again.
     */
    private fun removeResumeObserver() {
        val observer = resumeObserver
        if (observer != null) {
            (context as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        }
        resumeObserver = null
        hasPaused = false
    }

    private fun tryUpdateMsgState(linkExt: LinkAttachmentExt?) {
        // Any missing business id, type, message id or repository ends the attempt silently.
        if (linkExt == null) return
        val business = linkExt.business ?: return
        val businessId = business.id ?: return
        val businessType = business.type ?: return
        val msgId = messageId ?: return
        val msgType = msgType
        val channelId = message.chatRoomInfo?.channelId
        val repo = RepoHelper.getChatExtRepo() ?: return
        (context as? LifecycleOwner ?: return).lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, ex -> ex.printStackTrace() }
        ) {
            // A null statusResult ends the coroutine without writing anything back; thrown
            // exceptions only reach the handler, which prints them.
            val result = repo.updateMsgState(
                businessId,
                businessType,
                msgId,
                msgType,
                channelId
            ).statusResult ?: return@launch
            // Writes the returned status code and name onto the local message for this business id
            // and type.
            Sdks.serviceIMSdk
                .msgService()
                .updateLinkMsgState(
                    message,
                    businessId,
                    businessType,
                    result.statusCode,
                    result.statusName
                )
        }
    }

}
