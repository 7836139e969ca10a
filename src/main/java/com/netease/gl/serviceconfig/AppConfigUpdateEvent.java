package com.netease.gl.serviceconfig;

/**
 * The app configuration has changed and the screens that show it are to refresh.
 */
public class AppConfigUpdateEvent {
}
