package com.netease.gl.serviceupdate.event;

/**
 * Asks the screens to check again for a new version of the app.
 */
public class AppCheckUpdateEvent {
}
