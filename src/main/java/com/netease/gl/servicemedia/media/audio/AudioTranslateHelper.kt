/*
 * Turns an audio file into text with two requests made through AudioHelper.aiLabUploader. The
 * first request uploads the file, and its reply must yield a token. The second asks for the
 * translation with that token. Both replies are split with splitReg and checked against
 * successToken before the second part is used. A null path, an unsuccessful response, a missing
 * token, a reply with fewer than two parts, or any Exception leads to null. The caller waits for
 * both responses.
 */
package com.netease.gl.servicemedia.media.audio

import android.text.TextUtils
import com.netease.gl.servicemedia.component.audio.AudioHelper
import com.netease.xcrash.Util
import java.io.File

object  AudioTranslateHelper {

    /**
     * 返回话音转换结果
     */
    fun getTranslate(path: String?): String? {
        if (path != null) {
            try {
                // Upload the audio file; a successful reply carries a token for the translation query
                val response = AudioHelper.aiLabUploader().upload2AiLab(File(path))
                val successToken = Util.d("")
                val splitReg = Util.d("").toRegex()
                var token: String? = null
                // The upload reply counts only if it splits into at least two parts and its first
                // part equals successToken exactly; the second part is then the token.
                if (response.isSuccessful) {
                    val result = response.body?.string()?.split(splitReg)?.toTypedArray()
                    if (result != null && result.size >= 2) {
                        if (TextUtils.equals(result[0], successToken)) {
                            token = result[1]
                        }
                    }
                }
                val translate = if (!TextUtils.isEmpty(token)) {
                    val transResponse = AudioHelper.aiLabUploader().getTranslation(token)
                    if (transResponse.isSuccessful) {
                        transResponse.body?.string()?.split(splitReg)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // For the translation reply the first part only has to start with successToken,
                // while the upload reply needed an exact match.
                if (translate != null && translate.size >= 2 && translate[0] != null && translate[0].startsWith(
                        successToken
                    )
                ) {
                    return translate[1]
                }
            } catch (e: Exception) {
                // Exceptions from reading the file or from the requests are printed and end in the
                // null return below; Errors are not caught here.
                e.printStackTrace()
            }
        }
        return null
    }
}
