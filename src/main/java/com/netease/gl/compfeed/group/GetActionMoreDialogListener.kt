/*
 * Handles a share-menu action by building the group's details URL from the header entity's group
 * id, copying it to the clipboard through the share SDK, and showing a copied toast. Both the
 * clipboard call and the toast use the fragment's context at the moment of the click.
 */
package com.netease.gl.compfeed.group

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.group.feed.entity.GroupHeaderInfoEntity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceshare.share.ui.ActionItem

class GetActionMoreDialogListener(
    private val groupHeaderInfoEntity: GroupHeaderInfoEntity,
    private val fragment: GroupDetailFragment
) : ActionItem.OnActionClickListener{
    override fun onClick() {
        val groupDetailsUrl = Sdks.serviceShareSdk.shareUtil().getGroupDetailsUrl(groupHeaderInfoEntity.groupInfo.id)
        Sdks.serviceShareSdk.share().copyClipboard(fragment.context, groupDetailsUrl)
        ToastUtil.showToast(fragment.context, R.string.copy_to_clipboard)
    }
}
