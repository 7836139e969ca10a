package com.netease.gl.serviceaccount.event;

/** Asks the settings screen to log the current account out. */
public class SettingLogoutEvent {
}
