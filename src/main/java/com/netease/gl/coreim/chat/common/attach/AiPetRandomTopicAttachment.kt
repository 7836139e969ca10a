/*
 * Reuses the text-and-suggestion attachment behaviour under its own attachment type.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.netease.xcrash.Util

@Keep
class AiPetRandomTopicAttachment: AiPetTextAndSuggestionAttachment(Util.d(""))
