/*
 * Renders AI pet monologue chat messages and opens a web page for them. getAiPetMonologueIconUrl
 * builds a process-wide map from pet name to icon out of the app config on its first call and
 * reuses it on every later call. showWebDetail builds a URL from the chat bot's square id and uid,
 * adding the monologue id when showShare is set, then logs the click and launches the URL. The
 * view holder takes its data binding from an already inflated child view. It fills the mood icon,
 * title, date and content, and caches the highlighted content on the attachment.
 */
package com.netease.gl.session.base.adapter.vh

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.ImSdks
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageItemMsgAiPetMonologueBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.session.aipet.AiPetData
import com.netease.gl.session.aipet.AiPetDmLog
import com.netease.xcrash.Util
import java.net.URLEncoder
import java.util.LinkedHashMap

private const val TAG = "MsgViewHolderAiPetMonologue"

/**
 * Once set, this map is never rebuilt in this file. Config changes after the first lookup are not
 * seen, and an empty map from missing config is cached as well.
 */
var AI_PET_NAME_TO_ICON: Map<String, String>? = null

fun getAiPetMonologueIconUrl(name: String?): String? {
    // The name-to-icon map is built from the app config on first lookup.
    if (AI_PET_NAME_TO_ICON == null) {
        // Items are kept in config order. A duplicate name keeps the icon of the later item, and a
        // missing icon is stored as an empty string.
        val map = LinkedHashMap<String, String>()
        ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 265)
            ?.itemList
            ?.firstOrNull {
                it.name == Util.d("")
            }?.itemList?.forEach {
                map[it.name] = it.icon ?: ""
            }
        AI_PET_NAME_TO_ICON = map
        LogUtil.i(Util.d(""), Util.d("") + map)
    }
    // An unknown or null name yields an empty string instead of null.
    return AI_PET_NAME_TO_ICON?.getOrDefault(name, "")
}

@JvmOverloads
fun showWebDetail(context: Context?, message: IMMessage?, showShare: Boolean = false) {
    val attachment = message?.attachment as? AiPetMonologueAttachment
    val data = attachment?.data
    val chatRoomChatBot = AiPetData.getChatBotModel()

    // The function returns without logging or launching if any of these four values is missing.
    if (chatRoomChatBot == null || attachment == null || data == null || context == null) {
        return
    }

    // Each id is URL-encoded on its own. A null id stays null and is joined into the URL as the
    // text "null".
    val squareId = chatRoomChatBot.squareId?.urlEncode()
    val uid = chatRoomChatBot.uid?.urlEncode()
    val monologueId = data.monologueId?.urlEncode()
    val blindboxHost = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
        Util.d("")
    } else {
        Util.d("")
    }
    // The if-expression is the last operand of the concatenation, so the monologue id is appended
    // only when showShare is true.
    val urlBlindBox = blindboxHost + Util.d("") + squareId + Util.d("") + uid + if (showShare) {
        Util.d("") + monologueId
    } else {
        ""
    }

    AiPetDmLog.clkMonologue(PageUtils.findPageId(context), urlBlindBox)
    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, urlBlindBox)
}

/**
 * URLEncoder applies form encoding, so a space becomes '+'.
 */
private fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

/**
 * AI 宠物独白消息
 */
class MsgViewHolderAiPetMonologue(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
  MsgViewHolderBase(adapter) {

  // This is set only when the content container already has a child. Without one, the long-click
  // setup below fails with UninitializedPropertyAccessException.
  private lateinit var binding: NimMessageItemMsgAiPetMonologueBinding

  override fun getContentResId(): Int {
    return R.layout.nim_message_item_msg_ai_pet_monologue
  }

  @SuppressLint("CheckResult")
  override fun inflateContentView() {
    contentContainer?.let {
      if (it.childCount > 0) {
        binding = DataBindingUtil.bind<ViewDataBinding>(it.getChildAt(0))!! as NimMessageItemMsgAiPetMonologueBinding
        binding.root.setOnClickListener(object : View.OnClickListener {
          override fun onClick(view: View) {
            showWebDetail(context, message, false)
          }
        })
      }
    }
    binding.root.setOnLongClickListener(longClickListener)
  }

  override fun bindContentView() {
    // With no data the views are left as they were, so a recycled holder keeps its previous
    // content.
    val attachment = message?.attachment as? AiPetMonologueAttachment
    val data = attachment?.data ?: return

    GLImageLoader.build(binding.moodIcon)
      .displayImage(getAiPetMonologueIconUrl(data.type))
      .into(binding.moodIcon)
    binding.title.text = data.title
    binding.date.text = data.timeFormat
    // The spannable is built once per attachment, so later changes to its text or highlight are
    // not shown.
    if (attachment.displayContent == null) {
      attachment.displayContent = buildSpannable(data.text, data.highlight)
    }
    binding.content.text = attachment.displayContent
  }

  // Each keyword is colored black at every occurrence, without overlaps. With the text "aaa" and
  // the keyword "aa", the match at 0 ends at 2, and the search from 2 finds nothing more, so only
  // characters 0 to 2 are colored. Spans from different keywords may overlap. Null text returns an
  // empty string.
  fun buildSpannable(text: String?, highlight: List<String>?): CharSequence {
    if (text == null) {
      return ""
    }
    val spannable = SpannableStringBuilder(text)
    highlight?.forEach {
      // an empty keyword would never advance the search position
      if (it.isEmpty()) return@forEach
      var start = text.indexOf(it)
      while (start >= 0) {
        val end = start + it.length
        spannable.setSpan(ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(it, start + it.length)
      }
    }
    return spannable
  }
}
