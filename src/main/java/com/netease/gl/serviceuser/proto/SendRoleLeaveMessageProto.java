/*
 * Sends a message from one game role to another: content and a uid, plus two nested objects that
 * describe the receiver and the sender by role id, server, app key and nick. All variable values
 * come from the constructor and are written in packParams without null checks.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SendRoleLeaveMessageProto extends GLApiProto {
    private RoleEntity sender;
    private RoleEntity receiver;
    private String uid;
    private String content;

    /**
     * There is no unpackResults override, so all response handling is left to the base class.
     */
    public SendRoleLeaveMessageProto(RoleEntity sender, RoleEntity receiver, String uid, String content) {
        this.sender = sender;
        this.receiver = receiver;
        this.uid = uid;
        this.content = content;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The fields set from fixed values are the same on every request, whatever is passed to
        // the constructor.
        params.addProperty(Util.d(""), "");
        params.addProperty(Util.d(""), content);
        params.addProperty(Util.d(""), Util.d(""));
        params.addProperty(Util.d(""), uid);
        // receiver and sender must be non-null, because their getters are called directly and a
        // null role throws NullPointerException while packing.
        JsonObject roleReceiver = new JsonObject();
        roleReceiver.addProperty(Util.d(""), receiver.getRoleId());
        roleReceiver.addProperty(Util.d(""), receiver.getServer());
        roleReceiver.addProperty(Util.d(""), receiver.getAppKey());
        roleReceiver.addProperty(Util.d(""), receiver.getNick());
        params.add(Util.d(""), roleReceiver);
        // The sender object uses the same four fields in the same order as the receiver object.
        JsonObject roleSender = new JsonObject();
        roleSender.addProperty(Util.d(""), sender.getRoleId());
        roleSender.addProperty(Util.d(""), sender.getServer());
        roleSender.addProperty(Util.d(""), sender.getAppKey());
        roleSender.addProperty(Util.d(""), sender.getNick());
        params.add(Util.d(""), roleSender);
        params.addProperty(Util.d(""), Util.d(""));
    }
}
