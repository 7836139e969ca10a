/*
 * Routes one toast message to either the server or the front end. allowToast gates both getters
 * and needToast picks which one returns toastMsg, so at most one of them returns it.
 */
package com.netease.epay.sdk.base_pay.model;

import java.io.Serializable;

public class RecommendPayMethodUnusableInfo implements Serializable {
    public boolean needToast;
    public boolean allowToast;
    public String toastMsg;

    public String getServerToastMsg() {
        if(needToast&&allowToast) {
            return toastMsg;
        }
        return null;

    }

    public String getFrontToastMsg() {
        if(!needToast&&allowToast) {
            return toastMsg;
        }
        return null;

    }
}
