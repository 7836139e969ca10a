package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * A ticket that signs a web page in, and the page the server recommends opening with it.
 */
public class WebTicket implements Reserved {
    private final String ticket;
    private final String recommendUrl;

    public WebTicket(String ticket, String recommendUrl) {
        this.ticket = ticket;
        this.recommendUrl = recommendUrl;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }
}
