/*
 * Opens the system image picker for as many images as the caller still needs and passes the chosen
 * Uris to one callback. Every launcher is registered when the object is built, with a separate
 * multi-select launcher for each count from 2 to 4, so each result can be cut to its count. A
 * launched flag blocks a second launch until a result arrives. If the content picker cannot start,
 * the document picker is tried, and if that also fails, onUnavailable runs.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * 统一调用系统相册选择；支持多选，启动失败时降级到 SAF。
 *
 * 单次选择：[GetContent]；多选（2-4）：[GetMultipleContents]（结果截取到所需数量）；
 * 启动失败 → 降级到 [OpenDocument] / [OpenMultipleDocuments]。
 *
 * 选择结果统一回调给 [onPicked]。
 */
class MediaPickerLauncher(
    private val fragment: Fragment,
    private val onPicked: (List<@JvmWildcard Uri>) -> Unit,
    private val onUnavailable: () -> Unit,
) {
    /**
     * Set while a picker is open and cleared by every result callback, so a cancelled pick (null
     * or empty result) also allows a new launch.
     */
    private var launched = false

    private val pickSingle = fragment.registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        launched = false
        uri?.let { onPicked.invoke(listOf(it)) }
    }

    /**
     * One launcher per count 2..4; the multiple-content contract takes no maximum, so each
     * launcher keeps only the first [count] picks.
     */
    private val pickMultiple = (2..MAX_COUNT).associateWith { count ->
        fragment.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
        ) { uris ->
            launched = false
            if (uris.isNotEmpty()) {
                onPicked.invoke(uris.take(count))
            }
        }
    }

    private val safSingle = fragment.registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        launched = false
        uri?.let { onPicked.invoke(listOf(it)) }
    }

    private val safMultiple = (2..MAX_COUNT).associateWith { count ->
        fragment.registerForActivityResult(
            ActivityResultContracts.OpenMultipleDocuments(),
        ) { uris ->
            launched = false
            if (uris.isNotEmpty()) {
                onPicked.invoke(uris.take(count))
            }
        }
    }

    /**
     * 按剩余可选数量打开选择器：
     * - 1 → single
     * - 2-4 → multiple
     * - > 4 → 取 4
     */
    fun launchPicker(remaining: Int) {
        // Ignores calls while a picker is open or when nothing more may be picked.
        if (launched || remaining <= 0) return
        // Caps the request at the largest launcher; for example, remaining 7 opens the 4-pick
        // launcher.
        val targetCount = remaining.coerceAtMost(MAX_COUNT)
        launched = true
        val req = "image/*"
        val primary = runCatching {
            if (targetCount == 1) {
                pickSingle.launch(req)
            } else {
                pickMultiple.getValue(targetCount).launch(req)
            }
        }
        if (primary.isSuccess) return

        // Cleared first, because launchDocumentPicker does nothing while the flag is set.
        launched = false
        launchDocumentPicker(targetCount)
    }

    private fun launchDocumentPicker(remaining: Int) {
        if (launched) return
        launched = true
        val fallback = runCatching {
            if (remaining == 1) {
                safSingle.launch(arrayOf("image/*"))
            } else {
                safMultiple.getValue(remaining).launch(arrayOf("image/*"))
            }
        }
        // When neither picker can start, the flag is reset so a later call can retry, and
        // onUnavailable reports it.
        if (fallback.isFailure) {
            launched = false
            onUnavailable.invoke()
        }
    }

    companion object {
        const val MAX_COUNT: Int = 4
    }
}
