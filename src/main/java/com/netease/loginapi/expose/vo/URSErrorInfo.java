package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * The server's own explanation of an error: a message, and a page with the label of its button.
 */
public class URSErrorInfo implements Reserved {
    private final String cnMsg;
    private final String url;
    private final String btn;

    public URSErrorInfo(String cnMsg, String url, String btn) {
        this.cnMsg = cnMsg;
        this.url = url;
        this.btn = btn;
    }

    public String getCnMsg() {
        return cnMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getBtn() {
        return btn;
    }

    @Override
    public String toString() {
        return "URSErrorInfo{cnMsg='" + cnMsg + "', url='" + url + "', btn='" + btn + "'}";
    }
}
