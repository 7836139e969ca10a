package com.netease.epay.sdk.controller;

/**
 * Handed to ControllerRouter.route: told once, when the routed business ends.
 */
public interface ControllerCallback {
    void dealResult(ControllerResult result);
}
