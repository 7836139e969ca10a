/*
 * Renders a shared group card from a SquareGroupAttachment. The card holds the group name, avatar
 * and background images loaded through GLImageLoader, and an info line coloured from the feed and
 * follow counts. The layout is inflated and its views looked up once in init. bindData can
 * therefore be called again on the same instance to show another attachment. bindData first checks
 * PatchProxy and returns early when a redirect handles it.
 */
package com.netease.gl.common.ui.scence

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment
import com.netease.xcrash.Util

class GroupShareSceneView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0,
) : FrameLayout(context,
    attributeSet,
    defAttr) {
    /**
     * These lateinit views are assigned in init right after inflation, so they are ready before
     * any bindData call.
     */
    private lateinit var tvGroupName: TextView
    private lateinit var tvGroupInfo: TextView
    private lateinit var ivGroupAvatar: ImageView
    private lateinit var ivGroupBg: ImageView

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        inflate(context, R.layout.layout_share_group, this)
        tvGroupName = findViewById(R.id.tv_group_name)
        tvGroupInfo = findViewById(R.id.tv_group_info)
        ivGroupAvatar = findViewById(R.id.iv_group_avatar)
        ivGroupBg = findViewById(R.id.iv_group_background)
    }


    fun bindData(attachment: SquareGroupAttachment) {
        if (PatchProxy.proxy(arrayOf(attachment), this, changeQuickRedirect, false, 13598, arrayOf(
                SquareGroupAttachment::class.java), Void.TYPE).isSupported) return
        tvGroupName.text = attachment.name
        val imgLoader = GLImageLoader.build(
            ivGroupAvatar
        )
        imgLoader
            .displayRoundImage(attachment.icon, 6)
            .into(ivGroupAvatar)
        GLImageLoader.build(ivGroupBg)
            .displayRoundImage(attachment.background, 4)
            .setPlaceHolder(null)
            .into(ivGroupBg)
        val feedNum = attachment.getShowFeedNum()
        val followNum = attachment.getShowFollowNum()
        // The info text joins four pieces in order: feedNum, a Util.d piece, followNum, then a
        // second Util.d piece.
        val infoBaseText = feedNum + Util.d("") + followNum + Util.d("")
        val styleBaseText = SpannableStringBuilder(infoBaseText)
        // Both colour strings must be accepted by Color.parseColor, which throws
        // IllegalArgumentException for anything it cannot parse.
        val normalColor = Util.d("")
        val bigColor = Util.d("")
        // Spans alternate normal and big colours over the four pieces. The offsets assume the
        // piece after feedNum is exactly 6 characters long. For example, feedNum "12" and
        // followNum "3" give ranges 0–2 normal, 2–8 big, 8–9 normal, and 9 to the end big.
        styleBaseText.setSpan(ForegroundColorSpan(Color.parseColor(normalColor)), 0, feedNum.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        styleBaseText.setSpan(ForegroundColorSpan(Color.parseColor(bigColor)), feedNum.length, feedNum.length  + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        styleBaseText.setSpan(ForegroundColorSpan(Color.parseColor(normalColor)), feedNum.length + 6, feedNum.length + followNum.length + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        styleBaseText.setSpan(ForegroundColorSpan(Color.parseColor(bigColor)), feedNum.length + followNum.length + 6, infoBaseText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvGroupInfo.text = styleBaseText
    }
}
