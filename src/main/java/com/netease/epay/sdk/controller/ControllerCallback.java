package com.netease.epay.sdk.controller;

/**
 * Handed to ControllerRouter.route: told once, when the routed business ends. The router names
 * it with the key of the controller it was routed to.
 */
public abstract class ControllerCallback {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Hands the result to dealResult.
     */
    public void sendResult(ControllerResult result) {
        dealResult(result);
    }

    public abstract void dealResult(ControllerResult result);
}
