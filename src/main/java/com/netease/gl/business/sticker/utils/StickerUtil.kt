/*
 * Turns a chat image attachment into a sticker model and encodes a string as a run of hex code
 * points. imageToStickerItem copies the size, URL and md5 from the attachment and chooses the MIME
 * type from the attachment's extension, or from its local path when the extension is empty. escape
 * stands alone and needs no earlier call.
 */
package com.netease.gl.business.sticker.utils

import android.text.TextUtils
import com.netease.gl.coreim.chat.common.attach.ImageAttachment
import com.netease.gl.serviceim.api.IStickerUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.share.sticker.model.StickerItem
import com.netease.xcrash.Util
import java.util.Locale

object StickerUtil : IStickerUtil {

    /**
     * A null attachment yields null. The attachment md5 becomes the sticker eid.
     */
    @JvmStatic
    fun imageToStickerItem(attachment: ImageAttachment?): StickerItem? {
        if (attachment != null) {
            return StickerItem().apply {
                cid = Util.d("")
                eid = attachment.md5
                name = Util.d("")
                height = attachment.height
                width = attachment.width
                url = attachment.url
                // When the stored extension is empty, the extension is taken from
                // FileUtil.getExtensionName of the attachment path.
                mimeType = StickerItem.getMimeType(
                    if (TextUtils.isEmpty(attachment.extension)) FileUtil.getExtensionName(attachment.path) else attachment.extension
                )
            }
        }
        return null
    }

    @Throws(Exception::class)
    override fun escape(src: String): String? {
        // An empty input returns null rather than just the prefix.
        if (TextUtils.isEmpty(src)) return null
        val tmp = src
        val codeLength = src.length
        val out = StringBuffer()
        out.append(Util.d(""))
        var i = 0
        var j = 0
        // Append each code point once as upper-case hex, skipping the low half of surrogate pairs
        while (j < codeLength) {
            // For "A😀" (length 3), j=0 adds "41". At j=1 the count becomes 2, so codePointAt(1)
            // adds "1F600". At j=2 the count stays 2 and nothing is added. Digits are neither
            // padded nor separated.
            if (i < src.codePointCount(0, j + 1)) {
                val needToChange = Integer.toHexString(tmp.codePointAt(j))
                out.append(needToChange.uppercase(Locale.getDefault()))
                i++
            }
            j++
        }
        return out.toString()
    }
}
