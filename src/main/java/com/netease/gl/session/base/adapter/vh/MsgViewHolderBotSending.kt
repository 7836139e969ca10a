/*
 * Shows a bot message that is still being sent, with no bubble and no side backgrounds. It picks
 * the v2 or older layout through isVersion2 and caches the root and SVGA views when the content is
 * inflated. Each bind aligns the body to the message's side and starts an SVGA animation decoded
 * from assets.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.im.R
import com.netease.xcrash.Util

class MsgViewHolderBotSending(
    adapter: BaseMultiItemFetchLoadAdapter<*, *>,
) : MsgViewHolderBase(adapter) {
    private lateinit var root: ViewGroup
    private lateinit var svgaImageView: SVGAImageView

    override fun getContentResId(): Int = if (isVersion2()) {
        R.layout.nim_message_item_bot_sending_v2
    } else {
        R.layout.nim_message_item_bot_sending
    }

    override fun isShowBubble(): Boolean = false

    override fun leftBackground(): Int = 0

    override fun rightBackground(): Int = 0

    /**
     * This must run before bindContentView, because startSvga reads the lateinit svgaImageView and
     * would throw if it were unset.
     */
    override fun inflateContentView() {
        root = view.findViewById(R.id.root)
        svgaImageView = root.findViewById(R.id.svgaInputing)
    }

    private fun layoutDirection() {
        // Messages laid out on the left align to START, and all others to END.
        setGravity(
            view.findViewById<View>(R.id.message_item_body) as LinearLayout,
            if (isMessageLayoutLeft()) Gravity.START else Gravity.END
        )
    }

    /**
     * The head image is shown only for BOT_PET_P2P sessions.
     */
    override fun isShowHeadImage(): Boolean = message.sessionType == SessionTypeEnum.BOT_PET_P2P

    override fun bindContentView() {
        layoutDirection()
        startSvga()
    }

    /**
     * A new parser and a new decode are created on every bind. The drawable is set and playback
     * starts only in onComplete, so a decode error leaves the view without a drawable.
     */
    private fun startSvga() {
        val parser = SVGAParser(view.context)
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }

            override fun onError(e: Exception) {
            }
        }
        parser.decodeFromAssets(Util.d(""), callback)
    }

    override fun onItemClick() {
        // no-op
    }
}
