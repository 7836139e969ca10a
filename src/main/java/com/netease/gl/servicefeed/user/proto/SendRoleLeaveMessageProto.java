/*
 * Builds the parameters for a message from one game role to another, tied to a post. The
 * constructor stores both RoleEntity objects, the post id and the text. packParams writes, after
 * the parent's entries, a fixed message type, the content, a fixed source, the post id, a receiver
 * object and a sender object that share the same four sub-keys, and an app entry. The class adds
 * no reply handling of its own.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SendRoleLeaveMessageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * sender and receiver must be non-null by the time packParams runs, because their getters are
     * called without a check.
     */
    private RoleEntity sender;
    private RoleEntity receiver;
    private String uid;
    private String content;

    public SendRoleLeaveMessageProto(RoleEntity senderEntity, RoleEntity receiverEntity, String postId, String content) {
        sender = senderEntity;
        receiver = receiverEntity;
        // The postId argument is kept in the field named uid and sent under the post id key.
        uid = postId;
        this.content = content;
    }
    @Override
    public String api() {
        return Util.d("");
    }


    @Override
    public void packParams(JsonObject param) {
        // When a Robust patch supports this method, PatchProxy runs it instead and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94690,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // The parent's parameters go in first. Gson's addProperty replaces an existing member, so
        // any entry written below wins over a parent entry with the same key.
        super.packParams(param);
        final String MESSAGE_TYPE_KEY = Util.d("");
        final String MESSAGE_TYPE_VALUE = "";
        param.addProperty(MESSAGE_TYPE_KEY, MESSAGE_TYPE_VALUE);
        final String CONTENT_KEY = Util.d("");
        param.addProperty(CONTENT_KEY, content);
        final String SOURCE_KEY = Util.d("");
        final String SOURCE_VALUE = Util.d("");
        param.addProperty(SOURCE_KEY, SOURCE_VALUE);
        final String POST_ID_KEY = Util.d("");
        param.addProperty(POST_ID_KEY, uid);

        final String RECEIVER_KEY = Util.d("");
        final String SENDER_KEY = Util.d("");
        // The same four sub-key names serve both role objects, so receiver and sender are sent
        // with one shape.
        final String ROLE_ID_KEY = Util.d("");
        final String SERVER_KEY = Util.d("");
        final String APP_KEY = Util.d("");
        final String NICK_KEY = Util.d("");

        JsonObject receiverObject = new JsonObject();
        receiverObject.addProperty(ROLE_ID_KEY, receiver.getRoleId());
        receiverObject.addProperty(SERVER_KEY, receiver.getServer());
        receiverObject.addProperty(APP_KEY, receiver.getAppKey());
        receiverObject.addProperty(NICK_KEY, receiver.getNick());
        param.add(RECEIVER_KEY, receiverObject);

        // The sender is built the same way as the receiver but from the other entity; swapping the
        // two objects would reverse the message direction.
        JsonObject senderObject = new JsonObject();
        senderObject.addProperty(ROLE_ID_KEY, sender.getRoleId());
        senderObject.addProperty(SERVER_KEY, sender.getServer());
        senderObject.addProperty(APP_KEY, sender.getAppKey());
        senderObject.addProperty(NICK_KEY, sender.getNick());
        param.add(SENDER_KEY, senderObject);

        final String APP_KEY_KEY = Util.d("");
        param.addProperty(APP_KEY_KEY, Util.d(""));
    }

}
