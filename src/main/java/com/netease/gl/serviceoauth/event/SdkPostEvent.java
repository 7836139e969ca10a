package com.netease.gl.serviceoauth.event;

/** Posted when content shared through the open SDK has been handed to the post screen. */
public class SdkPostEvent {
}
