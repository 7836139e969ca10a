package com.netease.loginapi.expose;

/**
 * The ticket of a one-pass (operator) login and the number it is for.
 */
public interface OnePassLoginTicket extends Reserved {
    String getTicket();

    String getMobile();
}
