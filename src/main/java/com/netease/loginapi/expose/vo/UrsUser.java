/*
 * Base user holding an SSN, a display username and a token. Its getters turn null into an empty
 * string. The username is the alias when one is given and the SSN otherwise.
 */
package com.netease.loginapi.expose.vo;

import android.text.TextUtils;

public class UrsUser {

    private String ssn;
    /** 若alias存在则使用alias, 否则使用ssn */
    private String username;
    private String token;

    public UrsUser() {
        super();
    }

    public UrsUser(String ssn, String alias, String token) {
        super();
        this.ssn = ssn;
        this.token = token;
        // An empty or null alias makes the username the SSN. For example, ("s1", "", "t") gives
        // the username "s1".
        this.username = TextUtils.isEmpty(alias) ? ssn : alias;
    }

    public String getSSN() {
        return ssn == null ? "" : ssn;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getUsername() {
        // Setting the username to null or "" later makes this return the SSN again.
        return TextUtils.isEmpty(username) ? getSSN() : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Uses the raw ssn and token fields, so it prints "null" where the getters would return
        // "".
        sb.append("[SSN]:")
                .append(ssn)
                .append("\n")
                .append("[Username]:")
                .append(getUsername())
                .append("\n")
                .append("[Token]:")
                .append(token);

        return sb.toString();
    }
}
