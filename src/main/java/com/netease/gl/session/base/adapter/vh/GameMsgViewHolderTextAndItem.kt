/*
 * Renders a chat message whose attachment carries game content as clickable rich text, and opens a
 * game item's page when one of its spans is tapped. bindContentView parses the attachment's JSON
 * into a GameItemContent, filters the text, and layers web links, short links and game-item spans
 * onto a single SpannableString before emotion rendering. The parsed content is captured by the
 * item-click lambda. A tap then flows through onClickItem, which finds the matching item, and
 * buildUrlWithParams, which turns that item into a URL loaded by the hosting activity's
 * transparent web view. Each method first asks PatchProxy whether a redirect handles it, and
 * returns early if so.
 */
package com.netease.gl.session.base.adapter.vh

import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.common.event.ClickMessageWebLinkEvent
import com.netease.gl.business.common.utils.MsgGameItemUtil
import com.netease.gl.business.common.utils.MsgLinkUtil
import com.netease.gl.business.common.utils.MsgMiniProgramUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.GameItemContent
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.session.game.activity.ITransparentWebViewContainer
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

/**
 * Reuses the text view holder's body view, message and adapter, replacing only how the content is
 * bound.
 */
class GameMsgViewHolderTextAndItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderText(adapter) {

    private fun buildUrlWithParams(gameItem: Map<String, Any?>): String? {
        // When the redirect reports support, its result is returned and the body below is skipped.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(gameItem), this, changeQuickRedirect, false, 126166, arrayOf<Class<*>>(Map::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        } else {
            val urlKey = Util.d("") // key holding the base URL of the item
            val baseUrl = gameItem[urlKey]?.toString()

            // A null result makes onClickItem do nothing.
            if (baseUrl.isNullOrBlank()) return null

            return runCatching {
                val uri = Uri.parse(baseUrl)
                val uriBuilder = uri.buildUpon()

                // The LinkedHashMap keeps first-insertion order, so URL params stay in front and
                // overridden keys keep their original position.
                val mergedParams = LinkedHashMap<String, String>()

                // existing URL query params
                uri.queryParameterNames.forEach { key ->
                    val value = uri.getQueryParameter(key)
                    // For a repeated query name, only the value getQueryParameter returns is kept.
                    if (value != null) {
                        mergedParams[key] = value
                    }
                }

                // new keys/values
                gameItem.entries.forEach { (k, v) ->
                    if (k != urlKey) {
                        // Null values become empty strings, so the key is still appended.
                        val valueStr = v?.toString().orEmpty()
                        mergedParams[k] = valueStr
                    }
                }

                // rebuild query cleanly
                uriBuilder.clearQuery()
                mergedParams.forEach { (k, v) -> uriBuilder.appendQueryParameter(k, v) }

                uriBuilder.build().toString()
            }.getOrNull()
        }
    }

    /**
     * Uses the first item whose id-key value, as a string, equals itemId. A null itemId matches an
     * item lacking that key.
     */
    private fun onClickItem(itemId: String?, gameItemContent: GameItemContent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemId, gameItemContent), this, changeQuickRedirect, false, 126165, arrayOf<Class<*>>(String::class.java, GameItemContent::class.java), Void.TYPE).isSupported) {
            return
        }
        val contentItem = gameItemContent?.items?.firstOrNull { it[Util.d("")]?.toString() == itemId }
        val itemUrl = contentItem?.let { buildUrlWithParams(it) }
        if (itemUrl == null) return
        // If the activity does not implement ITransparentWebViewContainer, the click is silently
        // ignored.
        val container = msgAdapter.container.activity as? ITransparentWebViewContainer
        container?.loadWebView(itemUrl)
    }

    override fun bindContentView() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 126164, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            layoutDirection()
            val attachment = message.attachment
            // Non-game attachments leave game and content null, so the text falls back to whatever
            // transformToShow returns for nulls.
            val gameAttachment = if (attachment is GameAttachment) attachment else null
            val game = gameAttachment?.game
            val context = bodyTextView.context
            val content = JsonUtil.fromJson(
                gameAttachment?.content,
                GameItemContent::class.java
            )
            val isGameGuild = GlGameChatHelper.isGameGuild(message)
            val gameText = GameContentFilterManager.getInstance()
                .transformToShow(
                    game, context, message.uuid, content?.text, true,
                    isGameGuild, message.sourceType, getLinkColor()
                )
            // linkify
            val spannableString = SpannableString(gameText)
            MsgLinkUtil.convert(spannableString, getLinkColor(), isLinkUnderline(),
                object : MsgLinkUtil.Callback {
                    // The anonymous callback has its own redirect field, separate from the
                    // companion's.
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onClickSpan(url: String?, view: View) {
                        if (PatchProxy.proxy(arrayOf<Any?>(url, view), this, changeQuickRedirect, false, 126168, arrayOf<Class<*>>(String::class.java, View::class.java), Void.TYPE).isSupported) {
                            return
                        } else if (view.tag != null) {
                            view.tag = null
                        } else if (NimUIKitImpl.getSessionListener() != null) {
                            NimUIKitImpl.getSessionListener().webLinkClicked(view.context, null, url)
                            // The event is posted only when a session listener exists. url!!
                            // throws if the span supplied no URL.
                            EventbusUtil.post(ClickMessageWebLinkEvent(message, url!!))
                        }
                    }
                })
            MsgMiniProgramUtil.convertShortLink(
                context!!, spannableString,
                SkinUtils.getColor(context, R.color.link_color)
            )
            // Each item span passes its id to onClickItem together with the content parsed during
            // this bind.
            val result = MsgGameItemUtil.convert(spannableString, -13065971) { url -> onClickItem(url, content) }
            EmotionUtil.setTextWithEmotion(
                bodyTextView,
                result,
                GameContentFilterManager.getInstance().getEmotionParameter(
                    game
                )!!
            )
            // Without LinkMovementMethod the spans added above would not receive clicks.
            bodyTextView.movementMethod = LinkMovementMethod.getInstance()
            bodyTextView.setOnLongClickListener(longClickListener)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
