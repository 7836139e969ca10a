package com.netease.gl.serviceaccount.db;

/** The account database as other parts hold it: opened, then handed back to the account service. */
public interface IAuthDataBase {

    void open();
}
