package com.netease.loginapi.expose;

/**
 * A progress indicator the app may hand to a call's builder.
 */
public interface Progress extends Reserved {
}
