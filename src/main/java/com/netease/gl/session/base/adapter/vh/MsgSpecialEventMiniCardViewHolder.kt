/*
 * Shows a game special-event profile attachment as a small chat card with the role avatar, role
 * name, icon, title and brief, and tracks how the card is shown and clicked. The layout comes from
 * isVersion2, and inflateContentView looks up the card's views in it. bindContentView stores the
 * message's attachment in gameSpecialEventProfileAttachment and fills the views from it. It then
 * sends a tracking event carrying the friendInfo and cardInfo JSON. A click opens the attachment's
 * link and sends a second event through clkLog.
 */
package com.netease.gl.session.base.adapter.vh

import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * Declared open so subclasses can override attachment, cardInfo and friendInfo.
 */
open class MsgSpecialEventMiniCardViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?): MsgViewHolderBase(
    adapter
) {
  private var ivAvatar: ImageView? = null
  private var tvNickname: TextView? = null
  private var tvGameProfile: TextView? = null

  private var ivIcon: ImageView? = null
  private var tvTitle: TextView? = null
  private var tvBrief: TextView? = null

  /**
   * Written only in bindContentView, and never cleared. Before the first bind it is null, so
   * onItemClick launches a null link and cardInfo writes empty title and desc.
   */
  var gameSpecialEventProfileAttachment: GameSpecialEventProfileAttachment? = null

  override fun getContentResId(): Int {
    return if (isVersion2) {
      R.layout.item_game_special_event_small_card
    } else {
      R.layout.item_game_special_event_small_card_v1
    }
  }

  override fun inflateContentView() {
    ivAvatar = findViewById(R.id.iv_avatar)
    tvNickname = findViewById(R.id.tv_nickname)
    tvGameProfile = findViewById(R.id.tv_game_profile)

    ivIcon = findViewById(R.id.iv_icon)
    tvTitle = findViewById(R.id.tv_title)
    tvBrief = findViewById(R.id.tv_brief)
  }

  override fun bindContentView() {
    // When the message holds another attachment type, no view is touched and no event is sent. The
    // field keeps whatever an earlier bind stored in it.
    attachment?.let {
      // This must be assigned before bindAttachmentView and cardInfo run, because both read the
      // field rather than the message.
      gameSpecialEventProfileAttachment = it
      bindAttachmentView()
      Sdks.serviceLogSdk.eventTracker()
          .trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(context), Util.d(""),
              friendInfo, Util.d(""),
              cardInfo)
    }
  }

  open val attachment: GameSpecialEventProfileAttachment?
    get() {
      return message.attachment as? GameSpecialEventProfileAttachment
    }

  /**
   * The JSON is rebuilt on each access. A null roleName goes into the string template as the text
   * "null", while title and desc fall back to empty strings.
   */
  open val cardInfo: String
    get() {
      val obj = JSONObject()
      val value = gameSpecialEventProfileAttachment?.roleName
      obj.put(Util.d(""), "$value${Util.d("")}")
      val title = gameSpecialEventProfileAttachment?.title ?: ""
      obj.put(Util.d(""), title)
      val desc = gameSpecialEventProfileAttachment?.desc ?: ""
      obj.put(Util.d(""), desc)
      obj.put(Util.d(""), "")
      obj.put(Util.d(""), Util.d(""))
      return obj.toString()
    }

  /**
   * Adds the click type and a flag chosen by doLike, which defaults to false, to the same
   * friendInfo and cardInfo attributes used when the card is bound.
   */
  private fun clkLog(clkType: String, doLike: Boolean = false) {
    val obj = JSONObject()
    obj.put(Util.d(""), clkType)
    val value = if (doLike) Util.d("") else Util.d("")
    obj.put(Util.d(""), value)
    val content = obj.toString()
    Sdks.serviceLogSdk.eventTracker()
        .trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(context), Util.d(""),
            friendInfo, Util.d(""),
            cardInfo, Util.d(""), content)
  }

  override fun onItemClick() {
    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, gameSpecialEventProfileAttachment?.link)
    clkLog(Util.d(""))
  }

  override fun leftBackground(): Int {
    return 0
  }

  override fun rightBackground(): Int {
    return 0
  }

  fun bindAttachmentView() {
    tvNickname?.let {
      it.text = gameSpecialEventProfileAttachment?.roleName
    }
    GLImageLoader.build(ivAvatar).options()
        .setErrorPlaceHolder(R.drawable.avatar_default_head)
        .setLoadingPlaceHolder(R.drawable.avatar_default_head)
        .load(gameSpecialEventProfileAttachment?.roleAvatar)
        .into(ivAvatar)

    // The icon is loaded only when the attachment has one. A recycled holder whose new attachment
    // has no icon keeps showing the previous image.
    gameSpecialEventProfileAttachment?.icon?.let {
      GLImageLoader.build(ivIcon).options()
          .setErrorPlaceHolder(R.drawable.default_image)
          .setLoadingPlaceHolder(R.drawable.default_image)
          .load(it)
          .into(ivIcon)
    }

    tvTitle?.let {
      it.text = gameSpecialEventProfileAttachment?.title
    }

    tvBrief?.let {
      it.text = gameSpecialEventProfileAttachment?.desc
    }
  }

  open val friendInfo: String
    get() {
      val obj = JSONObject()
      // The id is the session id of the adapter container's current session, and a null id is
      // written as an empty string.
      val id = msgAdapter.container.messageSession.sessionId
      val value = id ?: ""
      obj.put(Util.d(""), value)
      return obj.toString()
    }
}
