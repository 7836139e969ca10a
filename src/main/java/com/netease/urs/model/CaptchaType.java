package com.netease.urs.model;

/**
 * A server answer that asks for a behaviour captcha names its type.
 */
public interface CaptchaType {
    String getCaptchaType();
}
