/*
 * Acts on the outcome of a check made before a chat-card message is sent to a chat room for a
 * bridge call. Outcomes 100, 200 and 207 send the message unchanged through the owner's
 * sendChatRoomMessage, together with the server id and the card's target. Outcome 206 first
 * replaces the message content with the ReviewResult text. Outcomes 201 and 202 only show a toast.
 * Every value used is captured in the constructor.
 */
package com.netease.gl.core.web;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShareChatCard;
import com.netease.jsbridge.CallBackFunction;

public class WebHandlerRegisterHelper$65$2 implements EnvCheckCallBack {
    /**
     * A supported PatchProxy result skips the method body, as in the sibling callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final CallBackFunction function;
    final IMMessage message;
    /**
     * Passed unchanged to sendChatRoomMessage together with the card's target.
     */
    final String serverId;
    final SessionTypeEnum sessionType;
    /**
     * Only its target field is read, on each of the four sending outcomes.
     */
    final RequestShareChatCard temp;
    final Activity context;
    final WebHandlerRegisterHelper$65 owner;

    WebHandlerRegisterHelper$65$2(WebHandlerRegisterHelper$65 owner, Activity activity, IMMessage message, SessionTypeEnum sessionType, String serverId, RequestShareChatCard card, CallBackFunction function) {
        this.owner = owner;
        this.context = activity;
        this.message = message;
        this.sessionType = sessionType;
        this.serverId = serverId;
        this.temp = card;
        this.function = function;
    }

    @Override
    public void is100() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71552, new Class[0], Void.TYPE).isSupported) {
            // temp.target is read at send time, not in the constructor, so the card must be
            // non-null when an outcome arrives.
            this.owner.sendChatRoomMessage(this.context, this.message, this.sessionType, this.serverId, this.temp.target, this.function);
        }
    }

    @Override
    public void is200() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71553, new Class[0], Void.TYPE).isSupported) {
            this.owner.sendChatRoomMessage(this.context, this.message, this.sessionType, this.serverId, this.temp.target, this.function);
        }
    }

    @Override
    public void is201(ReviewResult reviewResult) {
        // The 201 and 202 outcomes neither send the message nor call function, so the bridge
        // callback gets no answer from them.
        if (!PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 71554, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(this.context, R.string.envir_201_202_error);
        }
    }

    @Override
    public void is202(ReviewResult reviewResult) {
        if (!PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 71555, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(this.context, R.string.envir_201_202_error);
        }
    }

    @Override
    public void is206(ReviewResult reviewResult) {
        if (!PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 71556, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
            // Content is replaced before sending, so the chat room receives the review text rather
            // than the original.
            this.message.setContent(reviewResult.message);
            this.owner.sendChatRoomMessage(this.context, this.message, this.sessionType, this.serverId, this.temp.target, this.function);
        }
    }

    @Override
    public void is207(ReviewResult reviewResult) {
        if (!PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 71557, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
            this.owner.sendChatRoomMessage(this.context, this.message, this.sessionType, this.serverId, this.temp.target, this.function);
        }
    }
}
