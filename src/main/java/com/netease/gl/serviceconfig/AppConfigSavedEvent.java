package com.netease.gl.serviceconfig;

/**
 * The app configuration has been fetched and saved.
 */
public class AppConfigSavedEvent {
}
