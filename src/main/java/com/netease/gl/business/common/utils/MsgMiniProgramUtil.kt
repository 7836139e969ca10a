/*
 * Turns short links in chat message text into clickable, colored spans that open a mini program
 * after the user confirms. Both convertShortLink overloads run the same regex, pass the captured
 * group to the launcher's isShortLinkMatchConfig, and mark only the ranges that check accepts. A
 * click looks up the name pair, shows a confirm dialog, launches on confirmation and logs the
 * dialog's exposure and the user's choice. The SpannableString overload marks every accepted
 * match, while the SpannableStringBuilder overload handles only the first.
 */
package com.netease.gl.business.common.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import com.netease.gl.ImSdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.regex.Pattern

/**
 * desc: 跳转微信小程序相关处理
 */
object MsgMiniProgramUtil {

    private const val SHORT_LINK_PREFIX = ""

    // 短链匹配正则
    private var shortLinkRex = StringDecrept.de("")

    /**
     * MsgMiniProgramUtil convertShortLink : 微信短链转换
     *
     * params [context] : Context
     * params [sp] : SpannableString
     * params [foregroundColor] : Int
     */
    fun convertShortLink(context: Context, sp: SpannableString, @ColorInt foregroundColor: Int) {
        // Matching runs on a String copy, and setSpan adds no characters, so match offsets map
        // directly onto sp.
        val matcher = Pattern.compile(shortLinkRex).matcher(sp.toString())
        var index = 0
        // find(index) resets the matcher and searches from index, so each pass starts after the
        // previous match.
        while (matcher.find(index)) {
            val shortLinkUrl = matcher.group()
            val shortLinkMatchUrl = matcher.group(1)
            if (!shortLinkMatchUrl.isNullOrEmpty()) {
                // The check receives the Util.d value, then the captured group, then a trailing
                // slash, and a false result leaves that text unstyled.
                val shortLinkMatchConfig = ImSdks.serviceShareSdk.getMiniProgramLauncher().isShortLinkMatchConfig(context, "${Util.d("")}$shortLinkMatchUrl/")
                val start = matcher.start()
                // Because index advances before the config check, a rejected match is skipped and
                // not tested again.
                index = matcher.end()
                if (shortLinkMatchConfig) {
                    sp.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The name pair is fetched at click time, and if it is null the title
                            // and log fields fall back to an empty string.
                            val miniProgramName = ImSdks.serviceShareSdk.getMiniProgramLauncher().findMiniProgramNamePair(context, shortLink = shortLinkUrl)
                            ImSdks.serviceShareSdk.getMiniProgramLauncher().showConfirmDialog(
                                context = context,
                                title = miniProgramName?.first ?: "",
                            ) { confirmed, _ ->
                                if (confirmed) {
                                    ImSdks.serviceShareSdk.getMiniProgramLauncher().launchMiniProgram(context, shortLinkUrl)
                                }
                                // The click is logged for both answers, and confirmed tells them
                                // apart.
                                ImSdks.serviceShareSdk.getMiniProgramLauncher().logClkConfirmDialog(context, miniProgramName?.first ?: "", miniProgramName?.second ?: "", shortLinkUrl, confirmed)
                            }
                            // This runs as soon as the dialog is requested, not after the user
                            // answers, so every click records an exposure.
                            ImSdks.serviceShareSdk.getMiniProgramLauncher().logExpConfirmDialog(context, miniProgramName?.first ?: "", miniProgramName?.second ?: "", shortLinkUrl)
                        }
                    }, start, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Both spans cover [start, index) with the end excluded, and
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
                    sp.setSpan(ForegroundColorSpan(foregroundColor), start, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * MsgMiniProgramUtil convertShortLink : 微信短链转换
     *
     * params [context] : Context
     * params [sp] : SpannableStringBuilder
     * params [foregroundColor] : Int
     */
    fun convertShortLink(context: Context, sp: SpannableStringBuilder, @ColorInt foregroundColor: Int) {
        val matcher = Pattern.compile(shortLinkRex).matcher(sp.toString())
        // Because find() runs only once, text with two short links gets only the first one made
        // clickable.
        if (matcher.find()) {
            val shortLinkUrl = matcher.group()
            val shortLinkMatchUrl = matcher.group(1)
            // If the first match fails either check, the method ends without styling anything.
            if (!shortLinkMatchUrl.isNullOrEmpty() && ImSdks.serviceShareSdk.getMiniProgramLauncher().isShortLinkMatchConfig(context, "${Util.d("")}$shortLinkMatchUrl/")) {
                val start = matcher.start()
                val end = matcher.end()
                sp.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val miniProgramName = ImSdks.serviceShareSdk.getMiniProgramLauncher().findMiniProgramNamePair(context, shortLink = shortLinkUrl)
                        ImSdks.serviceShareSdk.getMiniProgramLauncher().showConfirmDialog(
                            context = context,
                            title = miniProgramName?.first ?: "",
                        ) { confirmed, _ ->
                            if (confirmed) {
                                ImSdks.serviceShareSdk.getMiniProgramLauncher().launchMiniProgram(context, shortLinkUrl)
                            }
                            ImSdks.serviceShareSdk.getMiniProgramLauncher().logClkConfirmDialog(context, miniProgramName?.first ?: "", miniProgramName?.second ?: "", shortLinkUrl, confirmed)
                        }
                        ImSdks.serviceShareSdk.getMiniProgramLauncher().logExpConfirmDialog(context, miniProgramName?.first ?: "", miniProgramName?.second ?: "", shortLinkUrl)
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                sp.setSpan(ForegroundColorSpan(foregroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

}
