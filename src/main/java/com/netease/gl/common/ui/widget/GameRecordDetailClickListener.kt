/*
 * A click listener that sends a logged-out user to the login screen. For a logged-in user, it
 * opens the entity's detailUrl through the H5 service and then reports the click.
 */
package com.netease.gl.common.ui.widget

import android.view.View
import com.netease.gl.ImSdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity

class GameRecordDetailClickListener(
    private val infoView: ChatroomUserRoleInfoView,
    private val entity: ChatRoomCardDisplayEntity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!RepoHelper.isLogined()) {
            ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(infoView.context))
        }else {
            ImSdks.serviceH5.webLaunchUtil().launch(infoView.context, entity.detailUrl)
            // The report uses the info view's cardInfo and chatRoomCardDisplayEntity, not the
            // constructor's entity, and is skipped when logClick is null.
            infoView.logClick?.clickDetail(infoView.cardInfo, infoView.chatRoomCardDisplayEntity)
        }
    }
}
