package com.netease.loginapi.library.vo;

import com.netease.loginapi.expose.Reserved;

public class QueryPhoneExistResult implements Reserved {
    private final boolean exist;
    private final boolean hasPassword;

    public QueryPhoneExistResult(boolean exist, boolean hasPassword) {
        this.exist = exist;
        this.hasPassword = hasPassword;
    }

    public boolean isExist() {
        return exist;
    }

    public boolean hasPassword() {
        return hasPassword;
    }
}
