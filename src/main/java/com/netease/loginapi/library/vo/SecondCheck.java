package com.netease.loginapi.library.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * A login that needs a second check: the bound mobile, whether only the up-SMS way is offered
 * ("0": up-SMS supported, "1": not), the ticket of the check and the up-SMS to send.
 */
public class SecondCheck implements Reserved {
    private final String mobile;
    private final String checkType;
    private final String ticket;
    private final String upMsg;
    private final String upNum;

    public SecondCheck(String mobile, String checkType, String ticket, String upMsg, String upNum) {
        this.mobile = mobile;
        this.checkType = checkType;
        this.ticket = ticket;
        this.upMsg = upMsg;
        this.upNum = upNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUpMsg() {
        return upMsg;
    }

    public String getUpNum() {
        return upNum;
    }
}
