package com.netease.mkey.core;

/**
 * Posted on the event bus when the one-time code is refreshed ahead of its time slice.
 */
public class OtpRefreshEvent {
}
