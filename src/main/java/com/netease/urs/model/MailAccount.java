package com.netease.urs.model;

/**
 * The answer of a mail-account login. A login that needs a second check carries the bound mobile,
 * a ticket and the text and number of the up-SMS to send.
 */
public class MailAccount extends LoginResult {
    private String mobile;
    private String ticket;
    private String upMsg;
    private String upNum;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUpMsg() {
        return upMsg;
    }

    public void setUpMsg(String upMsg) {
        this.upMsg = upMsg;
    }

    public String getUpNum() {
        return upNum;
    }

    public void setUpNum(String upNum) {
        this.upNum = upNum;
    }
}
