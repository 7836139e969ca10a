/*
 * Turns the audio file at the given path into translated text through two requests to the media
 * SDK's AI lab uploader. The first request uploads the file and takes an id from its reply, and
 * the second asks for the translation of that id. Both replies are split on a separator from
 * Util.d and checked against a success flag, also from Util.d; the second part is the result. A
 * null path, a failed step or an exception gives null.
 */
package com.netease.gl.service.base.helper

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import java.io.File

object AudioTranslateHelper {
    fun getTranslate(path: String?): String? {
        path ?: return null
        return try {
            val uploadResult =
                Sdks.serviceMediaSdk.audio().aiLabUploader().upload2AiLab(File(path))
            val uploadSuccess = uploadResult.isSuccessful
            val successFlag = Util.d("")
            val splitFlag = Util.d("")
            val uploadResultId = if (uploadSuccess) {
                run {
                    val result = uploadResult.body?.string()
                    // A null body makes the run block return null, so the translation request is
                    // skipped.
                    val splitResult = result?.split(splitFlag.toRegex())?.toTypedArray() ?: return@run null
                    // The upload reply needs at least two parts with the first exactly equal to
                    // the flag; parts [flag, id, extra] give id.
                    if (splitResult.size < 2 || !TextUtils.equals(splitResult[0], successFlag)) null else splitResult[1]
                }
            } else {
                null
            }
            // A null or empty id means no translation request is made.
            val translateResult = if (uploadResultId.isNullOrEmpty()) null else {
                val translation =
                    Sdks.serviceMediaSdk.audio().aiLabUploader().getTranslation(uploadResultId)
                if (translation.isSuccessful) {
                    translation.body?.string()?.split(splitFlag.toRegex())?.toTypedArray()
                } else {
                    null
                }
            }
            // Unlike the upload check, the first part here only has to contain the success flag,
            // not equal it.
            if (translateResult != null && translateResult.size >= 2 && translateResult[0]?.contains(
                    successFlag
                ) == true
            ) {
                translateResult[1]
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
