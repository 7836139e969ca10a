package com.netease.loginapi.library.vo;

import com.netease.loginapi.expose.OnePassLoginTicket;

public class RGetOnePassLoginTicket implements OnePassLoginTicket {
    private String ticket;
    private String mobile;

    @Override
    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
