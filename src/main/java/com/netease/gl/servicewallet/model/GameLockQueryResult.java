package com.netease.gl.servicewallet.model;

/** The lock state of a game role, with the server's text for it. */
public class GameLockQueryResult {
    public int status;
    public String statusInfo;
}
