/*
 * Hands a chosen image's path and MIME type to the save-to-phone callback when the share-sheet
 * action is clicked; the listener itself does no file work.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.serviceshare.share.ui.ActionItem

class SavePicShareClickListener(
    private val saveToPhoneCallback: FeedShareDialogHelper.SaveToPhoneCallback,
    private val imageForSave: YixinMedia
) : ActionItem.OnActionClickListener{
    override fun onClick() {
        saveToPhoneCallback.saveToPhone(imageForSave.path, imageForSave.mimeType)
    }

}
