package com.netease.gl.serviceoauth.event;

/**
 * Posted when the registration started for an open-auth request has finished.
 */
public class OnRegisterFinish {
}
