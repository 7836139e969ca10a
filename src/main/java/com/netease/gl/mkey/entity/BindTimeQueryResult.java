package com.netease.gl.mkey.entity;

/**
 * When the account was bound to this mobile key: the bind date as the server gives it, and the
 * number of days since.
 */
public class BindTimeQueryResult {

    public final String bindDate;
    public final int bindDays;

    public BindTimeQueryResult(String bindDate, int bindDays) {
        this.bindDate = bindDate;
        this.bindDays = bindDays;
    }
}
