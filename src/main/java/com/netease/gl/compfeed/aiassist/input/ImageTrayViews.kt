package com.netease.gl.compfeed.aiassist.input

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftItem

/** Space between the thumbnails of the image tray (none after the last). */
internal class ImageTrayItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.right = if (position in 0 until count - 1) spacingPx else 0
    }
}

/** Rounded corners of a tray thumbnail. */
internal class ImageOutlineProvider(private val radiusDp: Float = 8f) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radiusDp * view.resources.displayMetrics.density)
    }
}

/** Retries a tray image whose preparing or upload failed. */
internal class ImageRetryClickListener(
    private val item: AiImageDraftItem,
    private val layout: AiChatInputLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        layout.retryDraftImage(item)
    }
}

/** Removes an image from the tray. */
internal class ImageDeleteClickListener(
    private val layout: AiChatInputLayout,
    private val item: AiImageDraftItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        layout.removeDraftImage(item)
    }
}

/** Opens an uploaded tray image in the preview. */
internal class ImageItemClickListener(
    private val layout: AiChatInputLayout,
    private val item: AiImageDraftItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        layout.previewDraftImage(item)
    }
}
