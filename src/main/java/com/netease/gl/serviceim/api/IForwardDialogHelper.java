/*
 * Declares how instant messages or their attachments are forwarded to a target account and session
 * type, with overloads that differ in whether an attachment, an anchor view or a dismiss listener
 * is passed, and in whether the session type is an int or an enum. Outcomes come back through
 * SendCallback.
 */
package com.netease.gl.serviceim.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;

public interface IForwardDialogHelper {

    /**
     * Reports the forwarding outcome: success, failure or cancellation by the user; onAfterSend
     * receives the message and returns a flag whose use is up to implementations.
     */
    public interface SendCallback {
        boolean onAfterSend(IMMessage imMessage);
        void onSuccess();
        void onFail();
        void onCancelSend();
    }

    void doForwardMessage(Activity activity, String accId, int sessionType, IMMessage imMessage, SendCallback sendCallback);

    void doForwardAttachment(Activity activity, String accId, int sessionType, IMMessage sender, MsgAttachment attachment, View view, SendCallback sendCallback, DialogInterface.OnDismissListener dismissListener);

    /**
     * The only overload taking the session type as an enum rather than an int.
     */
    void doForwardAttachment(Activity activity, String accId, SessionTypeEnum sessionTypeEnum, IMMessage sender, SendCallback sendCallback);

    void doForwardAttachment(Activity activity, String accId, int sessionType, IMMessage sender, MsgAttachment attachment, SendCallback sendCallback);

    void doForwardAttachment(Activity activity, String accId, int sessionType, IMMessage sender, SendCallback sendCallback);

    void doForwardAttachment(Activity activity, String accId, int sessionType, IMMessage sender, MsgAttachment attachment, SendCallback sendCallback, DialogInterface.OnDismissListener dismissListener);

    /**
     * Builds a reusable SendCallback for the given context; witchChallenge and allowMulti are
     * passed as they stand to the implementation.
     */
    SendCallback newCommonSendToGodlikeCallback(Context context, Object witchChallenge, boolean allowMulti);
}
