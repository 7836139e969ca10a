package com.netease.gl.serviceuser.proto.model;

import java.io.Serializable;

/** The user's message settings (GetUserMsgConfigProto); the push settings page switches the watermark. */
public class UserMsgConfigEntity implements Serializable {

    /** Whether the user's pictures carry the watermark. */
    public boolean watermark;
}

