/*
 * Checks whether an audio chat message's text passes the environment SDK's word review, and
 * returns the answer as an Observable that Rx2Creator builds from a Callable. Text that is already
 * present is reviewed directly. A message with neither text nor path counts as valid. Otherwise
 * the file at the path is transcribed, and the transcript is cached in translateCache by path so
 * later checks of the same file skip transcription.
 */
package com.netease.gl.media.audio

import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.attach.AudioAttachment
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.AudioTranslateHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.RecordBean
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

object ChatAudioEnvHelper {

    // 语音文件路径 -> 转写出的文字
    val translateCache = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun isChatAudioEnvValid(attachment: AudioAttachment): Observable<Boolean> {
        return Rx2Creator.createObservable(Callable<Boolean> {
            if (!TextUtils.isEmpty(attachment?.text)) {
                return@Callable ImSdks.serviceEnvironmentSdk.reviewWordsBlock(attachment?.text, "").isReviewOk
            } else if (TextUtils.isEmpty(attachment?.path)) {
                return@Callable true
            } else {
                val path = attachment?.path ?: ""
                var text: String
                if (translateCache.get(path) != null) {
                    text = translateCache.get(path) ?: ""
                } else {
                    text = AudioTranslateHelper.getTranslate(path) ?: ""
                    // A null transcript is stored as an empty string, so later calls for this path
                    // reuse it instead of transcribing again.
                    translateCache.put(path, text)
                }
                // Storing the transcript on the attachment makes later checks of this attachment
                // take the first branch.
                attachment.text = text
                return@Callable ImSdks.serviceEnvironmentSdk.reviewWordsBlock(attachment?.text, "").isReviewOk
            }
        })
    }

    @JvmStatic
    fun isGameChatAudioEnvValid(attachment: GameAttachment, recordBean: RecordBean): Observable<Boolean> {
        return Rx2Creator.createObservable(Callable<Boolean> {
            if (!TextUtils.isEmpty(recordBean?.text)) {
                return@Callable ImSdks.serviceEnvironmentSdk.reviewWordsBlock(recordBean?.text, "").isReviewOk
            } else if (TextUtils.isEmpty(recordBean?.path)) {
                return@Callable true
            } else {
                val path = recordBean?.path ?: ""
                var text: String
                if (translateCache.get(path) != null) {
                    text = translateCache.get(path) ?: ""
                } else {
                    text = AudioTranslateHelper.getTranslate(path) ?: ""
                    translateCache.put(path, text)
                }
                // The transcript is reviewed from the local variable, and recordBean is left
                // unchanged.
                return@Callable ImSdks.serviceEnvironmentSdk.reviewWordsBlock(text, "").isReviewOk
            }
        })
    }
}
