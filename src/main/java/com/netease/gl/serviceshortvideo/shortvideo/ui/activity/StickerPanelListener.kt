/*
 * Handles sticker panel clicks for ImageFactoryActivity. A sticker click places the sticker file
 * on the current image view at an offset and records it for reporting. Cancel and OK reset the
 * activity's shared mStickerIndex counter, so the next round of stickers starts again at offset 0.
 * Cancel also hides the panel.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import android.view.View
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel
import kotlin.math.min
import me.kareluo.imaging.core.IMGBitmap

internal class StickerPanelListener(private val panel: VideoEditorStickerPanel, private val activity: ImageFactoryActivity) : VideoEditorStickerPanel.StickerPanelClickListener {

    override fun onStickerClick(path: String, tabName: String, tabIndex: Int, tabId: String, stickerName: String, stickerIndex: Int, stickerId: String) {
        val imgView = activity.getCurIMGView()
        // A click is dropped when there is no current image view or the file is missing, so
        // nothing is reported and the counter does not advance.
        if (imgView == null || !FileUtil.isFileExists(path)) {
            return
        }
        DataReportHelper.getInstance().feedMaterReport.addStickerData(tabId, stickerId)
        val imgWordBitmap = IMGBitmap(path, tabIndex, stickerIndex, tabName, stickerName, tabId, stickerId)
        // The postfix increment reads the old value: the first sticker gets index 0 (offset 0),
        // the second gets 20, and the ninth and later all get 160.
        val stickerOffsetIndex = activity.mStickerIndex++
        // Each new sticker is shifted by 20, the shift stops growing after 8 stickers
        imgView.g(0, imgWordBitmap, (min(stickerOffsetIndex * 1.0, 8.0) * 20.toDouble()).toInt())
    }

    override fun onCancelClick() {
        panel.visibility = View.GONE
        activity.mStickerIndex = 0
    }

    override fun onOkClick() {
        activity.mStickerIndex = 0
    }
}
