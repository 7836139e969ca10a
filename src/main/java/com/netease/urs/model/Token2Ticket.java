package com.netease.urs.model;

/**
 * A one-time ticket that opens a web page signed in with the app's token.
 */
public class Token2Ticket {
    private String ticket;
    private String authorizedUrl;

    public Token2Ticket() {
    }

    public Token2Ticket(String ticket, String authorizedUrl) {
        this.ticket = ticket;
        this.authorizedUrl = authorizedUrl;
    }

    public String getAuthorizedUrl() {
        return authorizedUrl;
    }

    public String getTicket() {
        return ticket;
    }
}
