/*
 * Implements IForwardDialogHelper by passing every call unchanged to ForwardDialogHelper, so code
 * that only knows the service interface can open the forwarding dialogs. Each doForwardAttachment
 * overload calls the ForwardDialogHelper overload with the same parameter list. The overloads
 * differ in whether the session type is an Int or a SessionTypeEnum, and in whether they take a
 * display attachment, a scene view and a dismiss listener. newCommonSendToGodlikeCallback is the
 * only member that changes its input before passing it on.
 */
package com.netease.gl.business.common.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.serviceim.api.IForwardDialogHelper
import com.netease.gl.serviceshare.share.ShareOption

object ForwardDialogHelperTrans : IForwardDialogHelper {

    /**
     * Forwards a whole message; every nullable argument is passed as given, so how nulls are
     * treated is decided by ForwardDialogHelper.
     */
    override fun doForwardMessage(
        activity: Activity?,
        sessionId: String?,
        sessionType: Int,
        forwardMessage: IMMessage?,
        sendCallback: IForwardDialogHelper.SendCallback?
    ) {
        ForwardDialogHelper.doForwardMessage(
            activity, sessionId, sessionType, forwardMessage, sendCallback
        )
    }

    override fun doForwardAttachment(
        activity: Activity?,
        sessionId: String?,
        sessionType: Int,
        forwardMessage: IMMessage?,
        sendCallback: IForwardDialogHelper.SendCallback?
    ) {
        ForwardDialogHelper.doForwardAttachment(
            activity, sessionId, sessionType, forwardMessage, sendCallback
        )
    }

    /**
     * Same as the Int overload above but takes the enum session type; Kotlin chooses between the
     * two by the static type of the argument.
     */
    override fun doForwardAttachment(
        activity: Activity?,
        sessionId: String?,
        sessionType: SessionTypeEnum,
        forwardMessage: IMMessage?,
        sendCallback: IForwardDialogHelper.SendCallback?
    ) {
        ForwardDialogHelper.doForwardAttachment(
            activity, sessionId, sessionType, forwardMessage, sendCallback
        )
    }

    /**
     * Adds showAttachment, passed right after the message it belongs to.
     */
    override fun doForwardAttachment(
        activity: Activity?,
        sessionId: String?,
        sessionType: Int,
        forwardMessage: IMMessage?,
        showAttachment: MsgAttachment?,
        sendCallback: IForwardDialogHelper.SendCallback?
    ) {
        ForwardDialogHelper.doForwardAttachment(
            activity, sessionId, sessionType, forwardMessage, showAttachment, sendCallback
        )
    }

    /**
     * Adds a dismiss listener, which is passed last, after the send callback.
     */
    override fun doForwardAttachment(
        activity: Activity?,
        sessionId: String?,
        sessionType: Int,
        forwardMessage: IMMessage?,
        showAttachment: MsgAttachment?,
        sendCallback: IForwardDialogHelper.SendCallback?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        ForwardDialogHelper.doForwardAttachment(
            activity, sessionId, sessionType, forwardMessage, showAttachment, sendCallback, dismissListener
        )
    }

    /**
     * The widest overload: scenesView goes between showAttachment and the callback, matching
     * ForwardDialogHelper's parameter order.
     */
    override fun doForwardAttachment(
        activity: Activity?,
        sessionId: String?,
        sessionType: Int,
        forwardMessage: IMMessage?,
        showAttachment: MsgAttachment?,
        scenesView: View?,
        sendCallback: IForwardDialogHelper.SendCallback?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        ForwardDialogHelper.doForwardAttachment(
            activity, sessionId, sessionType, forwardMessage, showAttachment, scenesView, sendCallback, dismissListener
        )
    }

    override fun newCommonSendToGodlikeCallback(
        context: Context?,
        option: Any?,
        isChatroom: Boolean
    ): IForwardDialogHelper.SendCallback? {
        // The interface types option as Any; a value that is not a ShareOption is passed as null
        // instead of raising a ClassCastException.
        return ForwardDialogHelper.CommonSendToGodlikeCallback(
            context,
            option as? ShareOption,
            isChatroom
        )
    }
}
