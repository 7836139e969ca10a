package com.netease.urs.modules.login.auth;

/**
 * The settings of one third-party authorisation channel, handed to the SDK at start.
 */
public abstract class AuthConfig {
}
