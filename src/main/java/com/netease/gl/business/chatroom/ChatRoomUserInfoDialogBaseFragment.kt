/*
 * Abstract dialog fragment base that handles clicks and holds a nullable pageId.
 */
package com.netease.gl.business.chatroom

import android.view.View
import com.netease.gl.service.base.log.LogDialogFragment

abstract class ChatRoomUserInfoDialogBaseFragment : LogDialogFragment(), View.OnClickListener {
    var pageId: String? = null
}
