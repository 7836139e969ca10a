package com.netease.urs.model;

/**
 * The signed-in account as the SDK keeps it: its name, alias and login token.
 */
public class LoginResult {
    protected String username;
    protected String aliasuser;
    protected String token;
    protected boolean hasPassword;

    public LoginResult() {
    }

    public LoginResult(String username, String aliasuser, String token) {
        this.username = username;
        this.aliasuser = aliasuser;
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAliasuser() {
        return aliasuser;
    }

    public void setAliasuser(String aliasuser) {
        this.aliasuser = aliasuser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
}
