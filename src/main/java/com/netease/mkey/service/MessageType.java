package com.netease.mkey.service;

/** Broadcast actions between the key's screens. */
public class MessageType {
    /** The notices of the key were read. */
    public static final String MSG_NOTIFY_BE_READ_TYPE = "com.netease.mkey.MSG_NOTIFY_BE_READ";
}
